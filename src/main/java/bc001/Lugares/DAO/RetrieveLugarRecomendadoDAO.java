/*
 * Finds rows of the Lugar table that match whichever fields of a LugarRecomendado criteria object
 * are set, and turns each row into a new LugarRecomendado. Action first builds a SELECT string one
 * column at a time through QueryFactory.BuildQuery. It then opens a BC001Helper, runs the string
 * with executeSqlCursor and copies the columns of each row into a new item. Any exception in the
 * database part is printed and swallowed, so the caller gets whatever list was built before the
 * failure, possibly empty.
 */
package bc001.Lugares.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Lugares.BO.ETipoLugar;
import bc001.Lugares.BO.LugarRecomendado;

import java.util.ArrayList;

public class RetrieveLugarRecomendadoDAO {
    /**
     * Prefix for the NullPointerException messages below, so a rejected argument names the DAO
     * that rejected it.
     */
    private String _className = RetrieveLugarRecomendadoDAO.class.getName();

    /**
     * Assigned anew on each call to Action and kept in a field only so the catch block can close
     * it; overlapping calls on one instance would share it.
     */
    private BC001Helper dbHelper;

    /**
     * Both arguments are checked before any query work. A criteria with no field set never reaches
     * BuildQuery, so the whole Lugar table is selected.
     */
    public ArrayList<LugarRecomendado> Action(LugarRecomendado criteria, Context context) {
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");

        // Each set field below passes the current string, a column name and the value to
        // QueryFactory.BuildQuery and keeps the returned string, so filters are added in this
        // fixed order.
        String qry = "Select * from Lugar ";
        if (criteria.CategoriaId != null)
            qry = QueryFactory.BuildQuery(qry, "CategoriaId",criteria.CategoriaId);

        if (criteria.LugarId != null)
            qry = QueryFactory.BuildQuery(qry, "LugarId", criteria.LugarId);

        if (criteria.Latitud != null)
            qry = QueryFactory.BuildQuery(qry, "Latitud", criteria.Latitud);

        if (criteria.Longitud != null)
            qry = QueryFactory.BuildQuery(qry, "Longitud", criteria.Longitud);

        if (criteria.MaximoNumeroPromociones != null)
            qry = QueryFactory.BuildQuery(qry, "MaximoNumeroPromociones", criteria.MaximoNumeroPromociones);

        if (criteria.PaisId != null)
            qry = QueryFactory.BuildQuery(qry, "PaisId", criteria.PaisId);

        if (criteria.EstadoId != null)
            qry = QueryFactory.BuildQuery(qry, "EstadoId", criteria.EstadoId);

        if (criteria.CiudadId != null)
            qry = QueryFactory.BuildQuery(qry, "CiudadId", criteria.CiudadId);

        // The enum is matched by its ordinal, so the third ETipoLugar constant is sent as 2;
        // reordering the enum changes which stored rows match and how they read back below.
        if (criteria.TipoLugar != null)
            qry = QueryFactory.BuildQuery(qry, "TipoLugar", criteria.TipoLugar.ordinal());

        // Text filters are skipped when the value is empty or only spaces: "  " becomes "" after
        // the spaces are removed, length 0. Only the space character is removed, so a value made
        // only of tabs still becomes a filter.
        if (criteria.Nombre != null && criteria.Nombre.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "Nombre", criteria.Nombre);

        // The DescripcionLugar field maps to the DescripcionPreliminarLugar column, here and when
        // rows are read back.
        if (criteria.DescripcionLugar != null && criteria.DescripcionLugar.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "DescripcionPreliminarLugar", criteria.DescripcionLugar);

        if (criteria.ImagenPreviaUrl != null && criteria.ImagenPreviaUrl.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "ImagenPreviaUrl", criteria.ImagenPreviaUrl);

        if (criteria.ImagenPrincipalUrl != null && criteria.ImagenPrincipalUrl.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "ImagenPrincipalUrl", criteria.ImagenPrincipalUrl);

        if (criteria.Telefono != null && criteria.Telefono.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "Telefono", criteria.Telefono);

        if (criteria.PaginaWeb != null && criteria.PaginaWeb.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "PaginaWeb", criteria.PaginaWeb);

        ArrayList<LugarRecomendado> result = new ArrayList<>();

        try {
            dbHelper = new BC001Helper(context);
            Cursor cursor = dbHelper.executeSqlCursor(qry);
            // The do-while reads a row before it tests anything, so it depends on moveToFirst
            // having found a row. With no rows, the first get call throws, and the catch returns
            // the empty list.
            cursor.moveToFirst();

            do {
                LugarRecomendado item = new LugarRecomendado();
                item.CategoriaId = cursor.getInt(cursor.getColumnIndex("CategoriaId"));
                item.LugarId = cursor.getInt(cursor.getColumnIndex("LugarId"));
                item.PaisId = cursor.getInt(cursor.getColumnIndex("PaisId"));
                item.EstadoId = cursor.getInt(cursor.getColumnIndex("EstadoId"));
                item.CiudadId = cursor.getInt(cursor.getColumnIndex("CiudadId"));
                item.MaximoNumeroPromociones = cursor.getInt(cursor.getColumnIndex("MaximoNumeroPromociones"));
                item.Latitud = cursor.getDouble(cursor.getColumnIndex("Latitud"));
                item.Longitud = cursor.getDouble(cursor.getColumnIndex("Longitud"));
                // Turns the stored ordinal back into the enum. A value outside 0 to
                // values().length - 1 throws ArrayIndexOutOfBoundsException, which ends the loop
                // in the catch and keeps the rows already added.
                item.TipoLugar = ETipoLugar.values()[cursor.getInt(cursor.getColumnIndex("TipoLugar"))];
                item.Nombre = cursor.getString(cursor.getColumnIndex("Nombre"));
                item.DescripcionLugar = cursor.getString(cursor.getColumnIndex("DescripcionPreliminarLugar"));
                item.ImagenPreviaUrl = cursor.getString(cursor.getColumnIndex("ImagenPreviaUrl"));
                item.Telefono = cursor.getString(cursor.getColumnIndex("Telefono"));
                item.PaginaWeb = cursor.getString(cursor.getColumnIndex("PaginaWeb"));
                item.ImagenPrincipalUrl = cursor.getString(cursor.getColumnIndex("ImagenPrincipalUrl"));

                result.add(item);
            } while (cursor.moveToNext());

            // Closed after the loop, once every row has been copied into result.
            dbHelper.close();
        } catch (Exception ex) {
            // Guards the case where the exception came before any helper was assigned to the
            // field.
            if (dbHelper != null)
                dbHelper.close();
            ex.printStackTrace();
        }

        // Never null: the list is created before the try, so a database failure gives an empty or
        // partial list rather than an exception.
        return result;
    }

}
