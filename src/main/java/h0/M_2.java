package h0;

/** An object built on the shared dependency. */
public class M_2 {

    public final v_2 dependency;

    public M_2(v_2 dependency) {
        this.dependency = dependency;
    }
}
