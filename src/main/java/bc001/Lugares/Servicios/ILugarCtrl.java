/*
 * Contract shared by the per-type place controllers that LugarCtrlFactory hands out, so callers
 * can work with any ALugar through one set of calls.
 */
package bc001.Lugares.Servicios;

import android.content.Context;

import bc001.Lugares.BO.ALugar;

import java.util.ArrayList;

import org.json.JSONObject;

public interface ILugarCtrl
{
    public ArrayList<ALugar> Retrieve(ALugar criteria,Context context);
	
    /**
     * Unlike Retrieve, this also fills each result's related objects.
     */
    public ArrayList<ALugar> RetrieveComplete(ALugar criteria,Context context);
    
    public void Insert(ALugar criteria,Context context);    
	
    public void Update(ALugar criteria,Context context);
    
    public void Delete(ALugar criteria,Context context);
    
    public ALugar MapJsonToObject(JSONObject json);
}
