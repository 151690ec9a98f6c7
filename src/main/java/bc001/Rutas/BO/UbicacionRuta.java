/*
 * Groups the country, state and city objects that place a route.
 */
package bc001.Rutas.BO;

import bc001.Comun.BO.Ciudad;
import bc001.Comun.BO.Estado;
import bc001.Comun.BO.Pais;

public class UbicacionRuta {
    public Pais Pais;
    public Estado Estado;
    public Ciudad Ciudad;
}
