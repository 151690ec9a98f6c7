/*
 * Inserts one Ruta row. It requires the id, the country, state and city ids, the authorization
 * flag and a name that is not just spaces. Seven columns are then added to the statement through
 * chained QueryFactory.BuildInsertQuery calls, and the statement runs on a new BC001Helper. The
 * MedioTransporte, Ubicacion and PuntosRuta objects are not written.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.Ruta;

import java.io.IOException;

public class InsertaRutaDAO {
    private BC001Helper base;

    private String _className = InsertaRutaDAO.class.getName();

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

        if (criteria.PaisId == null) {
            throw new NullPointerException(_className + ": PaisId no puede ser nulo");
        }

        if (criteria.EstaAutorizada == null) {
            throw new NullPointerException(_className + ": EstaAutorizada no puede ser nulo");
        }

        if (criteria.EstadoId == null) {
            throw new NullPointerException(_className + ": EstadoId no puede ser nulo");
        }

        if (criteria.CiudadId == null) {
            throw new NullPointerException(_className + ": CiudadId no puede ser nulo");
        }

        // Only spaces are stripped for this test, e.g. "  " throws while "\t" is accepted as a
        // name.
        if (criteria.Nombre == null || criteria.Nombre.replace(" ","").length() == 0) {
            throw new NullPointerException(_className + ": Nombre no puede ser nulo");
        }

        String qry = "Insert into Ruta";

        qry = QueryFactory.BuildInsertQuery(qry, "RutaId",criteria.RutaId);
        qry = QueryFactory.BuildInsertQuery(qry, "CiudadId",criteria.CiudadId);
        // The Boolean becomes an integer flag, e.g. true writes 1 and false writes 0 to
        // EstaAutorizada.
        qry = QueryFactory.BuildInsertQuery(qry, "EstaAutorizada",criteria.EstaAutorizada ? 1:0);
        qry = QueryFactory.BuildInsertQuery(qry, "EstadoId", criteria.EstadoId);
        qry = QueryFactory.BuildInsertQuery(qry, "PaisId",criteria.PaisId);
        // Nombre goes to column NombreRuta and ColorRuta to Color. ColorRuta is not validated, so
        // a null colour reaches BuildInsertQuery unchanged.
        qry = QueryFactory.BuildInsertQuery(qry, "NombreRuta", criteria.Nombre);
        qry = QueryFactory.BuildInsertQuery(qry, "Color", criteria.ColorRuta);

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
