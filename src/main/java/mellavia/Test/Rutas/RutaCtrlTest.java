/*
 * Activity for exercising RutaCtrl by hand. It makes sure the database exists, then binds five
 * buttons to Retrieve, RetrieveComplete, Insert, Update and Delete on one shared controller. Each
 * handler runs on the UI thread and writes into its own TextView. That text is either the
 * exception message or a success line, and the two retrieve calls add the item count. Insert,
 * Update and Delete all use RutaId 1, the same route id the point and vehicle test screens refer
 * to.
 */
package mellavia.Test.Rutas;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.Databases.BC001Helper;
import bc001.Rutas.BO.Ruta;
import bc001.Rutas.Servicios.RutaCtrl;
import bc001.Ui.Login.MainActivity;

import com.buscun.bc001.R;

import java.io.IOException;
import java.util.ArrayList;

public class RutaCtrlTest extends MainActivity {
	Button btnRetrieve;
	Button btnRetrieveComplete;
	Button btnInsert;
	Button btnUpdate;
	Button btnDelete;
	
	TextView tvRetrieve;
	TextView tvRetrieveComplete;
	TextView tvInsert;
	TextView tvUpdate;
	TextView tvDelete;
	
	/**
	 * Shared by all five handlers. Each call also receives getBaseContext().
	 */
	RutaCtrl ctrl = new RutaCtrl();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rutactrltest);
        
        //prepare the database
        BC001Helper base = new BC001Helper(getBaseContext());
        try {
			// An IOException is only printed and the screen still builds. Any database failure
			// then appears as the exception text of the button pressed.
			base.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
        
        //alias textviews
        this.tvRetrieve = (TextView)findViewById(R.id.tvRetrieve);
        this.tvRetrieveComplete = (TextView)findViewById(R.id.tvRetrieveComplete);
        this.tvInsert = (TextView)findViewById(R.id.tvInsert);
        this.tvUpdate = (TextView)findViewById(R.id.tvUpdate);
        this.tvDelete = (TextView)findViewById(R.id.tvDelete);
        
        //alias buttons
        this.btnRetrieve = (Button)findViewById(R.id.btnRetrieve);
        this.btnRetrieve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Retrieve sends the controller a newly built Ruta with no fields set.
					ArrayList<Ruta> items = Retrieve();
					// A pass only means no exception was thrown. A null list would fail in size()
					// and be shown by the catch.
					tvRetrieve.setText("test passed! # items: " + items.size());
				}
				catch (Exception e)
				{
					tvRetrieve.setText("Exception:" + e.getMessage());
				}
			}
        });
        this.btnRetrieveComplete = (Button)findViewById(R.id.btnRetrieveComplete);
        this.btnRetrieveComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Same blank Ruta as Retrieve but through RetrieveComplete, so the two counts
					// can be compared on screen.
					ArrayList<Ruta> items = RetrieveComplete();
					tvRetrieveComplete.setText("test passed! # items: " + items.size());
				}
				catch (Exception e)
				{
					tvRetrieveComplete.setText("Exception:" + e.getMessage());
				}
			}
        });
        
        
        this.btnInsert = (Button)findViewById(R.id.btnInsert);
        this.btnInsert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// "test passed!" means only that Insert returned without throwing. The stored
					// row is not read back.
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
     * recuperar Rutas
     */
    private ArrayList<Ruta> Retrieve() {
    	//creando objeto para probar
    	Ruta item = new Ruta();
    	
    	//resultados
    	ArrayList<Ruta> result = this.ctrl.Retrieve(item, getBaseContext());
    	
    	return result;
    }

    /**
     * recuperar Rutas completas
     */
    private ArrayList<Ruta> RetrieveComplete() {
    	//creando objeto para probar
    	Ruta item = new Ruta();
    	
    	//resultados
    	ArrayList<Ruta> result = this.ctrl.RetrieveComplete(item, getBaseContext());
    	
    	return result;
    }
    
    /**
     * insertar una Ruta de prueba
     */
    private void Insert() {
    	Ruta item = new Ruta();
    	// RutaId 1 is the id that MedioTransporteCtrlTest and PuntoRutaCtrlTest refer to.
    	// CiudadId, EstadoId and PaisId are also fixed at 1.
    	item.RutaId = 1;
    	item.CiudadId = 1;
    	item.ColorRuta = "red";
    	item.EstaAutorizada = true;
    	item.EstadoId = 1;
    	item.Nombre = "Ruta 6";
    	item.PaisId = 1;
    	
    	//ejecutar
    	this.ctrl.Insert(item, getBaseContext());
    }
    
    /**
     * actualizar la Ruta de prueba
     */
    private void Update() {
    	Ruta item = new Ruta();
    	item.RutaId = 1;
    	// Only RutaId and ColorRuta are set, with the color changing from Insert's red to blue.
    	// Nombre and the other fields keep the defaults of a new Ruta.
    	item.ColorRuta = "blue";
    	
    	this.ctrl.Update(item, getBaseContext());
    }
    
    /**
     * eliminar la Ruta de prueba
     */
    private void Delete() {
    	Ruta item = new Ruta();
    	// Only the id is set, naming the route Insert wrote.
    	item.RutaId = 1;

    	this.ctrl.Delete(item, getBaseContext());
    }
}
