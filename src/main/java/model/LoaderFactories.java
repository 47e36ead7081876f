package model;

/** The set of factories a Loader is created from. */
public class LoaderFactories {
}
