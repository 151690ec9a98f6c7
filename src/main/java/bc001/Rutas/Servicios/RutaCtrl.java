/*
 * Controller for routes that also assembles a full route graph. Retrieve and the write methods
 * delegate to new DAOs. RetrieveComplete starts from Retrieve and, for each route, loads its
 * transport means with its company, its points, and its city, state and country through the other
 * controllers. MapJsonToObject turns one JSON route object into a Ruta with only its scalar fields
 * and ids.
 */
package bc001.Rutas.Servicios;

import android.content.Context;

import bc001.Comun.BO.Ciudad;
import bc001.Comun.BO.Estado;
import bc001.Comun.BO.Pais;
import bc001.Comun.Services.CiudadCtrl;
import bc001.Comun.Services.EstadoCtrl;
import bc001.Comun.Services.PaisCtrl;
import bc001.Rutas.BO.MedioTransporte;
import bc001.Rutas.BO.PuntoRuta;
import bc001.Rutas.BO.Ruta;
import bc001.Rutas.BO.UbicacionRuta;
import bc001.Rutas.DAO.DeleteRutaDAO;
import bc001.Rutas.DAO.InsertaRutaDAO;
import bc001.Rutas.DAO.RetrieveRutaDAO;
import bc001.Rutas.DAO.UpdateRutaDAO;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RutaCtrl {

	public ArrayList<Ruta> Retrieve(Ruta _Ruta,Context contexto){
		
		RetrieveRutaDAO _RetrieveRutaDAO = new RetrieveRutaDAO();
		ArrayList<Ruta> _Rutas = _RetrieveRutaDAO.Action(_Ruta,contexto);		
		return _Rutas;
	}	
	
	/**
	 * Each nested lookup uses a fresh filter object with one id copied from the route. A route
	 * therefore costs at least six DAO calls: transport means, its company, points, city, country
	 * and state.
	 */
	public ArrayList<Ruta> RetrieveComplete(Ruta _Ruta,Context contexto){
		
		CiudadCtrl  _CiudadCtrl = new CiudadCtrl();
		EstadoCtrl  _EstadoCtrl = new EstadoCtrl();
		PaisCtrl  _PaisCtrl = new PaisCtrl();
		
		MedioTransporteCtrl  _MedioTransporteCtrl = new MedioTransporteCtrl();
		PuntoRutaCtrl _PuntoRutaCtrl = new PuntoRutaCtrl();
		
		ArrayList<Ruta> _Rutas = Retrieve(_Ruta, contexto);
		
		for (Ruta ruta : _Rutas) {
			//para ciudad estado y pais
			Ciudad _Ciudad = new Ciudad();
			_Ciudad.CiudadId = ruta.CiudadId;
	
			Estado _Estado = new Estado();
			_Estado.EstadoId = ruta.EstadoId;
			
			Pais _Pais = new Pais();
			_Pais.PaisId = ruta.PaisId;	
			
			MedioTransporte _MedioTransporte = new MedioTransporte();
			_MedioTransporte.RutaId = ruta.RutaId;
			
			PuntoRuta _PuntoRuta = new PuntoRuta();
			_PuntoRuta.RutaId = ruta.RutaId;	
			
			// Each get(0) assumes a matching row exists. An empty result throws
			// IndexOutOfBoundsException and aborts the whole call, and when several rows match
			// only the first is used.
			ruta.MedioTransporte = _MedioTransporteCtrl.RetrieveComplete(_MedioTransporte, contexto).get(0);
			// Points are kept as the full list, unlike the single-object lookups around them.
			ruta.PuntosRuta = _PuntoRutaCtrl.Retrieve(_PuntoRuta, contexto);
			
			ruta.Ubicacion = new UbicacionRuta();
			ruta.Ubicacion.Ciudad = _CiudadCtrl.Retrieve(_Ciudad, contexto).get(0);
			ruta.Ubicacion.Pais = _PaisCtrl.Retrieve(_Pais, contexto).get(0);
			ruta.Ubicacion.Estado = _EstadoCtrl.Retrieve(_Estado, contexto).get(0);
			
		}
		
		return _Rutas;
	}

        
	public void Insert(Ruta _Ruta,Context contexto){
		
		InsertaRutaDAO _InsertaRutaDAO = new InsertaRutaDAO();
		_InsertaRutaDAO.Action(_Ruta,contexto);			
	}

	public void Update(Ruta _Ruta,Context contexto){
		
		UpdateRutaDAO _UpdateRutaDAO = new UpdateRutaDAO();
		_UpdateRutaDAO.Action(_Ruta,contexto);			
	}

	public void Delete(Ruta _Ruta,Context contexto){
		
		DeleteRutaDAO _DeleteRutaDAO = new DeleteRutaDAO();
		_DeleteRutaDAO.Action(_Ruta,contexto);			
	}
        
    /**
     * Maps NombreRuta to Nombre and EstadoPaisId to EstadoId, and leaves MedioTransporte and
     * PuntosRuta unset. A missing key or wrong type makes it log and return null.
     */
    public Ruta MapJsonToObject(JSONObject json){
    	
    	Ruta ruta=null;
    	try{
    		ruta=new Ruta();
    		ruta.RutaId = json.getInt("RutaId");
    		ruta.Nombre = json.getString("NombreRuta");
    		ruta.ColorRuta = json.getString("ColorRuta");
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
