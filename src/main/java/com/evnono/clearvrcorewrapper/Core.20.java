package com.evnono.clearvrcorewrapper;

public final class Core {

    /**
     * Generated lite message holding the settings of an ideal lens model.
     */
    public static final class IdealLensModelSettings extends
            com.evnono.clearvrprotobuflite.GeneratedMessageLite<
                    IdealLensModelSettings, IdealLensModelSettings.Builder> implements
            IdealLensModelSettingsOrBuilder {
        private IdealLensModelSettings() {
        }

        public static final int FOCALLENGTH_FIELD_NUMBER = 1;
        private float focalLength_;

        /**
         * <code>float focalLength = 1;</code>
         *
         * @return The focalLength.
         */
        @Override
        public float getFocalLength() {
            return focalLength_;
        }

        /**
         * <code>float focalLength = 1;</code>
         *
         * @param value The focalLength to set.
         */
        private void setFocalLength(float value) {

            focalLength_ = value;
        }

        /**
         * <code>float focalLength = 1;</code>
         */
        private void clearFocalLength() {

            focalLength_ = 0F;
        }

        public static final int SENSORPIXELDENSITY_FIELD_NUMBER = 2;
        private float sensorPixelDensity_;

        /**
         * <code>float sensorPixelDensity = 2;</code>
         *
         * @return The sensorPixelDensity.
         */
        @Override
        public float getSensorPixelDensity() {
            return sensorPixelDensity_;
        }

        /**
         * <code>float sensorPixelDensity = 2;</code>
         *
         * @param value The sensorPixelDensity to set.
         */
        private void setSensorPixelDensity(float value) {

            sensorPixelDensity_ = value;
        }

        /**
         * <code>float sensorPixelDensity = 2;</code>
         */
        private void clearSensorPixelDensity() {

            sensorPixelDensity_ = 0F;
        }

        public static final int REFERENCEWIDTH_FIELD_NUMBER = 3;
        private int referenceWidth_;

        /**
         * <code>int32 referenceWidth = 3;</code>
         *
         * @return The referenceWidth.
         */
        @Override
        public int getReferenceWidth() {
            return referenceWidth_;
        }

        /**
         * <code>int32 referenceWidth = 3;</code>
         *
         * @param value The referenceWidth to set.
         */
        private void setReferenceWidth(int value) {

            referenceWidth_ = value;
        }

        /**
         * <code>int32 referenceWidth = 3;</code>
         */
        private void clearReferenceWidth() {

            referenceWidth_ = 0;
        }

        public static final int REFERENCEHEIGHT_FIELD_NUMBER = 4;
        private int referenceHeight_;

        /**
         * <code>int32 referenceHeight = 4;</code>
         *
         * @return The referenceHeight.
         */
        @Override
        public int getReferenceHeight() {
            return referenceHeight_;
        }

        /**
         * <code>int32 referenceHeight = 4;</code>
         *
         * @param value The referenceHeight to set.
         */
        private void setReferenceHeight(int value) {

            referenceHeight_ = value;
        }

        /**
         * <code>int32 referenceHeight = 4;</code>
         */
        private void clearReferenceHeight() {

            referenceHeight_ = 0;
        }

        public static final int CIRCULARRADIUSINDEGREES_FIELD_NUMBER = 5;
        private float circularRadiusInDegrees_;

        /**
         * <code>float circularRadiusInDegrees = 5;</code>
         *
         * @return The circularRadiusInDegrees.
         */
        @Override
        public float getCircularRadiusInDegrees() {
            return circularRadiusInDegrees_;
        }

        /**
         * <code>float circularRadiusInDegrees = 5;</code>
         *
         * @param value The circularRadiusInDegrees to set.
         */
        private void setCircularRadiusInDegrees(float value) {

            circularRadiusInDegrees_ = value;
        }

        /**
         * <code>float circularRadiusInDegrees = 5;</code>
         */
        private void clearCircularRadiusInDegrees() {

            circularRadiusInDegrees_ = 0F;
        }

        public static IdealLensModelSettings parseFrom(
                java.nio.ByteBuffer data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static IdealLensModelSettings parseFrom(
                java.nio.ByteBuffer data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IdealLensModelSettings parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IdealLensModelSettings parseFrom(
                com.evnono.clearvrprotobuflite.ByteString data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static IdealLensModelSettings parseFrom(
                com.evnono.clearvrprotobuflite.ByteString data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IdealLensModelSettings parseFrom(byte[] data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static IdealLensModelSettings parseFrom(
                byte[] data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IdealLensModelSettings parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static IdealLensModelSettings parseFrom(
                java.io.InputStream input,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IdealLensModelSettings parseDelimitedFrom(
                java.io.InputStream input,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IdealLensModelSettings parseFrom(
                com.evnono.clearvrprotobuflite.CodedInputStream input)
                throws java.io.IOException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static IdealLensModelSettings parseFrom(
                com.evnono.clearvrprotobuflite.CodedInputStream input,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IdealLensModelSettings prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for {@code IdealLensModelSettings}.
         */
        public static final class Builder extends
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
                        IdealLensModelSettings, IdealLensModelSettings.Builder> implements
                IdealLensModelSettingsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>float focalLength = 1;</code>
             *
             * @return The focalLength.
             */
            @Override
            public float getFocalLength() {
                return instance.getFocalLength();
            }

            /**
             * <code>float focalLength = 1;</code>
             *
             * @param value The focalLength to set.
             * @return This builder for chaining.
             */
            public Builder setFocalLength(float value) {
                copyOnWrite();
                instance.setFocalLength(value);
                return this;
            }

            /**
             * <code>float focalLength = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFocalLength() {
                copyOnWrite();
                instance.clearFocalLength();
                return this;
            }


            /**
             * <code>float sensorPixelDensity = 2;</code>
             *
             * @return The sensorPixelDensity.
             */
            @Override
            public float getSensorPixelDensity() {
                return instance.getSensorPixelDensity();
            }

            /**
             * <code>float sensorPixelDensity = 2;</code>
             *
             * @param value The sensorPixelDensity to set.
             * @return This builder for chaining.
             */
            public Builder setSensorPixelDensity(float value) {
                copyOnWrite();
                instance.setSensorPixelDensity(value);
                return this;
            }

            /**
             * <code>float sensorPixelDensity = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSensorPixelDensity() {
                copyOnWrite();
                instance.clearSensorPixelDensity();
                return this;
            }


            /**
             * <code>int32 referenceWidth = 3;</code>
             *
             * @return The referenceWidth.
             */
            @Override
            public int getReferenceWidth() {
                return instance.getReferenceWidth();
            }

            /**
             * <code>int32 referenceWidth = 3;</code>
             *
             * @param value The referenceWidth to set.
             * @return This builder for chaining.
             */
            public Builder setReferenceWidth(int value) {
                copyOnWrite();
                instance.setReferenceWidth(value);
                return this;
            }

            /**
             * <code>int32 referenceWidth = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearReferenceWidth() {
                copyOnWrite();
                instance.clearReferenceWidth();
                return this;
            }


            /**
             * <code>int32 referenceHeight = 4;</code>
             *
             * @return The referenceHeight.
             */
            @Override
            public int getReferenceHeight() {
                return instance.getReferenceHeight();
            }

            /**
             * <code>int32 referenceHeight = 4;</code>
             *
             * @param value The referenceHeight to set.
             * @return This builder for chaining.
             */
            public Builder setReferenceHeight(int value) {
                copyOnWrite();
                instance.setReferenceHeight(value);
                return this;
            }

            /**
             * <code>int32 referenceHeight = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearReferenceHeight() {
                copyOnWrite();
                instance.clearReferenceHeight();
                return this;
            }


            /**
             * <code>float circularRadiusInDegrees = 5;</code>
             *
             * @return The circularRadiusInDegrees.
             */
            @Override
            public float getCircularRadiusInDegrees() {
                return instance.getCircularRadiusInDegrees();
            }

            /**
             * <code>float circularRadiusInDegrees = 5;</code>
             *
             * @param value The circularRadiusInDegrees to set.
             * @return This builder for chaining.
             */
            public Builder setCircularRadiusInDegrees(float value) {
                copyOnWrite();
                instance.setCircularRadiusInDegrees(value);
                return this;
            }

            /**
             * <code>float circularRadiusInDegrees = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCircularRadiusInDegrees() {
                copyOnWrite();
                instance.clearCircularRadiusInDegrees();
                return this;
            }
        }

        /**
         * Dispatches the generic message operations (instances, builders, message info, parser).
         */
        @Override
        public final java.lang.Object dynamicMethod(
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new IdealLensModelSettings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "focalLength_",
                            "sensorPixelDensity_",
                            "referenceWidth_",
                            "referenceHeight_",
                            "circularRadiusInDegrees_",
                    };
                    java.lang.String info =
                            "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0001\u0002\u0001\u0003\u0004\u0004\u0004\u0005\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<IdealLensModelSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (IdealLensModelSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new com.evnono.clearvrprotobuflite.GeneratedMessageLite.DefaultInstanceBasedParser<IdealLensModelSettings>(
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
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static final IdealLensModelSettings DEFAULT_INSTANCE = new IdealLensModelSettings();

        static {
            com.evnono.clearvrprotobuflite.GeneratedMessageLite.registerDefaultInstance(
                    IdealLensModelSettings.class, DEFAULT_INSTANCE);
        }

        public static IdealLensModelSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<IdealLensModelSettings> PARSER;

        public static com.evnono.clearvrprotobuflite.Parser<IdealLensModelSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read access to the fields of {@code IdealLensModelSettings}.
     */
    public interface IdealLensModelSettingsOrBuilder extends
            com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

        /**
         * <code>float focalLength = 1;</code>
         *
         * @return The focalLength.
         */
        float getFocalLength();

        /**
         * <code>float sensorPixelDensity = 2;</code>
         *
         * @return The sensorPixelDensity.
         */
        float getSensorPixelDensity();

        /**
         * <code>int32 referenceWidth = 3;</code>
         *
         * @return The referenceWidth.
         */
        int getReferenceWidth();

        /**
         * <code>int32 referenceHeight = 4;</code>
         *
         * @return The referenceHeight.
         */
        int getReferenceHeight();

        /**
         * <code>float circularRadiusInDegrees = 5;</code>
         *
         * @return The circularRadiusInDegrees.
         */
        float getCircularRadiusInDegrees();
    }
}
