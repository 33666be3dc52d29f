/*
 * A ListenerStub subclass that keeps one Callback in a final field.
 */
package app.cast2;

public final class ListenerHolder extends ListenerStub {
    public final Callback callback;

    public ListenerHolder(Callback callback) {
        super();
        this.callback = callback;
    }
}
