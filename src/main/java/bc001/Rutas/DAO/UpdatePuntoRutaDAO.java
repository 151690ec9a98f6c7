/*
 * Updates one PuntosRuta row, chosen by the PuntoId of the criteria. The coordinates and the route
 * id are written when they are non-null. The statement is assembled with
 * QueryFactory.BuildUpdateQuery, closed with a WHERE clause and run through executeSql on a new
 * BC001Helper. An IOException is printed after the helper is closed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.PuntoRuta;

import java.io.IOException;

public class UpdatePuntoRutaDAO {
	

	private BC001Helper base;
	private String _className = UpdatePuntoRutaDAO.class.getName();

	public void Action(PuntoRuta criteria,
			Context context) {

		if (criteria == null)
			throw new NullPointerException(_className
					+ ": criteria no puede ser nulo");
		if (context == null)
			throw new NullPointerException(_className
					+ ": context no puede ser nulo");
		if (criteria.PuntoId == null)
			throw new NullPointerException(_className
					+ ": PuntoId no puede ser nulo");

		String qry = "Update PuntosRuta "; 
		
		// A zero coordinate is still written, because only null skips a field.
		if (criteria.Latitud != null)
			qry = QueryFactory.BuildUpdateQuery(
					qry, "Latitud", criteria.Latitud); 
		
		if (criteria.Longitud != null)
			qry = QueryFactory.BuildUpdateQuery(
					qry, "Longitud", criteria.Longitud); 

		if (criteria.RutaId != null)
			qry = QueryFactory.BuildUpdateQuery(  
					qry, "RutaId", criteria.RutaId);
		
		// PuntoId selects column PuntoRutaId, the same mapping the retrieve DAO uses.
		qry += " WHERE PuntoRutaId = " + criteria.PuntoId;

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
