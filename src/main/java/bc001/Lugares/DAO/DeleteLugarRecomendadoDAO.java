/*
 * Deletes a recommended place from the Lugar table by LugarId once criteria, context and id are
 * present and the place type does not contradict the DAO. Any exception from opening the helper or
 * running the delete is printed, and Action returns normally.
 */
package bc001.Lugares.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Lugares.BO.ETipoLugar;
import bc001.Lugares.BO.LugarRecomendado;

public class DeleteLugarRecomendadoDAO {

    private BC001Helper base;
    private String _className = DeleteLugarRecomendadoDAO.class.getName();

    public void Action(LugarRecomendado criteria, Context context) {

        if (criteria == null) throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null) throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.LugarId == null) throw new NullPointerException(_className + ": LugarId no puede ser nulo");

        // A null TipoLugar skips this guard. Only a set value other than LugarRecomendo, such as
        // LugarTuristico, is rejected, and it is reported as a NullPointerException like the null
        // checks.
        if (criteria.TipoLugar!=null)
            if (criteria.TipoLugar!= ETipoLugar.LugarRecomendo)
                throw new NullPointerException(_className + ": criteria debe ser un lugar recomendado no puede ser nulo");

        try {

            base = new BC001Helper(context);
            // DeleteLugarTuristicoDAO deletes from this same Lugar table by the same id, so the
            // type guard is the only difference between them.
            String qry = "Delete From Lugar Where  LugarId = " + criteria.LugarId;
            base.executeSql(qry);

        } catch (Exception e) {
            if (base!=null) base.close();
            e.printStackTrace();
        }

    }
}
