package app.callback;

/**
 * Callback/listener interface used for completing
 * asynchronous methods.
 */
public interface ResultListener {
  /**
   * Message passed when interface is used to asynchronously pass a message
   * @param message String message
   */
  void onMessage(String message);
}
