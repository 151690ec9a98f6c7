/*
 * Renames one EmpresaTransporte row chosen by its id. Action requires the id, adds NombreEmpresa
 * through QueryFactory.BuildUpdateQuery when it is not blank, appends the WHERE clause and runs
 * the statement with executeSql on a new BC001Helper. An IOException is printed after the helper
 * is closed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.EmpresaTransporte;

import java.io.IOException;

public class UpdateEmpresaTransporteDAO {

	private BC001Helper base;
	private String _className = UpdateEmpresaTransporteDAO.class.getName();

	public void Action(EmpresaTransporte criteria,
			Context context) {

		if (criteria == null)
			throw new NullPointerException(_className
					+ ": criteria no puede ser nulo");
		if (context == null)
			throw new NullPointerException(_className
					+ ": context no puede ser nulo");
		// The id is checked before any query text is built, because it is the only thing selecting
		// the row.
		if (criteria.EmpresaTransporteId == null)
			throw new NullPointerException(_className
					+ ": EmpresaTransporteId no puede ser nulo");

		String qry = "Update EmpresaTransporte "; 
		
		// A name of only spaces, such as "   ", is left out of the update.
		if (criteria.NombreEmpresa != null && criteria.NombreEmpresa.replace(" ", "").length() > 0)
			qry = QueryFactory.BuildUpdateQuery(
					qry, "NombreEmpresa", criteria.NombreEmpresa); 
		
		// This must come after every BuildUpdateQuery call, since it is appended to the end of the
		// text those calls return.
		qry += " WHERE EmpresaTransporteId = " + criteria.EmpresaTransporteId;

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
