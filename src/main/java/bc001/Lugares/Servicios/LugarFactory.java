/*
 * Creates an empty ALugar of the concrete class for the given ETipoLugar. Its TipoLugar is already
 * set, so later code can tell the subtype without instanceof. A null or unhandled type throws
 * NullPointerException.
 */
package bc001.Lugares.Servicios;

import bc001.Lugares.BO.ALugar;
import bc001.Lugares.BO.ETipoLugar;
import bc001.Lugares.BO.LugarRecomendado;
import bc001.Lugares.BO.LugarTuristico;

public class LugarFactory 
{
	public static ALugar Create(ETipoLugar tipoLugar)
	{
		if(tipoLugar == null)
			throw new NullPointerException(LugarFactory.class.getName() + ": tipoLugar no puede ser nulo");
		
		ALugar lugar;
		
		switch (tipoLugar) 
		{
		case LugarRecomendo:
			
			LugarRecomendado lRecomendado = new LugarRecomendado();
			lugar = lRecomendado;
			// Set through the subtype reference; lugar points to the same object, so the value is
			// on the returned place.
			lRecomendado.TipoLugar = ETipoLugar.LugarRecomendo;
			
			break;
			
		case LugarTuristico:
			
			LugarTuristico lTuristico = new LugarTuristico();
			lugar = lTuristico;
			lTuristico.TipoLugar = ETipoLugar.LugarTuristico;
			
			break;
			
		default:
			throw new NullPointerException(LugarFactory.class.getName() + ": tipo lugar no valido para el factory.");
		}
		
		return lugar;
	}
}
