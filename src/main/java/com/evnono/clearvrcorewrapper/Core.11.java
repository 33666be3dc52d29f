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

    public static final class SyncSettings extends
            GeneratedMessageLite<SyncSettings, SyncSettings.Builder> implements SyncSettingsOrBuilder {
        private SyncSettings() {
        }

        public static final int CLIENTLATENCY_FIELD_NUMBER = 1;
        public static final int MAXTARGETLAG_FIELD_NUMBER = 2;
        public static final int MAXPLAYBACKRATE_FIELD_NUMBER = 3;
        public static final int MINPLAYBACKRATE_FIELD_NUMBER = 4;
        public static final int MAXPLAYBACKRATECHANGE_FIELD_NUMBER = 5;
        public static final int SYNCMODE_FIELD_NUMBER = 6;
        public static final int DISABLEINITIALSEEK_FIELD_NUMBER = 7;
        private static final SyncSettings DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new SyncSettings();
            GeneratedMessageLite.registerDefaultInstance(
                    SyncSettings.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<SyncSettings> PARSER;

        private int clientLatency_;
        private int maxTargetLag_;
        private float maxPlaybackRate_;
        private float minPlaybackRate_;
        private float maxPlaybackRateChange_;
        private int syncMode_;
        private boolean disableInitialSeek_;

        @Override
        public int getClientLatency() {
            return clientLatency_;
        }

        private void setClientLatency(int value) {
            clientLatency_ = value;
        }

        private void clearClientLatency() {
            clientLatency_ = 0;
        }

        @Override
        public int getMaxTargetLag() {
            return maxTargetLag_;
        }

        private void setMaxTargetLag(int value) {
            maxTargetLag_ = value;
        }

        private void clearMaxTargetLag() {
            maxTargetLag_ = 0;
        }

        @Override
        public float getMaxPlaybackRate() {
            return maxPlaybackRate_;
        }

        private void setMaxPlaybackRate(float value) {
            maxPlaybackRate_ = value;
        }

        private void clearMaxPlaybackRate() {
            maxPlaybackRate_ = 0.0F;
        }

        @Override
        public float getMinPlaybackRate() {
            return minPlaybackRate_;
        }

        private void setMinPlaybackRate(float value) {
            minPlaybackRate_ = value;
        }

        private void clearMinPlaybackRate() {
            minPlaybackRate_ = 0.0F;
        }

        @Override
        public float getMaxPlaybackRateChange() {
            return maxPlaybackRateChange_;
        }

        private void setMaxPlaybackRateChange(float value) {
            maxPlaybackRateChange_ = value;
        }

        private void clearMaxPlaybackRateChange() {
            maxPlaybackRateChange_ = 0.0F;
        }

        @Override
        public int getSyncModeValue() {
            return syncMode_;
        }

        private void setSyncModeValue(int value) {
            syncMode_ = value;
        }

        @Override
        public SyncMode getSyncMode() {
            SyncMode result = SyncMode.forNumber(syncMode_);
            return result == null ? SyncMode.UNRECOGNIZED : result;
        }

        private void setSyncMode(SyncMode value) {
            syncMode_ = value.getNumber();
        }

        private void clearSyncMode() {
            syncMode_ = 0;
        }

        @Override
        public boolean getDisableInitialSeek() {
            return disableInitialSeek_;
        }

        private void setDisableInitialSeek(boolean value) {
            disableInitialSeek_ = value;
        }

        private void clearDisableInitialSeek() {
            disableInitialSeek_ = false;
        }

        public static SyncSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SyncSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SyncSettings prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SyncSettings parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncSettings parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncSettings parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncSettings parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncSettings parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncSettings parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncSettings parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncSettings parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncSettings parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncSettings parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncSettings parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncSettings parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SyncSettings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "clientLatency_",
                            "maxTargetLag_",
                            "maxPlaybackRate_",
                            "minPlaybackRate_",
                            "maxPlaybackRateChange_",
                            "syncMode_",
                            "disableInitialSeek_",
                    };
                    String info =
                            "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
                                    "\u0003\u0001\u0004\u0001\u0005\u0001\u0006\f\u0007\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily create the shared parser, double-checked under the class lock
                    Parser<SyncSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SyncSettings>(DEFAULT_INSTANCE);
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

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SyncSettings, SyncSettings.Builder> implements
                SyncSettingsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder clearClientLatency() {
                copyOnWrite();
                ((SyncSettings) instance).clearClientLatency();
                return this;
            }

            public Builder clearMaxTargetLag() {
                copyOnWrite();
                ((SyncSettings) instance).clearMaxTargetLag();
                return this;
            }

            public Builder clearMaxPlaybackRate() {
                copyOnWrite();
                ((SyncSettings) instance).clearMaxPlaybackRate();
                return this;
            }

            public Builder clearMinPlaybackRate() {
                copyOnWrite();
                ((SyncSettings) instance).clearMinPlaybackRate();
                return this;
            }

            public Builder clearMaxPlaybackRateChange() {
                copyOnWrite();
                ((SyncSettings) instance).clearMaxPlaybackRateChange();
                return this;
            }

            public Builder clearSyncMode() {
                copyOnWrite();
                ((SyncSettings) instance).clearSyncMode();
                return this;
            }

            public Builder clearDisableInitialSeek() {
                copyOnWrite();
                ((SyncSettings) instance).clearDisableInitialSeek();
                return this;
            }

            @Override
            public int getClientLatency() {
                return instance.getClientLatency();
            }

            public Builder setClientLatency(int value) {
                copyOnWrite();
                ((SyncSettings) instance).setClientLatency(value);
                return this;
            }

            @Override
            public int getMaxTargetLag() {
                return instance.getMaxTargetLag();
            }

            public Builder setMaxTargetLag(int value) {
                copyOnWrite();
                ((SyncSettings) instance).setMaxTargetLag(value);
                return this;
            }

            @Override
            public float getMaxPlaybackRate() {
                return instance.getMaxPlaybackRate();
            }

            public Builder setMaxPlaybackRate(float value) {
                copyOnWrite();
                ((SyncSettings) instance).setMaxPlaybackRate(value);
                return this;
            }

            @Override
            public float getMinPlaybackRate() {
                return instance.getMinPlaybackRate();
            }

            public Builder setMinPlaybackRate(float value) {
                copyOnWrite();
                ((SyncSettings) instance).setMinPlaybackRate(value);
                return this;
            }

            @Override
            public float getMaxPlaybackRateChange() {
                return instance.getMaxPlaybackRateChange();
            }

            public Builder setMaxPlaybackRateChange(float value) {
                copyOnWrite();
                ((SyncSettings) instance).setMaxPlaybackRateChange(value);
                return this;
            }

            @Override
            public int getSyncModeValue() {
                return instance.getSyncModeValue();
            }

            public Builder setSyncModeValue(int value) {
                copyOnWrite();
                ((SyncSettings) instance).setSyncModeValue(value);
                return this;
            }

            @Override
            public SyncMode getSyncMode() {
                return instance.getSyncMode();
            }

            public Builder setSyncMode(SyncMode value) {
                copyOnWrite();
                ((SyncSettings) instance).setSyncMode(value);
                return this;
            }

            @Override
            public boolean getDisableInitialSeek() {
                return instance.getDisableInitialSeek();
            }

            public Builder setDisableInitialSeek(boolean value) {
                copyOnWrite();
                ((SyncSettings) instance).setDisableInitialSeek(value);
                return this;
            }
        }
    }

    public interface SyncSettingsOrBuilder extends
            MessageLiteOrBuilder {

        int getClientLatency();

        int getMaxTargetLag();

        float getMaxPlaybackRate();

        float getMinPlaybackRate();

        float getMaxPlaybackRateChange();

        int getSyncModeValue();

        SyncMode getSyncMode();

        boolean getDisableInitialSeek();
    }
}
