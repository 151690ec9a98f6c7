/*
 * Reads the Pais rows that match whichever of PaisId, NombrePais and ClavePais are set and returns
 * them as a list. Set fields are folded into the base select by QueryFactory.BuildQuery; with none
 * set the whole table is read. Rows become new Pais objects whose Estados list is left unset.
 */
package bc001.Comun.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Comun.BO.Pais;
import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;

import java.util.ArrayList;

public class RetrievePaisDAO {
    private BC001Helper dbHelper;
    private String _className = RetrievePaisDAO.class.getName();
    public RetrievePaisDAO(){}
    public ArrayList<Pais> Action(Pais criteria, Context context){
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");

        String qry = "Select * from Pais ";

        if (criteria.PaisId != null)
            qry = QueryFactory.BuildQuery(qry, "PaisId", criteria.PaisId);
        // An empty or all-space name or code adds no filter.
        if (criteria.NombrePais != null && criteria.NombrePais.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "NombrePais", criteria.NombrePais);
        if (criteria.ClavePais != null && criteria.ClavePais.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildQuery(qry, "ClavePais", criteria.ClavePais);
        ArrayList<Pais> result = new ArrayList<>();
        Pais item;
        Cursor cursor;
        try{
            dbHelper = new BC001Helper(context);
            cursor = dbHelper.executeSqlCursor(qry);
            // With no matching rows the first read throws, and the catch returns the list still
            // empty.
            cursor.moveToFirst();
            do {
                item = new Pais();
                item.PaisId = cursor.getInt(cursor.getColumnIndex("PaisId"));
                item.NombrePais = cursor.getString(cursor.getColumnIndex("NombrePais"));
                item.ClavePais = cursor.getString(cursor.getColumnIndex("ClavePais"));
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
