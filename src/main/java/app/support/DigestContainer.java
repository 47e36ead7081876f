package app.support;

import java.security.MessageDigest;

/** Wraps a MessageDigest. */
public class DigestContainer {

    public final MessageDigest digest;

    public DigestContainer(MessageDigest digest) {
        this.digest = digest;
    }
}
