/*
 * Holds one city row as public fields: id, name, code, owning EstadoId and coordinates, which the
 * city DAOs read and write directly.
 */
package bc001.Comun.BO;

public class Ciudad {
    public Integer CiudadId;
    public String NombreCiudad;
    public String ClaveCiudad;
    public Integer EstadoId;
    public double longitud;
    public double latitud;
    public Ciudad(){}
    /**
     * Takes latitude before longitude, the reverse of the field declaration order.
     */
    public Ciudad(Integer ciudadId, String nombreCiudad, String claveCiudad, Integer estadoId,double lati,double longi) {
        this.CiudadId = ciudadId;
        NombreCiudad = nombreCiudad;
        ClaveCiudad = claveCiudad;
        EstadoId = estadoId;
        this.longitud = longi;
        this.latitud = lati;
    }
}
