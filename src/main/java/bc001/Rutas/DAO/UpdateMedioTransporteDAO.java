/*
 * Updates one MedioTransporte row, chosen by MedioTransporteId, with its type, company and route
 * when they are set. Each non-null field goes through QueryFactory.BuildUpdateQuery. The WHERE
 * clause on the id is appended last, and the statement runs through executeSql on a new
 * BC001Helper. An IOException is printed after the helper is closed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.MedioTransporte;

import java.io.IOException;

public class UpdateMedioTransporteDAO {
	

	private BC001Helper base;
	private String _className = UpdateMedioTransporteDAO.class.getName();

	public void Action(MedioTransporte criteria,
			Context context) {

		if (criteria == null)
			throw new NullPointerException(_className
					+ ": criteria no puede ser nulo");
		if (context == null)
			throw new NullPointerException(_className
					+ ": context no puede ser nulo");
		if (criteria.MedioTransporteId == null)
			throw new NullPointerException(_className
					+ ": MedioTransporteId no puede ser nulo");

		String qry = "Update MedioTransporte "; 
		
		// The type is written as its ordinal, the same number RetrieveMedioTransporteDAO turns
		// back into a constant with values().
		if (criteria.TipoMedioTransporte != null)
			qry = QueryFactory.BuildUpdateQuery(
					qry, "TipoMedioTransporte", criteria.TipoMedioTransporte.ordinal()); 
		
		if (criteria.EmpresaTransporteId != null)
			qry = QueryFactory.BuildUpdateQuery(
					qry, "EmpresaTransporteId", criteria.EmpresaTransporteId); 

		if (criteria.RutaId != null)
			qry = QueryFactory.BuildUpdateQuery(  
					qry, "RutaId", criteria.RutaId);
		
		// The id is required above and appended unquoted, after all the set fields.
		qry += " WHERE MedioTransporteId = " + criteria.MedioTransporteId;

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
