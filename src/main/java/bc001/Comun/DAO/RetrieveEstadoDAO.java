/*
 * Reads the Estado rows that match whichever criteria fields are set and returns them as a list.
 * Each set field is folded into the base select by QueryFactory.BuildQuery in the order shown;
 * criteria with every field null or blank read the whole table. Rows are copied into new Estado
 * objects; Ciudades is not filled.
 */
package bc001.Comun.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Comun.BO.Estado;
import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;

import java.util.ArrayList;

public class RetrieveEstadoDAO {
    private BC001Helper dbHelper;
    private String _className = RetrieveEstadoDAO.class.getName();
    public RetrieveEstadoDAO(){}
    /**
     * Filters on EstadoId, NombreEstado, ClaveEstado and PaisId.
     */
    public ArrayList<Estado> Action(Estado criteria, Context context){
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");

        String qry = "Select * from Estado ";

        if (criteria.EstadoId != null)
            qry = QueryFactory.BuildQuery(qry, "EstadoId", criteria.EstadoId);
        // Text filters apply only if something remains after removing spaces, so "" or "  " leaves
        // the name unfiltered.
        if (criteria.NombreEstado != null && criteria.NombreEstado.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "NombreEstado", criteria.NombreEstado);
        if (criteria.ClaveEstado != null && criteria.ClaveEstado.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "ClaveEstado", criteria.ClaveEstado);
        if (criteria.PaisId != null)
            qry = QueryFactory.BuildQuery(qry, "PaisId", criteria.PaisId);
        ArrayList<Estado> result = new ArrayList<>();
        Estado item;
        Cursor cursor;
        try{
            dbHelper = new BC001Helper(context);
            cursor = dbHelper.executeSqlCursor(qry);
            // When no row matches, the first getInt has no row to read and throws, and the catch
            // returns the list still empty.
            cursor.moveToFirst();
            do {
                item = new Estado();
                item.EstadoId = cursor.getInt(cursor.getColumnIndex("EstadoId"));
                item.NombreEstado = cursor.getString(cursor.getColumnIndex("NombreEstado"));
                item.ClaveEstado = cursor.getString(cursor.getColumnIndex("ClaveEstado"));
                item.PaisId = cursor.getInt(cursor.getColumnIndex("PaisId"));
                result.add(item);
            }while (cursor.moveToNext());
            dbHelper.close();
        }catch (Exception e){
            if(dbHelper != null)
                dbHelper.close();
            e.printStackTrace();
        }
        return result;
    }
}
