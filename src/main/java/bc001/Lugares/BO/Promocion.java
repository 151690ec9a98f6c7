/*
 * Promotion tied to a place by LugarId. The insert stores both validity dates as epoch
 * milliseconds.
 */
package bc001.Lugares.BO;

import java.util.Date;

public class Promocion {
    public Integer PromocionId;
    public String Descripcion;
    public Integer LugarId;
    public Date VigenciaFechaInicial;
    public Date VigenciaFechaFinal;
}
