/*
 * Starts the app the way a launcher would and records what it draws. The launcher activity is
 * resolved from the manifest and must be MainMap. The optional buscun.url property is written to
 * the URL_global preference before start-up. The update tasks run on a real pool that must drain
 * before the main looper is idled, and only then is the window drawn. NATIVE graphics mode makes
 * the drawing produce real pixels rather than blank bitmaps.
 */
package bc001.Ui.Mapa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.buscun.bc001.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Arranca la app como el telefono: la actividad launcher del manifiesto, y guarda una captura
 * de su pantalla en target/pantalla.png y otra con el cajon de rutas abierto en target/cajon.png. Con -Dbuscun.url=<url del servicio>
 * (por ejemplo http://127.0.0.1:8080/api/, el sustituto de stubs/servidor) la app se actualiza de ahi.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArranqueTest {

	@Test
	public void arrancaEnElMapa() throws Exception {
		Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(lanzador, 0);
		// Fails if the manifest's launcher activity is any class other than MainMap.
		assertEquals(MainMap.class.getName(), info.activityInfo.name);
		String url = System.getProperty("buscun.url");
		// Without the property the preference is left untouched.
		if (url != null) {
			RuntimeEnvironment.getApplication().getSharedPreferences("buscun", Context.MODE_PRIVATE).edit()
					.putString("URL_global", url).commit();
		}
		// espera a que termine la actualizacion desde el servicio
		ExecutorService hilos = Executors.newCachedThreadPool();
		ShadowPausedAsyncTask.overrideExecutor(hilos);
		ActivityController<MainMap> app;
		try {
			// setup() runs create through resume, which starts the update tasks on the pool.
			app = Robolectric.buildActivity(MainMap.class).setup();
			hilos.shutdown();
			assertTrue(hilos.awaitTermination(60, TimeUnit.SECONDS));
			// Idling runs the results the tasks posted, so the captured screen shows the updated
			// data.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			ShadowPausedAsyncTask.reset();
		}
		View pantalla = app.get().getWindow().getDecorView();
		assertNotNull(pantalla.findViewById(R.id.btnBusqueda));
		captura(pantalla, "target/pantalla.png");
		((DrawerLayout) pantalla.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Rutas en el cajon: " + app.get().arrRutas);
		captura(pantalla, "target/cajon.png");
	}

	private static void captura(View pantalla, String ruta) throws Exception {
		// The bitmap takes the laid-out size of the decor view, which setup has already measured;
		// a zero width or height would make createBitmap throw.
		Bitmap captura = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(captura));
		File archivo = new File(ruta);
		try (FileOutputStream salida = new FileOutputStream(archivo)) {
			// PNG is lossless, so the quality value of 100 has no effect; a false return means the
			// file was not written and fails the test.
			assertTrue(captura.compress(Bitmap.CompressFormat.PNG, 100, salida));
		}
		System.out.println("Captura de la pantalla: " + archivo.getAbsolutePath());
	}
}
