package callback;

/** Told when a load starts and, with its outcome, when it ends. */
public interface LoadCallback {
    void onStart();

    void onResult(Boolean result);
}
