package app.cast;

public final class CastRouteOptionsBuilder extends GeneratedBuilder implements MessageLiteOrBuilder {
    public CastRouteOptionsBuilder(BuilderToken builderToken) {
        super(CastRouteOptions.getDefaultInstance());
    }
}
