/*
 * Reads rows of the Promocion table that match the set fields of a Promocion criteria object and
 * builds one Promocion per row. The SELECT string is extended through QueryFactory.BuildQuery, run
 * with a new BC001Helper, and each row's id, place, description and two date columns are copied.
 * Exceptions in the database part are printed and the list built so far is returned.
 */
package bc001.Lugares.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Lugares.BO.Promocion;

import java.util.ArrayList;
import java.util.Date;

public class RetrievePromocionDAO {
    private String _className = RetrievePromocionDAO.class.getName();

    /**
     * Assigned on each call so the catch block can close it; shared if one instance is used by
     * overlapping calls.
     */
    private BC001Helper dbHelper;

    public ArrayList<Promocion> Action(Promocion criteria, Context context) {
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");

        // Each non-null field below is passed with its column name to QueryFactory.BuildQuery,
        // which returns the extended string.
        String qry = "Select * from Promocion ";

        if (criteria.PromocionId != null)
            qry = QueryFactory.BuildQuery(qry, "PromocionId",criteria.PromocionId);
        if (criteria.LugarId != null)
            qry = QueryFactory.BuildQuery(qry, "LugarId", criteria.LugarId);

        // A blank or spaces-only description is not used as a filter.
        if (criteria.Descripcion != null && criteria.Descripcion.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "Descripcion", criteria.Descripcion);

        // The Date field names differ from the columns: VigenciaFechaFinal goes to
        // FechaVigenciaFinal, and the Date object is passed to BuildQuery as it is.
        if (criteria.VigenciaFechaFinal != null)
            qry = QueryFactory.BuildQuery(qry, "FechaVigenciaFinal", criteria.VigenciaFechaFinal);

        if (criteria.VigenciaFechaInicial != null)
            qry = QueryFactory.BuildQuery(qry, "FechaVigenciaInicial", criteria.VigenciaFechaInicial);

        ArrayList<Promocion> result = new ArrayList<>();
        try
        {
            dbHelper = new BC001Helper(context);
            Cursor cursor = dbHelper.executeSqlCursor(qry);
            // With no rows, the do-while still reads once, the get call throws, and the catch
            // leaves the list empty.
            cursor.moveToFirst();

            do {
                Promocion item=new Promocion();
                item.PromocionId=cursor.getInt(cursor.getColumnIndex("PromocionId"));
                item.LugarId=cursor.getInt(cursor.getColumnIndex("LugarId"));
                item.Descripcion=cursor.getString(cursor.getColumnIndex("Descripcion"));
                // The column is read as a long and taken as milliseconds since the epoch, so 0
                // gives the epoch itself and 86400000 gives one day later.
                item.VigenciaFechaFinal=new Date(cursor.getLong(cursor.getColumnIndex("FechaVigenciaFinal")));
                item.VigenciaFechaInicial=new Date(cursor.getLong(cursor.getColumnIndex("FechaVigenciaInicial")));

                result.add(item);
            } while (cursor.moveToNext());

            dbHelper.close();
        }
        catch (Exception ex)
        {
            if (dbHelper != null)
                dbHelper.close();
            ex.printStackTrace();
        }

        // Never null; on failure it is empty or holds the rows read before the error.
        return result;
    }

}
