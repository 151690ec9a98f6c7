/*
 * Removes a single RutasDistancia row by its RutasDistanciaID through BC001Helper.executeSql.
 * Missing criteria, context or id throw NullPointerException before the database is touched.
 * Errors during execution are caught, the helper is closed and the stack trace is printed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Rutas.BO.RutasDistancia;

public class DeleteRutaDistanciaDAO {
    private BC001Helper base;

    private String _className = DeleteRutaDistanciaDAO.class.getName();

    public void Action(RutasDistancia criteria, Context context){
        if (criteria == null) {
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        }

        if (context == null) {
            throw new NullPointerException(_className + ": context no puede ser nulo");
        }

        if (criteria.RutasDistanciaID == null) {
            throw new NullPointerException(_className + ": RutasDistanciaID no puede ser nulo");
        }

        try {
            base = new BC001Helper(context);


            // An object built with the int constructor always passes the id check above, since
            // that constructor boxes a primitive.
            String qry = "Delete From RutasDistancia Where  " +
                    "RutasDistanciaID = " + criteria.RutasDistanciaID;



            base.executeSql(qry);
        }  catch (Exception e) {
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
