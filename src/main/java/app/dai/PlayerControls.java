/*
 * Abstract contract for a player control surface: transport actions, show and hide, enabling, a
 * lock state and its query, swipe handling that takes a width and returns a boolean, and binding
 * to a stream object.
 */
package app.dai;

public abstract class PlayerControls {
    public abstract void play();

    public abstract void stop();

    public abstract void pause();

    public abstract void next();

    public abstract void previous();

    public abstract void reset();

    public abstract boolean handleSwipe(float width);

    public abstract void show();

    public abstract void hide();

    public abstract void setEnabled(boolean lockEnabled);

    public abstract boolean isVisible();

    public abstract void setLocked(boolean locked);

    public abstract boolean isLocked();

    public abstract void bind(Object stream);
}
