package app.cast;

public final class RouteSettingsBuilderHolder extends GeneratedBuilder implements MessageLiteOrBuilder {
    public RouteSettingsBuilderHolder(BuilderToken builderToken) {
        super(RouteDetails.getDefaultInstance());
    }
}
