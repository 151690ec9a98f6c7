/*
 * Place subtype with a category and a promotion limit.
 */
package bc001.Lugares.BO;

import java.util.ArrayList;

public class LugarRecomendado extends ALugar {
    public Integer MaximoNumeroPromociones;
    public ArrayList<Promocion> Promociones;
    public Categoria Categoria;
    /**
     * The insert writes this id; the Categoria object is not stored.
     */
    public Integer CategoriaId;
}
