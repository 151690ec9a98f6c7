/*
 * Category record. PathImagenCategoria is stored in column ImagenCategoriaUrl.
 */
package bc001.Lugares.BO;

public class Categoria {
    public Integer CategoriaId;
    public String DescripcionCategoria;
    public String ImagenCategoria;
    public String PathImagenCategoria;
}
