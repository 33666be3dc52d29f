package app.cast;

public interface ExtensionMarker {
}
