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

    public interface ContentSupportedTesterParametersMediaFlowOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The allowDecoderContraintsInducedStereoToMono.
         */
        boolean getAllowDecoderContraintsInducedStereoToMono();

        /**
         * @return Whether the checkIsSupportedParams field is set.
         */
        boolean hasCheckIsSupportedParams();
        /**
         * @return The checkIsSupportedParams.
         */
        CheckIsSupportedParams getCheckIsSupportedParams();

        /**
         * @return Whether the createContextParams field is set.
         */
        boolean hasCreateContextParams();
        /**
         * @return The createContextParams.
         */
        CreateContextParams getCreateContextParams();

        /**
         * @return The overrideUserAgent.
         */
        String getOverrideUserAgent();
        /**
         * @return The bytes for overrideUserAgent.
         */
        ByteString
                getOverrideUserAgentBytes();

        /**
         * @return Whether the httpProxyParamsMediaFlow field is set.
         */
        boolean hasHttpProxyParamsMediaFlow();
        /**
         * @return The httpProxyParamsMediaFlow.
         */
        ProxyParamsMediaFlow getHttpProxyParamsMediaFlow();

        /**
         * @return Whether the httpsProxyParamsMediaFlow field is set.
         */
        boolean hasHttpsProxyParamsMediaFlow();
        /**
         * @return The httpsProxyParamsMediaFlow.
         */
        ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow();
    }

    /**
     * Message holding switch-content parameters together with audio track and playback parameters.
     */
    public static final class SwitchContentParamsMediaFlow extends
            GeneratedMessageLite<SwitchContentParamsMediaFlow, SwitchContentParamsMediaFlow.Builder> implements
            SwitchContentParamsMediaFlowOrBuilder {
        private SwitchContentParamsMediaFlow() {
        }
        public static final int SWITCHCONTENTPARAMS_FIELD_NUMBER = 1;
        private SwitchContentParams switchContentParams_;
        @Override
        public boolean hasSwitchContentParams() {
            return switchContentParams_ != null;
        }
        @Override
        public SwitchContentParams getSwitchContentParams() {
            return switchContentParams_ == null ? SwitchContentParams.getDefaultInstance() : switchContentParams_;
        }
        private void setSwitchContentParams(SwitchContentParams value) {
            value.getClass();
            switchContentParams_ = value;
        }
        @SuppressWarnings({"ReferenceEquality"})
        private void mergeSwitchContentParams(SwitchContentParams value) {
            value.getClass();
            if (switchContentParams_ != null &&
                    switchContentParams_ != SwitchContentParams.getDefaultInstance()) {
                switchContentParams_ =
                        SwitchContentParams.newBuilder(switchContentParams_).mergeFrom(value).buildPartial();
            } else {
                switchContentParams_ = value;
            }
        }
        private void clearSwitchContentParams() {  switchContentParams_ = null;
        }

        public static final int AUDIOTRACKANDPLAYBACKPARAMETERSMEDIAFLOW_FIELD_NUMBER = 2;
        private AudioTrackAndPlaybackParametersMediaFlow audioTrackAndPlaybackParametersMediaFlow_;
        @Override
        public boolean hasAudioTrackAndPlaybackParametersMediaFlow() {
            return audioTrackAndPlaybackParametersMediaFlow_ != null;
        }
        @Override
        public AudioTrackAndPlaybackParametersMediaFlow getAudioTrackAndPlaybackParametersMediaFlow() {
            return audioTrackAndPlaybackParametersMediaFlow_ == null ? AudioTrackAndPlaybackParametersMediaFlow.getDefaultInstance() : audioTrackAndPlaybackParametersMediaFlow_;
        }
        private void setAudioTrackAndPlaybackParametersMediaFlow(AudioTrackAndPlaybackParametersMediaFlow value) {
            value.getClass();
            audioTrackAndPlaybackParametersMediaFlow_ = value;
        }
        @SuppressWarnings({"ReferenceEquality"})
        private void mergeAudioTrackAndPlaybackParametersMediaFlow(AudioTrackAndPlaybackParametersMediaFlow value) {
            value.getClass();
            if (audioTrackAndPlaybackParametersMediaFlow_ != null &&
                    audioTrackAndPlaybackParametersMediaFlow_ != AudioTrackAndPlaybackParametersMediaFlow.getDefaultInstance()) {
                audioTrackAndPlaybackParametersMediaFlow_ =
                        AudioTrackAndPlaybackParametersMediaFlow.newBuilder(audioTrackAndPlaybackParametersMediaFlow_).mergeFrom(value).buildPartial();
            } else {
                audioTrackAndPlaybackParametersMediaFlow_ = value;
            }
        }
        private void clearAudioTrackAndPlaybackParametersMediaFlow() {  audioTrackAndPlaybackParametersMediaFlow_ = null;
        }

        public static SwitchContentParamsMediaFlow parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SwitchContentParamsMediaFlow parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SwitchContentParamsMediaFlow parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SwitchContentParamsMediaFlow parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SwitchContentParamsMediaFlow parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SwitchContentParamsMediaFlow parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SwitchContentParamsMediaFlow parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static SwitchContentParamsMediaFlow parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SwitchContentParamsMediaFlow parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static SwitchContentParamsMediaFlow parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SwitchContentParamsMediaFlow parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static SwitchContentParamsMediaFlow parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(SwitchContentParamsMediaFlow prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<SwitchContentParamsMediaFlow> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SwitchContentParamsMediaFlow, Builder> implements
                SwitchContentParamsMediaFlowOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasSwitchContentParams() {
                return instance.hasSwitchContentParams();
            }
            @Override
            public SwitchContentParams getSwitchContentParams() {
                return instance.getSwitchContentParams();
            }
            public Builder setSwitchContentParams(SwitchContentParams value) {
                copyOnWrite();
                instance.setSwitchContentParams(value);
                return this;
                }
            public Builder setSwitchContentParams(
                    SwitchContentParams.Builder builderForValue) {
                copyOnWrite();
                instance.setSwitchContentParams(builderForValue.build());
                return this;
            }
            public Builder mergeSwitchContentParams(SwitchContentParams value) {
                copyOnWrite();
                instance.mergeSwitchContentParams(value);
                return this;
                }
            public Builder clearSwitchContentParams() {  copyOnWrite();
                instance.clearSwitchContentParams();
                return this;
            }

            @Override
            public boolean hasAudioTrackAndPlaybackParametersMediaFlow() {
                return instance.hasAudioTrackAndPlaybackParametersMediaFlow();
            }
            @Override
            public AudioTrackAndPlaybackParametersMediaFlow getAudioTrackAndPlaybackParametersMediaFlow() {
                return instance.getAudioTrackAndPlaybackParametersMediaFlow();
            }
            public Builder setAudioTrackAndPlaybackParametersMediaFlow(AudioTrackAndPlaybackParametersMediaFlow value) {
                copyOnWrite();
                instance.setAudioTrackAndPlaybackParametersMediaFlow(value);
                return this;
                }
            public Builder setAudioTrackAndPlaybackParametersMediaFlow(
                    AudioTrackAndPlaybackParametersMediaFlow.Builder builderForValue) {
                copyOnWrite();
                instance.setAudioTrackAndPlaybackParametersMediaFlow(builderForValue.build());
                return this;
            }
            public Builder mergeAudioTrackAndPlaybackParametersMediaFlow(AudioTrackAndPlaybackParametersMediaFlow value) {
                copyOnWrite();
                instance.mergeAudioTrackAndPlaybackParametersMediaFlow(value);
                return this;
                }
            public Builder clearAudioTrackAndPlaybackParametersMediaFlow() {  copyOnWrite();
                instance.clearAudioTrackAndPlaybackParametersMediaFlow();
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
                    return new SwitchContentParamsMediaFlow();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "switchContentParams_",
                            "audioTrackAndPlaybackParametersMediaFlow_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<SwitchContentParamsMediaFlow> parser = PARSER;
                    if (parser == null) {
                        synchronized (SwitchContentParamsMediaFlow.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SwitchContentParamsMediaFlow>(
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


        private static final SwitchContentParamsMediaFlow DEFAULT_INSTANCE;
        static {
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = new SwitchContentParamsMediaFlow();
            GeneratedMessageLite.registerDefaultInstance(SwitchContentParamsMediaFlow.class, DEFAULT_INSTANCE);
        }

        public static SwitchContentParamsMediaFlow getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<SwitchContentParamsMediaFlow> PARSER;
    }

    public interface SwitchContentParamsMediaFlowOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasSwitchContentParams();
        SwitchContentParams getSwitchContentParams();

        boolean hasAudioTrackAndPlaybackParametersMediaFlow();
        AudioTrackAndPlaybackParametersMediaFlow getAudioTrackAndPlaybackParametersMediaFlow();
    }

}
