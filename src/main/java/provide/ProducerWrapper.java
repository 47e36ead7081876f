package provide;

/** Wraps the source a producer is built from. */
public class ProducerWrapper {

    public final ProducerSource source;

    public ProducerWrapper(ProducerSource source) {
        this.source = source;
    }
}
