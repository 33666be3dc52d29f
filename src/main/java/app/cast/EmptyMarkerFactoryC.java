package app.cast;

public final class EmptyMarkerFactoryC implements MarkerFactory {
}
