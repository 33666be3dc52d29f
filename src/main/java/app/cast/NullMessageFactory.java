package app.cast;

public final class NullMessageFactory implements MessageFactory {
}
