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

    public interface TimingParamsOrBuilder extends
            MessageLiteOrBuilder {

        int getTimingTypeValue();

        TimingType getTimingType();

        long getTarget();
    }

    public static final class TimingParams extends
            GeneratedMessageLite<
                    TimingParams, TimingParams.Builder> implements
            TimingParamsOrBuilder {
        private TimingParams() {
        }

        public static final int TIMINGTYPE_FIELD_NUMBER = 3;
        private int timingType_;

        public int getTimingTypeValue() {
            return timingType_;
        }

        public TimingType getTimingType() {
            TimingType result = TimingType.forNumber(timingType_);
            return result == null ? TimingType.UNRECOGNIZED : result;
        }

        private void setTimingTypeValue(int value) {
            timingType_ = value;
        }

        private void setTimingType(TimingType value) {
            timingType_ = value.getNumber();
        }

        private void clearTimingType() {
            timingType_ = 0;
        }

        public static final int TARGET_FIELD_NUMBER = 2;
        private long target_;

        public long getTarget() {
            return target_;
        }

        private void setTarget(long value) {

            target_ = value;
        }

        private void clearTarget() {

            target_ = 0L;
        }

        public static TimingParams parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TimingParams parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TimingParams parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TimingParams parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TimingParams parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TimingParams parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TimingParams parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TimingParams parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TimingParams parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static TimingParams parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TimingParams parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TimingParams parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Parser<TimingParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TimingParams prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        TimingParams, Builder> implements
                TimingParamsOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.TimingParams.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getTimingTypeValue() {
                return instance.getTimingTypeValue();
            }
            public Builder setTimingTypeValue(int value) {
                copyOnWrite();
                instance.setTimingTypeValue(value);
                return this;
            }
            @Override
            public TimingType getTimingType() {
                return instance.getTimingType();
            }
            public Builder setTimingType(TimingType value) {
                copyOnWrite();
                instance.setTimingType(value);
                return this;
            }
            public Builder clearTimingType() {
                copyOnWrite();
                instance.clearTimingType();
                return this;
            }

            @Override
            public long getTarget() {
                return instance.getTarget();
            }
            public Builder setTarget(long value) {
                copyOnWrite();
                instance.setTarget(value);
                return this;
            }
            public Builder clearTarget() {
                copyOnWrite();
                instance.clearTarget();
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
                    return new TimingParams();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "target_",
                            "timingType_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0002\u0003\u0002\u0000\u0000\u0000\u0002\u0002\u0003" +
                                    "\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<TimingParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (TimingParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<TimingParams>(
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


        private static final TimingParams DEFAULT_INSTANCE;
        static {
            TimingParams defaultInstance = new TimingParams();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    TimingParams.class, defaultInstance);
        }

        public static TimingParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<TimingParams> PARSER;
    }

    public interface DeviceParamsOrBuilder extends
            MessageLiteOrBuilder {

        int getDeviceTypeValue();

        DeviceType getDeviceType();

        int getScreenWidth();

        int getScreenHeight();

        String getDeviceName();

        ByteString
        getDeviceNameBytes();

        double getOSVersion();

        String getChipset();

        ByteString
        getChipsetBytes();
    }

    public static final class DeviceParams extends
            GeneratedMessageLite<
                    DeviceParams, DeviceParams.Builder> implements
            DeviceParamsOrBuilder {
        private DeviceParams() {
        }

        public static final int DEVICETYPE_FIELD_NUMBER = 1;
        private int deviceType_;

        public int getDeviceTypeValue() {
            return deviceType_;
        }

        public DeviceType getDeviceType() {
            DeviceType result = DeviceType.forNumber(deviceType_);
            return result == null ? DeviceType.UNRECOGNIZED : result;
        }

        private void setDeviceTypeValue(int value) {
            deviceType_ = value;
        }

        private void setDeviceType(DeviceType value) {
            deviceType_ = value.getNumber();
        }

        private void clearDeviceType() {
            deviceType_ = 0;
        }

        public static final int SCREENWIDTH_FIELD_NUMBER = 2;
        private int screenWidth_;

        public int getScreenWidth() {
            return screenWidth_;
        }

        private void setScreenWidth(int value) {

            screenWidth_ = value;
        }

        private void clearScreenWidth() {

            screenWidth_ = 0;
        }

        public static final int SCREENHEIGHT_FIELD_NUMBER = 3;
        private int screenHeight_;

        public int getScreenHeight() {
            return screenHeight_;
        }

        private void setScreenHeight(int value) {

            screenHeight_ = value;
        }

        private void clearScreenHeight() {

            screenHeight_ = 0;
        }

        public static final int DEVICENAME_FIELD_NUMBER = 4;
        private String deviceName_ = "";

        public String getDeviceName() {
            return deviceName_;
        }

        public ByteString
        getDeviceNameBytes() {
            return ByteString.copyFromUtf8(deviceName_);
        }

        private void setDeviceName(
                String value) {
            value.getClass();

            deviceName_ = value;
        }

        private void clearDeviceName() {

            deviceName_ = getDefaultInstance().getDeviceName();
        }

        private void setDeviceNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            deviceName_ = value.toStringUtf8();

        }

        public static final int OSVERSION_FIELD_NUMBER = 5;
        private double oSVersion_;

        public double getOSVersion() {
            return oSVersion_;
        }

        private void setOSVersion(double value) {

            oSVersion_ = value;
        }

        private void clearOSVersion() {

            oSVersion_ = 0D;
        }

        public static final int CHIPSET_FIELD_NUMBER = 6;
        private String chipset_ = "";

        public String getChipset() {
            return chipset_;
        }

        public ByteString
        getChipsetBytes() {
            return ByteString.copyFromUtf8(chipset_);
        }

        private void setChipset(
                String value) {
            value.getClass();

            chipset_ = value;
        }

        private void clearChipset() {

            chipset_ = getDefaultInstance().getChipset();
        }

        private void setChipsetBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            chipset_ = value.toStringUtf8();

        }

        public static DeviceParams parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DeviceParams parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DeviceParams parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DeviceParams parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DeviceParams parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DeviceParams parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DeviceParams parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DeviceParams parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DeviceParams parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static DeviceParams parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DeviceParams parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DeviceParams parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Parser<DeviceParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeviceParams prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DeviceParams, Builder> implements
                DeviceParamsOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.DeviceParams.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getDeviceTypeValue() {
                return instance.getDeviceTypeValue();
            }
            public Builder setDeviceTypeValue(int value) {
                copyOnWrite();
                instance.setDeviceTypeValue(value);
                return this;
            }
            @Override
            public DeviceType getDeviceType() {
                return instance.getDeviceType();
            }
            public Builder setDeviceType(DeviceType value) {
                copyOnWrite();
                instance.setDeviceType(value);
                return this;
            }
            public Builder clearDeviceType() {
                copyOnWrite();
                instance.clearDeviceType();
                return this;
            }

            @Override
            public int getScreenWidth() {
                return instance.getScreenWidth();
            }
            public Builder setScreenWidth(int value) {
                copyOnWrite();
                instance.setScreenWidth(value);
                return this;
            }
            public Builder clearScreenWidth() {
                copyOnWrite();
                instance.clearScreenWidth();
                return this;
            }

            @Override
            public int getScreenHeight() {
                return instance.getScreenHeight();
            }
            public Builder setScreenHeight(int value) {
                copyOnWrite();
                instance.setScreenHeight(value);
                return this;
            }
            public Builder clearScreenHeight() {
                copyOnWrite();
                instance.clearScreenHeight();
                return this;
            }

            @Override
            public String getDeviceName() {
                return instance.getDeviceName();
            }
            @Override
            public ByteString getDeviceNameBytes() {
                return instance.getDeviceNameBytes();
            }
            public Builder setDeviceName(
                    String value) {
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }
            public Builder clearDeviceName() {
                copyOnWrite();
                instance.clearDeviceName();
                return this;
            }
            public Builder setDeviceNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceNameBytes(value);
                return this;
            }

            @Override
            public double getOSVersion() {
                return instance.getOSVersion();
            }
            public Builder setOSVersion(double value) {
                copyOnWrite();
                instance.setOSVersion(value);
                return this;
            }
            public Builder clearOSVersion() {
                copyOnWrite();
                instance.clearOSVersion();
                return this;
            }

            @Override
            public String getChipset() {
                return instance.getChipset();
            }
            @Override
            public ByteString getChipsetBytes() {
                return instance.getChipsetBytes();
            }
            public Builder setChipset(
                    String value) {
                copyOnWrite();
                instance.setChipset(value);
                return this;
            }
            public Builder clearChipset() {
                copyOnWrite();
                instance.clearChipset();
                return this;
            }
            public Builder setChipsetBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setChipsetBytes(value);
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
                    return new DeviceParams();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "deviceType_",
                            "screenWidth_",
                            "screenHeight_",
                            "deviceName_",
                            "oSVersion_",
                            "chipset_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\f\u0002\u000b" +
                                    "\u0003\u000b\u0004\u0208\u0005\u0000\u0006\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<DeviceParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<DeviceParams>(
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


        private static final DeviceParams DEFAULT_INSTANCE;
        static {
            DeviceParams defaultInstance = new DeviceParams();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    DeviceParams.class, defaultInstance);
        }

        public static DeviceParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<DeviceParams> PARSER;
    }


}
