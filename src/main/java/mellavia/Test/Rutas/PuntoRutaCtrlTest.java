/*
 * Activity for exercising PuntoRutaCtrl by hand. It makes sure the database exists, then binds
 * four buttons to Retrieve, Insert, Update and Delete on one shared controller. Each button shows
 * a success line or the exception message in its own TextView. Insert writes two points, ids 1 and
 * 2, both on RutaId 1. Update targets point 1 and Delete targets point 2, so those two operations
 * never address the same point.
 */
package mellavia.Test.Rutas;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.Databases.BC001Helper;
import bc001.Rutas.BO.PuntoRuta;
import bc001.Rutas.Servicios.PuntoRutaCtrl;
import bc001.Ui.Login.MainActivity;

import com.buscun.bc001.R;

import java.io.IOException;
import java.util.ArrayList;

public class PuntoRutaCtrlTest extends MainActivity {
	Button btnRetrieve;
	Button btnInsert;
	Button btnUpdate;
	Button btnDelete;
	
	TextView tvRetrieve;
	TextView tvInsert;
	TextView tvUpdate;
	TextView tvDelete;
	
	/**
	 * One controller instance is used by every handler. The base context is passed on each call.
	 */
	PuntoRutaCtrl ctrl = new PuntoRutaCtrl();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puntorutactrltest);
        
        //prepare the database
        BC001Helper base = new BC001Helper(getBaseContext());
        try {
			// An IOException is only printed. Setup continues, and database trouble surfaces later
			// in a button's exception text.
			base.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
        
        //alias textviews
        this.tvRetrieve = (TextView)findViewById(R.id.tvRetrieve);
        this.tvInsert = (TextView)findViewById(R.id.tvInsert);
        this.tvUpdate = (TextView)findViewById(R.id.tvUpdate);
        this.tvDelete = (TextView)findViewById(R.id.tvDelete);
        
        //alias buttons
        this.btnRetrieve = (Button)findViewById(R.id.btnRetrieve);
        this.btnRetrieve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Retrieve passes a newly built PuntoRuta with no fields set.
					ArrayList<PuntoRuta> items = Retrieve();
					// Only the size is shown, so a pass means the call returned a list without
					// throwing.
					tvRetrieve.setText("test passed! # items: " + items.size());
				}
				catch (Exception e)
				{
					tvRetrieve.setText("Exception:" + e.getMessage());
				}
			}
        });
        
        this.btnInsert = (Button)findViewById(R.id.btnInsert);
        this.btnInsert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Insert();
					tvInsert.setText("test passed!");
				}
				catch (Exception e)
				{
					tvInsert.setText("Exception:" + e.getMessage());
				}
			}
        });

        this.btnUpdate = (Button)findViewById(R.id.btnUpdate);
        this.btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Update();
					tvUpdate.setText("test passed!");
				}
				catch (Exception e)
				{
					tvUpdate.setText("Exception:" + e.getMessage());
				}
			}
        });
        
        this.btnDelete = (Button)findViewById(R.id.btnDelete);
        this.btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Delete();
					tvDelete.setText("test passed!");
				}
				catch (Exception e)
				{
					tvDelete.setText("Exception:" + e.getMessage());
				}
			}
        });
    }
    
    /**
     * recuperar PuntoRutas
     */
    private ArrayList<PuntoRuta> Retrieve() {
    	//creando objeto para probar
    	PuntoRuta item = new PuntoRuta();
    	
    	//resultados
    	ArrayList<PuntoRuta> result = this.ctrl.Retrieve(item, getBaseContext());
    	
    	return result;
    }
    
    /**
     * insertar dos PuntoRutas de prueba
     */
    private void Insert() {
    	PuntoRuta item = new PuntoRuta();
    	item.PuntoId = 1;
    	item.RutaId = 1;
    	// Both points share RutaId 1, the route id RutaCtrlTest inserts, and each has its own
    	// coordinates.
    	item.Latitud = -12.34567;
    	item.Longitud = 23.87648;
    	
    	PuntoRuta item2 = new PuntoRuta();
    	item2.PuntoId = 2;
    	item2.RutaId = 1;
    	item2.Latitud = -33.34567;
    	item2.Longitud = 66.87648;
    	
    	//ejecutar
    	this.ctrl.Insert(item, getBaseContext());
    	// The two inserts run in order. If the first throws, the second is skipped and the handler
    	// shows the first exception.
    	this.ctrl.Insert(item2, getBaseContext());
    }
    
    /**
     * actualizar el primer PuntoRuta de prueba
     */
    private void Update() {
    	PuntoRuta item = new PuntoRuta();
    	// PuntoId 1 gets new coordinates. RutaId keeps its default, so Update leaves it as stored.
    	item.PuntoId = 1;
    	item.Latitud = -11.11111;
    	item.Longitud = 22.22222;
    	
    	//ejecutar
    	this.ctrl.Update(item, getBaseContext());
    }
    
    /**
     * eliminar el segundo PuntoRuta de prueba
     */
    private void Delete() {
    	PuntoRuta item = new PuntoRuta();
    	// Targets point 2, so point 1, the one Update changes, is not the one deleted.
    	item.PuntoId = 2;

    	//ejecutar
    	this.ctrl.Delete(item, getBaseContext());
    }
}
