package app.cast;

public final class MarkerRegistryA {
    public static final MarkerFactory FACTORY = new MarkerFactoryImplA();

    public static ExtensionMarker defaultMarker() {
        return DefaultMarkerA.INSTANCE;
    }
}
