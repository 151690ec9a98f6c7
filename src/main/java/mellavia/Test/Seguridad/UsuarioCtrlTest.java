/*
 * A manual Android test screen for user storage. onCreate prepares the database through
 * BC001Helper and wires four buttons. Each button runs one operation (retrieve, insert, update or
 * delete) through a new UsuarioCtrl, then writes "test passed!" or the exception message into its
 * matching TextView. Insert, Update and Delete all work with UsuarioId 1. Passwords are stored as
 * hex strings of SHA-1 hashes.
 */
package mellavia.Test.Seguridad;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bc001.Comun.BO.ESexo;
import bc001.Databases.BC001Helper;
import bc001.Seguridad.BO.Usuario;
import bc001.Seguridad.Services.EncryptHash;
import bc001.Seguridad.Services.UsuarioCtrl;
import bc001.Ui.Login.MainActivity;

import com.buscun.bc001.R;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class UsuarioCtrlTest extends MainActivity
{
	TextView tvRetrieve, tvInsert, tvUpdate, tvDelete;
	Button btnRetrieve, btnInsert, btnUpdate, btnDelete;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.usuarioctrltest);
	    
	    BC001Helper base= new BC001Helper(this.getBaseContext());
    	try {
			// An IOException here is only printed, so the views and buttons below are still set
			// up.
			base.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
    	
	    tvRetrieve = (TextView) this.findViewById(R.id.tvRetrieve);
	    tvInsert = (TextView) this.findViewById(R.id.tvInsert);
	    tvUpdate = (TextView) this.findViewById(R.id.tvUpdate);
	    tvDelete = (TextView) this.findViewById(R.id.tvDelete);
	    
	    btnRetrieve = (Button) this.findViewById(R.id.btnRetrieve);
	    btnRetrieve.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				try
				{
					ArrayList<Usuario> items = Retrieve();
				    // Despite the label, this shows the first user's FechaNacimiento formatted by
				    // convertDate. An empty list throws at get(0), and the catch then shows that
				    // exception's message instead.
				    tvRetrieve.setText("test passed! # items: " + convertDate(items.get(0).FechaNacimiento.getTime()));
				}
				catch(Exception e)
				{
				    tvRetrieve.setText("Exception:" + e.getMessage());
				}
			}
		});
	    
	    btnInsert = (Button) this.findViewById(R.id.btnInsert);
	    btnInsert.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try
				{
					Insert();
					tvInsert.setText("test passed!");
				}
				catch(Exception e)
				{
					tvInsert.setText("Exception:" + e.getMessage());
				}
			}
		});
	    
	    btnUpdate = (Button) this.findViewById(R.id.btnUpdate);
	    btnUpdate.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try
				{
					Update();
					tvUpdate.setText("test passed!");
				}
				catch(Exception e)
				{
					tvUpdate.setText("Exception:" + e.getMessage());
				}
			}
		});
	    
	    btnDelete = (Button) this.findViewById(R.id.btnDelete);
	    btnDelete.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try
				{
					Delete();
					tvDelete.setText("test passed!");
				}
				catch(Exception e)
				{
				    tvDelete.setText("Exception:" + e.getMessage());
				}
			}
		});
	
	}
	
	private ArrayList<Usuario> Retrieve() throws NoSuchAlgorithmException
	{
		Usuario item = new Usuario();
		UsuarioCtrl ctrl = new UsuarioCtrl();
		ArrayList<Usuario> result = ctrl.Retrieve(item, this.getBaseContext());
		// get(0) throws on an empty result before anything is returned, so every caller's catch
		// handles that case.
		String cad1 = result.get(0).Password;
		byte[] array = EncryptHash.GetHashSHA1("lapalapa"); //test para mostrar EncryptHash
    	EncryptHash.GetHexString(array);
		return result;
	}
	
	private void Insert() throws NoSuchAlgorithmException
	{
		Usuario item = new Usuario();
		UsuarioCtrl ctrl = new UsuarioCtrl();
		
		//valores de propiedades para después insertarlos
		item.UsuarioId = 1;
		// The password is stored not as plain text but as the hex form of its SHA-1 digest, the
		// same encoding Update uses.
		item.Password = EncryptHash.GetHexString(EncryptHash.GetHashSHA1("america"));
		item.EstaConectado = false;
		Calendar c = Calendar.getInstance();
		// Calendar months are zero-based, so 2 is the third month. The hour, minute and second
		// fields keep the values from getInstance().
		c.set(2014, 2, 20);
		Log.d("fecha", "tiempo en milis" + c.getTimeInMillis() + "tiempo fecha" + convertDate(c.getTimeInMillis()));
		item.FechaNacimiento = c.getTime();
		item.NombreUsuario = "usuario_prueba";
		item.Sexo = ESexo.Hombre;
		
		ctrl.Insert(item, this.getBaseContext());
	}
	
	@SuppressLint("SimpleDateFormat")
	public String convertDate(Long milis)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		// DateFormat.format accepts a Number as epoch milliseconds and renders it in the device's
		// default time zone.
		String dateString = formatter.format(milis);
		return dateString;
	}
	
	private void Update() throws NoSuchAlgorithmException
	{
		Usuario item = new Usuario();
		UsuarioCtrl ctrl = new UsuarioCtrl();
		
		//valores de propiedades para después actualizarlos (cambio de valor de propiedad)
		item.UsuarioId = 1;
		// The new item is replaced by the first retrieved row, so Update sends the stored field
		// values with only Password changed. If nothing is returned, get(0) throws and the button
		// shows the exception.
		item = ctrl.Retrieve(item, this.getBaseContext()).get(0);
		item.Password = EncryptHash.GetHexString(EncryptHash.GetHashSHA1("lapalapa"));
		
		ctrl.Update(item, this.getBaseContext());
	}
	
	private void Delete()
	{
		Usuario item = new Usuario();
		UsuarioCtrl ctrl = new UsuarioCtrl();
		
		item.UsuarioId = 1;
		
		// Only UsuarioId is set, so the row to delete is identified by that id alone.
		ctrl.Delete(item, this.getBaseContext());
	}
		
}
