package app.cast;

public final class MessageBuilder extends LiteBuilder implements MessageLike {
    public MessageBuilder() {
        super(NameMessage.getDefaultInstance());
    }

    public final MessageBuilder setName(String value) {
        this.copyOnWrite();
        NameMessage.setName((NameMessage) this.instance, value);
        return this;
    }

    public MessageBuilder(MessageToken token) {
        super(NameMessage.getDefaultInstance());
    }
}
