/*
 * Runs a route search on an AsyncTask, given routes near a start point and routes near an end
 * point. It finds route ids that serve both points, or failing that asks the database helper for
 * transfer pairs. obtenerDatos starts the task. The listener's onPreExecute runs on the UI thread,
 * the map from rutascomun is then computed in the background, and that map is handed to
 * onPostExecute. The result holds either a "rutas" list of direct route ids or a "transbordo"
 * marker with optional "rutauno" and "rutados" lists.
 */
package bc001.Ui.Mapa;

import android.content.Context;
import android.os.AsyncTask;
import android.os.StrictMode;

import bc001.Databases.BC001Helper;
import bc001.Rutas.BO.Ruta;
import bc001.Rutas.Servicios.PuntoRutaCtrl;
import bc001.Rutas.Servicios.RutasDistanciaCtrl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ControladorBusquedaRutas extends AsyncTask<Void,Void,Boolean> {
    Context contexto;
    private Peticion peticion;
    public interface OnCompleteListener {
        public abstract void onPreExecute(Peticion peticion);
        public abstract void onPostExecute(Peticion peticion, Map<String,
                ArrayList<Integer>> resultado);
        public abstract void onCancelled(Peticion peticion);
        public abstract void onException(Peticion peticion, Map<String,
                ArrayList<Integer>> resultado);
    }
    private OnCompleteListener listener;
    BC001Helper base;
    int contador = 0;
    public enum Peticion{BusquedaRutas}
    ArrayList<Ruta> rutasCercanasPuntoInicial,rutasCercanasPuntoFinal;
    /**
     * Holds MainMap through a WeakReference so the running task does not keep the activity
     * reachable.
     */
    WeakReference<MainMap> context;
    Map<String, ArrayList<Integer>> rutasComun;

    public ControladorBusquedaRutas(MainMap contexto,OnCompleteListener listener,
                                    BC001Helper base,ArrayList<Ruta> rutasCercanasPuntoInicial,
                                    ArrayList<Ruta> rutasCercanasPuntoFinal) {
        this.listener = listener;
        this.base = base;
        this.rutasCercanasPuntoInicial = rutasCercanasPuntoInicial;
        this.rutasCercanasPuntoFinal = rutasCercanasPuntoFinal;
        context = new WeakReference<MainMap>(contexto);

    }

    public void obtenerDatos() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();

        StrictMode.setThreadPolicy(policy);

        // An AsyncTask instance can be executed only once; a second call on the same controller
        // throws IllegalStateException.
        this.execute();
    }


    @Override
    protected void onCancelled() {
        listener.onCancelled(peticion);
    }


    @Override
    protected void onPreExecute() {
        listener.onPreExecute(peticion);
    }
    @Override
    protected Boolean doInBackground(Void... arg0) {
        // flag is never set to false, so onPostExecute always takes the listener.onPostExecute
        // branch.
        boolean flag=true;
        rutasComun = rutascomun(rutasCercanasPuntoInicial,rutasCercanasPuntoFinal,base);
        return flag;
    }

    @Override
    protected void onPostExecute(Boolean datos) {
        if(!datos)
            listener.onException(peticion,rutasComun);
        else
            listener.onPostExecute(peticion, rutasComun);

    }
    private Map<String, ArrayList<Integer>> rutascomun(ArrayList<Ruta> rutasCercanasPuntoInicial,
                                                       ArrayList<Ruta> rutasCercanasPuntoFinal,
                                                       BC001Helper base) {
        Map<String, ArrayList<Integer>> rutasComunes = new HashMap<>();
        ArrayList<Integer> idRutasInicial = new ArrayList<>();
        ArrayList<Integer> idRutasFinal = new ArrayList<>();
        PuntoRutaCtrl puntoRutaCtrl = new PuntoRutaCtrl();
        ArrayList<Integer> arrRutasComunes = new ArrayList<>();

        for (Ruta rutaFinal : rutasCercanasPuntoFinal) {
            idRutasFinal.add(rutaFinal.getRutaId());
        }

        for (Ruta rutaInicial : rutasCercanasPuntoInicial) {
            idRutasInicial.add(rutaInicial.getRutaId());
        }
        // Keeps the start-side ids that are also near the end, in start-list order. For example,
        // start [3,5,7] and end [5,9] give [5], which is returned as {"rutas": [5]}.
        for (Integer idInicial : idRutasInicial){
            if(idRutasFinal.contains(idInicial))
                arrRutasComunes.add(idInicial);
        }
        // Sin ruta directa: se buscan combinaciones con transbordo
        if(arrRutasComunes.size() == 0 && idRutasInicial.size()>0 && idRutasFinal.size() > 0){
            // The null-valued key marks the result as a transfer search. It stays even when
            // regresaRutasTrans returns nothing, so callers must test containsKey rather than get.
            rutasComunes.put("transbordo",null);
            RutasDistanciaCtrl rutasDistanciaCtrl = new RutasDistanciaCtrl();
            arrRutasComunes = base.regresaRutasTrans(idRutasInicial, idRutasFinal);
            if(arrRutasComunes.size() > 0){
                acomodaRutas(arrRutasComunes,rutasComunes);
            }
        }
        // If either nearby list was empty, this stores an empty "rutas" list.
        if(!rutasComunes.containsKey("transbordo"))
           rutasComunes.put("rutas", arrRutasComunes);

        return rutasComunes;
    }

    // Reparte la lista por pares: posiciones pares en rutauno, la siguiente en rutados
    private void acomodaRutas(ArrayList<Integer> arrRutasComunes,Map<String, ArrayList<Integer>> rutasComunes) {
        // The flat list must have even length. For [4,8,2,6] it yields rutauno [4,2] and rutados
        // [8,6], while an odd length makes get(i+1) throw IndexOutOfBoundsException.
        ArrayList<Integer> rutaUno = new ArrayList<>();
        ArrayList<Integer> rutaDos = new ArrayList<>();
        for (int i = 0; i < arrRutasComunes.size(); i++) {
            if(i % 2 ==0){
                rutaUno.add(arrRutasComunes.get(i));
                rutaDos.add(arrRutasComunes.get(i+1));
            }
        }
        rutasComunes.put("rutauno",rutaUno);
        rutasComunes.put("rutados",rutaDos);
    }


}
