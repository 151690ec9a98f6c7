/*
 * Links a company id and a route id to one ETipoMedioTransporte value; all fields are public and
 * set directly.
 */
package bc001.Rutas.BO;

public class MedioTransporte {
    public Integer MedioTransporteId;
    public Integer EmpresaTransporteId;
    public EmpresaTransporte EmpresaTransporte;
    public Integer RutaId;
    public ETipoMedioTransporte TipoMedioTransporte;
}
