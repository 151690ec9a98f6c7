/*
 * Place subtype that adds a tourist description, exposed both as a public field and through a
 * getter and setter.
 */
package bc001.Lugares.BO;

public class LugarTuristico extends ALugar {
    public String DescripcionLugarTuristico;

    public String getDescripcionLugarTuristico() {
        return DescripcionLugarTuristico;
    }

    public void setDescripcionLugarTuristico(String descripcionLugarTuristico) {
        DescripcionLugarTuristico = descripcionLugarTuristico;
    }
}
