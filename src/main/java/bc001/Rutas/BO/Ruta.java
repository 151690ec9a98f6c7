/*
 * Holds a route's id, name, colour, authorization flag and country, state and city ids, plus
 * linked transport, location and point-list objects. The seven-argument constructor fills only the
 * scalar fields, so MedioTransporte, Ubicacion and PuntosRuta stay null until they are assigned.
 */
package bc001.Rutas.BO;

import java.util.ArrayList;

public class Ruta{
    public Integer RutaId;
    public String Nombre;
    public String ColorRuta;
    public MedioTransporte MedioTransporte;
    public UbicacionRuta Ubicacion;
    public Boolean EstaAutorizada;
    public Integer PaisId;
    public Integer EstadoId;
    public Integer CiudadId;
    public ArrayList<PuntoRuta> PuntosRuta;


    public Ruta(Integer rutaId, String nombre, String colorRuta, Boolean estaAutorizada,Integer paisId,Integer estadoId, Integer ciudadId) {
        RutaId = rutaId;
        Nombre = nombre;
        ColorRuta = colorRuta;
        EstaAutorizada = estaAutorizada;
        PaisId = paisId;
        EstadoId = estadoId;
        CiudadId = ciudadId;
    }

    public Ruta() {   }

    /**
     * Converting a route to text gives its Nombre, so any list that prints Ruta objects shows the
     * name, or null if the name is unset.
     */
    @Override
    public String toString() { return Nombre; }

    public Integer getRutaId() {
        return RutaId;
    }

    public void setRutaId(Integer rutaId) {
        RutaId = rutaId;
    }
}
