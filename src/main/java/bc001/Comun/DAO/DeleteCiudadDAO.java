/*
 * Deletes one Ciudad row by its id through BC001Helper. Action first checks the criteria, the
 * context and CiudadId, throwing NullPointerException for any null, so no statement is sent
 * without an id.
 */
package bc001.Comun.DAO;

import android.content.Context;

import bc001.Comun.BO.Ciudad;
import bc001.Databases.BC001Helper;

public class DeleteCiudadDAO {
    private BC001Helper base;
    private String _className = DeleteCiudadDAO.class.getName();
    public void Action(Ciudad criteria, Context context){
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.CiudadId == null)
            throw new NullPointerException(_className + ": CiudadId no puede ser nulo");
        try{
            base = new BC001Helper(context);
            // Only CiudadId is used and other criteria fields are ignored; the Integer is appended
            // as a plain number, so 12 gives "Where  CiudadId = 12".
            String qry = "Delete From Ciudad Where  CiudadId = "  + criteria.CiudadId;
            base.executeSql(qry);
        }catch (Exception e){
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
