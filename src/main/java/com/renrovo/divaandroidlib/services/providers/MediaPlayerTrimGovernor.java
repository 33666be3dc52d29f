/*
 * Keeps a media player from playing before its safe trim-in point by polling on the main thread.
 * The constructor subscribes to the player's safeToDraw event: true calls start and false calls
 * stop. While enabled, poll reposts itself every interval milliseconds. When the player is playing
 * and safe to draw but its untrimmed time is below the safe trim-in, poll issues a seek and counts
 * the attempt. After more than three such corrections in a row, the governor stops itself.
 */
package com.renrovo.divaandroidlib.services.providers;

import android.os.Handler;
import android.os.Looper;

import com.renrovo.divaandroidlib.events.Disposable;
import com.renrovo.divaandroidlib.logging.Logger;
import com.renrovo.divaandroidlib.services.DivaService;
import com.renrovo.divaandroidlib.services.State;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.List;

public class MediaPlayerTrimGovernor implements DivaService {

    /**
     * Held weakly so the governor does not keep the player alive; poll ends its chain once the
     * player is gone.
     */
    public WeakReference<MediaPlayerService> player = null;
    private int attempts = 0;
    private boolean enabled = false;
    public Handler mainHandler;
    public int interval = 1000;

    private void poll() {
        if (!this.enabled) {
            return;
        }
        if (this.player.get() == null) {
            return;
        }
        // Reposted before the state checks so polling continues while paused or not drawable; only
        // a false enabled flag or a collected player ends the chain.
        this.mainHandler.postDelayed(() -> MediaPlayerTrimGovernor.this.poll(), this.interval);

        if (this.player.get().getState() != State.PLAYING) {
            return;
        }
        if (!this.player.get().getSafeToDraw()) {
            return;
        }
        if (this.player.get().getCurrentTimeUntrimmed() < this.player.get().getSafeTrimIn()) {
            Logger.debug("Seeking to " + this.player.get().getSafeTrimIn());
            this.player.get().seekTo(0);
            this.attempts++;
        }  else {
            this.attempts = 0;
        }

        // The count only grows on consecutive polls below trim-in, because any poll at or past it
        // resets it to 0. The fourth straight correction makes it 4 and stops polling.
        if (this.attempts > 3) {
            Logger.debug("Max attempts reached");
            this.stop();
        }
    }

    @Override
    public void dispose() {
        this.stop();
        // poll checks enabled before touching player, so a callback already posted returns
        // harmlessly once these are null.
        this.player = null;
        this.mainHandler = null;
    }

    public MediaPlayerTrimGovernor(MediaPlayerService mediaPlayerService) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.player = new WeakReference<>(mediaPlayerService);

        mediaPlayerService.safeToDraw().subscribe(this, (safeToDraw) -> {
            // A null handler means dispose has run, so late safeToDraw events are ignored.
            if (this.mainHandler == null) {
                return Unit.INSTANCE;
            }
            if (safeToDraw) {
                start();
            } else {
                stop();
            }
            return Unit.INSTANCE;
        });
    }

    public void start() {
        Logger.debug("Started");
        this.enabled = true;
        this.attempts = 0;
        // The first poll runs one interval after start, not immediately.
        this.mainHandler.postDelayed(() -> MediaPlayerTrimGovernor.this.poll(), this.interval);
    }

    public void stop() {
        Logger.debug("Stopped");
        this.enabled = false;
    }

    @Override
    public List<Disposable> getDisposables() {
        return null;
    }

    @Override
    public void setDisposables(List<? extends Disposable> disposables) {

    }
}
