package y;

import java.security.MessageDigest;

/** Wraps a MessageDigest. */
public class e_2 {

    public final MessageDigest digest;

    public e_2(MessageDigest digest) {
        this.digest = digest;
    }
}
