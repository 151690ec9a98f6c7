/*
 * Robolectric tests of the data controllers against the app database. RetrieveComplete must build
 * nested trees, country to states to cities and place to location, category and promotions,
 * attaching only children whose foreign key matches the parent. Insert must refuse a route whose
 * name is blank. MapJsonToObject must read the server's JSON keys. Text with parentheses and a
 * date used as search criterion must survive the round trip through storage.
 */
package bc001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import bc001.Comun.BO.Ciudad;
import bc001.Comun.BO.ESexo;
import bc001.Comun.BO.Estado;
import bc001.Comun.BO.Pais;
import bc001.Comun.Services.CiudadCtrl;
import bc001.Comun.Services.EstadoCtrl;
import bc001.Comun.Services.PaisCtrl;
import bc001.Lugares.BO.ALugar;
import bc001.Lugares.BO.Categoria;
import bc001.Lugares.BO.ETipoLugar;
import bc001.Lugares.BO.LugarRecomendado;
import bc001.Lugares.BO.Promocion;
import bc001.Lugares.Servicios.CategoriaCtrl;
import bc001.Lugares.Servicios.LugarRecomendadoCtrl;
import bc001.Lugares.Servicios.PromotionCtrl;
import bc001.Rutas.BO.Ruta;
import bc001.Rutas.Servicios.RutaCtrl;
import bc001.Rutas.Servicios.RutasDistanciaCtrl;
import bc001.Seguridad.BO.Usuario;
import bc001.Seguridad.Services.UsuarioCtrl;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reglas de los controladores: arboles de RetrieveComplete, campos obligatorios y claves JSON. */
@RunWith(RobolectricTestRunner.class)
public class ControladoresTest {

	/**
	 * The exact counts asserted below, such as two countries or zero routes, assume each test
	 * starts with an empty database.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void paisCompletoLlevaSoloSusEstadosYCadaEstadoSusCiudades() {
		PaisCtrl paises = new PaisCtrl();
		paises.Insert(new Pais(1, "Mexico", "MX"), ctx);
		paises.Insert(new Pais(2, "Belice", "BZ"), ctx);
		// The last Estado argument is the owning country: states 1 and 3 belong to Mexico (1) and
		// state 2 belongs to Belice (2).
		new EstadoCtrl().Insert(new Estado(1, "Yucatan", "YUC", 1), ctx);
		new EstadoCtrl().Insert(new Estado(2, "Belize", "BZ", 2), ctx);
		new EstadoCtrl().Insert(new Estado(3, "Campeche", "CAM", 1), ctx);
		// Both cities name state 1 in their fourth argument, so Yucatan gets two cities and
		// Campeche gets none.
		new CiudadCtrl().Insert(new Ciudad(1, "Merida", "MER", 1, 20.97, -89.62), ctx);
		new CiudadCtrl().Insert(new Ciudad(2, "Valladolid", "VAL", 1, 20.69, -88.2), ctx);
		ArrayList<Pais> arbol = paises.RetrieveComplete(new Pais(), ctx);
		assertEquals(2, arbol.size());
		// Children are expected in the order they were inserted, which here is also ascending id:
		// Mexico's states are 1 then 3, and Yucatan's cities are Merida then Valladolid.
		assertEquals(2, arbol.get(0).Estados.size());
		assertEquals(3, (int) arbol.get(0).Estados.get(1).EstadoId);
		assertEquals("Valladolid", arbol.get(0).Estados.get(0).Ciudades.get(1).NombreCiudad);
		// A state without cities keeps a null list rather than an empty one.
		assertNull(arbol.get(0).Estados.get(1).Ciudades);
		assertEquals(1, arbol.get(1).Estados.size());
		// Belice gets only its own state 2, which shows that states are not shared across
		// countries.
		assertEquals(2, (int) arbol.get(1).Estados.get(0).EstadoId);
	}

	@Test
	public void lugarCompletoLlevaSuUbicacionCategoriaYSoloSusPromociones() {
		new PaisCtrl().Insert(new Pais(1, "Mexico", "MX"), ctx);
		new EstadoCtrl().Insert(new Estado(1, "Quintana Roo", "QR", 1), ctx);
		new CiudadCtrl().Insert(new Ciudad(1, "Cancun", "CUN", 1, 21.16, -86.85), ctx);
		Categoria cat = new Categoria();
		cat.CategoriaId = 20; cat.DescripcionCategoria = "Bares"; cat.PathImagenCategoria = "bares.png";
		new CategoriaCtrl().Insert(cat, ctx);
		LugarRecomendadoCtrl lugares = new LugarRecomendadoCtrl();
		for (int id = 1; id <= 2; id++) {
			LugarRecomendado l = new LugarRecomendado();
			l.LugarId = id; l.Nombre = "Lugar " + id; l.DescripcionLugar = "Bar"; l.Latitud = 21.1; l.Longitud = -86.8;
			l.CategoriaId = 20; l.MaximoNumeroPromociones = 3; l.PaisId = 1; l.EstadoId = 1; l.CiudadId = 1;
			l.TipoLugar = ETipoLugar.LugarRecomendo;
			lugares.Insert(l, ctx);
		}
		// Promotion n belongs to place lugarDePromocion[n-1], so promotions 1 and 3 go to place 1
		// and promotion 2 goes to place 2.
		int[] lugarDePromocion = {1, 2, 1};
		for (int id = 1; id <= 3; id++) {
			Promocion p = new Promocion();
			p.PromocionId = id; p.LugarId = lugarDePromocion[id - 1]; p.Descripcion = "2x1";
			p.VigenciaFechaInicial = new Date(0); p.VigenciaFechaFinal = new Date(1000);
			new PromotionCtrl().Insert(p, ctx);
		}
		ArrayList<ALugar> arbol = lugares.RetrieveComplete(new LugarRecomendado(), ctx);
		LugarRecomendado primero = (LugarRecomendado) arbol.get(0);
		// The first place's city, state and country come from the ids set on it (all 1), and its
		// category comes from CategoriaId 20.
		assertEquals("Cancun", primero.Ciudad.NombreCiudad);
		assertEquals("Quintana Roo", primero.Estado.NombreEstado);
		assertEquals("Mexico", primero.Pais.NombrePais);
		assertEquals("Bares", primero.Categoria.DescripcionCategoria);
		assertEquals(2, primero.Promociones.size());
		// Place 1's second promotion is id 3, which shows that promotion 2 was skipped because it
		// belongs to place 2.
		assertEquals(3, (int) primero.Promociones.get(1).PromocionId);
		assertEquals(2, (int) ((LugarRecomendado) arbol.get(1)).Promociones.get(0).PromocionId);
		assertEquals(1, ((LugarRecomendado) arbol.get(1)).Promociones.size());
	}

	@Test
	public void sinCampoObligatorioNoSeInserta() {
		// The name is only spaces; Insert must treat it as missing.
		Ruta r = new Ruta(1, "   ", "red", true, 1, 1, 1);
		try {
			new RutaCtrl().Insert(r, ctx);
			fail();
		} catch (NullPointerException e) {
			// The refusal surfaces as a NullPointerException whose message names the DAO class and
			// the field.
			assertEquals("bc001.Rutas.DAO.InsertaRutaDAO: Nombre no puede ser nulo", e.getMessage());
		}
		// The refused insert must leave no row behind.
		assertEquals(0, new RutaCtrl().Retrieve(new Ruta(), ctx).size());
	}

	@Test
	public void mapeosLeenLasClavesDelServidor() throws Exception {
		// org.json's lenient parser accepts single-quoted keys and strings, which keeps these
		// literals readable.
		JSONObject lugar = new JSONObject("{'LugarId':7,'CategoriaId':3,'MaximoNumeroPromociones':2,'Nombre':'N',"
				+ "'Latitud':1,'Longitud':2,'DescripcionPreliminarLugar':'D','ImagenPreviaUrl':'a','Telefono':'t',"
				+ "'PaginaWeb':'w','ImagenPrincipalUrl':'b','PaisId':1,'CiudadId':1,'EstadoId':1}");
		assertEquals(7, (int) new LugarRecomendadoCtrl().MapJsonToObject(lugar).LugarId);
		JSONObject promocion = new JSONObject("{'PromocionId':9,'CategoriaId':3,'Descripcion':'2x1',"
				+ "'VigenciaFechaInicial':0,'VigenciaFechaFinal':1000}");
		assertEquals(9, (int) new PromotionCtrl().MapJsonToObject(promocion).PromocionId);
		JSONObject ruta = new JSONObject("{'RutaId':5,'NombreRuta':'R1','ColorRuta':'red','EstaAutorizada':true,"
				+ "'PaisId':2,'EstadoPaisId':3,'CiudadId':4}");
		assertEquals(2, (int) new RutaCtrl().MapJsonToObject(ruta).PaisId);
		// The same route JSON feeds both the route mapping and the route-distance mapping, and
		// each must read PaisId = 2 from it.
		assertEquals(2, (int) new RutasDistanciaCtrl().MapJsonToObject(ruta).PaisId);
	}

	@Test
	public void textoConParentesisYBusquedaPorFecha() {
		new RutaCtrl().Insert(new Ruta(1, "Centro (Norte)", "azul", true, 1, 1, 1), ctx);
		// A name containing parentheses must come back unchanged.
		assertEquals("Centro (Norte)", new RutaCtrl().Retrieve(new Ruta(), ctx).get(0).Nombre);
		Usuario usuario = new Usuario();
		usuario.UsuarioId = 1; usuario.NombreUsuario = "ana"; usuario.EstaConectado = false;
		usuario.FechaNacimiento = new Date(637200000000L); usuario.Password = "x"; usuario.Sexo = ESexo.Mujer;
		new UsuarioCtrl().Insert(usuario, ctx);
		Usuario criterio = new Usuario();
		criterio.FechaNacimiento = new Date(637200000000L);
		// A birth date criterion must match only the exact stored Date; the epoch-0 Date below
		// finds nothing.
		assertEquals(1, new UsuarioCtrl().Retrieve(criterio, ctx).size());
		criterio.FechaNacimiento = new Date(0);
		assertEquals(0, new UsuarioCtrl().Retrieve(criterio, ctx).size());
	}
}
