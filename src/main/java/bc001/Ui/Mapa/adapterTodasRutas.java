/*
 * Supplies ListView rows naming every Ruta in arrRutas, one row per list entry. Each row view is
 * inflated from item_ruta once, and a Holder in its tag keeps the name TextView so recycled rows
 * only change their text.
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

public class adapterTodasRutas extends BaseAdapter {
    private ArrayList<Ruta> arrRutas;

    private Context context;

    public adapterTodasRutas(Context contexto, ArrayList<Ruta> arrRutas) {
        context = contexto;
        this.arrRutas = arrRutas;
    }

    @Override
    public int getCount() {
        return arrRutas.size();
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
        // A null convertView means no row is available for reuse, so a new one is inflated with
        // parent supplying layout params but without attaching it.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View fila = inflater.inflate(R.layout.item_ruta, parent, false);
            TextView txtTitle = ((TextView)fila.findViewById(R.id.tvNombreRuta));
            txtTitle.setText(arrRutas.get(position).Nombre);

            Holder oholder = new Holder(fila);
            fila.setTag(oholder);


            return fila;

        }
        else
        {

            Holder oholder = (Holder)convertView.getTag();
            // Position indexes arrRutas directly; getItem and getItemId return null and 0, so
            // callers needing the Ruta read it from their own list.
            oholder.tvNombre.setText(arrRutas.get(position).Nombre);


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
