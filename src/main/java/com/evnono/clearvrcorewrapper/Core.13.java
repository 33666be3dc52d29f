package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.CodedInputStream;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Core {

    /**
     * Protobuf lite message for a call to the core.
     */
    public static final class CallCoreRequest extends com.evnono.clearvrprotobuflite.GeneratedMessageLite<CallCoreRequest, CallCoreRequest.Builder> implements CallCoreRequestOrBuilder {
        private CallCoreRequest() {
        }

        public static final int CALLCOREREQUESTTYPE_FIELD_NUMBER = 1;
        private int callCoreRequestType_;

        private void clearCallCoreRequestType() {
            callCoreRequestType_ = 0;
        }

        public static final int SYNCSETTINGS_FIELD_NUMBER = 2;
        private SyncSettings syncSettings_;

        private void clearSyncSettings() {
            syncSettings_ = null;
        }

        public static final int CHANGEPLAYBACKRATEREQUEST_FIELD_NUMBER = 3;
        private ChangePlaybackRateRequest changePlaybackRateRequest_;

        private void mergeChangePlaybackRateRequest(ChangePlaybackRateRequest value) {
            value.getClass();
            if (changePlaybackRateRequest_ != null &&
                    changePlaybackRateRequest_ != ChangePlaybackRateRequest.getDefaultInstance()) {
                changePlaybackRateRequest_ =
                        ChangePlaybackRateRequest.newBuilder(changePlaybackRateRequest_).mergeFrom(value).buildPartial();
            } else {
                changePlaybackRateRequest_ = value;
            }
        }

        private void clearChangePlaybackRateRequest() {  changePlaybackRateRequest_ = null;
        }

        public static final int SWITCHABRLEVELREQUEST_FIELD_NUMBER = 4;
        private SwitchAbrLevelRequest switchAbrLevelRequest_;

        private void clearSwitchAbrLevelRequest() {  switchAbrLevelRequest_ = null;
        }

        public static final int SETFEEDLAYOUTREQUEST_FIELD_NUMBER = 5;
        private SetFeedLayoutParams setFeedLayoutRequest_;

        private void clearSetFeedLayoutRequest() {  setFeedLayoutRequest_ = null;
        }

        public static final int CONTENTINFOREQUEST_FIELD_NUMBER = 6;
        private ContentInfoRequest contentInfoRequest_;

        private void clearContentInfoRequest() {  contentInfoRequest_ = null;
        }

        public static final int CONTENTLISTREQUEST_FIELD_NUMBER = 7;
        private ContentListRequest contentListRequest_;

        private void clearContentListRequest() {  contentListRequest_ = null;
        }

        public static final int LOADSTATEREQUEST_FIELD_NUMBER = 8;
        private LoadStateRequest loadStateRequest_;

        private void clearLoadStateRequest() {  loadStateRequest_ = null;
        }

        public static final int SAVESTATEREQUEST_FIELD_NUMBER = 9;
        private SaveStateRequest saveStateRequest_;

        private void clearSaveStateRequest() {  saveStateRequest_ = null;
        }

        private static final CallCoreRequest DEFAULT_INSTANCE;
        static {
            CallCoreRequest defaultInstance = new CallCoreRequest();
            com.evnono.clearvrprotobuflite.GeneratedMessageLite.registerDefaultInstance(CallCoreRequest.class, defaultInstance);
            DEFAULT_INSTANCE = defaultInstance;
        }
        public static CallCoreRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<CallCoreRequest> PARSER;

    }

    public interface CallCoreRequestOrBuilder extends
            com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

        CallCoreRequestType getCallCoreRequestType();

        int getCallCoreRequestTypeValue();

        boolean hasSyncSettings();
        SyncSettings getSyncSettings();

        boolean hasChangePlaybackRateRequest();
        ChangePlaybackRateRequest getChangePlaybackRateRequest();

        boolean hasSwitchAbrLevelRequest();
        SwitchAbrLevelRequest getSwitchAbrLevelRequest();

        boolean hasSetFeedLayoutRequest();
        SetFeedLayoutParams getSetFeedLayoutRequest();

        boolean hasContentInfoRequest();
        ContentInfoRequest getContentInfoRequest();

        boolean hasContentListRequest();
        ContentListRequest getContentListRequest();

        boolean hasLoadStateRequest();
        LoadStateRequest getLoadStateRequest();

        boolean hasSaveStateRequest();
        SaveStateRequest getSaveStateRequest();
    }

    /**
     * Protobuf lite message for the core's reply to a call.
     */
    public static final class CallCoreResponse extends
            com.evnono.clearvrprotobuflite.GeneratedMessageLite<
                    CallCoreResponse, CallCoreResponse.Builder> implements
            CallCoreResponseOrBuilder {
        private CallCoreResponse() {
        }
        public static final int ERRORCODE_FIELD_NUMBER = 1;
        private int errorCode_;

        @Override
        public int getErrorCode() {
            return errorCode_;
        }

        private void setErrorCode(int value) {

            errorCode_ = value;
        }

        private void clearErrorCode() {

            errorCode_ = 0;
        }

        public static final int ERRORMESSAGE_FIELD_NUMBER = 2;
        private String errorMessage_ = "";

        @Override
        public String getErrorMessage() {
            return errorMessage_;
        }

        @Override
        public com.evnono.clearvrprotobuflite.ByteString
        getErrorMessageBytes() {
            return com.evnono.clearvrprotobuflite.ByteString.copyFromUtf8(errorMessage_);
        }

        private void setErrorMessage(
                String value) {
            value.getClass();

            errorMessage_ = value;
        }

        private void clearErrorMessage() {

            errorMessage_ = getDefaultInstance().getErrorMessage();
        }

        private void setErrorMessageBytes(
                com.evnono.clearvrprotobuflite.ByteString value) {
            checkByteStringIsUtf8(value);
            errorMessage_ = value.toStringUtf8();

        }

        public static final int SYNCSTATUSMESSAGE_FIELD_NUMBER = 3;
        private SyncStatusMessage syncStatusMessage_;

        @Override
        public boolean hasSyncStatusMessage() {
            return syncStatusMessage_ != null;
        }

        @Override
        public SyncStatusMessage getSyncStatusMessage() {
            return syncStatusMessage_ == null ? SyncStatusMessage.getDefaultInstance() : syncStatusMessage_;
        }

        private void setSyncStatusMessage(
                SyncStatusMessage value) {
            value.getClass();
            syncStatusMessage_ = value;

        }

        private void mergeSyncStatusMessage(SyncStatusMessage value) {
            value.getClass();
            if (syncStatusMessage_ != null &&
                    syncStatusMessage_ != SyncStatusMessage.getDefaultInstance()) {
                syncStatusMessage_ =
                        SyncStatusMessage.newBuilder(syncStatusMessage_).mergeFrom(value).buildPartial();
            } else {
                syncStatusMessage_ = value;
            }

        }

        private void clearSyncStatusMessage() {  syncStatusMessage_ = null;
        }

        public static final int CONTENTINFOMESSAGE_FIELD_NUMBER = 4;
        private ContentInfoMessage contentInfoMessage_;

        @Override
        public boolean hasContentInfoMessage() {
            return contentInfoMessage_ != null;
        }

        @Override
        public ContentInfoMessage getContentInfoMessage() {
            return contentInfoMessage_ == null ? ContentInfoMessage.getDefaultInstance() : contentInfoMessage_;
        }

        private void setContentInfoMessage(
                ContentInfoMessage value) {
            value.getClass();
            contentInfoMessage_ = value;

        }

        private void mergeContentInfoMessage(ContentInfoMessage value) {
            value.getClass();
            if (contentInfoMessage_ != null &&
                    contentInfoMessage_ != ContentInfoMessage.getDefaultInstance()) {
                contentInfoMessage_ =
                        ContentInfoMessage.newBuilder(contentInfoMessage_).mergeFrom(value).buildPartial();
            } else {
                contentInfoMessage_ = value;
            }

        }

        private void clearContentInfoMessage() {  contentInfoMessage_ = null;
        }

        public static final int CONTENTLISTMESSAGE_FIELD_NUMBER = 5;
        private ContentListMessage contentListMessage_;

        @Override
        public boolean hasContentListMessage() {
            return contentListMessage_ != null;
        }

        @Override
        public ContentListMessage getContentListMessage() {
            return contentListMessage_ == null ? ContentListMessage.getDefaultInstance() : contentListMessage_;
        }

        private void setContentListMessage(
                ContentListMessage value) {
            value.getClass();
            contentListMessage_ = value;

        }

        private void mergeContentListMessage(ContentListMessage value) {
            value.getClass();
            if (contentListMessage_ != null &&
                    contentListMessage_ != ContentListMessage.getDefaultInstance()) {
                contentListMessage_ =
                        ContentListMessage.newBuilder(contentListMessage_).mergeFrom(value).buildPartial();
            } else {
                contentListMessage_ = value;
            }

        }

        private void clearContentListMessage() {  contentListMessage_ = null;
        }

        public static final int LOADSTATERESPONSE_FIELD_NUMBER = 6;
        private LoadStateResponse loadStateResponse_;

        @Override
        public boolean hasLoadStateResponse() {
            return loadStateResponse_ != null;
        }

        @Override
        public LoadStateResponse getLoadStateResponse() {
            return loadStateResponse_ == null ? LoadStateResponse.getDefaultInstance() : loadStateResponse_;
        }

        private void setLoadStateResponse(
                LoadStateResponse value) {
            value.getClass();
            loadStateResponse_ = value;

        }

        private void mergeLoadStateResponse(LoadStateResponse value) {
            value.getClass();
            if (loadStateResponse_ != null &&
                    loadStateResponse_ != LoadStateResponse.getDefaultInstance()) {
                loadStateResponse_ =
                        LoadStateResponse.newBuilder(loadStateResponse_).mergeFrom(value).buildPartial();
            } else {
                loadStateResponse_ = value;
            }

        }

        private void clearLoadStateResponse() {  loadStateResponse_ = null;
        }

        public static CallCoreResponse parseFrom(
                ByteBuffer data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CallCoreResponse parseFrom(
                ByteBuffer data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CallCoreResponse parseFrom(
                com.evnono.clearvrprotobuflite.ByteString data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CallCoreResponse parseFrom(
                com.evnono.clearvrprotobuflite.ByteString data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CallCoreResponse parseFrom(byte[] data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CallCoreResponse parseFrom(
                byte[] data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CallCoreResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CallCoreResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CallCoreResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static CallCoreResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CallCoreResponse parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CallCoreResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(CallCoreResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
                        CallCoreResponse, Builder> implements
                CallCoreResponseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getErrorCode() {
                return instance.getErrorCode();
            }

            public Builder setErrorCode(int value) {
                copyOnWrite();
                instance.setErrorCode(value);
                return this;
            }

            public Builder clearErrorCode() {  copyOnWrite();
                instance.clearErrorCode();
                return this;
            }

            @Override
            public String getErrorMessage() {
                return instance.getErrorMessage();
            }

            @Override
            public com.evnono.clearvrprotobuflite.ByteString
            getErrorMessageBytes() {
                return instance.getErrorMessageBytes();
            }

            public Builder setErrorMessage(
                    String value) {
                copyOnWrite();
                instance.setErrorMessage(value);
                return this;
            }

            public Builder clearErrorMessage() {
                copyOnWrite();
                instance.clearErrorMessage();
                return this;
            }

            public Builder setErrorMessageBytes(
                    com.evnono.clearvrprotobuflite.ByteString value) {
                copyOnWrite();
                instance.setErrorMessageBytes(value);
                return this;
            }

            @Override
            public boolean hasSyncStatusMessage() {
                return instance.hasSyncStatusMessage();
            }

            @Override
            public SyncStatusMessage getSyncStatusMessage() {
                return instance.getSyncStatusMessage();
            }

            public Builder setSyncStatusMessage(SyncStatusMessage value) {
                copyOnWrite();
                instance.setSyncStatusMessage(value);
                return this;
            }

            public Builder setSyncStatusMessage(
                    SyncStatusMessage.Builder builderForValue) {
                copyOnWrite();
                instance.setSyncStatusMessage(builderForValue.build());
                return this;
            }

            public Builder mergeSyncStatusMessage(SyncStatusMessage value) {
                copyOnWrite();
                instance.mergeSyncStatusMessage(value);
                return this;
            }

            public Builder clearSyncStatusMessage() {  copyOnWrite();
                instance.clearSyncStatusMessage();
                return this;
            }

            @Override
            public boolean hasContentInfoMessage() {
                return instance.hasContentInfoMessage();
            }

            @Override
            public ContentInfoMessage getContentInfoMessage() {
                return instance.getContentInfoMessage();
            }

            public Builder setContentInfoMessage(ContentInfoMessage value) {
                copyOnWrite();
                instance.setContentInfoMessage(value);
                return this;
            }

            public Builder setContentInfoMessage(
                    ContentInfoMessage.Builder builderForValue) {
                copyOnWrite();
                instance.setContentInfoMessage(builderForValue.build());
                return this;
            }

            public Builder mergeContentInfoMessage(ContentInfoMessage value) {
                copyOnWrite();
                instance.mergeContentInfoMessage(value);
                return this;
            }

            public Builder clearContentInfoMessage() {  copyOnWrite();
                instance.clearContentInfoMessage();
                return this;
            }

            @Override
            public boolean hasContentListMessage() {
                return instance.hasContentListMessage();
            }

            @Override
            public ContentListMessage getContentListMessage() {
                return instance.getContentListMessage();
            }

            public Builder setContentListMessage(
                    ContentListMessage value) {
                copyOnWrite();
                instance.setContentListMessage(value);
                return this;
            }

            public Builder setContentListMessage(
                    ContentListMessage.Builder builderForValue) {
                copyOnWrite();
                instance.setContentListMessage(builderForValue.build());
                return this;
            }

            public Builder mergeContentListMessage(ContentListMessage value) {
                copyOnWrite();
                instance.mergeContentListMessage(value);
                return this;
            }

            public Builder clearContentListMessage() {  copyOnWrite();
                instance.clearContentListMessage();
                return this;
            }

            @Override
            public boolean hasLoadStateResponse() {
                return instance.hasLoadStateResponse();
            }

            @Override
            public LoadStateResponse getLoadStateResponse() {
                return instance.getLoadStateResponse();
            }

            public Builder setLoadStateResponse(
                    LoadStateResponse value) {
                copyOnWrite();
                instance.setLoadStateResponse(value);
                return this;
            }

            public Builder setLoadStateResponse(
                    LoadStateResponse.Builder builderForValue) {
                copyOnWrite();
                instance.setLoadStateResponse(builderForValue.build());
                return this;
            }

            public Builder mergeLoadStateResponse(LoadStateResponse value) {
                copyOnWrite();
                instance.mergeLoadStateResponse(value);
                return this;
            }

            public Builder clearLoadStateResponse() {  copyOnWrite();
                instance.clearLoadStateResponse();
                return this;
            }
        }

        // Entry point the lite runtime uses to create instances, builders, schema info and the parser.
        @Override
        @SuppressWarnings({"unchecked"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CallCoreResponse();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "errorCode_",
                            "errorMessage_",
                            "syncStatusMessage_",
                            "contentInfoMessage_",
                            "contentListMessage_",
                            "loadStateResponse_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0004\u0002\u0208" +
                                    "\u0003\t\u0004\t\u0005\t\u0006\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<CallCoreResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (CallCoreResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<CallCoreResponse>
                                        (DEFAULT_INSTANCE);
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

        private static final CallCoreResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new CallCoreResponse();
            com.evnono.clearvrprotobuflite.GeneratedMessageLite.registerDefaultInstance(
                    CallCoreResponse.class, DEFAULT_INSTANCE);
        }
        public static CallCoreResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<CallCoreResponse> PARSER;
        public static Parser<CallCoreResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }

    public interface CallCoreResponseOrBuilder extends
            com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

        int getErrorCode();

        String getErrorMessage();
        com.evnono.clearvrprotobuflite.ByteString
        getErrorMessageBytes();

        boolean hasSyncStatusMessage();
        SyncStatusMessage getSyncStatusMessage();

        boolean hasContentInfoMessage();
        ContentInfoMessage getContentInfoMessage();

        boolean hasContentListMessage();
        ContentListMessage getContentListMessage();

        boolean hasLoadStateResponse();
        LoadStateResponse getLoadStateResponse();
    }

}
