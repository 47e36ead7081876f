package provide;

/** Holds a producer and hands its calls on to it. */
public class ProducerHolder {

    public final Producer producer;

    public ProducerHolder(Producer producer) {
        this.producer = producer;
    }

    public Object produce() {
        return this.producer.produce();
    }
}
