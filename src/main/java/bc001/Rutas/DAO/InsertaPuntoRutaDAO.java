/*
 * Inserts one route point into PuntosRuta. All four fields must be non-null or
 * NullPointerException is thrown. The statement is then built by chaining
 * QueryFactory.BuildInsertQuery per column and executed through a new BC001Helper, with
 * IOException caught and printed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.PuntoRuta;

import java.io.IOException;

public class InsertaPuntoRutaDAO {
    private BC001Helper base;

    private String _className = InsertaPuntoRutaDAO.class.getName();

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

        // Latitud and Longitud are only null-checked; no range such as -90 to 90 is enforced.
        if (criteria.Latitud == null) {
            throw new NullPointerException(_className + ": Latitud no puede ser nulo");
        }

        if (criteria.Longitud == null) {
            throw new NullPointerException(_className + ": Longitud no puede ser nulo");
        }

        if (criteria.RutaId == null) {
            throw new NullPointerException(_className + ": RutaId no puede ser nulo");
        }

        String qry = "Insert into PuntosRuta";

        // The object's PuntoId is written to the PuntoRutaId column, the key that
        // DeletePuntoRutaDAO matches on.
        qry = QueryFactory.BuildInsertQuery(qry, "PuntoRutaId",criteria.PuntoId);
        qry = QueryFactory.BuildInsertQuery(qry, "Latitud", criteria.Latitud);
        qry = QueryFactory.BuildInsertQuery(qry, "Longitud", criteria.Longitud);
        qry = QueryFactory.BuildInsertQuery(qry, "RutaId", criteria.RutaId);

        try {
            base = new BC001Helper(context);
            base.executeSql(qry);
        }  catch (IOException e) {
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
