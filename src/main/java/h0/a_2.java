package h0;

/** The object a kind-1 provider gives. */
public class a_2 {
}
