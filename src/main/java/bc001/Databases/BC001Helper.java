package bc001.Databases;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import bc001.Rutas.BO.Ruta;
import bc001.Rutas.Servicios.RutaCtrl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Extends Android SQLiteOpenHelper in order to access the database and perform CRUD operations and queries
 * */

public class BC001Helper extends SQLiteOpenHelper {
	
	// La ruta predeterminada de las bases de datos en Android es 
	// /data/data/PAQUETE/databases/NOMBREDB
	// PAQUETE => Es tu paquete declarado en el Manifest.xml
	// NOMBREDB => El nombre de tu BD
	@SuppressWarnings("static-access")
	private static String DB_PATH = "/data/data/com.buscun.bc001/databases/";
	/**
	 * This name is both the asset file that is copied in and the file opened under DB_PATH, so the
	 * two must match.
	 */
	private static String DB_NAME = "mellavia_llena";
	private SQLiteDatabase myDataBase; 
	private Cursor myCursor;
	private final Context myContext;
	

	/**
	* Constructor
	* @param context
	*/
	public BC001Helper(Context context) {		
		// Version 1 with empty onCreate and onUpgrade: every table comes from the copied asset.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	  * Crea una base de datos vacia en el sistema y la reescribe con tu propia BD
	 * */
	public void createDataBase() throws IOException
	{
		boolean dbExist = checkDataBase();
		if(dbExist)
			return;
		else 
		{
			//Esto llama al método getReadableDatabase() para crear una BD vacia
			//Y poder reemplazarla con la nuestra posteriormente
			this.getReadableDatabase();
			// Se cierra para que su diario no tape la copia
			this.close();
			
			// The empty database created above makes DB_PATH exist, so FileOutputStream can write
			// there; the copy then overwrites that file.
			try
			{				
				copyDataBase();				
			} 
			catch (IOException e)
			{			
				// Wrapping in Error means callers that catch Exception will not catch this.
				throw new Error("Error copiando Base de Datos");			
			}
		}
	}
 
	/**
	  * Verifica si la BD existe para no volver a copiar los datos
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try 
		{
			String myPath = DB_PATH + DB_NAME;
			// A missing file makes opening throw SQLiteException, and that is read as "not copied
			// yet".
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch(SQLiteException e) { }
		if(checkDB != null)
		{
			checkDB.close();
		}
		return checkDB != null;
	}
 
	/**
	 * Copia nuestra base de datos desde la carpeta assets de nuestra 
	 * aplicación, hacia la base de datos vacia
	 */
	private void copyDataBase() throws IOException
	{
		//Abrimos el archivo de la base de datos como entrada
		InputStream myInput = myContext.getAssets().open(DB_NAME);
 
		//Ruta a la base de datos vacia recien creada
		String outFileName = DB_PATH + DB_NAME;
 
		//Abrimos la base de datos vacia como salida
		OutputStream myOutput = new FileOutputStream(outFileName);
 
		//Transferimos los bytes desde el fichero de entrada al de salida
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer))>0)
		{
			myOutput.write(buffer, 0, length);
		}
 
		//Liberamos los streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	* Abre la base de datos si no existe y la crea la primera vez
	* @throws SQLException
	*/
	public void open() throws SQLException
	{
		//Abre la base de datos
		try 
		{
			// Runs on every open, so each query first opens and closes the file once to check that
			// it exists.
			this.createDataBase();
		} 
		catch (IOException e) 
		{			
			throw new Error("Ha sido imposible crear la Base de Datos");
		}		
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Cierra la base de datos y el cursor que haya dado executeSqlCursor
	 */
	@Override
	public synchronized void close()
	{
		if(myCursor != null)
			myCursor.close();
		if(myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	* Metodo que ajecuta cada que se crea la base de datos
	* @param db
	*/
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
	}

	/**
	 * Opens the database and runs the given query, returning its cursor
	 * */
	public Cursor executeSqlCursor(String sql) {
		// The database is left open so that the returned cursor stays readable; close() closes
		// both.
		this.open();
		myCursor = myDataBase.rawQuery(sql, null);
		return myCursor;
   }
	/**
	 * Runs the given statement after turning '|' and '~' into parentheses
	 * */
	public void executeSql(String sql) throws IOException {
		this.open();
		try {
		// Every '|' and '~' is replaced, including those inside string literals, so neither
		// character can be stored as-is through this method.
		sql = sql.replace("|","(").replace("~", ")");
		myDataBase.execSQL(sql);
		Log.d("insert puntos",sql);
		// The database is closed after each successful statement.
		this.close();
		return;
		}
		catch (Exception e) {
			this.close();
			throw new Error("Error al manejar la base" + e.toString());	
			}
	}   
	/**
	 * Returns the routes that have points inside the given bounds
	 * */
	public ArrayList<Ruta> regresaRutasCercanas(Double latMax,Double lonMax,Double latMin, Double lonMin, int ciudad) {

		this.open();
		RutaCtrl rutaControl = new RutaCtrl();
		Cursor cursorRutas = null;
		ArrayList<Ruta> arrRutaId = new ArrayList<Ruta>();

		try
	    {
			// Longitud must lie between lonMax and lonMin, that is lonMax <= Longitud <= lonMin.
			// Latitud must lie between latMin and latMax.
			String query = "SELECT DISTINCT RutaId FROM PuntosRuta WHERE Longitud<="+lonMin+" AND Longitud>="+lonMax+"  AND Latitud>="+latMin+" AND latitud<="+latMax;
			cursorRutas = myDataBase.rawQuery(query,null);
			Log.d("curo",query);
		}
		catch(Exception e)
		{};
		if(cursorRutas.getCount() == 0)
		{
			cursorRutas.close();
		}
		else
		{
			cursorRutas.moveToFirst();
			for(int i = 0; i < cursorRutas.getCount(); i++)
			{
				// Each RutaId is looked up through RutaCtrl with the given ciudad. Ids without a
				// match are dropped, and only the first match is kept.
				Ruta auxRuta = new Ruta(cursorRutas.getInt(cursorRutas.getColumnIndex("RutaId")), null, null, null, null, null, ciudad);
				ArrayList<Ruta> ArrayAux = rutaControl.Retrieve(auxRuta, this.myContext);
				if(ArrayAux.size() != 0)
					arrRutaId.add(ArrayAux.get(0));
				cursorRutas.moveToNext();
			}
			cursorRutas.close();
		}
		this.close();
		return arrRutaId;
   }
	
	/**
	 * Returns pairs of base and compared route ids whose active distance is between 0 and 35, ordered by distance
	 * */
	public ArrayList<Integer> regresaRutasTrans(ArrayList<Integer> arrRutasIniciales,ArrayList<Integer> arrRutasFinales) {

		this.open();
		// The result is a flat list of pairs, base id then compared id, nearest first. For example
		// [3,7,3,9] means 3 with 7, then 3 with 9.
		String query = "select * from RutasDistancia where RutaIdBase IN (";
		Cursor cursorRutas = null;
		ArrayList<Integer> arrRutaId = new ArrayList<Integer>();

		try
	    {
			// arrRutasIniciales must be non-empty, because only its last id closes the IN list.
			for(int i = 0; i < arrRutasIniciales.size();i++)
			{
				if(i+1 == arrRutasIniciales.size())
					query += String.valueOf(arrRutasIniciales.get(i)) + ")";
				else
					query += String.valueOf(arrRutasIniciales.get(i)) + ",";
			}
			// The compared-route filter is added only when arrRutasFinales is non-empty; otherwise
			// every compared route qualifies.
			if(arrRutasFinales.size() > 0)
			{
				query += " and RutaIdComparada IN (";
				for(int i = 0; i < arrRutasFinales.size();i++)
				{
					if(i+1 == arrRutasFinales.size())
						query += String.valueOf(arrRutasFinales.get(i)) + ")";
					else
						query += String.valueOf(arrRutasFinales.get(i)) + ",";
				}
			}
			// BETWEEN is inclusive, so distances of exactly 0 and exactly 35 are kept.
			query += " AND EstaActiva=1 and Distancia BETWEEN 0 and 35 order by Distancia";
			cursorRutas = myDataBase.rawQuery(query,null);
			Log.d("querytrans",query);
		}
		catch(Exception e)
		{};
		if(cursorRutas.getCount() == 0)
		{
		}
		else
		{
			cursorRutas.moveToFirst();
			do
			{
				arrRutaId.add(cursorRutas.getInt(cursorRutas.getColumnIndex("RutaIdBase")));
				arrRutaId.add(cursorRutas.getInt(cursorRutas.getColumnIndex("RutaIdComparada")));
			}
			while(cursorRutas.moveToNext());
		}
		cursorRutas.close();
		this.close();
		return arrRutaId;
   }
	
	

}
