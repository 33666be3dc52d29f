package app.cast;

public final class MarkerRegistryB {
    public static final MarkerFactory FACTORY = new MarkerFactoryImplB();

    public static ExtensionMarker defaultMarker() {
        return DefaultMarkerB.INSTANCE;
    }
}
