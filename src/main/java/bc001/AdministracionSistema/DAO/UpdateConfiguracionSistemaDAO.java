/*
 * Updates the ConfiguracionSistema row identified by ConfiguracionSistemaId, changing only the
 * columns whose fields are non-null in the given object. Action builds the statement by threading
 * it through QueryFactory.BuildUpdateQuery once per present field. It then appends the WHERE
 * clause and runs the statement on a new BC001Helper. The key itself is never part of the
 * assignments, so it cannot be changed this way.
 */
package bc001.AdministracionSistema.DAO;

import android.content.Context;

import bc001.AdministracionSistema.BO.ConfiguracionSistema;
import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;

import java.io.IOException;

/**
 * Actualiza el objeto ConfiguracionSistema en la base de datos de la app 
 */

public class UpdateConfiguracionSistemaDAO
{
	private String 			_className = UpdateConfiguracionSistemaDAO.class.getName();
	private BC001Helper			base;
	
	
	public void Action( ConfiguracionSistema criteria, Context context )
	{
		// Controles basicos:
		if( criteria == null )
			throw new NullPointerException( "" + _className + ": criteria no puede ser nulo" );
		if( context == null )
			throw new NullPointerException( "" + _className + ": context no puede ser nulo" );
		// The id is required because it becomes the only condition of the WHERE clause added after
		// all the columns.
		if( criteria.ConfiguracionSistemaId == null )
			throw new NullPointerException( "" + _className + ": ConfiguracionSistemaId no puede ser nulo" );
		
				
		// Each following non-null field is passed, with the query built so far, to
		// BuildUpdateQuery, and the result replaces qry. A null field is skipped, so that column
		// keeps its stored value.
		String qry = "Update ConfiguracionSistema " ; 
		
		if(criteria.HayActualizacionesRutasDisponibles != null)
			qry = QueryFactory.BuildUpdateQuery(qry, "HayActualizacionesRutasDisponibles" , criteria.HayActualizacionesRutasDisponibles ? 1 : 0);
		
		if(criteria.FechaMilisegundosUltimaActualizacionCategorias != null)
			qry = QueryFactory.BuildUpdateQuery(qry, "FechaMilisegundosUltimaActualizacionCategorias" , criteria.FechaMilisegundosUltimaActualizacionCategorias);
		
		if(criteria.FechaMilisegundosUltimaActualizacionCiudades != null)
			qry = QueryFactory.BuildUpdateQuery(qry, "FechaMilisegundosUltimaActualizacionCiudades" , criteria.FechaMilisegundosUltimaActualizacionCiudades);
		
		if(criteria.FechaMilisegundosUltimaActualizacionEmpresasTransporte != null)
			qry = QueryFactory.BuildUpdateQuery(qry, "FechaMilisegundosUltimaActualizacionEmpresasTransporte" , criteria.FechaMilisegundosUltimaActualizacionEmpresasTransporte);
		
		if(criteria.FechaMilisegundosUltimaActualizacionEstados != null)
			qry = QueryFactory.BuildUpdateQuery(qry, "FechaMilisegundosUltimaActualizacionEstados" , criteria.FechaMilisegundosUltimaActualizacionEstados);
		
		if(criteria.FechaMilisegundosUltimaActualizacionLugares != null)
			qry = QueryFactory.BuildUpdateQuery(qry, "FechaMilisegundosUltimaActualizacionLugares" , criteria.FechaMilisegundosUltimaActualizacionLugares);
		
		if(criteria.FechaMilisegundosUltimaActualizacionMediosTransporte != null)
			qry = QueryFactory.BuildUpdateQuery(qry, "FechaMilisegundosUltimaActualizacionMediosTransporte" , criteria.FechaMilisegundosUltimaActualizacionMediosTransporte);
		
		if(criteria.FechaMilisegundosUltimaActualizacionPaises != null)
			qry = QueryFactory.BuildUpdateQuery(qry, "FechaMilisegundosUltimaActualizacionPaises" , criteria.FechaMilisegundosUltimaActualizacionPaises);
		
		if(criteria.FechaMilisegundosUltimaActualizacionPromociones != null)
			qry = QueryFactory.BuildUpdateQuery(qry, "FechaMilisegundosUltimaActualizacionPromociones" , criteria.FechaMilisegundosUltimaActualizacionPromociones);
		
		if(criteria.FechaMilisegundosUltimaActualizacionPuntosRuta != null)
			qry = QueryFactory.BuildUpdateQuery(qry, "FechaMilisegundosUltimaActualizacionPuntosRuta" , criteria.FechaMilisegundosUltimaActualizacionPuntosRuta);
		
		if(criteria.FechaMilisegundosUltimaActualizacionRutas != null)
			qry = QueryFactory.BuildUpdateQuery(qry, "FechaMilisegundosUltimaActualizacionRutas" , criteria.FechaMilisegundosUltimaActualizacionRutas);
		
		
		// The WHERE clause must come after every column has been added. For id 2 the statement
		// ends with " WHERE ConfiguracionSistemaId = 2".
		qry += " WHERE ConfiguracionSistemaId = " + criteria.ConfiguracionSistemaId ;
		
		try 
		{
			// The database is opened only after the complete statement has been built.
			base = new BC001Helper(context);
			base.executeSql(qry);
		} 
		catch (IOException exc)
		{
			if(base != null) 
				base.close();
			
			exc.printStackTrace();
		}
	}
	
	
}
