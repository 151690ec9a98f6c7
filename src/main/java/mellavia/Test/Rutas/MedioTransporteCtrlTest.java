/*
 * Activity for exercising MedioTransporteCtrl by hand. After making sure the database exists, it
 * binds five buttons to Retrieve, RetrieveComplete, Insert, Update and Delete on one shared
 * controller. Each handler runs its operation on the UI thread and writes either a success line or
 * the exception message into its own TextView. The write operations all use MedioTransporteId 1.
 * Insert also sets EmpresaTransporteId and RutaId to 1, the same ids the company and route test
 * screens insert.
 */
package mellavia.Test.Rutas;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.Databases.BC001Helper;
import bc001.Rutas.BO.ETipoMedioTransporte;
import bc001.Rutas.BO.MedioTransporte;
import bc001.Rutas.Servicios.MedioTransporteCtrl;
import bc001.Ui.Login.MainActivity;

import com.buscun.bc001.R;

import java.io.IOException;
import java.util.ArrayList;

public class MedioTransporteCtrlTest extends MainActivity {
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
	 * Shared by all five handlers. Each call passes getBaseContext() along with the item.
	 */
	MedioTransporteCtrl ctrl = new MedioTransporteCtrl();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediotransportectrltest);
        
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
					ArrayList<MedioTransporte> items = Retrieve();
					// Only the list size is shown. A pass means the call returned without
					// throwing, and a null result would fail in size() and land in the catch.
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
					// Same blank input as Retrieve but through the controller's RetrieveComplete,
					// so the two counts can be compared side by side on screen.
					ArrayList<MedioTransporte> items = RetrieveComplete();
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
					Insert();
					// A pass means only that Insert returned without throwing. The written row is
					// not read back.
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
     * recuperar MedioTransportes
     */
    private ArrayList<MedioTransporte> Retrieve() {
    	//creando objeto para probar
    	MedioTransporte item = new MedioTransporte();
    	
    	//resultados
    	ArrayList<MedioTransporte> result = this.ctrl.Retrieve(item, getBaseContext());
    	
    	return result;
    }

    /**
     * recuperar MedioTransportes completos
     */
    private ArrayList<MedioTransporte> RetrieveComplete() {
    	//creando objeto para probar
    	MedioTransporte item = new MedioTransporte();
    	
    	//resultados
    	ArrayList<MedioTransporte> result = this.ctrl.RetrieveComplete(item, getBaseContext());
    	
    	return result;
    }
    
    /**
     * insertar un MedioTransporte de prueba
     */
    private void Insert() {
    	MedioTransporte item = new MedioTransporte();
    	item.MedioTransporteId = 1;
    	// EmpresaTransporteId 1 and RutaId 1 are the ids that EmpresaTransporteCtrlTest and
    	// RutaCtrlTest insert, so those screens can be run first to have records with these ids.
    	item.EmpresaTransporteId = 1;
    	item.RutaId = 1;
    	item.TipoMedioTransporte = ETipoMedioTransporte.camion;
    	
    	//ejecutar
    	this.ctrl.Insert(item, getBaseContext());
    }
    
    /**
     * actualizar el MedioTransporte de prueba
     */
    private void Update() {
    	MedioTransporte item = new MedioTransporte();
    	item.MedioTransporteId = 1;
    	// Only the id and a type different from Insert's camion are set. EmpresaTransporteId and
    	// RutaId stay at the defaults of a new MedioTransporte object.
    	item.TipoMedioTransporte = ETipoMedioTransporte.combi;

    	this.ctrl.Update(item, getBaseContext());
    }
    
    /**
     * eliminar el MedioTransporte de prueba
     */
    private void Delete() {
    	MedioTransporte item = new MedioTransporte();
    	// Only the id is set, naming the row Insert wrote.
    	item.MedioTransporteId = 1;

    	this.ctrl.Delete(item, getBaseContext());
    }
}
