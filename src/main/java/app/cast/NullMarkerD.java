package app.cast;

public final class NullMarkerD implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new NullMarkerD();
}
