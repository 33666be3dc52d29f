package app.cast;

/** Builder seeded with the default {@link MessageA}. */
public final class DefaultMessageA extends MessageBuilder implements MessageLike {
    public DefaultMessageA(ConstructorMarker config) {
        super(MessageA.getDefaultInstance());
    }
}
