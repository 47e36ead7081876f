package service;

/** A call on a service client that completes the given completion source. */
public interface ServiceCall {

    void call(Object client, Object completion);
}
