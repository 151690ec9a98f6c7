/*
 * ILugarCtrl for LugarTuristico places. The CRUD calls cast the ALugar they receive to
 * LugarTuristico and hand it to a new DAO for each call, so a criteria of another subclass raises
 * ClassCastException. RetrieveComplete runs Retrieve, then attaches each place's city, state and
 * country.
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
import bc001.Lugares.BO.LugarTuristico;
import bc001.Lugares.DAO.DeleteLugarTuristicoDAO;
import bc001.Lugares.DAO.InsertLugarTuristicoDAO;
import bc001.Lugares.DAO.RetrieveLugarTuristicoDAO;
import bc001.Lugares.DAO.UpdateLugarTuristicoDAO;

import java.util.ArrayList;

import org.json.JSONObject;

public class LugarTuristicoCtrl implements ILugarCtrl
{
	public ArrayList<ALugar> Retrieve(ALugar criteria,Context context)
	{
		ArrayList<LugarTuristico> result;
		RetrieveLugarTuristicoDAO dao = new RetrieveLugarTuristicoDAO();
    	
    	result = dao.Action((LugarTuristico)criteria, context);
    	
    	// The results are copied into a list typed as ALugar, because ArrayList<LugarTuristico> is
    	// not assignable to the interface's return type.
    	ArrayList<ALugar> lugares = new ArrayList<ALugar>();
		lugares.addAll(result);

    	return lugares;
	}
	
	public void Insert(ALugar criteria,Context context)
    {
		InsertLugarTuristicoDAO dao = new InsertLugarTuristicoDAO();    	
    	dao.Action((LugarTuristico)criteria, context);
    }
    
	public void Update(ALugar criteria,Context context)
    {
		UpdateLugarTuristicoDAO dao = new UpdateLugarTuristicoDAO();    	
    	dao.Action((LugarTuristico)criteria, context);
    }
    
	public void Delete(ALugar criteria,Context context)
    {
    	DeleteLugarTuristicoDAO dao = new DeleteLugarTuristicoDAO();    	
    	dao.Action((LugarTuristico)criteria, context);
    }
	
	@Override
    public ArrayList<ALugar> RetrieveComplete(ALugar criteria,Context context)
    {
    	CiudadCtrl ciudadCtrl = new CiudadCtrl();
    	EstadoCtrl estadoCtrl = new EstadoCtrl();
    	PaisCtrl paisCtrl = new PaisCtrl();
    	
    	ArrayList<ALugar> result = this.Retrieve(criteria,context);
    	
    	// Only the location is filled here, with three lookups for each place; there is no
    	// category or promotion step as in the recomendado controller.
    	for(ALugar item : result)
    	{
    		Ciudad c = new Ciudad();
    		c.CiudadId = item.CiudadId;
    		
    		Estado e = new Estado();
    		e.EstadoId = item.EstadoId;
    		
    		Pais p = new Pais();
    		p.PaisId = item.PaisId;
    		
    		// The first match of each lookup is used. An empty result makes get(0) throw
    		// IndexOutOfBoundsException.
    		item.Ciudad = ciudadCtrl.Retrieve(c,context).get(0);
    		item.Estado = estadoCtrl.Retrieve(e,context).get(0);
    		item.Pais = paisCtrl.Retrieve(p,context).get(0);
    	}
    	
    	return result;
    }
	
	@Override
	public ALugar MapJsonToObject(JSONObject json)
	{
		return null;
	}
}
