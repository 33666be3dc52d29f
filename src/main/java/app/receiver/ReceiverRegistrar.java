package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import util.ContextUtils;
import util.DeviceCellView;

import java.util.HashSet;
import java.util.Set;

/**
 * Simplifies registering and receiving broadcasts.
 *
 * Subclasses handle the received broadcasts.
 */
public abstract class ReceiverRegistrar {
  /** Listeners notified by {@link #dispatch(Object)}. */
  public final Set<ReceiverListener> receivers;

  /** Context used to register and unregister the receiver. */
  public final Context context;

  public final IntentFilter filter;
  public final DeviceCellView callback;
  /**
   * Volatile so reads made outside the synchronized methods see the latest value.
   */
  public volatile boolean enabled;

  public ForwardingReceiver receiver;

  /**
   * The application context is kept so registration does not hold the caller's context.
   */
  public ReceiverRegistrar(DeviceCellView callback, IntentFilter filter, Context context) {
    this.receivers = new HashSet<>();

    this.receiver = null;
    this.enabled = false;

    this.callback = callback;
    this.filter = filter;
    this.context = ContextUtils.getApplicationContext(context);
  }

  /**
   * Registers the receiver while enabled or listened to, and unregisters it
   * otherwise.
   */
  public final void updateRegistration() {
    // Registers at most once; an existing receiver is kept.
    if (this.enabled || !this.receivers.isEmpty()) {
      if (this.receiver == null) {
        this.receiver = new ForwardingReceiver(this, null);
        this.context.registerReceiver(this.receiver, this.filter);
      }
    }
    // Unregisters only when disabled with no listeners left, then drops the reference so it can
    // register again.
    if (!this.enabled && this.receivers.isEmpty() && this.receiver != null) {
      this.context.unregisterReceiver(this.receiver);
      this.receiver = null;
    }
  }

  /**
   * Enable or disable listening for broadcasts.
   *
   * While listeners remain, disabling keeps the receiver registered.
   */
  public final synchronized void setEnabled(boolean enabled) {
    this.enabled = enabled;
    updateRegistration();
  }

  /**
   * Listeners run while this object's lock is held.
   */
  public final synchronized void dispatch(Object event) {
    // Prevent concurrent modification exceptions.
    for (ReceiverListener receiver : new HashSet<>(this.receivers)) {
      receiver.accept(event);
    }
  }

  /** Handles receiving a broadcast event. */
  public abstract void onReceive(Context context, Intent intent);

  /**
   * Whether the receiver is currently registered to receive events.
   */
  public final synchronized boolean isRegistered() {
    return (this.receiver != null);
  }
}
