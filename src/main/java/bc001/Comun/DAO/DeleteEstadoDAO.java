/*
 * Deletes one Estado row by its id through BC001Helper. Action first checks the criteria, the
 * context and EstadoId, throwing NullPointerException for any null, so no statement is sent
 * without an id.
 */
package bc001.Comun.DAO;

import android.content.Context;

import bc001.Comun.BO.Estado;
import bc001.Databases.BC001Helper;

public class DeleteEstadoDAO {
    private BC001Helper base;
    private String _className = DeleteEstadoDAO.class.getName();
    public void Action(Estado criteria, Context context){
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.EstadoId == null)
            throw new NullPointerException(_className + ": EstadoId no puede ser nulo");
        try{
            base = new BC001Helper(context);
            // Only EstadoId is used and other criteria fields are ignored; an id of 3 gives "Where
            // EstadoId = 3".
            String qry = "Delete From Estado Where  EstadoId = "  + criteria.EstadoId;
            base.executeSql(qry);
        }catch (Exception e){
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
