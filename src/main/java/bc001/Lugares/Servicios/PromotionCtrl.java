/*
 * Service layer for promotions. The CRUD methods each create a new Promocion DAO and pass the
 * criteria and Android context through unchanged. MapJsonToObject builds a Promocion from JSON.
 */
package bc001.Lugares.Servicios;

import android.content.Context;

import bc001.Lugares.BO.Promocion;
import bc001.Lugares.DAO.DeletePromocionDAO;
import bc001.Lugares.DAO.InsertPromocionDAO;
import bc001.Lugares.DAO.RetrievePromocionDAO;
import bc001.Lugares.DAO.UpdatePromocionDAO;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionCtrl
{
    /**
     * Filters by whatever fields the criteria sets. LugarRecomendadoCtrl sets only LugarId to
     * collect a place's promotions, and keeps the whole returned list.
     */
    public ArrayList<Promocion> Retrieve(Promocion criteria,Context context)
    {
    	ArrayList<Promocion> result;
    	RetrievePromocionDAO dao = new RetrievePromocionDAO();
    	
    	result = dao.Action(criteria, context);
    	
    	return result;
    }
    
    public void Insert(Promocion criteria,Context context)
    {
    	InsertPromocionDAO dao = new InsertPromocionDAO();
    	
    	dao.Action(criteria, context);
    }
    
    public void Update(Promocion criteria,Context context)
    {
    	UpdatePromocionDAO dao = new UpdatePromocionDAO();
    	
    	dao.Action(criteria, context);
    }
    
    public void Delete(Promocion criteria,Context context)
    {
    	DeletePromocionDAO dao = new DeletePromocionDAO();
    	
    	dao.Action(criteria, context);
    }

    /**
     * Reads only four fields. A null json returns null, and a missing or mistyped key is caught so
     * that null is returned instead of a partly filled object.
     */
    public Promocion MapJsonToObject(JSONObject json)
    {
    	Promocion item = null;
    	
    	if(json != null)
    	{
    		try
    		{
    			item = new Promocion();
    			
    			item.PromocionId = json.getInt("PromocionId");
    			item.Descripcion = json.getString("Descripcion");
    			// Both dates are read as long milliseconds since the epoch, the same form that
    			// UpdatePromocionDAO writes through getTime().
    			item.VigenciaFechaInicial = new Date(json.getLong("VigenciaFechaInicial"));
    			item.VigenciaFechaFinal = new Date(json.getLong("VigenciaFechaFinal"));    			
    		}
    		catch(JSONException e)
    		{
    			e.printStackTrace();
    			item = null;
    		}
    	}    	
    	
    	return item;
    }
}
