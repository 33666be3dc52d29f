package app.cast;

public final class MarkerRegistryD {
    public static final MarkerFactory FACTORY = new NoopLookupB();

    public static ExtensionMarker defaultMarker() {
        return NullMarkerC.INSTANCE;
    }
}
