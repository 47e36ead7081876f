package h0;

public final class x_2 {

    private x_2() {
    }

    /** Returns dependency, or throws NullPointerException when it is null. */
    public static v_2 c(v_2 dependency) {
        if (dependency == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return dependency;
    }
}
