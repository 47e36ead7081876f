package reader;

import java.io.IOException;

/** The stream ended before the data asked for. */
public class EndOfStreamException extends IOException {

    public EndOfStreamException() {
        super("Unexpectedly reached the end of the stream");
    }
}
