package app.cast;

public final class ReservedHolder {
}
