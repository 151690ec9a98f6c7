/*
 * Plain data holder for one ConfiguracionSistema row, read and written by the four DAO classes in
 * this package. It holds an integer key, a route-update flag and ten string fields. The update and
 * retrieve DAOs treat a null field as "not given" and skip that column.
 */
package bc001.AdministracionSistema.BO;

public class ConfiguracionSistema
{
	public Integer 	ConfiguracionSistemaId;
	/**
	 * A Boolean object, not a primitive, so null can mean "not set"; the insert and update DAOs
	 * store it as 1 or 0.
	 */
	public Boolean 	HayActualizacionesRutasDisponibles;
	
	public String 	FechaMilisegundosUltimaActualizacionRutas;
	public String 	FechaMilisegundosUltimaActualizacionPuntosRuta;
	
	public String 	FechaMilisegundosUltimaActualizacionEmpresasTransporte;
	public String 	FechaMilisegundosUltimaActualizacionMediosTransporte;
	public String 	FechaMilisegundosUltimaActualizacionLugares;
	public String 	FechaMilisegundosUltimaActualizacionPromociones;

	public String 	FechaMilisegundosUltimaActualizacionCategorias;
	public String 	FechaMilisegundosUltimaActualizacionPaises;
	public String 	FechaMilisegundosUltimaActualizacionEstados;
	public String 	FechaMilisegundosUltimaActualizacionCiudades; 
}
