/*
 * Plain data holder for a user row, used both as a stored record and as query criteria.
 */
package bc001.Seguridad.BO;

import bc001.Comun.BO.ESexo;

import java.util.Date;

public class Usuario {
    public Integer UsuarioId;
    public Boolean EstaConectado;
    public Date FechaNacimiento;
    public String Password;
    public ESexo Sexo;
    public String NombreUsuario;
}
