/*
 * Reads RutasDistancia rows, each linking a base route and a compared route through a point on
 * each, with a distance and an active flag. Every non-null criteria field is handed to
 * QueryFactory.BuildQuery under its column name. The query runs on a new BC001Helper, and each row
 * is mapped into a RutasDistancia. An exception while reading is printed, and the rows already
 * collected are returned.
 */
package bc001.Rutas.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.RutasDistancia;

import java.util.ArrayList;

public class RetrieveRutaDistanciaDAO {
	
	private BC001Helper dbHelper;
	private String _className = RetrieveRutaDistanciaDAO.class.getName();

	public ArrayList<RutasDistancia> Action(RutasDistancia criteria,
			Context context) {

		if (criteria == null)
			throw new NullPointerException(_className
					+ ": criteria no puede ser nulo");
		if (context == null)
			throw new NullPointerException(_className
					+ ": context no puede ser nulo");

		String qry = "Select * from RutasDistancia "; 
		if (criteria.RutasDistanciaID != null)
			qry = QueryFactory.BuildQuery(qry, "RutasDistanciaID",
					criteria.RutasDistanciaID);
		// Criteria field RutaIDBase corresponds to column RutaIdBase; the compared route below
		// follows the same pattern.
		if (criteria.RutaIDBase != null)
			qry = QueryFactory.BuildQuery(qry, "RutaIdBase",
					criteria.RutaIDBase); 
		if (criteria.RutaIDComparada != null)
			qry = QueryFactory.BuildQuery(qry,
					"RutaIdComparada", criteria.RutaIDComparada); 
		if (criteria.distancia != null)
			qry = QueryFactory.BuildQuery(qry, "Distancia",
					criteria.distancia);	
		if (criteria.PuntoIDRutaBase != null)
			qry = QueryFactory.BuildQuery(qry, "PuntoIdRutaBase",
					criteria.PuntoIDRutaBase);	
		if (criteria.PuntoIDRutaComparada != null)
			qry = QueryFactory.BuildQuery(qry, "PuntoIdRutaComparada",
					criteria.PuntoIDRutaComparada);	
		// The Boolean is passed to BuildQuery as it is, without the 1/0 conversion that the update
		// path uses.
		if (criteria.EstaActiva != null)
			qry = QueryFactory.BuildQuery(qry, "EstaActiva",
					criteria.EstaActiva);	
		
		ArrayList<RutasDistancia> result  = new ArrayList<RutasDistancia>();
		
		try {

			dbHelper = new BC001Helper(context);	
			Cursor cursor = dbHelper.executeSqlCursor(qry);

			cursor.moveToFirst();
			do {

				RutasDistancia item = new RutasDistancia();
				item.RutasDistanciaID = cursor.getInt(cursor
						.getColumnIndex("RutasDistanciaID")); 
				item.PuntoIDRutaBase = cursor.getInt(cursor
						.getColumnIndex("PuntoIDRutaBase")); 
				item.PuntoIDRutaComparada = cursor.getInt(cursor
						.getColumnIndex("PuntoIDRutaComparada")); 
				item.RutaIDBase = cursor.getInt(cursor
						.getColumnIndex("RutaIdBase")); 
				// The distance is read as text and parsed. A value that is not numeric raises
				// NumberFormatException, which the catch prints, so only the rows before that one
				// are returned.
				item.distancia = Double.parseDouble(cursor.getString(cursor
						.getColumnIndex("distancia")));
				item.RutaIDComparada = cursor.getInt(cursor
						.getColumnIndex("RutaIdComparada"));
				// A stored 0 reads as false, and any other integer reads as true.
				item.EstaActiva = cursor.getInt(cursor  
						.getColumnIndex("EstaActiva")) != 0;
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
