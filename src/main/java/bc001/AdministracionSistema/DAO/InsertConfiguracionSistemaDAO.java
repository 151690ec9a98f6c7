/*
 * Inserts one complete ConfiguracionSistema row. Action first requires every field of the object
 * to be non-null, then threads the query string through one QueryFactory.BuildInsertQuery call per
 * column. Only then does it open a BC001Helper and run the statement. Because validation comes
 * first, a missing field throws before any database work happens.
 */
package bc001.AdministracionSistema.DAO;

import android.content.Context;

import bc001.AdministracionSistema.BO.ConfiguracionSistema;
import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;

import java.io.IOException;

/**
 * Inserta un nuevo ConfiguracionSistema a la base de datos de la app. 
 */

public class InsertConfiguracionSistemaDAO
{
	private String 			_className = InsertConfiguracionSistemaDAO.class.getName();
	private BC001Helper			base;
	
	
	public void Action( ConfiguracionSistema criteria, Context context )
	{
		// Controles basicos:
		if( criteria == null )
			throw new NullPointerException( "" + _className + ": criteria no puede ser nulo" );
		if( context == null )
			throw new NullPointerException( "" + _className + ": context no puede ser nulo" );
		// Every one of the twelve fields is checked, not just the key. A null field throws
		// NullPointerException with that field's name in the message, and nothing is written.
		if( criteria.ConfiguracionSistemaId == null )
			throw new NullPointerException( "" + _className + ": ConfiguracionSistemaId no puede ser nulo" );
		if( criteria.HayActualizacionesRutasDisponibles == null )
			throw new NullPointerException( "" + _className + ": HayActualizacionesRutasDisponibles no puede ser nulo" );
		if( criteria.FechaMilisegundosUltimaActualizacionRutas == null )
			throw new NullPointerException( "" + _className + ": FechaMilisegundosUltimaActualizacionRutas no puede ser nulo" );
		if( criteria.FechaMilisegundosUltimaActualizacionPuntosRuta == null )
			throw new NullPointerException( "" + _className + ": FechaMilisegundosUltimaActualizacionPuntosRuta no puede ser nulo" );
		
		
		if( criteria.FechaMilisegundosUltimaActualizacionEmpresasTransporte == null )
			throw new NullPointerException( "" + _className + ": FechaMilisegundosUltimaActualizacionEmpresasTransporte no puede ser nulo" );
		if( criteria.FechaMilisegundosUltimaActualizacionMediosTransporte == null )
			throw new NullPointerException( "" + _className + ": FechaMilisegundosUltimaActualizacionMediosTransporte no puede ser nulo" );
		if( criteria.FechaMilisegundosUltimaActualizacionLugares == null )
			throw new NullPointerException( "" + _className + ": FechaMilisegundosUltimaActualizacionLugares no puede ser nulo" );
		if( criteria.FechaMilisegundosUltimaActualizacionPromociones == null )
			throw new NullPointerException( "" + _className + ": FechaMilisegundosUltimaActualizacionPromociones no puede ser nulo" );
		
		if( criteria.FechaMilisegundosUltimaActualizacionCategorias == null )
			throw new NullPointerException( "" + _className + ": FechaMilisegundosUltimaActualizacionCategorias no puede ser nulo" );
		if( criteria.FechaMilisegundosUltimaActualizacionPaises == null )
			throw new NullPointerException( "" + _className + ": FechaMilisegundosUltimaActualizacionPaises no puede ser nulo" );
		if( criteria.FechaMilisegundosUltimaActualizacionEstados == null )
			throw new NullPointerException( "" + _className + ": FechaMilisegundosUltimaActualizacionEstados no puede ser nulo" );
		if( criteria.FechaMilisegundosUltimaActualizacionCiudades == null )
			throw new NullPointerException( "" + _className + ": FechaMilisegundosUltimaActualizacionCiudades no puede ser nulo" );
		
		
		
		// Base of the statement. Each following call receives the query built so far plus one
		// column name and value, and its result replaces qry. The calls therefore run in sequence,
		// one per column, in the order written here.
		String qry = "Insert into ConfiguracionSistema" ;
			   
		qry = QueryFactory.BuildInsertQuery(qry,"ConfiguracionSistemaId" , criteria.ConfiguracionSistemaId);
		// The Boolean is stored as 1 (true) or 0 (false). The retrieve DAO reads "1" back as true.
		// Because of the earlier null check, unboxing here cannot fail.
		qry = QueryFactory.BuildInsertQuery(qry,"HayActualizacionesRutasDisponibles" , criteria.HayActualizacionesRutasDisponibles ? 1 : 0);
		
		// The date fields are passed as the strings held in the object, with no parsing or
		// conversion to numbers.
		qry = QueryFactory.BuildInsertQuery(qry,"FechaMilisegundosUltimaActualizacionRutas" , criteria.FechaMilisegundosUltimaActualizacionRutas);
		qry = QueryFactory.BuildInsertQuery(qry,"FechaMilisegundosUltimaActualizacionPuntosRuta" , criteria.FechaMilisegundosUltimaActualizacionPuntosRuta);
		
		
		qry = QueryFactory.BuildInsertQuery(qry,"FechaMilisegundosUltimaActualizacionEmpresasTransporte" , criteria.FechaMilisegundosUltimaActualizacionEmpresasTransporte);
		qry = QueryFactory.BuildInsertQuery(qry,"FechaMilisegundosUltimaActualizacionMediosTransporte" , criteria.FechaMilisegundosUltimaActualizacionMediosTransporte);
		qry = QueryFactory.BuildInsertQuery(qry,"FechaMilisegundosUltimaActualizacionLugares" , criteria.FechaMilisegundosUltimaActualizacionLugares);
		qry = QueryFactory.BuildInsertQuery(qry,"FechaMilisegundosUltimaActualizacionPromociones" , criteria.FechaMilisegundosUltimaActualizacionPromociones);
		
		qry = QueryFactory.BuildInsertQuery(qry,"FechaMilisegundosUltimaActualizacionCategorias" , criteria.FechaMilisegundosUltimaActualizacionCategorias);
		qry = QueryFactory.BuildInsertQuery(qry,"FechaMilisegundosUltimaActualizacionPaises" , criteria.FechaMilisegundosUltimaActualizacionPaises);
		qry = QueryFactory.BuildInsertQuery(qry,"FechaMilisegundosUltimaActualizacionEstados" , criteria.FechaMilisegundosUltimaActualizacionEstados);
		qry = QueryFactory.BuildInsertQuery(qry,"FechaMilisegundosUltimaActualizacionCiudades" , criteria.FechaMilisegundosUltimaActualizacionCiudades);
		

		// The helper is created only after the full query string exists, so failed validation
		// never opens the database.
		try
		{
			base = new BC001Helper(context);
			base.executeSql(qry);
		}
		catch(IOException exc)
		{
			// On an I/O failure the helper is closed and the stack trace printed. Action still
			// returns normally, so the caller cannot tell whether the insert happened.
			if(base != null) 
				base.close();
			
			exc.printStackTrace();
		}
	}
}
