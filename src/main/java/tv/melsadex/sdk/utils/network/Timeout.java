/*
 * Duration amount plus unit, applied to connect, write and read timeouts.
 */
package tv.melsadex.sdk.utils.network;

import java.util.concurrent.TimeUnit;

public class Timeout {
    public int amount;
    public TimeUnit unit;

    public Timeout(int amount, TimeUnit unit) {
        this.amount = amount;
        this.unit = unit;
    }
}
