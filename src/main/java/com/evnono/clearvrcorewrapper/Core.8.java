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
import java.util.List;

public final class Core {

    public interface FeedInfoOrBuilder extends
            MessageLiteOrBuilder {

        String getURL();
        ByteString
        getURLBytes();

        java.util.List<VideoTrackInfo>
        getVideoTracksList();
        VideoTrackInfo getVideoTracks(int index);
        int getVideoTracksCount();

        java.util.List<AudioTrackInfo>
        getAudioTracksList();
        AudioTrackInfo getAudioTracks(int index);
        int getAudioTracksCount();

        java.util.List<SubtitleTrackInfo>
        getSubtitleTracksList();
        SubtitleTrackInfo getSubtitleTracks(int index);
        int getSubtitleTracksCount();
    }

    public interface TrackIDOrBuilder extends
            MessageLiteOrBuilder {

        int getTrackIdx();

        int getFeedIdx();
    }

    public static final class ContentInfoMessage  extends
            GeneratedMessageLite<
                    ContentInfoMessage, ContentInfoMessage.Builder> implements
            ContentInfoMessageOrBuilder {
        private static volatile Parser<ContentInfoMessage> PARSER;

        private ContentInfoMessage() {
            activeVideoTracks_ = emptyProtobufList();
            feeds_ = emptyProtobufList();
        }
        public static final int ACTIVEVIDEOTRACKS_FIELD_NUMBER = 1;
        private Internal.ProtobufList<TrackID> activeVideoTracks_;
        @java.lang.Override
        public java.util.List<TrackID> getActiveVideoTracksList() {
            return activeVideoTracks_;
        }
        public java.util.List<? extends TrackIDOrBuilder>
        getActiveVideoTracksOrBuilderList() {
            return activeVideoTracks_;
        }
        @java.lang.Override
        public int getActiveVideoTracksCount() {
            return activeVideoTracks_.size();
        }
        @java.lang.Override
        public TrackID getActiveVideoTracks(int index) {
            return activeVideoTracks_.get(index);
        }
        public TrackIDOrBuilder getActiveVideoTracksOrBuilder(
                int index) {
            return activeVideoTracks_.get(index);
        }
        private void ensureActiveVideoTracksIsMutable() {
            Internal.ProtobufList<TrackID> tmp = activeVideoTracks_;
            if (!tmp.isModifiable()) {
                activeVideoTracks_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setActiveVideoTracks(
                int index, TrackID value) {
            value.getClass();
            ensureActiveVideoTracksIsMutable();
            activeVideoTracks_.set(index, value);
        }

        public static final int ACTIVEAUDIOTRACK_FIELD_NUMBER = 2;
        private TrackID activeAudioTrack_;
        @java.lang.Override
        public boolean hasActiveAudioTrack() {
            return activeAudioTrack_ != null;
        }
        @java.lang.Override
        public TrackID getActiveAudioTrack() {
            return activeAudioTrack_ == null ? TrackID.getDefaultInstance() : activeAudioTrack_;
        }
        private void setActiveAudioTrack(TrackID value) {
            value.getClass();
            activeAudioTrack_ = value;
        }
        private void clearActiveAudioTrack() {
            activeAudioTrack_ = null;
        }

        public static final int ACTIVESUBTITLETRACK_FIELD_NUMBER = 3;
        private TrackID activeSubtitleTrack_;
        @java.lang.Override
        public boolean hasActiveSubtitleTrack() {
            return activeSubtitleTrack_ != null;
        }
        @java.lang.Override
        public TrackID getActiveSubtitleTrack() {
            return activeSubtitleTrack_ == null ? TrackID.getDefaultInstance() : activeSubtitleTrack_;
        }
        private void setActiveSubtitleTrack(TrackID value) {
            value.getClass();
            activeSubtitleTrack_ = value;
        }

        private static final ContentInfoMessage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ContentInfoMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    ContentInfoMessage.class, DEFAULT_INSTANCE);
        }
        public static ContentInfoMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final int FEEDS_FIELD_NUMBER = 4;
        private Internal.ProtobufList<FeedInfo> feeds_;
        @java.lang.Override
        public java.util.List<FeedInfo> getFeedsList() {
            return feeds_;
        }
        public java.util.List<? extends FeedInfoOrBuilder>
        getFeedsOrBuilderList() {
            return feeds_;
        }
        @java.lang.Override
        public int getFeedsCount() {
            return feeds_.size();
        }
        @java.lang.Override
        public FeedInfo getFeeds(int index) {
            return feeds_.get(index);
        }
        public FeedInfoOrBuilder getFeedsOrBuilder(
                int index) {
            return feeds_.get(index);
        }
        private void ensureFeedsIsMutable() {
            Internal.ProtobufList<FeedInfo> tmp = feeds_;
            if (!tmp.isModifiable()) {
                feeds_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setFeeds(
                int index, FeedInfo value) {
            value.getClass();
            ensureFeedsIsMutable();
            feeds_.set(index, value);
        }


        public static Parser<ContentInfoMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static ContentInfoMessage.Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static ContentInfoMessage.Builder newBuilder(ContentInfoMessage prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ContentInfoMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ContentInfoMessage parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ContentInfoMessage parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ContentInfoMessage parseFrom(ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ContentInfoMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ContentInfoMessage parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ContentInfoMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ContentInfoMessage parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ContentInfoMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ContentInfoMessage parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ContentInfoMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ContentInfoMessage parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        // Entry point the protobuf-lite runtime uses for instantiation, schema and parser lookup.
        @java.lang.Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ContentInfoMessage();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = {"activeVideoTracks_", TrackID.class, "activeAudioTrack_",
                            "activeSubtitleTrack_", "feeds_", FeedInfo.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0004\0\0\u0001\u0004\u0004\0\u0002\0\u0001\u001b\u0002\t\u0003\t\u0004\u001b",
                            objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<ContentInfoMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (ContentInfoMessage.class) {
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

        private void addActiveVideoTracks(TrackID value) {
            value.getClass();
            ensureActiveVideoTracksIsMutable();
            activeVideoTracks_.add(value);
        }
        private void addActiveVideoTracks(
                int index, TrackID value) {
            value.getClass();
            ensureActiveVideoTracksIsMutable();
            activeVideoTracks_.add(index, value);
        }



        private void addAllActiveVideoTracks(
                Iterable<? extends TrackID> values) {
            ensureActiveVideoTracksIsMutable();
            AbstractMessageLite.addAll(
                    values, activeVideoTracks_);
        }


        private void clearActiveVideoTracks() {
            activeVideoTracks_ = emptyProtobufList();
        }

        private void removeActiveVideoTracks(int index) {
            ensureActiveVideoTracksIsMutable();
            activeVideoTracks_.remove(index);
        }

        private void mergeActiveAudioTrack(TrackID value) {
            value.getClass();
            if (activeAudioTrack_ != null &&
                    activeAudioTrack_ != TrackID.getDefaultInstance()) {
                activeAudioTrack_ =
                        TrackID.newBuilder(activeAudioTrack_).mergeFrom(value).buildPartial();
            } else {
                activeAudioTrack_ = value;
            }
        }

        private void mergeActiveSubtitleTrack(TrackID value) {
            value.getClass();
            if (activeSubtitleTrack_ != null &&
                    activeSubtitleTrack_ != TrackID.getDefaultInstance()) {
                activeSubtitleTrack_ =
                        TrackID.newBuilder(activeSubtitleTrack_).mergeFrom(value).buildPartial();
            } else {
                activeSubtitleTrack_ = value;
            }
        }

        private void addFeeds(FeedInfo value) {
            value.getClass();
            ensureFeedsIsMutable();
            feeds_.add(value);
        }
        private void addFeeds(
                int index, FeedInfo value) {
            value.getClass();
            ensureFeedsIsMutable();
            feeds_.add(index, value);
        }
        private void addAllFeeds(
                Iterable<? extends FeedInfo> values) {
            ensureFeedsIsMutable();
            AbstractMessageLite.addAll(
                    values, feeds_);
        }
        private void clearFeeds() {
            feeds_ = emptyProtobufList();
        }
        private void removeFeeds(int index) {
            ensureFeedsIsMutable();
            feeds_.remove(index);
        }

        private void clearActiveSubtitleTrack() {
            activeSubtitleTrack_ = null;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ContentInfoMessage, Builder> implements
                ContentInfoMessageOrBuilder {
            // Construct using Core.ContentInfoMessage.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @java.lang.Override
            public java.util.List<TrackID> getActiveVideoTracksList() {
                return java.util.Collections.unmodifiableList(
                        instance.getActiveVideoTracksList());
            }
            @java.lang.Override
            public int getActiveVideoTracksCount() {
                return instance.getActiveVideoTracksCount();
            }
            @java.lang.Override
            public TrackID getActiveVideoTracks(int index) {
                return instance.getActiveVideoTracks(index);
            }
            public Builder setActiveVideoTracks(
                    int index, TrackID value) {
                copyOnWrite();
                instance.setActiveVideoTracks(index, value);
                return this;
            }
            public Builder setActiveVideoTracks(
                    int index, TrackID.Builder builderForValue) {
                copyOnWrite();
                instance.setActiveVideoTracks(
                        index, builderForValue.build());
                return this;
            }
            public Builder addActiveVideoTracks(TrackID value) {
                copyOnWrite();
                instance.addActiveVideoTracks(value);
                return this;
            }
            public Builder addActiveVideoTracks(
                    int index, TrackID value) {
                copyOnWrite();
                instance.addActiveVideoTracks(index, value);
                return this;
            }
            public Builder addActiveVideoTracks(
                    TrackID.Builder builderForValue) {
                copyOnWrite();
                instance.addActiveVideoTracks(builderForValue.build());
                return this;
            }
            public Builder addActiveVideoTracks(
                    int index, TrackID.Builder builderForValue) {
                copyOnWrite();
                instance.addActiveVideoTracks(index, builderForValue.build());
                return this;
            }
            public Builder addAllActiveVideoTracks(
                    Iterable<? extends TrackID> values) {
                copyOnWrite();
                instance.addAllActiveVideoTracks(values);
                return this;
            }
            public Builder clearActiveVideoTracks() {
                copyOnWrite();
                instance.clearActiveVideoTracks();
                return this;
            }
            public Builder removeActiveVideoTracks(int index) {
                copyOnWrite();
                instance.removeActiveVideoTracks(index);
                return this;
            }

            @java.lang.Override
            public boolean hasActiveAudioTrack() {
                return instance.hasActiveAudioTrack();
            }
            @java.lang.Override
            public TrackID getActiveAudioTrack() {
                return instance.getActiveAudioTrack();
            }
            public Builder setActiveAudioTrack(TrackID value) {
                copyOnWrite();
                instance.setActiveAudioTrack(value);
                return this;
            }
            public Builder setActiveAudioTrack(
                    TrackID.Builder builderForValue) {
                copyOnWrite();
                instance.setActiveAudioTrack(builderForValue.build());
                return this;
            }
            public Builder mergeActiveAudioTrack(TrackID value) {
                copyOnWrite();
                instance.mergeActiveAudioTrack(value);
                return this;
            }
            public Builder clearActiveAudioTrack() {
                copyOnWrite();
                instance.clearActiveAudioTrack();
                return this;
            }

            @java.lang.Override
            public boolean hasActiveSubtitleTrack() {
                return instance.hasActiveSubtitleTrack();
            }
            @java.lang.Override
            public TrackID getActiveSubtitleTrack() {
                return instance.getActiveSubtitleTrack();
            }
            public Builder setActiveSubtitleTrack(TrackID value) {
                copyOnWrite();
                instance.setActiveSubtitleTrack(value);
                return this;
            }

            @java.lang.Override
            public java.util.List<FeedInfo> getFeedsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getFeedsList());
            }
            @java.lang.Override
            public int getFeedsCount() {
                return instance.getFeedsCount();
            }
            @java.lang.Override
            public FeedInfo getFeeds(int index) {
                return instance.getFeeds(index);
            }
            public Builder setFeeds(
                    int index, FeedInfo value) {
                copyOnWrite();
                instance.setFeeds(index, value);
                return this;
            }
            public Builder setFeeds(
                    int index, FeedInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setFeeds(index, builderForValue.build());
                return this;
            }
            public Builder addFeeds(FeedInfo value) {
                copyOnWrite();
                instance.addFeeds(value);
                return this;
            }
            public Builder addFeeds(
                    int index, FeedInfo value) {
                copyOnWrite();
                instance.addFeeds(index, value);
                return this;
            }
            public Builder addFeeds(
                    FeedInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addFeeds(builderForValue.build());
                return this;
            }
            public Builder addFeeds(
                    int index, FeedInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addFeeds(index, builderForValue.build());
                return this;
            }
            public Builder addAllFeeds(
                    Iterable<? extends FeedInfo> values) {
                copyOnWrite();
                instance.addAllFeeds(values);
                return this;
            }
            public Builder clearFeeds() {
                copyOnWrite();
                instance.clearFeeds();
                return this;
            }
            public Builder removeFeeds(int index) {
                copyOnWrite();
                instance.removeFeeds(index);
                return this;
            }

            public Builder setActiveSubtitleTrack(
                    TrackID.Builder builderForValue) {
                copyOnWrite();
                instance.setActiveSubtitleTrack(builderForValue.build());
                return this;
            }
            public Builder mergeActiveSubtitleTrack(TrackID value) {
                copyOnWrite();
                instance.mergeActiveSubtitleTrack(value);
                return this;
            }
            public Builder clearActiveSubtitleTrack() {
                copyOnWrite();
                instance.clearActiveSubtitleTrack();
                return this;
            }
        }
    }

    public interface ContentInfoMessageOrBuilder extends
            MessageLiteOrBuilder {

        TrackID getActiveAudioTrack();

        TrackID getActiveSubtitleTrack();

        TrackID getActiveVideoTracks(int index);

        int getActiveVideoTracksCount();

        List<TrackID> getActiveVideoTracksList();

        FeedInfo getFeeds(int index);

        int getFeedsCount();

        List<FeedInfo> getFeedsList();

        boolean hasActiveAudioTrack();

        boolean hasActiveSubtitleTrack();
    }
}
