package app.cast;

public final class CastRouteOptions extends GeneratedMessage implements MessageLiteOrBuilder {
    private static final CastRouteOptions DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_;
    private boolean flag_;
    private int ordinal_;
    private boolean active_;
    private ProtoList itemsA_ = GeneratedMessage.emptyProtoList();
    private ProtoList items2_ = GeneratedMessage.emptyProtoList();
    private String label_ = "";

    static {
        CastRouteOptions castRouteOptions = new CastRouteOptions();
        DEFAULT_INSTANCE = castRouteOptions;
        GeneratedMessage.registerDefaultInstance(CastRouteOptions.class, castRouteOptions);
    }

    public static CastRouteOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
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
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldConverter.instance(), "", "", ItemConverter.instance(), "", "", RouteItem.class, "", RouteItem.class, ""});
            case 3:
                return new CastRouteOptions();
            case 4:
                return new CastRouteOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
