package app.cast;

public final class ExtensionProvider {
    public static ExtensionMarker getDefault() {
        return StandardMarker.INSTANCE;
    }

    public static final ValueLookup FACTORY = new StandardLookup();
}
