package Q;

/** A factory: d() makes a new object of the kind the implementation is set to. */
public interface c {

    Object d();
}
