package app.receiver;

/**
 * Marks the caller that creates a ForwardingReceiver; ReceiverRegistrar passes none.
 */
public final class ReceiverToken {
  private ReceiverToken() {}
}
