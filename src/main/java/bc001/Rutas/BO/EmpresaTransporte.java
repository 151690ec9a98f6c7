/*
 * Holds one transport company, its id and name, set through the two-argument constructor or
 * directly on the public fields.
 */
package bc001.Rutas.BO;

public class EmpresaTransporte {
    public Integer EmpresaTransporteId;
    public String NombreEmpresa;

    public EmpresaTransporte(Integer empresaTransporteId, String nombreEmpresa) {
        EmpresaTransporteId = empresaTransporteId;
        NombreEmpresa = nombreEmpresa;
    }

    public EmpresaTransporte() { }

}
