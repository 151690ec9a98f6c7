/*
 * Thin controller for transport companies. Each data method creates a fresh DAO and passes the
 * entity and Android context straight to its Action, and MapJsonToObject builds a company from one
 * JSON object of the service response.
 */
package bc001.Rutas.Servicios;

import android.content.Context;

import bc001.Rutas.BO.EmpresaTransporte;
import bc001.Rutas.DAO.DeleteEmpresaTransporteDAO;
import bc001.Rutas.DAO.InsertaEmpresaTransporteDAO;
import bc001.Rutas.DAO.RetrieveEmpresaTransporteDAO;
import bc001.Rutas.DAO.UpdateEmpresaTransporteDAO;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EmpresaTransporteCtrl {

	public ArrayList<EmpresaTransporte> Retrieve(EmpresaTransporte _EmpresaTransporte,Context contexto){
		
		RetrieveEmpresaTransporteDAO _RetrieveEmpresaTransporteDAO = new RetrieveEmpresaTransporteDAO();
		// Returns whatever list the DAO produces. MedioTransporteCtrl.RetrieveComplete passes an
		// object with only EmpresaTransporteId set and takes element 0.
		ArrayList<EmpresaTransporte> _EmpresaTransportes = _RetrieveEmpresaTransporteDAO.Action(_EmpresaTransporte,contexto);		
		return _EmpresaTransportes;
	}	

	public void Insert(EmpresaTransporte _EmpresaTransporte,Context contexto){
		
		InsertaEmpresaTransporteDAO _InsertaEmpresaTransporteDAO = new InsertaEmpresaTransporteDAO();
		_InsertaEmpresaTransporteDAO.Action(_EmpresaTransporte,contexto);			
	}

	public void Update(EmpresaTransporte _EmpresaTransporte,Context contexto){
		
		UpdateEmpresaTransporteDAO _UpdateEmpresaTransporteDAO = new UpdateEmpresaTransporteDAO();
		_UpdateEmpresaTransporteDAO.Action(_EmpresaTransporte,contexto);			
	}

	public void Delete(EmpresaTransporte _EmpresaTransporte,Context contexto){
		
		DeleteEmpresaTransporteDAO _DeleteEmpresaTransporteDAO = new DeleteEmpresaTransporteDAO();
		_DeleteEmpresaTransporteDAO.Action(_EmpresaTransporte,contexto);			
	}
        
    /**
     * Reads EmpresaTransporteId and NombreEmpresa. If either key is missing or cannot be coerced,
     * the JSONException is logged and null is returned instead of a half-filled object, so callers
     * must check for null.
     */
    public EmpresaTransporte MapJsonToObject(JSONObject json){
    	
		EmpresaTransporte empresaTransporte=null;
		try{
			empresaTransporte=new EmpresaTransporte();
					// getInt also accepts numeric strings, so an EmpresaTransporteId of "7" gives
					// 7.
					empresaTransporte.EmpresaTransporteId = json.getInt("EmpresaTransporteId");
					empresaTransporte.NombreEmpresa = json.getString("NombreEmpresa");
		}catch (JSONException e) {
			e.printStackTrace();
			empresaTransporte=null;
		}		
		return empresaTransporte;    	
    }
}
