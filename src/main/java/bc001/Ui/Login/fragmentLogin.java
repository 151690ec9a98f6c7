/*
 * Login form: a tap on Entrar reads the typed name and password and refuses an empty field with a
 * toast. Otherwise it hashes the password with EncryptHash, which writes the SHA-1 bytes as
 * lowercase hex, and compares the hash with the Password of each user that UsuarioCtrl.Retrieve
 * returns for a criterion carrying that name. The first match is flagged connected, saved with
 * UsuarioCtrl.Update, and the map activity is started. No match, or a missing SHA-1 provider, ends
 * in the wrong-credentials toast.
 */
package bc001.Ui.Login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import bc001.Seguridad.BO.Usuario;
import bc001.Seguridad.Services.EncryptHash;
import bc001.Seguridad.Services.UsuarioCtrl;
import bc001.Ui.Mapa.MainMap;

import com.buscun.bc001.R;

/**
 * Formulario de entrada: el usuario se busca con UsuarioCtrl y su Password se compara con el hash
 * hexadecimal SHA-1 de la contrasena escrita; si coincide queda conectado y se abre el mapa.
 */
public class fragmentLogin extends Fragment {

	public static String TAG_FRAGMENT_LOGIN = "fragmentLogin";

	/**
	 * Set in onCreateView and read by entrar, so entrar only works once the view has been
	 * inflated.
	 */
	EditText etUsuario, etPassword;

	public fragmentLogin() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vista = inflater.inflate(R.layout.fragment_login, container, false);
		etUsuario = (EditText) vista.findViewById(R.id.etUsuario);
		etPassword = (EditText) vista.findViewById(R.id.etPassword);
		Button btnEntrar = (Button) vista.findViewById(R.id.btnEntrar);
		btnEntrar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				entrar();
			}
		});
		return vista;
	}

	private void entrar() {
		String nombre = etUsuario.getText().toString();
		String password = etPassword.getText().toString();
		if (nombre.equals("") || password.equals("")) {
			Toast.makeText(getActivity(), "Escribe el usuario y la contraseña", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			String hash = EncryptHash.GetHexString(EncryptHash.GetHashSHA1(password));
			UsuarioCtrl ctrl = new UsuarioCtrl();
			Usuario criterio = new Usuario();
			criterio.NombreUsuario = nombre;
			for (Usuario usuario : ctrl.Retrieve(criterio, getActivity())) {
				// The name is checked again for exact equality, so only a stored name equal to the
				// typed one logs in, whatever rows Retrieve returns; the hash match ignores case,
				// so stored hex in either case passes.
				if (nombre.equals(usuario.NombreUsuario) && hash.equalsIgnoreCase(usuario.Password)) {
					usuario.EstaConectado = true;
					ctrl.Update(usuario, getActivity());
					startActivity(new Intent(getActivity(), MainMap.class));
					return;
				}
			}
		} catch (java.security.NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		Toast.makeText(getActivity(), "Usuario o contraseña incorrectos", Toast.LENGTH_SHORT).show();
	}
}
