/*
 * Deletes the Promocion row whose PromocionId matches the criteria, after checking that criteria,
 * context and id are present. A failure while opening the helper or running the delete is printed,
 * and Action returns normally.
 */
package bc001.Lugares.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Lugares.BO.Promocion;

public class DeletePromocionDAO {

    private BC001Helper base;
    private String _className = DeletePromocionDAO.class.getName();

    public void Action(Promocion criteria, Context context) {

        if (criteria == null) throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null) throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.PromocionId == null) throw new NullPointerException(_className + ": PromocionId no puede ser nulo");

        try {

            base = new BC001Helper(context);
            // With PromocionId 12, the text reads Delete From Promocion Where  PromocionId = 12.
            String qry = "Delete From Promocion Where  PromocionId = " + criteria.PromocionId;
            base.executeSql(qry);

        } catch (Exception e) {
            if (base!=null) base.close();
            e.printStackTrace();
        }

    }
}
