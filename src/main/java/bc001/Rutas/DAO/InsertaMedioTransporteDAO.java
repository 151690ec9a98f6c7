/*
 * Inserts one MedioTransporte row. It requires its id, type, company id and route id, then chains
 * four QueryFactory.BuildInsertQuery calls to build the statement and runs it with a new
 * BC001Helper. Null inputs throw NullPointerException up front. An IOException from execution is
 * caught, the helper closed and the trace printed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Databases.QueryFactory;
import bc001.Rutas.BO.MedioTransporte;

import java.io.IOException;

public class InsertaMedioTransporteDAO {
    private BC001Helper base;

    private String _className = InsertaMedioTransporteDAO.class.getName();

    public void Action(MedioTransporte criteria, Context context){
        if (criteria == null) {
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        }

        if (context == null) {
            throw new NullPointerException(_className + ": context no puede ser nulo");
        }

        if (criteria.MedioTransporteId == null) {
            throw new NullPointerException(_className + ": MedioTransporteId no puede ser nulo");
        }

        if (criteria.TipoMedioTransporte == null) {
            throw new NullPointerException(_className + ": TipoMedioTransporte no puede ser nulo");
        }

        // Only the company id is required and written; the EmpresaTransporte object field is
        // neither checked nor stored.
        if (criteria.EmpresaTransporteId == null) {
            throw new NullPointerException(_className + ": EmpresaTransporteId no puede ser nulo");
        }

        if (criteria.RutaId == null) {
            throw new NullPointerException(_className + ": RutaId no puede ser nulo");
        }

        String qry = "Insert into MedioTransporte";

        qry = QueryFactory.BuildInsertQuery(qry, "MedioTransporteId",criteria.MedioTransporteId);
        qry = QueryFactory.BuildInsertQuery(qry, "EmpresaTransporteId", criteria.EmpresaTransporteId);
        // Stores the enum's ordinal, so reordering or inserting constants in ETipoMedioTransporte
        // changes the codes written for new rows.
        qry = QueryFactory.BuildInsertQuery(qry, "TipoMedioTransporte", criteria.TipoMedioTransporte.ordinal());//camion = 0, combi = 1
        qry = QueryFactory.BuildInsertQuery(qry, "RutaId", criteria.RutaId);

        try {
            base = new BC001Helper(context);
            base.executeSql(qry);
        }  catch (IOException e) {
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
