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
    public interface AudioTrackInfoOrBuilder extends
            MessageLiteOrBuilder {

        int getBitrateInKbps();

        int getDRMValue();
        DRMType getDRM();

        int getBoundToVideoTrackIdx();

        String getLanguage();
        ByteString
        getLanguageBytes();

        int getCodecValue();
        AudioCodecType getCodec();

        int getSampleRate();

        String getURL();
        ByteString
        getURLBytes();

        int getAudioTrackIdx();

        String getName();
        ByteString
        getNameBytes();

        int getNumberOfChannels();
    }

    public  static final class AudioTrackInfo extends
            GeneratedMessageLite<AudioTrackInfo, AudioTrackInfo.Builder> implements
            AudioTrackInfoOrBuilder {

        public int getAudioTrackIdx() {
            return audioTrackIdx_;
        }
        private void setAudioTrackIdx(int value) {

            audioTrackIdx_ = value;
        }
        private void clearAudioTrackIdx() {

            audioTrackIdx_ = 0;
        }

        public int getBoundToVideoTrackIdx() {
            return boundToVideoTrackIdx_;
        }
        private void setBoundToVideoTrackIdx(int value) {

            boundToVideoTrackIdx_ = value;
        }
        private void clearBoundToVideoTrackIdx() {

            boundToVideoTrackIdx_ = 0;
        }

        public String getURL() {
            return uRL_;
        }
        public ByteString
        getURLBytes() {
            return ByteString.copyFromUtf8(uRL_);
        }
        private void setURL(
                String value) {
            value.getClass();

            uRL_ = value;
        }
        private void clearURL() {
            uRL_ = getDefaultInstance().getURL();
        }
        private void setURLBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            uRL_ = value.toStringUtf8();

        }

        public int getCodecValue() {
            return codec_;
        }
        public AudioCodecType getCodec() {
            AudioCodecType result = AudioCodecType.forNumber(codec_);
            return result == null ? AudioCodecType.UNRECOGNIZED : result;
        }
        private void setCodecValue(int value) {

            codec_ = value;
        }
        private void setCodec(AudioCodecType value) {
            codec_ = value.getNumber();

        }
        private void clearCodec() {

            codec_ = 0;
        }

        public int getSampleRate() {
            return sampleRate_;
        }
        private void setSampleRate(int value) {

            sampleRate_ = value;
        }
        private void clearSampleRate() {

            sampleRate_ = 0;
        }

        public int getNumberOfChannels() {
            return numberOfChannels_;
        }
        private void setNumberOfChannels(int value) {

            numberOfChannels_ = value;
        }
        private void clearNumberOfChannels() {

            numberOfChannels_ = 0;
        }

        public String getName() {
            return name_;
        }
        public ByteString
        getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }
        private void setName(
                String value) {
            value.getClass();

            name_ = value;
        }
        private void clearName() {
            name_ = getDefaultInstance().getName();
        }
        private void setNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();

        }

        public String getLanguage() {
            return language_;
        }
        public ByteString
        getLanguageBytes() {
            return ByteString.copyFromUtf8(language_);
        }
        private void setLanguage(
                String value) {
            value.getClass();

            language_ = value;
        }
        private void clearLanguage() {
            language_ = getDefaultInstance().getLanguage();
        }
        private void setLanguageBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            language_ = value.toStringUtf8();

        }

        public int getBitrateInKbps() {
            return bitrateInKbps_;
        }
        private void setBitrateInKbps(int value) {

            bitrateInKbps_ = value;
        }
        private void clearBitrateInKbps() {

            bitrateInKbps_ = 0;
        }

        public int getDRMValue() {
            return dRM_;
        }
        public DRMType getDRM() {
            DRMType result = DRMType.forNumber(dRM_);
            return result == null ? DRMType.UNRECOGNIZED : result;
        }
        private void setDRMValue(int value) {

            dRM_ = value;
        }
        private void setDRM(DRMType value) {
            dRM_ = value.getNumber();

        }
        private void clearDRM() {

            dRM_ = 0;
        }

        public static AudioTrackInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static AudioTrackInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AudioTrackInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static AudioTrackInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AudioTrackInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static AudioTrackInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AudioTrackInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static AudioTrackInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AudioTrackInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static AudioTrackInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static AudioTrackInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static AudioTrackInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(AudioTrackInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AudioTrackInfo, Builder> implements
                AudioTrackInfoOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.AudioTrackInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getAudioTrackIdx() {
                return instance.getAudioTrackIdx();
            }
            public Builder setAudioTrackIdx(int value) {
                copyOnWrite();
                instance.setAudioTrackIdx(value);
                return this;
            }
            public Builder clearAudioTrackIdx() {
                copyOnWrite();
                instance.clearAudioTrackIdx();
                return this;
            }

            @Override
            public int getBoundToVideoTrackIdx() {
                return instance.getBoundToVideoTrackIdx();
            }
            public Builder setBoundToVideoTrackIdx(int value) {
                copyOnWrite();
                instance.setBoundToVideoTrackIdx(value);
                return this;
            }
            public Builder clearBoundToVideoTrackIdx() {
                copyOnWrite();
                instance.clearBoundToVideoTrackIdx();
                return this;
            }

            @Override
            public String getURL() {
                return instance.getURL();
            }
            @Override
            public ByteString
            getURLBytes() {
                return instance.getURLBytes();
            }
            public Builder setURL(
                    String value) {
                copyOnWrite();
                instance.setURL(value);
                return this;
            }
            public Builder clearURL() {
                copyOnWrite();
                instance.clearURL();
                return this;
            }
            public Builder setURLBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setURLBytes(value);
                return this;
            }

            @Override
            public int getCodecValue() {
                return instance.getCodecValue();
            }
            public Builder setCodecValue(int value) {
                copyOnWrite();
                instance.setCodecValue(value);
                return this;
            }
            @Override
            public AudioCodecType getCodec() {
                return instance.getCodec();
            }
            public Builder setCodec(AudioCodecType value) {
                copyOnWrite();
                instance.setCodec(value);
                return this;
            }
            public Builder clearCodec() {
                copyOnWrite();
                instance.clearCodec();
                return this;
            }

            @Override
            public int getSampleRate() {
                return instance.getSampleRate();
            }
            public Builder setSampleRate(int value) {
                copyOnWrite();
                instance.setSampleRate(value);
                return this;
            }
            public Builder clearSampleRate() {
                copyOnWrite();
                instance.clearSampleRate();
                return this;
            }

            @Override
            public int getNumberOfChannels() {
                return instance.getNumberOfChannels();
            }
            public Builder setNumberOfChannels(int value) {
                copyOnWrite();
                instance.setNumberOfChannels(value);
                return this;
            }
            public Builder clearNumberOfChannels() {
                copyOnWrite();
                instance.clearNumberOfChannels();
                return this;
            }

            @Override
            public String getName() {
                return instance.getName();
            }
            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }
            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }
            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            @Override
            public String getLanguage() {
                return instance.getLanguage();
            }
            @Override
            public ByteString
            getLanguageBytes() {
                return instance.getLanguageBytes();
            }
            public Builder setLanguage(
                    String value) {
                copyOnWrite();
                instance.setLanguage(value);
                return this;
            }
            public Builder clearLanguage() {
                copyOnWrite();
                instance.clearLanguage();
                return this;
            }
            public Builder setLanguageBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLanguageBytes(value);
                return this;
            }

            @Override
            public int getBitrateInKbps() {
                return instance.getBitrateInKbps();
            }
            public Builder setBitrateInKbps(int value) {
                copyOnWrite();
                instance.setBitrateInKbps(value);
                return this;
            }
            public Builder clearBitrateInKbps() {
                copyOnWrite();
                instance.clearBitrateInKbps();
                return this;
            }

            @Override
            public int getDRMValue() {
                return instance.getDRMValue();
            }
            public Builder setDRMValue(int value) {
                copyOnWrite();
                instance.setDRMValue(value);
                return this;
            }
            @Override
            public DRMType getDRM() {
                return instance.getDRM();
            }
            public Builder setDRM(DRMType value) {
                copyOnWrite();
                instance.setDRM(value);
                return this;
            }
            public Builder clearDRM() {
                copyOnWrite();
                instance.clearDRM();
                return this;
            }

        }
        // Runtime hook of the lite message; the info string encodes the field layout for the listed fields.
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AudioTrackInfo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "audioTrackIdx_",
                            "boundToVideoTrackIdx_",
                            "uRL_",
                            "codec_",
                            "sampleRate_",
                            "numberOfChannels_",
                            "name_",
                            "language_",
                            "bitrateInKbps_",
                            "dRM_",
                    };
                    String info =
                            "\u0000\n\u0000\u0000\u0001\u0014\n\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
                                    "\u0003\u0208\u0004\f\u0005\u0004\u0006\u0004\u0007\u0208\b\u0208\t\u0004\u0014\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<AudioTrackInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (AudioTrackInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AudioTrackInfo>(DEFAULT_INSTANCE);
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


        private static final AudioTrackInfo DEFAULT_INSTANCE;
        static {
            AudioTrackInfo defaultInstance = new AudioTrackInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    AudioTrackInfo.class, defaultInstance);
        }

        public static AudioTrackInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<AudioTrackInfo> PARSER;

        public static Parser<AudioTrackInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private int audioTrackIdx_;
        private int boundToVideoTrackIdx_;
        private String uRL_ = "";
        private int codec_;
        private int sampleRate_;
        private int numberOfChannels_;
        private String name_ = "";
        private String language_ = "";
        private int bitrateInKbps_;
        private int dRM_;

        private AudioTrackInfo() {
        }
        public static final int AUDIOTRACKIDX_FIELD_NUMBER = 1;
        public static final int BOUNDTOVIDEOTRACKIDX_FIELD_NUMBER = 2;
        public static final int URL_FIELD_NUMBER = 3;
        public static final int CODEC_FIELD_NUMBER = 4;
        public static final int SAMPLERATE_FIELD_NUMBER = 5;
        public static final int NUMBEROFCHANNELS_FIELD_NUMBER = 6;
        public static final int NAME_FIELD_NUMBER = 7;
        public static final int LANGUAGE_FIELD_NUMBER = 8;
        public static final int BITRATEINKBPS_FIELD_NUMBER = 9;
        public static final int DRM_FIELD_NUMBER = 20;

    }
}
