package app.cast;

public final class RouteMessage extends GeneratedMessage implements MessageLiteOrBuilder {
    private static final RouteMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String name_ = "";
    private String value_ = "";

    static {
        RouteMessage routeMessage = new RouteMessage();
        DEFAULT_INSTANCE = routeMessage;
        GeneratedMessage.registerDefaultInstance(RouteMessage.class, routeMessage);
    }

    public static RouteMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RouteMessageBuilder newBuilder() {
        return (RouteMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(RouteMessage routeMessage, String str) {
        str.getClass();
        routeMessage.bitField0_ |= 1;
        routeMessage.name_ = str;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object first, Object second) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new RouteMessage();
            case 4:
                return new RouteMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
