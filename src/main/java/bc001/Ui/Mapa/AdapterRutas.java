/*
 * Supplies ListView rows naming each Ruta in arrRutas. Each row view is inflated from item_ruta
 * once and then reused through a Holder stored in the view's tag. The row count is the list size,
 * and each position reads the Ruta at the same index.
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

public class AdapterRutas extends BaseAdapter {
    private ArrayList<Ruta> arrRutas;

    private Context context;

    boolean hayTransbordo = false;
    int posicion = 0;

    public AdapterRutas(Context contexto, ArrayList<Ruta> arrRutas, boolean transbordo) {
        context = contexto;
        this.arrRutas = arrRutas;
        hayTransbordo = transbordo;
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
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View fila = inflater.inflate(R.layout.item_ruta, parent, false);
            TextView txtTitle = ((TextView)fila.findViewById(R.id.tvNombreRuta));
            txtTitle.setText(arrRutas.get(position).Nombre);


            // The holder's posicion is fixed at 0 here rather than the row index, and getView
            // never reads it back.
            Holder oholder = new Holder(fila,0);
            fila.setTag(oholder);


            return fila;

        }
        else
        {
            Holder oholder = (Holder)convertView.getTag();
            // On reuse only the name text is replaced; the tag was set when the view was first
            // inflated above.
            oholder.tvNombre.setText(arrRutas.get(position).Nombre);

        }
        return convertView;

    }


    private class Holder {

        TextView tvNombre;
        TextView txtTitle;
        int posicion;

        /**
         * Looks up both name views once so recycled rows skip findViewById; tvNombre is the one
         * getView writes to.
         */
        public Holder(View v,int position) {

            tvNombre=(TextView) v.findViewById(R.id.tvNombreRuta);
            txtTitle=(TextView) v.findViewById(R.id.tvNombreRutaTransbo);
            this.posicion=position;

        }
    }






}
