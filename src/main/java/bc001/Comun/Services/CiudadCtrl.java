/*
 * Forwards retrieve, insert, update and delete requests for a Ciudad to a matching DAO class,
 * passing the Ciudad as criteria together with the Android Context, and builds a Ciudad from a
 * JSON object.
 */
package bc001.Comun.Services;

import android.content.Context;

import bc001.Comun.BO.Ciudad;
import bc001.Comun.DAO.DeleteCiudadDAO;
import bc001.Comun.DAO.InsertCiudadDAO;
import bc001.Comun.DAO.RetrieveCiudadDAO;
import bc001.Comun.DAO.UpdateCiudadDAO;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CiudadCtrl {
	
	/**
	 * Each call builds a new DAO, so nothing is kept between calls.
	 */
	public ArrayList<Ciudad> Retrieve(Ciudad criteria,Context context)
	{
		RetrieveCiudadDAO dao = new RetrieveCiudadDAO();
		return dao.Action(criteria,context);
	}
	
	public void Insert(Ciudad criteria,Context context)
	{
		InsertCiudadDAO dao = new InsertCiudadDAO();
		dao.Action(criteria,context);
	}
	
	public void Update(Ciudad criteria,Context context)
	{
		UpdateCiudadDAO dao = new UpdateCiudadDAO();
		dao.Action(criteria,context);
	}
	
	public void Delete(Ciudad criteria,Context context)
	{
		DeleteCiudadDAO dao = new DeleteCiudadDAO();
		dao.Action(criteria,context);
	}
	
	
	
	/**
	 * Returns null for a null json, and also when CiudadId, NombreCiudad or ClaveCiudad is missing
	 * or unreadable, because the JSONException discards the half-filled object; EstadoId is never
	 * read from the JSON.
	 */
	public Ciudad MapJsonToObject(JSONObject json)
	{
		Ciudad item = null;
		if (json != null)
		{
			try
			{
				item = new Ciudad();
				item.CiudadId = json.getInt("CiudadId");
				item.NombreCiudad = json.getString("NombreCiudad");
				item.ClaveCiudad = json.getString("ClaveCiudad");
			} 
			catch (JSONException e)
			{
				item = null;
			}
		}
		return item;
	}
}
