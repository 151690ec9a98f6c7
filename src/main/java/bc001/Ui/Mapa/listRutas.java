/*
 * ArrayList of Ruta whose contains delegates unchanged to ArrayList, matching through Ruta.equals.
 */
package bc001.Ui.Mapa;

import bc001.Rutas.BO.Ruta;

import java.util.ArrayList;

public class listRutas extends ArrayList<Ruta> {
	
	  @Override
	    public boolean contains(Object compare) {
	        return super.contains(compare);
	    }
}
