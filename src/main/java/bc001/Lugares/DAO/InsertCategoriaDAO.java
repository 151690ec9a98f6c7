/*
 * Validates a Categoria and inserts it into the Categoria table. The query text is built column by
 * column through QueryFactory.BuildInsertQuery before any database work, and only then is a
 * BC001Helper created from the context to run it.
 */
package bc001.Lugares.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Lugares.BO.Categoria;

import java.io.IOException;

public class InsertCategoriaDAO {

    private BC001Helper base;
    private String _className = InsertCategoriaDAO.class.getName();

    public void Action(Categoria criteria, Context context) {

        if (criteria == null) throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null) throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.CategoriaId == null) throw new NullPointerException(_className + ": CategoriaId no puede ser nulo");

        // replace strips only spaces, so a description such as "   " becomes empty and is
        // rejected.
        if ((criteria.DescripcionCategoria == null) || (criteria.DescripcionCategoria.replace(" ", "").length() == 0))
            throw new NullPointerException(_className + ": DescripcionCategoria no puede ser nulo");

        // The image rule fails only when both are missing. A blank path with ImagenCategoria set,
        // or a null ImagenCategoria with a path, is accepted.
        if ((criteria.PathImagenCategoria == null) || (criteria.PathImagenCategoria.replace(" ", "").length() == 0))
            if (criteria.ImagenCategoria==null)
                throw new NullPointerException(_className + ": PathImagenCategoria no puede ser nulo");

        String qry = "Insert into Categoria";
        // Each call takes the text built so far plus one column and value, and its result replaces
        // qry.
        qry = QueryFactory.BuildInsertQuery(qry, "CategoriaId", criteria.CategoriaId);
        qry = QueryFactory.BuildInsertQuery(qry, "DescripcionCategoria", criteria.DescripcionCategoria);
        // PathImagenCategoria is written to column ImagenCategoriaUrl, the same column
        // RetrieveCategoriaDAO reads it from.
        qry = QueryFactory.BuildInsertQuery(qry, "ImagenCategoriaUrl", criteria.PathImagenCategoria);
        qry = QueryFactory.BuildInsertQuery(qry, "ImagenCategoria", criteria.ImagenCategoria);

        // Only IOException is caught here; any other exception from the helper goes to the caller.
        try {

            base = new BC001Helper(context);
            base.executeSql(qry);

        } catch (IOException e) {
            if (base!=null) base.close();
            e.printStackTrace();
        }

    }
}
