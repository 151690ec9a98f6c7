/*
 * Reads Ruta rows that match the non-null, non-blank fields of a Ruta criteria object. Each set
 * field is added through QueryFactory.BuildQuery, and the query runs on a new BC001Helper. Each
 * row becomes a Ruta with ids, authorization flag, name and color. An exception while reading is
 * printed, and the list built up to that point is returned.
 */
package bc001.Rutas.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.Ruta;

import java.util.ArrayList;

public class RetrieveRutaDAO { 

	private BC001Helper dbHelper;
	private String _className = RetrieveRutaDAO.class.getName();

	public ArrayList<Ruta> Action(Ruta criteria,
			Context context) { 

		if (criteria == null)
			throw new NullPointerException(_className
					+ ": criteria no puede ser nulo");
		if (context == null)
			throw new NullPointerException(_className
					+ ": context no puede ser nulo");

		String qry = "Select * from Ruta ";
 
		if (criteria.RutaId != null)
			qry = QueryFactory.BuildQuery(qry, "RutaId",
					criteria.RutaId);
		if (criteria.PaisId != null)
			qry = QueryFactory.BuildQuery(qry, "PaisId",
					criteria.PaisId);
		if (criteria.EstadoId != null)
			qry = QueryFactory.BuildQuery(qry, "EstadoId",
					criteria.EstadoId);
		if (criteria.CiudadId != null)
			qry = QueryFactory.BuildQuery(qry, "CiudadId",
					criteria.CiudadId);
		// The flag is stored as an integer, so true filters on 1 and false on 0.
		if (criteria.EstaAutorizada != null)
			qry = QueryFactory.BuildQuery(qry, "EstaAutorizada",
					criteria.EstaAutorizada ? 1 : 0); 
		// Only space characters are stripped before the length test: "  " becomes "" and is
		// skipped, while " A " becomes "A" and is used as given, spaces included.
		if (criteria.Nombre != null && criteria.Nombre.replace(" ", "").length() > 0)
			qry = QueryFactory.BuildQuery(qry, "NombreRuta",
					criteria.Nombre); 
		// ColorRuta corresponds to column Color and follows the same blank rule as the name.
		if (criteria.ColorRuta != null && criteria.ColorRuta.replace(" ", "").length() > 0)
			qry = QueryFactory.BuildQuery(qry, "Color",
					criteria.ColorRuta); 

		ArrayList<Ruta> result  = new ArrayList<Ruta>();

		try {

			dbHelper = new BC001Helper(context);
			Cursor cursor = dbHelper.executeSqlCursor(qry);

			cursor.moveToFirst(); 
			do {
 
				Ruta item = new Ruta();
				item.RutaId = cursor.getInt(cursor
						.getColumnIndex("RutaId"));
				item.PaisId = cursor.getInt(cursor
						.getColumnIndex("PaisId"));
				item.CiudadId = cursor.getInt(cursor
						.getColumnIndex("CiudadId"));
				item.EstadoId = cursor.getInt(cursor  
						.getColumnIndex("EstadoId"));
				// Any nonzero stored value reads back as true, matching the 1/0 written by the
				// filter and by UpdateRutaDAO.
				item.EstaAutorizada = cursor.getInt(cursor  
						.getColumnIndex("EstaAutorizada")) != 0;
				item.Nombre = cursor.getString(cursor   
						.getColumnIndex("NombreRuta"));
				item.ColorRuta = cursor.getString(cursor    
						.getColumnIndex("Color"));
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
