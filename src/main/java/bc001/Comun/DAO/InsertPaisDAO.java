/*
 * Inserts one Pais row from a single concatenated SQL string. Action requires non-null criteria,
 * context and PaisId, and a NombrePais that is not blank; each failed check throws
 * NullPointerException before the helper is opened. IOException from the helper is printed and not
 * rethrown.
 */
package bc001.Comun.DAO;

import android.content.Context;

import bc001.Comun.BO.Pais;
import bc001.Databases.BC001Helper;

import java.io.IOException;

public class InsertPaisDAO {
    private BC001Helper base;
    private String _className = InsertPaisDAO.class.getName();
    public void Action(Pais criteria, Context context){
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.PaisId == null)
            throw new NullPointerException(_className + ": PaisId no puede ser nulo");
        // An empty or all-space name is rejected just like null.
        if (criteria.NombrePais == null || criteria.NombrePais.replace(" ","").length() == 0)
            throw new NullPointerException(_className + ": NombrePais no puede ser nulo");
        try{
            base = new BC001Helper(context);
            // Single quotes are doubled so text values stay inside their SQL literals
            base.executeSql("Insert into Pais(PaisId,NombrePais,ClavePais)VALUES (" + criteria.PaisId + ",'" + criteria.NombrePais.replace("'", "''") + "','" + String.valueOf(criteria.ClavePais).replace("'", "''") + "')");
        }catch (IOException e){
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
