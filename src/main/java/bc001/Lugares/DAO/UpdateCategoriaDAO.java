/*
 * Writes new text values into one row of the Categoria table, chosen by CategoriaId. Action passes
 * each non-blank field with its column name to QueryFactory.BuildUpdateQuery, appends the WHERE
 * clause and runs the statement with a new BC001Helper's executeSql. Only IOException is caught
 * and printed.
 */
package bc001.Lugares.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Lugares.BO.Categoria;

import java.io.IOException;

public class UpdateCategoriaDAO {
    private String _className = UpdateCategoriaDAO.class.getName();

    /**
     * Holds the helper for the current call so the catch block can close it.
     */
    private BC001Helper base;

    public void Action(Categoria criteria, Context context) {
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");

        // CategoriaId is required because it is the only value in the WHERE clause appended below.
        if (criteria.CategoriaId == null)
            throw new NullPointerException(_className + ": CategoriaId no puede ser nulo");

        String qry = "Update Categoria ";

        // Blank or spaces-only values are left out, so they never overwrite a stored value.
        if (criteria.ImagenCategoria != null&&criteria.ImagenCategoria.replace(" ", "").length()>0)
            qry = QueryFactory.BuildUpdateQuery(qry,"ImagenCategoria",criteria.ImagenCategoria);

        if (criteria.DescripcionCategoria != null&&criteria.DescripcionCategoria.replace(" ", "").length()>0)
            qry = QueryFactory.BuildUpdateQuery(qry, "DescripcionCategoria", criteria.DescripcionCategoria);

        // The PathImagenCategoria field is written to the ImagenCategoriaUrl column.
        if (criteria.PathImagenCategoria != null&&criteria.PathImagenCategoria.replace(" ", "").length()>0)
            qry = QueryFactory.BuildUpdateQuery(qry, "ImagenCategoriaUrl", criteria.PathImagenCategoria);

        // Appended after every SET step so it ends the statement; the id is concatenated as text,
        // so 7 gives " WHERE CategoriaId = 7".
        qry=qry + " WHERE CategoriaId = " + criteria.CategoriaId;

        // The BC001Helper constructor or executeSql must declare IOException for this catch to
        // compile; runtime exceptions are not caught and reach the caller.
        try
        {
            base = new BC001Helper(context);
            base.executeSql(qry);
        }
        catch (IOException ex)
        {
            if (base != null)
                base.close();
            ex.printStackTrace();
        }
    }
}
