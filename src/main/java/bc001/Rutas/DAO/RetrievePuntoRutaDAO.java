/*
 * Reads PuntosRuta rows that match the non-null fields of a PuntoRuta criteria object and returns
 * them as PuntoRuta objects. The query is built field by field through QueryFactory.BuildQuery and
 * run on a new BC001Helper. Errors while reading are printed, and the rows built so far are
 * returned.
 */
package bc001.Rutas.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.PuntoRuta;

import java.util.ArrayList;

public class RetrievePuntoRutaDAO {

	private BC001Helper dbHelper;
	private String _className = RetrievePuntoRutaDAO.class.getName();

	public ArrayList<PuntoRuta> Action(PuntoRuta criteria,
			Context context) {

		if (criteria == null)
			throw new NullPointerException(_className
					+ ": criteria no puede ser nulo");
		if (context == null)
			throw new NullPointerException(_className
					+ ": context no puede ser nulo");

		String qry = "Select * from PuntosRuta ";
 
		// The criteria field PuntoId corresponds to column PuntoRutaId, both here and when the row
		// is read back.
		if (criteria.PuntoId != null)
			qry = QueryFactory.BuildQuery(qry, "PuntoRutaId",
					criteria.PuntoId);
		if (criteria.Latitud != null)
			qry = QueryFactory.BuildQuery(qry, "Latitud",
					criteria.Latitud);
		if (criteria.Longitud != null)
			qry = QueryFactory.BuildQuery(qry, "Longitud",
					criteria.Longitud);
		if (criteria.RutaId != null)
			qry = QueryFactory.BuildQuery(qry, "RutaId",
					criteria.RutaId);

		ArrayList<PuntoRuta> result  = new ArrayList<PuntoRuta>();

		try {

			dbHelper = new BC001Helper(context);
			Cursor cursor = dbHelper.executeSqlCursor(qry);

			// The loop reads the current row before moving, so the cursor is put on the first row
			// here; moveToNext returning false ends the loop.
			cursor.moveToFirst();  
			do {
 
				PuntoRuta item = new PuntoRuta();
				item.PuntoId = cursor.getInt(cursor
						.getColumnIndex("PuntoRutaId"));
				item.RutaId = cursor.getInt(cursor
						.getColumnIndex("RutaId"));
				// Coordinates are read as doubles, while both ids are read as ints.
				item.Latitud = cursor.getDouble(cursor
						.getColumnIndex("Latitud"));
				item.Longitud = cursor.getDouble(cursor  
						.getColumnIndex("Longitud"));
				result.add(item); 

			} while (cursor.moveToNext());
			 dbHelper.close();

		} catch (Exception e) {
			if (dbHelper != null)
				 dbHelper.close();

			e.printStackTrace();
		}

		return result;

	}

}
