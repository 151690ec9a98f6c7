/*
 * Validates a Promocion and inserts it into the Promocion table. The query is built through
 * QueryFactory.BuildInsertQuery before a BC001Helper is opened from the context to run it.
 */
package bc001.Lugares.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Lugares.BO.Promocion;

import java.io.IOException;

public class InsertPromocionDAO {

    private BC001Helper base;
    private String _className = InsertPromocionDAO.class.getName();

    public void Action(Promocion criteria, Context context) {

        if (criteria == null) throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null) throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.PromocionId == null) throw new NullPointerException(_className + ": PromocionId no puede ser nulo");
        // Both validity dates must be present, but they are not compared with each other.
        if (criteria.VigenciaFechaFinal == null) throw new NullPointerException(_className + ": VigenciaFechaFinal no puede ser nulo");
        if (criteria.VigenciaFechaInicial == null) throw new NullPointerException(_className + ": VigenciaFechaInicial no puede ser nulo");

        // Only spaces are stripped, so a description of "  " is rejected as empty.
        if ((criteria.Descripcion == null) || (criteria.Descripcion.replace(" ", "").length() == 0))
            throw new NullPointerException(_className + ": Descripcion no puede ser nulo");

        String qry = "Insert into Promocion ";
        qry = QueryFactory.BuildInsertQuery(qry, "PromocionId", criteria.PromocionId);
        // LugarId is not among the checked fields, so its value, null included, goes to
        // BuildInsertQuery as it stands.
        qry = QueryFactory.BuildInsertQuery(qry, "LugarId", criteria.LugarId);
        qry = QueryFactory.BuildInsertQuery(qry, "Descripcion", criteria.Descripcion);

        // getTime gives milliseconds since the epoch, so a date one day after the epoch is stored
        // as 86400000. Readers must convert these numbers back into Date values.
        qry = QueryFactory.BuildInsertQuery(qry, "FechaVigenciaInicial", criteria.VigenciaFechaInicial.getTime());
        qry = QueryFactory.BuildInsertQuery(qry, "FechaVigenciaFinal", criteria.VigenciaFechaFinal.getTime());

        try {

            base = new BC001Helper(context);
            base.executeSql(qry);

        } catch (IOException e) {
            if (base!=null) base.close();
            e.printStackTrace();
        }

    }
}
