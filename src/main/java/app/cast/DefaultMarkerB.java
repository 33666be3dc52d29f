package app.cast;

public final class DefaultMarkerB implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new DefaultMarkerB();
}
