/*
 * Manual test screen for CiudadCtrl. Four buttons run retrieve, insert, update and delete on
 * Ciudad records and show each outcome in a matching text view. onCreate creates the database
 * through BC001Helper, binds all the views, and then installs one listener per button; each
 * listener calls a helper and turns any thrown Exception into text. Every helper builds a fresh
 * CiudadCtrl and a Ciudad carrying only the fields that operation needs, and passes the base
 * context.
 */
package mellavia.Test.Comun;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.Comun.BO.Ciudad;
import bc001.Comun.Services.CiudadCtrl;
import bc001.Databases.BC001Helper;

import com.buscun.bc001.R;

import java.io.IOException;
import java.util.List;

public class CiudadCtrlTester extends Activity {

	Button btnRetrieve;
	TextView tvRetrieve;

	Button btnInsert;
	TextView tvInsert;

	Button btnUpdate;
	TextView tvUpdate;

	Button btnDelete;
	TextView tvDelete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ciudadtester);

		BC001Helper base = new BC001Helper(this.getBaseContext());
		// An IOException is only printed, so the screen still opens and any resulting failure
		// shows up later in a button's text view.
		try {
			base.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// RetrieveCiudad
		{
			// The four result views are bound together up front because each listener reads its
			// field only when it is clicked.
			tvRetrieve = (TextView) findViewById(R.id.tvRetrieve);
			tvInsert = (TextView) findViewById(R.id.tvInsert);
			tvUpdate = (TextView) findViewById(R.id.tvUpdate);
			tvDelete = (TextView) findViewById(R.id.tvDelete);

			btnRetrieve = (Button) findViewById(R.id.btnRetrieve);
			btnRetrieve.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						List<Ciudad> ciudades = Retrieve();
						tvRetrieve.setText("test passed! # Ciudades: "
								+ ciudades.size());
					} catch (Exception e) {
						// Catching Exception keeps a failing controller call from closing the
						// activity. A missing message appears as the word null.
						tvRetrieve.setText("Exception:" + e.getMessage());
					}
				}

			});
		}

		// InsertCiudad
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

		// UpdateCiudad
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

		// DeleteCiudad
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

	public List<Ciudad> Retrieve() {
		CiudadCtrl ctrl = new CiudadCtrl();
		Ciudad c = new Ciudad();
		// An empty Ciudad acts as the criteria; what it matches is decided by ctrl.Retrieve.
		List<Ciudad> ciudades = ctrl.Retrieve(c, this.getBaseContext());
		return ciudades;
	}

	private void Insert() {

		CiudadCtrl ciudaCtrl = new CiudadCtrl();
		Ciudad criteria = new Ciudad();
		// Insert writes id 1 and Update also targets id 1, while Delete targets id 2, so Insert
		// followed by Delete does not act on the same row.
		criteria.CiudadId = 1;
		criteria.ClaveCiudad = "che";
		criteria.EstadoId = 1;
		criteria.NombreCiudad = "Chetumal";

		ciudaCtrl.Insert(criteria, this.getBaseContext());
	}

	private void Update() {

		CiudadCtrl ciudaCtrl = new CiudadCtrl();
		Ciudad criteria = new Ciudad();
		criteria.CiudadId = 1;
		// Only the name and EstadoId change; ClaveCiudad is left unset on this object.
		criteria.NombreCiudad = "ChetumalUpdated";
		criteria.EstadoId = 10;

		ciudaCtrl.Update(criteria, this.getBaseContext());
	}

	private void Delete() {

		CiudadCtrl ciudaCtrl = new CiudadCtrl();
		Ciudad criteria = new Ciudad();
		criteria.CiudadId = 2;

		ciudaCtrl.Delete(criteria, this.getBaseContext());
	}

}
