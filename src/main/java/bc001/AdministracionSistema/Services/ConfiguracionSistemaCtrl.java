/*
 * Routes retrieve, insert, update and delete requests for ConfiguracionSistema records to one DAO
 * class per operation. Each method builds a new DAO, passes the criteria object and Android
 * Context straight through, and keeps no state between calls, so the calls may come in any order.
 */
package bc001.AdministracionSistema.Services;

import android.content.Context;

import bc001.AdministracionSistema.BO.ConfiguracionSistema;
import bc001.AdministracionSistema.DAO.DeleteConfiguracionSistemaDAO;
import bc001.AdministracionSistema.DAO.InsertConfiguracionSistemaDAO;
import bc001.AdministracionSistema.DAO.RetrieveConfiguracionSistemaDAO;
import bc001.AdministracionSistema.DAO.UpdateConfiguracionSistemaDAO;

import java.util.ArrayList;

public class ConfiguracionSistemaCtrl {
    public ConfiguracionSistemaCtrl(){}
    /**
     * Returns the list from RetrieveConfiguracionSistemaDAO.Action unchanged, with no filtering or
     * copying here.
     */
    public ArrayList<ConfiguracionSistema> Retrieve(ConfiguracionSistema criteria, Context context){
        RetrieveConfiguracionSistemaDAO dao = new RetrieveConfiguracionSistemaDAO();
        ArrayList<ConfiguracionSistema> result = dao.Action(criteria,context);
        return result;
    }
    /**
     * Insert, Update and Delete return nothing, so their outcome shows only through what their
     * DAOs do.
     */
    public void Insert(ConfiguracionSistema criteria,Context context){
        InsertConfiguracionSistemaDAO dao = new InsertConfiguracionSistemaDAO();
        dao.Action(criteria,context);
    }
    public void Update(ConfiguracionSistema criteria,Context context){
        UpdateConfiguracionSistemaDAO dao = new UpdateConfiguracionSistemaDAO();
        dao.Action(criteria,context);
    }
    public void Delete(ConfiguracionSistema criteria,Context context){
        DeleteConfiguracionSistemaDAO dao = new DeleteConfiguracionSistemaDAO();
        dao.Action(criteria,context);
    }
}
