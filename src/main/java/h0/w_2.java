package h0;

/** Holds the shared v_2. */
public final class w_2 {

    public static final v_2 b = new v_2();

    private w_2() {
    }
}
