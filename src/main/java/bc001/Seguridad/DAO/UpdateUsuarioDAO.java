/*
 * Updates one user row identified by UsuarioId, setting only the fields present in the criteria.
 * Values are encoded as on insert so the retrieve path can read them back.
 */
package bc001.Seguridad.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Seguridad.BO.Usuario;

import java.io.IOException;

public class UpdateUsuarioDAO {

    private BC001Helper base;
    private String _className = UpdateUsuarioDAO.class.getName();

    public void Action(Usuario criteria, Context context){

        if(criteria==null)
            throw new NullPointerException( _className + ": criteria no puede ser nulo");
        if(context==null)
            throw new NullPointerException( _className + ": context no puede ser nulo");
        if(criteria.UsuarioId==null)
            throw new NullPointerException( _className + ": UsuarioId no puede ser nulo");

        String qry = "Update Usuario ";

        // Password has no blank check, unlike NombreUsuario below, so an empty string is still
        // passed on.
        if(criteria.Password!=null)
            qry = QueryFactory.BuildUpdateQuery(qry,"Password",criteria.Password);
        if(criteria.EstaConectado!=null)
            qry = QueryFactory.BuildUpdateQuery(qry,"EstaConectado", criteria.EstaConectado?1:0);
        if(criteria.FechaNacimiento!=null)
            qry = QueryFactory.BuildUpdateQuery(qry,"FechaNacimiento",criteria.FechaNacimiento.getTime());
        if(criteria.Sexo!=null)
            qry = QueryFactory.BuildUpdateQuery(qry,"Sexo",criteria.Sexo.ordinal());
        if(criteria.NombreUsuario!=null && criteria.NombreUsuario.replace(" ","").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry,"NombreUsuario",criteria.NombreUsuario);

        // The id condition is appended after all assignments, e.g. " WHERE UsuarioId = 7",
        // limiting the update to that row.
        qry += " WHERE UsuarioId = " + criteria.UsuarioId;

        try
        {
            base = new BC001Helper(context);
            base.executeSql(qry);
        }
        catch (IOException ex)
        {
            // Only IOException is caught; other exceptions propagate to the caller.
            if (base != null) base.close();
            ex.printStackTrace();
        }
    }
}
