/*
 * Controller for route points: the four data methods each hand the entity and context to a new
 * DAO, and MapJsonToObject builds a point from one JSON object.
 */
package bc001.Rutas.Servicios;

import android.content.Context;

import bc001.Rutas.BO.PuntoRuta;
import bc001.Rutas.DAO.DeletePuntoRutaDAO;
import bc001.Rutas.DAO.InsertaPuntoRutaDAO;
import bc001.Rutas.DAO.RetrievePuntoRutaDAO;
import bc001.Rutas.DAO.UpdatePuntoRutaDAO;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PuntoRutaCtrl {

	public ArrayList<PuntoRuta> Retrieve(PuntoRuta _PuntoRuta,Context contexto){
		
		RetrievePuntoRutaDAO _RetrievePuntoRutaDAO = new RetrievePuntoRutaDAO();
		ArrayList<PuntoRuta> _PuntoRutas = _RetrievePuntoRutaDAO.Action(_PuntoRuta,contexto);		
		return _PuntoRutas;
	}	

	public void Insert(PuntoRuta _PuntoRuta,Context contexto){
		
		InsertaPuntoRutaDAO _InsertaPuntoRutaDAO = new InsertaPuntoRutaDAO();
		_InsertaPuntoRutaDAO.Action(_PuntoRuta,contexto);			
	}

	public void Update(PuntoRuta _PuntoRuta,Context contexto){
		
		UpdatePuntoRutaDAO _UpdatePuntoRutaDAO = new UpdatePuntoRutaDAO();
		_UpdatePuntoRutaDAO.Action(_PuntoRuta,contexto);			
	}

	public void Delete(PuntoRuta _PuntoRuta,Context contexto){
		
		DeletePuntoRutaDAO _DeletePuntoRutaDAO = new DeletePuntoRutaDAO();
		_DeletePuntoRutaDAO.Action(_PuntoRuta,contexto);			
	}
        
    /**
     * Sets only the id and coordinates, not RutaId, and returns null after logging when a key is
     * missing or not numeric.
     */
    public PuntoRuta MapJsonToObject(JSONObject json){
    	
		PuntoRuta puntoRuta=null;
		try{
			puntoRuta=new PuntoRuta();					
					// The JSON key PuntoRutaId is stored in the field PuntoId.
					puntoRuta.PuntoId = json.getInt("PuntoRutaId");
					// getDouble also coerces integers and numeric strings, so a Longitud of 2 or
					// "2.5" is accepted.
					puntoRuta.Longitud = json.getDouble("Longitud");
					puntoRuta.Latitud = json.getDouble("Latitud");
		}catch (JSONException e) {
			e.printStackTrace();
			puntoRuta=null;
		}		
		return puntoRuta;    	
    }	
}
