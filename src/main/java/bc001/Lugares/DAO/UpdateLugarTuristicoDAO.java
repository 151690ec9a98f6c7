/*
 * Updates one Lugar row, chosen by LugarId, from the fields set on a LugarTuristico. Non-null
 * numbers and the enum, plus strings that are not blank, go to QueryFactory.BuildUpdateQuery one
 * column at a time. The WHERE clause is then appended and the statement runs through a new
 * BC001Helper's executeSql. Unlike the recommended-place update, it has no CategoriaId or
 * MaximoNumeroPromociones step.
 */
package bc001.Lugares.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Lugares.BO.LugarTuristico;

import java.io.IOException;

public class UpdateLugarTuristicoDAO {
    private String _className = UpdateLugarTuristicoDAO.class.getName();

    private BC001Helper base;

    public void Action(LugarTuristico criteria, Context context) {
        if (criteria == null)
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null)
            throw new NullPointerException(_className + ": context no puede ser nulo");

        // Required because it is the only value used to choose the row to update.
        if (criteria.LugarId == null)
            throw new NullPointerException(_className + ": LugarId no puede ser nulo");

        // Each step below passes the current string, a column name and the value to
        // BuildUpdateQuery and keeps the returned string, in this fixed order.
        String qry = "Update Lugar ";

        if (criteria.Latitud != null)
            qry = QueryFactory.BuildUpdateQuery(qry, "Latitud", criteria.Latitud);

        if (criteria.Longitud != null)
            qry = QueryFactory.BuildUpdateQuery(qry, "Longitud", criteria.Longitud);

        if (criteria.PaisId != null)
            qry = QueryFactory.BuildUpdateQuery(qry, "PaisId", criteria.PaisId);

        if (criteria.EstadoId != null)
            qry = QueryFactory.BuildUpdateQuery(qry, "EstadoId", criteria.EstadoId);

        if (criteria.CiudadId != null)
            qry = QueryFactory.BuildUpdateQuery(qry, "CiudadId", criteria.CiudadId);

        // Written as the ordinal, matching how the retrieve DAOs read it back with
        // ETipoLugar.values().
        if (criteria.TipoLugar != null)
            qry = QueryFactory.BuildUpdateQuery(qry, "TipoLugar", criteria.TipoLugar.ordinal());

        // Empty and spaces-only strings are skipped, so an unset text field leaves the stored
        // column unchanged.
        if (criteria.Nombre != null && criteria.Nombre.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "Nombre", criteria.Nombre);

        // The DescripcionLugar field maps to the DescripcionPreliminarLugar column.
        if (criteria.DescripcionLugar != null && criteria.DescripcionLugar.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "DescripcionPreliminarLugar", criteria.DescripcionLugar);

        if (criteria.ImagenPreviaUrl != null && criteria.ImagenPreviaUrl.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "ImagenPreviaUrl",criteria.ImagenPreviaUrl);

        if (criteria.Telefono != null && criteria.Telefono.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "Telefono", criteria.Telefono);

        if (criteria.PaginaWeb != null && criteria.PaginaWeb.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "PaginaWeb", criteria.PaginaWeb);

        if (criteria.ImagenPrincipalUrl != null && criteria.ImagenPrincipalUrl.replace(" ", "").length() > 0)
            qry = QueryFactory.BuildUpdateQuery(qry, "ImagenPrincipalUrl", criteria.ImagenPrincipalUrl);

        // Appended last so the clause ends the statement, for example " WHERE LugarId = 5".
        qry=qry + " WHERE LugarId = " + criteria.LugarId;

        // The helper is created per call; only IOException is caught, and it is printed after the
        // helper is closed.
        try
        {
            base = new BC001Helper(context);
            base.executeSql(qry);
        }
        catch (IOException ex)
        {
            if (base != null)
                base.close();
            ex.printStackTrace();
        }
    }
}
