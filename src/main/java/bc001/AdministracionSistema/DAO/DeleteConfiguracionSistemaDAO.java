/*
 * Deletes the ConfiguracionSistema row whose key matches the given object, by concatenating the id
 * into a single DELETE statement run through BC001Helper. The other fields of the object are
 * ignored.
 */
package bc001.AdministracionSistema.DAO;

import android.content.Context;

import bc001.AdministracionSistema.BO.ConfiguracionSistema;
import bc001.Databases.BC001Helper;

/**
 * Borra un objeto ConfiguracionSistema en la base de datos de la app 
 * mediante el campo ConfiguracionSistemaId.
 */

public class DeleteConfiguracionSistemaDAO
{
	private String 			_className = DeleteConfiguracionSistemaDAO.class.getName();
	private BC001Helper			base;
	

	public void Action( ConfiguracionSistema criteria, Context context )
	{
		// Controles basicos:
		if( criteria == null )
			throw new NullPointerException( "" + _className + ": criteria no puede ser nulo" );
		if( context == null )
			throw new NullPointerException( "" + _className + ": context no puede ser nulo" );
		// The id is the only condition in the WHERE clause, so it must be present before any SQL
		// is built.
		if( criteria.ConfiguracionSistemaId == null )
			throw new NullPointerException( "" + _className + ": ConfiguracionSistemaId no puede ser nulo" );
		
		try
		{
			base = new BC001Helper(context);
			
			String qry 			= "Delete From ConfiguracionSistema Where "; 
				   // With ConfiguracionSistemaId = 3 the statement becomes "Delete From
				   // ConfiguracionSistema Where  ConfiguracionSistemaId = 3".
				   qry += " ConfiguracionSistemaId = " + criteria.ConfiguracionSistemaId;
				   
			base.executeSql(qry);
		}
		catch(Exception exc)
		{
			// On failure the helper is closed and the stack trace printed; the exception is not
			// rethrown, so the caller gets no sign of the error.
			if(base != null) 
				base.close();
			
			exc.printStackTrace();
		}
	}
}
