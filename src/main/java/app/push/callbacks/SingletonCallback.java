package app.push.callbacks;

/**
 * A lazily created, synchronized singleton callback.
 */
public class SingletonCallback implements MessageCallback {

    public static SingletonCallback instance;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized SingletonCallback getInstance() {
        if (instance == null) {
            instance = new SingletonCallback();
        }
        return instance;
    }

    @Override
    public void onMessage(Message message) {

        // Intentionally does nothing.

    }
}
