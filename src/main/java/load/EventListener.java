package load;

import java.io.File;

/** Writes data into a file. */
public interface EventListener {

    /** Returns true when all of data was written to file. */
    boolean encode(Object data, File file, EncodeOptions options);
}
