package app.cast;

public final class MarkerRegistryC {
    public static final MarkerFactory FACTORY = new NoopLookup();

    public static ExtensionMarker defaultMarker() {
        return NullMarkerB.INSTANCE;
    }
}
