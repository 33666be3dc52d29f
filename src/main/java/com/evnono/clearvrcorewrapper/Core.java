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

    public interface AppContentItemOrBuilder
            extends MessageLiteOrBuilder {
        String getAuthor();

        ByteString getAuthorBytes();

        ContentType getContentType();

        int getContentTypeValue();

        long getDataAdded();

        String getDescription();

        ByteString getDescriptionBytes();

        long getDuration();

        String getGroupID();

        ByteString getGroupIDBytes();

        boolean getLive();

        boolean getLowLatency();

        Quality getMaxQuality();

        boolean getPlanar();

        ContentItem getSDKContentItem();

        boolean getStereo();

        String getThumbnail();

        ByteString getThumbnailBytes();

        String getTitle();

        ByteString getTitleBytes();

        String getURL();

        ByteString getURLBytes();

        boolean getWallclockSynced();

        boolean hasMaxQuality();

        boolean hasSDKContentItem();
    }

    private Core() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public final static class AppContentItem
            extends GeneratedMessageLite<AppContentItem, AppContentItem.Builder>
            implements AppContentItemOrBuilder {
        public static final int AUTHOR_FIELD_NUMBER = 1;
        public static final int CONTENTTYPE_FIELD_NUMBER = 30;
        public static final int DATAADDED_FIELD_NUMBER = 21;
        public static final int DESCRIPTION_FIELD_NUMBER = 4;
        public static final int DURATION_FIELD_NUMBER = 20;
        public static final int GROUPID_FIELD_NUMBER = 5;
        public static final int LIVE_FIELD_NUMBER = 10;
        public static final int LOWLATENCY_FIELD_NUMBER = 14;
        public static final int MAXQUALITY_FIELD_NUMBER = 6;
        private static final AppContentItem DEFAULT_INSTANCE;
        public static final int PLANAR_FIELD_NUMBER = 13;
        private static volatile Parser<AppContentItem> PARSER = null;
        public static final int SDKCONTENTITEM_FIELD_NUMBER = 100;
        public static final int STEREO_FIELD_NUMBER = 12;
        public static final int THUMBNAIL_FIELD_NUMBER = 3;
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int URL_FIELD_NUMBER = 99;
        public static final int WALLCLOCKSYNCED_FIELD_NUMBER = 11;
        private int contentType_;
        private long dataAdded_;
        private long duration_;
        private boolean live_;
        private boolean lowLatency_;
        private Quality maxQuality_;
        private boolean planar_;
        private ContentItem sDKContentItem_;
        private boolean stereo_;
        private boolean wallclockSynced_;
        private String author_ = "";
        private String title_ = "";
        private String thumbnail_ = "";
        private String description_ = "";
        private String groupID_ = "";
        private String uRL_ = "";

        static {
            AppContentItem defaultInstance = new AppContentItem();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(AppContentItem.class, defaultInstance);
        }

        private AppContentItem() {
        }

        private void clearAuthor() {
            this.author_ = getDefaultInstance().getAuthor();
        }

        private void clearContentType() {
            this.contentType_ = 0;
        }

        private void clearDataAdded() {
            this.dataAdded_ = 0;
        }

        private void clearDescription() {
            this.description_ = getDefaultInstance().getDescription();
        }

        private void clearDuration() {
            this.duration_ = 0;
        }

        private void clearGroupID() {
            this.groupID_ = getDefaultInstance().getGroupID();
        }

        private void clearLive() {
            this.live_ = false;
        }

        private void clearLowLatency() {
            this.lowLatency_ = false;
        }

        private void clearMaxQuality() {
            this.maxQuality_ = null;
        }

        private void clearPlanar() {
            this.planar_ = false;
        }

        private void clearSDKContentItem() {
            this.sDKContentItem_ = null;
        }

        private void clearStereo() {
            this.stereo_ = false;
        }

        private void clearThumbnail() {
            this.thumbnail_ = getDefaultInstance().getThumbnail();
        }

        private void clearTitle() {
            this.title_ = getDefaultInstance().getTitle();
        }

        private void clearURL() {
            this.uRL_ = getDefaultInstance().getURL();
        }

        private void clearWallclockSynced() {
            this.wallclockSynced_ = false;
        }

        public static AppContentItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeMaxQuality(Quality quality) {
            quality.getClass();
            Quality quality2 = this.maxQuality_;
            if (quality2 == null || quality2 == Quality.getDefaultInstance()) {
                this.maxQuality_ = quality;
            } else {
                this.maxQuality_ = ((Quality.Builder) Quality.newBuilder(this.maxQuality_).mergeFrom(quality)).buildPartial();
            }
        }

        private void mergeSDKContentItem(ContentItem contentItem) {
            contentItem.getClass();
            ContentItem contentItem2 = this.sDKContentItem_;
            if (contentItem2 == null || contentItem2 == ContentItem.getDefaultInstance()) {
                this.sDKContentItem_ = contentItem;
            } else {
                this.sDKContentItem_ = ((ContentItem.Builder) ContentItem.newBuilder(this.sDKContentItem_).mergeFrom(contentItem)).buildPartial();
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AppContentItem parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AppContentItem parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<AppContentItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAuthor(String str) {
            str.getClass();
            this.author_ = str;
        }

        private void setAuthorBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.author_ = byteString.toStringUtf8();
        }

        private void setContentType(ContentType contentType) {
            this.contentType_ = contentType.getNumber();
        }

        private void setContentTypeValue(int n) {
            this.contentType_ = n;
        }

        private void setDataAdded(long l) {
            this.dataAdded_ = l;
        }

        private void setDescription(String str) {
            str.getClass();
            this.description_ = str;
        }

        private void setDescriptionBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.description_ = byteString.toStringUtf8();
        }

        private void setDuration(long l) {
            this.duration_ = l;
        }

        private void setGroupID(String str) {
            str.getClass();
            this.groupID_ = str;
        }

        private void setGroupIDBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.groupID_ = byteString.toStringUtf8();
        }

        private void setLive(boolean bl) {
            this.live_ = bl;
        }

        private void setLowLatency(boolean bl) {
            this.lowLatency_ = bl;
        }

        private void setMaxQuality(Quality quality) {
            quality.getClass();
            this.maxQuality_ = quality;
        }

        private void setPlanar(boolean bl) {
            this.planar_ = bl;
        }

        private void setSDKContentItem(ContentItem contentItem) {
            contentItem.getClass();
            this.sDKContentItem_ = contentItem;
        }

        private void setStereo(boolean bl) {
            this.stereo_ = bl;
        }

        private void setThumbnail(String str) {
            str.getClass();
            this.thumbnail_ = str;
        }

        private void setThumbnailBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.thumbnail_ = byteString.toStringUtf8();
        }

        private void setTitle(String str) {
            str.getClass();
            this.title_ = str;
        }

        private void setTitleBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.title_ = byteString.toStringUtf8();
        }

        private void setURL(String str) {
            str.getClass();
            this.uRL_ = str;
        }

        private void setURLBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.uRL_ = byteString.toStringUtf8();
        }

        private void setWallclockSynced(boolean bl) {
            this.wallclockSynced_ = bl;
        }


        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AppContentItem();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{"author_", "title_", "thumbnail_", "description_", "groupID_", "maxQuality_", "live_", "wallclockSynced_", "stereo_", "planar_", "lowLatency_", "duration_", "dataAdded_", "contentType_", "uRL_", "sDKContentItem_"};
                    String string = "\u0000\u0010\u0000\u0000\u0001d\u0010\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\t\n\u0007\u000b\u0007\f\u0007\r\u0007\u000e\u0007\u0014\u0002\u0015\u0002\u001e\fc\u0208d\t";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, string, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily create the parser, double-checked under the class lock
                    Parser<AppContentItem> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppContentItem.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        public String getAuthor() {
            return this.author_;
        }

        @Override
        public ByteString getAuthorBytes() {
            return ByteString.copyFromUtf8(this.author_);
        }

        @Override
        public ContentType getContentType() {
            ContentType contentType = ContentType.forNumber(this.contentType_);
            if (contentType != null) {
                return contentType;
            }
            return ContentType.UNRECOGNIZED;
        }

        @Override
        public int getContentTypeValue() {
            return this.contentType_;
        }

        @Override
        public long getDataAdded() {
            return this.dataAdded_;
        }

        @Override
        public String getDescription() {
            return this.description_;
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(this.description_);
        }

        @Override
        public long getDuration() {
            return this.duration_;
        }

        @Override
        public String getGroupID() {
            return this.groupID_;
        }

        @Override
        public ByteString getGroupIDBytes() {
            return ByteString.copyFromUtf8(this.groupID_);
        }

        @Override
        public boolean getLive() {
            return this.live_;
        }

        @Override
        public boolean getLowLatency() {
            return this.lowLatency_;
        }

        @Override
        public Quality getMaxQuality() {
            Quality quality = this.maxQuality_;
            if (quality == null) {
                return Quality.getDefaultInstance();
            }
            return quality;
        }

        @Override
        public boolean getPlanar() {
            return this.planar_;
        }

        @Override
        public ContentItem getSDKContentItem() {
            ContentItem contentItem = this.sDKContentItem_;
            if (contentItem == null) {
                return ContentItem.getDefaultInstance();
            }
            return contentItem;
        }

        @Override
        public boolean getStereo() {
            return this.stereo_;
        }

        @Override
        public String getThumbnail() {
            return this.thumbnail_;
        }

        @Override
        public ByteString getThumbnailBytes() {
            return ByteString.copyFromUtf8(this.thumbnail_);
        }

        @Override
        public String getTitle() {
            return this.title_;
        }

        @Override
        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(this.title_);
        }

        @Override
        public String getURL() {
            return this.uRL_;
        }

        @Override
        public ByteString getURLBytes() {
            return ByteString.copyFromUtf8(this.uRL_);
        }

        @Override
        public boolean getWallclockSynced() {
            return this.wallclockSynced_;
        }

        @Override
        public boolean hasMaxQuality() {
            if (this.maxQuality_ != null) {
                return true;
            }
            return false;
        }

        @Override
        public boolean hasSDKContentItem() {
            if (this.sDKContentItem_ != null) {
                return true;
            }
            return false;
        }

        public static Builder newBuilder(AppContentItem appContentItem) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(appContentItem);
        }

        public static AppContentItem parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AppContentItem parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static AppContentItem parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static AppContentItem parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static AppContentItem parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static AppContentItem parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static AppContentItem parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AppContentItem parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (AppContentItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AppContentItem parseFrom(byte[] byArray) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byArray);
        }

        public static AppContentItem parseFrom(byte[] byArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (AppContentItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byArray, extensionRegistryLite);
        }
    }

    public interface QualityOrBuilder
            extends MessageLiteOrBuilder {
        double getFramerate();

        int getHeight();

        int getWidth();
    }

    public final static class Quality
            extends GeneratedMessageLite<Quality, Quality.Builder>
            implements QualityOrBuilder {
        public static final int FRAMERATE_FIELD_NUMBER = 3;
        public static final int HEIGHT_FIELD_NUMBER = 2;
        private static final Quality DEFAULT_INSTANCE;
        private static volatile Parser<Quality> PARSER = null;
        public static final int WIDTH_FIELD_NUMBER = 1;
        private double framerate_;
        private int height_;
        private int width_;

        static {
            Quality quality;
            DEFAULT_INSTANCE = quality = new Quality();
            GeneratedMessageLite.registerDefaultInstance(Quality.class, quality);
        }

        private Quality() {
        }

        private void clearFramerate() {
            this.framerate_ = 0.0;
        }

        private void clearHeight() {
            this.height_ = 0;
        }

        private void clearWidth() {
            this.width_ = 0;
        }

        public static Quality getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Quality parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Quality parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<Quality> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setFramerate(double d) {
            this.framerate_ = d;
        }

        private void setHeight(int n) {
            this.height_ = n;
        }

        private void setWidth(int n) {
            this.width_ = n;
        }


        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Quality();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{"width_", "height_", "framerate_"};
                    String string = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0000";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, string, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily create the parser, double-checked under the class lock
                    Parser<Quality> parser = PARSER;
                    if (parser == null) {
                        synchronized (Quality.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        public double getFramerate() {
            return this.framerate_;
        }

        @Override
        public int getHeight() {
            return this.height_;
        }

        @Override
        public int getWidth() {
            return this.width_;
        }

        public static Builder newBuilder(Quality quality) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(quality);
        }

        public static Quality parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Quality parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static Quality parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Quality parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static Quality parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Quality parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Quality parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Quality parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Quality) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Quality parseFrom(byte[] byArray) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byArray);
        }

        public static Quality parseFrom(byte[] byArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Quality) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byArray, extensionRegistryLite);
        }

        public final static class Builder
                extends GeneratedMessageLite.Builder<Quality, Builder>
                implements QualityOrBuilder {
            private Builder() {
                super(Quality.DEFAULT_INSTANCE);
            }

            public Builder clearFramerate() {
                this.copyOnWrite();
                ((Quality) this.instance).clearFramerate();
                return this;
            }

            public Builder clearHeight() {
                this.copyOnWrite();
                ((Quality) this.instance).clearHeight();
                return this;
            }

            public Builder clearWidth() {
                this.copyOnWrite();
                ((Quality) this.instance).clearWidth();
                return this;
            }

            @Override
            public double getFramerate() {
                return ((Quality) this.instance).getFramerate();
            }

            @Override
            public int getHeight() {
                return ((Quality) this.instance).getHeight();
            }

            @Override
            public int getWidth() {
                return ((Quality) this.instance).getWidth();
            }

            public Builder setFramerate(double d) {
                this.copyOnWrite();
                ((Quality) this.instance).setFramerate(d);
                return this;
            }

            public Builder setHeight(int n) {
                this.copyOnWrite();
                ((Quality) this.instance).setHeight(n);
                return this;
            }

            public Builder setWidth(int n) {
                this.copyOnWrite();
                ((Quality) this.instance).setWidth(n);
                return this;
            }
        }
    }
}
