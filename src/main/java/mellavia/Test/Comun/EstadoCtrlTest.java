/*
 * Manual test screen for EstadoCtrl. Four buttons run retrieve, insert, update and delete on
 * Estado records and report each result in the paired text view. onCreate creates the database
 * through BC001Helper, looks up every view and then wires the listeners. Each listener calls its
 * helper and shows either a pass text or the caught exception's message. Every helper makes a new
 * EstadoCtrl and an Estado holding only the fields that operation uses.
 */
package mellavia.Test.Comun;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.Comun.BO.Estado;
import bc001.Comun.Services.EstadoCtrl;
import bc001.Databases.BC001Helper;

import com.buscun.bc001.R;

import java.io.IOException;
import java.util.List;

public class EstadoCtrlTest extends Activity {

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
		setContentView(R.layout.estadoctrltest);

		BC001Helper base = new BC001Helper(this.getBaseContext());
		// A failed createDataBase is only printed; setup continues, and problems surface later as
		// exception text on a button.
		try {
			base.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// RetrieveEstado
		{
			// Every result view is found before any listener is installed, because the listeners
			// write to these fields only when clicked.
			tvRetrieve = (TextView) findViewById(R.id.tvRetrieve);
			tvInsert = (TextView) findViewById(R.id.tvInsert);
			tvUpdate = (TextView) findViewById(R.id.tvUpdate);
			tvDelete = (TextView) findViewById(R.id.tvDelete);

			btnRetrieve = (Button) findViewById(R.id.btnRetrieve);
			btnRetrieve.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						List<Estado> estados = Retrieve();
						tvRetrieve.setText("test passed! # Ciudades: "
								+ estados.size());
					} catch (Exception e) {
						// Any Exception, including one from a null list's size(), is caught here
						// and shown as text, so the activity stays open.
						tvRetrieve.setText("Exception:" + e.getMessage());
					}
				}

			});
		}

		// InsertEstado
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

		// UpdateEstado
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

		// DeleteEstado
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

	public List<Estado> Retrieve() {
		EstadoCtrl ctrl = new EstadoCtrl();
		Estado c = new Estado();
		// The empty Estado is the criteria; the controller alone decides which rows it matches.
		List<Estado> estados = ctrl.Retrieve(c, this.getBaseContext());
		return estados;
	}

	private void Insert() {
		EstadoCtrl ctrl = new EstadoCtrl();
		Estado criteria = new Estado();
		// Insert writes id 1, while Update and Delete both use id 20, so Update followed by Delete
		// acts on one row and neither touches the inserted one.
		criteria.EstadoId = 1;
		criteria.ClaveEstado = "Yuc";
		criteria.PaisId = 1;
		criteria.NombreEstado = "Yucatan";

		ctrl.Insert(criteria, this.getBaseContext());
	}

	private void Update() {
		EstadoCtrl ctrl = new EstadoCtrl();
		Estado criteria = new Estado();
		criteria.EstadoId = 20;
		// Apart from the id, only NombreEstado is set; ClaveEstado and PaisId stay unset on this
		// object.
		criteria.NombreEstado = "YucatanUpdated";

		ctrl.Update(criteria, this.getBaseContext());
	}

	private void Delete() {
		EstadoCtrl ctrl = new EstadoCtrl();
		Estado criteria = new Estado();
		criteria.EstadoId = 20;

		ctrl.Delete(criteria, this.getBaseContext());
	}

}
