/*
 * Supplies an object on each produce call; ProducerHolder forwards to it.
 */
package provide;

public interface Producer {

    Object produce();
}
