/*
 * Forwards CRUD calls for a Pais to its DAO classes and offers RetrieveComplete, which builds the
 * tree of Pais, Estados and Ciudades. For each Pais found it queries Estados by PaisId through
 * EstadoCtrl.RetrieveComplete, which in turn queries Ciudades per Estado. For example, one Pais
 * with 3 Estados costs 1 + 1 + 3 = 5 queries. MapJsonToObject fills a Pais from JSON and leaves
 * Estados unset.
 */
package bc001.Comun.Services;

import android.content.Context;

import bc001.Comun.BO.Estado;
import bc001.Comun.BO.Pais;
import bc001.Comun.DAO.DeletePaisDAO;
import bc001.Comun.DAO.InsertPaisDAO;
import bc001.Comun.DAO.RetrievePaisDAO;
import bc001.Comun.DAO.UpdatePaisDAO;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PaisCtrl {
	
	public ArrayList<Pais> Retrieve(Pais criteria,Context context)
	{
		RetrievePaisDAO dao = new RetrievePaisDAO();
		return dao.Action(criteria,context);
	}
	
	public ArrayList<Pais> RetrieveComplete(Pais criteria,Context context)
	{
		ArrayList<Pais> result = this.Retrieve(criteria,context);
		for (Pais item : result)
		{
			Estado criteria2 = new Estado();
			criteria2.PaisId = item.PaisId;
			EstadoCtrl estadoCtrl = new EstadoCtrl();
			ArrayList<Estado> estados = estadoCtrl.RetrieveComplete(criteria2,context);
			// Estados is filled only when it is still null and the query returned rows, so a Pais
			// without states keeps a null list.
			if (item.Estados == null && estados != null && estados.size() > 0)
			{
				item.Estados = new ArrayList<Estado>();
				item.Estados.addAll(estados);
			}
		}		
		return result;
	}
	
	public void Insert(Pais criteria,Context context)
	{
		InsertPaisDAO dao = new InsertPaisDAO();
		dao.Action(criteria,context);
	}
	
	public void Update(Pais criteria,Context context)
	{
		UpdatePaisDAO dao = new UpdatePaisDAO();
		dao.Action(criteria,context);
	}
	
	public void Delete(Pais criteria,Context context)
	{
		DeletePaisDAO dao = new DeletePaisDAO();
		dao.Action(criteria,context);
	}
	
	
	
	/**
	 * Returns null on a null json or when PaisId, NombrePais or ClavePais cannot be read.
	 */
	public Pais MapJsonToObject(JSONObject json)
	{
		Pais item = null;
		if (json != null)
		{
			try
			{
				item = new Pais();
				item.PaisId = json.getInt("PaisId");
				item.NombrePais = json.getString("NombrePais");
				item.ClavePais = json.getString("ClavePais");
			} 
			catch (JSONException e)
			{
				item = null;
			}
		}
		return item;
	}
}
