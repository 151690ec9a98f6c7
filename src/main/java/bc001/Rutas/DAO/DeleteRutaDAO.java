/*
 * Deletes one Ruta row matched on RutaId. The criteria, the context and the id must be non-null or
 * NullPointerException is thrown. Any exception from building the helper or running the statement
 * is caught and printed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Rutas.BO.Ruta;

public class DeleteRutaDAO {
    private BC001Helper base;

    private String _className = DeleteRutaDAO.class.getName();

    public void Action(Ruta criteria, Context context){
        if (criteria == null) {
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        }

        if (context == null) {
            throw new NullPointerException(_className + ": context no puede ser nulo");
        }

        if (criteria.RutaId == null) {
            throw new NullPointerException(_className + ": RutaId no puede ser nulo");
        }

        try {
            base = new BC001Helper(context);


            // Name, location ids and the other Ruta fields are not part of the condition; only
            // RutaId selects the row.
            String qry = "Delete From Ruta Where  " +
                    "RutaId = " + criteria.RutaId;

            base.executeSql(qry);
        }  catch (Exception e) {
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
