package app.cast;

public final class EmptyMarkerFactoryA implements MarkerFactory {
}
