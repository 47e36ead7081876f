package provide;

import java.io.IOException;

public interface Skippable {

    /** Skips up to count bytes and returns how many were skipped. */
    long skip(long count) throws IOException;
}
