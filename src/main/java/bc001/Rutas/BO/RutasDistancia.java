/*
 * Records the distance between a point on a base route and a point on a compared route, with its
 * own id and an active flag. Values live in public boxed fields. The constructor and the int and
 * double accessors box and unbox them. The Integer and Double setter overloads store whatever they
 * get, null included.
 */
package bc001.Rutas.BO;

public class RutasDistancia {
    public Integer RutasDistanciaID;
    public Integer RutaIDBase;
    public Integer RutaIDComparada;
    public Integer PuntoIDRutaBase;
    public Integer PuntoIDRutaComparada;
    public Double distancia;
    public Boolean EstaActiva;

    /**
     * Takes primitive ints, so after this constructor every id field is non-null; distancia and
     * estaActiva can still be null.
     */
    public RutasDistancia(int rutasDistanciaID, int rutaIDBase, int rutaIDComparada, int puntoIDRutaBase, int puntoIDRutaComparada, Double distancia, Boolean estaActiva) {
        RutasDistanciaID = rutasDistanciaID;
        RutaIDBase = rutaIDBase;
        RutaIDComparada = rutaIDComparada;
        PuntoIDRutaBase = puntoIDRutaBase;
        PuntoIDRutaComparada = puntoIDRutaComparada;
        this.distancia = distancia;
        EstaActiva = estaActiva;
    }

    public RutasDistancia() { }

    /**
     * The int getters unbox their Integer field, so calling one on an object built with the empty
     * constructor, before that field is set, throws NullPointerException.
     */
    public int getRutasDistanciaID() {
        return RutasDistanciaID;
    }

    public void setRutasDistanciaID(int rutasDistanciaID) {
        RutasDistanciaID = rutasDistanciaID;
    }

    public int getRutaIDBase() {
        return RutaIDBase;
    }

    public void setRutaIDBase(int rutaIDBase) {
        RutaIDBase = rutaIDBase;
    }

    public int getRutaIDComparada() {
        return RutaIDComparada;
    }

    public void setRutaIDComparada(int rutaIDComparada) {
        RutaIDComparada = rutaIDComparada;
    }

    public int getPuntoIDRutaBase() {
        return PuntoIDRutaBase;
    }

    public void setPuntoIDRutaBase(int puntoIDRutaBase) {
        PuntoIDRutaBase = puntoIDRutaBase;
    }

    public int getPuntoIDRutaComparada() {
        return PuntoIDRutaComparada;
    }

    public void setPuntoIDRutaComparada(int puntoIDRutaComparada) {
        PuntoIDRutaComparada = puntoIDRutaComparada;
    }

    /**
     * Unboxes distancia the same way, so it needs a non-null value, e.g. one set by the
     * constructor or by setDistancia.
     */
    public double getDistancia() {
        return distancia;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }

    public Boolean getEstaActiva() {
        return EstaActiva;
    }

    public void setEstaActiva(Boolean estaActiva) {
        EstaActiva = estaActiva;
    }

    /**
     * Overload resolution picks this Integer version for Integer arguments and the int version for
     * int literals. Both store the same value when it is non-null, but only this one can store
     * null.
     */
    public void setRutasDistanciaID(Integer rutasDistanciaID) {
        RutasDistanciaID = rutasDistanciaID;
    }

    public void setRutaIDBase(Integer rutaIDBase) {
        RutaIDBase = rutaIDBase;
    }

    public void setRutaIDComparada(Integer rutaIDComparada) {
        RutaIDComparada = rutaIDComparada;
    }

    public void setPuntoIDRutaBase(Integer puntoIDRutaBase) {
        PuntoIDRutaBase = puntoIDRutaBase;
    }

    public void setPuntoIDRutaComparada(Integer puntoIDRutaComparada) {
        PuntoIDRutaComparada = puntoIDRutaComparada;
    }

    public void setDistancia(Double distancia) {
        this.distancia = distancia;
    }
}
