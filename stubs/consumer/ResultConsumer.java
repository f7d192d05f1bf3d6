// Stand-in for a library's result consumer.
package consumer;

public interface ResultConsumer {
    void invoke(Object result);
}
