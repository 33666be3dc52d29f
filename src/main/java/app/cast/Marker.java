package app.cast;

public interface Marker {
}
