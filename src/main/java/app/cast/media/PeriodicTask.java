/*
 * Timer task that calls PeriodicOwner.tick with the owner it was given each time the timer runs
 * it.
 */
package app.cast.media;

import java.util.TimerTask;

public final class PeriodicTask extends TimerTask {
    public final PeriodicOwner owner;

    public PeriodicTask(PeriodicOwner periodicOwner) {
        owner = periodicOwner;
    }

    @Override
    public final void run() {
        PeriodicOwner.tick(owner);
    }
}
