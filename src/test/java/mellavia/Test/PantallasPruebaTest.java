/*
 * Drives the app's Ctrl test screens under Robolectric on the JVM. pulsa builds each Activity,
 * clicks its buttons by resource name and joins the TextView texts into one string, which each
 * test compares whole. Screens whose rows point at other tables get those rows first through the
 * other screens' Insert buttons, by ubicacion or by direct pulsa calls. Some tests then read
 * stored rows back through the Ctrl classes, to check values the texts don't show.
 */
package mellavia.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import bc001.AdministracionSistema.BO.ConfiguracionSistema;
import bc001.AdministracionSistema.Services.ConfiguracionSistemaCtrl;
import bc001.Comun.BO.Ciudad;
import bc001.Comun.Services.CiudadCtrl;
import bc001.Rutas.BO.PuntoRuta;
import bc001.Rutas.Servicios.PuntoRutaCtrl;
import mellavia.Test.AdministracionSistema.ConfiguracionSistemaCtrlTest;
import mellavia.Test.Comun.CiudadCtrlTester;
import mellavia.Test.Comun.EstadoCtrlTest;
import mellavia.Test.Comun.PaisCtrlTest;
import mellavia.Test.Lugares.CategoriaCtrlTest;
import mellavia.Test.Lugares.LugarCtrlTest;
import mellavia.Test.Lugares.PromocionCtrlTest;
import mellavia.Test.Rutas.EmpresaTransporteCtrlTest;
import mellavia.Test.Rutas.MedioTransporteCtrlTest;
import mellavia.Test.Rutas.PuntoRutaCtrlTest;
import mellavia.Test.Rutas.RutaCtrlTest;
import mellavia.Test.Seguridad.UsuarioCtrlTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cada pantalla de prueba se abre y se pulsan sus botones en el orden de un usuario; se leen sus
 * textos. Un java.lang.Error (la app muere) haria fallar la prueba.
 */
@RunWith(RobolectricTestRunner.class)
public class PantallasPruebaTest {

	/**
	 * Every expected string is built from this prefix; Retrieve texts add a count after it, for
	 * example "test passed! # items: 2".
	 */
	private static final String OK = "test passed!";
	/**
	 * The Ctrl read-backs use this application context to see what the screens stored.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	/** Abre la pantalla, pulsa btnX de cada X y devuelve los textos de tvX separados por " | ". */
	private static String pulsa(Class<? extends Activity> pantalla, String... botones) {
		// setup() takes the Activity through create, start and resume, so its views exist before
		// the first lookup.
		Activity a = Robolectric.buildActivity(pantalla).setup().get();
		StringBuilder textos = new StringBuilder();
		for (String b : botones) {
			// For b = "Retrieve" this looks up btnRetrieve and tvRetrieve; a name with no such id
			// gives 0 from getIdentifier, findViewById then returns null and the test fails here.
			a.findViewById(a.getResources().getIdentifier("btn" + b, "id", a.getPackageName())).performClick();
			TextView tv = a.findViewById(a.getResources().getIdentifier("tv" + b, "id", a.getPackageName()));
			// The separator goes only before a text when something is already collected, so two
			// buttons give "A | B"; an empty first text would leave the second without a
			// separator.
			textos.append(textos.length() > 0 ? " | " : "").append(tv.getText());
		}
		return textos.toString();
	}

	/** Pais 1, Estado 1 y Ciudad 1, los que las pantallas de Lugar y Ruta esperan, por sus pantallas. */
	private static void ubicacion() {
		pulsa(PaisCtrlTest.class, "Insert");
		pulsa(EstadoCtrlTest.class, "Insert");
		pulsa(CiudadCtrlTester.class, "Insert");
	}

	@Test
	public void configuracionSistema() {
		// The counts go 1, 2, 2, 1: one configuration row is there before Insert, Update leaves
		// the count alone and Delete brings it back to one.
		assertEquals(OK + " # items: 1 | " + OK + " | " + OK + " # items: 2 | " + OK + " | " + OK + " # items: 2 | "
				+ OK + " | " + OK + " # items: 1",
				pulsa(ConfiguracionSistemaCtrlTest.class, "Retrieve", "Insert", "Retrieve", "Update", "Retrieve", "Delete", "Retrieve"));
		// Reads row 0 of what remains after Delete to check one of its stored fields.
		ConfiguracionSistema fila = new ConfiguracionSistemaCtrl().Retrieve(new ConfiguracionSistema(), ctx).get(0);
		assertEquals("1409629763", fila.FechaMilisegundosUltimaActualizacionCiudades);
	}

	@Test
	public void ciudad() {
		// Unlike Promocion or EmpresaTransporte, the count stays 1 after Delete, and the next
		// assertion expects the remaining row to carry the updated name.
		assertEquals(OK + " | " + OK + " # Ciudades: 1 | " + OK + " | " + OK + " # Ciudades: 1 | " + OK + " | " + OK + " # Ciudades: 1",
				pulsa(CiudadCtrlTester.class, "Insert", "Retrieve", "Update", "Retrieve", "Delete", "Retrieve"));
		assertEquals("ChetumalUpdated", new CiudadCtrl().Retrieve(new Ciudad(), ctx).get(0).NombreCiudad);
	}

	@Test
	public void estado() {
		// La pantalla cuenta estados con la etiqueta "# Ciudades"; Update y Delete usan el id 20.
		assertEquals(OK + " | " + OK + " # Ciudades: 1 | " + OK + " | " + OK + " # Ciudades: 1 | " + OK + " | " + OK + " # Ciudades: 1",
				pulsa(EstadoCtrlTest.class, "Insert", "Retrieve", "Update", "Retrieve", "Delete", "Retrieve"));
	}

	@Test
	public void pais() {
		// RetrieveComplete sits between the second Retrieve and Delete and reports its own count,
		// so this sequence yields seven texts.
		assertEquals(OK + " | " + OK + " # Paises: 1 | " + OK + " | " + OK + " # Paises: 1 | " + OK + " # Paises: 1 | " + OK
				+ " | " + OK + " # Paises: 1",
				pulsa(PaisCtrlTest.class, "Insert", "Retrieve", "Update", "Retrieve", "RetrieveComplete", "Delete", "Retrieve"));
	}

	@Test
	public void categoria() {
		assertEquals(OK + " | " + OK + " # items: 1 | " + OK + " | " + OK + " # items: 1 | " + OK + " | " + OK + " # items: 1",
				pulsa(CategoriaCtrlTest.class, "Insert", "Retrieve", "Update", "Retrieve", "Delete", "Retrieve"));
	}

	@Test
	public void lugar() {
		// El lugar de la pantalla apunta a la categoria 20 de CategoriaCtrlTest y a la ubicacion 1.
		ubicacion();
		pulsa(CategoriaCtrlTest.class, "Insert");
		assertEquals(OK + " | " + OK + " # items: 1 | " + OK + " | " + OK + " # items: 1 | " + OK + " # items: 1 | " + OK
				+ " | " + OK + " # items: 1",
				pulsa(LugarCtrlTest.class, "Insert", "Retrieve", "Update", "Retrieve", "RetrieveComplete", "Delete", "Retrieve"));
	}

	@Test
	public void promocion() {
		// Here Delete empties the table, so the last Retrieve reports 0.
		assertEquals(OK + " | " + OK + " # items: 1 | " + OK + " | " + OK + " # items: 1 | " + OK + " | " + OK + " # items: 0",
				pulsa(PromocionCtrlTest.class, "Insert", "Retrieve", "Update", "Retrieve", "Delete", "Retrieve"));
	}

	@Test
	public void empresaTransporte() {
		assertEquals(OK + " | " + OK + " # items: 1 | " + OK + " | " + OK + " # items: 1 | " + OK + " | " + OK + " # items: 0",
				pulsa(EmpresaTransporteCtrlTest.class, "Insert", "Retrieve", "Update", "Retrieve", "Delete", "Retrieve"));
	}

	@Test
	public void medioTransporte() {
		// RetrieveComplete busca la empresa 1 del medio, la que inserta EmpresaTransporteCtrlTest.
		pulsa(EmpresaTransporteCtrlTest.class, "Insert");
		assertEquals(OK + " | " + OK + " # items: 1 | " + OK + " | " + OK + " # items: 1 | " + OK + " # items: 1 | " + OK
				+ " | " + OK + " # items: 0",
				pulsa(MedioTransporteCtrlTest.class, "Insert", "Retrieve", "Update", "Retrieve", "RetrieveComplete", "Delete", "Retrieve"));
	}

	@Test
	public void puntoRuta() {
		// Retrieve already reports two points after a single Insert, and one remains after Delete.
		assertEquals(OK + " | " + OK + " # items: 2 | " + OK + " | " + OK + " # items: 2 | " + OK + " | " + OK + " # items: 1",
				pulsa(PuntoRutaCtrlTest.class, "Insert", "Retrieve", "Update", "Retrieve", "Delete", "Retrieve"));
		PuntoRuta p = new PuntoRutaCtrl().Retrieve(new PuntoRuta(1, null, null, null), ctx).get(0);
		// A delta of 0 demands exactly -11.11111 back from storage.
		assertEquals(-11.11111, p.Latitud, 0);
		// The (int) cast makes assertEquals compare numbers instead of objects.
		assertEquals(1, (int) p.RutaId);
	}

	@Test
	public void ruta() {
		// RetrieveComplete pide el medio de transporte (y su empresa) de la ruta, y su ubicacion.
		ubicacion();
		pulsa(EmpresaTransporteCtrlTest.class, "Insert");
		pulsa(MedioTransporteCtrlTest.class, "Insert");
		assertEquals(OK + " | " + OK + " # items: 1 | " + OK + " | " + OK + " # items: 1 | " + OK + " # items: 1 | " + OK
				+ " | " + OK + " # items: 0",
				pulsa(RutaCtrlTest.class, "Insert", "Retrieve", "Update", "Retrieve", "RetrieveComplete", "Delete", "Retrieve"));
	}

	@Test
	public void usuario() {
		// Retrieve muestra la fecha de nacimiento del primer usuario; sin usuarios, get(0) falla.
		String textos = pulsa(UsuarioCtrlTest.class, "Insert", "Retrieve", "Update", "Retrieve", "Delete", "Retrieve");
		// startsWith is used because the final Retrieve text goes on past "Index 0 out of bounds";
		// the whole text is the failure message, so a mismatch shows what the screens printed.
		assertTrue(textos, textos.startsWith(OK + " | " + OK + " # items: 20/03/2014 | " + OK + " | " + OK
				+ " # items: 20/03/2014 | " + OK + " | Exception:Index 0 out of bounds"));
	}
}
