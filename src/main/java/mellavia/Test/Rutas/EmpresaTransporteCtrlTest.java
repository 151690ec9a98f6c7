/*
 * Activity for exercising EmpresaTransporteCtrl by hand. When it is created it makes sure the
 * database exists, then binds four buttons to Retrieve, Insert, Update and Delete calls on one
 * shared controller. Each click runs its operation on the UI thread and writes the outcome to the
 * matching TextView, either a success line or the exception message. Insert, Update and Delete all
 * use company id 1, so they all address the same test record.
 */
package mellavia.Test.Rutas;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.Databases.BC001Helper;
import bc001.Rutas.BO.EmpresaTransporte;
import bc001.Rutas.Servicios.EmpresaTransporteCtrl;
import bc001.Ui.Login.MainActivity;

import com.buscun.bc001.R;

import java.io.IOException;
import java.util.ArrayList;

public class EmpresaTransporteCtrlTest extends MainActivity {
	Button btnRetrieve;
	Button btnInsert;
	Button btnUpdate;
	Button btnDelete;
	
	TextView tvRetrieve;
	TextView tvInsert;
	TextView tvUpdate;
	TextView tvDelete;
	
	/**
	 * One controller, created with the Activity, is shared by all four click handlers, and every
	 * call also receives the base context.
	 */
	EmpresaTransporteCtrl ctrl = new EmpresaTransporteCtrl();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empresatransportectrltest);
        
        //prepare the database
        BC001Helper base = new BC001Helper(getBaseContext());
        try {
			// If createDataBase throws an IOException, the trace is printed and setup goes on. A
			// database problem then shows up later as the exception text of whichever button is
			// pressed.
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
					// Retrieve hands the controller a newly built EmpresaTransporte with no fields
					// set.
					ArrayList<EmpresaTransporte> items = Retrieve();
					// A pass here only means no exception was thrown. The count is whatever list
					// came back, and a null list would fail in size() and be reported by the catch
					// below.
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
					// "test passed!" means only that Insert returned without throwing. Nothing is
					// read back to check the stored row.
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
     * recuperar EmpresaTransportes
     */
    private ArrayList<EmpresaTransporte> Retrieve() {
    	//creando objeto para probar
    	EmpresaTransporte item = new EmpresaTransporte();
    	
    	//resultados
    	ArrayList<EmpresaTransporte> result = this.ctrl.Retrieve(item, getBaseContext());
    	
    	return result;
    }
    
    /**
     * insertar una EmpresaTransporte de prueba
     */
    private void Insert() {
    	// Update and Delete reuse the fixed id 1. Pressing Insert again sends the same id again.
    	EmpresaTransporte item = new EmpresaTransporte();
    	item.EmpresaTransporteId = 1;
    	item.NombreEmpresa = "Empresa";
    	
    	//ejecutar
    	this.ctrl.Insert(item, getBaseContext());
    }
    
    /**
     * actualizar la EmpresaTransporte de prueba
     */
    private void Update() {
    	// Uses the same id as Insert, with NombreEmpresa changed from the value Insert wrote.
    	EmpresaTransporte item = new EmpresaTransporte();
    	item.EmpresaTransporteId = 1;
    	item.NombreEmpresa = "Empresa Fake";

    	//ejecutar
    	this.ctrl.Update(item, getBaseContext());
    }
    
    /**
     * eliminar la EmpresaTransporte de prueba
     */
    private void Delete() {
    	// Only the id is set, naming the record the Insert above writes.
    	EmpresaTransporte item = new EmpresaTransporte();
    	item.EmpresaTransporteId = 1;

    	//ejecutar
    	this.ctrl.Delete(item, getBaseContext());
    }
}
