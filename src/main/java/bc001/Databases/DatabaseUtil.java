/*
 * Declares a class with no fields or methods.
 */
package bc001.Databases;

public class DatabaseUtil {
}
