package bc001.Rutas.BO;

public enum ETipoMedioTransporte {
    camion,combi;

    //camion = 0, combi = 1
}
