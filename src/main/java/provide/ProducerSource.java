package provide;

/** Holds the object a producer is built from. */
public class ProducerSource {

    public Object source;

    public ProducerSource(Object source) {
        this.source = source;
    }
}
