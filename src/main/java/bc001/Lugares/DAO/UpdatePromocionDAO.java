/*
 * Builds one SQL UPDATE for the Promocion table and runs it, changing only the columns whose
 * values are set in the criteria object. The null checks come first. Each present field is then
 * appended through QueryFactory.BuildUpdateQuery, and the WHERE clause keyed on PromocionId is
 * added last. A BC001Helper opened from the Android context executes the finished text.
 */
package bc001.Lugares.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Lugares.BO.Promocion;

import java.io.IOException;

public class UpdatePromocionDAO 
{
	/*BEGIN VARIABLES*/
	private BC001Helper      base;
	private String           _className = UpdatePromocionDAO.class.getName();
	/*END VARIABLES*/
	
	/*BEGIN FUNCTIONS*/
	public void Action(Promocion criteria, Context context)
	{
		if(criteria == null)
			throw new NullPointerException(_className + ": criteria no puede ser nulo");
		
		if(context == null)
			throw new NullPointerException(_className + ": context no puede ser nulo");
		
		if(criteria.PromocionId == null)
			throw new NullPointerException(_className + ": PromocionId no puede ser nulo");
		
		 String qry = "Update Promocion ";	 
				 
		 if(criteria.VigenciaFechaFinal != null)
			 qry = QueryFactory.BuildUpdateQuery(qry, "FechaVigenciaFinal", criteria.VigenciaFechaFinal.getTime());
		 
		 if(criteria.VigenciaFechaInicial != null)
			 qry = QueryFactory.BuildUpdateQuery(qry, "FechaVigenciaInicial", criteria.VigenciaFechaInicial.getTime());
		 
		 // Removing spaces before the length test skips a description made only of spaces: "   "
		 // becomes "", length 0, so the column keeps its stored value.
		 if(criteria.Descripcion != null && (criteria.Descripcion.replace(" ", "").length() > 0))
			 qry = QueryFactory.BuildUpdateQuery(qry, "Descripcion", criteria.Descripcion);
				 
		 qry += " WHERE PromocionId = "+criteria.PromocionId;
		
		try 
		{
			base = new BC001Helper(context);
			base.executeSql(qry);  
		} 
		catch (IOException e) 
		{ 			
			if(base != null)
				base.close();
			
			e.printStackTrace();
		}
	}
	/*END FUNCTIONS*/	
}
