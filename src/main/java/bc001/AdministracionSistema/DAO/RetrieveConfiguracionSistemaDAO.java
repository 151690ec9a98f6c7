/*
 * Reads ConfiguracionSistema rows matching a criteria object and returns them as a list. Action
 * starts from an unfiltered SELECT and adds one condition through QueryFactory.BuildQuery for each
 * non-null criteria field. It then opens a BC001Helper, walks the resulting cursor, and copies
 * each row's columns into a new ConfiguracionSistema. Errors during the read are printed and
 * swallowed, so the method still returns whatever list it has built so far.
 */
package bc001.AdministracionSistema.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.AdministracionSistema.BO.ConfiguracionSistema;
import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;

import java.util.ArrayList;

/**
 * Obtiene un ArrayList de ConfiguracionSistema basado en el criteria 
 * de la base de datos de la app.
 */

public class RetrieveConfiguracionSistemaDAO
{
	private String 			_className = RetrieveConfiguracionSistemaDAO.class.getName();
	private BC001Helper        dbHelper;
	
	/**
	 * A criteria with every field null adds no conditions, so the unfiltered query runs and all
	 * rows are returned. To fetch one row, set only ConfiguracionSistemaId.
	 */
	public ArrayList<ConfiguracionSistema> Action(  ConfiguracionSistema criteria, Context context )
	{
		// Controles basicos:
		if( criteria == null )
			throw new NullPointerException( "" + _className + ": criteria no puede ser nulo" );
		if( context == null )
			throw new NullPointerException( "" + _className + ": context no puede ser nulo" );

		// Construir el query:
		String qry = "Select * from ConfiguracionSistema ";

		// Each check passes the current query, a column name and the value to BuildQuery, and
		// keeps the returned string. Null fields are left out of the query entirely.
		if(criteria.ConfiguracionSistemaId != null)
			qry = QueryFactory.BuildQuery(qry, "ConfiguracionSistemaId",criteria.ConfiguracionSistemaId);
		
		// The Boolean object is handed to BuildQuery as it is, while the insert and update DAOs
		// write this column as 1 or 0.
		if(criteria.HayActualizacionesRutasDisponibles != null)
			qry = QueryFactory.BuildQuery(qry, "HayActualizacionesRutasDisponibles",criteria.HayActualizacionesRutasDisponibles);
		
		if( criteria.FechaMilisegundosUltimaActualizacionCategorias != null )
			qry = QueryFactory.BuildQuery(qry, "FechaMilisegundosUltimaActualizacionCategorias" , criteria.FechaMilisegundosUltimaActualizacionCategorias);
			
		if( criteria.FechaMilisegundosUltimaActualizacionCiudades != null )
			qry = QueryFactory.BuildQuery(qry, "FechaMilisegundosUltimaActualizacionCiudades" , criteria.FechaMilisegundosUltimaActualizacionCiudades);
			
		if( criteria.FechaMilisegundosUltimaActualizacionEmpresasTransporte != null )
			qry = QueryFactory.BuildQuery(qry, "FechaMilisegundosUltimaActualizacionEmpresasTransporte" , criteria.FechaMilisegundosUltimaActualizacionEmpresasTransporte);
			
		if( criteria.FechaMilisegundosUltimaActualizacionEstados != null )
			qry = QueryFactory.BuildQuery(qry, "FechaMilisegundosUltimaActualizacionEstados" , criteria.FechaMilisegundosUltimaActualizacionEstados);
			
		if( criteria.FechaMilisegundosUltimaActualizacionLugares != null )
			qry = QueryFactory.BuildQuery(qry, "FechaMilisegundosUltimaActualizacionLugares" , criteria.FechaMilisegundosUltimaActualizacionLugares);
			
		if( criteria.FechaMilisegundosUltimaActualizacionMediosTransporte != null )
			qry = QueryFactory.BuildQuery(qry, "FechaMilisegundosUltimaActualizacionMediosTransporte" , criteria.FechaMilisegundosUltimaActualizacionMediosTransporte);
			
		if( criteria.FechaMilisegundosUltimaActualizacionPaises != null )
			qry = QueryFactory.BuildQuery(qry, "FechaMilisegundosUltimaActualizacionPaises" , criteria.FechaMilisegundosUltimaActualizacionPaises);
			
		if( criteria.FechaMilisegundosUltimaActualizacionPromociones != null )
			qry = QueryFactory.BuildQuery(qry, "FechaMilisegundosUltimaActualizacionPromociones" , criteria.FechaMilisegundosUltimaActualizacionPromociones);
			
		if( criteria.FechaMilisegundosUltimaActualizacionPuntosRuta != null )
			qry = QueryFactory.BuildQuery(qry, "FechaMilisegundosUltimaActualizacionPuntosRuta" , criteria.FechaMilisegundosUltimaActualizacionPuntosRuta);
			
		if( criteria.FechaMilisegundosUltimaActualizacionRutas != null )
			qry = QueryFactory.BuildQuery(qry, "FechaMilisegundosUltimaActualizacionRutas" , criteria.FechaMilisegundosUltimaActualizacionRutas);
		
		// The list is created before the try block, so it is returned even when opening the
		// database or reading the cursor fails. In that case it holds only the rows read before
		// the error, which may be none.
		ArrayList<ConfiguracionSistema> result = new ArrayList<ConfiguracionSistema>();
		
		try
		{
			dbHelper = new BC001Helper(context);
			Cursor    cursor = dbHelper.executeSqlCursor(qry); 
			
			// The do-while body reads the row the cursor is currently on before moveToNext is
			// first called, so the first row is processed right after this positioning call.
			cursor.moveToFirst();
			
			do{
				ConfiguracionSistema item = new ConfiguracionSistema();
				
				 // Columns are found by name through getColumnIndex, so the position of each
				 // column in the table does not matter.
				 item.ConfiguracionSistemaId = cursor.getInt(cursor.getColumnIndex("ConfiguracionSistemaId"));
				 // Se guarda como 1/0 al insertar o actualizar
				 String hayActualizaciones = cursor.getString(cursor.getColumnIndex("HayActualizacionesRutasDisponibles"));
				 // Examples: "1" gives true; "true" or "TRUE" gives true through parseBoolean; "0"
				 // or null gives false, since parseBoolean returns false for null. This covers
				 // values stored either as a number or as a word.
				 item.HayActualizacionesRutasDisponibles = "1".equals(hayActualizaciones) || Boolean.parseBoolean(hayActualizaciones); 
				 
				 // The ten date columns are copied as raw strings, with no parsing; a null column
				 // gives a null field.
				 item.FechaMilisegundosUltimaActualizacionCategorias = cursor.getString(cursor.getColumnIndex("FechaMilisegundosUltimaActualizacionCategorias"));
				 item.FechaMilisegundosUltimaActualizacionCiudades = cursor.getString(cursor.getColumnIndex("FechaMilisegundosUltimaActualizacionCiudades"));
				 item.FechaMilisegundosUltimaActualizacionEmpresasTransporte = cursor.getString(cursor.getColumnIndex("FechaMilisegundosUltimaActualizacionEmpresasTransporte"));
				 item.FechaMilisegundosUltimaActualizacionEstados = cursor.getString(cursor.getColumnIndex("FechaMilisegundosUltimaActualizacionEstados"));
				 item.FechaMilisegundosUltimaActualizacionLugares = cursor.getString(cursor.getColumnIndex("FechaMilisegundosUltimaActualizacionLugares"));
				 item.FechaMilisegundosUltimaActualizacionMediosTransporte = cursor.getString(cursor.getColumnIndex("FechaMilisegundosUltimaActualizacionMediosTransporte"));
				 item.FechaMilisegundosUltimaActualizacionPaises = cursor.getString(cursor.getColumnIndex("FechaMilisegundosUltimaActualizacionPaises"));
				 item.FechaMilisegundosUltimaActualizacionPromociones = cursor.getString(cursor.getColumnIndex("FechaMilisegundosUltimaActualizacionPromociones"));
				 item.FechaMilisegundosUltimaActualizacionPuntosRuta = cursor.getString(cursor.getColumnIndex("FechaMilisegundosUltimaActualizacionPuntosRuta"));
				 item.FechaMilisegundosUltimaActualizacionRutas = cursor.getString(cursor.getColumnIndex("FechaMilisegundosUltimaActualizacionRutas"));
				 
				// Each row gets its own new object, so the items in the list never share state.
				result.add(item);
				 
			} while(cursor.moveToNext());
			
			// On success the helper is closed once all rows have been copied.
			dbHelper.close();
		}
		catch( Exception exc )
		{
			// On any exception the helper is closed if it was created, the trace is printed, and
			// control falls through to return the partial list.
			if(dbHelper != null) 
				dbHelper.close();
			
			exc.printStackTrace();
		}
		
		return result;
	}
}
