package reader;

import java.io.IOException;

/** Reads bytes from a stream. */
public interface DataReader {

    /** The next byte as 0..255; EndOfStreamException at the end. */
    short readByte() throws IOException;

    /** Two bytes, high byte first. */
    int readUnsignedShort() throws IOException;

    /** Reads up to length bytes into buffer and returns how many were read. */
    int readFully(int length, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;
}
