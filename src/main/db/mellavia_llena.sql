-- Esquema de la base mellavia_llena; el build la convierte en el asset que BC001Helper copia.
CREATE TABLE ConfiguracionSistema (ConfiguracionSistemaId INTEGER, HayActualizacionesRutasDisponibles INTEGER,
  FechaMilisegundosUltimaActualizacionRutas TEXT, FechaMilisegundosUltimaActualizacionPuntosRuta TEXT,
  FechaMilisegundosUltimaActualizacionEmpresasTransporte TEXT, FechaMilisegundosUltimaActualizacionMediosTransporte TEXT,
  FechaMilisegundosUltimaActualizacionLugares TEXT, FechaMilisegundosUltimaActualizacionPromociones TEXT,
  FechaMilisegundosUltimaActualizacionCategorias TEXT, FechaMilisegundosUltimaActualizacionPaises TEXT,
  FechaMilisegundosUltimaActualizacionEstados TEXT, FechaMilisegundosUltimaActualizacionCiudades TEXT);
CREATE TABLE Pais (PaisId INTEGER, NombrePais TEXT, ClavePais TEXT);
CREATE TABLE Estado (EstadoId INTEGER, NombreEstado TEXT, ClaveEstado TEXT, PaisId INTEGER);
CREATE TABLE Ciudad (CiudadId INTEGER, NombreCiudad TEXT, ClaveCiudad TEXT, EstadoId INTEGER, Latitud REAL, Longitud REAL);
CREATE TABLE Categoria (CategoriaId INTEGER, DescripcionCategoria TEXT, ImagenCategoriaUrl TEXT, ImagenCategoria TEXT);
CREATE TABLE Lugar (LugarId INTEGER, Nombre TEXT, DescripcionPreliminarLugar TEXT, ImagenPreviaUrl TEXT,
  ImagenPrincipalUrl TEXT, Telefono TEXT, PaginaWeb TEXT, Latitud REAL, Longitud REAL, TipoLugar INTEGER, PaisId INTEGER,
  EstadoId INTEGER, CiudadId INTEGER, MaximoNumeroPromociones INTEGER, CategoriaId INTEGER, DescripcionLugarTuristico TEXT);
CREATE TABLE Promocion (PromocionId INTEGER, LugarId INTEGER, Descripcion TEXT, FechaVigenciaInicial INTEGER, FechaVigenciaFinal INTEGER);
CREATE TABLE EmpresaTransporte (EmpresaTransporteId INTEGER, NombreEmpresa TEXT);
CREATE TABLE MedioTransporte (MedioTransporteId INTEGER, EmpresaTransporteId INTEGER, TipoMedioTransporte INTEGER, RutaId INTEGER);
CREATE TABLE PuntosRuta (PuntoRutaId INTEGER, Latitud REAL, Longitud REAL, RutaId INTEGER);
CREATE TABLE Ruta (RutaId INTEGER, NombreRuta TEXT, Color TEXT, EstaAutorizada INTEGER, PaisId INTEGER, EstadoId INTEGER, CiudadId INTEGER);
CREATE TABLE RutasDistancia (RutasDistanciaID INTEGER, RutaIdBase INTEGER, RutaIdComparada INTEGER, PuntoIDRutaBase INTEGER,
  PuntoIDRutaComparada INTEGER, distancia REAL, EstaActiva INTEGER);
CREATE TABLE Usuario (UsuarioId INTEGER, NombreUsuario TEXT, EstaConectado INTEGER, FechaNacimiento INTEGER, Password TEXT, Sexo INTEGER);
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
INSERT INTO ConfiguracionSistema VALUES (1, 0, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0');
