package app.cast;

public final class CastEventBuilder extends MessageBuilderBase implements MessageContract {
    public CastEventBuilder(BuilderMarker marker) {
        super(CastEvent.getDefaultInstance());
    }
}
