package app.cast;

public final class NullMarkerA implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new NullMarkerA();
}
