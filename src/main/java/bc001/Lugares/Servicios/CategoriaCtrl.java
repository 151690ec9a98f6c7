/*
 * Thin service over the Categoria DAOs. Retrieve, Insert, Update and Delete each create a new DAO
 * and pass the criteria and Android context straight through, with no state kept between calls.
 * MapJsonToObject turns one JSON object into a Categoria.
 */
package bc001.Lugares.Servicios;

import android.content.Context;

import bc001.Lugares.BO.Categoria;
import bc001.Lugares.DAO.DeleteCategoriaDAO;
import bc001.Lugares.DAO.InsertCategoriaDAO;
import bc001.Lugares.DAO.RetrieveCategoriaDAO;
import bc001.Lugares.DAO.UpdateCategoriaDAO;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoriaCtrl
{
    public ArrayList<Categoria> Retrieve(Categoria criteria,Context context)
    {
    	ArrayList<Categoria> result;
    	RetrieveCategoriaDAO dao = new RetrieveCategoriaDAO();
    	
    	result = dao.Action(criteria, context);
    	
    	return result;
    }
    
    public void Insert(Categoria criteria,Context context)
    {
    	InsertCategoriaDAO dao = new InsertCategoriaDAO();
    	
    	dao.Action(criteria, context);
    }
    
    public void Update(Categoria criteria,Context context)
    {
    	UpdateCategoriaDAO dao = new UpdateCategoriaDAO();
    	
    	dao.Action(criteria, context);
    }
    
    public void Delete(Categoria criteria,Context context)
    {
    	DeleteCategoriaDAO dao = new DeleteCategoriaDAO();
    	
    	dao.Action(criteria, context);
    }
    
    /**
     * Returns null when json is null, or when either key is missing or not convertible; for
     * example, an object without "DescripcionCategoria" throws inside the try.
     */
    public Categoria MapJsonToObject(JSONObject json)
    {
    	Categoria item = null;
    	
    	if(json != null)
    	{
    		try
    		{
    			item = new Categoria();
    			
    			item.CategoriaId = json.getInt("CategoriaId");
    			item.DescripcionCategoria = json.getString("DescripcionCategoria");
    		}
    		catch(JSONException e)
    		{
    			e.printStackTrace();
    			// The Categoria was already created before the failing read, so it is discarded
    			// here and never returned half filled.
    			item = null;
    		}
    	}    	
    	
    	return item;
    }
}
