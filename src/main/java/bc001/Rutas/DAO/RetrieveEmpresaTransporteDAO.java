/*
 * Reads EmpresaTransporte rows into a list. The criteria acts as a filter: a non-null id and a
 * name that is not blank each add a condition through QueryFactory.BuildQuery. The query runs on a
 * new BC001Helper, and each cursor row becomes a fresh EmpresaTransporte. Exceptions are caught
 * and printed, and whatever was collected is returned.
 */
package bc001.Rutas.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.EmpresaTransporte;

import java.util.ArrayList;

public class RetrieveEmpresaTransporteDAO {
    private BC001Helper dbHelper;

    private String _className = RetrieveEmpresaTransporteDAO.class.getName();

    public ArrayList<EmpresaTransporte> Action(EmpresaTransporte criteria, Context context){
        if (criteria == null) {
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        }

        if (context == null) {
            throw new NullPointerException(_className + ": context no puede ser nulo");
        }

        String qry = "Select * from EmpresaTransporte ";

        // With both criteria fields unset no condition is added, so every row of the table is
        // selected.
        if(criteria.EmpresaTransporteId != null)
            qry = QueryFactory.BuildQuery(qry, "EmpresaTransporteId", criteria.EmpresaTransporteId);

        // Uses the same spaces-only blank test as the insert, so a name of spaces adds no filter.
        if(criteria.NombreEmpresa != null && criteria.NombreEmpresa.replace(" ","").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "NombreEmpresa", criteria.NombreEmpresa);

        ArrayList<EmpresaTransporte> result = new ArrayList<EmpresaTransporte>();

        try {
            dbHelper = new BC001Helper(context);
            Cursor cursor = dbHelper.executeSqlCursor(qry);
            // The do-while reads the current row before testing moveToNext, so the body runs once
            // even if moveToFirst found no row. An exception from that read lands in the catch.
            cursor.moveToFirst();

            do{
                EmpresaTransporte item = new EmpresaTransporte();

                // Columns are looked up by name on each row, so the returned objects carry only
                // the id and the name.
                item.EmpresaTransporteId = cursor.getInt(cursor.getColumnIndex("EmpresaTransporteId"));
                item.NombreEmpresa = cursor.getString(cursor.getColumnIndex("NombreEmpresa"));

                result.add(item);
            } while(cursor.moveToNext());

            // The helper is closed here on success and in the catch on failure.
            dbHelper.close();
        }  catch (Exception e) {
            if(dbHelper != null)
                dbHelper.close();
            e.printStackTrace();
        }

        // Never null: on error the list holds the items added before the exception, possibly none.
        return result;
    }
}
