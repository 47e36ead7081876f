package w;

/** The object a kind-10 factory makes. */
public class A_2 {
}
