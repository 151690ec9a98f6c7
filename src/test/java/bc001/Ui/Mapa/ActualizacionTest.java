/*
 * Robolectric tests of the update MainMap runs at start-up, served by ServidorTransporte over HTTP
 * from the rows in stubs/servidor/datos.txt. Before each test the server starts on a free port.
 * arrancaMapa writes its base URL into the URL_global preference, starts MainMap with AsyncTasks
 * on a real thread pool, waits for them, and drains the main looper. Tests then check row counts
 * per table, the last-update timestamps in ConfiguracionSistema row 1, and that exactly one
 * progress dialog was shown and closed. Cases cover a stopped server, a date the server rejects
 * and a body that is not JSON.
 */
package bc001.Ui.Mapa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import bc001.AdministracionSistema.BO.ConfiguracionSistema;
import bc001.AdministracionSistema.Services.ConfiguracionSistemaCtrl;
import bc001.Databases.BC001Helper;
import bc001.Lugares.BO.ALugar;
import bc001.Lugares.BO.ETipoLugar;
import bc001.Lugares.BO.LugarRecomendado;
import bc001.Lugares.BO.LugarTuristico;
import bc001.Lugares.Servicios.LugarCtrlFactory;
import bc001.Lugares.Servicios.LugarFactory;
import bc001.Lugares.Servicios.LugarTuristicoCtrl;

import com.buscun.bc001.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import servidor.ServidorTransporte;

/**
 * La actualizacion al arrancar MainMap, contra el sustituto del servicio (stubs/servidor) con sus
 * datos de stubs/servidor/datos.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class ActualizacionTest {

	/**
	 * The tables counted by cuentas, in the order they appear in its output string.
	 */
	private static final String[] TABLAS = {"Pais", "Estado", "Ciudad", "EmpresaTransporte", "Ruta",
			"PuntosRuta", "RutasDistancia", "Lugar"};

	private HttpServer servidor;
	private String url;

	@Before
	public void arrancaServidor() throws Exception {
		// Port 0 lets the system pick a free port, and the port actually bound is read back to
		// build the URL.
		servidor = ServidorTransporte.arranca("stubs/servidor/datos.txt", 0);
		url = "http://127.0.0.1:" + servidor.getAddress().getPort() + "/api/";
	}

	@After
	public void paraServidor() {
		servidor.stop(0);
	}

	@Test
	public void actualizaTodasLasTablasYGuardaLasFechas() throws Exception {
		MainMap mapa = arrancaMapa();
		// The row counts the data file should produce after one update.
		assertEquals("Pais=1 Estado=1 Ciudad=2 EmpresaTransporte=1 Ruta=3 PuntosRuta=9 RutasDistancia=1 Lugar=2 ",
				cuentas());
		// Each timestamp is kept as a string of milliseconds, copied from what the server reported
		// for that table.
		ConfiguracionSistema fechas = fechas();
		assertEquals("1431648000000", fechas.FechaMilisegundosUltimaActualizacionPaises);
		assertEquals("1431648000000", fechas.FechaMilisegundosUltimaActualizacionEstados);
		assertEquals("1431734400000", fechas.FechaMilisegundosUltimaActualizacionCiudades);
		assertEquals("1431648000000", fechas.FechaMilisegundosUltimaActualizacionEmpresasTransporte);
		assertEquals("1431820800000", fechas.FechaMilisegundosUltimaActualizacionRutas);
		assertEquals("1431820800000", fechas.FechaMilisegundosUltimaActualizacionPuntosRuta);
		assertEquals("1431734400000", fechas.FechaMilisegundosUltimaActualizacionLugares);
		// el cajon lista las rutas nuevas de la ciudad 1
		assertEquals(3, mapa.lvRutas.getAdapter().getCount());
		// Exactly one progress dialog was shown, and dialogosDeProgreso also asserts that it is no
		// longer showing.
		assertEquals(1, dialogosDeProgreso());
	}

	@Test
	public void primerArranqueCentraElMapaEnLaCiudadActual() throws Exception {
		MainMap mapa = arrancaMapa();
		GoogleMap mapaGoogle = ((SupportMapFragment) mapa.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		// After the first start the camera must sit on the coordinates of the current city.
		assertEquals(21.1619, mapaGoogle.getCameraPosition().target.latitude, 1e-9);
		assertEquals(-86.8515, mapaGoogle.getCameraPosition().target.longitude, 1e-9);
		// una ruta tocada en el cajon deja el mapa en la ciudad
		mapa.lvRutas.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(21.1619, mapaGoogle.getCameraPosition().target.latitude, 1e-9);
		assertEquals(-86.8515, mapaGoogle.getCameraPosition().target.longitude, 1e-9);
	}

	@Test
	public void segundoArranqueNoTraeNada() throws Exception {
		arrancaMapa();
		String despuesDelPrimero = cuentas();
		arrancaMapa();
		// A second start must not change any count, so the update adds no duplicate rows.
		assertEquals(despuesDelPrimero, cuentas());
	}

	@Test
	public void sinServidorElMapaAbreSinDialogo() throws Exception {
		// The server stops before start-up. The map must still open and close its progress dialog,
		// store no rows, and leave the routes timestamp at "0".
		servidor.stop(0);
		MainMap mapa = arrancaMapa();
		assertFalse(mapa.isFinishing());
		assertEquals(1, dialogosDeProgreso());
		assertEquals("Pais=0 Estado=0 Ciudad=0 EmpresaTransporte=0 Ruta=0 PuntosRuta=0 RutasDistancia=0 Lugar=0 ",
				cuentas());
		assertEquals("0", fechas().FechaMilisegundosUltimaActualizacionRutas);
	}

	@Test
	public void fechaConEspacioLlegaAlServidorEnLaRuta() throws Exception {
		ConfiguracionSistema fecha = new ConfiguracionSistema();
		fecha.ConfiguracionSistemaId = 1;
		// Only the countries timestamp holds this text; the other tables keep their starting value
		// and must still update.
		fecha.FechaMilisegundosUltimaActualizacionPaises = "15-05-2015 22-40-14";
		new ConfiguracionSistemaCtrl().Update(fecha, RuntimeEnvironment.getApplication());
		arrancaMapa();
		// el servidor la recibe entera y la rechaza (400); lo demas se actualiza
		assertEquals(1, dialogosDeProgreso());
		assertEquals("Pais=0 Estado=1 Ciudad=2 EmpresaTransporte=1 Ruta=3 PuntosRuta=9 RutasDistancia=1 Lugar=2 ",
				cuentas());
	}

	@Test
	public void cuerpoQueNoEsJsonNoTumbaElMapa() throws Exception {
		servidor.stop(0);
		// Replaces the data server with one that answers every path with 200 and an HTML body, so
		// the app receives text it cannot parse as JSON.
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", intercambio -> {
			byte[] pagina = "<html>Error</html>".getBytes();
			intercambio.sendResponseHeaders(200, pagina.length);
			intercambio.getResponseBody().write(pagina);
			intercambio.close();
		});
		servidor.start();
		url = "http://127.0.0.1:" + servidor.getAddress().getPort() + "/api/";
		assertFalse(arrancaMapa().isFinishing());
		assertEquals(1, dialogosDeProgreso());
		// When the body cannot be parsed, no timestamp is stored and the countries value stays
		// "0".
		assertEquals("0", fechas().FechaMilisegundosUltimaActualizacionPaises);
	}

	@Test
	public void cadaLugarPorSuControlador() throws Exception {
		MainMap mapa = arrancaMapa();
		// Each place type is read through its own controller and must come back as its own
		// subclass: place 1 as tourist, place 2 as recommended.
		ArrayList<ALugar> turisticos = LugarCtrlFactory.Create(ETipoLugar.LugarTuristico)
				.Retrieve(LugarFactory.Create(ETipoLugar.LugarTuristico), mapa);
		ArrayList<ALugar> recomendados = LugarCtrlFactory.Create(ETipoLugar.LugarRecomendo)
				.Retrieve(LugarFactory.Create(ETipoLugar.LugarRecomendo), mapa);
		assertEquals(1, turisticos.size());
		assertTrue(turisticos.get(0) instanceof LugarTuristico);
		assertEquals(Integer.valueOf(1), turisticos.get(0).LugarId);
		assertEquals(1, recomendados.size());
		assertTrue(recomendados.get(0) instanceof LugarRecomendado);
		assertEquals(Integer.valueOf(2), recomendados.get(0).LugarId);
		// la busqueda de lugares por nombre sigue con el controlador de lugares turisticos
		assertTrue(mapa.lugarCtrl instanceof LugarTuristicoCtrl);
	}

	// Arranca MainMap apuntando al servidor y espera a que terminen sus peticiones
	private MainMap arrancaMapa() throws Exception {
		// commit writes synchronously, so the URL is stored before MainMap reads it during setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("buscun", Context.MODE_PRIVATE).edit()
				.putString("URL_global", url).commit();
		ExecutorService hilos = Executors.newCachedThreadPool();
		// AsyncTasks started by MainMap run on this pool instead of Robolectric's paused executor,
		// so the HTTP calls really happen off the main thread.
		ShadowPausedAsyncTask.overrideExecutor(hilos);
		try {
			MainMap mapa = Robolectric.buildActivity(MainMap.class).setup().get();
			// shutdown lets the tasks already submitted finish; awaitTermination fails the test if
			// they take longer than 60 seconds.
			hilos.shutdown();
			assertTrue(hilos.awaitTermination(60, TimeUnit.SECONDS));
			// Results that the tasks posted back to the main looper run here, so the database and
			// views reflect the finished update.
			shadowOf(Looper.getMainLooper()).idle();
			return mapa;
		} finally {
			// Restores the default executor even when setup throws, so later tests do not inherit
			// this pool.
			ShadowPausedAsyncTask.reset();
		}
	}

	// Dialogos de progreso mostrados; ninguno puede quedar abierto
	private int dialogosDeProgreso() {
		int mostrados = 0;
		for (Dialog dialogo : ShadowDialog.getShownDialogs()) {
			if (dialogo instanceof ProgressDialog) {
				mostrados++;
				// A progress dialog that is still showing fails the test.
				assertFalse(dialogo.isShowing());
			}
		}
		return mostrados;
	}

	private String cuentas() {
		StringBuilder cuentas = new StringBuilder();
		for (String tabla : TABLAS) {
			// A fresh helper is opened per table and closed after its count, so no connection
			// stays open between tests.
			BC001Helper base = new BC001Helper(RuntimeEnvironment.getApplication());
			Cursor cursor = base.executeSqlCursor("SELECT COUNT(*) FROM " + tabla);
			cursor.moveToFirst();
			cuentas.append(tabla).append('=').append(cursor.getInt(0)).append(' ');
			cursor.close();
			base.close();
		}
		return cuentas.toString();
	}

	private ConfiguracionSistema fechas() {
		ConfiguracionSistema criterio = new ConfiguracionSistema();
		criterio.ConfiguracionSistemaId = 1;
		// Row 1 of ConfiguracionSistema holds every last-update timestamp.
		return new ConfiguracionSistemaCtrl().Retrieve(criterio, RuntimeEnvironment.getApplication()).get(0);
	}
}
