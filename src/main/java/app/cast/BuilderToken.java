package app.cast;

public final class BuilderToken {
}
