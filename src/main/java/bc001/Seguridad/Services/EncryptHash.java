package bc001.Seguridad.Services;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash de las contrasenas: SHA-1 del texto y su escritura en hexadecimal, dos digitos por byte.
 */
public class EncryptHash {

	public static byte[] GetHashSHA1(String texto) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		return md.digest(texto.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	public static String GetHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
