/*
 * Deletes a route point by id through BC001Helper. It first requires a non-null criteria, context
 * and PuntoId, and throws NullPointerException otherwise. Execution errors are caught and printed,
 * so the caller gets no signal that the delete failed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Rutas.BO.PuntoRuta;

public class DeletePuntoRutaDAO {
    private BC001Helper base;

    private String _className = DeletePuntoRutaDAO.class.getName();

    public void Action(PuntoRuta criteria, Context context){
        if (criteria == null) {
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        }

        if (context == null) {
            throw new NullPointerException(_className + ": context no puede ser nulo");
        }

        if (criteria.PuntoId == null) {
            throw new NullPointerException(_className + ": PuntoId no puede ser nulo");
        }

        try {
            base = new BC001Helper(context);

            // The object's PuntoId is matched against the PuntoRutaId column of the PuntosRuta
            // table, the same column InsertaPuntoRutaDAO writes.
            String qry = "Delete From PuntosRuta Where  " +
                    "PuntoRutaId = " + criteria.PuntoId;

            base.executeSql(qry);
        }  catch (Exception e) {
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
