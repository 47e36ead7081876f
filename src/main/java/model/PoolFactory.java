package model;

/** A loader that takes its objects from a pool. */
public class PoolFactory implements Loader {

    public final ObjectPool pool;
    public final int kind;

    public PoolFactory(ObjectPool pool, int kind) {
        this.pool = pool;
        this.kind = kind;
    }
}
