/*
 * Maps an ETipoLugar to the matching ILugarCtrl implementation, with a new controller on each
 * call. Null, or any value other than the two handled cases, ends in a NullPointerException.
 */
package bc001.Lugares.Servicios;

import bc001.Lugares.BO.ETipoLugar;

public class LugarCtrlFactory
{
	public static ILugarCtrl Create(ETipoLugar tipoLugar)
	{
		if(tipoLugar == null)
			throw new NullPointerException(LugarCtrlFactory.class.getName() + ": tipoLugar no puede ser nulo");
		
		ILugarCtrl ctrl;
		
		switch (tipoLugar) 
		{
		case LugarRecomendo:
			ctrl = new LugarRecomendadoCtrl();
			break;
			
		case LugarTuristico:
			
			ctrl = new LugarTuristicoCtrl();
			
			break;
		default:
			throw new NullPointerException(LugarCtrlFactory.class.getName() + ": tipo lugar no valido para el factory.");
		}
		
		return ctrl;
	}
}
