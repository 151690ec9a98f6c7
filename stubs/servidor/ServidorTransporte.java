// Sustituto del servicio web de transporte del que se actualiza la app (el real no se puede tener
// aqui): un servidor HTTP pequeno, solo con el JDK. Contesta bajo /api/ las peticiones de
// ControladorServicios con las llaves que lee MainMap.onPostExecute. Su almacen es un archivo de
// datos que lee al arrancar (ver datos.txt): cada registro con la hora de su ultimo cambio. Manda
// solo los registros cambiados despues de la fecha pedida (milisegundos en texto o
// dd-MM-yyyy'T'HH-mm-ss) y en FechaUltimaActualizacion el cambio mas nuevo de ese tipo de registro.
// Una ruta desconocida recibe 404.
//   java stubs/servidor/ServidorTransporte.java stubs/servidor/datos.txt 8080
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ServidorTransporte implements HttpHandler {

	// ruta despues de /api/, tipo de registro (la llave del arreglo) y si la fecha va en el query
	private static final String[][] PETICIONES = {
		{"Comun/ComunApi/GetUpdatedCountries/", "Paises", "ruta"},
		{"Comun/ComunApi/GetUpdatedEstates/", "Estados", "query"},
		{"Comun/ComunApi/GetUpdatedCities/", "Ciudades", "query"},
		{"Rutas/RutasApi/GetUpdatedTransportEnterprises/", "EmpresasTransporte", "ruta"},
		{"Rutas/RutasApi/GetUpdatedRoutesOfTransport/", "Rutas", "query"},
		{"Rutas/RutasApi/GetUpdatedPointsOfRoutes/", "PuntosRuta", "query"},
		{"Rutas/RutasApi/GetUpdatedRoutesDistances/", "RutasDistancias", "query"},
		{"Lugares/LugaresApi/GetUpdatedPlaces/", "LugaresTuristicos", "query"},
	};

	// un registro del almacen: tipo, milisegundos de su ultimo cambio y el objeto JSON tal cual
	private static class Registro {
		String tipo; long cambio; String json;
	}

	private final List<Registro> registros = new ArrayList<Registro>();

	/** Lee el almacen: una linea por registro, "<Tipo> <milisegundos> <objeto JSON>"; # comenta. */
	public ServidorTransporte(String archivo) throws IOException {
		for (String linea : Files.readAllLines(Paths.get(archivo), StandardCharsets.UTF_8)) {
			linea = linea.trim();
			if (linea.isEmpty() || linea.startsWith("#")) continue;
			String[] partes = linea.split("\\s+", 3);
			Registro r = new Registro();
			r.tipo = partes[0];
			r.cambio = Long.parseLong(partes[1]);
			r.json = partes[2];
			registros.add(r);
		}
	}

	/** Arranca el servidor en 127.0.0.1 y el puerto dado (0: uno libre). */
	public static HttpServer arranca(String archivo, int puerto) throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		servidor.createContext("/", new ServidorTransporte(archivo));
		servidor.start();
		return servidor;
	}

	public static void main(String[] args) throws IOException {
		HttpServer servidor = arranca(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Servicio de transporte en http://127.0.0.1:"
				+ servidor.getAddress().getPort() + "/api/ con los datos de " + args[0]);
	}

	@Override
	public void handle(HttpExchange intercambio) throws IOException {
		String ruta = intercambio.getRequestURI().getPath();
		String query = intercambio.getRequestURI().getRawQuery();
		String tipo = null, fecha = null;
		for (String[] peticion : PETICIONES) {
			String base = "/api/" + peticion[0];
			if (peticion[2].equals("query") && ruta.equals(base)) {
				tipo = peticion[1];
				fecha = parametro(query, "date");
			} else if (peticion[2].equals("ruta") && ruta.startsWith(base)
					&& ruta.length() > base.length() && ruta.indexOf('/', base.length()) < 0) {
				tipo = peticion[1];
				fecha = ruta.substring(base.length());
			}
		}
		if (tipo == null) {
			responde(intercambio, 404, "{\"Message\":\"No existe " + ruta + "\"}");
			return;
		}
		Long desde = leeFecha(fecha);
		if (desde == null) {
			responde(intercambio, 400, "{\"Message\":\"Fecha no valida: " + fecha + "\"}");
			return;
		}
		StringBuilder cambiados = new StringBuilder();
		long ultima = 0;
		for (Registro r : registros) {
			if (!r.tipo.equals(tipo)) continue;
			ultima = Math.max(ultima, r.cambio);
			if (r.cambio > desde) {
				cambiados.append(cambiados.length() > 0 ? "," : "").append(r.json);
			}
		}
		responde(intercambio, 200, "{\"" + tipo + "\":[" + cambiados + "],\"FechaUltimaActualizacion\":\""
				+ ultima + "\"}");
	}

	private static String parametro(String query, String nombre) throws IOException {
		if (query == null) return null;
		for (String par : query.split("&")) {
			if (par.startsWith(nombre + "=")) {
				return URLDecoder.decode(par.substring(nombre.length() + 1), "UTF-8");
			}
		}
		return null;
	}

	// milisegundos en texto o dd-MM-yyyy'T'HH-mm-ss; null si no es ninguna de las dos
	private static Long leeFecha(String fecha) {
		if (fecha == null) return null;
		if (fecha.matches("\\d+")) return Long.parseLong(fecha);
		SimpleDateFormat formato = new SimpleDateFormat("dd-MM-yyyy'T'HH-mm-ss");
		formato.setLenient(false);
		try {
			return formato.parse(fecha).getTime();
		} catch (ParseException e) {
			return null;
		}
	}

	private static void responde(HttpExchange intercambio, int status, String cuerpo) throws IOException {
		byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
		intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		intercambio.sendResponseHeaders(status, bytes.length);
		OutputStream salida = intercambio.getResponseBody();
		salida.write(bytes);
		salida.close();
	}
}
