/*
 * Holds one state row, linked to its country by PaisId; neither constructor sets Ciudades, so it
 * stays null until assigned.
 */
package bc001.Comun.BO;

import java.util.ArrayList;

public class Estado {
    public Integer EstadoId;
    public String NombreEstado;
    public String ClaveEstado;
    public Integer PaisId;
    public ArrayList<Ciudad> Ciudades;
    public Estado(){}
    public Estado(Integer estadoId, String nombreEstado, String claveEstado, Integer paisId) {
        this.EstadoId = estadoId;
        this.NombreEstado = nombreEstado;
        this.ClaveEstado = claveEstado;
        PaisId = paisId;
    }
}
