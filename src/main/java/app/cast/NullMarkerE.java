package app.cast;

public final class NullMarkerE implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new NullMarkerE();
}
