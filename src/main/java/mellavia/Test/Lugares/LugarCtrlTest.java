/*
 * Activity screen that exercises the place controller by hand for one place type. Five buttons
 * each call a helper that asks LugarCtrlFactory and LugarFactory for a matching controller and
 * business object, fills in the object, and runs Retrieve, RetrieveComplete, Insert, Update or
 * Delete with the base context. The result, or the exception message, goes into the label paired
 * with each button. The tipoLugar field is the only state the helpers share, and it decides which
 * controller and object every call gets. onCreate has to run before any click, because it prepares
 * the database and binds the views.
 */
package mellavia.Test.Lugares;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.Databases.BC001Helper;
import bc001.Lugares.BO.ALugar;
import bc001.Lugares.BO.ETipoLugar;
import bc001.Lugares.BO.LugarRecomendado;
import bc001.Lugares.Servicios.ILugarCtrl;
import bc001.Lugares.Servicios.LugarCtrlFactory;
import bc001.Lugares.Servicios.LugarFactory;
import bc001.Ui.Login.MainActivity;

import com.buscun.bc001.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Test for methods CRUD
 */
public class LugarCtrlTest extends MainActivity {

    TextView tvRetrieve;
    TextView tvRetrieveComplete;
    TextView tvInsert;
    TextView tvUpdate;
    TextView tvDelete;

    Button btnRetrieve;
    Button btnRetrieveComplete;
    Button btnInsert;
    Button btnUpdate;
    Button btnDelete;

    /**
     * Changing this value switches every helper to another controller and object pair at once. The
     * casts in Insert and Update assume the object is a LugarRecomendado.
     */
    ETipoLugar tipoLugar = ETipoLugar.LugarRecomendo; //set the test for LugarRecomendado


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lugarctrltest);

        // An IOException from createDataBase is logged and swallowed, so the buttons stay usable
        // and any database fault surfaces through the labels.
        BC001Helper base = new BC001Helper(this.getBaseContext());
        try {
            base.createDataBase();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        tvRetrieve = (TextView) findViewById(R.id.tvRetrieve);
        tvRetrieveComplete = (TextView) findViewById(R.id.tvRetrieveComplete);
        tvInsert = (TextView) findViewById(R.id.tvInsert);
        tvUpdate = (TextView) findViewById(R.id.tvUpdate);
        tvDelete = (TextView) findViewById(R.id.tvDelete);


        btnRetrieve = (Button) findViewById(R.id.btnRetrieve);
        btnRetrieve.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    ArrayList<ALugar> items = Retrieve();

                    tvRetrieve.setText("test passed! " + "# items: " + items.size());
                }catch (Exception ex){
                    // This catch covers every helper failure, including a ClassCastException from
                    // the casts further down, and shows only the message.
                    tvRetrieve.setText("Exception:"  + ex.getMessage());
                }
            }
        });

        btnRetrieveComplete = (Button) findViewById(R.id.btnRetrieveComplete);
        btnRetrieveComplete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    ArrayList<ALugar> items = RetrieveComplete();

                    tvRetrieveComplete.setText("test passed! " + "# items: " + items.size());
                }catch (Exception ex){
                    tvRetrieveComplete.setText("Exception:"  + ex.getMessage());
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



    private ArrayList<ALugar> Retrieve(){

        // Controller and element are both created from the same tipoLugar, so their types agree.
        ILugarCtrl ctrl = LugarCtrlFactory.Create(tipoLugar);
        ALugar element = LugarFactory.Create(tipoLugar);
        ArrayList<ALugar> result = ctrl.Retrieve(element, this.getBaseContext());
        return result;
    }

    private ArrayList<ALugar> RetrieveComplete(){

        // The setup is the same as in Retrieve and only the controller method differs, so the two
        // item counts shown can be compared directly.
        ILugarCtrl ctrl = LugarCtrlFactory.Create(tipoLugar);
        ALugar element = LugarFactory.Create(tipoLugar);
        ArrayList<ALugar> result = ctrl.RetrieveComplete(element, this.getBaseContext());
        return result;
    }

    private void Insert(){

        ILugarCtrl ctrl = LugarCtrlFactory.Create(tipoLugar);
        ALugar element = LugarFactory.Create(tipoLugar);
        // Insert uses id 1 while Update and Delete use id 2, so inserting does not touch the row
        // the other two buttons change.
        element.LugarId = 1;
        element.Nombre = "Dominos Pizza";
        element.DescripcionLugar = "Restaurante italiano";
        element.ImagenPreviaUrl = "ImagenPreviaUrl";
        element.ImagenPrincipalUrl = "ImagenPrincipalUrl";
        element.PaginaWeb = "http://www.dominos.com.mx";
        element.Telefono = "5550000001";

        ((LugarRecomendado)element).CategoriaId = 20; //cast BO
        ((LugarRecomendado)element).MaximoNumeroPromociones = 3; //cast BO
        element.Latitud = 1.0;
        element.Longitud = 1.2;

        // City, country and state ids are set only here. Update leaves them at whatever a new
        // object holds.
        element.CiudadId = 1;
        element.PaisId = 1;
        element.EstadoId = 1;

        ctrl.Insert(element, this.getBaseContext());
    }

    private void Update(){

        ILugarCtrl ctrl = LugarCtrlFactory.Create(tipoLugar);
        ALugar element = LugarFactory.Create(tipoLugar);
        // Update builds a brand-new object, so any field it does not set goes to the controller
        // with the object's defaults. This includes CategoriaId and the location ids.
        element.LugarId = 2;
        element.Nombre = "Pizza HutFake";
        element.DescripcionLugar = "Restaurante italianoFake";
        element.ImagenPreviaUrl = "ImagenPreviaUrlFake";
        element.ImagenPrincipalUrl = "ImagenPrincipalUrlFake";
        element.PaginaWeb = "http://www.pizzahutFake.com.mx";
        element.Telefono = "5550000002";

        ((LugarRecomendado)element).MaximoNumeroPromociones = 5; //cast BO
        element.Latitud = 5.0;
        element.Longitud = 5.0;


        ctrl.Update(element, this.getBaseContext());
    }

    private void Delete(){

        ILugarCtrl ctrl = LugarCtrlFactory.Create(tipoLugar);
        ALugar element = LugarFactory.Create(tipoLugar);
        // Delete targets id 2, the row Update rewrites. Pressing Delete first leaves Update aimed
        // at the row this call deletes.
        element.LugarId = 2;
        ctrl.Delete(element, this.getBaseContext());
    }


}
