package app.cast;

public final class FallbackMessageFactory implements MessageFactory {
}
