package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts and forwards them to {@link ReceiverRegistrar}.
 */
public final class ForwardingReceiver extends BroadcastReceiver {

  public final ReceiverRegistrar owner;

  /**
   * The token is not used.
   */
  public ForwardingReceiver(ReceiverRegistrar owner, ReceiverToken token) {
    super();
    this.owner = owner;
  }

  /** Forwards the broadcast to the owner. */
  @Override
  public final void onReceive(Context context, Intent intent) {
    // Runs on the owner without taking its lock.
    this.owner.onReceive(context, intent);
  }
}
