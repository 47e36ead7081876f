package provide;

public final class Checks {

    private Checks() {
    }

    /** Returns key, or throws NullPointerException when it is null. */
    public static Key verify(Key key) {
        if (key == null) {
            throw new NullPointerException("key must not be null");
        }
        return key;
    }
}
