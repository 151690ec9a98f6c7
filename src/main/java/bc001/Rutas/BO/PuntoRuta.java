/*
 * One coordinate point of a route: its id, its latitude and longitude, and the RutaId that ties it
 * to a Ruta.
 */
package bc001.Rutas.BO;

public class PuntoRuta {
    public Integer PuntoId;
    public Double Latitud;
    public Double Longitud;
    public Integer RutaId;

    public PuntoRuta(Integer puntoId, Double latitud, Double longitud, Integer rutaId) {
        PuntoId = puntoId;
        Latitud = latitud;
        Longitud = longitud;
        RutaId = rutaId;
    }

    public PuntoRuta() {
    }

}
