package model;

/** What a ResultListener creates from the loader factories. */
public interface Loader {
}
