package com.evnono.clearvrcorewrapper;
import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.CodedInputStream;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.clearvrprotobuflite.MessageLiteOrBuilder;
import com.evnono.clearvrprotobuflite.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Core {

    public interface FishEyeSettingsOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The enum numeric value on the wire for cameraAndLens.
         */
        int getCameraAndLensValue();
        /**
         * @return The cameraAndLens.
         */
        FishEyeCameraAndLens getCameraAndLens();

        /**
         * @return The enum numeric value on the wire for lensType.
         */
        int getLensTypeValue();
        /**
         * @return The lensType.
         */
        FishEyeLensType getLensType();

        /**
         * @return Whether the idealLensModelSettings field is set.
         */
        boolean hasIdealLensModelSettings();
        /**
         * @return The idealLensModelSettings.
         */
        IdealLensModelSettings getIdealLensModelSettings();

        /**
         * @return Whether the polynomialSettings field is set.
         */
        boolean hasPolynomialSettings();
        /**
         * @return The polynomialSettings.
         */
        PolynomialSettings getPolynomialSettings();
    }

    public  static final class FishEyeSettings extends
            GeneratedMessageLite<
                    FishEyeSettings, FishEyeSettings.Builder> implements
            FishEyeSettingsOrBuilder {
        private FishEyeSettings() {
        }
        public static final int CAMERAANDLENS_FIELD_NUMBER = 1;
        private int cameraAndLens_;
        /**
         * @return The enum numeric value on the wire for cameraAndLens.
         */
        @Override
        public int getCameraAndLensValue() {
            return cameraAndLens_;
        }
        /**
         * @param value The enum numeric value on the wire for cameraAndLens to set.
         */
        private void setCameraAndLensValue(int value) {
            cameraAndLens_ = value;
        }
        /**
         * @return The cameraAndLens, or UNRECOGNIZED for an unknown wire value.
         */
        @Override
        public FishEyeCameraAndLens getCameraAndLens() {
            FishEyeCameraAndLens result = FishEyeCameraAndLens.forNumber(cameraAndLens_);
            return result == null ? FishEyeCameraAndLens.UNRECOGNIZED : result;
        }
        /**
         * @param value The cameraAndLens to set.
         */
        private void setCameraAndLens(FishEyeCameraAndLens value) {
            cameraAndLens_ = value.getNumber();

        }
        private void clearCameraAndLens() {

            cameraAndLens_ = 0;
        }

        public static final int LENSTYPE_FIELD_NUMBER = 2;
        private int lensType_;
        /**
         * @return The enum numeric value on the wire for lensType.
         */
        @Override
        public int getLensTypeValue() {
            return lensType_;
        }
        /**
         * @param value The enum numeric value on the wire for lensType to set.
         */
        private void setLensTypeValue(int value) {
            lensType_ = value;
        }
        /**
         * @return The lensType, or UNRECOGNIZED for an unknown wire value.
         */
        @Override
        public FishEyeLensType getLensType() {
            FishEyeLensType result = FishEyeLensType.forNumber(lensType_);
            return result == null ? FishEyeLensType.UNRECOGNIZED : result;
        }
        /**
         * @param value The lensType to set.
         */
        private void setLensType(FishEyeLensType value) {
            lensType_ = value.getNumber();

        }
        private void clearLensType() {

            lensType_ = 0;
        }

        public static final int IDEALLENSMODELSETTINGS_FIELD_NUMBER = 3;
        private IdealLensModelSettings idealLensModelSettings_;
        @Override
        public boolean hasIdealLensModelSettings() {
            return idealLensModelSettings_ != null;
        }
        /**
         * @return The idealLensModelSettings, or the default instance when unset.
         */
        @Override
        public IdealLensModelSettings getIdealLensModelSettings() {
            return idealLensModelSettings_ == null ? IdealLensModelSettings.getDefaultInstance() : idealLensModelSettings_;
        }
        private void setIdealLensModelSettings(IdealLensModelSettings value) {
            value.getClass();
            idealLensModelSettings_ = value;

        }
        private void mergeIdealLensModelSettings(IdealLensModelSettings value) {
            value.getClass();
            if (idealLensModelSettings_ != null &&
                    idealLensModelSettings_ != IdealLensModelSettings.getDefaultInstance()) {
                idealLensModelSettings_ =
                        IdealLensModelSettings.newBuilder(idealLensModelSettings_).mergeFrom(value).buildPartial();
            } else {
                idealLensModelSettings_ = value;
            }

        }
        private void clearIdealLensModelSettings() {  idealLensModelSettings_ = null;

        }

        public static final int POLYNOMIALSETTINGS_FIELD_NUMBER = 4;
        private PolynomialSettings polynomialSettings_;
        @Override
        public boolean hasPolynomialSettings() {
            return polynomialSettings_ != null;
        }
        /**
         * @return The polynomialSettings, or the default instance when unset.
         */
        @Override
        public PolynomialSettings getPolynomialSettings() {
            return polynomialSettings_ == null ? PolynomialSettings.getDefaultInstance() : polynomialSettings_;
        }
        private void setPolynomialSettings(PolynomialSettings value) {
            value.getClass();
            polynomialSettings_ = value;

        }
        private void mergePolynomialSettings(PolynomialSettings value) {
            value.getClass();
            if (polynomialSettings_ != null &&
                    polynomialSettings_ != PolynomialSettings.getDefaultInstance()) {
                polynomialSettings_ =
                        PolynomialSettings.newBuilder(polynomialSettings_).mergeFrom(value).buildPartial();
            } else {
                polynomialSettings_ = value;
            }

        }
        private void clearPolynomialSettings() {  polynomialSettings_ = null;

        }


        public static FishEyeSettings parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static FishEyeSettings parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FishEyeSettings parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static FishEyeSettings parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FishEyeSettings parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static FishEyeSettings parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FishEyeSettings parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static FishEyeSettings parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FishEyeSettings parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static FishEyeSettings parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static FishEyeSettings parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static FishEyeSettings parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(FishEyeSettings prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FishEyeSettings, Builder> implements
                FishEyeSettingsOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.FishEyeSettings.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The enum numeric value on the wire for cameraAndLens.
             */
            @Override
            public int getCameraAndLensValue() {
                return instance.getCameraAndLensValue();
            }
            /**
             * @param value The enum numeric value on the wire for cameraAndLens to set.
             * @return This builder for chaining.
             */
            public Builder setCameraAndLensValue(int value) {
                copyOnWrite();
                instance.setCameraAndLensValue(value);
                return this;
            }
            /**
             * @return The cameraAndLens.
             */
            @Override
            public FishEyeCameraAndLens getCameraAndLens() {
                return instance.getCameraAndLens();
            }
            /**
             * @param value The cameraAndLens to set.
             * @return This builder for chaining.
             */
            public Builder setCameraAndLens(FishEyeCameraAndLens value) {
                copyOnWrite();
                instance.setCameraAndLens(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearCameraAndLens() {
                copyOnWrite();
                instance.clearCameraAndLens();
                return this;
            }

            /**
             * @return The enum numeric value on the wire for lensType.
             */
            @Override
            public int getLensTypeValue() {
                return instance.getLensTypeValue();
            }
            /**
             * @param value The enum numeric value on the wire for lensType to set.
             * @return This builder for chaining.
             */
            public Builder setLensTypeValue(int value) {
                copyOnWrite();
                instance.setLensTypeValue(value);
                return this;
            }
            /**
             * @return The lensType.
             */
            @Override
            public FishEyeLensType getLensType() {
                return instance.getLensType();
            }
            /**
             * @param value The lensType to set.
             * @return This builder for chaining.
             */
            public Builder setLensType(FishEyeLensType value) {
                copyOnWrite();
                instance.setLensType(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearLensType() {
                copyOnWrite();
                instance.clearLensType();
                return this;
            }

            @Override
            public boolean hasIdealLensModelSettings() {
                return instance.hasIdealLensModelSettings();
            }
            /**
             * @return The idealLensModelSettings.
             */
            @Override
            public IdealLensModelSettings getIdealLensModelSettings() {
                return instance.getIdealLensModelSettings();
            }
            public Builder setIdealLensModelSettings(IdealLensModelSettings value) {
                copyOnWrite();
                instance.setIdealLensModelSettings(value);
                return this;
            }
            public Builder setIdealLensModelSettings(
                    IdealLensModelSettings.Builder builderForValue) {
                copyOnWrite();
                instance.setIdealLensModelSettings(builderForValue.build());
                return this;
            }
            public Builder mergeIdealLensModelSettings(IdealLensModelSettings value) {
                copyOnWrite();
                instance.mergeIdealLensModelSettings(value);
                return this;
            }
            public Builder clearIdealLensModelSettings() { copyOnWrite();
                instance.clearIdealLensModelSettings();
                return this;
            }

            @Override
            public boolean hasPolynomialSettings() {
                return instance.hasPolynomialSettings();
            }
            /**
             * @return The polynomialSettings.
             */
            @Override
            public PolynomialSettings getPolynomialSettings() {
                return instance.getPolynomialSettings();
            }
            public Builder setPolynomialSettings(PolynomialSettings value) {
                copyOnWrite();
                instance.setPolynomialSettings(value);
                return this;
            }
            public Builder setPolynomialSettings(
                    PolynomialSettings.Builder builderForValue) {
                copyOnWrite();
                instance.setPolynomialSettings(builderForValue.build());
                return this;
            }
            public Builder mergePolynomialSettings(PolynomialSettings value) {
                copyOnWrite();
                instance.mergePolynomialSettings(value);
                return this;
            }
            public Builder clearPolynomialSettings() { copyOnWrite();
                instance.clearPolynomialSettings();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FishEyeSettings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "cameraAndLens_",
                            "lensType_",
                            "idealLensModelSettings_",
                            "polynomialSettings_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\f" +
                                    "\u0003\t\u0004\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<FishEyeSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (FishEyeSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<FishEyeSettings>(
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


        private static final FishEyeSettings DEFAULT_INSTANCE;
        static {
            FishEyeSettings defaultInstance = new FishEyeSettings();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    FishEyeSettings.class, defaultInstance);
        }

        public static FishEyeSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<FishEyeSettings> PARSER;

        public static Parser<FishEyeSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
