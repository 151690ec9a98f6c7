/*
 * Updates one Estado row identified by EstadoId. After checking criteria, context and EstadoId for
 * null, Action passes each set field in turn to QueryFactory.BuildUpdateQuery, appends the id
 * clause and runs the statement through BC001Helper. IOException is printed and not passed on.
 */
package bc001.Comun.DAO;

import android.content.Context;

import bc001.Comun.BO.Estado;
import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;

import java.io.IOException;

public class UpdateEstadoDAO {
    private BC001Helper base;
    private String _className = UpdateEstadoDAO.class.getName();
    public void Action(Estado criteria, Context context){
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.EstadoId == null)
            throw new NullPointerException(_className + ": EstadoId no puede ser nulo");
        String qry = "Update Estado ";
        // Only PaisId, NombreEstado and ClaveEstado can change; a null or all-space value leaves
        // that column out.
        if (criteria.PaisId != null)
            qry = QueryFactory.BuildUpdateQuery(qry, "PaisId", criteria.PaisId);
        if (criteria.NombreEstado != null && criteria.NombreEstado.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "NombreEstado", criteria.NombreEstado);
        if (criteria.ClaveEstado != null && criteria.ClaveEstado.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "ClaveEstado", criteria.ClaveEstado);
        // The id clause goes on after all assignments; an id of 4 adds " WHERE EstadoId = 4".
        qry += " WHERE EstadoId = " + criteria.EstadoId;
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
