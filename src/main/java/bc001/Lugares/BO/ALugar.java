/*
 * Abstract base for the two place types, holding their shared name, description, contact,
 * coordinate and location fields. The insert DAOs write the PaisId, EstadoId and CiudadId fields,
 * not the Pais, Estado and Ciudad objects.
 */
package bc001.Lugares.BO;

import bc001.Comun.BO.Ciudad;
import bc001.Comun.BO.Estado;
import bc001.Comun.BO.Pais;

public abstract class ALugar {
    public Integer LugarId;
    public Double Latitud;
    public Double Longitud;
    public Estado Estado;
    public Ciudad Ciudad;
    public String DescripcionLugar;
    public String Nombre;
    public String ImagenPreviaUrl;
    public String ImagenPrincipalUrl;
    public String Telefono;
    public String PaginaWeb;
    /**
     * Stored in the database by ordinal position.
     */
    public ETipoLugar TipoLugar;
    public Pais Pais;
    public Integer PaisId;
    public Integer EstadoId;
    public Integer CiudadId;
}
