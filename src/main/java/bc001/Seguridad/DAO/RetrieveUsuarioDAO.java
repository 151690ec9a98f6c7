/*
 * Builds a SELECT on the Usuario table from whichever criteria fields are set, runs it through the
 * database helper and maps each cursor row back into a Usuario. An empty criteria object adds no
 * filters. Decoding mirrors the insert path: 1 or 0 to a boolean, milliseconds to a Date and an
 * ordinal index into ESexo.
 */
package bc001.Seguridad.DAO;

import android.content.Context;
import android.database.Cursor;

import bc001.Comun.BO.ESexo;
import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Seguridad.BO.Usuario;

import java.util.ArrayList;
import java.util.Date;

public class RetrieveUsuarioDAO {

    private BC001Helper dbHelper;
    private String _className = RetrieveUsuarioDAO.class.getName();

    public ArrayList<Usuario> Action(Usuario criteria, Context context){

        if(criteria==null)
            throw new NullPointerException( _className + ": criteria no puede ser nulo");
        if(context==null)
            throw new NullPointerException( _className + ": context no puede ser nulo");

        String qry = "Select * from Usuario ";

        // Each non-null field adds one filter through QueryFactory; null fields are left out of
        // the query.
        if(criteria.UsuarioId!=null)
            qry = QueryFactory.BuildQuery(qry,"UsuarioId",criteria.UsuarioId);
        if(criteria.EstaConectado!=null)
            qry = QueryFactory.BuildQuery(qry,"EstaConectado",criteria.EstaConectado);
        if(criteria.FechaNacimiento!=null)
            qry = QueryFactory.BuildQuery(qry,"FechaNacimiento",criteria.FechaNacimiento);
        if(criteria.Password!=null)
            qry = QueryFactory.BuildQuery(qry,"Password",criteria.Password);
        if(criteria.Sexo!=null)
            qry = QueryFactory.BuildQuery(qry,"Sexo",criteria.Sexo);
        // Blank names are skipped as filters, using the same spaces-only test that the insert path
        // rejects.
        if(criteria.NombreUsuario!=null && criteria.NombreUsuario.replace(" ","").length() > 0)
            qry = QueryFactory.BuildQuery(qry,"NombreUsuario",criteria.NombreUsuario);

        ArrayList<Usuario> result = new ArrayList<Usuario>();

        try
        {
            dbHelper = new BC001Helper(context);
            Cursor cursor = dbHelper.executeSqlCursor(qry);

            // The do-while reads the row at the current position before calling moveToNext, so the
            // first row is read right after moveToFirst.
            cursor.moveToFirst();

            do
            {
                Usuario item = new Usuario();

                item.UsuarioId = cursor.getInt(cursor.getColumnIndex("UsuarioId"));
                // EstaConectado is stored as 1/0
                item.EstaConectado = cursor.getInt(cursor.getColumnIndex("EstaConectado")) != 0;
                item.FechaNacimiento = new Date(cursor.getLong(cursor.getColumnIndex("FechaNacimiento")));
                item.Password = cursor.getString(cursor.getColumnIndex("Password"));
                item.NombreUsuario = cursor.getString(cursor.getColumnIndex("NombreUsuario"));
                // The stored ordinal indexes ESexo.values(); a value outside its range throws and
                // ends the reading.
                item.Sexo = ESexo.values()[cursor.getInt(cursor.getColumnIndex("Sexo"))];

                result.add(item);

            } while (cursor.moveToNext());

            dbHelper.close();
        }
        catch (Exception ex)
        {
            // Any failure stops the loop and the method returns the rows collected so far,
            // possibly none.
            if (dbHelper != null) dbHelper.close();
            ex.printStackTrace();
        }

        return result;
    }
}
