/*
 * One-method contract: create builds a Loader from a LoaderFactories set.
 */
package model;

public interface ResultListener {

    Loader create(LoaderFactories factories);
}
