package app.cast;

public final class NullMarkerB implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new NullMarkerB();
}
