/*
 * Updates one Ruta row, chosen by RutaId, with location ids, authorization flag, name and color.
 * Numeric and flag fields are written when non-null, and text fields only when they are not blank.
 * Each field goes through QueryFactory.BuildUpdateQuery, the WHERE clause comes last, and
 * executeSql runs it on a new BC001Helper. An IOException is printed after the helper is closed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.Ruta;

import java.io.IOException;

public class UpdateRutaDAO {
	

	private BC001Helper base;
	private String _className = UpdateRutaDAO.class.getName();

	public void Action(Ruta criteria,
			Context context) {

		if (criteria == null)
			throw new NullPointerException(_className
					+ ": criteria no puede ser nulo");
		if (context == null)
			throw new NullPointerException(_className
					+ ": context no puede ser nulo");
		if (criteria.RutaId == null)
			throw new NullPointerException(_className
					+ ": RutaId no puede ser nulo");

		String qry = "Update Ruta "; 
		
		if (criteria.PaisId != null)
			qry = QueryFactory.BuildUpdateQuery(
					qry, "PaisId", criteria.PaisId); 
		
		if (criteria.CiudadId != null)
			qry = QueryFactory.BuildUpdateQuery(
					qry, "CiudadId", criteria.CiudadId); 

		if (criteria.EstadoId != null)
			qry = QueryFactory.BuildUpdateQuery(  
					qry, "EstadoId", criteria.EstadoId);
		
		// The Boolean is stored as 1 or 0, which RetrieveRutaDAO reads back with a nonzero test.
		if (criteria.EstaAutorizada != null)
			qry = QueryFactory.BuildUpdateQuery(  
					qry, "EstaAutorizada", criteria.EstaAutorizada ? 1: 0);
		
		// Names made only of spaces are skipped, so the stored name is kept; other names are
		// written with their spaces.
		if (criteria.Nombre != null && criteria.Nombre.replace(" ", "").length() > 0)
			qry = QueryFactory.BuildUpdateQuery(  
					qry, "NombreRuta", criteria.Nombre);
		
		if (criteria.ColorRuta != null && criteria.ColorRuta.replace(" ", "").length() > 0)
			qry = QueryFactory.BuildUpdateQuery(  
					qry, "Color", criteria.ColorRuta);
		
		qry += " WHERE RutaId = " + criteria.RutaId;

		try {

			base = new BC001Helper(context);
			 base.executeSql(qry);

		} catch (IOException e) {
			if (base != null)
				 base.close();

			e.printStackTrace();
		}
		
	}

}
