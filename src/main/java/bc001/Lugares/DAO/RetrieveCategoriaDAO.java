/*
 * Looks up Categoria rows that match whichever criteria fields are set. It adds one
 * QueryFactory.BuildQuery condition per field to a base select, then copies every row of the
 * returned cursor into a new Categoria. Failures inside the try are printed, and the list built so
 * far is returned.
 */
package bc001.Lugares.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Lugares.BO.Categoria;

import java.util.ArrayList;

public class RetrieveCategoriaDAO {

    private BC001Helper dbHelper;
    private String _className = RetrieveCategoriaDAO.class.getName();

    public ArrayList<Categoria> Action(Categoria criteria, Context context) {

        if (criteria == null) throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null) throw new NullPointerException(_className + ": context no puede ser nulo");

        String qry = "Select * from Categoria ";
        // A null or blank field adds no condition. With nothing set, the query stays Select * from
        // Categoria and selects every row. ImagenCategoria is never used as a filter.
        if (criteria.CategoriaId != null) qry = QueryFactory.BuildQuery(qry, "CategoriaId", criteria.CategoriaId);

        if ((criteria.DescripcionCategoria != null) && (criteria.DescripcionCategoria.replace(" ", "").length() > 0))
            qry = QueryFactory.BuildQuery(qry, "DescripcionCategoria", criteria.DescripcionCategoria);

        if ((criteria.PathImagenCategoria != null) && (criteria.PathImagenCategoria.replace(" ", "").length() > 0))
            qry = QueryFactory.BuildQuery(qry, "ImagenCategoriaUrl", criteria.PathImagenCategoria);

        ArrayList<Categoria> result = new ArrayList<>();
        try {

            dbHelper = new BC001Helper(context);
            Cursor cursor = dbHelper.executeSqlCursor(qry);
            cursor.moveToFirst();
            Categoria item;

            // The do-while reads the row the cursor is on before calling moveToNext. This includes
            // the first row from moveToFirst and stops after the last row.
            do {

                item = new Categoria();
                item.CategoriaId = cursor.getInt(cursor.getColumnIndex("CategoriaId"));
                item.DescripcionCategoria =cursor.getString(cursor.getColumnIndex("DescripcionCategoria"));
                // Column ImagenCategoriaUrl fills PathImagenCategoria, matching how
                // InsertCategoriaDAO writes it.
                item.PathImagenCategoria =cursor.getString(cursor.getColumnIndex("ImagenCategoriaUrl"));
                item.ImagenCategoria =cursor.getString(cursor.getColumnIndex("ImagenCategoria"));
                result.add(item);

            } while (cursor.moveToNext());

            dbHelper.close();
        }
        catch (Exception e)
        {
            if (dbHelper!=null) dbHelper.close();
            e.printStackTrace();
        }
        return result;
    }
}
