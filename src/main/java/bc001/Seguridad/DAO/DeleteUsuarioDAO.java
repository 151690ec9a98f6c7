/*
 * Deletes one user row by its id through a database helper created from the given Android context.
 */
package bc001.Seguridad.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Seguridad.BO.Usuario;

public class DeleteUsuarioDAO {

    private BC001Helper base;
    private String _className = DeleteUsuarioDAO.class.getName();

    public void Action(Usuario criteria, Context context){

        if(criteria==null)
            throw new NullPointerException( _className + ": criteria no puede ser nulo");
        if(context==null)
            throw new NullPointerException( _className + ": context no puede ser nulo");
        if(criteria.UsuarioId==null)
            throw new NullPointerException( _className + ": UsuarioId no puede ser nulo");

        try
        {
            base = new BC001Helper(context);
            // For UsuarioId 7 this yields "Delete From Usuario Where  UsuarioId = 7", so only rows
            // with that id are removed and other criteria fields are ignored.
            String qry = "Delete From Usuario Where  UsuarioId = " + criteria.UsuarioId;

            base.executeSql(qry);
        }
        catch (Exception ex)
        {
            // Any exception from opening or running the statement is printed and swallowed, so
            // callers see no failure.
            if (base != null) base.close();
            ex.printStackTrace();
        }

    }
}
