package model;

/** A pool that keeps at most maxSize objects. */
public class ObjectPool {

    public final int maxSize;

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
