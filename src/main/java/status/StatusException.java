package status;

/** A failure reported by a service as a status code. */
public class StatusException extends Exception {

    public final Status status;

    public StatusException(Status status) {
        super(status.statusCode + ": " + status.message);
        this.status = status;
    }

    /** A service's status: its code and an optional message. */
    public static final class Status {

        public final int statusCode;
        public final String message;

        public Status(int statusCode, String message) {
            this.statusCode = statusCode;
            this.message = message;
        }
    }
}
