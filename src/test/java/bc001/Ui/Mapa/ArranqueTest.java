package bc001.Ui.Mapa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.buscun.bc001.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Arranca la app como el telefono: la actividad launcher del manifiesto, y guarda una captura
 * de su pantalla en target/pantalla.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArranqueTest {

	@Test
	public void arrancaEnElMapa() throws Exception {
		Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(lanzador, 0);
		assertEquals(MainMap.class.getName(), info.activityInfo.name);
		ActivityController<MainMap> app = Robolectric.buildActivity(MainMap.class).setup();
		View pantalla = app.get().getWindow().getDecorView();
		assertNotNull(pantalla.findViewById(R.id.btnBusqueda));
		Bitmap captura = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(captura));
		File archivo = new File("target/pantalla.png");
		try (FileOutputStream salida = new FileOutputStream(archivo)) {
			assertTrue(captura.compress(Bitmap.CompressFormat.PNG, 100, salida));
		}
		System.out.println("Captura de la pantalla: " + archivo.getAbsolutePath());
	}
}
