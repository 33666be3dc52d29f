package com.evnono.clearvrcorewrapper;

public final class Core {

    public static final class CallCoreRequest extends com.evnono.clearvrprotobuflite.GeneratedMessageLite<
            CallCoreRequest,
            CallCoreRequest.Builder> implements
            CallCoreRequestOrBuilder {

        private static final CallCoreRequest DEFAULT_INSTANCE = new CallCoreRequest();

        public static final class Builder extends
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
                        CallCoreRequest, Builder> implements
                CallCoreRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getCallCoreRequestTypeValue() {
                return instance.getCallCoreRequestTypeValue();
            }

            public Builder setCallCoreRequestTypeValue(int value) {
                copyOnWrite();
                instance.setCallCoreRequestTypeValue(value);
                return this;
            }

            @Override
            public CallCoreRequestType getCallCoreRequestType() {
                return instance.getCallCoreRequestType();
            }

            public Builder setCallCoreRequestType(CallCoreRequestType value) {
                copyOnWrite();
                instance.setCallCoreRequestType(value);
                return this;
            }

            public Builder clearCallCoreRequestType() {
                copyOnWrite();
                instance.clearCallCoreRequestType();
                return this;
            }

            @Override
            public boolean hasSyncSettings() {
                return instance.hasSyncSettings();
            }

            @Override
            public SyncSettings getSyncSettings() {
                return instance.getSyncSettings();
            }

            public Builder setSyncSettings(SyncSettings value) {
                copyOnWrite();
                instance.setSyncSettings(value);
                return this;
            }

            public Builder setSyncSettings(
                    SyncSettings.Builder builderForValue) {
                copyOnWrite();
                instance.setSyncSettings(builderForValue.build());
                return this;
            }

            public Builder mergeSyncSettings(SyncSettings value) {
                copyOnWrite();
                instance.mergeSyncSettings(value);
                return this;
            }

            public Builder clearSyncSettings() {  copyOnWrite();
                instance.clearSyncSettings();
                return this;
            }

            @Override
            public boolean hasChangePlaybackRateRequest() {
                return instance.hasChangePlaybackRateRequest();
            }

            @Override
            public ChangePlaybackRateRequest getChangePlaybackRateRequest() {
                return instance.getChangePlaybackRateRequest();
            }

            public Builder setChangePlaybackRateRequest(ChangePlaybackRateRequest value) {
                copyOnWrite();
                instance.setChangePlaybackRateRequest(value);
                return this;
            }

            public Builder setChangePlaybackRateRequest(
                    ChangePlaybackRateRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setChangePlaybackRateRequest(builderForValue.build());
                return this;
            }

            public Builder mergeChangePlaybackRateRequest(ChangePlaybackRateRequest value) {
                copyOnWrite();
                instance.mergeChangePlaybackRateRequest(value);
                return this;
            }

            public Builder clearChangePlaybackRateRequest() {
                copyOnWrite();
                instance.clearChangePlaybackRateRequest();
                return this;
            }

            @Override
            public boolean hasContentInfoRequest() {
                return instance.hasContentInfoRequest();
            }

            @Override
            public ContentInfoRequest getContentInfoRequest() {
                return instance.getContentInfoRequest();
            }

            public Builder setContentInfoRequest(ContentInfoRequest value) {
                copyOnWrite();
                instance.setContentInfoRequest(value);
                return this;
            }

            public Builder setContentInfoRequest(
                    ContentInfoRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setContentInfoRequest(builderForValue.build());
                return this;
            }

            public Builder mergeContentInfoRequest(ContentInfoRequest value) {
                copyOnWrite();
                instance.mergeContentInfoRequest(value);
                return this;
            }

            public Builder clearContentInfoRequest() {
                copyOnWrite();
                instance.clearContentInfoRequest();
                return this;
            }

            @Override
            public boolean hasContentListRequest() {
                return instance.hasContentListRequest();
            }

            @Override
            public ContentListRequest getContentListRequest() {
                return instance.getContentListRequest();
            }

            public Builder setContentListRequest(ContentListRequest value) {
                copyOnWrite();
                instance.setContentListRequest(value);
                return this;
            }

            public Builder setContentListRequest(
                    ContentListRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setContentListRequest(builderForValue.build());
                return this;
            }

            public Builder mergeContentListRequest(ContentListRequest value) {
                copyOnWrite();
                instance.mergeContentListRequest(value);
                return this;
            }

            public Builder clearContentListRequest() {
                copyOnWrite();
                instance.clearContentListRequest();
                return this;
            }

            @Override
            public boolean hasLoadStateRequest() {
                return instance.hasLoadStateRequest();
            }

            @Override
            public LoadStateRequest getLoadStateRequest() {
                return instance.getLoadStateRequest();
            }

            public Builder setLoadStateRequest(LoadStateRequest value) {
                copyOnWrite();
                instance.setLoadStateRequest(value);
                return this;
            }

            public Builder setLoadStateRequest(
                    LoadStateRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setLoadStateRequest(builderForValue.build());
                return this;
            }

            public Builder mergeLoadStateRequest(LoadStateRequest value) {
                copyOnWrite();
                instance.mergeLoadStateRequest(value);
                return this;
            }

            public Builder clearLoadStateRequest() {
                copyOnWrite();
                instance.clearLoadStateRequest();
                return this;
            }

            @Override
            public boolean hasSaveStateRequest() {
                return instance.hasSaveStateRequest();
            }

            @Override
            public SaveStateRequest getSaveStateRequest() {
                return instance.getSaveStateRequest();
            }

            public Builder setSaveStateRequest(SaveStateRequest value) {
                copyOnWrite();
                instance.setSaveStateRequest(value);
                return this;
            }

            public Builder setSaveStateRequest(
                    SaveStateRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setSaveStateRequest(builderForValue.build());
                return this;
            }

            public Builder mergeSaveStateRequest(SaveStateRequest value) {
                copyOnWrite();
                instance.mergeSaveStateRequest(value);
                return this;
            }

            public Builder clearSaveStateRequest() {
                copyOnWrite();
                instance.clearSaveStateRequest();
                return this;
            }

            @Override
            public boolean hasSetFeedLayoutRequest() {
                return instance.hasSetFeedLayoutRequest();
            }

            @Override
            public SetFeedLayoutParams getSetFeedLayoutRequest() {
                return instance.getSetFeedLayoutRequest();
            }

            public Builder setSetFeedLayoutRequest(SetFeedLayoutParams value) {
                copyOnWrite();
                instance.setSetFeedLayoutRequest(value);
                return this;
            }

            public Builder setSetFeedLayoutRequest(
                    SetFeedLayoutParams.Builder builderForValue) {
                copyOnWrite();
                instance.setSetFeedLayoutRequest(builderForValue.build());
                return this;
            }

            public Builder mergeSetFeedLayoutRequest(SetFeedLayoutParams value) {
                copyOnWrite();
                instance.mergeSetFeedLayoutRequest(value);
                return this;
            }

            public Builder clearSetFeedLayoutRequest() {
                copyOnWrite();
                instance.clearSetFeedLayoutRequest();
                return this;
            }

            @Override
            public boolean hasSwitchAbrLevelRequest() {
                return instance.hasSwitchAbrLevelRequest();
            }

            @Override
            public SwitchAbrLevelRequest getSwitchAbrLevelRequest() {
                return instance.getSwitchAbrLevelRequest();
            }

            public Builder setSwitchAbrLevelRequest(SwitchAbrLevelRequest value) {
                copyOnWrite();
                instance.setSwitchAbrLevelRequest(value);
                return this;
            }

            public Builder setSwitchAbrLevelRequest(
                    SwitchAbrLevelRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setSwitchAbrLevelRequest(builderForValue.build());
                return this;
            }

            public Builder mergeSwitchAbrLevelRequest(SwitchAbrLevelRequest value) {
                copyOnWrite();
                instance.mergeSwitchAbrLevelRequest(value);
                return this;
            }

            public Builder clearSwitchAbrLevelRequest() {
                copyOnWrite();
                instance.clearSwitchAbrLevelRequest();
                return this;
            }
        }

    }
    public interface CallCoreRequestOrBuilder extends
            com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

        int getCallCoreRequestTypeValue();

        CallCoreRequestType getCallCoreRequestType();

        boolean hasSyncSettings();

        SyncSettings getSyncSettings();

        ChangePlaybackRateRequest getChangePlaybackRateRequest();

        ContentInfoRequest getContentInfoRequest();

        ContentListRequest getContentListRequest();

        LoadStateRequest getLoadStateRequest();

        SaveStateRequest getSaveStateRequest();

        SetFeedLayoutParams getSetFeedLayoutRequest();

        SwitchAbrLevelRequest getSwitchAbrLevelRequest();

        boolean hasChangePlaybackRateRequest();

        boolean hasContentInfoRequest();

        boolean hasContentListRequest();

        boolean hasLoadStateRequest();

        boolean hasSaveStateRequest();

        boolean hasSetFeedLayoutRequest();

        boolean hasSwitchAbrLevelRequest();
    }

    public interface QuaternionOrBuilder extends
            com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

        /**
         * <code>double w = 1;</code>
         * @return The w.
         */
        double getW();

        /**
         * <code>double x = 2;</code>
         * @return The x.
         */
        double getX();

        /**
         * <code>double y = 3;</code>
         * @return The y.
         */
        double getY();

        /**
         * <code>double z = 4;</code>
         * @return The z.
         */
        double getZ();
    }

    public static final class Quaternion extends
            com.evnono.clearvrprotobuflite.GeneratedMessageLite<
                    Quaternion, Quaternion.Builder> implements
            QuaternionOrBuilder {
        private Quaternion() {
        }
        public static final int W_FIELD_NUMBER = 1;
        private double w_;
        /**
         * <code>double w = 1;</code>
         * @return The w.
         */
        @Override

        public double getW() {
            return w_;
        }
        /**
         * <code>double w = 1;</code>
         * @param value The w to set.
         */
        private void setW(double value) {

            w_ = value;
        }
        /**
         * <code>double w = 1;</code>
         */
        private void clearW() {

            w_ = 0D;
        }

        public static final int X_FIELD_NUMBER = 2;
        private double x_;
        /**
         * <code>double x = 2;</code>
         * @return The x.
         */
        @Override

        public double getX() {
            return x_;
        }
        /**
         * <code>double x = 2;</code>
         * @param value The x to set.
         */
        private void setX(double value) {

            x_ = value;
        }
        /**
         * <code>double x = 2;</code>
         */
        private void clearX() {

            x_ = 0D;
        }

        public static final int Y_FIELD_NUMBER = 3;
        private double y_;
        /**
         * <code>double y = 3;</code>
         * @return The y.
         */
        @Override

        public double getY() {
            return y_;
        }
        /**
         * <code>double y = 3;</code>
         * @param value The y to set.
         */
        private void setY(double value) {

            y_ = value;
        }
        /**
         * <code>double y = 3;</code>
         */
        private void clearY() {

            y_ = 0D;
        }

        public static final int Z_FIELD_NUMBER = 4;
        private double z_;
        /**
         * <code>double z = 4;</code>
         * @return The z.
         */
        @Override

        public double getZ() {
            return z_;
        }
        /**
         * <code>double z = 4;</code>
         * @param value The z to set.
         */
        private void setZ(double value) {

            z_ = value;
        }
        /**
         * <code>double z = 4;</code>
         */
        private void clearZ() {

            z_ = 0D;
        }

        public static Quaternion parseFrom(
                java.nio.ByteBuffer data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Quaternion parseFrom(
                java.nio.ByteBuffer data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Quaternion parseFrom(
                com.evnono.clearvrprotobuflite.ByteString data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Quaternion parseFrom(
                com.evnono.clearvrprotobuflite.ByteString data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Quaternion parseFrom(byte[] data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Quaternion parseFrom(
                byte[] data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Quaternion parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Quaternion parseFrom(
                java.io.InputStream input,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Quaternion parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Quaternion parseDelimitedFrom(
                java.io.InputStream input,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Quaternion parseFrom(
                com.evnono.clearvrprotobuflite.CodedInputStream input)
                throws java.io.IOException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Quaternion parseFrom(
                com.evnono.clearvrprotobuflite.CodedInputStream input,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Quaternion prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
                        Quaternion, Builder> implements
                QuaternionOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>double w = 1;</code>
             * @return The w.
             */
            @Override
            public double getW() {
                return instance.getW();
            }
            /**
             * <code>double w = 1;</code>
             * @param value The w to set.
             * @return This builder for chaining.
             */
            public Builder setW(double value) {
                copyOnWrite();
                instance.setW(value);
                return this;
            }
            /**
             * <code>double w = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearW() {
                copyOnWrite();
                instance.clearW();
                return this;
            }

            /**
             * <code>double x = 2;</code>
             * @return The x.
             */
            @Override
            public double getX() {
                return instance.getX();
            }
            /**
             * <code>double x = 2;</code>
             * @param value The x to set.
             * @return This builder for chaining.
             */
            public Builder setX(double value) {
                copyOnWrite();
                instance.setX(value);
                return this;
            }
            /**
             * <code>double x = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearX() {
                copyOnWrite();
                instance.clearX();
                return this;
            }

            /**
             * <code>double y = 3;</code>
             * @return The y.
             */
            @Override
            public double getY() {
                return instance.getY();
            }
            /**
             * <code>double y = 3;</code>
             * @param value The y to set.
             * @return This builder for chaining.
             */
            public Builder setY(double value) {
                copyOnWrite();
                instance.setY(value);
                return this;
            }
            /**
             * <code>double y = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearY() {
                copyOnWrite();
                instance.clearY();
                return this;
            }

            /**
             * <code>double z = 4;</code>
             * @return The z.
             */
            @Override
            public double getZ() {
                return instance.getZ();
            }
            /**
             * <code>double z = 4;</code>
             * @param value The z to set.
             * @return This builder for chaining.
             */
            public Builder setZ(double value) {
                copyOnWrite();
                instance.setZ(value);
                return this;
            }
            /**
             * <code>double z = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearZ() {
                copyOnWrite();
                instance.clearZ();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked"})
        public final Object dynamicMethod(
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Quaternion();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "w_",
                            "x_",
                            "y_",
                            "z_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0000\u0002" +
                                    "\u0000\u0003\u0000\u0004\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<Quaternion> parser = PARSER;
                    if (parser == null) {
                        synchronized (Quaternion.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Quaternion>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Quaternion DEFAULT_INSTANCE;
        static {
            Quaternion defaultInstance = new Quaternion();
            DEFAULT_INSTANCE = defaultInstance;
            com.evnono.clearvrprotobuflite.GeneratedMessageLite.registerDefaultInstance(
                    Quaternion.class, defaultInstance);
        }

        public static Quaternion getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<Quaternion> PARSER;

        public static com.evnono.clearvrprotobuflite.Parser<Quaternion> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
