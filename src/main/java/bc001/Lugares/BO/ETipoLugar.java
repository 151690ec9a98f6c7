package bc001.Lugares.BO;

/**
 * Tipo de lugar que se puede registrar
 */
public enum ETipoLugar {
LugarRecomendo,
LugarTuristico
}
