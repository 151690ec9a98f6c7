/*
 * Deletes the Categoria row whose CategoriaId matches the criteria, after checking that criteria,
 * context and id are present. A failure while opening the helper or running the delete is printed,
 * and Action returns normally.
 */
package bc001.Lugares.DAO;

import android.content.Context;

import bc001.Databases.BC001Helper;
import bc001.Lugares.BO.Categoria;

public class DeleteCategoriaDAO {

    private BC001Helper base;
    private String _className = DeleteCategoriaDAO.class.getName();

    public void Action(Categoria criteria, Context context) {

        if (criteria == null) throw new NullPointerException(_className + ": criteria no puede ser nulo");
        if (context == null) throw new NullPointerException(_className + ": context no puede ser nulo");
        if (criteria.CategoriaId == null) throw new NullPointerException(_className + ": CategoriaId no puede ser nulo");

        try {

            base = new BC001Helper(context);
            // The id is an Integer, so the text reads, for example, Delete From Categoria Where
            // CategoriaId = 7.
            String qry = "Delete From Categoria Where  CategoriaId = " + criteria.CategoriaId;
            base.executeSql(qry);

        } catch (Exception e) {
            if (base!=null) base.close();
            e.printStackTrace();
        }

    }
}
