package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.AbstractMessageLite;
import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.CodedInputStream;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.Internal;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.clearvrprotobuflite.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class Core {

    public interface CheckIsSupportedParamsOrBuilder extends
            MessageLiteOrBuilder {

        java.util.List<ContentItem> 
        getContentItemsList();

        ContentItem getContentItems(int index);

        int getContentItemsCount();
    }

    /**
     * Message holding a repeated list of content items (field 10).
     */
    public static final class CheckIsSupportedParams extends
            GeneratedMessageLite<
                    CheckIsSupportedParams, CheckIsSupportedParams.Builder> implements
            CheckIsSupportedParamsOrBuilder {
        public static final int CONTENTITEMS_FIELD_NUMBER = 10;
        private Internal.ProtobufList<ContentItem> contentItems_;

        private CheckIsSupportedParams() {
            contentItems_ = emptyProtobufList();
        }

        @Override
        public List<ContentItem> getContentItemsList() {
            return contentItems_;
        }

        public List<? extends ContentItemOrBuilder> getContentItemsOrBuilderList() {
            return contentItems_;
        }

        @Override
        public int getContentItemsCount() {
            return contentItems_.size();
        }

        @Override
        public ContentItem getContentItems(int index) {
            return contentItems_.get(index);
        }

        public ContentItemOrBuilder getContentItemsOrBuilder(
                int index) {
            return contentItems_.get(index);
        }

        // Replaces a shared immutable list with a private mutable copy before editing.
        private void ensureContentItemsIsMutable() {
            Internal.ProtobufList<ContentItem> tmp = contentItems_;
            if (!tmp.isModifiable()) {
                contentItems_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setContentItems(
                int index, ContentItem value) {
            value.getClass();
            ensureContentItemsIsMutable();
            contentItems_.set(index, value);
        }

        private void addContentItems(ContentItem value) {
            value.getClass();
            ensureContentItemsIsMutable();
            contentItems_.add(value);
        }

        private void addContentItems(
                int index, ContentItem value) {
            value.getClass();
            ensureContentItemsIsMutable();
            contentItems_.add(index, value);
        }

        private void addAllContentItems(
                Iterable<? extends ContentItem> values) {
            ensureContentItemsIsMutable();
            AbstractMessageLite.addAll(values, contentItems_);
        }

        private void clearContentItems() {
            contentItems_ = emptyProtobufList();
        }

        private void removeContentItems(int index) {
            ensureContentItemsIsMutable();
            contentItems_.remove(index);
        }

        public static CheckIsSupportedParams parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static CheckIsSupportedParams parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, lite);
        }

        public static CheckIsSupportedParams parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string);
        }

        public static CheckIsSupportedParams parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string, lite);
        }

        public static CheckIsSupportedParams parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs);
        }

        public static CheckIsSupportedParams parseFrom(byte[] bs, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs, lite);
        }

        public static CheckIsSupportedParams parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static CheckIsSupportedParams parseFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, lite);
        }

        public static CheckIsSupportedParams parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static CheckIsSupportedParams parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, lite);
        }

        public static CheckIsSupportedParams parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static CheckIsSupportedParams parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, lite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CheckIsSupportedParams params) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(params);
        }

        // Entry point used by the protobuf-lite runtime for instance creation, schema and parsing.
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CheckIsSupportedParams();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "contentItems_",
                            ContentItem.class,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\n\n\u0001\u0000\u0001\u0000\n\u001b"
                            ;
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<CheckIsSupportedParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (CheckIsSupportedParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<CheckIsSupportedParams>(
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

        private static final CheckIsSupportedParams DEFAULT_INSTANCE;
        static {
            CheckIsSupportedParams defaultInstance = new CheckIsSupportedParams();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    CheckIsSupportedParams.class, defaultInstance);
        }

        public static CheckIsSupportedParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<CheckIsSupportedParams> PARSER;

        public static com.evnono.clearvrprotobuflite.Parser<CheckIsSupportedParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CheckIsSupportedParams, Builder> implements
                CheckIsSupportedParamsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public List<ContentItem> getContentItemsList() {
                return Collections.unmodifiableList(
                        instance.getContentItemsList());
            }

            @Override
            public int getContentItemsCount() {
                return instance.getContentItemsCount();
            }

            @Override
            public ContentItem getContentItems(int index) {
                return instance.getContentItems(index);
            }

            public Builder setContentItems(
                    int index, ContentItem value) {
                copyOnWrite();
                instance.setContentItems(index, value);
                return this;
            }

            public Builder setContentItems(
                    int index, ContentItem.Builder builderForValue) {
                copyOnWrite();
                instance.setContentItems(index,
                        builderForValue.build());
                return this;
            }

            public Builder addContentItems(ContentItem value) {
                copyOnWrite();
                instance.addContentItems(value);
                return this;
            }

            public Builder addContentItems(
                    int index, ContentItem value) {
                copyOnWrite();
                instance.addContentItems(index, value);
                return this;
            }

            public Builder addContentItems(
                    ContentItem.Builder builderForValue) {
                copyOnWrite();
                instance.addContentItems(builderForValue.build());
                return this;
            }

            public Builder addContentItems(
                    int index, ContentItem.Builder builderForValue) {
                copyOnWrite();
                instance.addContentItems(index,
                        builderForValue.build());
                return this;
            }

            public Builder addAllContentItems(
                    Iterable<? extends ContentItem> values) {
                copyOnWrite();
                instance.addAllContentItems(values);
                return this;
            }

            public Builder clearContentItems() {
                copyOnWrite();
                instance.clearContentItems();
                return this;
            }

            public Builder removeContentItems(int index) {
                copyOnWrite();
                instance.removeContentItems(index);
                return this;
            }
        }

    }

    public interface ContentItemOrBuilder extends
            MessageLiteOrBuilder {

        String getURL();

        ByteString
        getURLBytes();

        boolean hasProjectionOverride();

        Projection getProjectionOverride();

        boolean hasDRM();

        DRM getDRM();
    }

    public interface PopulateMediaInfoParamsOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasContentItem();

        ContentItem getContentItem();
    }

    /**
     * Message holding a single content item (field 2).
     */
    public static final class PopulateMediaInfoParams extends
            GeneratedMessageLite<
                    PopulateMediaInfoParams, PopulateMediaInfoParams.Builder> implements
            PopulateMediaInfoParamsOrBuilder {
        private PopulateMediaInfoParams() {
        }
        public static final int CONTENTITEM_FIELD_NUMBER = 2;
        private ContentItem contentItem_;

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

        // Merges into an existing non-default item, otherwise simply takes the given one.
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

        private void clearContentItem() {  contentItem_ = null;
        }

        public static PopulateMediaInfoParams parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static PopulateMediaInfoParams parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, lite);
        }

        public static PopulateMediaInfoParams parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string);
        }

        public static PopulateMediaInfoParams parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string, lite);
        }

        public static PopulateMediaInfoParams parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs);
        }

        public static PopulateMediaInfoParams parseFrom(byte[] bs, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs, lite);
        }

        public static PopulateMediaInfoParams parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static PopulateMediaInfoParams parseFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, lite);
        }

        public static PopulateMediaInfoParams parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static PopulateMediaInfoParams parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, lite);
        }

        public static PopulateMediaInfoParams parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static PopulateMediaInfoParams parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, lite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PopulateMediaInfoParams params) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(params);
        }

        // Entry point used by the protobuf-lite runtime for instance creation, schema and parsing.
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PopulateMediaInfoParams();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "contentItem_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0000\u0000\u0002\t"
                            ;
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<PopulateMediaInfoParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (PopulateMediaInfoParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<PopulateMediaInfoParams>(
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

        private static final PopulateMediaInfoParams DEFAULT_INSTANCE;
        static {
            PopulateMediaInfoParams defaultInstance = new PopulateMediaInfoParams();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    PopulateMediaInfoParams.class, defaultInstance);
        }

        public static PopulateMediaInfoParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<PopulateMediaInfoParams> PARSER;

        public static com.evnono.clearvrprotobuflite.Parser<PopulateMediaInfoParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PopulateMediaInfoParams, Builder> implements
                PopulateMediaInfoParamsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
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

            public Builder clearContentItem() {  copyOnWrite();
                instance.clearContentItem();
                return this;
            }
        }

    }
}
