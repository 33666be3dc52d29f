package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.AbstractMessageLite;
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

    public interface TrackIDOrBuilder extends
            MessageLiteOrBuilder {

        int getFeedIdx();

        int getTrackIdx();
    }

    public static final class TrackID extends
            GeneratedMessageLite<
                    TrackID, TrackID.Builder> implements
            TrackIDOrBuilder {
        public static final int FEEDIDX_FIELD_NUMBER = 1;
        public static final int TRACKIDX_FIELD_NUMBER = 2;
        private static final TrackID DEFAULT_INSTANCE;
        private static volatile Parser<TrackID> PARSER;

        static {
            DEFAULT_INSTANCE = new TrackID();
            GeneratedMessageLite
                    .registerDefaultInstance(TrackID.class,
                            DEFAULT_INSTANCE);
        }

        private int feedIdx_;
        private int trackIdx_;

        private TrackID() {
        }

        private void clearFeedIdx() {

            feedIdx_ = 0;
        }

        private void clearTrackIdx() {

            trackIdx_ = 0;
        }

        public static TrackID getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static TrackID.Builder newBuilder() {
            return (TrackID.Builder) DEFAULT_INSTANCE
                    .createBuilder();
        }

        public static TrackID.Builder newBuilder(
                TrackID prototype) {
            return (TrackID.Builder) DEFAULT_INSTANCE
                    .createBuilder(prototype);
        }

        public static TrackID parseDelimitedFrom(
                InputStream input) throws IOException {
            return GeneratedMessageLite
                    .parseDelimitedFrom(DEFAULT_INSTANCE,
                            input);
        }

        public static TrackID parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite
                    .parseDelimitedFrom(DEFAULT_INSTANCE, input,
                            extensionRegistry);
        }

        public static TrackID parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static TrackID parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data,
                    extensionRegistry);
        }

        public static TrackID parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static TrackID parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data,
                    extensionRegistry);
        }

        public static TrackID parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static TrackID parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input,
                    extensionRegistry);
        }

        public static TrackID parseFrom(
                InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static TrackID parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input,
                    extensionRegistry);
        }

        public static TrackID parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static TrackID parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data,
                    extensionRegistry);
        }

        public static Parser<TrackID> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setFeedIdx(int value) {

            feedIdx_ = value;
        }

        private void setTrackIdx(int value) {

            trackIdx_ = value;
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        public final Object dynamicMethod(
                MethodToInvoke method, Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TrackID();
                }
                case NEW_BUILDER: {
                    return new TrackID.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "feedIdx_",
                            "trackIdx_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001" +
                                    "\u0004\u0002\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info,
                            objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<TrackID> parser = PARSER;
                    if (parser == null) {
                        synchronized (TrackID.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<TrackID>(DEFAULT_INSTANCE);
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

        @Override
        public int getFeedIdx() {
            return feedIdx_;
        }

        @Override
        public int getTrackIdx() {
            return trackIdx_;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        TrackID, TrackID.Builder> implements
                TrackIDOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public TrackID.Builder
            clearFeedIdx() {
                copyOnWrite();
                instance.clearFeedIdx();
                return this;
            }

            public TrackID.Builder
            clearTrackIdx() {
                copyOnWrite();
                instance.clearTrackIdx();
                return this;
            }

            @Override
            public int getFeedIdx() {
                return instance.getFeedIdx();
            }

            @Override
            public int getTrackIdx() {
                return instance.getTrackIdx();
            }

            public TrackID.Builder
            setFeedIdx(int value) {
                copyOnWrite();
                instance.setFeedIdx(value);
                return this;
            }

            public TrackID.Builder
            setTrackIdx(int value) {
                copyOnWrite();
                instance.setTrackIdx(value);
                return this;
            }
        }
    }

    public interface ProxyParamsMediaFlowOrBuilder
            extends MessageLiteOrBuilder {

        String getHost();

        ByteString
        getHostBytes();

        int getPort();

        String getUsername();

        ByteString
        getUsernameBytes();

        String getPassword();

        ByteString
        getPasswordBytes();

        int getProxyTypeValue();

        ProxyType getProxyType();
    }

    public static final class ProxyParamsMediaFlow
            extends
            GeneratedMessageLite<ProxyParamsMediaFlow, ProxyParamsMediaFlow.Builder>
            implements ProxyParamsMediaFlowOrBuilder {
        public static final int HOST_FIELD_NUMBER = 1;
        public static final int PORT_FIELD_NUMBER = 2;
        public static final int USERNAME_FIELD_NUMBER = 3;
        public static final int PASSWORD_FIELD_NUMBER = 4;
        public static final int PROXYTYPE_FIELD_NUMBER = 5;
        private static final ProxyParamsMediaFlow DEFAULT_INSTANCE;
        private static volatile Parser<ProxyParamsMediaFlow> PARSER;

        static {
            DEFAULT_INSTANCE = new ProxyParamsMediaFlow();
            GeneratedMessageLite.registerDefaultInstance(
                    ProxyParamsMediaFlow.class, DEFAULT_INSTANCE);
        }

        private String host_ = "";
        private int port_;
        private String username_ = "";
        private String password_ = "";
        private int proxyType_;

        private ProxyParamsMediaFlow() {
        }

        private void clearHost() {

            host_ = getDefaultInstance().getHost();
        }

        private void clearPort() {

            port_ = 0;
        }

        private void clearUsername() {

            username_ = getDefaultInstance().getUsername();
        }

        private void clearPassword() {

            password_ = getDefaultInstance().getPassword();
        }

        private void clearProxyType() {

            proxyType_ = 0;
        }

        public static ProxyParamsMediaFlow getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static
        ProxyParamsMediaFlow.Builder newBuilder() {
            return (ProxyParamsMediaFlow.Builder) DEFAULT_INSTANCE
                    .createBuilder();
        }

        public static
        ProxyParamsMediaFlow.Builder
        newBuilder(ProxyParamsMediaFlow prototype) {
            return (ProxyParamsMediaFlow.Builder) DEFAULT_INSTANCE
                    .createBuilder(prototype);
        }

        public static ProxyParamsMediaFlow parseDelimitedFrom(
                InputStream input) throws IOException {
            return GeneratedMessageLite
                    .parseDelimitedFrom(DEFAULT_INSTANCE,
                            input);
        }

        public static ProxyParamsMediaFlow parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite
                    .parseDelimitedFrom(DEFAULT_INSTANCE, input,
                            extensionRegistry);
        }

        public static ProxyParamsMediaFlow parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ProxyParamsMediaFlow parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data,
                    extensionRegistry);
        }

        public static ProxyParamsMediaFlow parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ProxyParamsMediaFlow parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data,
                    extensionRegistry);
        }

        public static ProxyParamsMediaFlow
        parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ProxyParamsMediaFlow
        parseFrom(CodedInputStream input,
                  ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input,
                    extensionRegistry);
        }

        public static ProxyParamsMediaFlow parseFrom(
                InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ProxyParamsMediaFlow parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input,
                    extensionRegistry);
        }

        public static ProxyParamsMediaFlow parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ProxyParamsMediaFlow parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data,
                    extensionRegistry);
        }

        public static Parser<ProxyParamsMediaFlow> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setHost(String value) {
            // null check
            value.getClass();

            host_ = value;
        }

        private void setHostBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            host_ = value.toStringUtf8();
        }

        private void setPort(int value) {

            port_ = value;
        }

        private void setUsername(String value) {
            // null check
            value.getClass();

            username_ = value;
        }

        private void setUsernameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            username_ = value.toStringUtf8();
        }

        private void setPassword(String value) {
            // null check
            value.getClass();

            password_ = value;
        }

        private void setPasswordBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            password_ = value.toStringUtf8();
        }

        private void setProxyTypeValue(int value) {
            proxyType_ = value;
        }

        private void setProxyType(ProxyType value) {
            proxyType_ = value.getNumber();

        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        public final Object dynamicMethod(
                MethodToInvoke method, Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ProxyParamsMediaFlow();
                }
                case NEW_BUILDER: {
                    return new ProxyParamsMediaFlow.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "host_",
                            "port_",
                            "username_",
                            "password_",
                            "proxyType_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001" +
                                    "\u0208\u0002\u0004\u0003\u0208\u0004\u0208\u0005" +
                                    "\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info,
                            objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ProxyParamsMediaFlow> parser =
                            PARSER;
                    if (parser == null) {
                        synchronized (ProxyParamsMediaFlow.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ProxyParamsMediaFlow>(DEFAULT_INSTANCE);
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

        @Override
        public String getHost() {
            return host_;
        }

        @Override
        public ByteString
        getHostBytes() {
            return ByteString
                    .copyFromUtf8(host_);
        }

        @Override
        public int getPort() {
            return port_;
        }

        @Override
        public String getUsername() {
            return username_;
        }

        @Override
        public ByteString
        getUsernameBytes() {
            return ByteString
                    .copyFromUtf8(username_);
        }

        @Override
        public String getPassword() {
            return password_;
        }

        @Override
        public ByteString
        getPasswordBytes() {
            return ByteString
                    .copyFromUtf8(password_);
        }

        @Override
        public int getProxyTypeValue() {
            return proxyType_;
        }

        @Override
        public ProxyType getProxyType() {
            ProxyType result =
                    ProxyType.forNumber(proxyType_);
            return result == null ? ProxyType.UNRECOGNIZED :
                    result;
        }

        public static final class Builder
                extends
                GeneratedMessageLite.Builder<ProxyParamsMediaFlow, ProxyParamsMediaFlow.Builder>
                implements ProxyParamsMediaFlowOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public ProxyParamsMediaFlow.Builder
            clearHost() {
                copyOnWrite();
                instance.clearHost();
                return this;
            }

            public ProxyParamsMediaFlow.Builder
            clearPort() {
                copyOnWrite();
                instance.clearPort();
                return this;
            }

            public ProxyParamsMediaFlow.Builder
            clearUsername() {
                copyOnWrite();
                instance.clearUsername();
                return this;
            }

            public ProxyParamsMediaFlow.Builder
            clearPassword() {
                copyOnWrite();
                instance.clearPassword();
                return this;
            }

            public ProxyParamsMediaFlow.Builder
            clearProxyType() {
                copyOnWrite();
                instance.clearProxyType();
                return this;
            }

            @Override
            public String getHost() {
                return instance.getHost();
            }

            @Override
            public ByteString
            getHostBytes() {
                return instance.getHostBytes();
            }

            public ProxyParamsMediaFlow.Builder
            setHost(
                    String value) {
                copyOnWrite();
                instance.setHost(value);
                return this;
            }

            public ProxyParamsMediaFlow.Builder
            setHostBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setHostBytes(value);
                return this;
            }

            public ProxyParamsMediaFlow.Builder
            setPort(int value) {
                copyOnWrite();
                instance.setPort(value);
                return this;
            }

            @Override
            public int getPort() {
                return instance.getPort();
            }

            @Override
            public String getUsername() {
                return instance.getUsername();
            }

            @Override
            public ByteString
            getUsernameBytes() {
                return instance.getUsernameBytes();
            }

            public ProxyParamsMediaFlow.Builder
            setUsername(
                    String value) {
                copyOnWrite();
                instance.setUsername(value);
                return this;
            }

            public ProxyParamsMediaFlow.Builder
            setUsernameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUsernameBytes(value);
                return this;
            }

            @Override
            public String getPassword() {
                return instance.getPassword();
            }

            @Override
            public ByteString
            getPasswordBytes() {
                return instance.getPasswordBytes();
            }

            public ProxyParamsMediaFlow.Builder
            setPassword(
                    String value) {
                copyOnWrite();
                instance.setPassword(value);
                return this;
            }

            public ProxyParamsMediaFlow.Builder
            setPasswordBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPasswordBytes(value);
                return this;
            }

            @Override
            public int getProxyTypeValue() {
                return instance.getProxyTypeValue();
            }

            public ProxyParamsMediaFlow.Builder
            setProxyTypeValue(
                    int value) {
                copyOnWrite();
                instance.setProxyTypeValue(value);
                return this;
            }

            @Override
            public ProxyType getProxyType() {
                return instance.getProxyType();
            }

            public ProxyParamsMediaFlow.Builder
            setProxyType(ProxyType value) {
                copyOnWrite();
                instance.setProxyType(value);
                return this;
            }
        }
    }
}
