/*
 * Validates a fully populated user and inserts it as one row, building the statement column by
 * column with QueryFactory before opening the helper. Stored forms are chosen so the retrieve path
 * can rebuild them: booleans as 1 or 0, dates as epoch milliseconds and the sex enum as its
 * ordinal.
 */
package bc001.Seguridad.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Seguridad.BO.Usuario;

import java.io.IOException;

public class InsertUsuarioDAO {

    private BC001Helper base;
    private String _className = InsertUsuarioDAO.class.getName();

    public void Action(Usuario criteria, Context context){

        if(criteria==null)
            throw new NullPointerException( _className + ": criteria no puede ser nulo");
        if(context==null)
            throw new NullPointerException( _className + ": context no puede ser nulo");
        if(criteria.UsuarioId==null)
            throw new NullPointerException( _className + ": UsuarioId no puede ser nulo");
        if(criteria.FechaNacimiento==null)
            throw new NullPointerException( _className + ": FechaNacimiento no puede ser nulo");
        if(criteria.Password==null)
            throw new NullPointerException( _className + ": Password no puede ser nulo");
        if(criteria.Sexo==null)
            throw new NullPointerException( _className + ": Sexo no puede ser nulo");
        // A name made only of spaces counts as missing, e.g. "   " becomes an empty string once
        // spaces are removed and is rejected.
        if(criteria.NombreUsuario==null || criteria.NombreUsuario.replace(" ","").length() ==0)
            throw new NullPointerException( _className + ": NombreUsuario no puede ser nulo");

        String qry = "Insert into Usuario";
        qry = QueryFactory.BuildInsertQuery(qry,"UsuarioId",criteria.UsuarioId);
        qry = QueryFactory.BuildInsertQuery(qry,"NombreUsuario",criteria.NombreUsuario);
        // EstaConectado is not checked above, so it must be non-null here or the unboxing in the
        // ternary throws NullPointerException.
        qry = QueryFactory.BuildInsertQuery(qry,"EstaConectado", criteria.EstaConectado?1:0);
        qry = QueryFactory.BuildInsertQuery(qry,"FechaNacimiento",criteria.FechaNacimiento.getTime());
        qry = QueryFactory.BuildInsertQuery(qry,"Password",criteria.Password);
        // Storing the ordinal ties rows to the declaration order of ESexo; reordering its
        // constants changes what existing rows mean when read back.
        qry = QueryFactory.BuildInsertQuery(qry,"Sexo",criteria.Sexo.ordinal());

        try
        {
            base = new BC001Helper(context);
            base.executeSql(qry);
        }
        catch (IOException ex)
        {
            // Only IOException is caught and printed; other runtime failures reach the caller.
            if (base != null) base.close();
            ex.printStackTrace();
        }
    }
}
