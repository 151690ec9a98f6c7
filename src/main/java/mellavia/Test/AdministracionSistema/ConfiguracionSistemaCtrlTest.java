/*
 * Manual test screen that drives ConfiguracionSistemaCtrl through retrieve, insert, update and
 * delete, one button each, and writes each outcome into the paired text view. onCreate first has
 * BC001Helper create the database, then binds the views and installs one listener per button. Each
 * listener runs its private helper on the UI thread and catches any Exception, so a failure shows
 * up as text and does not end the activity. All four helpers share the single controller held in
 * ctrl. Insert and Delete both use id 2, while Update uses id 1.
 */
package mellavia.Test.AdministracionSistema;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.AdministracionSistema.BO.ConfiguracionSistema;
import bc001.AdministracionSistema.Services.ConfiguracionSistemaCtrl;
import bc001.Databases.BC001Helper;
import bc001.Ui.Login.MainActivity;

import com.buscun.bc001.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class ConfiguracionSistemaCtrlTest extends MainActivity {

	Button btnRetrieve;
	TextView tvRetrieve;

	Button btnInsert;
	TextView tvInsert;

	Button btnUpdate;
	TextView tvUpdate;

	Button btnDelete;
	TextView tvDelete;

	/**
	 * Built once with the activity and shared by all four helpers; the context is not stored here
	 * but passed on each call.
	 */
	ConfiguracionSistemaCtrl ctrl = new ConfiguracionSistemaCtrl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// MainActivity's onCreate runs first; the setContentView call below then installs this
		// screen's layout, so the view lookups that follow resolve against it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configuracionsistemactrltest);

		BC001Helper base = new BC001Helper(this.getBaseContext());
		// If createDataBase throws IOException, the trace is printed and setup goes on, so the
		// buttons are still wired and any later error appears in their text views.
		try {
			base.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// RetrieveConfiguracionSistema
		{
			// All four result views are looked up here, before any listener exists, because every
			// listener writes to its field only when clicked.
			tvRetrieve = (TextView) findViewById(R.id.tvRetrieve);
			tvInsert = (TextView) findViewById(R.id.tvInsert);
			tvUpdate = (TextView) findViewById(R.id.tvUpdate);
			tvDelete = (TextView) findViewById(R.id.tvDelete);

			btnRetrieve = (Button) findViewById(R.id.btnRetrieve);
			btnRetrieve.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// A null list would make size() throw here; the catch then shows
						// "Exception:" plus the message, which prints as the word null when the
						// exception carries none.
						ArrayList<ConfiguracionSistema> items = Retrieve();
						tvRetrieve.setText("test passed! # items: "
								+ items.size());
					} catch (Exception e) {
						tvRetrieve.setText("Exception:" + e.getMessage());
					}
				}

			});
		}

		// InsertConfiguracionSistema
		{
			btnInsert = (Button) findViewById(R.id.btnInsert);
			btnInsert.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Insert();
						tvInsert.setText("test passed!");
					} catch (Exception e) {
						tvInsert.setText("Exception:" + e.getMessage());
					}
				}

			});
		}

		// UpdateConfiguracionSistema
		{
			btnUpdate = (Button) findViewById(R.id.btnUpdate);
			btnUpdate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Update();
						tvUpdate.setText("test passed!");
					} catch (Exception e) {
						tvUpdate.setText("Exception:" + e.getMessage());
					}
				}

			});
		}

		// DeleteConfiguracionSistema
		{
			btnDelete = (Button) findViewById(R.id.btnDelete);
			btnDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Delete();
						tvDelete.setText("test passed!");
					} catch (Exception e) {
						tvDelete.setText("Exception:" + e.getMessage());
					}
				}

			});
		}

	}

	private ArrayList<ConfiguracionSistema> Retrieve() {

		// An item with no fields set is passed as the criteria, so which rows come back is decided
		// entirely by ctrl.Retrieve.
		ConfiguracionSistema item = new ConfiguracionSistema();
		ArrayList<ConfiguracionSistema> result = ctrl.Retrieve(item,
				this.getBaseContext());
		return result;
	}

	private void Insert() {

		ConfiguracionSistema item = new ConfiguracionSistema();
		item.ConfiguracionSistemaId = 2;
		item.HayActualizacionesRutasDisponibles = true;
		// Current time in milliseconds. Holding it as a Double and turning it back into a long in
		// SetFechas loses nothing, because present-day values are far below 2^53.
		Double LastUpdate = Double.valueOf((new Date()).getTime());
		SetFechas(item, LastUpdate);

		ctrl.Insert(item, this.getBaseContext());
	}

	private void Update() {

		ConfiguracionSistema item = new ConfiguracionSistema();
		// Only the id and the update dates are set. HayActualizacionesRutasDisponibles keeps the
		// value a new ConfiguracionSistema starts with.
		item.ConfiguracionSistemaId = 1;
		// A fixed value traced through SetFechas: longValue of 1.409629763E09 is 1409629763, so
		// every date field receives the text "1409629763".
		Double LastUpdate = Double.valueOf(1.409629763E09);
		SetFechas(item, LastUpdate);

		ctrl.Update(item, this.getBaseContext());
	}

	/**
	 * Writes LastUpdate as milliseconds text into every update date.
	 */
	private void SetFechas(ConfiguracionSistema item, Double LastUpdate) {
		// longValue truncates any fraction, so the text never has a decimal point or an exponent;
		// a null LastUpdate would throw here.
		String fecha = String.valueOf(LastUpdate.longValue());
		item.FechaMilisegundosUltimaActualizacionRutas = fecha;
		item.FechaMilisegundosUltimaActualizacionPuntosRuta = fecha;
		item.FechaMilisegundosUltimaActualizacionEmpresasTransporte = fecha;
		item.FechaMilisegundosUltimaActualizacionMediosTransporte = fecha;
		item.FechaMilisegundosUltimaActualizacionLugares = fecha;
		item.FechaMilisegundosUltimaActualizacionPromociones = fecha;
		item.FechaMilisegundosUltimaActualizacionCategorias = fecha;
		item.FechaMilisegundosUltimaActualizacionPaises = fecha;
		item.FechaMilisegundosUltimaActualizacionEstados = fecha;
		item.FechaMilisegundosUltimaActualizacionCiudades = fecha;
	}

	private void Delete() {

		ConfiguracionSistema item = new ConfiguracionSistema();
		// This is the same id that Insert writes, so Insert followed by Delete targets the row
		// that Insert just added.
		item.ConfiguracionSistemaId = 2;

		ctrl.Delete(item, this.getBaseContext());
	}
}
