package h0;

/** The shared dependency M_2 is built on (one instance, w_2.b). */
public class v_2 {
}
