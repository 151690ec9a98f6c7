/*
 * Inserts one RutasDistancia row. All seven fields are checked for null, and each failure throws
 * NullPointerException with the field name. The insert statement is then built column by column
 * with QueryFactory.BuildInsertQuery and executed through a new BC001Helper. An IOException from
 * execution is printed and swallowed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.RutasDistancia;

import java.io.IOException;

public class InsertaRutaDistanciaDAO {
    private BC001Helper base;

    private String _className = InsertaRutaDistanciaDAO.class.getName();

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

        // An object made by the int constructor always passes the id checks, but distancia and
        // EstaActiva can still be null there and are caught here.
        if (criteria.distancia == null) {
            throw new NullPointerException(_className + ": distancia no puede ser nulo");
        }

        if (criteria.PuntoIDRutaBase == null) {
            throw new NullPointerException(_className + ": PuntoIDRutaBase no puede ser nulo");
        }

        if (criteria.PuntoIDRutaComparada == null) {
            throw new NullPointerException(_className + ": PuntoIDRutaComparada no puede ser nulo");
        }

        if (criteria.RutaIDBase == null) {
            throw new NullPointerException(_className + ": RutaIDBase no puede ser nulo");
        }

        if (criteria.RutaIDComparada == null) {
            throw new NullPointerException(_className + ": RutaIDComparada no puede ser nulo");
        }

        if (criteria.EstaActiva == null) {
            throw new NullPointerException(_className + ": EstaActiva no puede ser nulo");
        }

        String qry = "Insert into RutasDistancia";

        qry = QueryFactory.BuildInsertQuery(qry, "RutasDistanciaID",criteria.RutasDistanciaID);
        // Field names differ in case from the columns, e.g. RutaIDBase goes to RutaIdBase and
        // PuntoIDRutaComparada to PuntoIdRutaComparada.
        qry = QueryFactory.BuildInsertQuery(qry, "RutaIdBase", criteria.RutaIDBase);
        qry = QueryFactory.BuildInsertQuery(qry, "RutaIdComparada", criteria.RutaIDComparada);
        qry = QueryFactory.BuildInsertQuery(qry, "PuntoIdRutaBase", criteria.PuntoIDRutaBase);
        qry = QueryFactory.BuildInsertQuery(qry, "PuntoIdRutaComparada", criteria.PuntoIDRutaComparada);
        qry = QueryFactory.BuildInsertQuery(qry, "Distancia", criteria.distancia);
        // The flag is stored as 1 for true and 0 for false, matching how InsertaRutaDAO writes
        // EstaAutorizada.
        qry = QueryFactory.BuildInsertQuery(qry, "EstaActiva", criteria.EstaActiva ? 1:0);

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
