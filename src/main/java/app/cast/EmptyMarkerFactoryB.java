package app.cast;

public final class EmptyMarkerFactoryB implements MarkerFactory {
}
