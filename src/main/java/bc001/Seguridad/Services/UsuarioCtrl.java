/*
 * Service facade that maps Retrieve, Insert, Update and Delete to the matching DAO, creating a
 * fresh DAO per call and passing criteria and context on unchanged.
 */
package bc001.Seguridad.Services;

import android.content.Context;

import bc001.Seguridad.BO.Usuario;
import bc001.Seguridad.DAO.DeleteUsuarioDAO;
import bc001.Seguridad.DAO.InsertUsuarioDAO;
import bc001.Seguridad.DAO.RetrieveUsuarioDAO;
import bc001.Seguridad.DAO.UpdateUsuarioDAO;

import java.util.ArrayList;

public class UsuarioCtrl {

    public ArrayList<Usuario> Retrieve(Usuario criteria, Context context)
    {
        // Validation NullPointerExceptions thrown by a DAO are not caught here and reach the
        // caller.
        RetrieveUsuarioDAO dao = new RetrieveUsuarioDAO();
        ArrayList<Usuario> result = dao.Action(criteria, context);
        return result;
    }

    public void Insert(Usuario criteria, Context context){

        InsertUsuarioDAO dao = new InsertUsuarioDAO();
        dao.Action(criteria,context);
    }

    public void Update(Usuario criteria, Context context){

        UpdateUsuarioDAO dao = new UpdateUsuarioDAO();
        dao.Action(criteria, context);
    }

    public void Delete(Usuario criteria, Context context){

        DeleteUsuarioDAO dao = new DeleteUsuarioDAO();
        dao.Action(criteria,context);
    }
}
