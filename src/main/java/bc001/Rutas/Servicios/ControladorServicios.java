/*
 * Runs one HTTP GET against a configurable web service on a worker thread and hands the raw
 * response text to a listener. Each public request method first records the request kind in
 * peticion. It then builds the full address in website from URL_global plus an endpoint path and a
 * date, and calls execute. The task framework then runs onPreExecute on the main thread and
 * doInBackground on a worker thread, which fills jsonResponse and returns the HTTP status. Last
 * comes onPostExecute, which routes the body to the listener's onPostExecute or onException. An
 * AsyncTask instance runs only once, so each request needs a new ControladorServicios.
 */
package bc001.Rutas.Servicios;

import android.app.Activity;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * Void params and progress, Integer result: the HTTP status code, or 0 when no response was read.
 */
public class ControladorServicios extends AsyncTask<Void, Void, Integer>{

	/**
	 * Base address to which every endpoint path is appended with no separator, so it must end with
	 * a slash. The constructor replaces it with the stored preference when one exists.
	 */
	public String URL_global="http://transit-api.example/api/";	
	private Activity context;
	private OnServicioCompleteListener listener;
	private HttpGet httpGet;

	/**
	 * Kind of the current request, passed to each listener callback so that one listener can serve
	 * several requests.
	 */
	private PeticionServicios peticion;

	/**
	 * Response body as text. It stays null when no response was read, and onPostExecute treats
	 * that as a failure.
	 */
	private String jsonResponse;
	JSONObject jsonParams;
	/**
	 * Full request address built by the last request method and read by doInBackground.
	 */
	URI website;

	/**
	 * One constant per request kind. obtenerPuntosRuta is used by both obtenerPuntosRutas and
	 * revisarActualizaciones, so the callbacks cannot tell those two apart.
	 */
	public enum PeticionServicios {obtenerRutas,obtenerPuntosRuta,obtenerPaises,obtenerEstados,obtenerEmpresaTransporte,obtenerCiudad,obtenerLugares,obtenerRutasDistancias}
		
	public ControladorServicios(Activity context,OnServicioCompleteListener listener){
		this.listener=listener;
		this.context=context;
		// La direccion del servicio se puede cambiar en las preferencias "buscun", llave "URL_global"
		URL_global=context.getSharedPreferences("buscun", Activity.MODE_PRIVATE).getString("URL_global", URL_global);
	}

	/**
	 * obtiene los puntos para cada una de las rutas de transporte publico existentes
	 *  - el parametro date (la fecha de la ultima actualizacion) se envia en el query
	 */
	public void obtenerPuntosRutas( String date ){
		this.peticion = PeticionServicios.obtenerPuntosRuta;
		List<NameValuePair> para = new LinkedList<NameValuePair>();
		para.add(new BasicNameValuePair("date", date));
		// Form-encodes the single pair into a query, so the input a:b gives date=a%3Ab and spaces
		// become +.
		String pa = URLEncodedUtils.format(para, "utf-8");
		try {
			website = new URI(URL_global + "Rutas/RutasApi/GetUpdatedPointsOfRoutes/?"+pa);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// Starts the task. The fields set above must already be in place, because doInBackground
		// and the callbacks read them.
		this.execute();
	}

	/**
	 * Verifica si hay actualizaciones en los puntos de las rutas de transporte publico.
	 *  Hace la misma peticion que obtenerPuntosRutas, siempre con una fecha fija.
	 */
	public void revisarActualizaciones(String date){
		this.peticion = PeticionServicios.obtenerPuntosRuta;
		List<NameValuePair> para = new LinkedList<NameValuePair>();
		para.add(new BasicNameValuePair("date", "15-05-2015T22-40-14"));
		String pa = URLEncodedUtils.format(para, "utf-8");
		try {
			website = new URI(URL_global + "Rutas/RutasApi/GetUpdatedPointsOfRoutes/?"+pa);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		this.execute();
	}

	public void obtenerRutas(String date){
		this.peticion = PeticionServicios.obtenerRutas;	
		List<NameValuePair> para = new LinkedList<NameValuePair>();
		para.add(new BasicNameValuePair("date", date));
		String pa = URLEncodedUtils.format(para, "utf-8");
		try {
			website = new URI(URL_global + "Rutas/RutasApi/GetUpdatedRoutesOfTransport/?"+pa);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		this.execute();		
	}

	public void obtenerRutasDistancias(String date){
		this.peticion = PeticionServicios.obtenerRutasDistancias;	
		List<NameValuePair> para = new LinkedList<NameValuePair>();
		para.add(new BasicNameValuePair("date", date));
		String pa = URLEncodedUtils.format(para, "utf-8");
		try {
			website = new URI(URL_global + "Rutas/RutasApi/GetUpdatedRoutesDistances/?"+pa);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		this.execute();		
	}

	public void obtenerPaises(String date){
		// Unlike the query-based methods, this one sends the date inside the path, so a b/c
		// becomes the segment a%20b%2Fc.
		this.peticion = PeticionServicios.obtenerPaises;	
		try {
			// Here date goes into the path, not into the query, encoded so that characters not
			// allowed in a URI path still give a valid address.
			website = new URI(URL_global + "Comun/ComunApi/GetUpdatedCountries/"+Uri.encode(date));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		this.execute();		
	}

	public void obtenerLugares(String date){
		this.peticion = PeticionServicios.obtenerLugares;	
		List<NameValuePair> para = new LinkedList<NameValuePair>();
		para.add(new BasicNameValuePair("date", date));
		String pa = URLEncodedUtils.format(para, "utf-8");
		try {
			website = new URI(URL_global + "Lugares/LugaresApi/GetUpdatedPlaces/?"+pa);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		this.execute();		
	}

	public void obtenerEstado(String date){
		this.peticion = PeticionServicios.obtenerEstados;
		List<NameValuePair> para = new LinkedList<NameValuePair>();
		para.add(new BasicNameValuePair("date", date));
		String pa = URLEncodedUtils.format(para, "utf-8");
		try {
			website = new URI(URL_global + "Comun/ComunApi/GetUpdatedEstates/?"+pa);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		this.execute();
	}

	public void obtenerCiudades(String date){
		this.peticion = PeticionServicios.obtenerCiudad;	
		List<NameValuePair> para = new LinkedList<NameValuePair>();
		para.add(new BasicNameValuePair("date", date));
		String pa = URLEncodedUtils.format(para, "utf-8");
		try {
			website = new URI(URL_global + "Comun/ComunApi/GetUpdatedCities/?"+pa);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		this.execute();			
	}

	public void obtenerEmpresaTransporte(String date){
		this.peticion = PeticionServicios.obtenerEmpresaTransporte;
		try{
			// Date is appended as an encoded path segment, as in obtenerPaises.
			website = new URI(URL_global + "Rutas/RutasApi/GetUpdatedTransportEnterprises/"+Uri.encode(date));
		}catch(URISyntaxException e){
			e.printStackTrace();
		}		
		this.execute();
	}

	@Override
	protected void onPreExecute() {
		// Runs on the main thread before doInBackground, so the listener learns which request is
		// starting.
		listener.onPreExecute(peticion);
	}


	@Override
	protected Integer doInBackground(Void... params) {	

		// Stays 0 when the task was cancelled or an exception stopped the request, and
		// onPostExecute then reports it through onException.
		Integer statusCode=0;
		URL_global	= URL_global.replaceAll("\\s+","");
		int timeoutSocket = 15000;
		int timeoutConnection = 9000;

		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		AndroidHttpClient httpclient = AndroidHttpClient.newInstance("AAA");
		httpGet = new HttpGet(website);		

		if(isCancelled())
		{
			// cancelada: regresa 0 sin hacer la peticion
			httpclient.close();
		}
		else
		{
			try
			{	
				// Blocking call on the worker thread. The body is read before the status, so a
				// non-200 response still passes its text to onException.
				HttpResponse response = httpclient.execute(httpGet);
				InputStream is = response.getEntity().getContent();
				jsonResponse = convertStreamToString(is);
				statusCode = response.getStatusLine().getStatusCode();
				Log.d("servici "+peticion,"StatusCode"+statusCode+" JSON= "+jsonResponse);
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (SocketTimeoutException e) {

				// A timeout, like the other caught exceptions, is only logged: jsonResponse stays
				// null and statusCode stays 0, so the listener receives onException(peticion,
				// null, 0).
				e.printStackTrace();
			}
			catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			// The client is released after the request whether it succeeded or not, and the
			// cancelled branch above closes it too.
			httpclient.close();
			httpclient.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
			httpclient.getConnectionManager().shutdown();
		}

		return statusCode;
	}
	
	/**
	 * Runs on the main thread with the value doInBackground returned. For example, a 404 with a
	 * body gives onException(peticion, body, 404), and a 200 with a body gives
	 * onPostExecute(peticion, body).
	 */
	@Override
	protected void onPostExecute(Integer statusCode) {
		// Sin cuerpo (json null) o con un status distinto de 200 la peticion va a onException.
		if(jsonResponse==null || statusCode!=200)
			listener.onException(peticion,jsonResponse,statusCode);
		else
			listener.onPostExecute(peticion,jsonResponse);	
		Log.d("resul",String.valueOf(jsonResponse));
	}
	
	/**
	 * Reads the stream line by line and adds a newline after each line, so a body abc with no
	 * final newline becomes abc plus one newline, and CRLF endings become LF. An empty stream
	 * gives an empty string. A read error returns the text read so far, and the stream is closed
	 * in every case.
	 */
	private static String convertStreamToString(InputStream is) {   
		
		// InputStreamReader with no charset uses the platform default, which is UTF-8 on Android.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		
		try { 
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			} 
		}
		catch (IOException e) {
			e.printStackTrace();
			
		} finally{
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			
			}
		return sb.toString();
	}

	/**
	 * Callbacks for the caller. This class calls onPreExecute before each request; then, unless
	 * the task is cancelled, it calls onPostExecute for a 200 response with a body or onException
	 * for anything else.
	 */
	public interface OnServicioCompleteListener {		
		public void onPreExecute(PeticionServicios peticion);
		public void onPostExecute(PeticionServicios peticion,String json);
		public void onCancelled(PeticionServicios peticion);
		public void onException(PeticionServicios peticion, String mensaje,int codigo);
	}

	
	
}
