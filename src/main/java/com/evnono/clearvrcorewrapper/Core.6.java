package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.AbstractMessageLite;
import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.CodedInputStream;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.Internal;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.clearvrprotobuflite.MessageLiteOrBuilder;
import com.evnono.clearvrprotobuflite.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class Core {


    public interface CMSCredentialsOrBuilder extends
            MessageLiteOrBuilder {

        String getUsername();

        ByteString
        getUsernameBytes();

        String getPassword();

        ByteString
        getPasswordBytes();
    }

    public static final class ContentListRequest extends
            GeneratedMessageLite<ContentListRequest,
                    ContentListRequest.Builder> implements
            ContentListRequestOrBuilder {
        private static volatile Parser<ContentListRequest> PARSER;
        private static final ContentListRequest DEFAULT_INSTANCE = new ContentListRequest();

        static {
            GeneratedMessageLite.registerDefaultInstance(ContentListRequest.class, DEFAULT_INSTANCE);
        }

        private ContentListRequest() {
            localPaths_ = emptyProtobufList();
            credentials_ = emptyProtobufList();
            uRLs_ = emptyProtobufList();
        }

        public static final int LOCALPATHS_FIELD_NUMBER = 1;
        private Internal.ProtobufList<String> localPaths_;

        @Override
        public List<String>
        getLocalPathsList() {
            return localPaths_;
        }

        @Override
        public int getLocalPathsCount() {
            return localPaths_.size();
        }

        @Override
        public String getLocalPaths(int index) {
            return localPaths_.get(index);
        }

        @Override
        public ByteString
        getLocalPathsBytes(int index) {
            return ByteString.copyFromUtf8(localPaths_.get(index));
        }

        private void ensureLocalPathsIsMutable() {
            if (!localPaths_.isModifiable()) {
                localPaths_ =
                        GeneratedMessageLite.mutableCopy(localPaths_);
            }
        }

        private void setLocalPaths(
                int index, String value) {
            value.getClass();
            ensureLocalPathsIsMutable();
            localPaths_.set(index, value);
        }

        private void addLocalPaths(
                String value) {
            value.getClass();
            ensureLocalPathsIsMutable();
            localPaths_.add(value);
        }

        private void addAllLocalPaths(
                Iterable<String> values) {
            ensureLocalPathsIsMutable();
            AbstractMessageLite.addAll(
                    values, localPaths_);
        }

        private void clearLocalPaths() {
            localPaths_ = emptyProtobufList();
        }

        private void addLocalPathsBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            ensureLocalPathsIsMutable();
            localPaths_.add(value.toStringUtf8());
        }

        public static final int CREDENTIALS_FIELD_NUMBER = 2;
        private Internal.ProtobufList<CMSCredentials> credentials_;

        @Override
        public List<CMSCredentials> getCredentialsList() {
            return credentials_;
        }

        public List<? extends CMSCredentialsOrBuilder>
        getCredentialsOrBuilderList() {
            return credentials_;
        }

        @Override
        public int getCredentialsCount() {
            return credentials_.size();
        }

        @Override
        public CMSCredentials getCredentials(int index) {
            return credentials_.get(index);
        }

        public CMSCredentialsOrBuilder getCredentialsOrBuilder(
                int index) {
            return credentials_.get(index);
        }

        private void ensureCredentialsIsMutable() {
            if (!credentials_.isModifiable()) {
                credentials_ =
                        GeneratedMessageLite.mutableCopy(credentials_);
            }
        }

        private void setCredentials(
                int index, CMSCredentials value) {
            value.getClass();
            ensureCredentialsIsMutable();
            credentials_.set(index, value);
        }

        private void addCredentials(CMSCredentials value) {
            value.getClass();
            ensureCredentialsIsMutable();
            credentials_.add(value);
        }

        private void addCredentials(
                int index, CMSCredentials value) {
            value.getClass();
            ensureCredentialsIsMutable();
            credentials_.add(index, value);
        }

        private void addAllCredentials(
                Iterable<? extends CMSCredentials> values) {
            ensureCredentialsIsMutable();
            AbstractMessageLite.addAll(
                    values, credentials_);
        }

        private void clearCredentials() {
            credentials_ = emptyProtobufList();
        }

        private void removeCredentials(int index) {
            ensureCredentialsIsMutable();
            credentials_.remove(index);
        }

        public static final int URLS_FIELD_NUMBER = 3;
        private Internal.ProtobufList<String> uRLs_;

        @Override
        public List<String>
        getURLsList() {
            return uRLs_;
        }

        @Override
        public int getURLsCount() {
            return uRLs_.size();
        }

        @Override
        public String getURLs(int index) {
            return uRLs_.get(index);
        }

        @Override
        public ByteString
        getURLsBytes(int index) {
            return ByteString.copyFromUtf8(uRLs_.get(index));
        }

        private void ensureURLsIsMutable() {
            if (!uRLs_.isModifiable()) {
                uRLs_ =
                        GeneratedMessageLite.mutableCopy(uRLs_);
            }
        }

        private void setURLs(
                int index, String value) {
            value.getClass();
            ensureURLsIsMutable();
            uRLs_.set(index, value);
        }

        private void addURLs(
                String value) {
            value.getClass();
            ensureURLsIsMutable();
            uRLs_.add(value);
        }

        private void addAllURLs(
                Iterable<String> values) {
            ensureURLsIsMutable();
            AbstractMessageLite.addAll(
                    values, uRLs_);
        }

        private void clearURLs() {
            uRLs_ = emptyProtobufList();
        }

        private void addURLsBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            ensureURLsIsMutable();
            uRLs_.add(value.toStringUtf8());
        }

        public static final int HTTPPROXYPARAMSMEDIAFLOW_FIELD_NUMBER = 4;
        private ProxyParamsMediaFlow httpProxyParamsMediaFlow_;

        @Override
        public boolean hasHttpProxyParamsMediaFlow() {
            return httpProxyParamsMediaFlow_ != null;
        }

        @Override
        public ProxyParamsMediaFlow getHttpProxyParamsMediaFlow() {
            return httpProxyParamsMediaFlow_ == null ? ProxyParamsMediaFlow.getDefaultInstance() : httpProxyParamsMediaFlow_;
        }

        private void setHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
            value.getClass();
            httpProxyParamsMediaFlow_ = value;
        }

        private void mergeHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
            value.getClass();
            if (httpProxyParamsMediaFlow_ != null &&
                    httpProxyParamsMediaFlow_ != ProxyParamsMediaFlow.getDefaultInstance()) {
                httpProxyParamsMediaFlow_ =
                        ProxyParamsMediaFlow.newBuilder(httpProxyParamsMediaFlow_).mergeFrom(value).buildPartial();
            } else {
                httpProxyParamsMediaFlow_ = value;
            }
        }

        private void clearHttpProxyParamsMediaFlow() {
            httpProxyParamsMediaFlow_ = null;
        }

        public static final int HTTPSPROXYPARAMSMEDIAFLOW_FIELD_NUMBER = 5;
        private ProxyParamsMediaFlow httpsProxyParamsMediaFlow_;

        @Override
        public boolean hasHttpsProxyParamsMediaFlow() {
            return httpsProxyParamsMediaFlow_ != null;
        }

        @Override
        public ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow() {
            return httpsProxyParamsMediaFlow_ == null ? ProxyParamsMediaFlow.getDefaultInstance() : httpsProxyParamsMediaFlow_;
        }

        private void setHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
            value.getClass();
            httpsProxyParamsMediaFlow_ = value;
        }

        private void mergeHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
            value.getClass();
            if (httpsProxyParamsMediaFlow_ != null &&
                    httpsProxyParamsMediaFlow_ != ProxyParamsMediaFlow.getDefaultInstance()) {
                httpsProxyParamsMediaFlow_ =
                        ProxyParamsMediaFlow.newBuilder(httpsProxyParamsMediaFlow_).mergeFrom(value).buildPartial();
            } else {
                httpsProxyParamsMediaFlow_ = value;
            }
        }

        private void clearHttpsProxyParamsMediaFlow() {
            httpsProxyParamsMediaFlow_ = null;
        }

        public static ContentListRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ContentListRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ContentListRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ContentListRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ContentListRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ContentListRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ContentListRequest parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ContentListRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ContentListRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ContentListRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ContentListRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ContentListRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ContentListRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ContentListRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ContentListRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ContentListRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    // Field names and message classes, in the order the encoded field layout below refers to them
                    Object[] objects = {"localPaths_", "credentials_", CMSCredentials.class, "uRLs_",
                            "httpProxyParamsMediaFlow_", "httpsProxyParamsMediaFlow_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0005\0\0\u0001\u0005\u0005\0\u0003\0\u0001\u021a\u0002\u001b\u0003\u021a\u0004\t\u0005\t",
                            objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Lazily created, double-checked
                    Parser<ContentListRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (ContentListRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ContentListRequest, Builder> implements
                ContentListRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public List<String>
            getLocalPathsList() {
                return Collections.unmodifiableList(
                        instance.getLocalPathsList());
            }

            @Override
            public int getLocalPathsCount() {
                return instance.getLocalPathsCount();
            }

            @Override
            public String getLocalPaths(int index) {
                return instance.getLocalPaths(index);
            }

            @Override
            public ByteString
            getLocalPathsBytes(int index) {
                return instance.getLocalPathsBytes(index);
            }

            public Builder setLocalPaths(
                    int index, String value) {
                copyOnWrite();
                instance.setLocalPaths(index, value);
                return this;
            }

            public Builder addLocalPaths(
                    String value) {
                copyOnWrite();
                instance.addLocalPaths(value);
                return this;
            }

            public Builder addAllLocalPaths(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllLocalPaths(values);
                return this;
            }

            public Builder clearLocalPaths() {
                copyOnWrite();
                instance.clearLocalPaths();
                return this;
            }

            public Builder addLocalPathsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addLocalPathsBytes(value);
                return this;
            }


            @Override
            public List<CMSCredentials> getCredentialsList() {
                return Collections.unmodifiableList(
                        instance.getCredentialsList());
            }

            @Override
            public int getCredentialsCount() {
                return instance.getCredentialsCount();
            }

            @Override
            public CMSCredentials getCredentials(int index) {
                return instance.getCredentials(index);
            }

            public Builder setCredentials(
                    int index, CMSCredentials value) {
                copyOnWrite();
                instance.setCredentials(index, value);
                return this;
            }

            public Builder setCredentials(
                    int index, CMSCredentials.Builder builderForValue) {
                copyOnWrite();
                instance.setCredentials(index,
                        builderForValue.build());
                return this;
            }

            public Builder addCredentials(CMSCredentials value) {
                copyOnWrite();
                instance.addCredentials(value);
                return this;
            }

            public Builder addCredentials(
                    int index, CMSCredentials value) {
                copyOnWrite();
                instance.addCredentials(index, value);
                return this;
            }

            public Builder addCredentials(
                    CMSCredentials.Builder builderForValue) {
                copyOnWrite();
                instance.addCredentials(builderForValue.build());
                return this;
            }

            public Builder addCredentials(
                    int index, CMSCredentials.Builder builderForValue) {
                copyOnWrite();
                instance.addCredentials(index,
                        builderForValue.build());
                return this;
            }

            public Builder addAllCredentials(
                    Iterable<? extends CMSCredentials> values) {
                copyOnWrite();
                instance.addAllCredentials(values);
                return this;
            }

            public Builder clearCredentials() {
                copyOnWrite();
                instance.clearCredentials();
                return this;
            }

            public Builder removeCredentials(int index) {
                copyOnWrite();
                instance.removeCredentials(index);
                return this;
            }


            @Override
            public List<String>
            getURLsList() {
                return Collections.unmodifiableList(
                        instance.getURLsList());
            }

            @Override
            public int getURLsCount() {
                return instance.getURLsCount();
            }

            @Override
            public String getURLs(int index) {
                return instance.getURLs(index);
            }

            @Override
            public ByteString
            getURLsBytes(int index) {
                return instance.getURLsBytes(index);
            }

            public Builder setURLs(
                    int index, String value) {
                copyOnWrite();
                instance.setURLs(index, value);
                return this;
            }

            public Builder addURLs(
                    String value) {
                copyOnWrite();
                instance.addURLs(value);
                return this;
            }

            public Builder addAllURLs(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllURLs(values);
                return this;
            }

            public Builder clearURLs() {
                copyOnWrite();
                instance.clearURLs();
                return this;
            }

            public Builder addURLsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addURLsBytes(value);
                return this;
            }


            @Override
            public boolean hasHttpProxyParamsMediaFlow() {
                return instance.hasHttpProxyParamsMediaFlow();
            }

            @Override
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


            @Override
            public boolean hasHttpsProxyParamsMediaFlow() {
                return instance.hasHttpsProxyParamsMediaFlow();
            }

            @Override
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

        }

    }

    public interface ContentListRequestOrBuilder extends
            MessageLiteOrBuilder {

        List<String>
        getLocalPathsList();

        int getLocalPathsCount();

        String getLocalPaths(int index);

        ByteString
        getLocalPathsBytes(int index);

        List<CMSCredentials>
        getCredentialsList();

        CMSCredentials getCredentials(int index);

        int getCredentialsCount();

        List<String>
        getURLsList();

        int getURLsCount();

        String getURLs(int index);

        ByteString
        getURLsBytes(int index);

        boolean hasHttpProxyParamsMediaFlow();

        ProxyParamsMediaFlow getHttpProxyParamsMediaFlow();

        boolean hasHttpsProxyParamsMediaFlow();

        ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow();
    }

}
