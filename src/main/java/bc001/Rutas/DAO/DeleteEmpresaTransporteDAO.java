/*
 * Deletes one EmpresaTransporte row by id through BC001Helper.executeSql, after checking that the
 * criteria, the context and the id are present. A failed check throws NullPointerException to the
 * caller; database errors are caught and only printed.
 */
package bc001.Rutas.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Rutas.BO.EmpresaTransporte;

public class DeleteEmpresaTransporteDAO {
    /**
     * Replaced by a new helper on every Action call.
     */
    private BC001Helper base;

    private String _className = DeleteEmpresaTransporteDAO.class.getName();

    public void Action(EmpresaTransporte criteria, Context context){
        if (criteria == null) {
            throw new NullPointerException(_className + ": criteria no puede ser nulo");
        }

        if (context == null) {
            throw new NullPointerException(_className + ": context no puede ser nulo");
        }

        if (criteria.EmpresaTransporteId == null) {
            throw new NullPointerException(_className + ": EmpresaTransporteId no puede ser nulo");
        }

        try {
            base = new BC001Helper(context);


            // The id is an Integer, so it is appended as a plain decimal; e.g. 7 gives "...
            // EmpresaTransporteId = 7". The name is ignored.
            String qry = "Delete From EmpresaTransporte Where  " +
                    "EmpresaTransporteId = " + criteria.EmpresaTransporteId;



            base.executeSql(qry);
        }  catch (Exception e) {
            if(base != null)
                base.close();
            e.printStackTrace();
        }
    }
}
