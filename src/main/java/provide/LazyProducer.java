package provide;

import app.dispatch.MultiListener;

/** Pairs a source listener with the key it produces under. */
public class LazyProducer {

    public final MultiListener source;
    public final Key key;

    public LazyProducer(MultiListener source, Key key) {
        this.source = source;
        this.key = key;
    }
}
