package model;

/** A cache limited to maxSize entries. */
public class SizedCache {

    public final long maxSize;

    public SizedCache(long maxSize) {
        this.maxSize = maxSize;
    }
}
