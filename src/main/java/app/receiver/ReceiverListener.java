package app.receiver;

/**
 * Told of each event a ReceiverRegistrar dispatches.
 */
public interface ReceiverListener {
  void accept(Object event);
}
