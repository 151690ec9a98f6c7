/*
 * Forwards CRUD calls for an Estado to its DAO classes and adds a retrieve that also loads each
 * Estado's cities. RetrieveComplete first fetches the matching Estado rows, then for each one
 * builds a Ciudad criteria with only EstadoId set and asks a CiudadCtrl for the cities, so it
 * costs one extra query per Estado. MapJsonToObject turns a JSON object into an Estado.
 */
package bc001.Comun.Services;

import android.content.Context;

import bc001.Comun.BO.Ciudad;
import bc001.Comun.BO.Estado;
import bc001.Comun.DAO.DeleteEstadoDAO;
import bc001.Comun.DAO.InsertEstadoDAO;
import bc001.Comun.DAO.RetrieveEstadoDAO;
import bc001.Comun.DAO.UpdateEstadoDAO;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EstadoCtrl {
	
	public ArrayList<Estado> Retrieve(Estado criteria,Context context)
	{
		RetrieveEstadoDAO dao = new RetrieveEstadoDAO();
		return dao.Action(criteria,context);
	}
	
	public ArrayList<Estado> RetrieveComplete(Estado criteria,Context context)
	{
		ArrayList<Estado> result = this.Retrieve(criteria,context);
		for (Estado item : result)
		{
			Ciudad criteria2 = new Ciudad();
			criteria2.EstadoId = item.EstadoId;
			CiudadCtrl ciudadCtrl = new CiudadCtrl();
			ArrayList<Ciudad> ciudades = ciudadCtrl.Retrieve(criteria2,context);
			// Cities are attached only when the Estado has no Ciudades list yet and the query
			// found at least one, so an Estado without cities keeps Ciudades as null, not an empty
			// list.
			if (item.Ciudades == null && ciudades != null && ciudades.size() > 0)
			{
				item.Ciudades = new ArrayList<Ciudad>();
				item.Ciudades.addAll(ciudades);
			}
		}
		return result;
	}
	
	public void Insert(Estado criteria,Context context)
	{
		InsertEstadoDAO dao = new InsertEstadoDAO();
		dao.Action(criteria,context);
	}
	
	public void Update(Estado criteria,Context context)
	{
		UpdateEstadoDAO dao = new UpdateEstadoDAO();
		dao.Action(criteria,context);
	}
	
	public void Delete(Estado criteria,Context context)
	{
		DeleteEstadoDAO dao = new DeleteEstadoDAO();
		dao.Action(criteria,context);
	}
	
	
	
	public Estado MapJsonToObject(JSONObject json)
	{
		Estado item = null;
		if (json != null)
		{
			try
			{
				item = new Estado();
				item.EstadoId = json.getInt("EstadoId");
				item.NombreEstado = json.getString("NombreEstado");
				item.ClaveEstado = json.getString("ClaveEstado");
			} 
			catch (JSONException e)
			{
				item = null;
			}
		}
		return item;
	}
}
