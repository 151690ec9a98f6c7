/*
 * Controller for route distances: Retrieve, Insert, Update and Delete pass a RutasDistancia and
 * the context to a new DAO on each call. MapJsonToObject returns a Ruta rather than a
 * RutasDistancia, reading the same keys as RutaCtrl.MapJsonToObject.
 */
package bc001.Rutas.Servicios;

import android.content.Context;

import bc001.Rutas.BO.Ruta;
import bc001.Rutas.BO.RutasDistancia;
import bc001.Rutas.DAO.DeleteRutaDistanciaDAO;
import bc001.Rutas.DAO.InsertaRutaDistanciaDAO;
import bc001.Rutas.DAO.RetrieveRutaDistanciaDAO;
import bc001.Rutas.DAO.UpdateRutaDistanciaDAO;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RutasDistanciaCtrl {

	/**
	 * Returns the list the DAO builds from the given object, unchanged.
	 */
	public ArrayList<RutasDistancia> Retrieve(RutasDistancia _RutasDistancia,Context contexto){
		
		RetrieveRutaDistanciaDAO _RetrieveRutaDistanciaDAO = new RetrieveRutaDistanciaDAO();
		ArrayList<RutasDistancia> _RutasDistancias = _RetrieveRutaDistanciaDAO.Action(_RutasDistancia, contexto);		
		return _RutasDistancias;
	}	
	      
	public void Insert(RutasDistancia _RutasDistancia,Context contexto){
		
		InsertaRutaDistanciaDAO _InsertaRutaDistanciaDAO = new InsertaRutaDistanciaDAO();
		_InsertaRutaDistanciaDAO.Action(_RutasDistancia,contexto);			
	}

	public void Update(RutasDistancia _RutasDistancia,Context contexto){
		
		UpdateRutaDistanciaDAO _UpdateRutaDistanciaDAO = new UpdateRutaDistanciaDAO();
		_UpdateRutaDistanciaDAO.Action(_RutasDistancia,contexto);			
	}

	public void Delete(RutasDistancia _RutasDistancia,Context contexto){
		
		DeleteRutaDistanciaDAO _DeleteRutaDistanciaDAO = new DeleteRutaDistanciaDAO();
		_DeleteRutaDistanciaDAO.Action(_RutasDistancia,contexto);			
	}
        
    /**
     * Reads RutaId, NombreRuta, ColorRuta, EstaAutorizada, PaisId, EstadoPaisId and CiudadId. Any
     * missing or mistyped key makes it log the JSONException and return null.
     */
    public Ruta MapJsonToObject(JSONObject json){
    	
    	Ruta ruta=null;
    	try{
    		ruta=new Ruta();
    		ruta.RutaId = json.getInt("RutaId");
    		ruta.Nombre = json.getString("NombreRuta");
    		ruta.ColorRuta = json.getString("ColorRuta");
    		// getBoolean accepts boolean values and also the strings true or false in any letter
    		// case.
    		ruta.EstaAutorizada = json.getBoolean("EstaAutorizada");
    		ruta.PaisId = json.getInt("PaisId");
    		ruta.EstadoId = json.getInt("EstadoPaisId");
    		ruta.CiudadId = json.getInt("CiudadId");
    	}catch (JSONException e) {
    		e.printStackTrace();
        	ruta=null;
    	}
    	return ruta;
		    	
    }    
}
