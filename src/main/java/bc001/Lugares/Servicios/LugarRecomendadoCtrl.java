/*
 * ILugarCtrl for LugarRecomendado places. Insert, Update, Delete and Retrieve cast the ALugar they
 * receive to LugarRecomendado and forward it to a new DAO for each call. A criteria of another
 * subclass fails with ClassCastException. RetrieveComplete builds on Retrieve by looking up each
 * result's city, state, country, category and promotions through the other controllers.
 * MapJsonToObject reads one JSON object into a LugarRecomendado.
 */
package bc001.Lugares.Servicios;

import android.content.Context;

import bc001.Comun.BO.Ciudad;
import bc001.Comun.BO.Estado;
import bc001.Comun.BO.Pais;
import bc001.Comun.Services.CiudadCtrl;
import bc001.Comun.Services.EstadoCtrl;
import bc001.Comun.Services.PaisCtrl;
import bc001.Lugares.BO.ALugar;
import bc001.Lugares.BO.Categoria;
import bc001.Lugares.BO.LugarRecomendado;
import bc001.Lugares.BO.Promocion;
import bc001.Lugares.DAO.DeleteLugarRecomendadoDAO;
import bc001.Lugares.DAO.InsertLugarRecomendadoDAO;
import bc001.Lugares.DAO.RetrieveLugarRecomendadoDAO;
import bc001.Lugares.DAO.UpdateLugarRecomendadoDAO;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LugarRecomendadoCtrl implements ILugarCtrl
{
	public ArrayList<ALugar> Retrieve(ALugar criteria,Context context)
	{
		ArrayList<LugarRecomendado> result;
		RetrieveLugarRecomendadoDAO dao = new RetrieveLugarRecomendadoDAO();
    	
    	result = dao.Action((LugarRecomendado)criteria, context);
    	
    	// An ArrayList<LugarRecomendado> cannot be returned as ArrayList<ALugar>, so the items are
    	// copied into a new list of the interface's type.
    	ArrayList<ALugar> lugares = new ArrayList<ALugar>();
		lugares.addAll(result);

    	return lugares;
	}
	
	public void Insert(ALugar criteria,Context context)
    {
		InsertLugarRecomendadoDAO dao = new InsertLugarRecomendadoDAO();    	
    	dao.Action((LugarRecomendado)criteria, context);
    }
    
	public void Update(ALugar criteria,Context context)
    {
		UpdateLugarRecomendadoDAO dao = new UpdateLugarRecomendadoDAO();    	
    	dao.Action((LugarRecomendado)criteria, context);
    }
    
	public void Delete(ALugar criteria,Context context)
    {
    	DeleteLugarRecomendadoDAO dao = new DeleteLugarRecomendadoDAO();    	
    	dao.Action((LugarRecomendado)criteria, context);
    }
	
	@Override
    public ArrayList<ALugar> RetrieveComplete(ALugar criteria,Context context)
    {	    	
    	CiudadCtrl ciudadCtrl = new CiudadCtrl();
    	EstadoCtrl estadoCtrl = new EstadoCtrl();
    	PaisCtrl paisCtrl = new PaisCtrl();
    	CategoriaCtrl categoriaCtrl = new CategoriaCtrl();
    	PromotionCtrl promocionCtrl = new PromotionCtrl();
    	
    	ArrayList<ALugar> result = this.Retrieve(criteria,context);
    	
    	// Each place triggers five lookups, so a result of n places costs 5n extra queries beyond
    	// the first Retrieve.
    	for(ALugar item : result)
    	{
    		// Each lookup criteria object carries only the one id that the matching controller
    		// filters on.
    		Ciudad c = new Ciudad();
    		c.CiudadId = item.CiudadId;
    		
    		Estado e = new Estado();
    		e.EstadoId = item.EstadoId;
    		
    		Pais p = new Pais();
    		p.PaisId = item.PaisId;
    		
    		Categoria cat = new Categoria();
    		cat.CategoriaId = ((LugarRecomendado)item).CategoriaId;
    		
    		Promocion prom = new Promocion();
    		prom.LugarId = item.LugarId;
    		
    		// Only the first match is kept. If a lookup returns an empty list, get(0) throws
    		// IndexOutOfBoundsException and the whole call fails.
    		item.Ciudad = ciudadCtrl.Retrieve(c,context).get(0);
    		item.Estado = estadoCtrl.Retrieve(e,context).get(0);
    		item.Pais = paisCtrl.Retrieve(p,context).get(0);
    		((LugarRecomendado)item).Categoria = categoriaCtrl.Retrieve(cat, context).get(0);
    		((LugarRecomendado)item).Promociones = promocionCtrl.Retrieve(prom, context);
    	}
    	
    	return result;
    }
	
	/**
	 * Any missing or mistyped key ends the read and yields null rather than a partial place.
	 * DescripcionLugar comes from the JSON key "DescripcionPreliminarLugar", not from a key of the
	 * same name.
	 */
	public ALugar MapJsonToObject(JSONObject json)
    {
    	ALugar item = null;
    	
    	if(json != null)
    	{
    		try
			{
    			item = new LugarRecomendado();
    			
    			item.LugarId = json.getInt("LugarId");
    			((LugarRecomendado)item).MaximoNumeroPromociones = json.getInt("MaximoNumeroPromociones");
    			((LugarRecomendado)item).CategoriaId = json.getInt("CategoriaId");
    			item.Nombre = json.getString("Nombre");   		
        		item.Latitud = json.getDouble("Latitud");
        		item.Longitud = json.getDouble("Longitud");   		
        		item.DescripcionLugar = json.getString("DescripcionPreliminarLugar");
        		item.ImagenPreviaUrl = json.getString("ImagenPreviaUrl");
        		item.Telefono = json.getString("Telefono");
        		item.PaginaWeb= json.getString("PaginaWeb");
        		item.ImagenPrincipalUrl = json.getString("ImagenPrincipalUrl");
        		item.PaisId = json.getInt("PaisId");
        		item.CiudadId = json.getInt("CiudadId");
        		item.EstadoId = json.getInt("EstadoId");
			}
    		catch (JSONException e) 
			{
				e.printStackTrace();
				item = null;
			}
    	}
    	
    	return item;
    }
}
