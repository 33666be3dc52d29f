package app.cast;

/** Builder seeded with the default {@link MessageB}. */
public final class DefaultMessageB extends MessageBuilder implements MessageLike {
    public DefaultMessageB(ConstructorMarker config) {
        super(MessageB.getDefaultInstance());
    }
}
