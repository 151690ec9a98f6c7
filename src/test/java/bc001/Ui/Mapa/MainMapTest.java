/*
 * Robolectric tests that drive MainMap the way a user would, over fixed data. The @Before method
 * inserts two cities and four routes, three in city 1 and Playa in city 2, plus route points, one
 * route-distance row, a tourist place and a recommended place. It also sets a last known GPS fix
 * next to Merida and makes AsyncTasks run inline. Each test opens the activity with abre, then
 * acts through helpers that click a view, pick a list row, or tap the map and press a dialog
 * button, each draining the main looper. Assertions read list counts, the map camera, polylines,
 * markers by icon resource, dialogs and toasts.
 */
package bc001.Ui.Mapa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import bc001.Comun.BO.Ciudad;
import bc001.Comun.Services.CiudadCtrl;
import bc001.Lugares.BO.ALugar;
import bc001.Lugares.BO.ETipoLugar;
import bc001.Lugares.BO.LugarRecomendado;
import bc001.Lugares.BO.LugarTuristico;
import bc001.Lugares.Servicios.LugarCtrlFactory;
import bc001.Lugares.Servicios.LugarFactory;
import bc001.Rutas.BO.PuntoRuta;
import bc001.Rutas.BO.Ruta;
import bc001.Rutas.BO.RutasDistancia;
import bc001.Rutas.Servicios.PuntoRutaCtrl;
import bc001.Rutas.Servicios.RutaCtrl;
import bc001.Rutas.Servicios.RutasDistanciaCtrl;

import com.buscun.bc001.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Los trabajos de la pantalla del mapa, manejados como un usuario desde el arranque de MainMap. */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {

	private final Context contexto = RuntimeEnvironment.getApplication();
	private MainMap m;
	private GoogleMap mapa;

	@Before
	public void datos() {
		new CiudadCtrl().Insert(new Ciudad(1, "Merida", "MID", 1, 20.97, -89.62), contexto);
		new CiudadCtrl().Insert(new Ciudad(2, "Cancun", "CUN", 1, 21.16, -86.85), contexto);
		String[] nombres = {"Centro", "Norte", "Playa", "Sur"};
		for (int i = 0; i < 4; i++)
			new RutaCtrl().Insert(new Ruta(i + 1, nombres[i], "azul", true, 1, 1, i == 2 ? 2 : 1), contexto);
		// Each row is latitude, longitude and route id. Route 1 has three points along -89.620,
		// route 2 has two at -89.600, and routes 3 and 4 have one each.
		double[][] puntos = {{20.970, -89.620, 1}, {20.972, -89.620, 1}, {20.975, -89.620, 1},
				{21.000, -89.600, 2}, {21.003, -89.600, 2}, {20.900, -89.700, 4}, {21.16, -86.85, 3}};
		for (int i = 0; i < puntos.length; i++)
			new PuntoRutaCtrl().Insert(new PuntoRuta(i + 1, puntos[i][0], puntos[i][1], (int) puntos[i][2]), contexto);
		new RutasDistanciaCtrl().Insert(new RutasDistancia(1, 1, 2, 3, 4, 10.0, true), contexto);
		lugar(ETipoLugar.LugarTuristico, 1, "Catedral", 20.9702);
		lugar(ETipoLugar.LugarRecomendo, 2, "Cafe Aleman", 20.98);
		// The starting fix is about 11 m from route 1's first point, which makes it the route near
		// "my location".
		Location aqui = new Location(LocationManager.GPS_PROVIDER);
		aqui.setLatitude(20.9701);
		aqui.setLongitude(-89.6201);
		shadowOf((LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, aqui);
		// AsyncTasks run synchronously on the calling thread, so every background load finishes
		// inside the call that triggered it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void limpia() {
		// Restores the default executor so the inline one does not leak into other test classes.
		ShadowPausedAsyncTask.reset();
	}

	/**
	 * Inserts a place through the factory and controller for its type, at longitude -89.62 in city
	 * 1, filling the fields specific to each subclass.
	 */
	private void lugar(ETipoLugar tipo, int id, String nombre, double latitud) {
		ALugar lugar = LugarFactory.Create(tipo);
		lugar.LugarId = id;
		lugar.Nombre = nombre;
		lugar.DescripcionLugar = nombre;
		lugar.Latitud = latitud;
		lugar.Longitud = -89.62;
		lugar.PaisId = lugar.EstadoId = lugar.CiudadId = 1;
		if (lugar instanceof LugarTuristico) ((LugarTuristico) lugar).DescripcionLugarTuristico = nombre;
		else { ((LugarRecomendado) lugar).CategoriaId = 1; ((LugarRecomendado) lugar).MaximoNumeroPromociones = 1; }
		LugarCtrlFactory.Create(tipo).Insert(lugar, contexto);
	}

	private void abre() {
		m = Robolectric.buildActivity(MainMap.class).setup().get();
		mapa = ((SupportMapFragment) m.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T vista(int id) {
		View v = m.findViewById(id);
		// The origin/destination panel's views are looked up in m.viewOrigenDestino whenever the
		// activity's own view tree does not contain them.
		return (T) (v != null ? v : m.viewOrigenDestino.findViewById(id));
	}

	private void toca(int id) {
		vista(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void eligeFila(ListView lista, int fila) {
		lista.performItemClick(null, fila, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Un toque en el mapa y el boton elegido del dialogo que abre. */
	private void tocaMapa(double latitud, double longitud, int boton) {
		// Invokes the listener registered on the map directly, because Robolectric delivers no
		// real touch to a map.
		mapa.getOnMapClickListener().onMapClick(new LatLng(latitud, longitud));
		ShadowDialog.getLatestDialog().findViewById(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int marcadores(int icono) {
		int n = 0;
		for (Marker marcador : mapa.getMarkers())
			if (marcador.getIcon().getResourceId() == icono) n++;
		return n;
	}

	private String texto(int id) {
		return ((TextView) vista(id)).getText().toString();
	}

	@Test
	public void abreConLasRutasDeLaCiudadYElMapaEnElla() {
		abre();
		// Only the three routes of city 1, the starting city, are listed.
		assertEquals(3, ((ListView) vista(R.id.lvrutas)).getCount());
		// The camera and centroMapa start on city 1's stored coordinates.
		assertEquals(20.97, mapa.getCameraPosition().target.latitude, 1e-9);
		assertEquals(-89.62, mapa.getCameraPosition().target.longitude, 1e-9);
		assertEquals(20.97, m.centroMapa.latitude, 1e-9);
		assertTrue(new RutaCtrl().Retrieve(new Ruta(), contexto).get(0).EstaAutorizada);
		// The stored route flags must still read true after the activity's start-up.
		assertTrue(new RutasDistanciaCtrl().Retrieve(new RutasDistancia(), contexto).get(0).EstaActiva);
	}

	/** La animacion del cajon avanza solo al dibujar: se avanza el reloj y se calcula cada paso. */
	private static void asienta(DrawerLayout cajon) {
		// 60 steps of 20 ms advance the clock by 1.2 seconds, with computeScroll run after each
		// step.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			cajon.computeScroll();
		}
	}

	@Test
	public void filtraLasRutasPintaUnaYAbreYCierraElCajon() {
		abre();
		((EditText) vista(R.id.etBusquedaRutas)).setText("Nor");
		ListView rutas = vista(R.id.lvrutas);
		// Typing "Nor" keeps only Norte, route 2.
		assertEquals(1, rutas.getCount());
		eligeFila(rutas, 0);
		assertEquals("Norte", texto(R.id.tvRutasCercanas));
		// Route 2 has two points, so its polyline has two.
		assertEquals(2, mapa.getPolylines().get(0).getPoints().size());
		// Showing a route sets the interPrimer preference to false.
		assertFalse(m.getSharedPreferences("buscun", 0).getBoolean("interPrimer", true));
		DrawerLayout cajon = vista(R.id.drawer_layout);
		// The home item toggles the drawer, opening it on the first press and closing it on the
		// second.
		m.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		asienta(cajon);
		assertTrue(cajon.isDrawerOpen(GravityCompat.START));
		m.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		asienta(cajon);
		assertFalse(cajon.isDrawerOpen(GravityCompat.START));
	}

	@Test
	public void cambiaDeCiudad() {
		abre();
		toca(R.id.btnSettings);
		// Row 1 is Cancun. Picking it moves the camera, stores city 2 in the ciudad preference,
		// and leaves only Playa in the routes list.
		eligeFila((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvCiudades), 1);
		assertEquals(21.16, mapa.getCameraPosition().target.latitude, 1e-9);
		assertEquals(2, m.getSharedPreferences("buscun", 0).getInt("ciudad", 1));
		assertEquals(1, ((ListView) vista(R.id.lvrutas)).getCount());
	}

	@Test
	public void rutasCercanasAMiUbicacionAlCentroYAUnPuntoDentroDe350m() {
		abre();
		Location movido = new Location(LocationManager.GPS_PROVIDER);
		movido.setLatitude(20.9731);
		movido.setLongitude(-89.6201);
		shadowOf((LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, movido);
		ListView cercanas = vista(R.id.lvrutasCercanas);
		toca(R.id.btnLocation);
		// The moved fix is 0.0019° of latitude (about 210 m) from route 1's last point, so only
		// route 1 is near.
		assertEquals(1, cercanas.getCount());
		assertEquals(20.9731, mapa.getCameraPosition().target.latitude, 1e-9);
		eligeFila(cercanas, 0);
		// Route 1 has three points.
		assertEquals(3, mapa.getPolylines().get(0).getPoints().size());
		toca(R.id.tvubicacion);
		assertEquals(1, cercanas.getCount());
		assertEquals(1, marcadores(R.drawable.marker_buscun));
		// The tapped point is 0.003° (about 334 m) south of route 1's first point, inside 350 m,
		// and is marked with the routes icon.
		tocaMapa(20.9670, -89.62, R.id.DialogBtnRutas);
		assertEquals(1, cercanas.getCount());
		assertEquals(1, marcadores(R.drawable.routes1));
		// At 0.004° (about 445 m) no route is within 350 m, so the list empties and the text shows
		// nohayRutas.
		tocaMapa(20.9660, -89.62, R.id.DialogBtnRutas);
		assertEquals(0, cercanas.getCount());
		assertEquals(m.getString(R.string.nohayRutas), texto(R.id.tvRutasCercanas));
	}

	@Test
	public void fijaOrigenYDestinoPorLugarToqueYMiUbicacion() {
		abre();
		toca(R.id.btnBusqueda);
		// btnBusqueda adds the origin/destination panel as the only child of llTop, and btnCancel
		// removes it again.
		assertEquals(1, ((android.view.ViewGroup) vista(R.id.llTop)).getChildCount());
		EditText origen = vista(R.id.etOrigen);
		origen.requestFocus();
		// With focus in the origin field, typing "Cate" shows the place suggestions, and Catedral
		// is the first row.
		origen.setText("Cate");
		ListView lugares = vista(R.id.lvLugareRecomendados);
		assertEquals(View.VISIBLE, lugares.getVisibility());
		eligeFila(lugares, 0);
		assertEquals("Catedral", texto(R.id.etOrigen));
		assertEquals(1, marcadores(R.drawable.origin));
		// A map tap sets the destination to the UbicacionSeleccionada text and places one
		// destination marker.
		tocaMapa(21.0, -89.6, R.id.DialogBtnDestino);
		assertEquals(m.getString(R.string.UbicacionSeleccionada), texto(R.id.etDestino));
		assertEquals(1, marcadores(R.drawable.destiny));
		toca(R.id.btnClearDestino);
		assertEquals("", texto(R.id.etDestino));
		assertEquals(0, marcadores(R.drawable.destiny));
		toca(R.id.btnMiUbicacion);
		assertEquals(m.getString(R.string.MiUbicacion), texto(R.id.etOrigen));
		toca(R.id.btnCancel);
		assertEquals(0, ((android.view.ViewGroup) vista(R.id.llTop)).getChildCount());
	}

	private void busca(double latDestino, double lonDestino) {
		// The origin is placed on the starting GPS fix, next to route 1.
		tocaMapa(20.9701, -89.6201, R.id.DialogBtnOrigen);
		tocaMapa(latDestino, lonDestino, R.id.DialogBtnDestino);
		toca(R.id.btnBuscar);
	}

	@Test
	public void buscaPideLosCamposYEncuentraRutaDirecta() {
		abre();
		toca(R.id.btnBusqueda);
		// With both fields empty, the toast names the destination, so the destination is checked
		// before the origin.
		toca(R.id.btnBuscar);
		assertEquals("El campo Destino esta vacio", ShadowToast.getTextOfLatestToast());
		((EditText) vista(R.id.etDestino)).setText("Catedral");
		// With only the destination filled, checaCampos returns the origin message.
		assertEquals("El campo Origen esta vacio", m.checaCampos());
		// The destination lies 0.0001° from route 1's last point, so route 1 alone joins origin
		// and destination.
		busca(20.9749, -89.62);
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.imageView1) != null));
		ListView cercanas = vista(R.id.lvrutasCercanas);
		assertEquals(1, cercanas.getCount());
		eligeFila(cercanas, 0);
		assertEquals(1, mapa.getPolylines().size());
		// Together, the origin and destination markers must total two.
		assertEquals(1, marcadores(R.drawable.origin) + marcadores(R.drawable.destiny) - 1);
	}

	@Test
	public void buscaConTransbordoPintaLasDosRutas() {
		abre();
		// The destination lies next to route 2, so the expected trip is route 1 in blue (3 points)
		// then route 2 in magenta (2 points).
		busca(21.0015, -89.6);
		ListView cercanas = vista(R.id.lvrutasCercanas);
		assertEquals(1, cercanas.getCount());
		eligeFila(cercanas, 0);
		assertEquals(2, mapa.getPolylines().size());
		Polyline uno = mapa.getPolylines().get(0), dos = mapa.getPolylines().get(1);
		assertEquals(Color.BLUE, uno.getColor());
		assertEquals(3, uno.getPoints().size());
		assertEquals(Color.MAGENTA, dos.getColor());
		assertEquals(2, dos.getPoints().size());
	}

	@Test
	public void buscaSinRutaDirectaNiTransbordoAvisaNoHayRutas() {
		abre();
		// The destination is route 4's only point; the test expects neither a direct route nor a
		// transfer to reach it from the origin.
		busca(20.9, -89.7);
		AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(aviso.isShowing());
		assertEquals(m.getString(R.string.nohayRutas), shadowOf(aviso).getTitle().toString());
	}

	@Test
	public void lugaresTuristicosSusAccionesYElBannerDeRecomendados() {
		abre();
		// btnLugares toggles the tourist place markers: one appears, then disappears, then appears
		// again.
		toca(R.id.btnLugares);
		assertEquals(1, marcadores(R.drawable.turisticplace));
		toca(R.id.btnLugares);
		assertEquals(0, marcadores(R.drawable.turisticplace));
		toca(R.id.btnLugares);
		Marker catedral = mapa.getMarkers().get(0);
		assertEquals("Catedral", catedral.getTitle());
		// A marker click must be reported as handled and must show a banner dialog.
		assertTrue(mapa.getOnMarkerClickListener().onMarkerClick(catedral));
		Dialog banner = ShadowDialog.getLatestDialog();
		assertTrue(banner.isShowing());
		banner.dismiss();
		mapa.getOnInfoWindowClickListener().onInfoWindowClick(catedral);
		// The info window opens the same origin/destination/routes dialog as a map tap, placed at
		// the marker.
		ShadowDialog.getLatestDialog().findViewById(R.id.DialogBtnOrigen).performClick();
		assertEquals(m.getString(R.string.UbicacionSeleccionada), texto(R.id.etOrigen));
		assertEquals(1, marcadores(R.drawable.origin));
		mapa.getOnInfoWindowClickListener().onInfoWindowClick(catedral);
		ShadowDialog.getLatestDialog().findViewById(R.id.DialogBtnRutas).performClick();
		// Catedral sits 0.0002° from route 1's first point, so one route is near it.
		assertEquals(1, ((ListView) vista(R.id.lvrutasCercanas)).getCount());
	}

	@Test
	public void gpsApagadoMuestraElAvisoDeConfiguracion() {
		LocationManager lm = (LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// With both providers off, opening the map must show the gpsapagado alert.
		abre();
		AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(aviso.isShowing());
		assertEquals(m.getString(R.string.gpsapagado), shadowOf(aviso).getTitle().toString());
	}
}
