/*
 * Reads MedioTransporte rows from the local database, keeping rows that match the criteria's
 * non-null fields. Action passes each set field with its column name to QueryFactory.BuildQuery
 * and uses the returned text as the new query. It then opens a BC001Helper on the given Context,
 * maps each cursor row to a new MedioTransporte and returns the list. Any exception while reading
 * is printed, and the rows added before it are returned.
 */
package bc001.Rutas.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.ETipoMedioTransporte;
import bc001.Rutas.BO.MedioTransporte;

import java.util.ArrayList;

public class RetrieveMedioTransporteDAO {
	
	/**
	 * Holds the helper opened by the latest call, so the catch block can close it.
	 */
	private BC001Helper dbHelper;
	private String _className = RetrieveMedioTransporteDAO.class.getName();

	public ArrayList<MedioTransporte> Action(MedioTransporte criteria,
			Context context) {

		if (criteria == null)
			throw new NullPointerException(_className
					+ ": criteria no puede ser nulo");
		if (context == null)
			throw new NullPointerException(_className
					+ ": context no puede ser nulo");

		String qry = "Select * from MedioTransporte "; 
		if (criteria.EmpresaTransporteId != null)
			qry = QueryFactory.BuildQuery(qry, "EmpresaTransporteId",
					criteria.EmpresaTransporteId);
		if (criteria.MedioTransporteId != null)
			qry = QueryFactory.BuildQuery(qry,
					"MedioTransporteId", criteria.MedioTransporteId); 
		// The enum is stored by its ordinal, so the filter value is the constant's position (the
		// first constant is 0).
		if (criteria.TipoMedioTransporte != null)
			qry = QueryFactory.BuildQuery(qry,
					"TipoMedioTransporte", criteria.TipoMedioTransporte.ordinal());
		if (criteria.RutaId != null) 
			qry = QueryFactory.BuildQuery(qry, "RutaId",
					criteria.RutaId);	
		
		ArrayList<MedioTransporte> result  = new ArrayList<MedioTransporte>();
		
		try {

			dbHelper = new BC001Helper(context);	
			Cursor cursor = dbHelper.executeSqlCursor(qry);

			cursor.moveToFirst();
			do {

				MedioTransporte item = new MedioTransporte();
				item.MedioTransporteId = cursor.getInt(cursor
						.getColumnIndex("MedioTransporteId")); 
				item.EmpresaTransporteId = cursor.getInt(cursor
						.getColumnIndex("EmpresaTransporteId")); 
				item.RutaId = cursor.getInt(cursor
						.getColumnIndex("RutaId")); 
				// Turns the stored ordinal back into a constant; reordering ETipoMedioTransporte
				// changes what existing rows mean, and a number outside values() throws into the
				// catch.
				item.TipoMedioTransporte = ETipoMedioTransporte.values()[cursor.getInt(cursor
						.getColumnIndex("TipoMedioTransporte"))]; 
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
