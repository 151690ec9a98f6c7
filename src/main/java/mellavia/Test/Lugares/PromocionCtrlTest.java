/*
 * Activity screen that drives the promotion controller by hand. Four buttons call helpers that
 * build a Promocion, pass it with the base context to a new PromotionCtrl, and report either a
 * pass message or the exception message in the paired label. onCreate prepares the database and
 * binds the views before any click can happen. All three write helpers work on promotion id 1, so
 * the order of presses decides which row state each one meets.
 */
package mellavia.Test.Lugares;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.Databases.BC001Helper;
import bc001.Lugares.BO.Promocion;
import bc001.Lugares.Servicios.PromotionCtrl;
import bc001.Ui.Login.MainActivity;

import com.buscun.bc001.R;

import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Test for methods CRUD
 */
public class PromocionCtrlTest extends MainActivity {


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
        setContentView(R.layout.promocionctrltest);

        // A database setup failure is only logged. The activity keeps running, and later errors
        // appear in the labels.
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
                    ArrayList<Promocion> items = Retrieve();

                    // A null list from Retrieve makes size() throw, and that lands in the catch
                    // below.
                    tvRetrieve.setText("test passed! " + "# items: " + items.size());
                }catch (Exception ex){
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

    private ArrayList<Promocion> Retrieve(){

        PromotionCtrl ctrl = new PromotionCtrl();
        Promocion element = new Promocion();
        ArrayList<Promocion> result = ctrl.Retrieve(element, this.getBaseContext());
        return result;
    }

    private void Insert(){

        PromotionCtrl ctrl = new PromotionCtrl();
        Promocion element = new Promocion();
        element.PromocionId = 1;
        element.LugarId = 1;
        element.Descripcion = "Pizzas al 2x1";
        // getInstance starts at the current moment. set replaces year through second but not
        // milliseconds, so the stored times carry the current millisecond value and vary between
        // runs.
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 9 selects the tenth month, not the
        // ninth.
        c.set(2014, 9, 20, 13, 24, 56);
        element.VigenciaFechaInicial = c.getTime();

        // Reusing c is fine here because getTime already returned a separate Date object. This
        // call changes only the year, so the final time is exactly one year after the initial one,
        // milliseconds included.
        c.set(2015, 9, 20, 13, 24, 56);
        element.VigenciaFechaFinal = c.getTime();

        ctrl.Insert(element, this.getBaseContext());
    }

    private void Update(){

        PromotionCtrl ctrl = new PromotionCtrl();
        Promocion element = new Promocion();
        element.PromocionId = 1;
        element.LugarId = 1;
        element.Descripcion = "Pizzas al 2x1 Updated";

        // The GregorianCalendar constructor leaves milliseconds at zero, unlike the set calls in
        // Insert, so these values are identical on every run. The range spans four days.
        Calendar calendar = new GregorianCalendar(2014, Calendar.DECEMBER, 20, 13, 24, 56);
        // A java.sql.Date holding the same milliseconds is stored here, while Insert stores the
        // plain Date returned by getTime.
        element.VigenciaFechaInicial =  new Date(calendar.getTime().getTime());

        Calendar calendar2 = new GregorianCalendar(2014, Calendar.DECEMBER, 24, 13, 24, 56);
        element.VigenciaFechaFinal =  new Date(calendar2.getTime().getTime());

        ctrl.Update(element, this.getBaseContext());
    }

    private void Delete(){

        PromotionCtrl ctrl = new PromotionCtrl();
        Promocion element = new Promocion();
        // Only the id is sent, the same id Insert and Update use. A later Update press therefore
        // aims at the row this call deletes.
        element.PromocionId = 1;
        ctrl.Delete(element, this.getBaseContext());
    }


}
