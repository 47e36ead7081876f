/*
 * Holds one shared default Key; any Key named default equals it.
 */
package provide;

public final class KeyRegistry {

    public static final Key DEFAULT_KEY = new Key("default");

    private KeyRegistry() {
    }
}
