package u;

import java.io.File;

/** A disk cache: f gets the file of a key, i writes a key's entry, clear empties the cache. */
public interface f_2 {

    /** The cached file for key, or null when there is none. */
    File f(e_2 key);

    void i(e_2 key, e0.e_2 writer);

    void clear();
}
