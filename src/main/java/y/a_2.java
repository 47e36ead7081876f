package y;

import java.security.MessageDigest;

/** Adds a value to a cache key's digest. */
public interface a_2 {

    void a(byte[] bytes, Object value, MessageDigest digest);
}
