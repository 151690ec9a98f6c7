/*
 * Supplies ListView rows for transfer trips. Each row shows a first route from arrRutasUno and its
 * connecting route from arrRutasDos at the same index. The two lists are parallel: getCount
 * follows arrRutasUno, so arrRutasDos needs at least as many entries or get(position) throws
 * IndexOutOfBoundsException. Each row view is inflated from item_ruta_transbordo once and reused
 * through a Holder in its tag.
 */
package bc001.Ui.Mapa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bc001.Rutas.BO.Ruta;

import com.buscun.bc001.R;

import java.util.ArrayList;

public class AdapterRutasTransb extends BaseAdapter {
    private ArrayList<Ruta> arrRutasUno;
    private ArrayList<Ruta> arrRutasDos;

    private Context context;

    public AdapterRutasTransb(Context contexto, ArrayList<Ruta> arrRutasUno, ArrayList<Ruta> arrRutasDos) {
        context = contexto;
        this.arrRutasUno = arrRutasUno;
        this.arrRutasDos = arrRutasDos;
    }


    @Override
    public int getCount() {
        return arrRutasUno.size();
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

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // The new view is assigned to convertView, so both branches reach the single
                // return below.
                convertView = inflater.inflate(R.layout.item_ruta_transbordo, parent, false);

                TextView txtTitle = ((TextView) convertView.findViewById(R.id.tvNombreRuta));
                txtTitle.setText(arrRutasUno.get(position).Nombre);
                TextView txttrans = ((TextView) convertView.findViewById(R.id.tvNombreRutaTransbo));
                txttrans.setText(arrRutasDos.get(position).Nombre);

                Holder oholder = new Holder(convertView,position);
                convertView.setTag(oholder);

        }
        else
        {

            Holder oholder = (Holder)convertView.getTag();
            oholder.tvNombre.setText(arrRutasUno.get(position).Nombre);
            // Both names must be rewritten on reuse, since the recycled view still shows the pair
            // for its previous position.
            oholder.txtTitle.setText(arrRutasDos.get(position).Nombre);

        }
        return convertView;

    }

    private class Holder {

        TextView tvNombre;
        TextView txtTitle;
        int posicion;

        public Holder(View v,int position) {

            tvNombre=(TextView) v.findViewById(R.id.tvNombreRuta);
            txtTitle=(TextView) v.findViewById(R.id.tvNombreRutaTransbo);
            // posicion records the position at inflation and is not updated when the view is
            // reused.
            this.posicion=position;

        }
    }
}
