package app.cast;

public final class CastEventListBuilder extends MessageBuilderBase implements MessageContract {
    public CastEventListBuilder(BuilderMarker marker) {
        super(CastEventList.getDefaultInstance());
    }
}
