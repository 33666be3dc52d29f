package app.cast;

public final class OptionsHolder {
}
