/*
 * Supplies ListView rows for a list of ALugar places, each showing the place's Nombre next to a
 * fixed gray places icon. Rows are inflated from item_ruta once, and a Holder kept in the view's
 * tag lets recycled rows update only their text.
 */
package bc001.Ui.Mapa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bc001.Lugares.BO.ALugar;

import com.buscun.bc001.R;

import java.util.ArrayList;

public class AdapterLugares extends BaseAdapter {
	ArrayList<ALugar> Lugares;

	private Context context;

	boolean hayTransbordo = false;
	int posicion = 0;

	public AdapterLugares(Context contexto, ArrayList<ALugar>Lugares) {
		context = contexto;
		this.Lugares = Lugares;
	}
	@Override
	public int getCount() {
		return Lugares.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View fila = inflater.inflate(R.layout.item_ruta, parent, false);

			ImageView img = (ImageView)fila.findViewById(R.id.imageView1);
			// The icon is set only when a row is first inflated, and recycled rows keep it; this
			// works because every row uses the same drawable.
			img.setImageResource(R.drawable.lugaresgray);

			TextView txtTitle = ((TextView)fila.findViewById(R.id.tvNombreRuta));
			txtTitle.setText(Lugares.get(position).Nombre);

			Holder oholder = new Holder(fila);
			fila.setTag(oholder);


			return fila;

		}
		else
		{

			// A recycled view is one this adapter inflated, so its tag holds the Holder set when
			// it was created.
			Holder oholder = (Holder)convertView.getTag();
			oholder.tvNombre.setText(Lugares.get(position).Nombre);


		}
		return convertView;

	}

	private class Holder {

		TextView tvNombre;


		public Holder(View v) {

			tvNombre=(TextView) v.findViewById(R.id.tvNombreRuta);

		}
	}


}
