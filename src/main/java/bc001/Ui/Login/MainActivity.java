package bc001.Ui.Login;

import android.app.Activity;

/**
 * Base de las pantallas de prueba de mellavia.Test; no agrega nada a Activity.
 */
public class MainActivity extends Activity {
}
