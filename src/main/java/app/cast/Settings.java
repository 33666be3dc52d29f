package app.cast;

public final class Settings extends GeneratedMessage implements MessageLiteOrBuilder {
    private static final Settings DEFAULT_INSTANCE;
    private int bitField0_;
    private String name_ = "";
    private String value_ = "";

    static {
        Settings settings = new Settings();
        DEFAULT_INSTANCE = settings;
        GeneratedMessage.registerDefaultInstance(Settings.class, settings);
    }

    public static Settings getDefaultInstance() {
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
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new Settings();
            case 4:
                return new SettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
