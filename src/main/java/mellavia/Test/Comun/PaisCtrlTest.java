/*
 * Manual test screen for PaisCtrl. It has five buttons: two retrieval paths, Retrieve and
 * RetrieveComplete, plus insert, update and delete, each reporting in a paired text view. onCreate
 * creates the database through BC001Helper, binds all five views, then installs the listeners.
 * Each listener runs its helper and catches any Exception, writing either a pass text with a count
 * or the exception message. Every helper creates a new PaisCtrl and a Pais carrying only the
 * fields it uses, and passes the base context.
 */
package mellavia.Test.Comun;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.Comun.BO.Pais;
import bc001.Comun.Services.PaisCtrl;
import bc001.Databases.BC001Helper;

import com.buscun.bc001.R;

import java.io.IOException;
import java.util.List;

public class PaisCtrlTest extends Activity {

	Button btnRetrieve;
	TextView tvRetrieve;

	Button btnRetrieveComplete;
	TextView tvRetrieveComplete;

	Button btnInsert;
	TextView tvInsert;

	Button btnUpdate;
	TextView tvUpdate;

	Button btnDelete;
	TextView tvDelete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paisctrltest);

		BC001Helper base = new BC001Helper(this.getBaseContext());
		// An IOException is printed and then ignored, so the buttons are still wired and a
		// database problem shows up later as exception text.
		try {
			base.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// RetrievePais
		{
			// All five result views are bound before the listeners, because each listener writes
			// to its field only when clicked.
			tvRetrieve = (TextView) findViewById(R.id.tvRetrieve);
			tvRetrieveComplete = (TextView) findViewById(R.id.tvRetrieveComplete);
			tvInsert = (TextView) findViewById(R.id.tvInsert);
			tvUpdate = (TextView) findViewById(R.id.tvUpdate);
			tvDelete = (TextView) findViewById(R.id.tvDelete);

			btnRetrieve = (Button) findViewById(R.id.btnRetrieve);
			btnRetrieve.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						List<Pais> items = Retrieve();
						tvRetrieve.setText("test passed! # Paises: "
								+ items.size());
					} catch (Exception e) {
						// The catch turns any failure, including a null list reaching size(), into
						// text and keeps the activity running.
						tvRetrieve.setText("Exception:" + e.getMessage());
					}
				}

			});

			// This second retrieve button follows the same pattern as the first but calls
			// RetrieveComplete. Both report a count of Pais items, so the two results can be
			// compared side by side.
			btnRetrieveComplete = (Button) findViewById(R.id.btnRetrieveComplete);
			btnRetrieveComplete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						List<Pais> items = RetrieveComplete();
						tvRetrieveComplete.setText("test passed! # Paises: "
								+ items.size());
					} catch (Exception e) {
						// The exception's message is shown as text; a missing message prints as
						// the word null.
						tvRetrieveComplete.setText("Exception:"
								+ e.getMessage());
					}
				}

			});
		}

		// InsertPais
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

		// UpdatePais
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

		// DeletePais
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

	public List<Pais> Retrieve() {
		PaisCtrl ctrl = new PaisCtrl();
		Pais c = new Pais();
		// An empty Pais is used as the criteria, so which rows are returned depends only on
		// ctrl.Retrieve.
		List<Pais> paises = ctrl.Retrieve(c, this.getBaseContext());
		return paises;
	}

	public List<Pais> RetrieveComplete() {
		PaisCtrl ctrl = new PaisCtrl();
		Pais c = new Pais();
		// This passes the same empty criteria as Retrieve, so any difference in the count comes
		// only from ctrl.RetrieveComplete.
		List<Pais> paises = ctrl.RetrieveComplete(c, this.getBaseContext());
		return paises;
	}

	private void Insert() {
		PaisCtrl ctrl = new PaisCtrl();
		Pais criteria = new Pais();
		// Insert and Update both use id 1, while Delete uses id 20, so Delete does not remove the
		// row that Insert writes.
		criteria.PaisId = 1;
		criteria.ClavePais = "Yuc";
		criteria.NombrePais = "Estados Unidos";

		ctrl.Insert(criteria, this.getBaseContext());
	}

	private void Update() {
		PaisCtrl ctrl = new PaisCtrl();
		Pais criteria = new Pais();
		criteria.PaisId = 1;
		// Only NombrePais changes besides the id; ClavePais stays unset on this object.
		criteria.NombrePais = "Estados Unidos Updated";

		ctrl.Update(criteria, this.getBaseContext());
	}

	private void Delete() {
		PaisCtrl ctrl = new PaisCtrl();
		Pais criteria = new Pais();
		// The id alone is set, so the delete criteria carry no other fields.
		criteria.PaisId = 20;

		ctrl.Delete(criteria, this.getBaseContext());
	}

}
