/*
 * Controller for transport means. Retrieve, Insert, Update and Delete each delegate to a newly
 * created DAO. RetrieveComplete adds the owning company to each result through
 * EmpresaTransporteCtrl, and MapJsonToObject turns one JSON object into a MedioTransporte.
 */
package bc001.Rutas.Servicios;

import android.content.Context;

import bc001.Rutas.BO.ETipoMedioTransporte;
import bc001.Rutas.BO.EmpresaTransporte;
import bc001.Rutas.BO.MedioTransporte;
import bc001.Rutas.DAO.DeleteMedioTransporteDAO;
import bc001.Rutas.DAO.InsertaMedioTransporteDAO;
import bc001.Rutas.DAO.RetrieveMedioTransporteDAO;
import bc001.Rutas.DAO.UpdateMedioTransporteDAO;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MedioTransporteCtrl {

	public ArrayList<MedioTransporte> Retrieve(MedioTransporte _MedioTransporte,Context contexto){
		
		RetrieveMedioTransporteDAO _RetrieveMedioTransporteDAO = new RetrieveMedioTransporteDAO();
		ArrayList<MedioTransporte> _MedioTransportes = _RetrieveMedioTransporteDAO.Action(_MedioTransporte,contexto);		
		return _MedioTransportes;
	}	
	
	/**
	 * Loads the matching transport means, then runs one company lookup per element, so n results
	 * cost n+1 DAO calls. RutaCtrl.RetrieveComplete calls it with only RutaId set and takes
	 * element 0.
	 */
	public ArrayList<MedioTransporte> RetrieveComplete(MedioTransporte _MedioTransporte,Context contexto){
		
		EmpresaTransporteCtrl _EmpresaTransporteCtrl = new EmpresaTransporteCtrl();
		RetrieveMedioTransporteDAO _RetrieveMedioTransporteDAO = new RetrieveMedioTransporteDAO();		
		
		ArrayList<MedioTransporte> _MedioTransportes = _RetrieveMedioTransporteDAO.Action(_MedioTransporte,contexto);
		
		for (MedioTransporte medioTransporte : _MedioTransportes) {
			
			EmpresaTransporte _EmpresaTransporte = new EmpresaTransporte();
			_EmpresaTransporte.EmpresaTransporteId = medioTransporte.EmpresaTransporteId;
			// Requires the company to exist: an empty lookup makes get(0) throw
			// IndexOutOfBoundsException, and the whole call fails.
			medioTransporte.EmpresaTransporte = _EmpresaTransporteCtrl.Retrieve(_EmpresaTransporte, contexto).get(0);
		}
		
		return _MedioTransportes;
	}

	public void Insert(MedioTransporte _MedioTransporte,Context contexto){
		
		InsertaMedioTransporteDAO _InsertaMedioTransporteDAO = new InsertaMedioTransporteDAO();
		_InsertaMedioTransporteDAO.Action(_MedioTransporte,contexto);			
	}

	public void Update(MedioTransporte _MedioTransporte,Context contexto){
		
		UpdateMedioTransporteDAO _UpdateMedioTransporteDAO = new UpdateMedioTransporteDAO();
		_UpdateMedioTransporteDAO.Action(_MedioTransporte,contexto);			
	}

	public void Delete(MedioTransporte _MedioTransporte,Context contexto){
		
		DeleteMedioTransporteDAO _DeleteMedioTransporteDAO = new DeleteMedioTransporteDAO();
		_DeleteMedioTransporteDAO.Action(_MedioTransporte,contexto);			
	}
        
    /**
     * Fills only MedioTransporteId and TipoMedioTransporte, and returns null after logging when a
     * key is missing.
     */
    public MedioTransporte MapJsonToObject(JSONObject json){
    	
    	MedioTransporte medioTransporte=null;
		try{
				medioTransporte=new MedioTransporte();
				medioTransporte.MedioTransporteId = json.getInt("MedioTransporteId");
				// The number is used as the enum ordinal, so 0 maps to the first declared
				// ETipoMedioTransporte constant. A value outside 0 to values().length-1 throws
				// ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
				medioTransporte.TipoMedioTransporte =  ETipoMedioTransporte.values()[json.getInt("TipoMedioTransporte")];
				
		}catch (JSONException e) {
			e.printStackTrace();
	    	medioTransporte=null;
		}		
		return medioTransporte;    	
    }
}
