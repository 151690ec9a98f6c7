/*
 * Removes one MedioTransporte row matched on MedioTransporteId, using a fresh BC001Helper for each
 * call. Input checks run before the try, so their NullPointerExceptions reach the caller. Any
 * exception raised while the statement runs is caught, the helper is closed and the trace is
 * printed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Rutas.BO.MedioTransporte;

public class DeleteMedioTransporteDAO {
    private BC001Helper base;

    private String _className = DeleteMedioTransporteDAO.class.getName();

    public void Action(MedioTransporte criteria, Context context){
        if (criteria == null) {
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        }

        if (context == null) {
            throw new NullPointerException(_className + ": context no puede ser nulo");
        }

        if (criteria.MedioTransporteId == null) {
            throw new NullPointerException(_className + ": MedioTransporteId no puede ser nulo");
        }

        try {
            base = new BC001Helper(context);


            // Only the id takes part; the company, route and type fields of the criteria are not
            // used for matching.
            String qry = "Delete From MedioTransporte Where  " +
                    "MedioTransporteId = " + criteria.MedioTransporteId;



            base.executeSql(qry);
        }  catch (Exception e) {
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
