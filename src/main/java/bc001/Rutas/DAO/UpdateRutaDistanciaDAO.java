/*
 * Updates one RutasDistancia row, chosen by RutasDistanciaID, with its route ids, point ids and
 * active flag when each is non-null. The distance value is not among the fields written. Fields
 * are added through QueryFactory.BuildUpdateQuery, the WHERE clause is appended, and the statement
 * runs via executeSql on a new BC001Helper. An IOException is printed after the helper is closed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.RutasDistancia;

import java.io.IOException;

public class UpdateRutaDistanciaDAO {
	

	private BC001Helper base;
	private String _className = UpdateRutaDistanciaDAO.class.getName();

	public void Action(RutasDistancia criteria,
			Context context) {

		if (criteria == null)
			throw new NullPointerException(_className
					+ ": criteria no puede ser nulo");
		if (context == null)
			throw new NullPointerException(_className
					+ ": context no puede ser nulo");
		// Checked before building, because the id alone selects the row that changes.
		if (criteria.RutasDistanciaID == null)
			throw new NullPointerException(_className
					+ ": RutasDistanciaID no puede ser nulo");

		String qry = "Update RutasDistancia "; 
		
		if (criteria.RutaIDBase != null)
			qry = QueryFactory.BuildUpdateQuery(
					qry, "RutaIdBase", criteria.RutaIDBase); 
		
		if (criteria.RutaIDComparada != null)
			qry = QueryFactory.BuildUpdateQuery(
					qry, "RutaIdComparada", criteria.RutaIDComparada); 

		if (criteria.PuntoIDRutaBase != null)
			qry = QueryFactory.BuildUpdateQuery(  
					qry, "PuntoIdRutaBase", criteria.PuntoIDRutaBase);
		
		if (criteria.PuntoIDRutaComparada != null)
			qry = QueryFactory.BuildUpdateQuery(
					qry, "PuntoIDRutaComparada", criteria.PuntoIDRutaComparada); 
		
		// True is written as 1 and false as 0, so a false flag is still written rather than
		// skipped.
		if (criteria.EstaActiva != null)
			qry = QueryFactory.BuildUpdateQuery(
					qry, "EstaActiva", criteria.EstaActiva ? 1 : 0);
		
		// Appended after all the optional fields, so it stays at the end of the statement.
		qry += " WHERE RutasDistanciaID = " + criteria.RutasDistanciaID;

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
