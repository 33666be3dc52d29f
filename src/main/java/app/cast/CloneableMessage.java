package app.cast;

public interface CloneableMessage extends Cloneable, MessageLike {
    BuilderLike newBuilderForType();
}
