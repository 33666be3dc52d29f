package com.evnono.clearvrcorewrapper;
import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.CodedInputStream;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.clearvrprotobuflite.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;

// Holds the audio track and playback parameter message type, with its builder and
// accessor interface.
public final class Core {


    public interface AudioTrackAndPlaybackParametersMediaFlowOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>int32 audioTrackIndex = 1;</code>
         * @return The audioTrackIndex.
         */
        int getAudioTrackIndex();

        /**
         * <code>int32 audioDecoderType = 2;</code>
         * @return The audioDecoderType.
         */
        int getAudioDecoderType();

        /**
         * <code>int32 audioPlaybackEngineType = 3;</code>
         * @return The audioPlaybackEngineType.
         */
        int getAudioPlaybackEngineType();

        /**
         * <code>float audioGain = 4;</code>
         * @return The audioGain.
         */
        float getAudioGain();

        /**
         * <code>int32 contentID = 5;</code>
         * @return The contentID.
         */
        int getContentID();

        /**
         * <code>int64 estimatedPlaybackLatencyInNanoseconds = 6;</code>
         * @return The estimatedPlaybackLatencyInNanoseconds.
         */
        long getEstimatedPlaybackLatencyInNanoseconds();
    }
    public  static final class AudioTrackAndPlaybackParametersMediaFlow extends
            GeneratedMessageLite<
                    AudioTrackAndPlaybackParametersMediaFlow, AudioTrackAndPlaybackParametersMediaFlow.Builder> implements
            AudioTrackAndPlaybackParametersMediaFlowOrBuilder {
        private AudioTrackAndPlaybackParametersMediaFlow() {
        }
        public static final int AUDIOTRACKINDEX_FIELD_NUMBER = 1;
        private int audioTrackIndex_;
        /**
         * <code>int32 audioTrackIndex = 1;</code>
         * @return The audioTrackIndex.
         */
        @java.lang.Override
        public int getAudioTrackIndex() {
            return audioTrackIndex_;
        }
        /**
         * <code>int32 audioTrackIndex = 1;</code>
         * @param value The audioTrackIndex to set.
         */
        private void setAudioTrackIndex(int value) {

            audioTrackIndex_ = value;
        }
        /**
         * <code>int32 audioTrackIndex = 1;</code>
         */
        private void clearAudioTrackIndex() {

            audioTrackIndex_ = 0;
        }

        public static final int AUDIODECODERTYPE_FIELD_NUMBER = 2;
        private int audioDecoderType_;
        /**
         * <code>int32 audioDecoderType = 2;</code>
         * @return The audioDecoderType.
         */
        @java.lang.Override
        public int getAudioDecoderType() {
            return audioDecoderType_;
        }
        /**
         * <code>int32 audioDecoderType = 2;</code>
         * @param value The audioDecoderType to set.
         */
        private void setAudioDecoderType(int value) {

            audioDecoderType_ = value;
        }
        /**
         * <code>int32 audioDecoderType = 2;</code>
         */
        private void clearAudioDecoderType() {

            audioDecoderType_ = 0;
        }

        public static final int AUDIOPLAYBACKENGINETYPE_FIELD_NUMBER = 3;
        private int audioPlaybackEngineType_;
        /**
         * <code>int32 audioPlaybackEngineType = 3;</code>
         * @return The audioPlaybackEngineType.
         */
        @java.lang.Override
        public int getAudioPlaybackEngineType() {
            return audioPlaybackEngineType_;
        }
        /**
         * <code>int32 audioPlaybackEngineType = 3;</code>
         * @param value The audioPlaybackEngineType to set.
         */
        private void setAudioPlaybackEngineType(int value) {

            audioPlaybackEngineType_ = value;
        }
        /**
         * <code>int32 audioPlaybackEngineType = 3;</code>
         */
        private void clearAudioPlaybackEngineType() {

            audioPlaybackEngineType_ = 0;
        }

        public static final int AUDIOGAIN_FIELD_NUMBER = 4;
        private float audioGain_;
        /**
         * <code>float audioGain = 4;</code>
         * @return The audioGain.
         */
        @java.lang.Override
        public float getAudioGain() {
            return audioGain_;
        }
        /**
         * <code>float audioGain = 4;</code>
         * @param value The audioGain to set.
         */
        private void setAudioGain(float value) {

            audioGain_ = value;
        }
        /**
         * <code>float audioGain = 4;</code>
         */
        private void clearAudioGain() {

            audioGain_ = 0F;
        }

        public static final int CONTENTID_FIELD_NUMBER = 5;
        private int contentID_;
        /**
         * <code>int32 contentID = 5;</code>
         * @return The contentID.
         */
        @java.lang.Override
        public int getContentID() {
            return contentID_;
        }
        /**
         * <code>int32 contentID = 5;</code>
         * @param value The contentID to set.
         */
        private void setContentID(int value) {

            contentID_ = value;
        }
        /**
         * <code>int32 contentID = 5;</code>
         */
        private void clearContentID() {

            contentID_ = 0;
        }

        public static final int ESTIMATEDPLAYBACKLATENCYINNANOSECONDS_FIELD_NUMBER = 6;
        private long estimatedPlaybackLatencyInNanoseconds_;
        /**
         * <code>int64 estimatedPlaybackLatencyInNanoseconds = 6;</code>
         * @return The estimatedPlaybackLatencyInNanoseconds.
         */
        @java.lang.Override
        public long getEstimatedPlaybackLatencyInNanoseconds() {
            return estimatedPlaybackLatencyInNanoseconds_;
        }
        /**
         * <code>int64 estimatedPlaybackLatencyInNanoseconds = 6;</code>
         * @param value The estimatedPlaybackLatencyInNanoseconds to set.
         */
        private void setEstimatedPlaybackLatencyInNanoseconds(long value) {

            estimatedPlaybackLatencyInNanoseconds_ = value;
        }
        /**
         * <code>int64 estimatedPlaybackLatencyInNanoseconds = 6;</code>
         */
        private void clearEstimatedPlaybackLatencyInNanoseconds() {

            estimatedPlaybackLatencyInNanoseconds_ = 0L;
        }

        public static AudioTrackAndPlaybackParametersMediaFlow parseFrom(
                java.nio.ByteBuffer data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseFrom(
                java.nio.ByteBuffer data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(AudioTrackAndPlaybackParametersMediaFlow prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
                        AudioTrackAndPlaybackParametersMediaFlow, Builder> implements
                AudioTrackAndPlaybackParametersMediaFlowOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.AudioTrackAndPlaybackParametersMediaFlow.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int32 audioTrackIndex = 1;</code>
             * @return The audioTrackIndex.
             */
            @java.lang.Override
            public int getAudioTrackIndex() {
                return instance.getAudioTrackIndex();
            }
            /**
             * <code>int32 audioTrackIndex = 1;</code>
             * @param value The audioTrackIndex to set.
             * @return This builder for chaining.
             */
            public Builder setAudioTrackIndex(int value) {
                copyOnWrite();
                instance.setAudioTrackIndex(value);
                return this;
            }
            /**
             * <code>int32 audioTrackIndex = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearAudioTrackIndex() {
                copyOnWrite();
                instance.clearAudioTrackIndex();
                return this;
            }

            /**
             * <code>int32 audioDecoderType = 2;</code>
             * @return The audioDecoderType.
             */
            @java.lang.Override
            public int getAudioDecoderType() {
                return instance.getAudioDecoderType();
            }
            /**
             * <code>int32 audioDecoderType = 2;</code>
             * @param value The audioDecoderType to set.
             * @return This builder for chaining.
             */
            public Builder setAudioDecoderType(int value) {
                copyOnWrite();
                instance.setAudioDecoderType(value);
                return this;
            }
            /**
             * <code>int32 audioDecoderType = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearAudioDecoderType() {
                copyOnWrite();
                instance.clearAudioDecoderType();
                return this;
            }

            /**
             * <code>int32 audioPlaybackEngineType = 3;</code>
             * @return The audioPlaybackEngineType.
             */
            @java.lang.Override
            public int getAudioPlaybackEngineType() {
                return instance.getAudioPlaybackEngineType();
            }
            /**
             * <code>int32 audioPlaybackEngineType = 3;</code>
             * @param value The audioPlaybackEngineType to set.
             * @return This builder for chaining.
             */
            public Builder setAudioPlaybackEngineType(int value) {
                copyOnWrite();
                instance.setAudioPlaybackEngineType(value);
                return this;
            }
            /**
             * <code>int32 audioPlaybackEngineType = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearAudioPlaybackEngineType() {
                copyOnWrite();
                instance.clearAudioPlaybackEngineType();
                return this;
            }

            /**
             * <code>float audioGain = 4;</code>
             * @return The audioGain.
             */
            @java.lang.Override
            public float getAudioGain() {
                return instance.getAudioGain();
            }
            /**
             * <code>float audioGain = 4;</code>
             * @param value The audioGain to set.
             * @return This builder for chaining.
             */
            public Builder setAudioGain(float value) {
                copyOnWrite();
                instance.setAudioGain(value);
                return this;
            }
            /**
             * <code>float audioGain = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearAudioGain() {
                copyOnWrite();
                instance.clearAudioGain();
                return this;
            }

            /**
             * <code>int32 contentID = 5;</code>
             * @return The contentID.
             */
            @java.lang.Override
            public int getContentID() {
                return instance.getContentID();
            }
            /**
             * <code>int32 contentID = 5;</code>
             * @param value The contentID to set.
             * @return This builder for chaining.
             */
            public Builder setContentID(int value) {
                copyOnWrite();
                instance.setContentID(value);
                return this;
            }
            /**
             * <code>int32 contentID = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearContentID() {
                copyOnWrite();
                instance.clearContentID();
                return this;
            }

            /**
             * <code>int64 estimatedPlaybackLatencyInNanoseconds = 6;</code>
             * @return The estimatedPlaybackLatencyInNanoseconds.
             */
            @java.lang.Override
            public long getEstimatedPlaybackLatencyInNanoseconds() {
                return instance.getEstimatedPlaybackLatencyInNanoseconds();
            }
            /**
             * <code>int64 estimatedPlaybackLatencyInNanoseconds = 6;</code>
             * @param value The estimatedPlaybackLatencyInNanoseconds to set.
             * @return This builder for chaining.
             */
            public Builder setEstimatedPlaybackLatencyInNanoseconds(long value) {
                copyOnWrite();
                instance.setEstimatedPlaybackLatencyInNanoseconds(value);
                return this;
            }
            /**
             * <code>int64 estimatedPlaybackLatencyInNanoseconds = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearEstimatedPlaybackLatencyInNanoseconds() {
                copyOnWrite();
                instance.clearEstimatedPlaybackLatencyInNanoseconds();
                return this;
            }

        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AudioTrackAndPlaybackParametersMediaFlow();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "audioTrackIndex_",
                            "audioDecoderType_",
                            "audioPlaybackEngineType_",
                            "audioGain_",
                            "contentID_",
                            "estimatedPlaybackLatencyInNanoseconds_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0001\u0005\u0004\u0006\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<AudioTrackAndPlaybackParametersMediaFlow> parser = PARSER;
                    if (parser == null) {
                        synchronized (AudioTrackAndPlaybackParametersMediaFlow.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AudioTrackAndPlaybackParametersMediaFlow>(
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


        private static final AudioTrackAndPlaybackParametersMediaFlow DEFAULT_INSTANCE;
        static {
            AudioTrackAndPlaybackParametersMediaFlow defaultInstance = new AudioTrackAndPlaybackParametersMediaFlow();
            DEFAULT_INSTANCE = defaultInstance;
            com.evnono.clearvrprotobuflite.GeneratedMessageLite.registerDefaultInstance(
                    AudioTrackAndPlaybackParametersMediaFlow.class, defaultInstance);
        }

        public static AudioTrackAndPlaybackParametersMediaFlow getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<AudioTrackAndPlaybackParametersMediaFlow> PARSER;

        public static com.evnono.clearvrprotobuflite.Parser<AudioTrackAndPlaybackParametersMediaFlow> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
