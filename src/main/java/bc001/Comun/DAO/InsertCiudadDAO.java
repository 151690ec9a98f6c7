/*
 * Inserts one Ciudad row from a single concatenated SQL string. Action requires non-null criteria,
 * context, CiudadId and EstadoId, and a NombreCiudad that is not blank; each failed check throws
 * NullPointerException before the helper is opened. IOException from the helper is printed and not
 * rethrown.
 */
package bc001.Comun.DAO;

import android.content.Context;

import bc001.Comun.BO.Ciudad;
import bc001.Databases.BC001Helper;

import java.io.IOException;

public class InsertCiudadDAO {
    private BC001Helper base;
    private String _className = InsertCiudadDAO.class.getName();
    /**
     * Writes id, name, code, state, Latitud and Longitud.
     */
    public void Action(Ciudad criteria, Context context){
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.CiudadId == null)
            throw new NullPointerException(_className + ": CiudadId no puede ser nulo");
        if (criteria.EstadoId == null)
            throw new NullPointerException(_className + ": EstadoId no puede ser nulo");
        // Blank means nothing is left once spaces are removed, so "  " is rejected just like null.
        if (criteria.NombreCiudad == null || criteria.NombreCiudad.replace(" ","").length() == 0)
            throw new NullPointerException(_className + ": NombreCiudad no puede ser nulo");
        try{
            base = new BC001Helper(context);
            // Single quotes are doubled so text values stay inside their SQL literals
            base.executeSql("Insert into Ciudad(CiudadId,NombreCiudad,ClaveCiudad,EstadoId,Latitud,Longitud)VALUES (" + criteria.CiudadId + ",'" + criteria.NombreCiudad.replace("'", "''") + "','" + String.valueOf(criteria.ClaveCiudad).replace("'", "''") + "'," + criteria.EstadoId + "," + criteria.latitud + "," + criteria.longitud + ")");
        }catch (IOException e){
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
