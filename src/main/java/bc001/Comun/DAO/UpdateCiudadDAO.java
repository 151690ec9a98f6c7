/*
 * Updates one Ciudad row identified by CiudadId. After checking criteria, context and CiudadId for
 * null, Action passes each set field in turn to QueryFactory.BuildUpdateQuery, appends the id
 * clause and runs the statement through BC001Helper. IOException is printed and not passed on.
 */
package bc001.Comun.DAO;

import android.content.Context;

import bc001.Comun.BO.Ciudad;
import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;

import java.io.IOException;

public class UpdateCiudadDAO {
    private BC001Helper base;
    private String _className = UpdateCiudadDAO.class.getName();
    public void Action(Ciudad criteria, Context context){
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.CiudadId == null)
            throw new NullPointerException(_className + ": CiudadId no puede ser nulo");
        String qry = "Update Ciudad ";
        // Only EstadoId, NombreCiudad and ClaveCiudad can change here; a null or all-space value
        // leaves that column out, and latitud and longitud are never written.
        if (criteria.EstadoId != null)
            qry = QueryFactory.BuildUpdateQuery(qry, "EstadoId", criteria.EstadoId);
        if (criteria.NombreCiudad != null && criteria.NombreCiudad.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "NombreCiudad", criteria.NombreCiudad);
        if (criteria.ClaveCiudad != null && criteria.ClaveCiudad.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "ClaveCiudad", criteria.ClaveCiudad);
        // The id clause goes on after every assignment; an id of 7 adds " WHERE CiudadId = 7".
        qry += " WHERE CiudadId = " + criteria.CiudadId;
        try{
            base = new BC001Helper(context);
            base.executeSql(qry);
        }catch (IOException e){
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
