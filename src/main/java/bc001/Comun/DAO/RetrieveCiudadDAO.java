/*
 * Reads the Ciudad rows that match whichever criteria fields are set and returns them as a list.
 * Each set field is folded into the base select by QueryFactory.BuildQuery in the order id, name,
 * code, state; criteria with every field null or blank read the whole table. Rows are copied
 * column by column into new Ciudad objects until the cursor runs out.
 */
package bc001.Comun.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Comun.BO.Ciudad;
import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;

import java.util.ArrayList;

public class RetrieveCiudadDAO {
    private BC001Helper dbHelper;
    private String _className = RetrieveCiudadDAO.class.getName();
    public ArrayList<Ciudad> Action(Ciudad criteria, Context context){
        if(criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if(context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");

        ArrayList<Ciudad> ciudades = new ArrayList<>();
        String qry = "Select * from Ciudad ";
        Cursor cursor;

        if(criteria.CiudadId != null)
            qry = QueryFactory.BuildQuery(qry,"CiudadId", criteria.CiudadId);
        // Text fields count as set only if something remains after removing spaces, so an empty or
        // all-space name adds no filter.
        if(criteria.NombreCiudad != null && criteria.NombreCiudad.replace(" ","").length() > 0)
            qry = QueryFactory.BuildQuery(qry,"NombreCiudad", criteria.NombreCiudad);
        if(criteria.ClaveCiudad != null && criteria.ClaveCiudad.replace(" ","").length() > 0)
            qry = QueryFactory.BuildQuery(qry,"ClaveCiudad", criteria.ClaveCiudad);
        if(criteria.EstadoId != null)
            qry = QueryFactory.BuildQuery(qry,"EstadoId", criteria.EstadoId);

        try{
            dbHelper = new BC001Helper(context);
            cursor = dbHelper.executeSqlCursor(qry);
            // With no matching rows there is no first row, so the first read in the loop throws
            // and the catch returns the list still empty.
            cursor.moveToFirst();
            do {
                Ciudad ciudad = new Ciudad();
                ciudad.CiudadId = cursor.getInt(cursor.getColumnIndex("CiudadId"));
                ciudad.NombreCiudad = cursor.getString(cursor.getColumnIndex("NombreCiudad"));
                ciudad.ClaveCiudad = cursor.getString(cursor.getColumnIndex("ClaveCiudad"));
                ciudad.EstadoId = cursor.getInt(cursor.getColumnIndex("EstadoId"));
                // Coordinates are read by column name, as the insert writes them.
                ciudad.latitud = cursor.getDouble(cursor.getColumnIndex("Latitud"));
                ciudad.longitud = cursor.getDouble(cursor.getColumnIndex("Longitud"));
                ciudades.add(ciudad);
            }while (cursor.moveToNext());
            dbHelper.close();

        }catch (Exception e){
            if(dbHelper != null)
                dbHelper.close();
        }
        return ciudades;
    }
}
