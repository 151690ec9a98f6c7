/*
 * Drives a transit route map screen: onCreate wires the views, restores the city and ad-pacing
 * state from shared preferences, and starts eight sync requests. Each request's onPostExecute
 * branch inserts the downloaded rows into the local database and saves that table's update stamp.
 * The user picks an origin and destination by typing a place, tapping the map or a marker, or
 * using the GPS fix. generaRuta then queries the routes within 350 m of each end and passes them
 * to ControladorBusquedaRutas, whose onPostExecute lists direct or transfer routes to draw.
 * Handlers share googleMap and the pin, point and diamond fields, and remove old pins before
 * adding new ones.
 */
package bc001.Ui.Mapa;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import bc001.AdministracionSistema.BO.ConfiguracionSistema;
import bc001.AdministracionSistema.Services.ConfiguracionSistemaCtrl;
import bc001.Comun.BO.Ciudad;
import bc001.Comun.BO.Estado;
import bc001.Comun.BO.Pais;
import bc001.Comun.Services.CiudadCtrl;
import bc001.Comun.Services.EstadoCtrl;
import bc001.Comun.Services.PaisCtrl;
import bc001.Databases.BC001Helper;
import bc001.Lugares.BO.ALugar;
import bc001.Lugares.BO.ETipoLugar;
import bc001.Lugares.BO.LugarRecomendado;
import bc001.Lugares.BO.LugarTuristico;
import bc001.Lugares.Servicios.ILugarCtrl;
import bc001.Lugares.Servicios.LugarCtrlFactory;
import bc001.Lugares.Servicios.LugarFactory;
import bc001.Lugares.Servicios.LugarRecomendadoCtrl;
import bc001.Rutas.BO.EmpresaTransporte;
import bc001.Rutas.BO.PuntoRuta;
import bc001.Rutas.BO.Ruta;
import bc001.Rutas.BO.RutasDistancia;
import bc001.Rutas.Servicios.ControladorServicios;
import bc001.Rutas.Servicios.ControladorServicios.PeticionServicios;
import bc001.Rutas.Servicios.EmpresaTransporteCtrl;
import bc001.Rutas.Servicios.PuntoRutaCtrl;
import bc001.Rutas.Servicios.RutaCtrl;
import bc001.Rutas.Servicios.RutasDistanciaCtrl;
import bc001.Ui.Mapa.ControladorBusquedaRutas.Peticion;

import com.buscun.bc001.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for location updates, for the data-sync requests
 * (PeticionServicios callbacks) and for the route search (Peticion callbacks). The two sets of
 * onPreExecute, onPostExecute, onException and onCancelled methods are told apart only by their
 * parameter type.
 */
public class MainMap extends ActionBarActivity implements
		LocationListener,ControladorServicios.OnServicioCompleteListener
		,ControladorBusquedaRutas.OnCompleteListener
{

	Button btnBuscar,DialogBtnOrigen,DialogBtnDestino,btnClearOrigen,DialogBtnCerca,
	btnClearDestino,btnCancelCuadro,btnMas,DialogBtnComo,DialogBtnRutas;
	TextWatcher twBusqueda;
	CiudadCtrl ciudadControl;
	PuntoRutaCtrl puntoControl;
	RutasDistanciaCtrl rutasDistanciasCtrl;
	PaisCtrl paisControl;
	EstadoCtrl estadoControl;
	EmpresaTransporteCtrl  empresaTransporteControl;
	BC001Helper base; 
	/**
	 * When true, tapping the location label while it shows the nearby-routes text does not place
	 * the search pin or run generaRutasCercanas. Only the part that shows the list runs.
	 */
	boolean esOrigenDestino=false;
	ArrayList<Ruta> arrRutasSugeridas;
	/**
	 * Current pins on the map. Each handler removes the old pin before storing a new one.
	 * googleMap.clear() also wipes them from the map but leaves these references set.
	 */
	Marker markerOrigen,markerDestino,markerLugarCercana;
	/**
	 * Origin and destination chosen on the map or from the place list. btnBusqueda resets both to
	 * null. generaRuta reads the origin from here unless the origin text is exactly the
	 * MiUbicacion string.
	 */
	LatLng latlngOrigen,latlngDestino,centroMapa;
	RutaCtrl rutaControl;
	AutoCompleteTextView etBusqueda;
	View viewOrigenDestino;
	RelativeLayout llcuadroCercanas;
	LinearLayout llMarker;
	LinearLayout llDrawerLeft,llTop;
	Spinner spnNoRutas;
	ListView lvRutas,lvRutasCercanas,lvLugaresRecomendados;
	ILugarCtrl lugarCtrl;
	ArrayList<Marker> markersLugares;
	EditText etOrigen, etDestino,etBusquedaRutas;
	GPSTracker gps;
	boolean isCenter = false;
	private DrawerLayout mDrawer;ImageButton btnLugares;
	private AlertDialog alertDialog;
	TextView tvUbicacion,tvRutasCercanas;
	ImageButton btnLocation,btnBusqueda,btnMiUbicacion,btnSettings;
	ProgressDialog progress; Dialog dialog_carg;
	/**
	 * Number of sync requests started but not yet finished. onPreExecute shows the progress dialog
	 * when this count rises from 0, and terminaPeticion dismisses it when the count falls back to
	 * 0.
	 */
	int peticionesPendientes;
	/**
	 * latitude and longitude hold the last GPS fix, from gps or onLocationChanged. latiCiudad and
	 * longiCiudad hold the centre of the current city, used for the camera by initializeMap, the
	 * settings dialog, city sync and pintaRuta.
	 */
	double latitude,longitude,latiCiudad,longiCiudad;
	/**
	 * polyOrigen and polyDestino are the search diamonds drawn by generaRuta, and polyMyLocation
	 * is the one from generaRutasCercanas. Keeping them lets a new pick remove just its old
	 * diamond instead of clearing the whole map.
	 */
	Polyline polyMyLocation,polyOrigen,polyDestino,polyLugarCercanas;
	AdapterRutas adapterRutas;AdapterLugares adapterLugar;
	ControladorServicios controla;
	/**
	 * Kept after generaRuta so that choosing a result can re-add both pins after
	 * googleMap.clear().
	 */
	MarkerOptions markerOptionsDestino,markerOptionsOrigen;
	ConfiguracionSistemaCtrl ctrlSistema;
	private NotificationManager nm;

	private InterstitialAd interstitial;
	private static final int ID_NOTIFICACION_BUSCUN = 1;
	AdView adView;
	SharedPreferences prefe;
	AdRequest adRequest;
	/**
	 * Id of the selected city, read from preference key ciudad (default 1) and refreshed by
	 * refrescaRutas. It filters the route, place and nearby-route queries.
	 */
	private int CiudadActual;
	/**
	 * Interstitial pacing. randomInter is a target from 2 to 5, and clickInter counts selections
	 * from 1. When they match, displayInterstitial shows an ad and resets both. interPrimera makes
	 * the very first selection show one at once.
	 */
	int randomInter,clickInter;
	boolean interPrimera;
	private TextWatcher twBusquedaLugares;
	/**
	 * Visibility of the nearby box and the origin/destination panel, saved when the drawer
	 * finishes opening so it can be restored once the drawer is fully closed.
	 */
	int visibilidadListaCercanas,visibilidadOrigenDestino;
	/**
	 * Current place suggestions shown in lvLugaresRecomendados. The item click indexes into this
	 * list, so it must stay in step with the adapter built from it.
	 */
	ArrayList<ALugar> Lugares ;
	ArrayList<Polyline> polylines=new ArrayList<Polyline>();
	/**
	 * Routes currently listed in the drawer. lvRutas item positions index into arrRutas, so
	 * refrescaRutas replaces the list and its adapter together.
	 */
	ArrayList<Ruta> arrRutas;adapterTodasRutas adapterTodasRutas;

	/**
	 * Says which text field the place suggestions belong to. actualLista is set by the focus
	 * listener and read by the suggestion watcher and by the suggestion item click.
	 */
	public enum listaLugares {
		origen, destino
	};
	listaLugares actualLista;
	
	public enum enumRuta{
		miLocalizacion
	};
 
	/**
	 * Set once by initializeMap from the map fragment. The drawing and listener code all call it
	 * without a null check.
	 */
	private GoogleMap googleMap;
	
   @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmapa);
        prefe=getSharedPreferences("buscun",
        Context.MODE_PRIVATE);
        // Preference defaults: city 1, no saved ad target (0), a click count of 1, and the first
        // ad still pending.
        CiudadActual=prefe.getInt("ciudad",1);
        randomInter= prefe.getInt("randinter",0);
        clickInter= prefe.getInt("clickinter",1);
        interPrimera= prefe.getBoolean("interPrimer",true);
        
        // A stored target of 0 means none was saved, and displayInterstitial writes 0, so a new
        // one is drawn. Math.random()*4 lies in [0,4); adding 2 and truncating gives 2, 3, 4 or 5.
        if(randomInter==0){
        randomInter=(int) ((Math.random() * 4) + 2);
        }
         
		// Get tracker.
        Tracker t = ((AnalyticsListener) getApplication()).getTracker(
                AnalyticsListener.TrackerName.APP_TRACKER);
        // Sends a screen-view hit named Mapa through the tracker held by the application object.
        t.setScreenName("Mapa");
        t.send(new HitBuilders.AppViewBuilder().build());
        
        // Autotipo Rutas
        etBusqueda= (AutoCompleteTextView) getLayoutInflater().inflate(
        		R.layout.busqueda_ruta, null);
       
        // The origin/destination panel is inflated without a parent. btnBusqueda and the marker
        // and map dialogs attach it to llTop, and several handlers remove it again.
        viewOrigenDestino=getLayoutInflater().inflate(R.layout.cuadro_orige_destino, null);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(
        		displaymetrics);
        int width = displaymetrics.widthPixels;
        // The panel is three quarters of the screen width, and the division happens first. For
        // 1080 px that is (1080/4)*3 = 810 px; for 1081 px integer division still gives 810.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        		(width / 4) * 3, 
        		LayoutParams.WRAP_CONTENT);
        viewOrigenDestino.setLayoutParams(params);
      
        btnCancelCuadro=(Button) viewOrigenDestino.findViewById(R.id.btnCancel);
        lvLugaresRecomendados=(ListView) viewOrigenDestino.findViewById(R.id.lvLugareRecomendados);
        
        // INTERSTITIAL
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView = (AdView) findViewById(R.id.adView);
		// This one AdRequest is built once and reused for the banner here and for every
		// interstitial load in displayInterstitial.
		adRequest = new AdRequest.Builder().build();

		// Load the banner ad
		adView.loadAd(adRequest);
        
        etDestino= (EditText)viewOrigenDestino.findViewById(R.id.etDestino);
        etOrigen = (EditText)viewOrigenDestino.findViewById(R.id.etOrigen);
 
        btnMiUbicacion=(ImageButton)viewOrigenDestino.findViewById(R.id.btnMiUbicacion);
        btnBuscar=(Button)viewOrigenDestino.findViewById(R.id.btnBuscar);
        btnClearOrigen=(Button)viewOrigenDestino.findViewById(R.id.btnClearOrigen);
        btnClearDestino=(Button)viewOrigenDestino.findViewById(R.id.btnClearDestino);
        // Clearing a field also removes its pin. latlngDestino or latlngOrigen keeps the old point
        // until another pick overwrites it or btnBusqueda sets it to null.
        btnClearDestino.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				etDestino.setText("");
				if(markerDestino!=null){markerDestino.remove();}
			}
		});
        btnClearOrigen.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				etOrigen.setText("");
				if(markerOrigen!=null){markerOrigen.remove();}
			}
		});
        
        llcuadroCercanas=(RelativeLayout) findViewById(R.id.llcuadroCercanas);
        llMarker=(LinearLayout) findViewById(R.id.llMarker);
        tvUbicacion=(TextView) findViewById(R.id.tvubicacion);
        etBusquedaRutas=(EditText) findViewById(R.id.etBusquedaRutas);
        llDrawerLeft=(LinearLayout) findViewById(R.id.llDrawerLeft);
        btnLocation=(ImageButton) findViewById(R.id.btnLocation);
        btnBusqueda=(ImageButton) findViewById(R.id.btnBusqueda);
        lvRutas=(ListView) findViewById(R.id.lvrutas);
        lvRutasCercanas=(ListView) findViewById(R.id.lvrutasCercanas);
        llTop=(LinearLayout) findViewById(R.id.llTop);

        // Local database helper. Its regresaRutasCercanas does the bounding-box route lookups, and
        // the helper is also handed to ControladorBusquedaRutas.
        base = new BC001Helper(getBaseContext());
        controla = new ControladorServicios(this, this);
        rutaControl = new RutaCtrl();
        // Controller for tourist places, used by the suggestion watcher and by putMarkerLugares.
        lugarCtrl = LugarCtrlFactory.Create(ETipoLugar.LugarTuristico);
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        puntoControl = new PuntoRutaCtrl();
        tvRutasCercanas=(TextView) findViewById(R.id.tvRutasCercanas);
        btnMas=(Button) findViewById(R.id.btnMas);
        paisControl=new PaisCtrl();
        estadoControl=new EstadoCtrl();
        ciudadControl=new CiudadCtrl();
        empresaTransporteControl=new EmpresaTransporteCtrl();
        rutasDistanciasCtrl=new RutasDistanciaCtrl();
        ctrlSistema=new ConfiguracionSistemaCtrl();

        // Hides the status bar for the whole activity window.
        getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
     
        // The title is replaced by the cabecera layout. The home-as-up arrow enabled here is what
        // onOptionsItemSelected uses to toggle the drawer.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setIcon(null);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.cabecera, null);
		ab.setCustomView(view);
		ab.setDisplayShowCustomEnabled(true);
        ColorDrawable c=(ColorDrawable) getResources().getDrawable(
    			R.color.azul_titulo);
    	getSupportActionBar().setBackgroundDrawable(c);
        getSupportActionBar().setTitle("Buscun");
        getSupportActionBar().setIcon(getResources().getDrawable(
        		R.drawable.icon_ruta));
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        
        
        
        // Listener Drawer
        mDrawer.setDrawerListener(new DrawerListener()
		{			
			@Override
			public void onDrawerStateChanged(int newState) {}
			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// An offset of exactly 1 means fully open. The current visibility of the nearby
				// box and the panel is saved, then both are hidden so they do not show over the
				// drawer.
				if (slideOffset == 1) {
					visibilidadListaCercanas = llcuadroCercanas
							.getVisibility();
					visibilidadOrigenDestino = viewOrigenDestino
							.getVisibility();
					if (visibilidadListaCercanas == View.VISIBLE) 
					{
						llcuadroCercanas.setVisibility(View.GONE);
					}
					if (visibilidadOrigenDestino == View.VISIBLE) 
					{
						viewOrigenDestino.setVisibility(View.GONE);
					}
				}
				
				// An offset of 0 means fully closed. The saved visibilities are put back, so a
				// panel that was hidden before opening stays hidden.
				if (slideOffset == 0) {
					llcuadroCercanas
							.setVisibility(visibilidadListaCercanas);
					viewOrigenDestino
							.setVisibility(visibilidadOrigenDestino);
				}

			}
						
			@Override
			public void onDrawerOpened(View drawerView) {
				// btnSettings is assigned further down in onCreate. This callback runs only when
				// the drawer opens, which is after onCreate has finished.
				btnLocation.setEnabled(false);
				btnBusqueda.setEnabled(false);
		        btnSettings.setEnabled(false);
				llMarker.setVisibility(View.GONE);
				// Emptying the search text fires twBusqueda, which refills the drawer list using
				// an empty name filter for the current city.
				etBusquedaRutas.setText("");
				adView.setVisibility(View.GONE);
				lvRutasCercanas.setVisibility(View.GONE);
				// Locks the drawer open so the user cannot swipe it closed while it is shown.
				mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
			}
			
			@Override
			public void onDrawerClosed(View drawerView) {
				adView.setVisibility(View.VISIBLE);
				btnLocation.setEnabled(true);
				btnBusqueda.setEnabled(true);
		        btnSettings.setEnabled(true);
		          // The keyboard may still be up from typing in etBusquedaRutas, so it is hidden
		          // using that field's window token.
		          InputMethodManager imm = (InputMethodManager)getSystemService(
		      		      Context.INPUT_METHOD_SERVICE);
		      		  imm.hideSoftInputFromWindow(etBusquedaRutas.getWindowToken(), 0);
			
			}
		});
        
        btnSettings=(ImageButton) findViewById(R.id.btnSettings);
		btnSettings.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
			  // Settings opens a dialog without a title that lists every city stored in the local
			  // database by name.
			  final Dialog dialog = new Dialog(MainMap.this);
			  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			  View convertView = inflater.inflate(R.layout.dialog_settings, null);
			  dialog.setContentView(convertView);
			  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				ListView listCiudades = (ListView) convertView
						.findViewById(R.id.lvCiudades);
				// Retrieving with an empty Ciudad gives the city list. Positions in arrayNombres
				// match arrayCiudades because the names are added in the same order.
				ArrayList<Ciudad> arrayCiudades = ciudadControl
						.Retrieve(new Ciudad(), getBaseContext());
				ArrayList<String> arrayNombres = new ArrayList<String>();
				for (Ciudad ciu : arrayCiudades) {
					arrayNombres.add(ciu.NombreCiudad);
				}
				listCiudades.setAdapter(new ArrayAdapter<String>(MainMap.this,
						R.layout.layout, arrayNombres));
				listCiudades
						.setOnItemClickListener(new OnItemClickListener() {

							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Picking a city recentres the map on it at zoom 14 and stores its
								// id under ciudad.
								latiCiudad=arrayCiudades.get(position).latitud;
								longiCiudad=arrayCiudades.get(position).longitud;
								googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
										new LatLng(latiCiudad, longiCiudad), 14));
								SharedPreferences.Editor editor = prefe.edit();
								editor.putInt("ciudad", arrayCiudades.get(position).CiudadId);
								// The id must be committed before refrescaRutas runs, because
								// refrescaRutas reads CiudadActual back from the preferences to
								// filter the drawer list.
								editor.commit();
								refrescaRutas(null);
								dialog.dismiss();
							}
						});
			  dialog.show();
			}
		});
        
        // Mostrar u ocultar lugares 
        btnLugares=(ImageButton) findViewById(R.id.btnLugares);
        btnLugares.setOnClickListener(new OnClickListener()
        {			
			@Override
			public void onClick(View v) {
		        // Each tap turns the tourist place markers on or off.
		        putMarkerLugares();
			}
		});
        
        // LVRutas
        refrescaRutas(null);
        
        // Actualizacion desde el servicio: cada peticion en su ControladorServicios, con la fecha de su ultima actualizacion
        ConfiguracionSistema fechas=new ConfiguracionSistema();
        fechas.ConfiguracionSistemaId = 1;
        // Configuration row 1 holds the last-update stamp of each synced table. get(0) requires
        // that row to exist in the local database.
        fechas=ctrlSistema.Retrieve(fechas, getBaseContext()).get(0);
        // Each request gets the stamp that onPostExecute saved for its table. The distances
        // request is given the routes stamp, because its branch saves no stamp of its own.
        controla.obtenerPaises(fechas.FechaMilisegundosUltimaActualizacionPaises);
        new ControladorServicios(this, this).obtenerEstado(fechas.FechaMilisegundosUltimaActualizacionEstados);
        new ControladorServicios(this, this).obtenerCiudades(fechas.FechaMilisegundosUltimaActualizacionCiudades);
        new ControladorServicios(this, this).obtenerEmpresaTransporte(fechas.FechaMilisegundosUltimaActualizacionEmpresasTransporte);
        new ControladorServicios(this, this).obtenerRutas(fechas.FechaMilisegundosUltimaActualizacionRutas);
        new ControladorServicios(this, this).obtenerPuntosRutas(fechas.FechaMilisegundosUltimaActualizacionPuntosRuta);
        new ControladorServicios(this, this).obtenerRutasDistancias(fechas.FechaMilisegundosUltimaActualizacionRutas);
        new ControladorServicios(this, this).obtenerLugares(fechas.FechaMilisegundosUltimaActualizacionLugares);
        twBusqueda = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
				// Each edit rebuilds the drawer list from the authorised routes of the current
				// city, with the typed text as the name in the filter object. How the name is
				// matched is up to RutaCtrl.
				refrescaRutas(new Ruta(null,etBusquedaRutas.getText().toString(), null, true, null, null, CiudadActual));
			}
		};
		
		// texto de los lugares cercanos
		 twBusquedaLugares = new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// No search runs for an empty field or for the UbicacionSeleccionada text.
					// Handlers write that text when a point is picked on the map, so such a pick
					// does not open the suggestion list.
					if(s.toString().length()>0 && !s.toString().equals(getString(R.string.UbicacionSeleccionada)))					
					{
					// The query object carries the text of whichever field actualLista names,
					// together with the current city.
					ALugar e = LugarFactory.Create(ETipoLugar.LugarTuristico);
					if (actualLista == listaLugares.origen) {e.Nombre = etOrigen.getText().toString();} 
					else {e.Nombre = etDestino.getText().toString();}
					e.CiudadId = CiudadActual;
					Lugares = lugarCtrl.Retrieve(e, MainMap.this);
					adapterLugar = new AdapterLugares(
					getBaseContext(), Lugares);
					adapterLugar.notifyDataSetChanged();
					lvLugaresRecomendados.setAdapter(adapterLugar);
					lvLugaresRecomendados.setVisibility(View.VISIBLE);
					// The centre pin is hidden while suggestions are on screen.
					llMarker.setVisibility(View.INVISIBLE);
					}
					
					else {lvLugaresRecomendados.setVisibility(View.GONE);}
					if(s.toString().equals(getString(R.string.UbicacionSeleccionada)))
					{
						llMarker.setVisibility(View.GONE);
					}
				}
			};
			
		// seleccion de un lugar recomendado como origen o destino
		lvLugaresRecomendados.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Lugares holds the rows the adapter displays, so the position maps straight to
				// the chosen place.
				ALugar objeto = Lugares.get(position);
				if (actualLista == listaLugares.origen)
				{
					etOrigen.setText(objeto.Nombre);
					if(markerOrigen!=null){markerOrigen.remove();}
					MarkerOptions markerOptions= new MarkerOptions().position(
							new LatLng(objeto.Latitud, objeto.Longitud));
					markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.origin));
					markerOrigen=googleMap.addMarker(markerOptions);
					latlngOrigen=new LatLng(objeto.Latitud, objeto.Longitud);
					lvLugaresRecomendados.setVisibility(View.GONE);
					// The setText above already ran the watcher with the chosen name, which
					// reopened the list. That is why the list is hidden again here and the watcher
					// detached; the focus listener attaches it again on the next focus change.
					etOrigen.removeTextChangedListener(twBusquedaLugares);
					Lugares.clear();
				}
				else
				{
					etDestino.setText(objeto.Nombre);
					if(markerDestino!=null){markerDestino.remove();}
					MarkerOptions markerOptions= new MarkerOptions().position(
							new LatLng(objeto.Latitud, objeto.Longitud));
					markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.destiny));
					markerDestino=googleMap.addMarker(markerOptions);
					latlngDestino=new LatLng(objeto.Latitud, objeto.Longitud);
					lvLugaresRecomendados.setVisibility(View.GONE);
					etDestino.removeTextChangedListener(twBusquedaLugares);
					Lugares.clear();
				}
			}
		});
		
		// Both fields share one watcher, and actualLista decides which field's text it reads.
		etOrigen.addTextChangedListener(twBusquedaLugares);
		etDestino.addTextChangedListener(twBusquedaLugares);
		
		// cambia la lista activa segun el campo con foco
		View.OnFocusChangeListener onfocus = new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Runs both when a field gains focus and when it loses focus. Each time it sets
				// actualLista to the field whose focus changed and re-attaches the watcher. Only
				// on gaining focus does it swap which clear button is visible.
				if(v.getId()==etDestino.getId())
				{
					actualLista = listaLugares.destino;
					etDestino.addTextChangedListener(twBusquedaLugares);
					if(hasFocus)
					{
						btnClearDestino.setVisibility(View.VISIBLE);
						btnClearOrigen.setVisibility(View.INVISIBLE);
					}
				}
				else
				{
					actualLista = listaLugares.origen;
					etOrigen.addTextChangedListener(twBusquedaLugares);
					if(hasFocus)
					{
						btnClearDestino.setVisibility(View.INVISIBLE);
						btnClearOrigen.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		etOrigen.setOnFocusChangeListener(onfocus);
		etDestino.setOnFocusChangeListener(onfocus);
		
    	btnBuscar.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {
				// checaCampos returns null only when both fields have text; otherwise its message
				// is shown.
				if(checaCampos()!=null)
				{
					Toast.makeText(getBaseContext(), checaCampos(),3000).show();
				}
				else
				{
					// Hides the keyboard and the centre pin before searching. Any exception thrown
					// by generaRuta is reported with the same no-routes dialog as an empty result.
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						  imm.hideSoftInputFromWindow(btnBuscar.getWindowToken(), 0);
       		  llMarker.setVisibility(View.GONE);
       		  try {
                 generaRuta();
   			} catch (Exception e) {

					new AlertDialog.Builder(MainMap.this)
							.setTitle(getString(R.string.nohayRutas))
							.setMessage(getString(R.string.noexistenrutasorigen))
							.setPositiveButton(android.R.string.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									})
							.setIcon(
									android.R.drawable.ic_dialog_alert)
							.show();

				}
      	}
        }});
    	
    	

	    btnCancelCuadro.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Cancelling detaches the panel from llTop and shows the nearby-routes box again.
				llTop.removeView(viewOrigenDestino);
				llcuadroCercanas.setVisibility(View.VISIBLE);
			}
		});
        
        etBusquedaRutas.addTextChangedListener(twBusqueda);
         
	    // CUADRO ORIGEN DESTINO RUTAS COMO...
	    tvUbicacion.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The label's current text chooses the mode. With the calcularRutasCercanas text
				// it searches routes around the camera target; with any other text it offers that
				// target as origin or destination.
				if(tvUbicacion.getText().toString().
						equals(getString(R.string.calcularRutasCercanas)))
				{
					centroMapa=googleMap.getCameraPosition().target;
					// Agrego en marker solo si es para obtener las rutas cercanas
					if(!esOrigenDestino)
					{
					if(markerLugarCercana!=null)
						{
						markerLugarCercana.remove();
						}
					MarkerOptions markerOptions= new MarkerOptions().position(
							googleMap.getCameraPosition().target);
					markerOptions.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.marker_buscun));
				    markerLugarCercana=googleMap.addMarker(markerOptions);
				    // agrega las rutas cercanas
				    generaRutasCercanas(centroMapa);
					}
					llMarker.setVisibility(View.INVISIBLE);
					// When the search above ran, getCount reflects the adapter generaRutasCercanas
					// just set, so the count and the Mas label describe the new search.
					if(lvRutasCercanas.getCount()>0)
					{
						mostrarListaCercanas();
						btnMas.setVisibility(View.VISIBLE);
						tvRutasCercanas.setText(getString(R.string.RutasCercanas));
						mostrarListaCercanas();
						// The label is the count followed by the Mas string; for example, 4 routes
						// give "4" followed by that text.
						btnMas.setText(lvRutasCercanas.getCount()+getString(R.string.Mas));
					}
					else
					{
						tvRutasCercanas.setText(getString(R.string.nohayRutas));
						btnMas.setVisibility(View.INVISIBLE);
					}
				}
				else
				{
				// Both choices take the current camera target and place the marker_buscun pin
				// there. They also write UbicacionSeleccionada into the field, which the
				// suggestion watcher ignores.
				final Dialog dialog = new Dialog(MainMap.this);
				dialog.setContentView(R.layout.dialog_origen_destino);
				dialog.setTitle(getString(R.string.usarubicacioncomo));
	            DialogBtnOrigen=(Button)dialog.findViewById(R.id.DialogBtnOrigen);
	            DialogBtnDestino=(Button)dialog.findViewById(R.id.DialogBtnDestino);
	            DialogBtnOrigen.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {
						etOrigen.setText(getString(R.string.UbicacionSeleccionada));
						latlngOrigen=googleMap.getCameraPosition().target;
						if(markerOrigen!=null)
						{
							markerOrigen.remove();
						}
						MarkerOptions markerOptions= new MarkerOptions().position(
								googleMap.getCameraPosition().target);
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.marker_buscun));
					    markerOrigen=googleMap.addMarker(markerOptions);
					    
					    dialog.dismiss(); 
					}
				});
	            DialogBtnDestino.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) 
					{
						etDestino.setText(getString(R.string.UbicacionSeleccionada));
						latlngDestino=googleMap.getCameraPosition().target;
						if(markerDestino!=null)
						{
							markerDestino.remove();
						}
						MarkerOptions markerOptions= new MarkerOptions().position(
								googleMap.getCameraPosition().target);
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.marker_buscun));
					    markerDestino=googleMap.addMarker(markerOptions);	
					    dialog.dismiss();
					}
				});
				dialog.show();
				}
			}
		});
		 
	    markersLugares = new ArrayList<Marker>();
		
		etBusqueda.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				etBusqueda.removeTextChangedListener(twBusqueda);
				googleMap.clear();
				// Clears the map and draws element 0 of arrRutasSugeridas.
				pintaRuta(arrRutasSugeridas.get(0));
				etBusqueda.dismissDropDown();									
			}
		});
		
		btnMas.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Mas toggles the nearby list only when the list has entries.
				if(lvRutasCercanas.getCount()>0)
				{
				mostrarListaCercanas();
				}
			}
		});
		
        btnMiUbicacion.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				// The MiUbicacion text itself is the signal. When the origin field holds exactly
				// this string, generaRuta uses the GPS coordinates instead of latlngOrigen.
				etOrigen.setText(getString(R.string.MiUbicacion));
				lvLugaresRecomendados.setVisibility(View.GONE);
			}
		});
      
        lvRutas.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				googleMap.clear();
				// si el interstial es la primera vez que se dispara
				if(interPrimera)
				{
				displayInterstitial();	
				}
				else{
					// si el random y click son iguales muestro inter
					if(randomInter==clickInter){displayInterstitial();}
					else{
						clickInter++;
					}
				}
				// arrRutas is the list behind the current adapter, which refrescaRutas guarantees
				// by replacing both together.
				pintaRuta(arrRutas.get(position));
				mDrawer.closeDrawers();
			}
		});

		btnLocation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvRutasCercanas.setText(getString(R.string.RutasCercanas));
				btnMas.setVisibility(View.VISIBLE);
				googleMap.clear();
				// getMyLocation sets a new adapter before the count below is read. When no fix is
				// ready, no new adapter is set and the count of the previous list is used.
				getMyLocation();
		          if(lvRutasCercanas.getCount()>0)
		          {
		        	  mostrarListaCercanas();
		          btnMas.setText(lvRutasCercanas.getCount()+getString(R.string.Mas));
		          }
		          else
		          {
		        	  tvRutasCercanas.setText(getString(R.string.nohayRutas));
		          	btnMas.setVisibility(View.INVISIBLE);
		          }
		          llMarker.setVisibility(View.INVISIBLE);
		          btnMiUbicacion.setBackgroundColor(Color.BLUE);
			}
		});
		 
	    btnBusqueda.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starting a new search wipes the map, re-attaches the panel and resets both
				// points. removeView comes first because addView throws when the view already has
				// a parent, and removing a view that is not attached does nothing.
				googleMap.clear();
				llTop.removeView(viewOrigenDestino);
				llTop.addView(viewOrigenDestino);
				llcuadroCercanas.setVisibility(View.GONE);
				lvRutasCercanas.setVisibility(View.GONE);
				llMarker.setVisibility(View.INVISIBLE);
				etDestino.setText("");
				etOrigen.setText("");
				latlngDestino=null;latlngOrigen=null;
				// Drops the camera listener that centroMapa may have installed.
				googleMap.setOnCameraChangeListener(null);
			}
		});
        
		// El GPS y el mapa se preparan aqui, antes de usarlos; onResume vuelve a leer la posicion
		gps = new GPSTracker(this);
		initializeMap();
		try {
			
			// Without a fix the settings alert is shown, and latitude and longitude keep their
			// previous values, which are 0 on a fresh start.
			if (gps.canGetLocation()) {
				longitude = gps.getLongitude();
				latitude = gps.getLatitude();
			}
			else
			{
				showSettingsAlert(getString(R.string.gpsapagado),getString(R.string.gpssetttings));
			}
			googleMap.getUiSettings().setRotateGesturesEnabled(true);
			// centroMapa starts as the camera target set by initializeMap, which is the stored
			// city's centre.
			centroMapa=googleMap.getCameraPosition().target;
		} catch (Exception e) {
			e.printStackTrace();
		}
		  
    }
   
    /**
     * Destination is checked before origin, so when both are empty only the destination message is
     * returned. The messages are fixed strings, not resources.
     */
    public String checaCampos()
    {
    	String campo=null;
    	if(etDestino.getText().toString().equals(""))
    	{
    		campo="El campo Destino esta vacio";
    	}
    	else if (etOrigen.getText().toString().equals("")) {
    		campo="El campo Origen esta vacio";
		}
    	return campo;
    }


	/**
	 * Flips lvRutasCercanas between VISIBLE and INVISIBLE. The Mas button is made visible only
	 * when the list becomes visible.
	 */
	protected void mostrarListaCercanas() {
		if (lvRutasCercanas.getVisibility() == View.VISIBLE)
		{
		lvRutasCercanas.setVisibility(View.INVISIBLE);
		} 
		else
		{
		lvRutasCercanas.setVisibility(View.VISIBLE);
		btnMas.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Flips the nearby-routes box between VISIBLE and GONE.
     */
    public void mostrarcuadroCercanas()
    {
	    if (llcuadroCercanas.getVisibility()==View.VISIBLE) 
	    {llcuadroCercanas.setVisibility(View.GONE);}
	    else{llcuadroCercanas.setVisibility(View.VISIBLE);
	    }
    }
 
    /**
     * Works in three stages. First it counts the click toward the interstitial. Then it draws a
     * 350 m diamond around each end and queries the routes inside each box. Finally it places
     * fresh origin and destination pins and starts ControladorBusquedaRutas, whose onPostExecute
     * lists the results.
     */
    public void generaRuta(){
    	if(interPrimera)
		{
		displayInterstitial();
		}
		else{
			if(randomInter==clickInter){displayInterstitial();}
			else{ clickInter++;}
		}
        LatLng latLngPuntoInicial,latLngPuntoFinal;
  	    latLngPuntoFinal = latlngDestino;
		// An origin field holding exactly MiUbicacion uses the last GPS fix. Any other text uses
		// latlngOrigen, which stays null until a point is picked.
		if (etOrigen.getText().toString().equals(getString(R.string.MiUbicacion))) 
		{
		  latLngPuntoInicial = new LatLng(latitude,longitude);
		} else{
		latLngPuntoInicial=latlngOrigen;}
  	    // Limito punto inicial por long,lat max
  	    LatLng LongMax = SphericalUtil.computeOffset(latLngPuntoInicial, 350, 270);
  	    LatLng LatMax = SphericalUtil.computeOffset(latLngPuntoInicial, 350, 0);
  	    // Limito punto inicial por long,lat min
  	    LatLng LongMin = SphericalUtil.computeOffset(latLngPuntoInicial, 350, 90);
  	    LatLng LatMin = SphericalUtil.computeOffset(latLngPuntoInicial, 350, 180);
  	    
  	    // Joining south, east, north, west and south again draws a closed diamond whose corners
  	    // lie 350 m from the point.
  	    PolylineOptions perimetroInicial = new PolylineOptions()
        .add(LatMin).add(LongMin).add(LatMax).add(LongMax).add(LatMin);
        perimetroInicial.width(2);
        // polyOrigen is kept so that a later origin pick can remove this diamond on its own.
        polyOrigen=googleMap.addPolyline(perimetroInicial);
        polyOrigen.setWidth(2);
        polyOrigen.setColor(Color.BLUE);
        
        // Limito punto final por long,lat max
 	    LatLng LongMax2 = SphericalUtil.computeOffset(latLngPuntoFinal, 350, 270);
 	    LatLng LatMax2 = SphericalUtil.computeOffset(latLngPuntoFinal, 350, 0);
 	    // Limito punto final por long,lat min
 	    LatLng LongMin2 = SphericalUtil.computeOffset(latLngPuntoFinal, 350, 90);
 	    LatLng LatMin2 = SphericalUtil.computeOffset(latLngPuntoFinal, 350, 180);
 	    
 	    // The same diamond is built around the destination. For each end, regresaRutasCercanas
 	    // then receives the north latitude, west longitude, south latitude and east longitude, so
 	    // each search box is about 700 m on a side.
 	    PolylineOptions perimetroFinal = new PolylineOptions()
       .add(LatMin2).add(LongMin2).add(LatMax2).add(LongMax2).add(LatMin2);
       perimetroFinal.width(2);
       polyDestino=googleMap.addPolyline(perimetroFinal);
       polyDestino.setWidth(2);
       polyDestino.setColor(Color.BLUE);
        
  	    // Obtengo puntos cercanos al punto inicial
  	    ArrayList<Ruta> rutasCercanasPuntoInicial = base.regresaRutasCercanas(LatMax.latitude, LongMax.longitude, 
  	    		   														      LatMin.latitude, LongMin.longitude,CiudadActual);
  	    // Obtengo puntos cercanos al punto final
  	    ArrayList<Ruta> rutasCercanasPuntoFinal = base.regresaRutasCercanas(LatMax2.latitude, LongMax2.longitude, 
		     														        LatMin2.latitude, LongMin2.longitude,CiudadActual);
  	    // Elimino la imagen del punto inicial y final
  	    if(markerOrigen!=null){markerOrigen.remove();etOrigen.setText("");}
		// The old pins are replaced only after both queries. Clearing the field texts runs the
		// place watcher with empty text, which hides the suggestion list.
		if(markerDestino!=null){markerDestino.remove();etDestino.setText("");}
  	    // Agrego la imagen del punto inicial y final
        markerOptionsOrigen = new MarkerOptions().position(latLngPuntoInicial);
        markerOptionsDestino = new MarkerOptions().position(latLngPuntoFinal);
        // Seteo la imagen del pino de inicio y fin
		markerOptionsOrigen.icon(BitmapDescriptorFactory.fromResource(R.drawable.origin));
		markerOptionsDestino.icon(BitmapDescriptorFactory.fromResource(R.drawable.destiny));        
		markerOrigen=googleMap.addMarker(markerOptionsOrigen);
		markerDestino=googleMap.addMarker(markerOptionsDestino);
  	    // Obtengo las rutas cercanas 
  	    new ControladorBusquedaRutas(this,this,base, 
  	    							rutasCercanasPuntoInicial, 
  	    							rutasCercanasPuntoFinal).obtenerDatos();   
  	      	    
    }
    
    /**
     * Draws the given outline as a 2 px blue polyline without keeping a reference, so only
     * googleMap.clear() can remove it.
     */
    private void dibujaPerimetro(PolylineOptions perimetroInicial) {
		Polyline poline=googleMap.addPolyline(perimetroInicial);
		poline.setWidth(2);
		poline.setColor(Color.BLUE);		
	}

	/**
	 * Shows the animated centre pin, installs mOnCameraChangeListener, whose callback is empty,
	 * and sets isCenter.
	 */
	public void centroMapa()
	{
		Animation a = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.animacion_marker);
		llMarker.setVisibility(View.VISIBLE);
		llMarker.startAnimation(a);
		googleMap.setOnCameraChangeListener(mOnCameraChangeListener);
		isCenter=true;
	}
     
    /**
     * Removes the given marker and adds a default-icon marker at position. The new Marker is
     * neither returned nor stored, so the caller's reference still points at the removed one.
     */
    private void putMarker(Marker marker, LatLng position) {
    	if(marker!=null)
		{
		marker.remove();
		}	
		MarkerOptions markerOptions= new MarkerOptions().position(position);
	    googleMap.addMarker(markerOptions);
	}
 
    /**
     * The body runs only while googleMap is null, so the onResume call that follows onCreate does
     * nothing once the map exists. The listeners are registered only on that first pass.
     */
    private void initializeMap() {
    	
        if (googleMap == null) {
            googleMap = ((SupportMapFragment) getSupportFragmentManager().
                    findFragmentById(R.id.map)).getMap();
 
            // check if map is created successfully or not
            if (googleMap == null) {
                Toast.makeText(getApplicationContext(),
                        "Sorry! unable to create maps", Toast.LENGTH_SHORT)
                        .show();
            }
            // Looks up the stored city by id. If none is found, the camera goes to whatever
            // latiCiudad and longiCiudad already hold, 0,0 on a fresh start, until the city sync
            // moves it.
            ArrayList<Ciudad>arrayCiudades=ciudadControl.Retrieve(new Ciudad(CiudadActual, null,null, null, 0, 0), getBaseContext());
            if(arrayCiudades.size()>0)
            {
            latiCiudad= arrayCiudades.get(0).latitud;
            longiCiudad=arrayCiudades.get(0).longitud;
            
            }
            LatLng latLng=new LatLng(latiCiudad, longiCiudad);
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
			googleMap.setOnMarkerClickListener(new OnMarkerClickListener() {
				
				@Override
				public boolean onMarkerClick(Marker marker) {
					
					// Every marker tap fetches all recommended places. With none, it returns false
					// so the map's default marker handling runs. Otherwise it shows the banner
					// dialog and returns true, which consumes the tap.
					LugarRecomendadoCtrl recomenCtrl = (LugarRecomendadoCtrl) 
							LugarCtrlFactory.Create(ETipoLugar.LugarRecomendo);
					 ALugar e = LugarFactory.Create(ETipoLugar.LugarRecomendo);
					 ArrayList<ALugar> LugaresMarkers = recomenCtrl.Retrieve(e,MainMap.this);
					 boolean ok = false;
					 if(LugaresMarkers.size()==0){
						 ok=false;}
					 else{
						
    					 final Dialog dialog = new Dialog(MainMap.this);
    					 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    					 dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
    		 			 dialog.setContentView(R.layout.layout_banner_lugar);
    		 			 WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    		 			 // Offsetting y by the action bar height places the top-aligned banner
    		 			 // just below the bar.
    		 			 params.y = getSupportActionBar().getHeight();
    		 			 dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    		 			 dialog.getWindow().setGravity(Gravity.TOP);
    		 			 dialog.getWindow().setAttributes(params);
    					 dialog.show();
    					
                     ok =true ; }
					return ok;
						
				}
			});

			// Turns off the map toolbar that would otherwise appear with marker taps.
			googleMap.getUiSettings().setMapToolbarEnabled(false);
			
           googleMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {
			
			@Override
			public void onInfoWindowClick(final Marker marker) 
			{
				// The dialog_origen_destino layout offers three actions for the tapped marker's
				// position: use it as origin, use it as destination, or search routes around it.
				final Dialog dialog = new Dialog(MainMap.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_origen_destino);
				
				  DialogBtnCerca=(Button)dialog.findViewById(R.id.DialogBtnRutas);
				  DialogBtnOrigen=(Button)dialog.findViewById(R.id.DialogBtnOrigen);
				  DialogBtnDestino=(Button)dialog.findViewById(R.id.DialogBtnDestino);
				  DialogBtnOrigen.setOnClickListener(new OnClickListener() {			
						@Override
						public void onClick(View v) {
							// As in btnBusqueda, the panel is removed before it is added, so
							// addView never receives a view that already has a parent.
							llTop.removeView(viewOrigenDestino);
							llTop.addView(viewOrigenDestino);
							llcuadroCercanas.setVisibility(View.GONE);
							lvRutasCercanas.setVisibility(View.GONE);
							llMarker.setVisibility(View.INVISIBLE);
							googleMap.setOnCameraChangeListener(null);
							etOrigen.setText(getString(R.string.UbicacionSeleccionada));
							latlngOrigen=marker.getPosition();
					 		if(markerOrigen != null){markerOrigen.remove();}
							// Quito el poligono de origen
							if(polyOrigen != null){polyOrigen.remove();}
							MarkerOptions markerOptions= new MarkerOptions().position(marker.getPosition());
					             markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.origin));
							     markerOrigen = googleMap.addMarker(markerOptions);
							     // quito el markerLugarCercana
							     if(markerLugarCercana!=null){markerLugarCercana.remove();}
							     // putMarkerLugares flips the tourist markers, hiding them if they
							     // were showing and adding them if they were not.
							     putMarkerLugares();
							dialog.dismiss(); 
						}
					});
					DialogBtnDestino.setOnClickListener(new OnClickListener() {			
						@Override
						public void onClick(View v) 
						{
							etDestino.setText(getString(R.string.UbicacionSeleccionada));
							latlngDestino=marker.getPosition();
							if(markerDestino!=null){markerDestino.remove();}
							if(polyDestino!=null){polyDestino.remove();}
							MarkerOptions markerOptions= new MarkerOptions().position(marker.getPosition());
				            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.destiny));
						    markerDestino=googleMap.addMarker(markerOptions);	
						    // quito el markerLugarCercana
						    if(markerLugarCercana!=null){markerLugarCercana.remove();}
						    putMarkerLugares();
						    dialog.dismiss();
						}
					});
					DialogBtnCerca.setOnClickListener(new OnClickListener() {			
						@Override
						public void onClick(View v) 
						{
						// The nearby search clears both ends, their texts and their diamonds. It
						// then marks the point with the routes1 icon, shows the nearby box and
						// runs generaRutasCercanas there.
						if(markerLugarCercana!=null){markerLugarCercana.remove();}
						if(markerOrigen != null){etOrigen.setText("");markerOrigen.remove();}
						if(polyOrigen != null){polyOrigen.remove();}
						if(markerDestino != null){etDestino.setText("");markerDestino.remove();}
						if(polyDestino != null){polyDestino.remove();}
						MarkerOptions markerOptions= new MarkerOptions().position(marker.getPosition());
						markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.routes1));
						markerLugarCercana=googleMap.addMarker(markerOptions);
						llcuadroCercanas.setVisibility(View.VISIBLE);
						llTop.removeView(viewOrigenDestino);
						generaRutasCercanas(marker.getPosition());
						if(markerOrigen!=null){markerOrigen.remove();}
						if(markerDestino!=null){markerDestino.remove();}
						putMarkerLugares();
						dialog.dismiss();
						}
					});
					dialog.show();	
				}
		});
                // listener para el cuadro de rutas cercanas
 		        googleMap.setOnMapClickListener(new OnMapClickListener() {
 					
 					@Override
 					public void onMapClick(final LatLng latLng) {
 						
 						// A tap on the map opens the same three-way dialog for the tapped
 						// coordinates. Unlike the info-window version, it does not touch the place
 						// markers.
 						final Dialog dialog = new Dialog(MainMap.this);
 						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 						dialog.setContentView(R.layout.dialog_origen_destino);
 				        DialogBtnOrigen=(Button)dialog.findViewById(R.id.DialogBtnOrigen);
 				        DialogBtnDestino=(Button)dialog.findViewById(R.id.DialogBtnDestino);
 				        DialogBtnRutas=(Button)dialog.findViewById(R.id.DialogBtnRutas);
 				        DialogBtnRutas.setOnClickListener(new OnClickListener() {			
 							@Override
 							public void onClick(View v) {
 								if(markerLugarCercana!=null){markerLugarCercana.remove();}
 								if(markerOrigen != null){etOrigen.setText("");markerOrigen.remove();}
 								if(polyOrigen != null){polyOrigen.remove();}
 								if(markerDestino != null){etDestino.setText("");markerDestino.remove();}
 								if(polyDestino != null){polyDestino.remove();}
 								MarkerOptions markerOptions= new MarkerOptions().position(latLng);
 								markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.routes1));
 								markerLugarCercana=googleMap.addMarker(markerOptions);
 								llcuadroCercanas.setVisibility(View.VISIBLE);
 								llTop.removeView(viewOrigenDestino);
 								generaRutasCercanas(latLng);
 								dialog.dismiss();
 							}
 						});
 					   DialogBtnOrigen.setOnClickListener(new OnClickListener() {			
 							@Override
 							public void onClick(View v) {
 								llTop.removeView(viewOrigenDestino);
 								llTop.addView(viewOrigenDestino);
 								llcuadroCercanas.setVisibility(View.GONE);
 								lvRutasCercanas.setVisibility(View.GONE);
 								llMarker.setVisibility(View.INVISIBLE);
 								googleMap.setOnCameraChangeListener(null);
 								etOrigen.setText(getString(R.string.UbicacionSeleccionada));
 								latlngOrigen=latLng;
 						 		if(markerOrigen != null){markerOrigen.remove();}
 								// Quito el poligono de origen
 								if(polyOrigen != null){polyOrigen.remove();}
					            
 								MarkerOptions markerOptions= new MarkerOptions().position(latLng);
 					            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.origin));
					            markerOrigen = googleMap.addMarker(markerOptions);
 							    dialog.dismiss(); 
 							}
 						});
 				        
 				        DialogBtnDestino.setOnClickListener(new OnClickListener() {			
 							@Override
 							public void onClick(View v) 
 							{
 								etDestino.setText(getString(R.string.UbicacionSeleccionada));
 								latlngDestino=latLng;
 								if(markerDestino!=null){markerDestino.remove();}
 								if(polyDestino!=null){polyDestino.remove();}
 								MarkerOptions markerOptions= new MarkerOptions().position(latLng);
					            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.destiny));
 							    markerDestino=googleMap.addMarker(markerOptions);	
 							    dialog.dismiss();
 							}
 						});
 						dialog.show();
 						
					}
	});
     
        }
    }
 
    /**
     * Refreshes the fix every time the screen returns, for example after the user comes back from
     * the location settings opened by showSettingsAlert. The alert is dismissed once a fix is
     * possible.
     */
    @Override
    protected void onResume() {
    	gps.getLocation();
    	if(gps.canGetLocation()){
    		longitude = gps.getLongitude();
			latitude = gps.getLatitude();
			dismissAlert();
    	} else{
    		showSettingsAlert(getString(R.string.gpsapagado),getString(R.string.gpssetttings));
    	}
        // Does work only if the map was not obtained during onCreate.
        initializeMap();
        super.onResume();
    }
    /**
     * Reads a fresh fix and, when it is usable, switches to nearby mode around it.
     */
    private void getMyLocation() {
		// check if GPS enabled
		gps.getLocation();
		if (!gps.canGetLocation) {
			showSettingsAlert(getString(R.string.gpsapagado),getString(R.string.gpssetttings));
		} else {
		 longitude=gps.getLongitude();
		 latitude=gps.getLatitude();
		 // Coordinates of exactly 0.0 are treated as no fix yet. In that case only a toast is
		 // shown and the tracker's raw fields are copied, with no search.
		 if(longitude!=0.0 && latitude!=0.0){
			llTop.removeView(viewOrigenDestino);
			llcuadroCercanas.setVisibility(View.VISIBLE);
			lvRutasCercanas.setVisibility(View.VISIBLE);
			etBusqueda.setAdapter(null);
			CameraPosition cameraPosition = new CameraPosition.Builder().target(
			new LatLng(latitude, longitude)).zoom(14).build();
			googleMap.animateCamera(CameraUpdateFactory
					.newCameraPosition(cameraPosition));
			LatLng latLng=new LatLng(latitude, longitude);
			generaRutasCercanas(latLng);
		 }else{
		 Toast.makeText(getBaseContext(), "Obteniendo ubicacion", 3000).show();
		 longitude=gps.longitude;
		 latitude=gps.latitude;
		 } 
		}
    }
    
    /**
     * Uses the same 350 m diamond and box as generaRuta, but around one point. It replaces the
     * previous polyMyLocation, fills lvRutasCercanas with the matching routes, and makes a tap on
     * a route draw it and put its name in the header.
     */
    private void generaRutasCercanas(LatLng latLng) {
     	
        // Limito punto inicial por long,lat max
   	    LatLng LongMax = SphericalUtil.computeOffset(latLng, 350, 270);
   	    LatLng LatMax = SphericalUtil.computeOffset(latLng, 350, 0);
   	    // Limito punto inicial por long,lat min
   	    LatLng LongMin = SphericalUtil.computeOffset(latLng, 350, 90);
   	    LatLng LatMin = SphericalUtil.computeOffset(latLng, 350, 180);
     	
	    PolylineOptions perimetroInicial = new PolylineOptions()
        .add(LatMin).add(LongMin).add(LatMax).add(LongMax).add(LatMin);
        if(polyMyLocation!= null){polyMyLocation.remove();}
        polyMyLocation=googleMap.addPolyline(perimetroInicial);
        polyMyLocation.setWidth(2);
        polyMyLocation.setColor(Color.BLUE);
         	
    	ArrayList<Ruta> rutasCercanas=base.regresaRutasCercanas(LatMax.latitude, LongMax.longitude,
    			LatMin.latitude,LongMin.longitude,CiudadActual);
    	AdapterRutas adapterCercanas = new AdapterRutas(
				 getBaseContext(), rutasCercanas,false);
		 lvRutasCercanas.setAdapter(adapterCercanas);
		 // With results, the list visibility is toggled rather than forced, so the list ends up
		 // visible only if it was hidden before.
		 if(rutasCercanas.size()!=0)
		 {
			 mostrarListaCercanas();
		     lvRutasCercanas.setOnItemClickListener(new OnItemClickListener() {
			 @Override
			 public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				  googleMap.clear();
				  pintaRuta(rutasCercanas.get(position));
				  lvRutasCercanas.setVisibility(View.INVISIBLE);
				  tvRutasCercanas.setText(rutasCercanas.get(position).Nombre);
			}
		  });
		}
		else
		{
			tvRutasCercanas.setText(getString(R.string.nohayRutas));
			btnMas.setVisibility(View.INVISIBLE);
		}
	}
    
     
	/**
	 * Stores the update in the fields that generaRuta and getMyLocation read.
	 */
	@Override
	public void onLocationChanged(Location location) {
		longitude = location.getLongitude();
		latitude = location.getLatitude();
	}


	/**
	 * Does nothing, so peticionesPendientes is left unchanged for a cancelled request.
	 */
	@Override
	public void onCancelled(PeticionServicios peticion) {
	

	}


	@Override
	public void onPreExecute(PeticionServicios peticion) {
		// Un solo dialogo mientras haya peticiones pendientes
		if(peticionesPendientes++ > 0){return;}
		// Example, if each of the eight requests from onCreate reports here: the first call raises
		// the count from 0 to 1 and shows this dialog. The other seven raise it to 8 without
		// opening another dialog.
		progress=new ProgressDialog(MainMap.this);  
		 progress.setMessage("Actualizando Rutas");  
		 progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
		 progress.setIndeterminate(true);
		 progress.setProgress(0);  
		 progress.show(); 
	}
	
	// Termina una peticion: la ultima cierra el dialogo
	private void terminaPeticion() {
		// Each completion lowers the count by one. With eight pending requests, the eighth
		// completion brings the count to 0 and closes the dialog.
		if(--peticionesPendientes == 0){progress.dismiss();}
	}

   
	@Override
	public void onPostExecute(PeticionServicios peticion, String jsonResponse) {
		// The count is lowered before parsing, so a body that fails to parse still releases its
		// share of the dialog.
		terminaPeticion();
		JSONObject respuesta = null;
		try {
			respuesta = new JSONObject(jsonResponse);
		} catch (JSONException e) {
			// un cuerpo que no es JSON (una pagina de error) no trae nada que guardar
			e.printStackTrace();
			return;
		}
		  JSONArray jsonArr;
		  
		// Obtengo las rutas
		  if (peticion == PeticionServicios.obtenerRutas) 
		  {
				try {
					
					// Every key read from an element must be present, because getInt and getString
					// throw JSONException otherwise. One failure stops the loop and skips the
					// stamp update, while the rows inserted before it stay in the database.
					jsonArr = respuesta.getJSONArray("Rutas");
					JSONObject auxRuta;
					for(int i=0;i<jsonArr.length();i++)
					{
						auxRuta=jsonArr.getJSONObject(i);
						Ruta ruta=new Ruta(auxRuta.getInt("RutaId"), 
								   auxRuta.getString("NombreRuta"), 
								   auxRuta.getString("ColorRuta"), 
								   auxRuta.getBoolean("EstaAutorizada"), 
								   auxRuta.getInt("PaisId"), 
								   auxRuta.getInt("EstadoPaisId"), 
								   auxRuta.getInt("CiudadId"));
						Log.d("yucata", "yucas");
					   // Parentheses in route names are rewritten before storage; for example,
					   // Ruta 5 (Centro) becomes Ruta 5 |Centro~.
					   if(ruta.Nombre.contains("("))
						{
						ruta.Nombre=ruta.Nombre.replace("(", "|");
						}
					   if(ruta.Nombre.contains(")"))
							{
							ruta.Nombre=ruta.Nombre.replace(")", "~");
							}
					   rutaControl.Insert(ruta, getBaseContext());
					   }
					ConfiguracionSistema sistema=new ConfiguracionSistema();
					sistema.ConfiguracionSistemaId = 1;
					// The server's FechaUltimaActualizacion is saved into row 1, which is what the
					// next onCreate sends with this request.
					sistema.FechaMilisegundosUltimaActualizacionRutas=respuesta.getString("FechaUltimaActualizacion");
					ctrlSistema.Update(sistema, getBaseContext());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// aqui hay que validar si se almacenaron
				ArrayList<Ruta> ejemplo=rutaControl.Retrieve(
						new Ruta(), getBaseContext());
				for(int i=0;i<ejemplo.size();i++)
				{Log.d("rutas", ejemplo.get(i).Nombre);}
				// Rebuilds the drawer list so newly stored routes appear.
				refrescaRutas(null);
				
		  }
		  
		  // Obtengo los puntos de las rutas
		  if (peticion == PeticionServicios.obtenerPuntosRuta) 
		  	{
				try {
					
					jsonArr = respuesta.getJSONArray("PuntosRuta");
					JSONObject auxPunto;
					// Each point carries its route id. pintaRuta later retrieves the points by
					// that id and joins them in the order they are returned.
					for(int i=0;i<jsonArr.length();i++)
					{
						auxPunto=jsonArr.getJSONObject(i);
						PuntoRuta puntoRuta=new PuntoRuta(auxPunto.getInt("PuntoRutaId"), 
								   						  auxPunto.getDouble("Latitud"), 
								   						  auxPunto.getDouble("Longitud"), 
								   						  auxPunto.getInt("RutaId"));
					   puntoControl.Insert(puntoRuta, getBaseContext());
					   }
					ConfiguracionSistema sistema=new ConfiguracionSistema();
					sistema.ConfiguracionSistemaId = 1;
					sistema.FechaMilisegundosUltimaActualizacionPuntosRuta=respuesta.getString("FechaUltimaActualizacion");
					ctrlSistema.Update(sistema, getBaseContext());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// aqui hay que validar si se almacenaron
				ArrayList<PuntoRuta> ejemplo=puntoControl.Retrieve(
						new PuntoRuta(), getBaseContext());
				for(int i=0;i<ejemplo.size();i++)
				{Log.d("rutas", ""+i);}
				
		  	}
		  
		// Obtengo las RutasDistancias
		  if (peticion == PeticionServicios.obtenerRutasDistancias) 
		  {
				try {
					
					// This branch saves no stamp of its own; onCreate sends this request the
					// routes stamp.
					jsonArr = respuesta.getJSONArray("RutasDistancias");
					JSONObject auxDistancia;
					for(int i=0;i<jsonArr.length();i++)
					{
						auxDistancia=jsonArr.getJSONObject(i);
						RutasDistancia rutasDistancia=new RutasDistancia(auxDistancia.getInt("RutasDistanciaId"),
																	     auxDistancia.getInt("RutaIdBase"), 
																		 auxDistancia.getInt("RutaIdComparada"),
																		 auxDistancia.getInt("PuntoIdRutaBase"), 
																		 auxDistancia.getInt("PuntoIdRutaComparada"), 
																		 auxDistancia.getDouble("Distancia"), 
																		 auxDistancia.getBoolean("EstaActiva"));
					   rutasDistanciasCtrl.Insert(rutasDistancia, getBaseContext());
					   }
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// aqui hay que validar si se almacenaron
				ArrayList<Ruta> ejemplo=rutaControl.Retrieve(
						new Ruta(), getBaseContext());
				Log.d("controlruta", ""+ejemplo.size());	
		  }
		  
		// Obtengo los Lugares Turisticos
		  if (peticion == PeticionServicios.obtenerLugares) 
		    {
				try {
					
					jsonArr = respuesta.getJSONArray("LugaresTuristicos");
					JSONObject auxLugar;
					for(int i=0;i<jsonArr.length();i++)
					{
						auxLugar=jsonArr.getJSONObject(i);
	                    
						ETipoLugar tipoLugar = null;
						// TipoLugar 1 maps to LugarTuristico and 0 maps to LugarRecomendo. The
						// same type then selects both the object built by LugarFactory and the
						// controller that inserts it.
						if(auxLugar.getInt("TipoLugar")==1)
						{
							tipoLugar=ETipoLugar.LugarTuristico;
						}
						if(auxLugar.getInt("TipoLugar")==0)
						{
							tipoLugar=ETipoLugar.LugarRecomendo;
						}
						ALugar lugar = LugarFactory.Create(tipoLugar);
						
						lugar.CiudadId = auxLugar.getInt("CiudadId");
						lugar.LugarId = auxLugar.getInt("LugarId");
						lugar.Nombre = auxLugar.getString("Nombre");
						lugar.Latitud = auxLugar.getDouble("Latitud");
						lugar.Longitud = auxLugar.getDouble("Longitud");
						// The cast must match the type the factory built. The description fields
						// get the placeholder "-".
						if(tipoLugar==ETipoLugar.LugarTuristico)
						{((LugarTuristico) lugar).setDescripcionLugarTuristico("-");}
						else
						{
						// el servicio no manda categoria ni maximo de promociones
						((LugarRecomendado) lugar).CategoriaId=0;
						((LugarRecomendado) lugar).MaximoNumeroPromociones=0;
						}
						lugar.DescripcionLugar="-";
						lugar.ImagenPreviaUrl = auxLugar.getString("ImagenPreviaUrl");
						lugar.Telefono = auxLugar.getString("Telefono");
						lugar.PaginaWeb = auxLugar.getString("PaginaWeb");
						lugar.ImagenPrincipalUrl = auxLugar.getString("ImagenPrincipalUrl");
						lugar.PaisId = auxLugar.getInt("PaisId");
						lugar.EstadoId = auxLugar.getInt("EstadoId");
						lugar.CiudadId = auxLugar.getInt("CiudadId");
						
					   // A controller for the same type inserts the place, so each kind of place
					   // goes through its own controller.
					   ILugarCtrl ctrlLugar = LugarCtrlFactory.Create(tipoLugar);
					   ctrlLugar.Insert(lugar, getBaseContext());
					}
					ConfiguracionSistema sistema=new ConfiguracionSistema();
					sistema.ConfiguracionSistemaId = 1;
					sistema.FechaMilisegundosUltimaActualizacionLugares=respuesta.getString("FechaUltimaActualizacion");
					ctrlSistema.Update(sistema, getBaseContext());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// aqui hay que validar si se almacenaron
				ArrayList<PuntoRuta> ejemplo=puntoControl.Retrieve(
						new PuntoRuta(), getBaseContext());
				for(int i=0;i<ejemplo.size();i++)
				{Log.d("rutas", ""+i);}
				
		    }
		  
		// Obtengo los Paises
		  if (peticion == PeticionServicios.obtenerPaises) 
		  {
				try {
					
					jsonArr = respuesta.getJSONArray("Paises");
					JSONObject auxPais;
					for(int i=0;i<jsonArr.length();i++)
					{
						auxPais=jsonArr.getJSONObject(i);
						Pais pais=new Pais(auxPais.getInt("PaisId"), 
										   auxPais.getString("NombrePais"), 
										   auxPais.getString("ClavePais"));	        
					   paisControl.Insert(pais, getBaseContext());
					   }
					ConfiguracionSistema sistema=new ConfiguracionSistema();
					sistema.ConfiguracionSistemaId = 1;
					sistema.FechaMilisegundosUltimaActualizacionPaises=respuesta.getString("FechaUltimaActualizacion");
					ctrlSistema.Update(sistema, getBaseContext());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				Log.d("controlruta",""+rutaControl.Retrieve(
						new Ruta(),getBaseContext()).size());	
		  }
		  
		// Obtengo los Estados
		if (peticion == PeticionServicios.obtenerEstados) 
		  {
				try {
					
					jsonArr = respuesta.getJSONArray("Estados");
					JSONObject auxEstado;
					for(int i=0;i<jsonArr.length();i++)
					{
						auxEstado=jsonArr.getJSONObject(i);
						Estado estado=new Estado(auxEstado.getInt("EstadoId"), 
											     auxEstado.getString("NombreEstado"), 
											     auxEstado.getString("ClaveEstado"),
											     auxEstado.getInt("PaisId"));        
					   estadoControl.Insert(estado, getBaseContext());
					   }
					ConfiguracionSistema sistema=new ConfiguracionSistema();
					sistema.ConfiguracionSistemaId = 1;
					sistema.FechaMilisegundosUltimaActualizacionEstados=respuesta.getString("FechaUltimaActualizacion");
					ctrlSistema.Update(sistema, getBaseContext());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				Log.d("controlruta",""+rutaControl.Retrieve(
						new Ruta(),getBaseContext()).size());	
		  }
		  
		// Obtengo las EmpresaTransporte
		  if (peticion == PeticionServicios.obtenerEmpresaTransporte) 
		  {
				try {
					
					jsonArr = respuesta.getJSONArray("EmpresasTransporte");
					JSONObject auxEmpresa;
					for(int i=0;i<jsonArr.length();i++)
					{
						auxEmpresa=jsonArr.getJSONObject(i);
						EmpresaTransporte empresa=new EmpresaTransporte(auxEmpresa.getInt("EmpresaTransporteId"), 
											     				        auxEmpresa.getString("NombreEmpresa"));
					   empresaTransporteControl.Insert(empresa,getBaseContext());
					   }
					ConfiguracionSistema sistema=new ConfiguracionSistema();
					sistema.ConfiguracionSistemaId = 1;
					sistema.FechaMilisegundosUltimaActualizacionEmpresasTransporte=respuesta.getString("FechaUltimaActualizacion");
					ctrlSistema.Update(sistema, getBaseContext());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				Log.d("controlruta",""+rutaControl.Retrieve(
						new Ruta(),getBaseContext()).size());	
		  }
		  
			// Obtengo los Ciudades
			if (peticion == PeticionServicios.obtenerCiudad) 
			  {
					try {
						
						jsonArr = respuesta.getJSONArray("Ciudades");
						JSONObject auxCiudad;
						for(int i=0;i<jsonArr.length();i++)
						{
							auxCiudad=jsonArr.getJSONObject(i);
							Ciudad ciudad=new Ciudad(auxCiudad.getInt("CiudadId"), 
									 			     auxCiudad.getString("NombreCiudad"), 
								 			         auxCiudad.getString("ClaveCiudad"),
	 			                                     auxCiudad.getInt("EstadoId"),
	 			                                     auxCiudad.getDouble("Latitud"),
	 			                                     auxCiudad.getDouble("Longitud"));
						   ciudadControl.Insert(ciudad,getBaseContext());
						   // When the current city arrives, the camera recentres on it. This
						   // covers a first start in which initializeMap found no stored city.
						   if(ciudad.CiudadId==CiudadActual)
						   {
						   latiCiudad=ciudad.latitud;
						   longiCiudad=ciudad.longitud;
						   googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latiCiudad, longiCiudad), 14));
						   }
						   }
						ConfiguracionSistema sistema=new ConfiguracionSistema();
						sistema.ConfiguracionSistemaId = 1;
						sistema.FechaMilisegundosUltimaActualizacionCiudades=respuesta.getString("FechaUltimaActualizacion");
						ctrlSistema.Update(sistema, getBaseContext());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					Log.d("controlruta",""+rutaControl.Retrieve(
							new Ruta(),getBaseContext()).size());	
			  }
	}
	
	/**
	 * A failed request only releases its share of the progress count. Nothing is stored, and the
	 * table's stamp stays as it was.
	 */
	@Override
	public void onException(PeticionServicios peticion, String jsonResponse,
			int statusCode) {
		terminaPeticion();
	}
	
	/**
	 * Loads the route's points by RutaId and joins them into one 3 px blue geodesic line. The
	 * camera then moves to the city centre at zoom 12, not to the route.
	 */
	public void pintaRuta(Ruta ruta) {
		
		tvRutasCercanas.setText(ruta.Nombre);
		ArrayList<LatLng> arrRuta = new ArrayList<LatLng>();
		PuntoRuta rut = new PuntoRuta(null, null, null, ruta.RutaId);
		ArrayList<PuntoRuta> ejemplo = puntoControl.Retrieve(rut,
				getBaseContext());
		for (int i = 0; i < ejemplo.size(); i++) {
			Log.d("rutas", "" + i);
			arrRuta.add(new LatLng(ejemplo.get(i).Latitud, ejemplo.get(i).Longitud));
		}

		LatLng latLng = new LatLng(latiCiudad, longiCiudad);
		googleMap.addPolyline(new PolylineOptions().addAll(arrRuta).width(3)
				.geodesic(true).color(Color.BLUE));
		googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
	}
    
	/**
	 * Draws a transfer pair: the two routes at the same position in the two lists, the first in
	 * blue and the second in magenta, with their names shown in the header in matching colours.
	 */
	private void pintaRuta(ArrayList<Ruta> rutasUno,ArrayList<Ruta> rutasDos,int position)
	{
		 // Html.fromHtml turns the font tags into coloured spans; names A and B show as A in blue
		 // above B in magenta.
		 String nombreUno = String.format("<font color='blue'>%s</font>", rutasUno.get(position).Nombre);
		 String nombreDos = String.format("<font color='magenta'>%s</font>", rutasDos.get(position).Nombre);
		 tvRutasCercanas.setText(Html.fromHtml(nombreUno+"<br>"+nombreDos),BufferType.SPANNABLE);
	
		ArrayList<LatLng> arrRuta=new ArrayList<LatLng>() ;
				PuntoRuta rut=new PuntoRuta(null, null, null, rutasUno.get(position).RutaId);
				
				ArrayList<PuntoRuta> ejemplo=puntoControl.Retrieve(rut,
						getBaseContext());
				for(int i1=0;i1<ejemplo.size();i1++)
				{
					Log.d("rutas", ""+i1);
					arrRuta.add(new LatLng(ejemplo.get(i1).Latitud
							,ejemplo.get(i1).Longitud));
				}
		    
		    googleMap.addPolyline(new PolylineOptions()
												    .addAll(arrRuta)
												    .width(3)
												    .geodesic(true)
												    .color(Color.BLUE));
			
			ArrayList<LatLng> arrRutainferior=new ArrayList<LatLng>() ;
				PuntoRuta rutInferior=new PuntoRuta(null, null, null, rutasDos.get(position).RutaId);
				
				ArrayList<PuntoRuta> puntosRutas=puntoControl.Retrieve(rutInferior,
						getBaseContext());
				for(int i2=0;i2<puntosRutas.size();i2++)
				{
					Log.d("rutas", ""+i2);
					arrRutainferior.add(new LatLng(puntosRutas.get(i2).Latitud,
			    	    					puntosRutas.get(i2).Longitud
			    	    					));
				}
				googleMap.addPolyline(new PolylineOptions()
		    	.addAll(arrRutainferior)
		    	.width(3)
		    	.geodesic(true)
		    	.color(Color.MAGENTA)
		    	);
	}
    
     
    /**
     * The home arrow opens or closes the left drawer; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        boolean handled = false;
 
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mDrawer.isDrawerOpen(llDrawerLeft)) {
                    mDrawer.closeDrawers();
                } else {mDrawer.openDrawer(llDrawerLeft);}
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

	@Override
	public void onCancelled(ControladorBusquedaRutas.Peticion peticion) {
		
	}

	/**
	 * Shows a loading dialog with a spinning image that cannot be cancelled while the route search
	 * runs. The search's onPostExecute dismisses it.
	 */
	@Override
	public void onPreExecute(Peticion peticion) {
    	 dialog_carg = new Dialog(this);
    	 dialog_carg.setContentView(R.layout.dialog_cargando);
    	 dialog_carg.setTitle("Usar esta ubicacion como :");
    	 ImageView imagen=(ImageView) dialog_carg.findViewById(R.id.imageView1);
	     Animation animagen= AnimationUtils.loadAnimation(getBaseContext(),R.anim.rotate_cargando);
	     imagen.startAnimation(animagen);
    	 dialog_carg.setCancelable(false);
    	 dialog_carg.show();
    }

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onPostExecute(Peticion peticion,final Map<String,ArrayList<Integer>> rutasComun) {
		
		dialog_carg.dismiss();		
		
		// Si Existen muy cerca las dos rutas o trasbordo 
		if (rutasComun.containsKey("rutauno")) 
		{ 
			llTop.removeView(viewOrigenDestino);
			llcuadroCercanas.setVisibility(View.VISIBLE);
			//Obtengo ruta Uno
			ArrayList<Ruta> rutasUno= new ArrayList<Ruta>();
			for(Integer rutaId:rutasComun.get("rutauno"))
			{
				rutasUno.add(rutaControl.Retrieve(
						new Ruta(rutaId, null, null, null, null, null, null), getBaseContext()).get(0));
			}
			//Obtengo ruta Dos
			ArrayList<Ruta> rutasDos= new ArrayList<Ruta>();
			for(Integer rutaId:rutasComun.get("rutados"))
			{
				rutasDos.add(rutaControl.Retrieve(
						new Ruta(rutaId, null, null, null, null, null, null), getBaseContext()).get(0));
			}
			AdapterRutasTransb adapterCercanas = new AdapterRutasTransb(getBaseContext(), rutasUno,rutasDos);
			lvRutasCercanas.setAdapter(adapterCercanas);
			lvRutasCercanas.setVisibility(View.VISIBLE);
			lvRutasCercanas.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					googleMap.clear();
					// googleMap.clear() removed the pins, so they are re-added from the options
					// saved by generaRuta before the routes are drawn.
					markerOrigen=googleMap.addMarker(markerOptionsOrigen);
					markerDestino=googleMap.addMarker(markerOptionsDestino);
					pintaRuta(rutasUno, rutasDos, position);
					lvRutasCercanas.setVisibility(View.INVISIBLE);
				}
			});
			
			btnMas.setText(lvRutasCercanas.getCount()+getString(R.string.Mas));
		}
		else
		{
			// checo si hay resultados de rutas para el punto inicial y final
			{
				// Direct routes are shown only when rutas exists and is non-empty. Otherwise the
				// no-routes alert appears and the panel stays where it is.
				if(rutasComun.containsKey("rutas") && rutasComun.get("rutas").size()>0)
				{
					llTop.removeView(viewOrigenDestino);
					llcuadroCercanas.setVisibility(View.VISIBLE);
				    //Obtengo ruta en comun
					ArrayList<Ruta> rutasResultado= new ArrayList<Ruta>();
					for(Integer rutaId:rutasComun.get("rutas"))
					{
						rutasResultado.add(rutaControl.Retrieve(
								new Ruta(rutaId, null, null, null, null, null, null), getBaseContext()).get(0));
					}	
					
					AdapterRutas adapterCercanas = new AdapterRutas(getBaseContext(), rutasResultado,true);
					lvRutasCercanas.setAdapter(adapterCercanas);
					lvRutasCercanas.setVisibility(View.VISIBLE);
					lvRutasCercanas.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
							googleMap.clear();
							markerOrigen=googleMap.addMarker(markerOptionsOrigen);
							markerDestino=googleMap.addMarker(markerOptionsDestino);
							pintaRuta(rutasResultado.get(position));
							lvRutasCercanas.setVisibility(View.INVISIBLE);
						}
					});
					btnMas.setText(lvRutasCercanas.getCount()+getString(R.string.Mas));
				}
				else
				{
					new AlertDialog.Builder(this)
					.setTitle(getString(R.string.nohayRutas))
					.setMessage(getString(R.string.noexistenrutasorigen))
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();
				}
				}
		}

	   
}

	@Override
	public void onException(Peticion peticion, Map<String,ArrayList<Integer>> rutasComun) {
		
	}
	
	/**
	 * Shows the interstitial if it is loaded; otherwise it loads one and shows it from onAdLoaded.
	 * In either case the pacing is reset immediately.
	 */
	public void displayInterstitial() {
				if(interstitial.isLoaded()){interstitial.show();}
				else{interstitial.loadAd(adRequest);
					interstitial.setAdListener(new AdListener() {				
						@Override
						public void onAdLoaded() {
							interstitial.show();
						}
					});
				}
				// Writing randinter 0 makes the next onCreate draw a new target. clickinter goes
				// back to 1, and the first-ad flag is cleared permanently. The fresh randomInter
				// drawn below is kept only in memory.
				SharedPreferences.Editor editor = prefe.edit();
				editor.putInt("randinter", 0);
				editor.putInt("clickinter", 1);
				if(interPrimera){
					editor.putBoolean("interPrimer", false);
					interPrimera=false;}
				editor.commit();
				randomInter=(int) ((Math.random() * 4) + 2);
				clickInter=1;
			}
	
	  /**
	   * Toggles the tourist place markers. A non-empty markersLugares means they are showing, so
	   * all are removed and the list emptied; otherwise each stored tourist place gets a titled
	   * marker. When there are no places nothing is added, so the next call tries again.
	   */
	  public void putMarkerLugares() {
          if(markersLugares.size()!=0)
          {
       	   for(Marker mar: markersLugares)
			  {mar.remove();	
			  }
       	   markersLugares.clear();
         }
         else
         {
			lugarCtrl = LugarCtrlFactory.Create(ETipoLugar.LugarTuristico);
			ALugar e = LugarFactory.Create(ETipoLugar.LugarTuristico);
			ArrayList<ALugar> LugaresMarkers = lugarCtrl.Retrieve(e, MainMap.this);
			if(LugaresMarkers.size()!=0)
			{
			for(ALugar lugar: LugaresMarkers){
				LatLng latlngLugar=new LatLng(lugar.Latitud,lugar.Longitud);
				MarkerOptions markerOptions= new MarkerOptions().position(latlngLugar);
	            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.turisticplace));
			    Marker mar=googleMap.addMarker(markerOptions.title(lugar.Nombre));
			    mar.hideInfoWindow();
				markersLugares.add(mar);
			  }
			}

         }
	  }
	
	  @Override
	  protected void onPause() {
		  super.onPause();
	  }
	  	
	  /**
	   * Stops the GPS tracker's updates before the activity is destroyed.
	   */
	  @Override
	  protected void onDestroy() {
		  if(gps!=null){
			  gps.stopUsingGPS();
		  } 
		  super.onDestroy();
	  }

	  // Metodo para refrescar las rutas segun la ciudad actual
		public void refrescaRutas(Ruta ruta) 
		{
			// The city is re-read from preferences so that a choice saved in the settings dialog
			// takes effect.
			CiudadActual = prefe.getInt("ciudad", 1);
			Ruta rutasAuto=null;
			// A null filter means every authorised route in the current city. A given Ruta is used
			// as is, as twBusqueda does with its name filter.
			if (ruta == null) {
				rutasAuto = new Ruta(null, null, null, true, null, null,
						CiudadActual);
			} else {
				rutasAuto = ruta;
			}
			arrRutas = rutaControl.Retrieve(rutasAuto, getBaseContext());
			// The list and the adapter are replaced together, so lvRutas positions index arrRutas.
			adapterTodasRutas = new adapterTodasRutas(getBaseContext(), arrRutas);
			lvRutas.setAdapter(adapterTodasRutas);
		}
	  
      /**
       * Builds an alert whose Settings button opens the system location settings. The dialog is
       * created once and reused, so the first title and message stay. It is not shown again while
       * it is already showing.
       */
      public void showSettingsAlert(String titulo,String texto){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(titulo);
        alertDialogBuilder.setMessage(texto);
        alertDialogBuilder.setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });

          alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
        if (alertDialog == null) 
        {
            alertDialog = alertDialogBuilder.create();
            // The alert cannot be cancelled, so back does not dismiss it and one of the two
            // buttons must be chosen.
            alertDialog.setCancelable(false);
        }
        if (!alertDialog.isShowing() && getApplicationContext()!=null) 
        {
            alertDialog.show();
        }
    }
    
	  
	  /**
	   * onResume calls this once a fix is possible, closing an alert left open from an earlier
	   * check.
	   */
	  public void dismissAlert() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
    
	  /**
	   * Installed by centroMapa and removed by btnBusqueda and the origin dialogs; its callback
	   * does nothing.
	   */
	  private final OnCameraChangeListener mOnCameraChangeListener = new OnCameraChangeListener()
		{
			@Override
			public void onCameraChange(CameraPosition cameraPosition) 
			{
			}
		};
 
}
