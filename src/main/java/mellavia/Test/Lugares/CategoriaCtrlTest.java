/*
 * Activity screen that runs the category controller's operations by hand: four buttons each call a
 * private helper that builds a Categoria, hands it with the base context to a new CategoriaCtrl,
 * and writes a pass message or the exception message into the paired label. onCreate must run
 * first, because it prepares the database and binds the views that the click handlers use. The
 * helpers share no state, but Update and Delete both work on the same id, so the order of presses
 * matters.
 */
package mellavia.Test.Lugares;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.Databases.BC001Helper;
import bc001.Lugares.BO.Categoria;
import bc001.Lugares.Servicios.CategoriaCtrl;
import bc001.Ui.Login.MainActivity;

import com.buscun.bc001.R;

import java.io.IOException;
import java.util.ArrayList;

public class CategoriaCtrlTest extends MainActivity {


    /**
     * Result labels, one for each operation; each is written only by its own button's handler.
     */
    TextView tvRetrieve;
    TextView tvInsert;
    TextView tvUpdate;
    TextView tvDelete;

    Button btnRetrieve;
    Button btnInsert;
    Button btnUpdate;
    Button btnDelete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categoriactrltest);

        // A failed createDataBase is only printed to the log. The screen still loads, and any
        // later database fault shows up as an exception message in a label.
        BC001Helper base = new BC001Helper(this.getBaseContext());
        try {
            base.createDataBase();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        tvRetrieve = (TextView) findViewById(R.id.tvRetrieve);
        tvInsert = (TextView) findViewById(R.id.tvInsert);
        tvUpdate = (TextView) findViewById(R.id.tvUpdate);
        tvDelete = (TextView) findViewById(R.id.tvDelete);


        btnRetrieve = (Button) findViewById(R.id.btnRetrieve);
        btnRetrieve.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    // items.size() is read right after Retrieve returns, so a null list would
                    // throw here and be reported through the catch below instead of as a pass.
                    ArrayList<Categoria> items = Retrieve();

                    tvRetrieve.setText("test passed! " + "# items: " + items.size());
                }catch (Exception ex){
                    // getMessage can return null, and string concatenation then shows the text
                    // Exception:null.
                    tvRetrieve.setText("Exception:"  + ex.getMessage());
                }
            }
        });

        btnInsert = (Button) findViewById(R.id.btnInsert);
        btnInsert.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    Insert();

                    tvInsert.setText("test passed!");
                }catch (Exception ex){
                    tvInsert.setText("Exception:"  + ex.getMessage());
                }
            }
        });

        btnUpdate = (Button) findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    Update();

                    tvUpdate.setText("test passed!");
                }catch (Exception ex){
                    tvUpdate.setText("Exception:"  + ex.getMessage());
                }
            }
        });

        btnDelete = (Button) findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    Delete();

                    tvDelete.setText("test passed!");
                }catch (Exception ex){
                    tvDelete.setText("Exception:"  + ex.getMessage());
                }
            }
        });

    }

    private ArrayList<Categoria> Retrieve(){

        CategoriaCtrl ctrl = new CategoriaCtrl();
        Categoria element = new Categoria();
        // The query element is newly constructed with none of its fields set here, so whatever
        // CategoriaCtrl reads from it comes from Categoria's own defaults.
        ArrayList<Categoria> result = ctrl.Retrieve(element, this.getBaseContext());
        return result;
    }

    private void Insert(){

        CategoriaCtrl ctrl = new CategoriaCtrl();
        Categoria element = new Categoria();
        // Id 20 differs from the id 10 used by Update and Delete, so pressing Insert does not
        // change the row those two buttons work on.
        element.CategoriaId = 20;
        element.DescripcionCategoria = "Bares";
        element.PathImagenCategoria = "path2";
        ctrl.Insert(element, this.getBaseContext());
    }

    private void Update(){

        CategoriaCtrl ctrl = new CategoriaCtrl();
        Categoria element = new Categoria();
        element.CategoriaId = 10;
        element.DescripcionCategoria = "RestaurantesUpdated";
        element.PathImagenCategoria = "pathFakeUpdated";
        ctrl.Update(element, this.getBaseContext());
    }

    private void Delete(){

        CategoriaCtrl ctrl = new CategoriaCtrl();
        Categoria element = new Categoria();
        // Only the id is set, and it matches the row Update rewrites. Pressing Delete before
        // Update leaves Update aimed at the row this call deletes.
        element.CategoriaId = 10;
        ctrl.Delete(element, this.getBaseContext());
    }


}
