/*
 * Deletes one Pais row by its id through BC001Helper. Action first checks the criteria, the
 * context and PaisId, throwing NullPointerException for any null, so no statement is sent without
 * an id.
 */
package bc001.Comun.DAO;

import android.content.Context;

import bc001.Comun.BO.Pais;
import bc001.Databases.BC001Helper;

import java.io.IOException;

public class DeletePaisDAO {
    private BC001Helper base;
    private String _className = DeletePaisDAO.class.getName();
    public void Action(Pais criteria, Context context){
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.PaisId == null)
            throw new NullPointerException(_className + ": PaisId no puede ser nulo");
        try{
            this.base = new BC001Helper(context);
            // Only PaisId is used; an id of 5 gives "Delete from Pais Where PaisId = 5".
            String qry= "Delete from Pais Where PaisId = " + criteria.PaisId;
            this.base.executeSql(qry);
        }catch (IOException e){
            if(this.base != null)
                this.base.close();
            e.printStackTrace();
        }
    }
}
