/*
 * Inserts one Estado row from a single concatenated SQL string. Action requires non-null criteria,
 * context, EstadoId and PaisId, and a NombreEstado that is not blank; each failed check throws
 * NullPointerException before the helper is opened. IOException from the helper is printed and not
 * rethrown.
 */
package bc001.Comun.DAO;

import android.content.Context;

import bc001.Comun.BO.Estado;
import bc001.Databases.BC001Helper;

import java.io.IOException;

public class InsertEstadoDAO {
    private BC001Helper base;
    private String _className = InsertEstadoDAO.class.getName();
    public void Action(Estado criteria, Context context){
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.EstadoId == null)
            throw new NullPointerException(_className + ": EstadoId no puede ser nulo");
        if (criteria.PaisId == null)
            throw new NullPointerException(_className + ": PaisId no puede ser nulo");
        // Blank means nothing is left once spaces are removed, so an all-space name is rejected
        // like null.
        if (criteria.NombreEstado == null || criteria.NombreEstado.replace(" ","").length() == 0)
            throw new NullPointerException(_className + ": NombreEstado no puede ser nulo");
        try{
            base = new BC001Helper(context);
            // Single quotes are doubled so text values stay inside their SQL literals
            base.executeSql("Insert into Estado(EstadoId,NombreEstado,ClaveEstado,PaisId)VALUES (" + criteria.EstadoId + ",'" + criteria.NombreEstado.replace("'", "''") + "','" + String.valueOf(criteria.ClaveEstado).replace("'", "''") + "'," + criteria.PaisId + ")");
        }catch (IOException e){
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
