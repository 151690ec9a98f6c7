/*
 * Holds one country row; neither constructor sets Estados, so it stays null until assigned.
 */
package bc001.Comun.BO;

import java.util.ArrayList;

public class Pais {
    public Integer PaisId;
    public String NombrePais;
    public String ClavePais;
    public ArrayList<Estado> Estados;
    public Pais(){}
    public Pais(Integer paisId, String nombrePais, String clavePais) {
        this.PaisId = paisId;
        this.NombrePais = nombrePais;
        this.ClavePais = clavePais;
    }
}
