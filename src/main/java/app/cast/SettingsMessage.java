package app.cast;

public final class SettingsMessage extends LiteMessage  implements MessageLike {
    private int limit;

    private int count;

    private int offset;

    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1: /* is initialized */
                return (byte) 1;
            case 3: /* message info */{
                Object[] objects = {
                        "",
                        "",
                        EnumVerifier.get(),
                        "",
                        EnumVerifier.get(),
                };
                String info =
                        "";
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 4: /* new instance */
                return new SettingsMessage();
            case 5: /* new builder */
                return new SettingsMessageBuilder(null);
            case 6: /* default instance */
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    private static final SettingsMessage DEFAULT_INSTANCE;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(
                SettingsMessage.class, defaultInstance);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
