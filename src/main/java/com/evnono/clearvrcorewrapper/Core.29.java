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

    /**
     * Media Flow Initialization Parameters
     */
    static public final class InitializeParametersMediaFlow extends
            GeneratedMessageLite<InitializeParametersMediaFlow, InitializeParametersMediaFlow.Builder>
            implements InitializeParametersMediaFlowOrBuilder {
        private InitializeParametersMediaFlow() {
        }

        public static final int CREATECONTEXTPARAMS_FIELD_NUMBER = 1;
        private CreateContextParams createContextParams_;

        public boolean hasCreateContextParams() {
            return createContextParams_ != null;
        }

        public CreateContextParams getCreateContextParams() {
            return createContextParams_ == null
                    ? CreateContextParams.getDefaultInstance()
                    : createContextParams_;
        }

        private void setCreateContextParams(CreateContextParams value) {
            value.getClass();
            createContextParams_ = value;
        }

        private void clearCreateContextParams() {
            createContextParams_ = null;
        }

        private void mergeCreateContextParams(CreateContextParams value) {
            value.getClass();
            if (createContextParams_ != null
                    && createContextParams_
                    != CreateContextParams.getDefaultInstance()) {
                createContextParams_ =
                        CreateContextParams.newBuilder(createContextParams_).mergeFrom(value).buildPartial();
            } else {
                createContextParams_ = value;
            }
        }

        public static final int HTTPPROXYPARAMSMEDIAFLOW_FIELD_NUMBER = 2;
        private ProxyParamsMediaFlow httpProxyParamsMediaFlow_;

        public boolean hasHttpProxyParamsMediaFlow() {
            return httpProxyParamsMediaFlow_ != null;
        }

        public ProxyParamsMediaFlow getHttpProxyParamsMediaFlow() {
            return httpProxyParamsMediaFlow_ == null
                    ? ProxyParamsMediaFlow.getDefaultInstance()
                    : httpProxyParamsMediaFlow_;
        }

        private void setHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
            value.getClass();
            httpProxyParamsMediaFlow_ = value;
        }

        private void mergeHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
            value.getClass();
            if (httpProxyParamsMediaFlow_ != null
                    && httpProxyParamsMediaFlow_
                    != ProxyParamsMediaFlow.getDefaultInstance()) {
                httpProxyParamsMediaFlow_ =
                        ProxyParamsMediaFlow.newBuilder(httpProxyParamsMediaFlow_).mergeFrom(value).buildPartial();
            } else {
                httpProxyParamsMediaFlow_ = value;
            }
        }

        private void clearHttpProxyParamsMediaFlow() {
            httpProxyParamsMediaFlow_ = null;
        }

        public static final int HTTPSPROXYPARAMSMEDIAFLOW_FIELD_NUMBER = 3;
        private ProxyParamsMediaFlow httpsProxyParamsMediaFlow_;

        public boolean hasHttpsProxyParamsMediaFlow() {
            return httpsProxyParamsMediaFlow_ != null;
        }

        public ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow() {
            return httpsProxyParamsMediaFlow_ == null
                    ? ProxyParamsMediaFlow.getDefaultInstance()
                    : httpsProxyParamsMediaFlow_;
        }

        private void setHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
            value.getClass();
            httpsProxyParamsMediaFlow_ = value;
        }

        private void mergeHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
            value.getClass();
            if (httpsProxyParamsMediaFlow_ != null
                    && httpsProxyParamsMediaFlow_
                    != ProxyParamsMediaFlow.getDefaultInstance()) {
                httpsProxyParamsMediaFlow_ =
                        ProxyParamsMediaFlow.newBuilder(httpsProxyParamsMediaFlow_).mergeFrom(value).buildPartial();
            } else {
                httpsProxyParamsMediaFlow_ = value;
            }
        }

        private void clearHttpsProxyParamsMediaFlow() {
            httpsProxyParamsMediaFlow_ = null;
        }

        public static final int MUTESTATE_FIELD_NUMBER = 4;
        private float muteState_;

        public float getMuteState() {
            return muteState_;
        }

        private void setMuteState(float value) {

            muteState_ = value;
        }

        private void clearMuteState() {

            muteState_ = 0F;
        }

        public static final int ALLOWDECODERCONTRAINTSINDUCEDSTEREOTOMONO_FIELD_NUMBER = 5;
        private boolean allowDecoderContraintsInducedStereoToMono_;

        public boolean getAllowDecoderContraintsInducedStereoToMono() {
            return allowDecoderContraintsInducedStereoToMono_;
        }

        private void setAllowDecoderContraintsInducedStereoToMono(boolean value) {

            allowDecoderContraintsInducedStereoToMono_ = value;
        }

        private void clearAllowDecoderContraintsInducedStereoToMono() {

            allowDecoderContraintsInducedStereoToMono_ = false;
        }

        /**
         * User Agent string to override the default User-Agent.
         */
        public static final int OVERRIDEUSERAGENT_FIELD_NUMBER = 6;
        private String overrideUserAgent_ = "";

        public String getOverrideUserAgent() {
            return overrideUserAgent_;
        }

        public ByteString getOverrideUserAgentBytes() {
            return ByteString.copyFromUtf8(overrideUserAgent_);
        }

        private void setOverrideUserAgent(String value) {
            value.getClass();

            overrideUserAgent_ = value;
        }

        private void setOverrideUserAgentBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            overrideUserAgent_ = value.toStringUtf8();
        }

        private void clearOverrideUserAgent() {

            overrideUserAgent_ = getDefaultInstance().getOverrideUserAgent();
        }

        public static final int CONTENTPROTECTIONROBUSTNESSLEVEL_FIELD_NUMBER = 7;
        private int contentProtectionRobustnessLevel_;

        public int getContentProtectionRobustnessLevelValue() {
            return contentProtectionRobustnessLevel_;
        }

        public ContentProtectionRobustnessLevel getContentProtectionRobustnessLevel() {
            ContentProtectionRobustnessLevel result = ContentProtectionRobustnessLevel.forNumber(
                    contentProtectionRobustnessLevel_);
            return result == null ? ContentProtectionRobustnessLevel.UNRECOGNIZED : result;
        }

        private void setContentProtectionRobustnessLevelValue(int value) {
            contentProtectionRobustnessLevel_ = value;
        }

        private void setContentProtectionRobustnessLevel(ContentProtectionRobustnessLevel value) {
            contentProtectionRobustnessLevel_ = value.getNumber();
        }

        private void clearContentProtectionRobustnessLevel() {

            contentProtectionRobustnessLevel_ = 0;
        }

        public static InitializeParametersMediaFlow parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InitializeParametersMediaFlow parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InitializeParametersMediaFlow parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InitializeParametersMediaFlow parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InitializeParametersMediaFlow parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InitializeParametersMediaFlow parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InitializeParametersMediaFlow parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InitializeParametersMediaFlow parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InitializeParametersMediaFlow parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static InitializeParametersMediaFlow parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InitializeParametersMediaFlow parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InitializeParametersMediaFlow parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InitializeParametersMediaFlow prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        InitializeParametersMediaFlow, Builder>
                implements
                InitializeParametersMediaFlowOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.InitializeParametersMediaFlow.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasCreateContextParams() {
                return instance.hasCreateContextParams();
            }

            public CreateContextParams getCreateContextParams() {
                return instance.getCreateContextParams();
            }

            public Builder setCreateContextParams(CreateContextParams value) {
                copyOnWrite();
                instance.setCreateContextParams(value);
                return this;
            }

            public Builder setCreateContextParams(
                    CreateContextParams.Builder builderForValue) {
                copyOnWrite();
                instance.setCreateContextParams(builderForValue.build());
                return this;
            }

            public Builder mergeCreateContextParams(CreateContextParams value) {
                copyOnWrite();
                instance.mergeCreateContextParams(value);
                return this;
            }

            public Builder clearCreateContextParams() {
                copyOnWrite();
                instance.clearCreateContextParams();
                return this;
            }

            public boolean hasHttpProxyParamsMediaFlow() {
                return instance.hasHttpProxyParamsMediaFlow();
            }

            public ProxyParamsMediaFlow getHttpProxyParamsMediaFlow() {
                return instance.getHttpProxyParamsMediaFlow();
            }

            public Builder setHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
                copyOnWrite();
                instance.setHttpProxyParamsMediaFlow(value);
                return this;
            }

            public Builder setHttpProxyParamsMediaFlow(
                    ProxyParamsMediaFlow.Builder builderForValue) {
                copyOnWrite();
                instance.setHttpProxyParamsMediaFlow(builderForValue.build());
                return this;
            }

            public Builder mergeHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
                copyOnWrite();
                instance.mergeHttpProxyParamsMediaFlow(value);
                return this;
            }

            public Builder clearHttpProxyParamsMediaFlow() {
                copyOnWrite();
                instance.clearHttpProxyParamsMediaFlow();
                return this;
            }

            public boolean hasHttpsProxyParamsMediaFlow() {
                return instance.hasHttpsProxyParamsMediaFlow();
            }

            public ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow() {
                return instance.getHttpsProxyParamsMediaFlow();
            }

            public Builder setHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
                copyOnWrite();
                instance.setHttpsProxyParamsMediaFlow(value);
                return this;
            }

            public Builder setHttpsProxyParamsMediaFlow(
                    ProxyParamsMediaFlow.Builder builderForValue) {
                copyOnWrite();
                instance.setHttpsProxyParamsMediaFlow(builderForValue.build());
                return this;
            }

            public Builder mergeHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
                copyOnWrite();
                instance.mergeHttpsProxyParamsMediaFlow(value);
                return this;
            }

            public Builder clearHttpsProxyParamsMediaFlow() {
                copyOnWrite();
                instance.clearHttpsProxyParamsMediaFlow();
                return this;
            }

            public float getMuteState() {
                return instance.getMuteState();
            }

            public Builder setMuteState(float value) {
                copyOnWrite();
                instance.setMuteState(value);
                return this;
            }

            public Builder clearMuteState() {
                copyOnWrite();
                instance.clearMuteState();
                return this;
            }

            public boolean getAllowDecoderContraintsInducedStereoToMono() {
                return instance.getAllowDecoderContraintsInducedStereoToMono();
            }

            public Builder setAllowDecoderContraintsInducedStereoToMono(boolean value) {
                copyOnWrite();
                instance.setAllowDecoderContraintsInducedStereoToMono(value);
                return this;
            }

            public Builder clearAllowDecoderContraintsInducedStereoToMono() {
                copyOnWrite();
                instance.clearAllowDecoderContraintsInducedStereoToMono();
                return this;
            }

            /**
             * User Agent string to override the default User-Agent.
             */

            public String getOverrideUserAgent() {
                return instance.getOverrideUserAgent();
            }

            public ByteString getOverrideUserAgentBytes() {
                return instance.getOverrideUserAgentBytes();
            }

            public Builder setOverrideUserAgent(String value) {
                copyOnWrite();
                instance.setOverrideUserAgent(value);
                return this;
            }

            public Builder clearOverrideUserAgent() {
                copyOnWrite();
                instance.clearOverrideUserAgent();
                return this;
            }

            public Builder setOverrideUserAgentBytes(ByteString value) {
                copyOnWrite();
                instance.setOverrideUserAgentBytes(value);
                return this;
            }

            public int getContentProtectionRobustnessLevelValue() {
                return instance.getContentProtectionRobustnessLevelValue();
            }

            public Builder setContentProtectionRobustnessLevelValue(int value) {
                copyOnWrite();
                instance.setContentProtectionRobustnessLevelValue(value);
                return this;
            }

            public ContentProtectionRobustnessLevel getContentProtectionRobustnessLevel() {
                return instance.getContentProtectionRobustnessLevel();
            }

            public Builder setContentProtectionRobustnessLevel(
                    ContentProtectionRobustnessLevel value) {
                copyOnWrite();
                instance.setContentProtectionRobustnessLevel(value);
                return this;
            }

            public Builder clearContentProtectionRobustnessLevel() {
                copyOnWrite();
                instance.clearContentProtectionRobustnessLevel();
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
                    return new InitializeParametersMediaFlow();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "createContextParams_",
                            "httpProxyParamsMediaFlow_",
                            "httpsProxyParamsMediaFlow_",
                            "muteState_",
                            "allowDecoderContraintsInducedStereoToMono_",
                            "overrideUserAgent_",
                            "contentProtectionRobustnessLevel_",
                    };
                    String info =
                            "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\t\u0002" +
                                    "\t\u0003\t\u0004\u0001\u0005\u0007\u0006\u0208\u0007\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<InitializeParametersMediaFlow> parser = PARSER;
                    if (parser == null) {
                        synchronized (InitializeParametersMediaFlow.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new DefaultInstanceBasedParser<InitializeParametersMediaFlow>(
                                                        DEFAULT_INSTANCE);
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

        private static final InitializeParametersMediaFlow DEFAULT_INSTANCE;

        static {
            InitializeParametersMediaFlow defaultInstance = new InitializeParametersMediaFlow();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    InitializeParametersMediaFlow.class, defaultInstance);
        }

        public static InitializeParametersMediaFlow getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<InitializeParametersMediaFlow> PARSER;

        public static com.evnono.clearvrprotobuflite.Parser<InitializeParametersMediaFlow> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface InitializeParametersMediaFlowOrBuilder extends MessageLiteOrBuilder {
        boolean getAllowDecoderContraintsInducedStereoToMono();

        ContentProtectionRobustnessLevel getContentProtectionRobustnessLevel();

        int getContentProtectionRobustnessLevelValue();

        CreateContextParams getCreateContextParams();

        ProxyParamsMediaFlow getHttpProxyParamsMediaFlow();

        ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow();

        float getMuteState();

        String getOverrideUserAgent();

        ByteString getOverrideUserAgentBytes();

        boolean hasCreateContextParams();

        boolean hasHttpProxyParamsMediaFlow();

        boolean hasHttpsProxyParamsMediaFlow();
    }
}
