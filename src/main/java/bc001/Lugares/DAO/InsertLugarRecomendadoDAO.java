/*
 * Validates a LugarRecomendado and inserts one row into the Lugar table. Action first rejects
 * missing required fields. It then threads the query string through successive
 * QueryFactory.BuildInsertQuery calls, each taking the text built so far plus one column and
 * value. Only after that does it open a BC001Helper from the context to run the query. The image
 * URLs, phone and web page are optional and are passed as they are.
 */
package bc001.Lugares.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Lugares.BO.LugarRecomendado;

import java.io.IOException;

public class InsertLugarRecomendadoDAO {

    private BC001Helper base;
    private String _className = InsertLugarRecomendadoDAO.class.getName();

    public void Action(LugarRecomendado criteria, Context context) {

        if (criteria == null) throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null) throw new NullPointerException(_className + ": context no puede ser nulo");
        // Every required id and coordinate is checked before the query is built. A missing value
        // therefore fails with a message naming the field, and the database is never touched.
        if (criteria.LugarId == null) throw new NullPointerException(_className + ": LugarId no puede ser nulo");
        if (criteria.Latitud == null) throw new NullPointerException(_className + ": Latitud no puede ser nulo");
        if (criteria.Longitud == null) throw new NullPointerException(_className + ": Longitud no puede ser nulo");
        if (criteria.CategoriaId == null) throw new NullPointerException(_className + ": CategoriaId no puede ser nulo");
        if (criteria.CiudadId == null) throw new NullPointerException(_className + ": CiudadId no puede ser nulo");
        if (criteria.EstadoId == null) throw new NullPointerException(_className + ": EstadoId no puede ser nulo");
        if (criteria.PaisId == null) throw new NullPointerException(_className + ": PaisId no puede ser nulo");
        if (criteria.TipoLugar == null) throw new NullPointerException(_className + ": TipoLugar no puede ser nulo");

        // Only spaces are removed before the length test, so a value of "  " counts as empty.
        if ((criteria.DescripcionLugar == null) || (criteria.DescripcionLugar.replace(" ", "").length() == 0))
            throw new NullPointerException(_className + ": DescripcionLugar no puede ser nulo");

        if ((criteria.Nombre == null) || (criteria.Nombre.replace(" ", "").length() == 0))
            throw new NullPointerException(_className + ": Nombre no puede ser nulo");

        // MaximoNumeroPromociones only has to be present; its size is not checked here.
        if ((criteria.MaximoNumeroPromociones == null))
            throw new NullPointerException(_className + ": MaximoNumeroPromociones no puede ser nulo");

        String qry = "Insert into Lugar";
        qry = QueryFactory.BuildInsertQuery(qry, "LugarId", criteria.LugarId);
        qry = QueryFactory.BuildInsertQuery(qry, "Nombre", criteria.Nombre);
        // DescripcionLugar goes into column DescripcionPreliminarLugar.
        qry = QueryFactory.BuildInsertQuery(qry, "DescripcionPreliminarLugar", criteria.DescripcionLugar);
        qry = QueryFactory.BuildInsertQuery(qry, "ImagenPreviaUrl", criteria.ImagenPreviaUrl);
        qry = QueryFactory.BuildInsertQuery(qry, "ImagenPrincipalUrl", criteria.ImagenPrincipalUrl);
        qry = QueryFactory.BuildInsertQuery(qry, "Telefono", criteria.Telefono);
        qry = QueryFactory.BuildInsertQuery(qry, "PaginaWeb", criteria.PaginaWeb);
        qry = QueryFactory.BuildInsertQuery(qry, "Latitud", criteria.Latitud);
        qry = QueryFactory.BuildInsertQuery(qry, "Longitud", criteria.Longitud);

        // These two columns come from the subtype. Only CategoriaId is written; the Promociones
        // list and the Categoria object are not stored.
        qry = QueryFactory.BuildInsertQuery(qry, "MaximoNumeroPromociones", criteria.MaximoNumeroPromociones);
        // The enum is stored by position: LugarRecomendo is 0 and LugarTuristico is 1. Reordering
        // ETipoLugar would change what stored values mean. Any non-null TipoLugar passes the
        // checks above.
        qry = QueryFactory.BuildInsertQuery(qry, "TipoLugar", criteria.TipoLugar.ordinal());
        // The location id fields are written, not the Pais, Estado and Ciudad objects.
        qry = QueryFactory.BuildInsertQuery(qry, "PaisId", criteria.PaisId);
        qry = QueryFactory.BuildInsertQuery(qry, "EstadoId", criteria.EstadoId);
        qry = QueryFactory.BuildInsertQuery(qry, "CiudadId", criteria.CiudadId);
        qry = QueryFactory.BuildInsertQuery(qry, "CategoriaId", criteria.CategoriaId);

        // Only IOException is caught; other exceptions reach the caller.
        try {

            base = new BC001Helper(context);
            base.executeSql(qry);

        } catch (IOException e) {
            if (base!=null) base.close();
            e.printStackTrace();
        }

    }
}
