// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no consent server here.
package com.google.android.ump;

/** Why a consent step failed. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
