/*
 * Robolectric tests of the app as a whole. Every activity in the manifest must start without
 * finishing itself. The login screen must accept the stored user's password, flag that user
 * connected and open MainMap. It must refuse a wrong or empty password, each with its own toast
 * and without starting anything. GPSTracker must report a last known GPS fix, and must say no
 * location is available when both providers are off.
 */
package bc001.Ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import bc001.Seguridad.BO.Usuario;
import bc001.Seguridad.Services.EncryptHash;
import bc001.Seguridad.Services.UsuarioCtrl;
import bc001.Ui.Mapa.GPSTracker;
import bc001.Ui.Mapa.MainMap;

import com.buscun.bc001.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Context contexto = RuntimeEnvironment.getApplication();

	@Test
	public void abreCadaActividadDelManifiesto() throws Exception {
		ActivityInfo[] actividades = contexto.getPackageManager()
				.getPackageInfo(contexto.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		// The manifest is expected to declare exactly 14 activities, so adding or removing one
		// changes this count.
		assertEquals(14, actividades.length);
		for (ActivityInfo info : actividades) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(info.name);
			// setup() runs create, start and resume; an activity that finishes itself during these
			// steps fails the test with its class name as the message.
			Activity actividad = Robolectric.buildActivity(clase).setup().get();
			assertFalse(info.name, actividad.isFinishing());
		}
	}

	/**
	 * Stores user ana with the hex SHA-1 of "secreta" as Password, opens the login activity, fills
	 * both fields and taps Entrar. It returns the activity so the caller can inspect the activity
	 * it started and the toast it showed.
	 */
	private Activity entra(String nombre, String password) throws Exception {
		Usuario usuario = new Usuario();
		usuario.UsuarioId = 7;
		usuario.NombreUsuario = "ana";
		usuario.EstaConectado = false;
		usuario.FechaNacimiento = new java.util.Date(0);
		usuario.Sexo = bc001.Comun.BO.ESexo.Mujer;
		usuario.Password = EncryptHash.GetHexString(EncryptHash.GetHashSHA1("secreta"));
		new UsuarioCtrl().Insert(usuario, contexto);
		Activity login = Robolectric.buildActivity(activityMainLogin.class).setup().get();
		((EditText) login.findViewById(R.id.etUsuario)).setText(nombre);
		((EditText) login.findViewById(R.id.etPassword)).setText(password);
		login.findViewById(R.id.btnEntrar).performClick();
		return login;
	}

	@Test
	public void entraConElUsuarioGuardadoYQuedaConectado() throws Exception {
		Intent siguiente = shadowOf(entra("ana", "secreta")).getNextStartedActivity();
		assertEquals(MainMap.class.getName(), siguiente.getComponent().getClassName());
		// Only one user exists, so the first row retrieved is ana, and the login must have saved
		// her as connected.
		assertTrue(new UsuarioCtrl().Retrieve(new Usuario(), contexto).get(0).EstaConectado);
	}

	@Test
	public void rechazaContrasenaIncorrectaYCampoVacio() throws Exception {
		// A wrong password yields a hash that matches no stored Password, so no activity starts.
		assertNull(shadowOf(entra("ana", "otra")).getNextStartedActivity());
		assertEquals("Usuario o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
		// An empty password is refused before any hashing or lookup, with a different toast.
		assertNull(shadowOf(entra("ana", "")).getNextStartedActivity());
		assertEquals("Escribe el usuario y la contraseña", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gpsDaLaPosicionYAvisaSinProveedor() {
		LocationManager lm = (LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE);
		Location fijo = new Location(LocationManager.GPS_PROVIDER);
		fijo.setLatitude(20.97);
		fijo.setLongitude(-89.62);
		// Only GPS is enabled and it has a fix, so the tracker's coordinates must be that fix's.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fijo);
		GPSTracker gps = new GPSTracker(contexto);
		assertTrue(gps.canGetLocation());
		assertEquals(20.97, gps.getLatitude(), 1e-9);
		assertEquals(-89.62, gps.getLongitude(), 1e-9);
		// With both providers off, canGetLocation must be false for a tracker created afterwards.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		assertFalse(new GPSTracker(contexto).canGetLocation());
	}
}
