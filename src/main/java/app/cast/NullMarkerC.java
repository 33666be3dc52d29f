package app.cast;

public final class NullMarkerC implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new NullMarkerC();
}
