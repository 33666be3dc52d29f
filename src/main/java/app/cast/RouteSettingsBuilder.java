package app.cast;

public final class RouteSettingsBuilder extends GeneratedBuilder implements MessageLiteOrBuilder {
    public RouteSettingsBuilder(BuilderToken builderToken) {
        super(RouteSettings.getDefaultInstance());
    }
}
