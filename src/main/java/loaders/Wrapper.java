package loaders;

import app.dispatch.MultiListener;

import model.Loader;

/** A loader built on the listener it wraps. */
public class Wrapper implements Loader {

    public final MultiListener listener;

    public Wrapper(MultiListener listener) {
        this.listener = listener;
    }
}
