package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.CodedInputStream;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Core {

    public static final class InitializeParams extends GeneratedMessageLite<InitializeParams, InitializeParams.Builder>
            implements InitializeParamsOrBuilder {

        private InitializeParams() {
        }

        public static final int INITIALIZEPARAMSHEADER_FIELD_NUMBER = 1;
        private InitializeParamsHeader initializeParamsHeader_;
        public static final int CONTENTITEM_FIELD_NUMBER = 2;
        private ContentItem contentItem_;
        public static final int STARTPOSITIONPARAMS_FIELD_NUMBER = 3;
        private TimingParams startPositionParams_;
        public static final int VIEWPORTANDDISPLAYOBJECTPOSE_FIELD_NUMBER = 4;
        private ViewportAndDisplayObjectPose viewportAndDisplayObjectPose_;
        public static final int SYNCENABLED_FIELD_NUMBER = 5;
        private boolean syncEnabled_;
        public static final int SYNCSETTINGS_FIELD_NUMBER = 6;
        private SyncSettings syncSettings_;
        public static final int APPROXDISTANCEFROMLIVEEDGE_FIELD_NUMBER = 7;
        private long approxDistanceFromLiveEdge_;
        public static final int FEEDCONFIGURATION_FIELD_NUMBER = 8;
        private SetFeedLayoutParams feedConfiguration_;

        @Override
        public boolean hasInitializeParamsHeader() {
            return initializeParamsHeader_ != null;
        }

        @Override
        public InitializeParamsHeader getInitializeParamsHeader() {
            return initializeParamsHeader_ == null ? InitializeParamsHeader.getDefaultInstance() : initializeParamsHeader_;
        }

        private void setInitializeParamsHeader(InitializeParamsHeader value) {
            value.getClass();
            initializeParamsHeader_ = value;
        }

        private void mergeInitializeParamsHeader(InitializeParamsHeader value) {
            value.getClass();
            if (initializeParamsHeader_ != null &&
                    initializeParamsHeader_ != InitializeParamsHeader.getDefaultInstance()) {
                initializeParamsHeader_ =
                        InitializeParamsHeader.newBuilder(initializeParamsHeader_).mergeFrom(value).buildPartial();
            } else {
                initializeParamsHeader_ = value;
            }
        }

        private void clearInitializeParamsHeader() {
            initializeParamsHeader_ = null;
        }

        @Override
        public boolean hasContentItem() {
            return contentItem_ != null;
        }

        @Override
        public ContentItem getContentItem() {
            return contentItem_ == null ? ContentItem.getDefaultInstance() : contentItem_;
        }

        private void setContentItem(ContentItem value) {
            value.getClass();
            contentItem_ = value;
        }

        private void mergeContentItem(ContentItem value) {
            value.getClass();
            if (contentItem_ != null &&
                    contentItem_ != ContentItem.getDefaultInstance()) {
                contentItem_ =
                        ContentItem.newBuilder(contentItem_).mergeFrom(value).buildPartial();
            } else {
                contentItem_ = value;
            }
        }

        private void clearContentItem() {
            contentItem_ = null;
        }

        @Override
        public boolean hasStartPositionParams() {
            return startPositionParams_ != null;
        }

        @Override
        public TimingParams getStartPositionParams() {
            return startPositionParams_ == null ? TimingParams.getDefaultInstance() : startPositionParams_;
        }

        private void setStartPositionParams(TimingParams value) {
            value.getClass();
            startPositionParams_ = value;
        }

        private void mergeStartPositionParams(TimingParams value) {
            value.getClass();
            if (startPositionParams_ != null &&
                    startPositionParams_ != TimingParams.getDefaultInstance()) {
                startPositionParams_ =
                        TimingParams.newBuilder(startPositionParams_).mergeFrom(value).buildPartial();
            } else {
                startPositionParams_ = value;
            }
        }

        private void clearStartPositionParams() {
            startPositionParams_ = null;
        }

        @Override
        public boolean hasViewportAndDisplayObjectPose() {
            return viewportAndDisplayObjectPose_ != null;
        }

        @Override
        public ViewportAndDisplayObjectPose getViewportAndDisplayObjectPose() {
            return viewportAndDisplayObjectPose_ == null ? ViewportAndDisplayObjectPose.getDefaultInstance() : viewportAndDisplayObjectPose_;
        }

        private void setViewportAndDisplayObjectPose(ViewportAndDisplayObjectPose value) {
            value.getClass();
            viewportAndDisplayObjectPose_ = value;
        }

        private void mergeViewportAndDisplayObjectPose(ViewportAndDisplayObjectPose value) {
            value.getClass();
            if (viewportAndDisplayObjectPose_ != null &&
                    viewportAndDisplayObjectPose_ != ViewportAndDisplayObjectPose.getDefaultInstance()) {
                viewportAndDisplayObjectPose_ =
                        ViewportAndDisplayObjectPose.newBuilder(viewportAndDisplayObjectPose_).mergeFrom(value).buildPartial();
            } else {
                viewportAndDisplayObjectPose_ = value;
            }
        }

        private void clearViewportAndDisplayObjectPose() {
            viewportAndDisplayObjectPose_ = null;
        }

        @Override
        public boolean getSyncEnabled() {
            return syncEnabled_;
        }

        private void setSyncEnabled(boolean value) {
            syncEnabled_ = value;
        }

        private void clearSyncEnabled() {

            syncEnabled_ = false;
        }

        @Override
        public boolean hasSyncSettings() {
            return syncSettings_ != null;
        }

        @Override
        public SyncSettings getSyncSettings() {
            return syncSettings_ == null ? SyncSettings.getDefaultInstance() : syncSettings_;
        }

        private void setSyncSettings(SyncSettings value) {
            value.getClass();
            syncSettings_ = value;
        }

        private void mergeSyncSettings(SyncSettings value) {
            value.getClass();
            if (syncSettings_ != null &&
                    syncSettings_ != SyncSettings.getDefaultInstance()) {
                syncSettings_ =
                        SyncSettings.newBuilder(syncSettings_).mergeFrom(value).buildPartial();
            } else {
                syncSettings_ = value;
            }
        }

        private void clearSyncSettings() {
            syncSettings_ = null;
        }

        @Override
        public long getApproxDistanceFromLiveEdge() {
            return approxDistanceFromLiveEdge_;
        }

        private void setApproxDistanceFromLiveEdge(long value) {
            approxDistanceFromLiveEdge_ = value;
        }

        private void clearApproxDistanceFromLiveEdge() {

            approxDistanceFromLiveEdge_ = 0L;
        }

        @Override
        public boolean hasFeedConfiguration() {
            return feedConfiguration_ != null;
        }

        @Override
        public SetFeedLayoutParams getFeedConfiguration() {
            return feedConfiguration_ == null ? SetFeedLayoutParams.getDefaultInstance() : feedConfiguration_;
        }

        private void setFeedConfiguration(SetFeedLayoutParams value) {
            value.getClass();
            feedConfiguration_ = value;
        }

        private void mergeFeedConfiguration(SetFeedLayoutParams value) {
            value.getClass();
            if (feedConfiguration_ != null &&
                    feedConfiguration_ != SetFeedLayoutParams.getDefaultInstance()) {
                feedConfiguration_ =
                        SetFeedLayoutParams.newBuilder(feedConfiguration_).mergeFrom(value).buildPartial();
            } else {
                feedConfiguration_ = value;
            }
        }

        private void clearFeedConfiguration() {
            feedConfiguration_ = null;
        }

        public static InitializeParams parseFrom(
                ByteBuffer data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InitializeParams parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InitializeParams parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static InitializeParams parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InitializeParams prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        InitializeParams, Builder>
                implements
                InitializeParamsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasInitializeParamsHeader() {
                return instance.hasInitializeParamsHeader();
            }

            @Override
            public InitializeParamsHeader getInitializeParamsHeader() {
                return instance.getInitializeParamsHeader();
            }

            public Builder setInitializeParamsHeader(InitializeParamsHeader value) {
                copyOnWrite();
                instance.setInitializeParamsHeader(value);
                return this;
            }

            public Builder setInitializeParamsHeader(
                    InitializeParamsHeader.Builder builderForValue) {
                copyOnWrite();
                instance.setInitializeParamsHeader(builderForValue.build());
                return this;
            }

            public Builder mergeInitializeParamsHeader(InitializeParamsHeader value) {
                copyOnWrite();
                instance.mergeInitializeParamsHeader(value);
                return this;
            }

            public Builder clearInitializeParamsHeader() {
                copyOnWrite();
                instance.clearInitializeParamsHeader();
                return this;
            }

            @Override
            public boolean hasContentItem() {
                return instance.hasContentItem();
            }

            @Override
            public ContentItem getContentItem() {
                return instance.getContentItem();
            }

            public Builder setContentItem(ContentItem value) {
                copyOnWrite();
                instance.setContentItem(value);
                return this;
            }

            public Builder setContentItem(
                    ContentItem.Builder builderForValue) {
                copyOnWrite();
                instance.setContentItem(builderForValue.build());
                return this;
            }

            public Builder mergeContentItem(ContentItem value) {
                copyOnWrite();
                instance.mergeContentItem(value);
                return this;
            }

            public Builder clearContentItem() {
                copyOnWrite();
                instance.clearContentItem();
                return this;
            }

            @Override
            public boolean hasStartPositionParams() {
                return instance.hasStartPositionParams();
            }

            @Override
            public TimingParams getStartPositionParams() {
                return instance.getStartPositionParams();
            }

            public Builder setStartPositionParams(TimingParams value) {
                copyOnWrite();
                instance.setStartPositionParams(value);
                return this;
            }

            public Builder setStartPositionParams(
                    TimingParams.Builder builderForValue) {
                copyOnWrite();
                instance.setStartPositionParams(builderForValue.build());
                return this;
            }

            public Builder mergeStartPositionParams(TimingParams value) {
                copyOnWrite();
                instance.mergeStartPositionParams(value);
                return this;
            }

            public Builder clearStartPositionParams() {
                copyOnWrite();
                instance.clearStartPositionParams();
                return this;
            }

            @Override
            public boolean hasViewportAndDisplayObjectPose() {
                return instance.hasViewportAndDisplayObjectPose();
            }

            @Override
            public ViewportAndDisplayObjectPose getViewportAndDisplayObjectPose() {
                return instance.getViewportAndDisplayObjectPose();
            }

            public Builder setViewportAndDisplayObjectPose(ViewportAndDisplayObjectPose value) {
                copyOnWrite();
                instance.setViewportAndDisplayObjectPose(value);
                return this;
            }

            public Builder setViewportAndDisplayObjectPose(
                    ViewportAndDisplayObjectPose.Builder builderForValue) {
                copyOnWrite();
                instance.setViewportAndDisplayObjectPose(builderForValue.build());
                return this;
            }

            public Builder mergeViewportAndDisplayObjectPose(ViewportAndDisplayObjectPose value) {
                copyOnWrite();
                instance.mergeViewportAndDisplayObjectPose(value);
                return this;
            }

            public Builder clearViewportAndDisplayObjectPose() {
                copyOnWrite();
                instance.clearViewportAndDisplayObjectPose();
                return this;
            }

            @Override
            public boolean getSyncEnabled() {
                return instance.getSyncEnabled();
            }

            public Builder setSyncEnabled(boolean value) {
                copyOnWrite();
                instance.setSyncEnabled(value);
                return this;
            }

            public Builder clearSyncEnabled() {
                copyOnWrite();
                instance.clearSyncEnabled();
                return this;
            }

            @Override
            public boolean hasSyncSettings() {
                return instance.hasSyncSettings();
            }

            @Override
            public SyncSettings getSyncSettings() {
                return instance.getSyncSettings();
            }

            public Builder setSyncSettings(SyncSettings value) {
                copyOnWrite();
                instance.setSyncSettings(value);
                return this;
            }

            public Builder setSyncSettings(
                    SyncSettings.Builder builderForValue) {
                copyOnWrite();
                instance.setSyncSettings(builderForValue.build());
                return this;
            }

            public Builder mergeSyncSettings(SyncSettings value) {
                copyOnWrite();
                instance.mergeSyncSettings(value);
                return this;
            }

            public Builder clearSyncSettings() {
                copyOnWrite();
                instance.clearSyncSettings();
                return this;
            }

            @Override
            public long getApproxDistanceFromLiveEdge() {
                return instance.getApproxDistanceFromLiveEdge();
            }

            public Builder setApproxDistanceFromLiveEdge(long value) {
                copyOnWrite();
                instance.setApproxDistanceFromLiveEdge(value);
                return this;
            }

            public Builder clearApproxDistanceFromLiveEdge() {
                copyOnWrite();
                instance.clearApproxDistanceFromLiveEdge();
                return this;
            }

            @Override
            public boolean hasFeedConfiguration() {
                return instance.hasFeedConfiguration();
            }

            @Override
            public SetFeedLayoutParams getFeedConfiguration() {
                return instance.getFeedConfiguration();
            }

            public Builder setFeedConfiguration(SetFeedLayoutParams value) {
                copyOnWrite();
                instance.setFeedConfiguration(value);
                return this;
            }

            public Builder setFeedConfiguration(
                    SetFeedLayoutParams.Builder builderForValue) {
                copyOnWrite();
                instance.setFeedConfiguration(builderForValue.build());
                return this;
            }

            public Builder mergeFeedConfiguration(SetFeedLayoutParams value) {
                copyOnWrite();
                instance.mergeFeedConfiguration(value);
                return this;
            }

            public Builder clearFeedConfiguration() {
                copyOnWrite();
                instance.clearFeedConfiguration();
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
                    return new InitializeParams();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "initializeParamsHeader_",
                            "contentItem_",
                            "startPositionParams_",
                            "viewportAndDisplayObjectPose_",
                            "syncEnabled_",
                            "syncSettings_",
                            "approxDistanceFromLiveEdge_",
                            "feedConfiguration_",
                    };
                    String info =
                            "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t" +
                                    "\u0005\u0007\u0006\t\u0007\u0002\b\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<InitializeParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (InitializeParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<InitializeParams>(DEFAULT_INSTANCE);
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


        private static final InitializeParams DEFAULT_INSTANCE;

        static {
            InitializeParams defaultInstance = new InitializeParams();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    InitializeParams.class, defaultInstance);
        }

        public static InitializeParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<InitializeParams> PARSER;

        public static InitializeParams parseFrom(
                ByteString data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InitializeParams parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InitializeParams parseFrom(byte[] data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InitializeParams parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InitializeParams parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InitializeParams parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InitializeParams parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InitializeParams parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static com.evnono.clearvrprotobuflite.Parser<InitializeParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface InitializeParamsOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasInitializeParamsHeader();

        InitializeParamsHeader getInitializeParamsHeader();

        boolean hasContentItem();

        ContentItem getContentItem();

        boolean hasStartPositionParams();

        TimingParams getStartPositionParams();

        boolean hasViewportAndDisplayObjectPose();

        ViewportAndDisplayObjectPose getViewportAndDisplayObjectPose();

        boolean getSyncEnabled();

        boolean hasSyncSettings();

        SyncSettings getSyncSettings();

        long getApproxDistanceFromLiveEdge();

        boolean hasFeedConfiguration();

        SetFeedLayoutParams getFeedConfiguration();
    }
}
