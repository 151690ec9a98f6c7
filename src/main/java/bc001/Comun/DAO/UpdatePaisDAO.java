/*
 * Updates one Pais row identified by PaisId. After checking criteria, context and PaisId for null,
 * Action passes each set text field to QueryFactory.BuildUpdateQuery, appends the id clause and
 * runs the statement through BC001Helper. IOException is printed and not passed on.
 */
package bc001.Comun.DAO;

import android.content.Context;

import bc001.Comun.BO.Pais;
import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;

import java.io.IOException;

public class UpdatePaisDAO {
    private BC001Helper base;
    private String _className = UpdatePaisDAO.class.getName();
    public void Action(Pais criteria, Context context){
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.PaisId == null)
            throw new NullPointerException(_className + ": PaisId no puede ser nulo");

        String qry = "Update Pais ";
        // Only NombrePais and ClavePais can change; a null or all-space value leaves that column
        // out.
        if (criteria.NombrePais != null && criteria.NombrePais.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "NombrePais", criteria.NombrePais);
        if (criteria.ClavePais != null && criteria.ClavePais.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "ClavePais", criteria.ClavePais);
        // The id clause goes on after all assignments; an id of 2 adds " WHERE PaisId = 2".
        qry += " WHERE PaisId = " + criteria.PaisId;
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
