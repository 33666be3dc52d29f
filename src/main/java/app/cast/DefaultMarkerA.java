package app.cast;

public final class DefaultMarkerA implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new DefaultMarkerA();
}
