package bc001.Comun.BO;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum ESexo {
    Hombre,
    Mujer
}
