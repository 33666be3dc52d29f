package app.cast;

public final class ProfileMessage extends LiteMessage  implements MessageLike {
    private int flags;

    private String name = "";

    private Extras extras;

    private long createdAt;

    private long updatedAt;

    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1: /* is initialized */
                return (byte) 1;
            case 3: /* message info */{
                Object[] objects = {
                        "",
                        "",
                        "",
                        "",
                        "",
                };
                String info =
                        "";
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 4: /* new instance */
                return new ProfileMessage();
            case 5: /* new builder */
                return new ProfileMessageBuilder(null);
            case 6: /* default instance */
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    private static final ProfileMessage DEFAULT_INSTANCE;

    static {
        ProfileMessage defaultInstance = new ProfileMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(
                ProfileMessage.class, defaultInstance);
    }

    public static ProfileMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
