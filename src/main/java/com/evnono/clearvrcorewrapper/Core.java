package com.evnono.clearvrcorewrapper;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Core {

    public interface AppContentItemOrBuilder
            extends MessageLiteOrBuilder {
        String getAuthor();
    /**
     * @return The bytes for author.
     */
    ByteString
        getAuthorBytes();
    /**
     * @return The contentType.
     */
    ContentType getContentType();

    /**
     * @return The enum numeric value on the wire for contentType.
     */
    int getContentTypeValue();

    /**
     * @return The dataAdded.
     */
    long getDataAdded();

        String getDescription();
    /**
     * @return The bytes for description.
     */
    ByteString
        getDescriptionBytes();

    /**
     * @return The duration.
     */
    long getDuration();

        String getGroupID();
    /**
     * @return The bytes for groupID.
     */
    ByteString
        getGroupIDBytes();

    /**
     * @return The live.
     */
    boolean getLive();

    /**
     * @return The lowLatency.
     */
    boolean getLowLatency();
    /**
     * @return The maxQuality.
     */
    Quality getMaxQuality();

    /**
     * @return The planar.
     */
    boolean getPlanar();
    /**
     * @return The sDKContentItem.
     */
    ContentItem getSDKContentItem();

    /**
     * @return The stereo.
     */
    boolean getStereo();

        String getThumbnail();
    /**
     * @return The bytes for thumbnail.
     */
    ByteString
        getThumbnailBytes();

        String getTitle();
    /**
     * @return The bytes for title.
     */
    ByteString
        getTitleBytes();

        String getURL();
    /**
     * @return The bytes for uRL.
     */
    ByteString
        getURLBytes();

    /**
     * @return The wallclockSynced.
     */
    boolean getWallclockSynced();

    /**
     * @return Whether the maxQuality field is set.
     */
    boolean hasMaxQuality();

    /**
     * @return Whether the sDKContentItem field is set.
     */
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
            Quality currentMaxQuality = this.maxQuality_;
            if (currentMaxQuality == null || currentMaxQuality == Quality.getDefaultInstance()) {
                this.maxQuality_ = quality;
            } else {
                this.maxQuality_ = Quality.newBuilder(this.maxQuality_).mergeFrom(quality).buildPartial();
            }
        }

        private void mergeSDKContentItem(ContentItem contentItem) {
            contentItem.getClass();
            ContentItem currentSDKContentItem = this.sDKContentItem_;
            if (currentSDKContentItem == null || currentSDKContentItem == ContentItem.getDefaultInstance()) {
                this.sDKContentItem_ = contentItem;
            } else {
                this.sDKContentItem_ = ContentItem.newBuilder(this.sDKContentItem_).mergeFrom(contentItem).buildPartial();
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

        private void setAuthor(String value) {
            value.getClass();
            this.author_ = value;
        }

        private void setAuthorBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.author_ = byteString.toStringUtf8();
        }

        private void setContentType(ContentType contentType) {
            this.contentType_ = contentType.getNumber();
        }

        private void setContentTypeValue(int value) {
            this.contentType_ = value;
        }

        private void setDataAdded(long value) {
            this.dataAdded_ = value;
        }

        private void setDescription(String value) {
            value.getClass();
            this.description_ = value;
        }

        private void setDescriptionBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.description_ = byteString.toStringUtf8();
        }

        private void setDuration(long value) {
            this.duration_ = value;
        }

        private void setGroupID(String value) {
            value.getClass();
            this.groupID_ = value;
        }

        private void setGroupIDBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.groupID_ = byteString.toStringUtf8();
        }

        private void setLive(boolean value) {
            this.live_ = value;
        }

        private void setLowLatency(boolean value) {
            this.lowLatency_ = value;
        }

        private void setMaxQuality(Quality quality) {
            quality.getClass();
            this.maxQuality_ = quality;
        }

        private void setPlanar(boolean value) {
            this.planar_ = value;
        }

        private void setSDKContentItem(ContentItem contentItem) {
            contentItem.getClass();
            this.sDKContentItem_ = contentItem;
        }

        private void setStereo(boolean value) {
            this.stereo_ = value;
        }

        private void setThumbnail(String value) {
            value.getClass();
            this.thumbnail_ = value;
        }

        private void setThumbnailBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.thumbnail_ = byteString.toStringUtf8();
        }

        private void setTitle(String value) {
            value.getClass();
            this.title_ = value;
        }

        private void setTitleBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.title_ = byteString.toStringUtf8();
        }

        private void setURL(String value) {
            value.getClass();
            this.uRL_ = value;
        }

        private void setURLBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.uRL_ = byteString.toStringUtf8();
        }

        private void setWallclockSynced(boolean value) {
            this.wallclockSynced_ = value;
        }


        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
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
            return DEFAULT_INSTANCE.createBuilder(appContentItem);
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
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AppContentItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppContentItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AppContentItem, Builder> implements
        AppContentItemOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override

      public java.lang.String getGroupID() {
        return instance.getGroupID();
      }
      @java.lang.Override

      public ByteString
          getGroupIDBytes() {
        return instance.getGroupIDBytes();
      }
      /**
       * @param value The groupID to set.
       * @return This builder for chaining.
       */
      public Builder setGroupID(
          java.lang.String value) {
        copyOnWrite();
        instance.setGroupID(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearGroupID() {
        copyOnWrite();
        instance.clearGroupID();
        return this;
      }
      /**
       * @param value The bytes for groupID to set.
       * @return This builder for chaining.
       */
      public Builder setGroupIDBytes(
          ByteString value) {
        copyOnWrite();
        instance.setGroupIDBytes(value);
        return this;
      }

      @java.lang.Override

      public java.lang.String getTitle() {
        return instance.getTitle();
      }
      @java.lang.Override

      public ByteString
          getTitleBytes() {
        return instance.getTitleBytes();
      }
      /**
       * @param value The title to set.
       * @return This builder for chaining.
       */
      public Builder setTitle(
          java.lang.String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      /**
       * @param value The bytes for title to set.
       * @return This builder for chaining.
       */
      public Builder setTitleBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }

      @java.lang.Override

      public java.lang.String getDescription() {
        return instance.getDescription();
      }
      @java.lang.Override

      public ByteString
          getDescriptionBytes() {
        return instance.getDescriptionBytes();
      }
      /**
       * @param value The description to set.
       * @return This builder for chaining.
       */
      public Builder setDescription(
          java.lang.String value) {
        copyOnWrite();
        instance.setDescription(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearDescription() {
        copyOnWrite();
        instance.clearDescription();
        return this;
      }
      /**
       * @param value The bytes for description to set.
       * @return This builder for chaining.
       */
      public Builder setDescriptionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescriptionBytes(value);
        return this;
      }

      @java.lang.Override

      public java.lang.String getThumbnail() {
        return instance.getThumbnail();
      }
      @java.lang.Override

      public ByteString
          getThumbnailBytes() {
        return instance.getThumbnailBytes();
      }
      /**
       * @param value The thumbnail to set.
       * @return This builder for chaining.
       */
      public Builder setThumbnail(
          java.lang.String value) {
        copyOnWrite();
        instance.setThumbnail(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearThumbnail() {
        copyOnWrite();
        instance.clearThumbnail();
        return this;
      }
      /**
       * @param value The bytes for thumbnail to set.
       * @return This builder for chaining.
       */
      public Builder setThumbnailBytes(
          ByteString value) {
        copyOnWrite();
        instance.setThumbnailBytes(value);
        return this;
      }

      @java.lang.Override

      public long getDuration() {
        return instance.getDuration();
      }
      /**
       * @param value The duration to set.
       * @return This builder for chaining.
       */
      public Builder setDuration(long value) {
        copyOnWrite();
        instance.setDuration(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearDuration() {
        copyOnWrite();
        instance.clearDuration();
        return this;
      }

      @java.lang.Override

      public java.lang.String getAuthor() {
        return instance.getAuthor();
      }
      @java.lang.Override

      public ByteString
          getAuthorBytes() {
        return instance.getAuthorBytes();
      }
      /**
       * @param value The author to set.
       * @return This builder for chaining.
       */
      public Builder setAuthor(
          java.lang.String value) {
        copyOnWrite();
        instance.setAuthor(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearAuthor() {
        copyOnWrite();
        instance.clearAuthor();
        return this;
      }
      /**
       * @param value The bytes for author to set.
       * @return This builder for chaining.
       */
      public Builder setAuthorBytes(
          ByteString value) {
        copyOnWrite();
        instance.setAuthorBytes(value);
        return this;
      }

      @java.lang.Override

      public java.lang.String getURL() {
        return instance.getURL();
      }
      @java.lang.Override

      public ByteString
          getURLBytes() {
        return instance.getURLBytes();
      }
      /**
       * @param value The url to set.
       * @return This builder for chaining.
       */
      public Builder setURL(
          java.lang.String value) {
        copyOnWrite();
        instance.setURL(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearURL() {
        copyOnWrite();
        instance.clearURL();
        return this;
      }
      /**
       * @param value The bytes for uRL to set.
       * @return This builder for chaining.
       */
      public Builder setURLBytes(
          ByteString value) {
        copyOnWrite();
        instance.setURLBytes(value);
        return this;
      }

      /**
       * @return The enum numeric value on the wire for contentType.
       */
      @java.lang.Override
      public int getContentTypeValue() {
        return instance.getContentTypeValue();
      }
      /**
       * @param value The enum numeric value on the wire for contentType to set.
       * @return This builder for chaining.
       */
      public Builder setContentTypeValue(int value) {
        copyOnWrite();
        instance.setContentTypeValue(value);
        return this;
      }
      /**
       * @return The contentType.
       */
      @java.lang.Override
      public ContentType getContentType() {
        return instance.getContentType();
      }
      /**
       * @param value The contentType to set.
       * @return This builder for chaining.
       */
      public Builder setContentType(ContentType value) {
        copyOnWrite();
        instance.setContentType(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearContentType() {
        copyOnWrite();
        instance.clearContentType();
        return this;
      }

      @java.lang.Override

      public boolean getLive() {
        return instance.getLive();
      }
      /**
       * @param value The live to set.
       * @return This builder for chaining.
       */
      public Builder setLive(boolean value) {
        copyOnWrite();
        instance.setLive(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearLive() {
        copyOnWrite();
        instance.clearLive();
        return this;
      }

      @java.lang.Override

      public boolean getPlanar() {
        return instance.getPlanar();
      }
      /**
       * @param value The planar to set.
       * @return This builder for chaining.
       */
      public Builder setPlanar(boolean value) {
        copyOnWrite();
        instance.setPlanar(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearPlanar() {
        copyOnWrite();
        instance.clearPlanar();
        return this;
      }

      @java.lang.Override

      public long getDataAdded() {
        return instance.getDataAdded();
      }
      /**
       * @param value The dataAdded to set.
       * @return This builder for chaining.
       */
      public Builder setDataAdded(long value) {
        copyOnWrite();
        instance.setDataAdded(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearDataAdded() {
        copyOnWrite();
        instance.clearDataAdded();
        return this;
      }

      @java.lang.Override

      public boolean getWallclockSynced() {
        return instance.getWallclockSynced();
      }
      /**
       * @param value The wallclockSynced to set.
       * @return This builder for chaining.
       */
      public Builder setWallclockSynced(boolean value) {
        copyOnWrite();
        instance.setWallclockSynced(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearWallclockSynced() {
        copyOnWrite();
        instance.clearWallclockSynced();
        return this;
      }

      @java.lang.Override

      public Quality getMaxQuality() {
        return instance.getMaxQuality();
      }
      @java.lang.Override

      public boolean hasMaxQuality() {
        return instance.hasMaxQuality();
      }
      public Builder setMaxQuality(Quality value) {
        copyOnWrite();
        instance.setMaxQuality(value);
        return this;
      }
      public Builder setMaxQuality(
          Quality.Builder builderForValue) {
        copyOnWrite();
        instance.setMaxQuality(builderForValue.build());
        return this;
      }
      public Builder mergeMaxQuality(Quality value) {
        copyOnWrite();
        instance.mergeMaxQuality(value);
        return this;
      }
      public Builder clearMaxQuality() {
        copyOnWrite();
        instance.clearMaxQuality();
        return this;
      }

      @java.lang.Override

      public ContentItem getSDKContentItem() {
        return instance.getSDKContentItem();
      }
      @java.lang.Override

      public boolean hasSDKContentItem() {
        return instance.hasSDKContentItem();
      }
      public Builder setSDKContentItem(ContentItem value) {
        copyOnWrite();
        instance.setSDKContentItem(value);
        return this;
      }
      public Builder setSDKContentItem(
          ContentItem.Builder builderForValue) {
        copyOnWrite();
        instance.setSDKContentItem(builderForValue.build());
        return this;
      }
      public Builder mergeSDKContentItem(ContentItem value) {
        copyOnWrite();
        instance.mergeSDKContentItem(value);
        return this;
      }
      public Builder clearSDKContentItem() {
        copyOnWrite();
        instance.clearSDKContentItem();
        return this;
      }

      @java.lang.Override

      public boolean getStereo() {
        return instance.getStereo();
      }
      /**
       * @param value The stereo to set.
       * @return This builder for chaining.
       */
      public Builder setStereo(boolean value) {
        copyOnWrite();
        instance.setStereo(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearStereo() {
        copyOnWrite();
        instance.clearStereo();
        return this;
      }

      @java.lang.Override

      public boolean getLowLatency() {
        return instance.getLowLatency();
      }
      /**
       * @param value The lowLatency to set.
       * @return This builder for chaining.
       */
      public Builder setLowLatency(boolean value) {
        copyOnWrite();
        instance.setLowLatency(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearLowLatency() {
        copyOnWrite();
        instance.clearLowLatency();
        return this;
      }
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

        private void setFramerate(double value) {
            this.framerate_ = value;
        }

        private void setHeight(int value) {
            this.height_ = value;
        }

        private void setWidth(int value) {
            this.width_ = value;
        }


        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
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
            return DEFAULT_INSTANCE.createBuilder(quality);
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
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Quality parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Quality parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public final static class Builder
                extends GeneratedMessageLite.Builder<Quality, Builder>
                implements QualityOrBuilder {
            private Builder() {
                super(Quality.DEFAULT_INSTANCE);
            }

            public Builder clearFramerate() {
                this.copyOnWrite();
                this.instance.clearFramerate();
                return this;
            }

            public Builder clearHeight() {
                this.copyOnWrite();
                this.instance.clearHeight();
                return this;
            }

            public Builder clearWidth() {
                this.copyOnWrite();
                this.instance.clearWidth();
                return this;
            }

            @Override
            public double getFramerate() {
                return this.instance.getFramerate();
            }

            @Override
            public int getHeight() {
                return this.instance.getHeight();
            }

            @Override
            public int getWidth() {
                return this.instance.getWidth();
            }

            public Builder setFramerate(double value) {
                this.copyOnWrite();
                this.instance.setFramerate(value);
                return this;
            }

            public Builder setHeight(int value) {
                this.copyOnWrite();
                this.instance.setHeight(value);
                return this;
            }

            public Builder setWidth(int value) {
                this.copyOnWrite();
                this.instance.setWidth(value);
                return this;
            }
        }
    }

  public interface SubtitleTrackInfoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>int32 SubtitleTrackIdx = 1;</code>
     * @return The subtitleTrackIdx.
     */
    int getSubtitleTrackIdx();

    /**
     * <code>int32 BoundToVideoTrackIdx = 2;</code>
     * @return The boundToVideoTrackIdx.
     */
    int getBoundToVideoTrackIdx();

    /**
     * <code>string URL = 3;</code>
     * @return The uRL.
     */
    java.lang.String getURL();
    /**
     * <code>string URL = 3;</code>
     * @return The bytes for uRL.
     */
    ByteString
        getURLBytes();
  }
  public  static final class SubtitleTrackInfo extends
      GeneratedMessageLite<
          SubtitleTrackInfo, SubtitleTrackInfo.Builder> implements
      SubtitleTrackInfoOrBuilder {
    private SubtitleTrackInfo() {
      uRL_ = "";
    }
    public static final int SUBTITLETRACKIDX_FIELD_NUMBER = 1;
    private int subtitleTrackIdx_;
    /**
     * <code>int32 SubtitleTrackIdx = 1;</code>
     * @return The subtitleTrackIdx.
     */
    @java.lang.Override
    public int getSubtitleTrackIdx() {
      return subtitleTrackIdx_;
    }
    /**
     * <code>int32 SubtitleTrackIdx = 1;</code>
     * @param value The subtitleTrackIdx to set.
     */
    private void setSubtitleTrackIdx(int value) {
      
      subtitleTrackIdx_ = value;
    }
    /**
     * <code>int32 SubtitleTrackIdx = 1;</code>
     */
    private void clearSubtitleTrackIdx() {
      
      subtitleTrackIdx_ = 0;
    }

    public static final int BOUNDTOVIDEOTRACKIDX_FIELD_NUMBER = 2;
    private int boundToVideoTrackIdx_;
    /**
     * <code>int32 BoundToVideoTrackIdx = 2;</code>
     * @return The boundToVideoTrackIdx.
     */
    @java.lang.Override
    public int getBoundToVideoTrackIdx() {
      return boundToVideoTrackIdx_;
    }
    /**
     * <code>int32 BoundToVideoTrackIdx = 2;</code>
     * @param value The boundToVideoTrackIdx to set.
     */
    private void setBoundToVideoTrackIdx(int value) {
      
      boundToVideoTrackIdx_ = value;
    }
    /**
     * <code>int32 BoundToVideoTrackIdx = 2;</code>
     */
    private void clearBoundToVideoTrackIdx() {
      
      boundToVideoTrackIdx_ = 0;
    }

    public static final int URL_FIELD_NUMBER = 3;
    private java.lang.String uRL_;
    /**
     * <code>string URL = 3;</code>
     * @return The uRL.
     */
    @java.lang.Override
    public java.lang.String getURL() {
      return uRL_;
    }
    /**
     * <code>string URL = 3;</code>
     * @return The bytes for uRL.
     */
    @java.lang.Override
    public ByteString
        getURLBytes() {
      return ByteString.copyFromUtf8(uRL_);
    }
    /**
     * <code>string URL = 3;</code>
     * @param value The uRL to set.
     */
    private void setURL(
        java.lang.String value) {
      value.getClass();
  
      uRL_ = value;
    }
    /**
     * <code>string URL = 3;</code>
     */
    private void clearURL() {

      uRL_ = getDefaultInstance().getURL();
    }
    /**
     * <code>string URL = 3;</code>
     * @param value The bytes for uRL to set.
     */
    private void setURLBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      uRL_ = value.toStringUtf8();

    }

    public static SubtitleTrackInfo parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SubtitleTrackInfo parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SubtitleTrackInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SubtitleTrackInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SubtitleTrackInfo parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SubtitleTrackInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SubtitleTrackInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SubtitleTrackInfo parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SubtitleTrackInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SubtitleTrackInfo parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SubtitleTrackInfo parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SubtitleTrackInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SubtitleTrackInfo prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public  static final class Builder extends
        GeneratedMessageLite.Builder<
          SubtitleTrackInfo, Builder> implements
        SubtitleTrackInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>int32 SubtitleTrackIdx = 1;</code>
       * @return The subtitleTrackIdx.
       */
      @java.lang.Override
      public int getSubtitleTrackIdx() {
        return instance.getSubtitleTrackIdx();
      }
      /**
       * <code>int32 SubtitleTrackIdx = 1;</code>
       * @param value The subtitleTrackIdx to set.
       * @return This builder for chaining.
       */
      public Builder setSubtitleTrackIdx(int value) {
        copyOnWrite();
        instance.setSubtitleTrackIdx(value);
        return this;
      }
      /**
       * <code>int32 SubtitleTrackIdx = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearSubtitleTrackIdx() {
        copyOnWrite();
        instance.clearSubtitleTrackIdx();
        return this;
      }

      /**
       * <code>int32 BoundToVideoTrackIdx = 2;</code>
       * @return The boundToVideoTrackIdx.
       */
      @java.lang.Override
      public int getBoundToVideoTrackIdx() {
        return instance.getBoundToVideoTrackIdx();
      }
      /**
       * <code>int32 BoundToVideoTrackIdx = 2;</code>
       * @param value The boundToVideoTrackIdx to set.
       * @return This builder for chaining.
       */
      public Builder setBoundToVideoTrackIdx(int value) {
        copyOnWrite();
        instance.setBoundToVideoTrackIdx(value);
        return this;
      }
      /**
       * <code>int32 BoundToVideoTrackIdx = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearBoundToVideoTrackIdx() {
        copyOnWrite();
        instance.clearBoundToVideoTrackIdx();
        return this;
      }

      /**
       * <code>string URL = 3;</code>
       * @return The uRL.
       */
      @java.lang.Override
      public java.lang.String getURL() {
        return instance.getURL();
      }
      /**
       * <code>string URL = 3;</code>
       * @return The bytes for uRL.
       */
      @java.lang.Override
      public ByteString
          getURLBytes() {
        return instance.getURLBytes();
      }
      /**
       * <code>string URL = 3;</code>
       * @param value The uRL to set.
       * @return This builder for chaining.
       */
      public Builder setURL(
          java.lang.String value) {
        copyOnWrite();
        instance.setURL(value);
        return this;
      }
      /**
       * <code>string URL = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearURL() {
        copyOnWrite();
        instance.clearURL();
        return this;
      }
      /**
       * <code>string URL = 3;</code>
       * @param value The bytes for uRL to set.
       * @return This builder for chaining.
       */
      public Builder setURLBytes(
          ByteString value) {
        copyOnWrite();
        instance.setURLBytes(value);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SubtitleTrackInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "subtitleTrackIdx_",
              "boundToVideoTrackIdx_",
              "uRL_",
            };
            // field layout descriptor consumed by the lite runtime
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002" +
                "\u0004\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SubtitleTrackInfo> parser = PARSER;
          if (parser == null) {
            synchronized (SubtitleTrackInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SubtitleTrackInfo>(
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


    private static final SubtitleTrackInfo DEFAULT_INSTANCE;
    static {
      SubtitleTrackInfo defaultInstance = new SubtitleTrackInfo();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
          SubtitleTrackInfo.class, defaultInstance);
    }

    public static SubtitleTrackInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SubtitleTrackInfo> PARSER;

    public static Parser<SubtitleTrackInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
    public interface AudioTrackInfoOrBuilder extends
            MessageLiteOrBuilder {

        int getBitrateInKbps();

        int getDRMValue();
        DRMType getDRM();

        int getBoundToVideoTrackIdx();

        String getLanguage();
        ByteString
        getLanguageBytes();

        int getCodecValue();
        AudioCodecType getCodec();

        int getSampleRate();

        String getURL();
        ByteString
        getURLBytes();

        int getAudioTrackIdx();

        String getName();
        ByteString
        getNameBytes();

        int getNumberOfChannels();
    }

    public  static final class AudioTrackInfo extends
            GeneratedMessageLite<AudioTrackInfo, AudioTrackInfo.Builder> implements
            AudioTrackInfoOrBuilder {

        public int getAudioTrackIdx() {
            return audioTrackIdx_;
        }
        private void setAudioTrackIdx(int value) {

            audioTrackIdx_ = value;
        }
        private void clearAudioTrackIdx() {

            audioTrackIdx_ = 0;
        }

        public int getBoundToVideoTrackIdx() {
            return boundToVideoTrackIdx_;
        }
        private void setBoundToVideoTrackIdx(int value) {

            boundToVideoTrackIdx_ = value;
        }
        private void clearBoundToVideoTrackIdx() {

            boundToVideoTrackIdx_ = 0;
        }

        public String getURL() {
            return uRL_;
        }
        public ByteString
        getURLBytes() {
            return ByteString.copyFromUtf8(uRL_);
        }
        private void setURL(
                String value) {
            value.getClass();

            uRL_ = value;
        }
        private void clearURL() {
            uRL_ = getDefaultInstance().getURL();
        }
        private void setURLBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            uRL_ = value.toStringUtf8();

        }

        public int getCodecValue() {
            return codec_;
        }
        public AudioCodecType getCodec() {
            AudioCodecType result = AudioCodecType.forNumber(codec_);
            return result == null ? AudioCodecType.UNRECOGNIZED : result;
        }
        private void setCodecValue(int value) {

            codec_ = value;
        }
        private void setCodec(AudioCodecType value) {
            codec_ = value.getNumber();

        }
        private void clearCodec() {

            codec_ = 0;
        }

        public int getSampleRate() {
            return sampleRate_;
        }
        private void setSampleRate(int value) {

            sampleRate_ = value;
        }
        private void clearSampleRate() {

            sampleRate_ = 0;
        }

        public int getNumberOfChannels() {
            return numberOfChannels_;
        }
        private void setNumberOfChannels(int value) {

            numberOfChannels_ = value;
        }
        private void clearNumberOfChannels() {

            numberOfChannels_ = 0;
        }

        public String getName() {
            return name_;
        }
        public ByteString
        getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }
        private void setName(
                String value) {
            value.getClass();

            name_ = value;
        }
        private void clearName() {
            name_ = getDefaultInstance().getName();
        }
        private void setNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();

        }

        public String getLanguage() {
            return language_;
        }
        public ByteString
        getLanguageBytes() {
            return ByteString.copyFromUtf8(language_);
        }
        private void setLanguage(
                String value) {
            value.getClass();

            language_ = value;
        }
        private void clearLanguage() {
            language_ = getDefaultInstance().getLanguage();
        }
        private void setLanguageBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            language_ = value.toStringUtf8();

        }

        public int getBitrateInKbps() {
            return bitrateInKbps_;
        }
        private void setBitrateInKbps(int value) {

            bitrateInKbps_ = value;
        }
        private void clearBitrateInKbps() {

            bitrateInKbps_ = 0;
        }

        public int getDRMValue() {
            return dRM_;
        }
        public DRMType getDRM() {
            DRMType result = DRMType.forNumber(dRM_);
            return result == null ? DRMType.UNRECOGNIZED : result;
        }
        private void setDRMValue(int value) {

            dRM_ = value;
        }
        private void setDRM(DRMType value) {
            dRM_ = value.getNumber();

        }
        private void clearDRM() {

            dRM_ = 0;
        }

        public static AudioTrackInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static AudioTrackInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AudioTrackInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static AudioTrackInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AudioTrackInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static AudioTrackInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AudioTrackInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static AudioTrackInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AudioTrackInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static AudioTrackInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static AudioTrackInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static AudioTrackInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(AudioTrackInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AudioTrackInfo, Builder> implements
                AudioTrackInfoOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.AudioTrackInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getAudioTrackIdx() {
                return instance.getAudioTrackIdx();
            }
            public Builder setAudioTrackIdx(int value) {
                copyOnWrite();
                instance.setAudioTrackIdx(value);
                return this;
            }
            public Builder clearAudioTrackIdx() {
                copyOnWrite();
                instance.clearAudioTrackIdx();
                return this;
            }

            @Override
            public int getBoundToVideoTrackIdx() {
                return instance.getBoundToVideoTrackIdx();
            }
            public Builder setBoundToVideoTrackIdx(int value) {
                copyOnWrite();
                instance.setBoundToVideoTrackIdx(value);
                return this;
            }
            public Builder clearBoundToVideoTrackIdx() {
                copyOnWrite();
                instance.clearBoundToVideoTrackIdx();
                return this;
            }

            @Override
            public String getURL() {
                return instance.getURL();
            }
            @Override
            public ByteString
            getURLBytes() {
                return instance.getURLBytes();
            }
            public Builder setURL(
                    String value) {
                copyOnWrite();
                instance.setURL(value);
                return this;
            }
            public Builder clearURL() {
                copyOnWrite();
                instance.clearURL();
                return this;
            }
            public Builder setURLBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setURLBytes(value);
                return this;
            }

            @Override
            public int getCodecValue() {
                return instance.getCodecValue();
            }
            public Builder setCodecValue(int value) {
                copyOnWrite();
                instance.setCodecValue(value);
                return this;
            }
            @Override
            public AudioCodecType getCodec() {
                return instance.getCodec();
            }
            public Builder setCodec(AudioCodecType value) {
                copyOnWrite();
                instance.setCodec(value);
                return this;
            }
            public Builder clearCodec() {
                copyOnWrite();
                instance.clearCodec();
                return this;
            }

            @Override
            public int getSampleRate() {
                return instance.getSampleRate();
            }
            public Builder setSampleRate(int value) {
                copyOnWrite();
                instance.setSampleRate(value);
                return this;
            }
            public Builder clearSampleRate() {
                copyOnWrite();
                instance.clearSampleRate();
                return this;
            }

            @Override
            public int getNumberOfChannels() {
                return instance.getNumberOfChannels();
            }
            public Builder setNumberOfChannels(int value) {
                copyOnWrite();
                instance.setNumberOfChannels(value);
                return this;
            }
            public Builder clearNumberOfChannels() {
                copyOnWrite();
                instance.clearNumberOfChannels();
                return this;
            }

            @Override
            public String getName() {
                return instance.getName();
            }
            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }
            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }
            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            @Override
            public String getLanguage() {
                return instance.getLanguage();
            }
            @Override
            public ByteString
            getLanguageBytes() {
                return instance.getLanguageBytes();
            }
            public Builder setLanguage(
                    String value) {
                copyOnWrite();
                instance.setLanguage(value);
                return this;
            }
            public Builder clearLanguage() {
                copyOnWrite();
                instance.clearLanguage();
                return this;
            }
            public Builder setLanguageBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLanguageBytes(value);
                return this;
            }

            @Override
            public int getBitrateInKbps() {
                return instance.getBitrateInKbps();
            }
            public Builder setBitrateInKbps(int value) {
                copyOnWrite();
                instance.setBitrateInKbps(value);
                return this;
            }
            public Builder clearBitrateInKbps() {
                copyOnWrite();
                instance.clearBitrateInKbps();
                return this;
            }

            @Override
            public int getDRMValue() {
                return instance.getDRMValue();
            }
            public Builder setDRMValue(int value) {
                copyOnWrite();
                instance.setDRMValue(value);
                return this;
            }
            @Override
            public DRMType getDRM() {
                return instance.getDRM();
            }
            public Builder setDRM(DRMType value) {
                copyOnWrite();
                instance.setDRM(value);
                return this;
            }
            public Builder clearDRM() {
                copyOnWrite();
                instance.clearDRM();
                return this;
            }

        }
        // Runtime hook of the lite message; the info string encodes the field layout for the listed fields.
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AudioTrackInfo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "audioTrackIdx_",
                            "boundToVideoTrackIdx_",
                            "uRL_",
                            "codec_",
                            "sampleRate_",
                            "numberOfChannels_",
                            "name_",
                            "language_",
                            "bitrateInKbps_",
                            "dRM_",
                    };
                    String info =
                            "\u0000\n\u0000\u0000\u0001\u0014\n\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
                                    "\u0003\u0208\u0004\f\u0005\u0004\u0006\u0004\u0007\u0208\b\u0208\t\u0004\u0014\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<AudioTrackInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (AudioTrackInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AudioTrackInfo>(DEFAULT_INSTANCE);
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


        private static final AudioTrackInfo DEFAULT_INSTANCE;
        static {
            AudioTrackInfo defaultInstance = new AudioTrackInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    AudioTrackInfo.class, defaultInstance);
        }

        public static AudioTrackInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<AudioTrackInfo> PARSER;

        public static Parser<AudioTrackInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private int audioTrackIdx_;
        private int boundToVideoTrackIdx_;
        private String uRL_ = "";
        private int codec_;
        private int sampleRate_;
        private int numberOfChannels_;
        private String name_ = "";
        private String language_ = "";
        private int bitrateInKbps_;
        private int dRM_;

        private AudioTrackInfo() {
        }
        public static final int AUDIOTRACKIDX_FIELD_NUMBER = 1;
        public static final int BOUNDTOVIDEOTRACKIDX_FIELD_NUMBER = 2;
        public static final int URL_FIELD_NUMBER = 3;
        public static final int CODEC_FIELD_NUMBER = 4;
        public static final int SAMPLERATE_FIELD_NUMBER = 5;
        public static final int NUMBEROFCHANNELS_FIELD_NUMBER = 6;
        public static final int NAME_FIELD_NUMBER = 7;
        public static final int LANGUAGE_FIELD_NUMBER = 8;
        public static final int BITRATEINKBPS_FIELD_NUMBER = 9;
        public static final int DRM_FIELD_NUMBER = 20;

    }


    /**
     * video track info
     *
     * <p>
     * Protobuf type {@code VideoTrackInfo}
     */
    public static final class VideoTrackInfo extends
            GeneratedMessageLite<
                    VideoTrackInfo, VideoTrackInfo.Builder> implements
            VideoTrackInfoOrBuilder {
        private VideoTrackInfo() {
            uRL_ = "";
        }

        public static final int VIDEOTRACKIDX_FIELD_NUMBER = 1;
        private int videoTrackIdx_;

        /**
         * Actual index for this stream.
         *
         * <code>int32 videoTrackIdx = 1;</code>
         *
         * @return The videoTrackIdx.
         */
        @Override
        public int getVideoTrackIdx() {
            return videoTrackIdx_;
        }

        /**
         * Actual index for this stream.
         *
         * <code>int32 videoTrackIdx = 1;</code>
         *
         * @param value The videoTrackIdx to set.
         */
        private void setVideoTrackIdx(int value) {

            videoTrackIdx_ = value;
        }

        /**
         * Actual index for this stream.
         *
         * <code>int32 videoTrackIdx = 1;</code>
         */
        private void clearVideoTrackIdx() {

            videoTrackIdx_ = 0;
        }

        public static final int URL_FIELD_NUMBER = 2;
        private String uRL_;

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @return The uRL.
         */
        @Override
        public String getURL() {
            return uRL_;
        }

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @return The bytes for uRL.
         */
        @Override
        public ByteString
        getURLBytes() {
            return ByteString.copyFromUtf8(uRL_);
        }

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @param value The uRL to set.
         */
        private void setURL(
                String value) {
            value.getClass();

            uRL_ = value;
        }

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         */
        private void clearURL() {

            uRL_ = getDefaultInstance().getURL();
        }

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @param value The bytes for uRL to set.
         */
        private void setURLBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            uRL_ = value.toStringUtf8();

        }

        public static final int CODEC_FIELD_NUMBER = 3;
        private int codec_;

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @return The enum numeric value on the wire for codec.
         */
        @Override
        public int getCodecValue() {
            return codec_;
        }

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @return The codec.
         */
        @Override
        public VideoCodecType getCodec() {
            VideoCodecType result = VideoCodecType.forNumber(codec_);
            return result == null ? VideoCodecType.UNRECOGNIZED : result;
        }

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @param value The enum numeric value on the wire for codec to set.
         */
        private void setCodecValue(int value) {
            codec_ = value;
        }

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @param value The codec to set.
         */
        private void setCodec(VideoCodecType value) {
            codec_ = value.getNumber();

        }

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         */
        private void clearCodec() {

            codec_ = 0;
        }

        public static final int WIDTH_FIELD_NUMBER = 5;
        private int width_;

        /**
         * Video width.
         *
         * <code>int32 width = 5;</code>
         *
         * @return The width.
         */
        @Override
        public int getWidth() {
            return width_;
        }

        /**
         * Video width.
         *
         * <code>int32 width = 5;</code>
         *
         * @param value The width to set.
         */
        private void setWidth(int value) {

            width_ = value;
        }

        /**
         * Video width.
         *
         * <code>int32 width = 5;</code>
         */
        private void clearWidth() {

            width_ = 0;
        }

        public static final int HEIGHT_FIELD_NUMBER = 6;
        private int height_;

        /**
         * Video height.
         *
         * <code>int32 height = 6;</code>
         *
         * @return The height.
         */
        @Override
        public int getHeight() {
            return height_;
        }

        /**
         * Video height.
         *
         * <code>int32 height = 6;</code>
         *
         * @param value The height to set.
         */
        private void setHeight(int value) {

            height_ = value;
        }

        /**
         * Video height.
         *
         * <code>int32 height = 6;</code>
         */
        private void clearHeight() {

            height_ = 0;
        }

        public static final int FRAMERATENUM_FIELD_NUMBER = 7;
        private int framerateNum_;

        /**
         * Framerate numerator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateNum = 7;</code>
         *
         * @return The framerateNum.
         */
        @Override
        public int getFramerateNum() {
            return framerateNum_;
        }

        /**
         * Framerate numerator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateNum = 7;</code>
         *
         * @param value The framerateNum to set.
         */
        private void setFramerateNum(int value) {

            framerateNum_ = value;
        }

        /**
         * Framerate numerator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateNum = 7;</code>
         */
        private void clearFramerateNum() {

            framerateNum_ = 0;
        }

        public static final int FRAMERATEDENOM_FIELD_NUMBER = 8;
        private int framerateDenom_;

        /**
         * Framerate denominator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateDenom = 8;</code>
         *
         * @return The framerateDenom.
         */
        @Override
        public int getFramerateDenom() {
            return framerateDenom_;
        }

        /**
         * Framerate denominator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateDenom = 8;</code>
         *
         * @param value The framerateDenom to set.
         */
        private void setFramerateDenom(int value) {

            framerateDenom_ = value;
        }

        /**
         * Framerate denominator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateDenom = 8;</code>
         */
        private void clearFramerateDenom() {

            framerateDenom_ = 0;
        }

        public static final int PROJECTIONTYPE_FIELD_NUMBER = 9;
        private int projectionType_;

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @return The enum numeric value on the wire for projectionType.
         */
        @Override
        public int getProjectionTypeValue() {
            return projectionType_;
        }

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @return The projectionType.
         */
        @Override
        public ProjectionType getProjectionType() {
            ProjectionType result = ProjectionType.forNumber(projectionType_);
            return result == null ? ProjectionType.UNRECOGNIZED : result;
        }

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @param value The enum numeric value on the wire for projectionType to set.
         */
        private void setProjectionTypeValue(int value) {
            projectionType_ = value;
        }

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @param value The projectionType to set.
         */
        private void setProjectionType(ProjectionType value) {
            projectionType_ = value.getNumber();

        }

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         */
        private void clearProjectionType() {

            projectionType_ = 0;
        }

        public static final int BITRATEINKBPS_FIELD_NUMBER = 10;
        private int bitrateInKbps_;

        /**
         * average bitrate in kbps
         *
         * <code>int32 bitrateInKbps = 10;</code>
         *
         * @return The bitrateInKbps.
         */
        @Override
        public int getBitrateInKbps() {
            return bitrateInKbps_;
        }

        /**
         * average bitrate in kbps
         *
         * <code>int32 bitrateInKbps = 10;</code>
         *
         * @param value The bitrateInKbps to set.
         */
        private void setBitrateInKbps(int value) {

            bitrateInKbps_ = value;
        }

        /**
         * average bitrate in kbps
         *
         * <code>int32 bitrateInKbps = 10;</code>
         */
        private void clearBitrateInKbps() {

            bitrateInKbps_ = 0;
        }

        public static final int DRM_FIELD_NUMBER = 20;
        private int dRM_;

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @return The enum numeric value on the wire for dRM.
         */
        @Override
        public int getDRMValue() {
            return dRM_;
        }

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @return The dRM.
         */
        @Override
        public DRMType getDRM() {
            DRMType result = DRMType.forNumber(dRM_);
            return result == null ? DRMType.UNRECOGNIZED : result;
        }

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @param value The enum numeric value on the wire for dRM to set.
         */
        private void setDRMValue(int value) {
            dRM_ = value;
        }

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @param value The dRM to set.
         */
        private void setDRM(DRMType value) {
            dRM_ = value.getNumber();

        }

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         */
        private void clearDRM() {

            dRM_ = 0;
        }

        public static VideoTrackInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static VideoTrackInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VideoTrackInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static VideoTrackInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VideoTrackInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static VideoTrackInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VideoTrackInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static VideoTrackInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VideoTrackInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static VideoTrackInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VideoTrackInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VideoTrackInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(VideoTrackInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * video track info
         *
         * <p>
         * Protobuf type {@code VideoTrackInfo}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        VideoTrackInfo, Builder> implements
                VideoTrackInfoOrBuilder {
            // Construct using Core.VideoTrackInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Actual index for this stream.
             *
             * <code>int32 videoTrackIdx = 1;</code>
             *
             * @return The videoTrackIdx.
             */
            @Override
            public int getVideoTrackIdx() {
                return instance.getVideoTrackIdx();
            }

            /**
             * Actual index for this stream.
             *
             * <code>int32 videoTrackIdx = 1;</code>
             *
             * @param value The videoTrackIdx to set.
             * @return This builder for chaining.
             */
            public Builder setVideoTrackIdx(int value) {
                copyOnWrite();
                instance.setVideoTrackIdx(value);
                return this;
            }

            /**
             * Actual index for this stream.
             *
             * <code>int32 videoTrackIdx = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearVideoTrackIdx() {
                copyOnWrite();
                instance.clearVideoTrackIdx();
                return this;
            }

            /**
             * Media URL.
             *
             * <code>string URL = 2;</code>
             *
             * @return The uRL.
             */
            @Override
            public String getURL() {
                return instance.getURL();
            }

            /**
             * Media URL.
             *
             * <code>string URL = 2;</code>
             *
             * @return The bytes for uRL.
             */
            @Override
            public ByteString getURLBytes() {
                return instance.getURLBytes();
            }

            /**
             * Media URL.
             *
             * <code>string URL = 2;</code>
             *
             * @param value The uRL to set.
             * @return This builder for chaining.
             */
            public Builder setURL(
                    String value) {
                copyOnWrite();
                instance.setURL(value);
                return this;
            }

            /**
             * Media URL.
             *
             * <code>string URL = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearURL() {
                copyOnWrite();
                instance.clearURL();
                return this;
            }

            /**
             * Media URL.
             *
             * <code>string URL = 2;</code>
             *
             * @param value The bytes for uRL to set.
             * @return This builder for chaining.
             */
            public Builder setURLBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setURLBytes(value);
                return this;
            }

            /**
             * Codec type.
             *
             * <code>.VideoCodecType codec = 3;</code>
             *
             * @return The enum numeric value on the wire for codec.
             */
            @Override
            public int getCodecValue() {
                return instance.getCodecValue();
            }

            /**
             * Codec type.
             *
             * <code>.VideoCodecType codec = 3;</code>
             *
             * @param value The enum numeric value on the wire for codec to set.
             * @return This builder for chaining.
             */
            public Builder setCodecValue(int value) {
                copyOnWrite();
                instance.setCodecValue(value);
                return this;
            }

            /**
             * Codec type.
             *
             * <code>.VideoCodecType codec = 3;</code>
             *
             * @return The codec.
             */
            @Override
            public VideoCodecType getCodec() {
                return instance.getCodec();
            }

            /**
             * Codec type.
             *
             * <code>.VideoCodecType codec = 3;</code>
             *
             * @param value The codec to set.
             * @return This builder for chaining.
             */
            public Builder setCodec(VideoCodecType value) {
                copyOnWrite();
                instance.setCodec(value);
                return this;
            }

            /**
             * Codec type.
             *
             * <code>.VideoCodecType codec = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCodec() {
                copyOnWrite();
                instance.clearCodec();
                return this;
            }

            /**
             * Video width.
             *
             * <code>int32 width = 5;</code>
             *
             * @return The width.
             */
            @Override
            public int getWidth() {
                return instance.getWidth();
            }

            /**
             * Video width.
             *
             * <code>int32 width = 5;</code>
             *
             * @param value The width to set.
             * @return This builder for chaining.
             */
            public Builder setWidth(int value) {
                copyOnWrite();
                instance.setWidth(value);
                return this;
            }

            /**
             * Video width.
             *
             * <code>int32 width = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearWidth() {
                copyOnWrite();
                instance.clearWidth();
                return this;
            }

            /**
             * Video height.
             *
             * <code>int32 height = 6;</code>
             *
             * @return The height.
             */
            @Override
            public int getHeight() {
                return instance.getHeight();
            }

            /**
             * Video height.
             *
             * <code>int32 height = 6;</code>
             *
             * @param value The height to set.
             * @return This builder for chaining.
             */
            public Builder setHeight(int value) {
                copyOnWrite();
                instance.setHeight(value);
                return this;
            }

            /**
             * Video height.
             *
             * <code>int32 height = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHeight() {
                copyOnWrite();
                instance.clearHeight();
                return this;
            }

            /**
             * Framerate numerator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateNum = 7;</code>
             *
             * @return The framerateNum.
             */
            @Override
            public int getFramerateNum() {
                return instance.getFramerateNum();
            }

            /**
             * Framerate numerator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateNum = 7;</code>
             *
             * @param value The framerateNum to set.
             * @return This builder for chaining.
             */
            public Builder setFramerateNum(int value) {
                copyOnWrite();
                instance.setFramerateNum(value);
                return this;
            }

            /**
             * Framerate numerator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateNum = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFramerateNum() {
                copyOnWrite();
                instance.clearFramerateNum();
                return this;
            }

            /**
             * Framerate denominator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateDenom = 8;</code>
             *
             * @return The framerateDenom.
             */
            @Override
            public int getFramerateDenom() {
                return instance.getFramerateDenom();
            }

            /**
             * Framerate denominator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateDenom = 8;</code>
             *
             * @param value The framerateDenom to set.
             * @return This builder for chaining.
             */
            public Builder setFramerateDenom(int value) {
                copyOnWrite();
                instance.setFramerateDenom(value);
                return this;
            }

            /**
             * Framerate denominator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateDenom = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFramerateDenom() {
                copyOnWrite();
                instance.clearFramerateDenom();
                return this;
            }

            /**
             * projection type
             *
             * <code>.ProjectionType projectionType = 9;</code>
             *
             * @return The enum numeric value on the wire for projectionType.
             */
            @Override
            public int getProjectionTypeValue() {
                return instance.getProjectionTypeValue();
            }

            /**
             * projection type
             *
             * <code>.ProjectionType projectionType = 9;</code>
             *
             * @param value The enum numeric value on the wire for projectionType to set.
             * @return This builder for chaining.
             */
            public Builder setProjectionTypeValue(int value) {
                copyOnWrite();
                instance.setProjectionTypeValue(value);
                return this;
            }

            /**
             * projection type
             *
             * <code>.ProjectionType projectionType = 9;</code>
             *
             * @return The projectionType.
             */
            @Override
            public ProjectionType getProjectionType() {
                return instance.getProjectionType();
            }

            /**
             * projection type
             *
             * <code>.ProjectionType projectionType = 9;</code>
             *
             * @param value The projectionType to set.
             * @return This builder for chaining.
             */
            public Builder setProjectionType(ProjectionType value) {
                copyOnWrite();
                instance.setProjectionType(value);
                return this;
            }

            /**
             * projection type
             *
             * <code>.ProjectionType projectionType = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearProjectionType() {
                copyOnWrite();
                instance.clearProjectionType();
                return this;
            }

            /**
             * average bitrate in kbps
             *
             * <code>int32 bitrateInKbps = 10;</code>
             *
             * @return The bitrateInKbps.
             */
            @Override
            public int getBitrateInKbps() {
                return instance.getBitrateInKbps();
            }

            /**
             * average bitrate in kbps
             *
             * <code>int32 bitrateInKbps = 10;</code>
             *
             * @param value The bitrateInKbps to set.
             * @return This builder for chaining.
             */
            public Builder setBitrateInKbps(int value) {
                copyOnWrite();
                instance.setBitrateInKbps(value);
                return this;
            }

            /**
             * average bitrate in kbps
             *
             * <code>int32 bitrateInKbps = 10;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBitrateInKbps() {
                copyOnWrite();
                instance.clearBitrateInKbps();
                return this;
            }

            /**
             * the DRM type
             *
             * <code>.DRMType DRM = 20;</code>
             *
             * @return The enum numeric value on the wire for dRM.
             */
            @Override
            public int getDRMValue() {
                return instance.getDRMValue();
            }

            /**
             * the DRM type
             *
             * <code>.DRMType DRM = 20;</code>
             *
             * @param value The enum numeric value on the wire for dRM to set.
             * @return This builder for chaining.
             */
            public Builder setDRMValue(int value) {
                copyOnWrite();
                instance.setDRMValue(value);
                return this;
            }

            /**
             * the DRM type
             *
             * <code>.DRMType DRM = 20;</code>
             *
             * @return The dRM.
             */
            @Override
            public DRMType getDRM() {
                return instance.getDRM();
            }

            /**
             * the DRM type
             *
             * <code>.DRMType DRM = 20;</code>
             *
             * @param value The dRM to set.
             * @return This builder for chaining.
             */
            public Builder setDRM(DRMType value) {
                copyOnWrite();
                instance.setDRM(value);
                return this;
            }

            /**
             * the DRM type
             *
             * <code>.DRMType DRM = 20;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDRM() {
                copyOnWrite();
                instance.clearDRM();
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
                    return new VideoTrackInfo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "videoTrackIdx_",
                            "uRL_",
                            "codec_",
                            "width_",
                            "height_",
                            "framerateNum_",
                            "framerateDenom_",
                            "projectionType_",
                            "bitrateInKbps_",
                            "dRM_",
                    };
                    String info =
                            "\u0000\n\u0000\u0000\u0001\u0014\n\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\f\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\f\n\u0004\u0014\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<VideoTrackInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (VideoTrackInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<VideoTrackInfo>(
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


        private static final VideoTrackInfo DEFAULT_INSTANCE;

        static {
            VideoTrackInfo defaultInstance = new VideoTrackInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    VideoTrackInfo.class, defaultInstance);
        }

        public static VideoTrackInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<VideoTrackInfo> PARSER;

        public static com.google.protobuf.Parser<VideoTrackInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface VideoTrackInfoOrBuilder
            extends
            MessageLiteOrBuilder {

        /**
         * Actual index for this stream.
         *
         * <code>int32 videoTrackIdx = 1;</code>
         *
         * @return The videoTrackIdx.
         */
        int getVideoTrackIdx();

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @return The uRL.
         */
        String getURL();

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @return The bytes for uRL.
         */
        ByteString
        getURLBytes();

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @return The enum numeric value on the wire for codec.
         */
        int getCodecValue();

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @return The codec.
         */
        VideoCodecType getCodec();

        /**
         * Video width.
         *
         * <code>int32 width = 5;</code>
         *
         * @return The width.
         */
        int getWidth();

        /**
         * Video height.
         *
         * <code>int32 height = 6;</code>
         *
         * @return The height.
         */
        int getHeight();

        /**
         * Framerate numerator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateNum = 7;</code>
         *
         * @return The framerateNum.
         */
        int getFramerateNum();

        /**
         * Framerate denominator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateDenom = 8;</code>
         *
         * @return The framerateDenom.
         */
        int getFramerateDenom();

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @return The enum numeric value on the wire for projectionType.
         */
        int getProjectionTypeValue();

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @return The projectionType.
         */
        ProjectionType getProjectionType();

        /**
         * average bitrate in kbps
         *
         * <code>int32 bitrateInKbps = 10;</code>
         *
         * @return The bitrateInKbps.
         */
        int getBitrateInKbps();

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @return The enum numeric value on the wire for dRM.
         */
        int getDRMValue();

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @return The dRM.
         */
        DRMType getDRM();
    }

  public interface CMSCredentialsOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string username = 1;</code>
     * @return The username.
     */
    String getUsername();
    /**
     * <code>string username = 1;</code>
     * @return The bytes for username.
     */
    ByteString
        getUsernameBytes();

    /**
     * <code>string password = 2;</code>
     * @return The password.
     */
    String getPassword();
    /**
     * <code>string password = 2;</code>
     * @return The bytes for password.
     */
    ByteString
        getPasswordBytes();
  }

  public  static final class CMSCredentials extends
      GeneratedMessageLite<
          CMSCredentials, CMSCredentials.Builder> implements
      CMSCredentialsOrBuilder {
    private CMSCredentials() {
      username_ = "";
      password_ = "";
    }
    public static final int USERNAME_FIELD_NUMBER = 1;
    private String username_;
    /**
     * <code>string username = 1;</code>
     * @return The username.
     */
    @Override
    public String getUsername() {
      return username_;
    }
    /**
     * <code>string username = 1;</code>
     * @return The bytes for username.
     */
    @Override
    public ByteString
        getUsernameBytes() {
      return ByteString.copyFromUtf8(username_);
    }
    /**
     * <code>string username = 1;</code>
     * @param value The username to set.
     */
    private void setUsername(
        String value) {
      value.getClass();
  
      username_ = value;
    }
    /**
     * <code>string username = 1;</code>
     */
    private void clearUsername() {
  
      username_ = getDefaultInstance().getUsername();
    }
    /**
     * <code>string username = 1;</code>
     * @param value The bytes for username to set.
     */
    private void setUsernameBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      username_ = value.toStringUtf8();
      
    }
  
    public static final int PASSWORD_FIELD_NUMBER = 2;
    private String password_;
    /**
     * <code>string password = 2;</code>
     * @return The password.
     */
    @Override
    public String getPassword() {
      return password_;
    }
    /**
     * <code>string password = 2;</code>
     * @return The bytes for password.
     */
    @Override
    public ByteString
        getPasswordBytes() {
      return ByteString.copyFromUtf8(password_);
    }
    /**
     * <code>string password = 2;</code>
     * @param value The password to set.
     */
    private void setPassword(
        String value) {
      value.getClass();
  
      password_ = value;
    }
    /**
     * <code>string password = 2;</code>
     */
    private void clearPassword() {
  
      password_ = getDefaultInstance().getPassword();
    }
    /**
     * <code>string password = 2;</code>
     * @param value The bytes for password to set.
     */
    private void setPasswordBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      password_ = value.toStringUtf8();
      
    }
  
    public static CMSCredentials parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CMSCredentials parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CMSCredentials parseFrom(
            InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input);
    }
  
    public static CMSCredentials parseDelimitedFrom(
            InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
  
    public static CMSCredentials parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Parser<CMSCredentials> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  
  
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            CMSCredentials, Builder> implements
        CMSCredentialsOrBuilder {
      // Construct using CMSCredentials.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>string username = 1;</code>
       * @return The username.
       */
      @Override
      public String getUsername() {
        return instance.getUsername();
      }
      /**
       * <code>string username = 1;</code>
       * @return The bytes for username.
       */
      @Override
      public ByteString
          getUsernameBytes() {
        return instance.getUsernameBytes();
      }
      /**
       * <code>string username = 1;</code>
       * @param value The username to set.
       * @return This builder for chaining.
       */
      public Builder setUsername(
          String value) {
        copyOnWrite();
        instance.setUsername(value);
        return this;
      }
      /**
       * <code>string username = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUsername() {
        copyOnWrite();
        instance.clearUsername();
        return this;
      }
      /**
       * <code>string username = 1;</code>
       * @param value The bytes for username to set.
       * @return This builder for chaining.
       */
      public Builder setUsernameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUsernameBytes(value);
        return this;
      }
  
      /**
       * <code>string password = 2;</code>
       * @return The password.
       */
      @Override
      public String getPassword() {
        return instance.getPassword();
      }
      /**
       * <code>string password = 2;</code>
       * @return The bytes for password.
       */
      @Override
      public ByteString
          getPasswordBytes() {
        return instance.getPasswordBytes();
      }
      /**
       * <code>string password = 2;</code>
       * @param value The password to set.
       * @return This builder for chaining.
       */
      public Builder setPassword(
          String value) {
        copyOnWrite();
        instance.setPassword(value);
        return this;
      }
      /**
       * <code>string password = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPassword() {
        copyOnWrite();
        instance.clearPassword();
        return this;
      }
      /**
       * <code>string password = 2;</code>
       * @param value The bytes for password to set.
       * @return This builder for chaining.
       */
      public Builder setPasswordBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPasswordBytes(value);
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
          return new CMSCredentials();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "username_",
              "password_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<CMSCredentials> parser = PARSER;
          if (parser == null) {
            synchronized (CMSCredentials.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CMSCredentials>(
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
  
    
    public static CMSCredentials parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CMSCredentials parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CMSCredentials parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CMSCredentials parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CMSCredentials parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
  
    public static CMSCredentials parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input);
    }
    public static CMSCredentials parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CMSCredentials prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
  

    private static final CMSCredentials DEFAULT_INSTANCE;
    static {
      CMSCredentials defaultInstance = new CMSCredentials();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        CMSCredentials.class, defaultInstance);
    }
  
    public static CMSCredentials getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile Parser<CMSCredentials> PARSER;
  }

  public interface ContentListMessageOrBuilder extends MessageLiteOrBuilder {

    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    List<AppContentItem> 
        getAppContentItemsList();
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    AppContentItem getAppContentItems(int index);
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    int getAppContentItemsCount();
  }

  public  static final class ContentListMessage extends
      GeneratedMessageLite<
          ContentListMessage, ContentListMessage.Builder> implements
      ContentListMessageOrBuilder {
    private ContentListMessage() {
      appContentItems_ = emptyProtobufList();
    }
    public static final int APPCONTENTITEMS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<AppContentItem> appContentItems_;
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    @Override
    public List<AppContentItem> getAppContentItemsList() {
      return appContentItems_;
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    public List<? extends AppContentItemOrBuilder>
        getAppContentItemsOrBuilderList() {
      return appContentItems_;
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    public AppContentItemOrBuilder getAppContentItemsOrBuilder(
        int index) {
      return appContentItems_.get(index);
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    @Override
    public int getAppContentItemsCount() {
      return appContentItems_.size();
    }/**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    @Override
    public AppContentItem getAppContentItems(int index) {
      return appContentItems_.get(index);
    }
    private void ensureAppContentItemsIsMutable() {
      Internal.ProtobufList<AppContentItem> tmp = appContentItems_;
      if (!tmp.isModifiable()) {
        appContentItems_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
  
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void setAppContentItems(
        int index, AppContentItem value) {
      value.getClass();
  ensureAppContentItemsIsMutable();
      appContentItems_.set(index, value);
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void addAppContentItems(AppContentItem value) {
      value.getClass();
  ensureAppContentItemsIsMutable();
      appContentItems_.add(value);
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void addAppContentItems(
        int index, AppContentItem value) {
      value.getClass();
  ensureAppContentItemsIsMutable();
      appContentItems_.add(index, value);
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void addAllAppContentItems(
        Iterable<? extends AppContentItem> values) {
      ensureAppContentItemsIsMutable();
      AbstractMessageLite.addAll(
          values, appContentItems_);
    }/**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void clearAppContentItems() {
      appContentItems_ = emptyProtobufList();
    }/**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void removeAppContentItems(int index) {
      ensureAppContentItemsIsMutable();
      appContentItems_.remove(index);
    }
  
    public static ContentListMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContentListMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContentListMessage parseFrom(
            InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input);
    }
  
    public static ContentListMessage parseDelimitedFrom(
            InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
  
    public static Parser<ContentListMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  
  
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ContentListMessage, Builder> implements
        ContentListMessageOrBuilder {
      // Construct using ContentListMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      @Override
      public List<AppContentItem> getAppContentItemsList() {
        return Collections.unmodifiableList(
            instance.getAppContentItemsList());
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      @Override
      public int getAppContentItemsCount() {
        return instance.getAppContentItemsCount();
      }/**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      @Override
      public AppContentItem getAppContentItems(int index) {
        return instance.getAppContentItems(index);
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder setAppContentItems(
          int index, AppContentItem value) {
        copyOnWrite();
        instance.setAppContentItems(index, value);
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder setAppContentItems(
          int index, AppContentItem.Builder builderForValue) {
        copyOnWrite();
        instance.setAppContentItems(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder addAppContentItems(AppContentItem value) {
        copyOnWrite();
        instance.addAppContentItems(value);
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder addAppContentItems(
          int index, AppContentItem value) {
        copyOnWrite();
        instance.addAppContentItems(index, value);
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder addAppContentItems(
          AppContentItem.Builder builderForValue) {
        copyOnWrite();
        instance.addAppContentItems(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder addAppContentItems(
          int index, AppContentItem.Builder builderForValue) {
        copyOnWrite();
        instance.addAppContentItems(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder addAllAppContentItems(
          Iterable<? extends AppContentItem> values) {
        copyOnWrite();
        instance.addAllAppContentItems(values);
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder clearAppContentItems() {
        copyOnWrite();
        instance.clearAppContentItems();
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder removeAppContentItems(int index) {
        copyOnWrite();
        instance.removeAppContentItems(index);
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
          return new ContentListMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "appContentItems_",
              AppContentItem.class,
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ContentListMessage> parser = PARSER;
          if (parser == null) {
            synchronized (ContentListMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ContentListMessage>(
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
  
    
    public static ContentListMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContentListMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContentListMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContentListMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContentListMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
  
    public static ContentListMessage parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input);
    }
    public static ContentListMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ContentListMessage prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ContentListMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private static final ContentListMessage DEFAULT_INSTANCE;
    static {
      ContentListMessage defaultInstance = new ContentListMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ContentListMessage.class, defaultInstance);
    }
  
    public static ContentListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile Parser<ContentListMessage> PARSER;
  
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
            return DEFAULT_INSTANCE.createBuilder(prototype);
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

  public interface LoadStateRequestOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The persistenceFolderPath.
     */
    String getPersistenceFolderPath();
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The bytes for persistenceFolderPath.
     */
    com.google.protobuf.ByteString
        getPersistenceFolderPathBytes();
  }

  public  static final class LoadStateRequest extends
      com.google.protobuf.GeneratedMessageLite<
          LoadStateRequest, LoadStateRequest.Builder> implements
      LoadStateRequestOrBuilder {
    private LoadStateRequest() {
      persistenceFolderPath_ = "";
    }
    public static final int PERSISTENCEFOLDERPATH_FIELD_NUMBER = 1;
    private String persistenceFolderPath_;
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The persistenceFolderPath.
     */
    @Override
    public String getPersistenceFolderPath() {
      return persistenceFolderPath_;
    }
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The bytes for persistenceFolderPath.
     */
    @Override
    public com.google.protobuf.ByteString
        getPersistenceFolderPathBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(persistenceFolderPath_);
    }
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @param value The persistenceFolderPath to set.
     */
    private void setPersistenceFolderPath(
        String value) {
      value.getClass();
  
      persistenceFolderPath_ = value;
    }
    /**
     * <code>string persistenceFolderPath = 1;</code>
     */
    private void clearPersistenceFolderPath() {

      persistenceFolderPath_ = getDefaultInstance().getPersistenceFolderPath();
    }
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @param value The bytes for persistenceFolderPath to set.
     */
    private void setPersistenceFolderPathBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      persistenceFolderPath_ = value.toStringUtf8();

    }

    public static LoadStateRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LoadStateRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LoadStateRequest parseDelimitedFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoadStateRequest parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateRequest parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoadStateRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LoadStateRequest, Builder> implements
        LoadStateRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getPersistenceFolderPath() {
        return instance.getPersistenceFolderPath();
      }

      @Override
      public com.google.protobuf.ByteString
          getPersistenceFolderPathBytes() {
        return instance.getPersistenceFolderPathBytes();
      }

      public Builder setPersistenceFolderPath(
          String value) {
        copyOnWrite();
        instance.setPersistenceFolderPath(value);
        return this;
      }

      public Builder clearPersistenceFolderPath() {
        copyOnWrite();
        instance.clearPersistenceFolderPath();
        return this;
      }

      public Builder setPersistenceFolderPathBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPersistenceFolderPathBytes(value);
        return this;
      }
    }

    public static final com.google.protobuf.Parser<LoadStateRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LoadStateRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "persistenceFolderPath_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LoadStateRequest> parser = PARSER;
          if (parser == null) {
            synchronized (LoadStateRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LoadStateRequest>(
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


    private static final LoadStateRequest DEFAULT_INSTANCE;
    static {
      LoadStateRequest defaultInstance = new LoadStateRequest();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LoadStateRequest.class, defaultInstance);
    }

    private static volatile com.google.protobuf.Parser<LoadStateRequest> PARSER;

  }

  public interface LoadStateResponseOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>InitializeParams initializeParams = 1;</code>
     * @return Whether the initializeParams field is set.
     */
    boolean hasInitializeParams();
    /**
     * <code>InitializeParams initializeParams = 1;</code>
     * @return The initializeParams.
     */
    com.evnono.clearvrcorewrapper.Core.InitializeParams getInitializeParams();
  }

  public  static final class LoadStateResponse extends
      com.google.protobuf.GeneratedMessageLite<
          LoadStateResponse, LoadStateResponse.Builder> implements
      LoadStateResponseOrBuilder {
    private LoadStateResponse() {
    }
    public static final int INITIALIZEPARAMS_FIELD_NUMBER = 1;
    private InitializeParams initializeParams_;
    /**
     * <code>InitializeParams initializeParams = 1;</code>
     */
    @Override
    public boolean hasInitializeParams() {
      return initializeParams_ != null;
    }
    /**
     * <code>InitializeParams initializeParams = 1;</code>
     * @return The initializeParams.
     */
    @Override
    public com.evnono.clearvrcorewrapper.Core.InitializeParams getInitializeParams() {
      return initializeParams_ == null ? com.evnono.clearvrcorewrapper.Core.InitializeParams.getDefaultInstance() : initializeParams_;
    }
    /**
     * <code>InitializeParams initializeParams = 1;</code>
     */
    private void setInitializeParams(InitializeParams value) {
      value.getClass();
  initializeParams_ = value;
      
      }
    /**
     * <code>InitializeParams initializeParams = 1;</code>
     */
    private void mergeInitializeParams(InitializeParams value) {
      value.getClass();
  if (initializeParams_ != null &&
          initializeParams_ != com.evnono.clearvrcorewrapper.Core.InitializeParams.getDefaultInstance()) {
        initializeParams_ =
          com.evnono.clearvrcorewrapper.Core.InitializeParams.newBuilder(initializeParams_).mergeFrom(value).buildPartial();
      } else {
        initializeParams_ = value;
      }
      
    }
    /**
     * <code>InitializeParams initializeParams = 1;</code>
     */
    private void clearInitializeParams() {  initializeParams_ = null;
      
    }

    public static LoadStateResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LoadStateResponse prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LoadStateResponse parseDelimitedFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoadStateResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateResponse parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoadStateResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LoadStateResponse, Builder> implements
        LoadStateResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public boolean hasInitializeParams() {
        return instance.hasInitializeParams();
      }

      @Override
      public com.evnono.clearvrcorewrapper.Core.InitializeParams getInitializeParams() {
        return instance.getInitializeParams();
      }

      public Builder setInitializeParams(InitializeParams value) {
        copyOnWrite();
        instance.setInitializeParams(value);
        return this;
      }

      public Builder setInitializeParams(
          InitializeParams.Builder builderForValue) {
        copyOnWrite();
        instance.setInitializeParams(builderForValue.build());
        return this;
      }

      public Builder mergeInitializeParams(InitializeParams value) {
        copyOnWrite();
        instance.mergeInitializeParams(value);
        return this;
      }

      public Builder clearInitializeParams() {
        copyOnWrite();
        instance.clearInitializeParams();
        return this;
      }
    }

    public static final com.google.protobuf.Parser<LoadStateResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LoadStateResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "initializeParams_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LoadStateResponse> parser = PARSER;
          if (parser == null) {
            synchronized (LoadStateResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LoadStateResponse>(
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


    private static final LoadStateResponse DEFAULT_INSTANCE;
    static {
      LoadStateResponse defaultInstance = new LoadStateResponse();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LoadStateResponse.class, defaultInstance);
    }

    private static volatile com.google.protobuf.Parser<LoadStateResponse> PARSER;

  }

  public interface SaveStateRequestOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The persistenceFolderPath.
     */
    String getPersistenceFolderPath();
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The bytes for persistenceFolderPath.
     */
    com.google.protobuf.ByteString
        getPersistenceFolderPathBytes();
  }

  public  static final class SaveStateRequest extends
      com.google.protobuf.GeneratedMessageLite<
          SaveStateRequest, SaveStateRequest.Builder> implements
      SaveStateRequestOrBuilder {
    private SaveStateRequest() {
      persistenceFolderPath_ = "";
    }
    public static final int PERSISTENCEFOLDERPATH_FIELD_NUMBER = 1;
    private String persistenceFolderPath_;
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The persistenceFolderPath.
     */
    @Override
    public String getPersistenceFolderPath() {
      return persistenceFolderPath_;
    }
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The bytes for persistenceFolderPath.
     */
    @Override
    public com.google.protobuf.ByteString
        getPersistenceFolderPathBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(persistenceFolderPath_);
    }
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @param value The persistenceFolderPath to set.
     */
    private void setPersistenceFolderPath(
        String value) {
      value.getClass();
  
      persistenceFolderPath_ = value;
    }
    /**
     * <code>string persistenceFolderPath = 1;</code>
     */
    private void clearPersistenceFolderPath() {

      persistenceFolderPath_ = getDefaultInstance().getPersistenceFolderPath();
    }
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @param value The bytes for persistenceFolderPath to set.
     */
    private void setPersistenceFolderPathBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      persistenceFolderPath_ = value.toStringUtf8();

    }

    public static SaveStateRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SaveStateRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SaveStateRequest parseDelimitedFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SaveStateRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SaveStateRequest parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SaveStateRequest parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SaveStateRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SaveStateRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SaveStateRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SaveStateRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SaveStateRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SaveStateRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SaveStateRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SaveStateRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SaveStateRequest, Builder> implements
        SaveStateRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getPersistenceFolderPath() {
        return instance.getPersistenceFolderPath();
      }

      @Override
      public com.google.protobuf.ByteString
          getPersistenceFolderPathBytes() {
        return instance.getPersistenceFolderPathBytes();
      }

      public Builder setPersistenceFolderPath(
          String value) {
        copyOnWrite();
        instance.setPersistenceFolderPath(value);
        return this;
      }

      public Builder clearPersistenceFolderPath() {
        copyOnWrite();
        instance.clearPersistenceFolderPath();
        return this;
      }

      public Builder setPersistenceFolderPathBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPersistenceFolderPathBytes(value);
        return this;
      }
    }

    public static final com.google.protobuf.Parser<SaveStateRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SaveStateRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "persistenceFolderPath_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SaveStateRequest> parser = PARSER;
          if (parser == null) {
            synchronized (SaveStateRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SaveStateRequest>(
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


    private static final SaveStateRequest DEFAULT_INSTANCE;
    static {
      SaveStateRequest defaultInstance = new SaveStateRequest();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SaveStateRequest.class, defaultInstance);
    }

    private static volatile com.google.protobuf.Parser<SaveStateRequest> PARSER;

  }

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

    public static final class FeedInfo extends
            GeneratedMessageLite<
                    FeedInfo, FeedInfo.Builder> implements
            FeedInfoOrBuilder {
        private FeedInfo() {
            uRL_ = "";
            videoTracks_ = emptyProtobufList();
            audioTracks_ = emptyProtobufList();
            subtitleTracks_ = emptyProtobufList();
        }
        public static final int URL_FIELD_NUMBER = 1;
        private String uRL_;
        @java.lang.Override
        public String getURL() {
            return uRL_;
        }
        @java.lang.Override
        public ByteString
        getURLBytes() {
            return ByteString.copyFromUtf8(uRL_);
        }
        private void setURL(
                String value) {
            value.getClass();
            uRL_ = value;
        }
        private void clearURL() {
            uRL_ = getDefaultInstance().getURL();
        }
        private void setURLBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            uRL_ = value.toStringUtf8();
        }

        public static final int VIDEOTRACKS_FIELD_NUMBER = 2;
        private Internal.ProtobufList<VideoTrackInfo> videoTracks_;
        @java.lang.Override
        public java.util.List<VideoTrackInfo> getVideoTracksList() {
            return videoTracks_;
        }
        @java.lang.Override
        public int getVideoTracksCount() {
            return videoTracks_.size();
        }
        @java.lang.Override
        public VideoTrackInfo getVideoTracks(int index) {
            return videoTracks_.get(index);
        }
        private void ensureVideoTracksIsMutable() {
            Internal.ProtobufList<VideoTrackInfo> tmp = videoTracks_;
            if (!tmp.isModifiable()) {
                videoTracks_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        private void addVideoTracks(VideoTrackInfo value) {
            value.getClass();
            ensureVideoTracksIsMutable();
            videoTracks_.add(value);
        }
        private void clearVideoTracks() {
            videoTracks_ = emptyProtobufList();
        }

        public static final int AUDIOTRACKS_FIELD_NUMBER = 3;
        private Internal.ProtobufList<AudioTrackInfo> audioTracks_;
        @java.lang.Override
        public java.util.List<AudioTrackInfo> getAudioTracksList() {
            return audioTracks_;
        }
        @java.lang.Override
        public int getAudioTracksCount() {
            return audioTracks_.size();
        }
        @java.lang.Override
        public AudioTrackInfo getAudioTracks(int index) {
            return audioTracks_.get(index);
        }
        private void ensureAudioTracksIsMutable() {
            Internal.ProtobufList<AudioTrackInfo> tmp = audioTracks_;
            if (!tmp.isModifiable()) {
                audioTracks_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        private void addAudioTracks(AudioTrackInfo value) {
            value.getClass();
            ensureAudioTracksIsMutable();
            audioTracks_.add(value);
        }
        private void clearAudioTracks() {
            audioTracks_ = emptyProtobufList();
        }

        public static final int SUBTITLETRACKS_FIELD_NUMBER = 4;
        private Internal.ProtobufList<SubtitleTrackInfo> subtitleTracks_;
        @java.lang.Override
        public java.util.List<SubtitleTrackInfo> getSubtitleTracksList() {
            return subtitleTracks_;
        }
        @java.lang.Override
        public int getSubtitleTracksCount() {
            return subtitleTracks_.size();
        }
        @java.lang.Override
        public SubtitleTrackInfo getSubtitleTracks(int index) {
            return subtitleTracks_.get(index);
        }
        private void ensureSubtitleTracksIsMutable() {
            Internal.ProtobufList<SubtitleTrackInfo> tmp = subtitleTracks_;
            if (!tmp.isModifiable()) {
                subtitleTracks_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        private void addSubtitleTracks(SubtitleTrackInfo value) {
            value.getClass();
            ensureSubtitleTracksIsMutable();
            subtitleTracks_.add(value);
        }
        private void clearSubtitleTracks() {
            subtitleTracks_ = emptyProtobufList();
        }

        public static FeedInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static FeedInfo parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(FeedInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FeedInfo, Builder> implements
                FeedInfoOrBuilder {
            // Construct using Core.FeedInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @java.lang.Override
            public String getURL() {
                return instance.getURL();
            }
            @java.lang.Override
            public ByteString
            getURLBytes() {
                return instance.getURLBytes();
            }
            public Builder setURL(
                    String value) {
                copyOnWrite();
                instance.setURL(value);
                return this;
            }
            public Builder clearURL() {
                copyOnWrite();
                instance.clearURL();
                return this;
            }
            public Builder setURLBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setURLBytes(value);
                return this;
            }

            @java.lang.Override
            public java.util.List<VideoTrackInfo> getVideoTracksList() {
                return java.util.Collections.unmodifiableList(
                        instance.getVideoTracksList());
            }
            @java.lang.Override
            public int getVideoTracksCount() {
                return instance.getVideoTracksCount();
            }
            @java.lang.Override
            public VideoTrackInfo getVideoTracks(int index) {
                return instance.getVideoTracks(index);
            }
            public Builder addVideoTracks(VideoTrackInfo value) {
                copyOnWrite();
                instance.addVideoTracks(value);
                return this;
            }
            public Builder clearVideoTracks() {
                copyOnWrite();
                instance.clearVideoTracks();
                return this;
            }

            @java.lang.Override
            public java.util.List<AudioTrackInfo> getAudioTracksList() {
                return java.util.Collections.unmodifiableList(
                        instance.getAudioTracksList());
            }
            @java.lang.Override
            public int getAudioTracksCount() {
                return instance.getAudioTracksCount();
            }
            @java.lang.Override
            public AudioTrackInfo getAudioTracks(int index) {
                return instance.getAudioTracks(index);
            }
            public Builder addAudioTracks(AudioTrackInfo value) {
                copyOnWrite();
                instance.addAudioTracks(value);
                return this;
            }
            public Builder clearAudioTracks() {
                copyOnWrite();
                instance.clearAudioTracks();
                return this;
            }

            @java.lang.Override
            public java.util.List<SubtitleTrackInfo> getSubtitleTracksList() {
                return java.util.Collections.unmodifiableList(
                        instance.getSubtitleTracksList());
            }
            @java.lang.Override
            public int getSubtitleTracksCount() {
                return instance.getSubtitleTracksCount();
            }
            @java.lang.Override
            public SubtitleTrackInfo getSubtitleTracks(int index) {
                return instance.getSubtitleTracks(index);
            }
            public Builder addSubtitleTracks(SubtitleTrackInfo value) {
                copyOnWrite();
                instance.addSubtitleTracks(value);
                return this;
            }
            public Builder clearSubtitleTracks() {
                copyOnWrite();
                instance.clearSubtitleTracks();
                return this;
            }
        }

        @java.lang.Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FeedInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = {"uRL_", "videoTracks_", VideoTrackInfo.class,
                            "audioTracks_", AudioTrackInfo.class,
                            "subtitleTracks_", SubtitleTrackInfo.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0004\0\0\u0001\u0004\u0004\0\u0003\0\u0001\u0208\u0002\u001b\u0003\u001b\u0004\u001b",
                            objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<FeedInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (FeedInfo.class) {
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

        private static final FeedInfo DEFAULT_INSTANCE;
        static {
            FeedInfo defaultInstance = new FeedInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    FeedInfo.class, defaultInstance);
        }

        public static FeedInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<FeedInfo> PARSER;

        public static Parser<FeedInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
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

	public static final class ContentInfoRequest extends
			GeneratedMessageLite<ContentInfoRequest, ContentInfoRequest.Builder> implements
			ContentInfoRequestOrBuilder {
		private ContentInfoRequest() {
		}

		public static final int CONTENTUUID_FIELD_NUMBER = 1;
		private int contentUUID_;
		/**
		 * @return The contentUUID.
		 */
		@Override
		public int getContentUUID() {
			return contentUUID_;
		}
		/**
		 * @param value The contentUUID to set.
		 */
		private void setContentUUID(int value) {
			contentUUID_ = value;
		}
		private void clearContentUUID() {
			contentUUID_ = 0;
		}

		public static final int CONTENTITEM_FIELD_NUMBER = 2;
		private ContentItem contentItem_;
		@Override
		public boolean hasContentItem() {
			return contentItem_ != null;
		}
		/**
		 * @return The contentItem.
		 */
		@Override
		public com.evnono.clearvrcorewrapper.Core.ContentItem getContentItem() {
			return contentItem_ == null ? com.evnono.clearvrcorewrapper.Core.ContentItem.getDefaultInstance() : contentItem_;
		}
		private void setContentItem(com.evnono.clearvrcorewrapper.Core.ContentItem value) {
			value.getClass();
			contentItem_ = value;
		}
		@SuppressWarnings("unused")
		private void mergeContentItem(com.evnono.clearvrcorewrapper.Core.ContentItem value) {
			value.getClass();
			if (contentItem_ != null &&
				contentItem_ != com.evnono.clearvrcorewrapper.Core.ContentItem.getDefaultInstance()) {
				contentItem_ =
					com.evnono.clearvrcorewrapper.Core.ContentItem.newBuilder(contentItem_).mergeFrom(value).buildPartial();
			} else {
				contentItem_ = value;
			}
		}
		@SuppressWarnings("unused")
		private void clearContentItem() {  contentItem_ = null;
		}

		public static ContentInfoRequest parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static ContentInfoRequest parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static ContentInfoRequest parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static ContentInfoRequest parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static ContentInfoRequest parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static ContentInfoRequest parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static ContentInfoRequest parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static ContentInfoRequest parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static ContentInfoRequest parseFrom(
				byte[] input)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static ContentInfoRequest parseFrom(
				byte[] input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static ContentInfoRequest parseFrom(
				InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static ContentInfoRequest parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.createBuilder();
		}
		public static Builder newBuilder(ContentInfoRequest prototype) {
			return DEFAULT_INSTANCE.createBuilder(prototype);
		}

		public static final class Builder extends
				GeneratedMessageLite.Builder<
						ContentInfoRequest, Builder> implements
				ContentInfoRequestOrBuilder {
			// Construct using com.evnono.clearvrcorewrapper.Core.ContentInfoRequest.newBuilder()
			private Builder() {
				super(DEFAULT_INSTANCE);
			}


			/**
			 * @return The contentUUID.
			 */
			@Override
			public int getContentUUID() {
				return instance.getContentUUID();
			}
			/**
			 * @param value The contentUUID to set.
			 * @return This builder for chaining.
			 */
			public Builder setContentUUID(int value) {
				copyOnWrite();
				instance.setContentUUID(value);
				return this;
			}
			/**
			 * @return This builder for chaining.
			 */
			public Builder clearContentUUID() {
				copyOnWrite();
				instance.clearContentUUID();
				return this;
			}

			@Override
			public boolean hasContentItem() {
				return instance.hasContentItem();
			}
			/**
			 * @return The contentItem.
			 */
			@Override
			public com.evnono.clearvrcorewrapper.Core.ContentItem getContentItem() {
				return instance.getContentItem();
			}
			public Builder setContentItem(com.evnono.clearvrcorewrapper.Core.ContentItem value) {
				copyOnWrite();
				instance.setContentItem(value);
				return this;
				}
			public Builder setContentItem(
					com.evnono.clearvrcorewrapper.Core.ContentItem.Builder builderForValue) {
				copyOnWrite();
				instance.setContentItem(builderForValue.build());
				return this;
			}
			public Builder mergeContentItem(com.evnono.clearvrcorewrapper.Core.ContentItem value) {
				copyOnWrite();
				instance.mergeContentItem(value);
				return this;
			}
			public Builder clearContentItem() {  copyOnWrite();
				instance.clearContentItem();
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
					return new com.evnono.clearvrcorewrapper.Core.ContentInfoRequest();
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case BUILD_MESSAGE_INFO: {
					Object[] objects = new Object[] {
						"contentUUID_",
						"contentItem_",
					};
					String info =
							"\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004" +
									"\u0002\t";
					return newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					Parser<ContentInfoRequest> parser = PARSER;
					if (parser == null) {
						synchronized (ContentInfoRequest.class) {
							parser = PARSER;
							if (parser == null) {
								parser =
										new DefaultInstanceBasedParser<ContentInfoRequest>(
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


		private static final com.evnono.clearvrcorewrapper.Core.ContentInfoRequest DEFAULT_INSTANCE;

		static {
			ContentInfoRequest defaultInstance = new ContentInfoRequest();
			DEFAULT_INSTANCE = defaultInstance;
			GeneratedMessageLite.registerDefaultInstance(
					ContentInfoRequest.class, defaultInstance);
		}

		public static com.evnono.clearvrcorewrapper.Core.ContentInfoRequest getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<ContentInfoRequest> PARSER;

		public static Parser<ContentInfoRequest> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

	public interface ContentInfoRequestOrBuilder extends
			MessageLiteOrBuilder {

		/**
		 * @return The contentUUID.
		 */
		int getContentUUID();

		boolean hasContentItem();
		/**
		 * @return The contentItem.
		 */
		ContentItem getContentItem();
	}

	public static final class CallAppMessage extends
			GeneratedMessageLite<CallAppMessage, CallAppMessage.Builder> implements
			CallAppMessageOrBuilder {
		private CallAppMessage() {
		}
		public static final int CALLAPPMESSAGETYPE_FIELD_NUMBER = 1;
		private int callAppMessageType_;
		/**
		 * @return The enum numeric value on the wire for callAppMessageType.
		 */
		@Override
		public int getCallAppMessageTypeValue() {
			return callAppMessageType_;
		}
		/**
		 * @return The callAppMessageType.
		 */
		@Override
		public com.evnono.clearvrcorewrapper.Core.CallAppMessageType getCallAppMessageType() {
			com.evnono.clearvrcorewrapper.Core.CallAppMessageType result = com.evnono.clearvrcorewrapper.Core.CallAppMessageType.forNumber(callAppMessageType_);
			return result == null ? com.evnono.clearvrcorewrapper.Core.CallAppMessageType.UNRECOGNIZED : result;
		}
		/**
		 * @param value The enum numeric value on the wire for callAppMessageType to set.
		 */
		private void setCallAppMessageTypeValue(int value) {
			callAppMessageType_ = value;
		}
		/**
		 * @param value The callAppMessageType to set.
		 */
		private void setCallAppMessageType(com.evnono.clearvrcorewrapper.Core.CallAppMessageType value) {
			callAppMessageType_ = value.getNumber();
		}
		private void clearCallAppMessageType() {
			callAppMessageType_ = 0;
		}

		public static final int SYNCSTATUSMESSAGE_FIELD_NUMBER = 2;
		private SyncStatusMessage syncStatusMessage_;
		@Override
		public boolean hasSyncStatusMessage() {
			return syncStatusMessage_ != null;
		}
		/**
		 * @return The syncStatusMessage.
		 */
		@Override
		public SyncStatusMessage getSyncStatusMessage() {
			return syncStatusMessage_ == null ? SyncStatusMessage.getDefaultInstance() : syncStatusMessage_;
		}
		private void setSyncStatusMessage(SyncStatusMessage value) {
			value.getClass();
			syncStatusMessage_ = value;
		}
		@SuppressWarnings("unused")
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
		@SuppressWarnings("unused")
		private void clearSyncStatusMessage() {  syncStatusMessage_ = null;
		}

		public static CallAppMessage parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static CallAppMessage parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static CallAppMessage parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static CallAppMessage parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static CallAppMessage parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static CallAppMessage parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static CallAppMessage parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static CallAppMessage parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static CallAppMessage parseFrom(
				byte[] input)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static CallAppMessage parseFrom(
				byte[] input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static CallAppMessage parseFrom(
				InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static CallAppMessage parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.createBuilder();
		}
		public static Builder newBuilder(CallAppMessage prototype) {
			return DEFAULT_INSTANCE.createBuilder(prototype);
		}

		public static final class Builder extends
				GeneratedMessageLite.Builder<
						CallAppMessage, Builder> implements
				CallAppMessageOrBuilder {
			// Construct using com.evnono.clearvrcorewrapper.Core.CallAppMessage.newBuilder()
			private Builder() {
				super(DEFAULT_INSTANCE);
			}


			/**
			 * @return The enum numeric value on the wire for callAppMessageType.
			 */
			@Override
			public int getCallAppMessageTypeValue() {
				return instance.getCallAppMessageTypeValue();
			}
			/**
			 * @param value The enum numeric value on the wire for callAppMessageType to set.
			 * @return This builder for chaining.
			 */
			public Builder setCallAppMessageTypeValue(int value) {
				copyOnWrite();
				instance.setCallAppMessageTypeValue(value);
				return this;
			}
			/**
			 * @return The callAppMessageType.
			 */
			@Override
			public com.evnono.clearvrcorewrapper.Core.CallAppMessageType getCallAppMessageType() {
				return instance.getCallAppMessageType();
			}
			/**
			 * @param value The callAppMessageType to set.
			 * @return This builder for chaining.
			 */
			public Builder setCallAppMessageType(com.evnono.clearvrcorewrapper.Core.CallAppMessageType value) {
				copyOnWrite();
				instance.setCallAppMessageType(value);
				return this;
				}
			/**
			 * @return This builder for chaining.
			 */
			public Builder clearCallAppMessageType() {
				copyOnWrite();
				instance.clearCallAppMessageType();
				return this;
			}

			@Override
			public boolean hasSyncStatusMessage() {
				return instance.hasSyncStatusMessage();
			}
			/**
			 * @return The syncStatusMessage.
			 */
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
		}

		@Override
		@SuppressWarnings({"unchecked", "fallthrough"})
		public final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new CallAppMessage();
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case BUILD_MESSAGE_INFO: {
					Object[] objects = new Object[] {
						"callAppMessageType_",
						"syncStatusMessage_",
					};
					String info =
							"\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f" +
									"\u0002\t";
					return newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					Parser<CallAppMessage> parser = PARSER;
					if (parser == null) {
						synchronized (CallAppMessage.class) {
							parser = PARSER;
							if (parser == null) {
								parser =
										new DefaultInstanceBasedParser<CallAppMessage>(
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


		private static final CallAppMessage DEFAULT_INSTANCE;

		static {
			CallAppMessage defaultInstance = new CallAppMessage();
			DEFAULT_INSTANCE = defaultInstance;
			GeneratedMessageLite.registerDefaultInstance(
					CallAppMessage.class, defaultInstance);
		}

		public static CallAppMessage getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<CallAppMessage> PARSER;

		public static Parser<CallAppMessage> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

	public interface CallAppMessageOrBuilder extends
			MessageLiteOrBuilder {

		/**
		 * @return The enum numeric value on the wire for callAppMessageType.
		 */
		int getCallAppMessageTypeValue();
		/**
		 * @return The callAppMessageType.
		 */
		com.evnono.clearvrcorewrapper.Core.CallAppMessageType getCallAppMessageType();

		boolean hasSyncStatusMessage();
		/**
		 * @return The syncStatusMessage.
		 */
		SyncStatusMessage getSyncStatusMessage();
	}

  public interface ChangePlaybackRateRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>double playbackRate = 1;</code>
     * @return The playbackRate.
     */
    double getPlaybackRate();
  }
  public static final class ChangePlaybackRateRequest extends
      GeneratedMessageLite<
          ChangePlaybackRateRequest, ChangePlaybackRateRequest.Builder> implements
      ChangePlaybackRateRequestOrBuilder {
    private ChangePlaybackRateRequest() {
    }
    public static final int PLAYBACKRATE_FIELD_NUMBER = 1;
    private double playbackRate_;
    /**
     * <code>double playbackRate = 1;</code>
     * @return The playbackRate.
     */
    @Override
    public double getPlaybackRate() {
      return playbackRate_;
    }
    /**
     * <code>double playbackRate = 1;</code>
     * @param value The playbackRate to set.
     */
    private void setPlaybackRate(double value) {

      playbackRate_ = value;
    }
    /**
     * <code>double playbackRate = 1;</code>
     */
    private void clearPlaybackRate() {

      playbackRate_ = 0D;
    }

    public static ChangePlaybackRateRequest parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChangePlaybackRateRequest parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChangePlaybackRateRequest parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChangePlaybackRateRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChangePlaybackRateRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChangePlaybackRateRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChangePlaybackRateRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ChangePlaybackRateRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChangePlaybackRateRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChangePlaybackRateRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChangePlaybackRateRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChangePlaybackRateRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ChangePlaybackRateRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ChangePlaybackRateRequest, Builder> implements
        ChangePlaybackRateRequestOrBuilder {
      // Construct using Core.ChangePlaybackRateRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>double playbackRate = 1;</code>
       * @return The playbackRate.
       */
      @Override
      public double getPlaybackRate() {
        return instance.getPlaybackRate();
      }
      /**
       * <code>double playbackRate = 1;</code>
       * @param value The playbackRate to set.
       * @return This builder for chaining.
       */
      public Builder setPlaybackRate(double value) {
        copyOnWrite();
        instance.setPlaybackRate(value);
        return this;
      }
      /**
       * <code>double playbackRate = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearPlaybackRate() {
        copyOnWrite();
        instance.clearPlaybackRate();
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
          return new ChangePlaybackRateRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "playbackRate_",
            };
            // Encoded field layout read by the protobuf runtime
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ChangePlaybackRateRequest> parser = PARSER;
          if (parser == null) {
            synchronized (ChangePlaybackRateRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ChangePlaybackRateRequest>(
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


    private static final ChangePlaybackRateRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ChangePlaybackRateRequest();
      GeneratedMessageLite.registerDefaultInstance(
        ChangePlaybackRateRequest.class, DEFAULT_INSTANCE);
    }

    public static ChangePlaybackRateRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ChangePlaybackRateRequest> PARSER;

    public static Parser<ChangePlaybackRateRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SwitchAbrLevelRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>bool up = 1;</code>
     * @return The up.
     */
    boolean getUp();
  }
  public static final class SwitchAbrLevelRequest extends
      GeneratedMessageLite<
          SwitchAbrLevelRequest, SwitchAbrLevelRequest.Builder> implements
      SwitchAbrLevelRequestOrBuilder {
    private SwitchAbrLevelRequest() {
    }
    public static final int UP_FIELD_NUMBER = 1;
    private boolean up_;
    /**
     * <code>bool up = 1;</code>
     * @return The up.
     */
    @Override
    public boolean getUp() {
      return up_;
    }
    /**
     * <code>bool up = 1;</code>
     * @param value The up to set.
     */
    private void setUp(boolean value) {

      up_ = value;
    }
    /**
     * <code>bool up = 1;</code>
     */
    private void clearUp() {

      up_ = false;
    }

    public static SwitchAbrLevelRequest parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SwitchAbrLevelRequest parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SwitchAbrLevelRequest parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SwitchAbrLevelRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SwitchAbrLevelRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SwitchAbrLevelRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SwitchAbrLevelRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SwitchAbrLevelRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SwitchAbrLevelRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SwitchAbrLevelRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SwitchAbrLevelRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SwitchAbrLevelRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SwitchAbrLevelRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SwitchAbrLevelRequest, Builder> implements
        SwitchAbrLevelRequestOrBuilder {
      // Construct using Core.SwitchAbrLevelRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>bool up = 1;</code>
       * @return The up.
       */
      @Override
      public boolean getUp() {
        return instance.getUp();
      }
      /**
       * <code>bool up = 1;</code>
       * @param value The up to set.
       * @return This builder for chaining.
       */
      public Builder setUp(boolean value) {
        copyOnWrite();
        instance.setUp(value);
        return this;
      }
      /**
       * <code>bool up = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUp() {
        copyOnWrite();
        instance.clearUp();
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
          return new SwitchAbrLevelRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "up_",
            };
            // Encoded field layout read by the protobuf runtime
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SwitchAbrLevelRequest> parser = PARSER;
          if (parser == null) {
            synchronized (SwitchAbrLevelRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SwitchAbrLevelRequest>(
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


    private static final SwitchAbrLevelRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SwitchAbrLevelRequest();
      GeneratedMessageLite.registerDefaultInstance(
        SwitchAbrLevelRequest.class, DEFAULT_INSTANCE);
    }

    public static SwitchAbrLevelRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SwitchAbrLevelRequest> PARSER;

    public static Parser<SwitchAbrLevelRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

    public static final class SyncSettings extends
            GeneratedMessageLite<SyncSettings, SyncSettings.Builder> implements SyncSettingsOrBuilder {
        private SyncSettings() {
        }

        public static final int CLIENTLATENCY_FIELD_NUMBER = 1;
        public static final int MAXTARGETLAG_FIELD_NUMBER = 2;
        public static final int MAXPLAYBACKRATE_FIELD_NUMBER = 3;
        public static final int MINPLAYBACKRATE_FIELD_NUMBER = 4;
        public static final int MAXPLAYBACKRATECHANGE_FIELD_NUMBER = 5;
        public static final int SYNCMODE_FIELD_NUMBER = 6;
        public static final int DISABLEINITIALSEEK_FIELD_NUMBER = 7;
        private static final SyncSettings DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new SyncSettings();
            GeneratedMessageLite.registerDefaultInstance(
                    SyncSettings.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<SyncSettings> PARSER;

        private int clientLatency_;
        private int maxTargetLag_;
        private float maxPlaybackRate_;
        private float minPlaybackRate_;
        private float maxPlaybackRateChange_;
        private int syncMode_;
        private boolean disableInitialSeek_;

        @Override
        public int getClientLatency() {
            return clientLatency_;
        }

        private void setClientLatency(int value) {
            clientLatency_ = value;
        }

        private void clearClientLatency() {
            clientLatency_ = 0;
        }

        @Override
        public int getMaxTargetLag() {
            return maxTargetLag_;
        }

        private void setMaxTargetLag(int value) {
            maxTargetLag_ = value;
        }

        private void clearMaxTargetLag() {
            maxTargetLag_ = 0;
        }

        @Override
        public float getMaxPlaybackRate() {
            return maxPlaybackRate_;
        }

        private void setMaxPlaybackRate(float value) {
            maxPlaybackRate_ = value;
        }

        private void clearMaxPlaybackRate() {
            maxPlaybackRate_ = 0.0F;
        }

        @Override
        public float getMinPlaybackRate() {
            return minPlaybackRate_;
        }

        private void setMinPlaybackRate(float value) {
            minPlaybackRate_ = value;
        }

        private void clearMinPlaybackRate() {
            minPlaybackRate_ = 0.0F;
        }

        @Override
        public float getMaxPlaybackRateChange() {
            return maxPlaybackRateChange_;
        }

        private void setMaxPlaybackRateChange(float value) {
            maxPlaybackRateChange_ = value;
        }

        private void clearMaxPlaybackRateChange() {
            maxPlaybackRateChange_ = 0.0F;
        }

        @Override
        public int getSyncModeValue() {
            return syncMode_;
        }

        private void setSyncModeValue(int value) {
            syncMode_ = value;
        }

        @Override
        public SyncMode getSyncMode() {
            SyncMode result = SyncMode.forNumber(syncMode_);
            return result == null ? SyncMode.UNRECOGNIZED : result;
        }

        private void setSyncMode(SyncMode value) {
            syncMode_ = value.getNumber();
        }

        private void clearSyncMode() {
            syncMode_ = 0;
        }

        @Override
        public boolean getDisableInitialSeek() {
            return disableInitialSeek_;
        }

        private void setDisableInitialSeek(boolean value) {
            disableInitialSeek_ = value;
        }

        private void clearDisableInitialSeek() {
            disableInitialSeek_ = false;
        }

        public static SyncSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SyncSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SyncSettings prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SyncSettings parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncSettings parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncSettings parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncSettings parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncSettings parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncSettings parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncSettings parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncSettings parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncSettings parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncSettings parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncSettings parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncSettings parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SyncSettings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "clientLatency_",
                            "maxTargetLag_",
                            "maxPlaybackRate_",
                            "minPlaybackRate_",
                            "maxPlaybackRateChange_",
                            "syncMode_",
                            "disableInitialSeek_",
                    };
                    String info =
                            "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
                                    "\u0003\u0001\u0004\u0001\u0005\u0001\u0006\f\u0007\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily create the shared parser, double-checked under the class lock
                    Parser<SyncSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SyncSettings>(DEFAULT_INSTANCE);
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

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SyncSettings, SyncSettings.Builder> implements
                SyncSettingsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder clearClientLatency() {
                copyOnWrite();
                instance.clearClientLatency();
                return this;
            }

            public Builder clearMaxTargetLag() {
                copyOnWrite();
                instance.clearMaxTargetLag();
                return this;
            }

            public Builder clearMaxPlaybackRate() {
                copyOnWrite();
                instance.clearMaxPlaybackRate();
                return this;
            }

            public Builder clearMinPlaybackRate() {
                copyOnWrite();
                instance.clearMinPlaybackRate();
                return this;
            }

            public Builder clearMaxPlaybackRateChange() {
                copyOnWrite();
                instance.clearMaxPlaybackRateChange();
                return this;
            }

            public Builder clearSyncMode() {
                copyOnWrite();
                instance.clearSyncMode();
                return this;
            }

            public Builder clearDisableInitialSeek() {
                copyOnWrite();
                instance.clearDisableInitialSeek();
                return this;
            }

            @Override
            public int getClientLatency() {
                return instance.getClientLatency();
            }

            public Builder setClientLatency(int value) {
                copyOnWrite();
                instance.setClientLatency(value);
                return this;
            }

            @Override
            public int getMaxTargetLag() {
                return instance.getMaxTargetLag();
            }

            public Builder setMaxTargetLag(int value) {
                copyOnWrite();
                instance.setMaxTargetLag(value);
                return this;
            }

            @Override
            public float getMaxPlaybackRate() {
                return instance.getMaxPlaybackRate();
            }

            public Builder setMaxPlaybackRate(float value) {
                copyOnWrite();
                instance.setMaxPlaybackRate(value);
                return this;
            }

            @Override
            public float getMinPlaybackRate() {
                return instance.getMinPlaybackRate();
            }

            public Builder setMinPlaybackRate(float value) {
                copyOnWrite();
                instance.setMinPlaybackRate(value);
                return this;
            }

            @Override
            public float getMaxPlaybackRateChange() {
                return instance.getMaxPlaybackRateChange();
            }

            public Builder setMaxPlaybackRateChange(float value) {
                copyOnWrite();
                instance.setMaxPlaybackRateChange(value);
                return this;
            }

            @Override
            public int getSyncModeValue() {
                return instance.getSyncModeValue();
            }

            public Builder setSyncModeValue(int value) {
                copyOnWrite();
                instance.setSyncModeValue(value);
                return this;
            }

            @Override
            public SyncMode getSyncMode() {
                return instance.getSyncMode();
            }

            public Builder setSyncMode(SyncMode value) {
                copyOnWrite();
                instance.setSyncMode(value);
                return this;
            }

            @Override
            public boolean getDisableInitialSeek() {
                return instance.getDisableInitialSeek();
            }

            public Builder setDisableInitialSeek(boolean value) {
                copyOnWrite();
                instance.setDisableInitialSeek(value);
                return this;
            }
        }
    }

    public interface SyncSettingsOrBuilder extends
            MessageLiteOrBuilder {

        int getClientLatency();

        int getMaxTargetLag();

        float getMaxPlaybackRate();

        float getMinPlaybackRate();

        float getMaxPlaybackRateChange();

        int getSyncModeValue();

        SyncMode getSyncMode();

        boolean getDisableInitialSeek();
    }

  public  static final class SyncStatusMessage extends
      com.google.protobuf.GeneratedMessageLite<
          SyncStatusMessage, SyncStatusMessage.Builder> implements
      SyncStatusMessageOrBuilder {
    private SyncStatusMessage() {
    }
    public static final int CLIENTLATENCY_FIELD_NUMBER = 1;
    private int clientLatency_;
    /**
     * <code>int32 clientLatency = 1;</code>
     * @return The clientLatency.
     */
    @Override
    public int getClientLatency() {
      return clientLatency_;
    }
    /**
     * <code>int32 clientLatency = 1;</code>
     * @param value The clientLatency to set.
     */
    private void setClientLatency(int value) {

      clientLatency_ = value;
    }
    /**
     * <code>int32 clientLatency = 1;</code>
     */
    private void clearClientLatency() {

      clientLatency_ = 0;
    }

    public static final int MAXTARGETLAG_FIELD_NUMBER = 2;
    private int maxTargetLag_;
    /**
     * <code>int32 maxTargetLag = 2;</code>
     * @return The maxTargetLag.
     */
    @Override
    public int getMaxTargetLag() {
      return maxTargetLag_;
    }
    /**
     * <code>int32 maxTargetLag = 2;</code>
     * @param value The maxTargetLag to set.
     */
    private void setMaxTargetLag(int value) {

      maxTargetLag_ = value;
    }
    /**
     * <code>int32 maxTargetLag = 2;</code>
     */
    private void clearMaxTargetLag() {

      maxTargetLag_ = 0;
    }

    public static final int MAXPLAYBACKRATE_FIELD_NUMBER = 3;
    private float maxPlaybackRate_;
    /**
     * <code>float maxPlaybackRate = 3;</code>
     * @return The maxPlaybackRate.
     */
    @Override
    public float getMaxPlaybackRate() {
      return maxPlaybackRate_;
    }
    /**
     * <code>float maxPlaybackRate = 3;</code>
     * @param value The maxPlaybackRate to set.
     */
    private void setMaxPlaybackRate(float value) {

      maxPlaybackRate_ = value;
    }
    /**
     * <code>float maxPlaybackRate = 3;</code>
     */
    private void clearMaxPlaybackRate() {

      maxPlaybackRate_ = 0F;
    }

    public static final int MINPLAYBACKRATE_FIELD_NUMBER = 4;
    private float minPlaybackRate_;
    /**
     * <code>float minPlaybackRate = 4;</code>
     * @return The minPlaybackRate.
     */
    @Override
    public float getMinPlaybackRate() {
      return minPlaybackRate_;
    }
    /**
     * <code>float minPlaybackRate = 4;</code>
     * @param value The minPlaybackRate to set.
     */
    private void setMinPlaybackRate(float value) {

      minPlaybackRate_ = value;
    }
    /**
     * <code>float minPlaybackRate = 4;</code>
     */
    private void clearMinPlaybackRate() {

      minPlaybackRate_ = 0F;
    }

    public static final int MAXPLAYBACKRATECHANGE_FIELD_NUMBER = 5;
    private float maxPlaybackRateChange_;
    /**
     * <code>float maxPlaybackRateChange = 5;</code>
     * @return The maxPlaybackRateChange.
     */
    @Override
    public float getMaxPlaybackRateChange() {
      return maxPlaybackRateChange_;
    }
    /**
     * <code>float maxPlaybackRateChange = 5;</code>
     * @param value The maxPlaybackRateChange to set.
     */
    private void setMaxPlaybackRateChange(float value) {

      maxPlaybackRateChange_ = value;
    }
    /**
     * <code>float maxPlaybackRateChange = 5;</code>
     */
    private void clearMaxPlaybackRateChange() {

      maxPlaybackRateChange_ = 0F;
    }

    public static final int SYNCSTATE_FIELD_NUMBER = 6;
    private int syncState_;
    /**
     * <code>SyncState syncState = 6;</code>
     * @return The enum numeric value on the wire for syncState.
     */
    @Override
    public int getSyncStateValue() {
      return syncState_;
    }
    /**
     * <code>SyncState syncState = 6;</code>
     * @return The syncState.
     */
    @Override
    public SyncState getSyncState() {
      SyncState result = SyncState.forNumber(syncState_);
      return result == null ? SyncState.UNRECOGNIZED : result;
    }
    /**
     * <code>SyncState syncState = 6;</code>
     * @param value The enum numeric value on the wire for syncState to set.
     */
    private void setSyncStateValue(int value) {
      syncState_ = value;
    }
    /**
     * <code>SyncState syncState = 6;</code>
     * @param value The syncState to set.
     */
    private void setSyncState(SyncState value) {
      syncState_ = value.getNumber();

    }
    /**
     * <code>SyncState syncState = 6;</code>
     */
    private void clearSyncState() {

      syncState_ = 0;
    }

    public static final int PLAYBACKRATE_FIELD_NUMBER = 7;
    private double playbackRate_;
    /**
     * <code>double playbackRate = 7;</code>
     * @return The playbackRate.
     */
    @Override
    public double getPlaybackRate() {
      return playbackRate_;
    }
    /**
     * <code>double playbackRate = 7;</code>
     * @param value The playbackRate to set.
     */
    private void setPlaybackRate(double value) {

      playbackRate_ = value;
    }
    /**
     * <code>double playbackRate = 7;</code>
     */
    private void clearPlaybackRate() {

      playbackRate_ = 0D;
    }

    public static final int NTPTIME_FIELD_NUMBER = 8;
    private long nTPTime_;
    /**
     * <code>int64 NTPTime = 8;</code>
     * @return The nTPTime.
     */
    @Override
    public long getNTPTime() {
      return nTPTime_;
    }
    /**
     * <code>int64 NTPTime = 8;</code>
     * @param value The nTPTime to set.
     */
    private void setNTPTime(long value) {

      nTPTime_ = value;
    }
    /**
     * <code>int64 NTPTime = 8;</code>
     */
    private void clearNTPTime() {

      nTPTime_ = 0L;
    }

    public static final int TARGETTIME_FIELD_NUMBER = 9;
    private long targetTime_;
    /**
     * <code>int64 targetTime = 9;</code>
     * @return The targetTime.
     */
    @Override
    public long getTargetTime() {
      return targetTime_;
    }
    /**
     * <code>int64 targetTime = 9;</code>
     * @param value The targetTime to set.
     */
    private void setTargetTime(long value) {

      targetTime_ = value;
    }
    /**
     * <code>int64 targetTime = 9;</code>
     */
    private void clearTargetTime() {

      targetTime_ = 0L;
    }

    public static final int ACTUALTIME_FIELD_NUMBER = 10;
    private long actualTime_;
    /**
     * <code>int64 actualTime = 10;</code>
     * @return The actualTime.
     */
    @Override
    public long getActualTime() {
      return actualTime_;
    }
    /**
     * <code>int64 actualTime = 10;</code>
     * @param value The actualTime to set.
     */
    private void setActualTime(long value) {

      actualTime_ = value;
    }
    /**
     * <code>int64 actualTime = 10;</code>
     */
    private void clearActualTime() {

      actualTime_ = 0L;
    }

    public static final int TARGETLAG_FIELD_NUMBER = 11;
    private int targetLag_;
    /**
     * <code>int32 targetLag = 11;</code>
     * @return The targetLag.
     */
    @Override
    public int getTargetLag() {
      return targetLag_;
    }
    /**
     * <code>int32 targetLag = 11;</code>
     * @param value The targetLag to set.
     */
    private void setTargetLag(int value) {

      targetLag_ = value;
    }
    /**
     * <code>int32 targetLag = 11;</code>
     */
    private void clearTargetLag() {

      targetLag_ = 0;
    }

    public static final int SYNCEDGELATENCY_FIELD_NUMBER = 12;
    private int syncEdgeLatency_;
    /**
     * <code>int32 syncEdgeLatency = 12;</code>
     * @return The syncEdgeLatency.
     */
    @Override
    public int getSyncEdgeLatency() {
      return syncEdgeLatency_;
    }
    /**
     * <code>int32 syncEdgeLatency = 12;</code>
     * @param value The syncEdgeLatency to set.
     */
    private void setSyncEdgeLatency(int value) {

      syncEdgeLatency_ = value;
    }
    /**
     * <code>int32 syncEdgeLatency = 12;</code>
     */
    private void clearSyncEdgeLatency() {

      syncEdgeLatency_ = 0;
    }

    public static SyncStatusMessage parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SyncStatusMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncStatusMessage parseFrom(ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SyncStatusMessage parseFrom(ByteBuffer data,com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncStatusMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SyncStatusMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncStatusMessage parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SyncStatusMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SyncStatusMessage parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SyncStatusMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SyncStatusMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncStatusMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SyncStatusMessage prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            SyncStatusMessage, Builder> implements
        SyncStatusMessageOrBuilder {
      // Construct using com.evnono.clearvrcorewrapper.Core.SyncStatusMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 clientLatency = 1;</code>
       * @return The clientLatency.
       */
      @Override
      public int getClientLatency() {
        return instance.getClientLatency();      }
      /**
       * <code>int32 clientLatency = 1;</code>
       * @param value The clientLatency to set.
       * @return This builder for chaining.
       */
      public Builder setClientLatency(int value) {
        copyOnWrite();
        instance.setClientLatency(value);
        return this;
      }
      /**
       * <code>int32 clientLatency = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearClientLatency() {
        copyOnWrite();
        instance.clearClientLatency();
        return this;
      }

      /**
       * <code>int32 maxTargetLag = 2;</code>
       * @return The maxTargetLag.
       */
      @Override
      public int getMaxTargetLag() {
        return instance.getMaxTargetLag();      }
      /**
       * <code>int32 maxTargetLag = 2;</code>
       * @param value The maxTargetLag to set.
       * @return This builder for chaining.
       */
      public Builder setMaxTargetLag(int value) {
        copyOnWrite();
        instance.setMaxTargetLag(value);
        return this;
      }
      /**
       * <code>int32 maxTargetLag = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearMaxTargetLag() {
        copyOnWrite();
        instance.clearMaxTargetLag();
        return this;
      }

      /**
       * <code>float maxPlaybackRate = 3;</code>
       * @return The maxPlaybackRate.
       */
      @Override
      public float getMaxPlaybackRate() {
        return instance.getMaxPlaybackRate();      }
      /**
       * <code>float maxPlaybackRate = 3;</code>
       * @param value The maxPlaybackRate to set.
       * @return This builder for chaining.
       */
      public Builder setMaxPlaybackRate(float value) {
        copyOnWrite();
        instance.setMaxPlaybackRate(value);
        return this;
      }
      /**
       * <code>float maxPlaybackRate = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearMaxPlaybackRate() {
        copyOnWrite();
        instance.clearMaxPlaybackRate();
        return this;
      }

      /**
       * <code>float minPlaybackRate = 4;</code>
       * @return The minPlaybackRate.
       */
      @Override
      public float getMinPlaybackRate() {
        return instance.getMinPlaybackRate();      }
      /**
       * <code>float minPlaybackRate = 4;</code>
       * @param value The minPlaybackRate to set.
       * @return This builder for chaining.
       */
      public Builder setMinPlaybackRate(float value) {
        copyOnWrite();
        instance.setMinPlaybackRate(value);
        return this;
      }
      /**
       * <code>float minPlaybackRate = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearMinPlaybackRate() {
        copyOnWrite();
        instance.clearMinPlaybackRate();
        return this;
      }

      /**
       * <code>float maxPlaybackRateChange = 5;</code>
       * @return The maxPlaybackRateChange.
       */
      @Override
      public float getMaxPlaybackRateChange() {
        return instance.getMaxPlaybackRateChange();      }
      /**
       * <code>float maxPlaybackRateChange = 5;</code>
       * @param value The maxPlaybackRateChange to set.
       * @return This builder for chaining.
       */
      public Builder setMaxPlaybackRateChange(float value) {
        copyOnWrite();
        instance.setMaxPlaybackRateChange(value);
        return this;
      }
      /**
       * <code>float maxPlaybackRateChange = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearMaxPlaybackRateChange() {
        copyOnWrite();
        instance.clearMaxPlaybackRateChange();
        return this;
      }

      /**
       * <code>SyncState syncState = 6;</code>
       * @return The enum numeric value on the wire for syncState.
       */
      @Override
      public int getSyncStateValue() {
        return instance.getSyncStateValue();
      }
      /**
       * <code>SyncState syncState = 6;</code>
       * @param value The enum numeric value on the wire for syncState to set.
       * @return This builder for chaining.
       */
      public Builder setSyncStateValue(int value) {
        copyOnWrite();
        instance.setSyncStateValue(value);
        return this;
      }
      /**
       * <code>SyncState syncState = 6;</code>
       * @return The syncState.
       */
      @Override
      public SyncState getSyncState() {
        return instance.getSyncState();
      }
      /**
       * <code>SyncState syncState = 6;</code>
       * @param value The syncState to set.
       * @return This builder for chaining.
       */
      public Builder setSyncState(SyncState value) {
        copyOnWrite();
        instance.setSyncState(value);
        return this;
      }
      /**
       * <code>SyncState syncState = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearSyncState() {
        copyOnWrite();
        instance.clearSyncState();
        return this;
      }

      /**
       * <code>double playbackRate = 7;</code>
       * @return The playbackRate.
       */
      @Override
      public double getPlaybackRate() {
        return instance.getPlaybackRate();      }
      /**
       * <code>double playbackRate = 7;</code>
       * @param value The playbackRate to set.
       * @return This builder for chaining.
       */
      public Builder setPlaybackRate(double value) {
        copyOnWrite();
        instance.setPlaybackRate(value);
        return this;
      }
      /**
       * <code>double playbackRate = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearPlaybackRate() {
        copyOnWrite();
        instance.clearPlaybackRate();
        return this;
      }

      /**
       * <code>int64 NTPTime = 8;</code>
       * @return The nTPTime.
       */
      @Override
      public long getNTPTime() {
        return instance.getNTPTime();      }
      /**
       * <code>int64 NTPTime = 8;</code>
       * @param value The nTPTime to set.
       * @return This builder for chaining.
       */
      public Builder setNTPTime(long value) {
        copyOnWrite();
        instance.setNTPTime(value);
        return this;
      }
      /**
       * <code>int64 NTPTime = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearNTPTime() {
        copyOnWrite();
        instance.clearNTPTime();
        return this;
      }

      /**
       * <code>int64 targetTime = 9;</code>
       * @return The targetTime.
       */
      @Override
      public long getTargetTime() {
        return instance.getTargetTime();      }
      /**
       * <code>int64 targetTime = 9;</code>
       * @param value The targetTime to set.
       * @return This builder for chaining.
       */
      public Builder setTargetTime(long value) {
        copyOnWrite();
        instance.setTargetTime(value);
        return this;
      }
      /**
       * <code>int64 targetTime = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearTargetTime() {
        copyOnWrite();
        instance.clearTargetTime();
        return this;
      }

      /**
       * <code>int64 actualTime = 10;</code>
       * @return The actualTime.
       */
      @Override
      public long getActualTime() {
        return instance.getActualTime();      }
      /**
       * <code>int64 actualTime = 10;</code>
       * @param value The actualTime to set.
       * @return This builder for chaining.
       */
      public Builder setActualTime(long value) {
        copyOnWrite();
        instance.setActualTime(value);
        return this;
      }
      /**
       * <code>int64 actualTime = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearActualTime() {
        copyOnWrite();
        instance.clearActualTime();
        return this;
      }

      /**
       * <code>int32 targetLag = 11;</code>
       * @return The targetLag.
       */
      @Override
      public int getTargetLag() {
        return instance.getTargetLag();      }
      /**
       * <code>int32 targetLag = 11;</code>
       * @param value The targetLag to set.
       * @return This builder for chaining.
       */
      public Builder setTargetLag(int value) {
        copyOnWrite();
        instance.setTargetLag(value);
        return this;
      }
      /**
       * <code>int32 targetLag = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearTargetLag() {
        copyOnWrite();
        instance.clearTargetLag();
        return this;
      }

      /**
       * <code>int32 syncEdgeLatency = 12;</code>
       * @return The syncEdgeLatency.
       */
      @Override
      public int getSyncEdgeLatency() {
        return instance.getSyncEdgeLatency();      }
      /**
       * <code>int32 syncEdgeLatency = 12;</code>
       * @param value The syncEdgeLatency to set.
       * @return This builder for chaining.
       */
      public Builder setSyncEdgeLatency(int value) {
        copyOnWrite();
        instance.setSyncEdgeLatency(value);
        return this;
      }
      /**
       * <code>int32 syncEdgeLatency = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearSyncEdgeLatency() {
        copyOnWrite();
        instance.clearSyncEdgeLatency();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SyncStatusMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
                "clientLatency_",
                "maxTargetLag_",
                "maxPlaybackRate_",
                "minPlaybackRate_",
                "maxPlaybackRateChange_",
                "syncState_",
                "playbackRate_",
                "nTPTime_",
                "targetTime_",
                "actualTime_",
                "targetLag_",
                "syncEdgeLatency_",
            };
            String info =
                "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003" +
                    "\u0001\u0004\u0001\u0005\u0001\u0006\f\u0007\u0000\b\u0002\t\u0002\n\u0002" +
                    "\u000b\u0004\f\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SyncStatusMessage> parser = PARSER;
          if (parser == null) {
            synchronized (SyncStatusMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SyncStatusMessage>(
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


    private static final SyncStatusMessage DEFAULT_INSTANCE;
    static {
      SyncStatusMessage defaultInstance = new SyncStatusMessage();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          SyncStatusMessage.class, defaultInstance);
    }

    public static SyncStatusMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SyncStatusMessage> PARSER;

    public static com.google.protobuf.Parser<SyncStatusMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SyncStatusMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 clientLatency = 1;</code>
     * @return The clientLatency.
     */
    int getClientLatency();

    /**
     * <code>int32 maxTargetLag = 2;</code>
     * @return The maxTargetLag.
     */
    int getMaxTargetLag();

    /**
     * <code>float maxPlaybackRate = 3;</code>
     * @return The maxPlaybackRate.
     */
    float getMaxPlaybackRate();

    /**
     * <code>float minPlaybackRate = 4;</code>
     * @return The minPlaybackRate.
     */
    float getMinPlaybackRate();

    /**
     * <code>float maxPlaybackRateChange = 5;</code>
     * @return The maxPlaybackRateChange.
     */
    float getMaxPlaybackRateChange();

    /**
     * <code>SyncState syncState = 6;</code>
     * @return The enum numeric value on the wire for syncState.
     */
    int getSyncStateValue();
    /**
     * <code>SyncState syncState = 6;</code>
     * @return The syncState.
     */
    SyncState getSyncState();

    /**
     * <code>double playbackRate = 7;</code>
     * @return The playbackRate.
     */
    double getPlaybackRate();

    /**
     * <code>int64 NTPTime = 8;</code>
     * @return The nTPTime.
     */
    long getNTPTime();

    /**
     * <code>int64 targetTime = 9;</code>
     * @return The targetTime.
     */
    long getTargetTime();

    /**
     * <code>int64 actualTime = 10;</code>
     * @return The actualTime.
     */
    long getActualTime();

    /**
     * <code>int32 targetLag = 11;</code>
     * @return The targetLag.
     */
    int getTargetLag();

    /**
     * <code>int32 syncEdgeLatency = 12;</code>
     * @return The syncEdgeLatency.
     */
    int getSyncEdgeLatency();
  }

    /**
     * Protobuf lite message for a call to the core.
     */
    public static final class CallCoreRequest extends com.google.protobuf.GeneratedMessageLite<CallCoreRequest, CallCoreRequest.Builder> implements CallCoreRequestOrBuilder {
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
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CallCoreRequest.class, defaultInstance);
            DEFAULT_INSTANCE = defaultInstance;
        }
        public static CallCoreRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<CallCoreRequest> PARSER;
    /**
     * @return The enum numeric value on the wire for callCoreRequestType.
     */
    @java.lang.Override
    public int getCallCoreRequestTypeValue() {
      return callCoreRequestType_;
    }
    /**
     * @return The callCoreRequestType.
     */
    @java.lang.Override
    public CallCoreRequestType getCallCoreRequestType() {
      CallCoreRequestType result = CallCoreRequestType.forNumber(callCoreRequestType_);
      return result == null ? CallCoreRequestType.UNRECOGNIZED : result;
    }
    /**
     * @param value The enum numeric value on the wire for callCoreRequestType to set.
     */
    private void setCallCoreRequestTypeValue(int value) {
        callCoreRequestType_ = value;
    }
    /**
     * @param value The callCoreRequestType to set.
     */
    private void setCallCoreRequestType(CallCoreRequestType value) {
      callCoreRequestType_ = value.getNumber();

    }
    @java.lang.Override
    public boolean hasContentListRequest() {
      return contentListRequest_ != null;
    }
    /**
     * @return The contentListRequest.
     */
    @java.lang.Override
    public ContentListRequest getContentListRequest() {
      return contentListRequest_ == null ? ContentListRequest.getDefaultInstance() : contentListRequest_;
    }
    private void setContentListRequest(ContentListRequest value) {
      value.getClass();
    contentListRequest_ = value;
      
      }
    @SuppressWarnings("ReferenceEquality")
    private void mergeContentListRequest(ContentListRequest value) {
      value.getClass();
    if (contentListRequest_ != null &&
        contentListRequest_ != ContentListRequest.getDefaultInstance()) {
      contentListRequest_ =
        ContentListRequest.newBuilder(contentListRequest_).mergeFrom(value).buildPartial();
    } else {
      contentListRequest_ = value;
    }
      
      }
    @java.lang.Override
    public boolean hasLoadStateRequest() {
      return loadStateRequest_ != null;
    }
    /**
     * @return The loadStateRequest.
     */
    @java.lang.Override
    public LoadStateRequest getLoadStateRequest() {
      return loadStateRequest_ == null ? LoadStateRequest.getDefaultInstance() : loadStateRequest_;
    }
    private void setLoadStateRequest(LoadStateRequest value) {
      value.getClass();
    loadStateRequest_ = value;
      
      }
    @SuppressWarnings("ReferenceEquality")
    private void mergeLoadStateRequest(LoadStateRequest value) {
      value.getClass();
    if (loadStateRequest_ != null &&
        loadStateRequest_ != LoadStateRequest.getDefaultInstance()) {
      loadStateRequest_ =
        LoadStateRequest.newBuilder(loadStateRequest_).mergeFrom(value).buildPartial();
    } else {
      loadStateRequest_ = value;
    }
      
      }
    @java.lang.Override
    public boolean hasSaveStateRequest() {
      return saveStateRequest_ != null;
    }
    /**
     * @return The saveStateRequest.
     */
    @java.lang.Override
    public SaveStateRequest getSaveStateRequest() {
      return saveStateRequest_ == null ? SaveStateRequest.getDefaultInstance() : saveStateRequest_;
    }
    private void setSaveStateRequest(SaveStateRequest value) {
      value.getClass();
    saveStateRequest_ = value;
      
      }
    @SuppressWarnings("ReferenceEquality")
    private void mergeSaveStateRequest(SaveStateRequest value) {
      value.getClass();
    if (saveStateRequest_ != null &&
        saveStateRequest_ != SaveStateRequest.getDefaultInstance()) {
      saveStateRequest_ =
        SaveStateRequest.newBuilder(saveStateRequest_).mergeFrom(value).buildPartial();
    } else {
      saveStateRequest_ = value;
    }
      
      }
    @java.lang.Override
    public boolean hasContentInfoRequest() {
      return contentInfoRequest_ != null;
    }
    /**
     * @return The contentInfoRequest.
     */
    @java.lang.Override
    public ContentInfoRequest getContentInfoRequest() {
      return contentInfoRequest_ == null ? ContentInfoRequest.getDefaultInstance() : contentInfoRequest_;
    }
    private void setContentInfoRequest(ContentInfoRequest value) {
      value.getClass();
    contentInfoRequest_ = value;
      
      }
    @SuppressWarnings("ReferenceEquality")
    private void mergeContentInfoRequest(ContentInfoRequest value) {
      value.getClass();
    if (contentInfoRequest_ != null &&
        contentInfoRequest_ != ContentInfoRequest.getDefaultInstance()) {
      contentInfoRequest_ =
        ContentInfoRequest.newBuilder(contentInfoRequest_).mergeFrom(value).buildPartial();
    } else {
      contentInfoRequest_ = value;
    }
      
      }
    @java.lang.Override
    public boolean hasSwitchAbrLevelRequest() {
      return switchAbrLevelRequest_ != null;
    }
    /**
     * @return The switchAbrLevelRequest.
     */
    @java.lang.Override
    public SwitchAbrLevelRequest getSwitchAbrLevelRequest() {
      return switchAbrLevelRequest_ == null ? SwitchAbrLevelRequest.getDefaultInstance() : switchAbrLevelRequest_;
    }
    private void setSwitchAbrLevelRequest(SwitchAbrLevelRequest value) {
      value.getClass();
    switchAbrLevelRequest_ = value;
      
      }
    @SuppressWarnings("ReferenceEquality")
    private void mergeSwitchAbrLevelRequest(SwitchAbrLevelRequest value) {
      value.getClass();
    if (switchAbrLevelRequest_ != null &&
        switchAbrLevelRequest_ != SwitchAbrLevelRequest.getDefaultInstance()) {
      switchAbrLevelRequest_ =
        SwitchAbrLevelRequest.newBuilder(switchAbrLevelRequest_).mergeFrom(value).buildPartial();
    } else {
      switchAbrLevelRequest_ = value;
    }
      
      }
    @java.lang.Override
    public boolean hasChangePlaybackRateRequest() {
      return changePlaybackRateRequest_ != null;
    }
    /**
     * @return The changePlaybackRateRequest.
     */
    @java.lang.Override
    public ChangePlaybackRateRequest getChangePlaybackRateRequest() {
      return changePlaybackRateRequest_ == null ? ChangePlaybackRateRequest.getDefaultInstance() : changePlaybackRateRequest_;
    }
    private void setChangePlaybackRateRequest(ChangePlaybackRateRequest value) {
      value.getClass();
    changePlaybackRateRequest_ = value;
      
      }
    @java.lang.Override
    public boolean hasSetFeedLayoutRequest() {
      return setFeedLayoutRequest_ != null;
    }
    /**
     * @return The setFeedLayoutRequest.
     */
    @java.lang.Override
    public SetFeedLayoutParams getSetFeedLayoutRequest() {
      return setFeedLayoutRequest_ == null ? SetFeedLayoutParams.getDefaultInstance() : setFeedLayoutRequest_;
    }
    private void setSetFeedLayoutRequest(SetFeedLayoutParams value) {
      value.getClass();
    setFeedLayoutRequest_ = value;
      
      }
    @SuppressWarnings("ReferenceEquality")
    private void mergeSetFeedLayoutRequest(SetFeedLayoutParams value) {
      value.getClass();
    if (setFeedLayoutRequest_ != null &&
        setFeedLayoutRequest_ != SetFeedLayoutParams.getDefaultInstance()) {
      setFeedLayoutRequest_ =
        SetFeedLayoutParams.newBuilder(setFeedLayoutRequest_).mergeFrom(value).buildPartial();
    } else {
      setFeedLayoutRequest_ = value;
    }
      
      }
    @java.lang.Override
    public boolean hasSyncSettings() {
      return syncSettings_ != null;
    }
    /**
     * @return The syncSettings.
     */
    @java.lang.Override
    public SyncSettings getSyncSettings() {
      return syncSettings_ == null ? SyncSettings.getDefaultInstance() : syncSettings_;
    }
    private void setSyncSettings(SyncSettings value) {
      value.getClass();
    syncSettings_ = value;
      
      }
    @SuppressWarnings("ReferenceEquality")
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

    public static CallCoreRequest parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CallCoreRequest parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CallCoreRequest parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CallCoreRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CallCoreRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CallCoreRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CallCoreRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CallCoreRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CallCoreRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CallCoreRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CallCoreRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CallCoreRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CallCoreRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CallCoreRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "callCoreRequestType_",
              "syncSettings_",
              "changePlaybackRateRequest_",
              "switchAbrLevelRequest_",
              "setFeedLayoutRequest_",
              "contentInfoRequest_",
              "contentListRequest_",
              "loadStateRequest_",
              "saveStateRequest_",
            };
            java.lang.String info =
                "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\f\u0002\t\u0003\t\u0004" +
                "\t\u0005\t\u0006\t\u0007\t\b\t\t\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<CallCoreRequest> parser = PARSER;
          if (parser == null) {
            synchronized (CallCoreRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CallCoreRequest>(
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

    public static com.google.protobuf.Parser<CallCoreRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        CallCoreRequest, Builder> implements
                CallCoreRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getCallCoreRequestTypeValue() {
                return instance.getCallCoreRequestTypeValue();
            }

            public Builder setCallCoreRequestTypeValue(int value) {
                copyOnWrite();
                instance.setCallCoreRequestTypeValue(value);
                return this;
            }

            @Override
            public CallCoreRequestType getCallCoreRequestType() {
                return instance.getCallCoreRequestType();
            }

            public Builder setCallCoreRequestType(CallCoreRequestType value) {
                copyOnWrite();
                instance.setCallCoreRequestType(value);
                return this;
            }

            public Builder clearCallCoreRequestType() {
                copyOnWrite();
                instance.clearCallCoreRequestType();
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

            public Builder clearSyncSettings() {  copyOnWrite();
                instance.clearSyncSettings();
                return this;
            }

            @Override
            public boolean hasChangePlaybackRateRequest() {
                return instance.hasChangePlaybackRateRequest();
            }

            @Override
            public ChangePlaybackRateRequest getChangePlaybackRateRequest() {
                return instance.getChangePlaybackRateRequest();
            }

            public Builder setChangePlaybackRateRequest(ChangePlaybackRateRequest value) {
                copyOnWrite();
                instance.setChangePlaybackRateRequest(value);
                return this;
            }

            public Builder setChangePlaybackRateRequest(
                    ChangePlaybackRateRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setChangePlaybackRateRequest(builderForValue.build());
                return this;
            }

            public Builder mergeChangePlaybackRateRequest(ChangePlaybackRateRequest value) {
                copyOnWrite();
                instance.mergeChangePlaybackRateRequest(value);
                return this;
            }

            public Builder clearChangePlaybackRateRequest() {
                copyOnWrite();
                instance.clearChangePlaybackRateRequest();
                return this;
            }

            @Override
            public boolean hasContentInfoRequest() {
                return instance.hasContentInfoRequest();
            }

            @Override
            public ContentInfoRequest getContentInfoRequest() {
                return instance.getContentInfoRequest();
            }

            public Builder setContentInfoRequest(ContentInfoRequest value) {
                copyOnWrite();
                instance.setContentInfoRequest(value);
                return this;
            }

            public Builder setContentInfoRequest(
                    ContentInfoRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setContentInfoRequest(builderForValue.build());
                return this;
            }

            public Builder mergeContentInfoRequest(ContentInfoRequest value) {
                copyOnWrite();
                instance.mergeContentInfoRequest(value);
                return this;
            }

            public Builder clearContentInfoRequest() {
                copyOnWrite();
                instance.clearContentInfoRequest();
                return this;
            }

            @Override
            public boolean hasContentListRequest() {
                return instance.hasContentListRequest();
            }

            @Override
            public ContentListRequest getContentListRequest() {
                return instance.getContentListRequest();
            }

            public Builder setContentListRequest(ContentListRequest value) {
                copyOnWrite();
                instance.setContentListRequest(value);
                return this;
            }

            public Builder setContentListRequest(
                    ContentListRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setContentListRequest(builderForValue.build());
                return this;
            }

            public Builder mergeContentListRequest(ContentListRequest value) {
                copyOnWrite();
                instance.mergeContentListRequest(value);
                return this;
            }

            public Builder clearContentListRequest() {
                copyOnWrite();
                instance.clearContentListRequest();
                return this;
            }

            @Override
            public boolean hasLoadStateRequest() {
                return instance.hasLoadStateRequest();
            }

            @Override
            public LoadStateRequest getLoadStateRequest() {
                return instance.getLoadStateRequest();
            }

            public Builder setLoadStateRequest(LoadStateRequest value) {
                copyOnWrite();
                instance.setLoadStateRequest(value);
                return this;
            }

            public Builder setLoadStateRequest(
                    LoadStateRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setLoadStateRequest(builderForValue.build());
                return this;
            }

            public Builder mergeLoadStateRequest(LoadStateRequest value) {
                copyOnWrite();
                instance.mergeLoadStateRequest(value);
                return this;
            }

            public Builder clearLoadStateRequest() {
                copyOnWrite();
                instance.clearLoadStateRequest();
                return this;
            }

            @Override
            public boolean hasSaveStateRequest() {
                return instance.hasSaveStateRequest();
            }

            @Override
            public SaveStateRequest getSaveStateRequest() {
                return instance.getSaveStateRequest();
            }

            public Builder setSaveStateRequest(SaveStateRequest value) {
                copyOnWrite();
                instance.setSaveStateRequest(value);
                return this;
            }

            public Builder setSaveStateRequest(
                    SaveStateRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setSaveStateRequest(builderForValue.build());
                return this;
            }

            public Builder mergeSaveStateRequest(SaveStateRequest value) {
                copyOnWrite();
                instance.mergeSaveStateRequest(value);
                return this;
            }

            public Builder clearSaveStateRequest() {
                copyOnWrite();
                instance.clearSaveStateRequest();
                return this;
            }

            @Override
            public boolean hasSetFeedLayoutRequest() {
                return instance.hasSetFeedLayoutRequest();
            }

            @Override
            public SetFeedLayoutParams getSetFeedLayoutRequest() {
                return instance.getSetFeedLayoutRequest();
            }

            public Builder setSetFeedLayoutRequest(SetFeedLayoutParams value) {
                copyOnWrite();
                instance.setSetFeedLayoutRequest(value);
                return this;
            }

            public Builder setSetFeedLayoutRequest(
                    SetFeedLayoutParams.Builder builderForValue) {
                copyOnWrite();
                instance.setSetFeedLayoutRequest(builderForValue.build());
                return this;
            }

            public Builder mergeSetFeedLayoutRequest(SetFeedLayoutParams value) {
                copyOnWrite();
                instance.mergeSetFeedLayoutRequest(value);
                return this;
            }

            public Builder clearSetFeedLayoutRequest() {
                copyOnWrite();
                instance.clearSetFeedLayoutRequest();
                return this;
            }

            @Override
            public boolean hasSwitchAbrLevelRequest() {
                return instance.hasSwitchAbrLevelRequest();
            }

            @Override
            public SwitchAbrLevelRequest getSwitchAbrLevelRequest() {
                return instance.getSwitchAbrLevelRequest();
            }

            public Builder setSwitchAbrLevelRequest(SwitchAbrLevelRequest value) {
                copyOnWrite();
                instance.setSwitchAbrLevelRequest(value);
                return this;
            }

            public Builder setSwitchAbrLevelRequest(
                    SwitchAbrLevelRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setSwitchAbrLevelRequest(builderForValue.build());
                return this;
            }

            public Builder mergeSwitchAbrLevelRequest(SwitchAbrLevelRequest value) {
                copyOnWrite();
                instance.mergeSwitchAbrLevelRequest(value);
                return this;
            }

            public Builder clearSwitchAbrLevelRequest() {
                copyOnWrite();
                instance.clearSwitchAbrLevelRequest();
                return this;
            }
        }

    }

    public interface CallCoreRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    /**
     * @return The callCoreRequestType.
     */
    CallCoreRequestType getCallCoreRequestType();

    /**
     * @return The enum numeric value on the wire for callCoreRequestType.
     */
    int getCallCoreRequestTypeValue();

    /**
     * @return Whether the syncSettings field is set.
     */
    boolean hasSyncSettings();
    /**
     * @return The syncSettings.
     */
    SyncSettings getSyncSettings();

    /**
     * @return Whether the changePlaybackRateRequest field is set.
     */
    boolean hasChangePlaybackRateRequest();
    /**
     * @return The changePlaybackRateRequest.
     */
    ChangePlaybackRateRequest getChangePlaybackRateRequest();

    /**
     * @return Whether the switchAbrLevelRequest field is set.
     */
    boolean hasSwitchAbrLevelRequest();
    /**
     * @return The switchAbrLevelRequest.
     */
    SwitchAbrLevelRequest getSwitchAbrLevelRequest();

    /**
     * @return Whether the setFeedLayoutRequest field is set.
     */
    boolean hasSetFeedLayoutRequest();
    /**
     * @return The setFeedLayoutRequest.
     */
    SetFeedLayoutParams getSetFeedLayoutRequest();

    /**
     * @return Whether the contentInfoRequest field is set.
     */
    boolean hasContentInfoRequest();
    /**
     * @return The contentInfoRequest.
     */
    ContentInfoRequest getContentInfoRequest();

    /**
     * @return Whether the contentListRequest field is set.
     */
    boolean hasContentListRequest();
    /**
     * @return The contentListRequest.
     */
    ContentListRequest getContentListRequest();

    /**
     * @return Whether the loadStateRequest field is set.
     */
    boolean hasLoadStateRequest();
    /**
     * @return The loadStateRequest.
     */
    LoadStateRequest getLoadStateRequest();

    /**
     * @return Whether the saveStateRequest field is set.
     */
    boolean hasSaveStateRequest();
    /**
     * @return The saveStateRequest.
     */
    SaveStateRequest getSaveStateRequest();
    }

    /**
     * Protobuf lite message for the core's reply to a call.
     */
    public static final class CallCoreResponse extends
            com.google.protobuf.GeneratedMessageLite<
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
        public com.google.protobuf.ByteString
        getErrorMessageBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(errorMessage_);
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
                com.google.protobuf.ByteString value) {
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
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CallCoreResponse parseFrom(
                ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CallCoreResponse parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CallCoreResponse parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CallCoreResponse parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CallCoreResponse parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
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
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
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
            public com.google.protobuf.ByteString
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
                    com.google.protobuf.ByteString value) {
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
                    com.google.protobuf.Parser<CallCoreResponse> parser = PARSER;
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
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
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
            com.google.protobuf.MessageLiteOrBuilder {

        int getErrorCode();

        String getErrorMessage();
        com.google.protobuf.ByteString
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

    public interface QuaternionOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>double w = 1;</code>
         * @return The w.
         */
        double getW();

        /**
         * <code>double x = 2;</code>
         * @return The x.
         */
        double getX();

        /**
         * <code>double y = 3;</code>
         * @return The y.
         */
        double getY();

        /**
         * <code>double z = 4;</code>
         * @return The z.
         */
        double getZ();
    }

    public static final class Quaternion extends
            com.google.protobuf.GeneratedMessageLite<
                    Quaternion, Quaternion.Builder> implements
            QuaternionOrBuilder {
        private Quaternion() {
        }
        public static final int W_FIELD_NUMBER = 1;
        private double w_;
        /**
         * <code>double w = 1;</code>
         * @return The w.
         */
        @Override

        public double getW() {
            return w_;
        }
        /**
         * <code>double w = 1;</code>
         * @param value The w to set.
         */
        private void setW(double value) {

            w_ = value;
        }
        /**
         * <code>double w = 1;</code>
         */
        private void clearW() {

            w_ = 0D;
        }

        public static final int X_FIELD_NUMBER = 2;
        private double x_;
        /**
         * <code>double x = 2;</code>
         * @return The x.
         */
        @Override

        public double getX() {
            return x_;
        }
        /**
         * <code>double x = 2;</code>
         * @param value The x to set.
         */
        private void setX(double value) {

            x_ = value;
        }
        /**
         * <code>double x = 2;</code>
         */
        private void clearX() {

            x_ = 0D;
        }

        public static final int Y_FIELD_NUMBER = 3;
        private double y_;
        /**
         * <code>double y = 3;</code>
         * @return The y.
         */
        @Override

        public double getY() {
            return y_;
        }
        /**
         * <code>double y = 3;</code>
         * @param value The y to set.
         */
        private void setY(double value) {

            y_ = value;
        }
        /**
         * <code>double y = 3;</code>
         */
        private void clearY() {

            y_ = 0D;
        }

        public static final int Z_FIELD_NUMBER = 4;
        private double z_;
        /**
         * <code>double z = 4;</code>
         * @return The z.
         */
        @Override

        public double getZ() {
            return z_;
        }
        /**
         * <code>double z = 4;</code>
         * @param value The z to set.
         */
        private void setZ(double value) {

            z_ = value;
        }
        /**
         * <code>double z = 4;</code>
         */
        private void clearZ() {

            z_ = 0D;
        }

        public static Quaternion parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Quaternion parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Quaternion parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Quaternion parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Quaternion parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Quaternion parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Quaternion parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Quaternion parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Quaternion parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Quaternion parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Quaternion parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Quaternion parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Quaternion prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Quaternion, Builder> implements
                QuaternionOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>double w = 1;</code>
             * @return The w.
             */
            @Override
            public double getW() {
                return instance.getW();
            }
            /**
             * <code>double w = 1;</code>
             * @param value The w to set.
             * @return This builder for chaining.
             */
            public Builder setW(double value) {
                copyOnWrite();
                instance.setW(value);
                return this;
            }
            /**
             * <code>double w = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearW() {
                copyOnWrite();
                instance.clearW();
                return this;
            }

            /**
             * <code>double x = 2;</code>
             * @return The x.
             */
            @Override
            public double getX() {
                return instance.getX();
            }
            /**
             * <code>double x = 2;</code>
             * @param value The x to set.
             * @return This builder for chaining.
             */
            public Builder setX(double value) {
                copyOnWrite();
                instance.setX(value);
                return this;
            }
            /**
             * <code>double x = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearX() {
                copyOnWrite();
                instance.clearX();
                return this;
            }

            /**
             * <code>double y = 3;</code>
             * @return The y.
             */
            @Override
            public double getY() {
                return instance.getY();
            }
            /**
             * <code>double y = 3;</code>
             * @param value The y to set.
             * @return This builder for chaining.
             */
            public Builder setY(double value) {
                copyOnWrite();
                instance.setY(value);
                return this;
            }
            /**
             * <code>double y = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearY() {
                copyOnWrite();
                instance.clearY();
                return this;
            }

            /**
             * <code>double z = 4;</code>
             * @return The z.
             */
            @Override
            public double getZ() {
                return instance.getZ();
            }
            /**
             * <code>double z = 4;</code>
             * @param value The z to set.
             * @return This builder for chaining.
             */
            public Builder setZ(double value) {
                copyOnWrite();
                instance.setZ(value);
                return this;
            }
            /**
             * <code>double z = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearZ() {
                copyOnWrite();
                instance.clearZ();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked"})
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Quaternion();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "w_",
                            "x_",
                            "y_",
                            "z_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0000\u0002" +
                                    "\u0000\u0003\u0000\u0004\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Quaternion> parser = PARSER;
                    if (parser == null) {
                        synchronized (Quaternion.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Quaternion>(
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

        private static final Quaternion DEFAULT_INSTANCE;
        static {
            Quaternion defaultInstance = new Quaternion();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    Quaternion.class, defaultInstance);
        }

        public static Quaternion getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Quaternion> PARSER;

        public static com.google.protobuf.Parser<Quaternion> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    /**
     * Protobuf-lite message holding three double coordinates.
     */
    public static final class Vec3 extends
            GeneratedMessageLite<Vec3, Vec3.Builder> implements
            Vec3OrBuilder {
        private Vec3() {
        }
        public static final int X_FIELD_NUMBER = 1;
        private double x_;
        /**
         * <code>double x = 1;</code>
         */
        @Override
        public double getX() {
            return x_;
        }
        /**
         * <code>double x = 1;</code>
         */
        private void setX(double value) {
            
            x_ = value;
        }
        /**
         * <code>double x = 1;</code>
         */
        private void clearX() {
            
            x_ = 0D;
        }

        public static final int Y_FIELD_NUMBER = 2;
        private double y_;
        /**
         * <code>double y = 2;</code>
         */
        @Override
        public double getY() {
            return y_;
        }
        /**
         * <code>double y = 2;</code>
         */
        private void setY(double value) {
            
            y_ = value;
        }
        /**
         * <code>double y = 2;</code>
         */
        private void clearY() {
            
            y_ = 0D;
        }

        public static final int Z_FIELD_NUMBER = 3;
        private double z_;
        /**
         * <code>double z = 3;</code>
         */
        @Override
        public double getZ() {
            return z_;
        }
        /**
         * <code>double z = 3;</code>
         */
        private void setZ(double value) {
            
            z_ = value;
        }
        /**
         * <code>double z = 3;</code>
         */
        private void clearZ() {
            
            z_ = 0D;
        }

        public static Vec3 parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Vec3 parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Vec3 parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Vec3 parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Vec3 parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Vec3 parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Vec3 parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Vec3 parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Vec3 parseDelimitedFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite
                    .parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Vec3 parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite
                    .parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Vec3 parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Vec3 parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Vec3 prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder
                extends com.google.protobuf.GeneratedMessageLite.Builder<
                Vec3, Builder> implements
                Vec3OrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            /**
             * <code>double x = 1;</code>
             */
            @Override
            public double getX() {
                return instance.getX();
            }
            /**
             * <code>double x = 1;</code>
             */
            public Builder setX(double value) {
                copyOnWrite();
                instance.setX(value);
                return this;
            }
            /**
             * <code>double x = 1;</code>
             */
            public Builder clearX() {
                copyOnWrite();
                instance.clearX();
                return this;
            }

            /**
             * <code>double y = 2;</code>
             */
            @Override
            public double getY() {
                return instance.getY();
            }
            /**
             * <code>double y = 2;</code>
             */
            public Builder setY(double value) {
                copyOnWrite();
                instance.setY(value);
                return this;
            }
            /**
             * <code>double y = 2;</code>
             */
            public Builder clearY() {
                copyOnWrite();
                instance.clearY();
                return this;
            }

            /**
             * <code>double z = 3;</code>
             */
            @Override
            public double getZ() {
                return instance.getZ();
            }
            /**
             * <code>double z = 3;</code>
             */
            public Builder setZ(double value) {
                copyOnWrite();
                instance.setZ(value);
                return this;
            }
            /**
             * <code>double z = 3;</code>
             */
            public Builder clearZ() {
                copyOnWrite();
                instance.clearZ();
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
                    return new Vec3();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "x_",
                            "y_",
                            "z_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0000\u0002"
                                    +
                                    "\u0000\u0003\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Vec3> parser = PARSER;
                    if (parser == null) {
                        synchronized (Vec3.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<Vec3>(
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

        private static final Vec3 DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Vec3();
            GeneratedMessageLite.registerDefaultInstance(Vec3.class, DEFAULT_INSTANCE);
        }

        public static Vec3 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Vec3> PARSER;

        public static Parser<Vec3> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface Vec3OrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>double x = 1;</code>
         */
        double getX();

        /**
         * <code>double y = 2;</code>
         */
        double getY();

        /**
         * <code>double z = 3;</code>
         */
        double getZ();
    }
  public static final class ViewportAndDisplayObjectPose extends
      com.google.protobuf.GeneratedMessageLite<
          ViewportAndDisplayObjectPose, ViewportAndDisplayObjectPose.Builder> implements
      ViewportAndDisplayObjectPoseOrBuilder {
    private ViewportAndDisplayObjectPose() {}
    public static final int VIEWPORTPOSITION_FIELD_NUMBER = 1;
    private Vec3 viewportPosition_;
    public boolean hasViewportPosition() {
      return viewportPosition_ != null;
    }
    public Vec3 getViewportPosition() {
      return viewportPosition_ == null ? Vec3.getDefaultInstance() : viewportPosition_;
    }
    private void setViewportPosition(Vec3 value) {
      value.getClass();
      viewportPosition_ = value;
    }
    private void mergeViewportPosition(Vec3 value) {
      value.getClass();
      if (viewportPosition_ != null &&
          viewportPosition_ != Vec3.getDefaultInstance()) {
        viewportPosition_ =
          Vec3.newBuilder(viewportPosition_).mergeFrom(value).buildPartial();
      } else {
        viewportPosition_ = value;
      }
    }
    private void clearViewportPosition() {  viewportPosition_ = null;
    }

    public static final int VIEWPORTORIENTATION_FIELD_NUMBER = 2;
    private Quaternion viewportOrientation_;
    public boolean hasViewportOrientation() {
      return viewportOrientation_ != null;
    }
    public Quaternion getViewportOrientation() {
      return viewportOrientation_ == null ? Quaternion.getDefaultInstance() : viewportOrientation_;
    }
    private void setViewportOrientation(Quaternion value) {
      value.getClass();
      viewportOrientation_ = value;
    }
    private void mergeViewportOrientation(Quaternion value) {
      value.getClass();
      if (viewportOrientation_ != null &&
          viewportOrientation_ != Quaternion.getDefaultInstance()) {
        viewportOrientation_ =
          Quaternion.newBuilder(viewportOrientation_).mergeFrom(value).buildPartial();
      } else {
        viewportOrientation_ = value;
      }
    }
    private void clearViewportOrientation() {  viewportOrientation_ = null;
    }

    public static final int DISPLAYOBJECTPOSITION_FIELD_NUMBER = 3;
    private Vec3 displayObjectPosition_;
    public boolean hasDisplayObjectPosition() {
      return displayObjectPosition_ != null;
    }
    public Vec3 getDisplayObjectPosition() {
      return displayObjectPosition_ == null ? Vec3.getDefaultInstance() : displayObjectPosition_;
    }
    private void setDisplayObjectPosition(Vec3 value) {
      value.getClass();
      displayObjectPosition_ = value;
    }
    private void mergeDisplayObjectPosition(Vec3 value) {
      value.getClass();
      if (displayObjectPosition_ != null &&
          displayObjectPosition_ != Vec3.getDefaultInstance()) {
        displayObjectPosition_ =
          Vec3.newBuilder(displayObjectPosition_).mergeFrom(value).buildPartial();
      } else {
        displayObjectPosition_ = value;
      }
    }
    private void clearDisplayObjectPosition() {  displayObjectPosition_ = null;
    }

    public static final int DISPLAYOBJECTORIENTATION_FIELD_NUMBER = 4;
    private Quaternion displayObjectOrientation_;
    public boolean hasDisplayObjectOrientation() {
      return displayObjectOrientation_ != null;
    }
    public Quaternion getDisplayObjectOrientation() {
      return displayObjectOrientation_ == null ? Quaternion.getDefaultInstance() : displayObjectOrientation_;
    }
    private void setDisplayObjectOrientation(Quaternion value) {
      value.getClass();
      displayObjectOrientation_ = value;
    }
    private void mergeDisplayObjectOrientation(Quaternion value) {
      value.getClass();
      if (displayObjectOrientation_ != null &&
          displayObjectOrientation_ != Quaternion.getDefaultInstance()) {
        displayObjectOrientation_ =
          Quaternion.newBuilder(displayObjectOrientation_).mergeFrom(value).buildPartial();
      } else {
        displayObjectOrientation_ = value;
      }
    }
    private void clearDisplayObjectOrientation() {  displayObjectOrientation_ = null;
    }

    public static final int DISPLAYOBJECTSCALE_FIELD_NUMBER = 5;
    private Vec3 displayObjectScale_;
    public boolean hasDisplayObjectScale() {
      return displayObjectScale_ != null;
    }
    public Vec3 getDisplayObjectScale() {
      return displayObjectScale_ == null ? Vec3.getDefaultInstance() : displayObjectScale_;
    }
    private void setDisplayObjectScale(Vec3 value) {
      value.getClass();
      displayObjectScale_ = value;
    }
    private void mergeDisplayObjectScale(Vec3 value) {
      value.getClass();
      if (displayObjectScale_ != null &&
          displayObjectScale_ != Vec3.getDefaultInstance()) {
        displayObjectScale_ =
          Vec3.newBuilder(displayObjectScale_).mergeFrom(value).buildPartial();
      } else {
        displayObjectScale_ = value;
      }
    }
    private void clearDisplayObjectScale() {  displayObjectScale_ = null;
    }

    public static ViewportAndDisplayObjectPose parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ViewportAndDisplayObjectPose parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ViewportAndDisplayObjectPose parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ViewportAndDisplayObjectPose parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ViewportAndDisplayObjectPose parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ViewportAndDisplayObjectPose parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ViewportAndDisplayObjectPose prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ViewportAndDisplayObjectPose, Builder> implements
        ViewportAndDisplayObjectPoseOrBuilder {
      // Construct using com.evnono.clearvrcorewrapper.Core.ViewportAndDisplayObjectPose.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public boolean hasViewportPosition() {
        return instance.hasViewportPosition();
      }
      public Vec3 getViewportPosition() {
        return instance.getViewportPosition();
      }
      public Builder setViewportPosition(Vec3 value) {
        copyOnWrite();
        instance.setViewportPosition(value);
        return this;
        }
      public Builder setViewportPosition(
          Vec3.Builder builderForValue) {
        copyOnWrite();
        instance.setViewportPosition(builderForValue.build());
        return this;
      }
      public Builder mergeViewportPosition(Vec3 value) {
        copyOnWrite();
        instance.mergeViewportPosition(value);
        return this;
      }
      public Builder clearViewportPosition() {  copyOnWrite();
        instance.clearViewportPosition();
        return this;
      }

      public boolean hasViewportOrientation() {
        return instance.hasViewportOrientation();
      }
      public Quaternion getViewportOrientation() {
        return instance.getViewportOrientation();
      }
      public Builder setViewportOrientation(Quaternion value) {
        copyOnWrite();
        instance.setViewportOrientation(value);
        return this;
        }
      public Builder setViewportOrientation(
          Quaternion.Builder builderForValue) {
        copyOnWrite();
        instance.setViewportOrientation(builderForValue.build());
        return this;
      }
      public Builder mergeViewportOrientation(Quaternion value) {
        copyOnWrite();
        instance.mergeViewportOrientation(value);
        return this;
      }
      public Builder clearViewportOrientation() {  copyOnWrite();
        instance.clearViewportOrientation();
        return this;
      }

      public boolean hasDisplayObjectPosition() {
        return instance.hasDisplayObjectPosition();
      }
      public Vec3 getDisplayObjectPosition() {
        return instance.getDisplayObjectPosition();
      }
      public Builder setDisplayObjectPosition(Vec3 value) {
        copyOnWrite();
        instance.setDisplayObjectPosition(value);
        return this;
        }
      public Builder setDisplayObjectPosition(
          Vec3.Builder builderForValue) {
        copyOnWrite();
        instance.setDisplayObjectPosition(builderForValue.build());
        return this;
      }
      public Builder mergeDisplayObjectPosition(Vec3 value) {
        copyOnWrite();
        instance.mergeDisplayObjectPosition(value);
        return this;
      }
      public Builder clearDisplayObjectPosition() {  copyOnWrite();
        instance.clearDisplayObjectPosition();
        return this;
      }

      public boolean hasDisplayObjectOrientation() {
        return instance.hasDisplayObjectOrientation();
      }
      public Quaternion getDisplayObjectOrientation() {
        return instance.getDisplayObjectOrientation();
      }
      public Builder setDisplayObjectOrientation(Quaternion value) {
        copyOnWrite();
        instance.setDisplayObjectOrientation(value);
        return this;
        }
      public Builder setDisplayObjectOrientation(
          Quaternion.Builder builderForValue) {
        copyOnWrite();
        instance.setDisplayObjectOrientation(builderForValue.build());
        return this;
      }
      public Builder mergeDisplayObjectOrientation(Quaternion value) {
        copyOnWrite();
        instance.mergeDisplayObjectOrientation(value);
        return this;
      }
      public Builder clearDisplayObjectOrientation() {  copyOnWrite();
        instance.clearDisplayObjectOrientation();
        return this;
      }

      public boolean hasDisplayObjectScale() {
        return instance.hasDisplayObjectScale();
      }
      public Vec3 getDisplayObjectScale() {
        return instance.getDisplayObjectScale();
      }
      public Builder setDisplayObjectScale(Vec3 value) {
        copyOnWrite();
        instance.setDisplayObjectScale(value);
        return this;
        }
      public Builder setDisplayObjectScale(
          Vec3.Builder builderForValue) {
        copyOnWrite();
        instance.setDisplayObjectScale(builderForValue.build());
        return this;
      }
      public Builder mergeDisplayObjectScale(Vec3 value) {
        copyOnWrite();
        instance.mergeDisplayObjectScale(value);
        return this;
      }
      public Builder clearDisplayObjectScale() {  copyOnWrite();
        instance.clearDisplayObjectScale();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ViewportAndDisplayObjectPose();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "viewportPosition_",
              "viewportOrientation_",
              "displayObjectPosition_",
              "displayObjectOrientation_",
              "displayObjectScale_",
            };
            String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\t\u0002\t" +
                "\u0003\t\u0004\t\u0005\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ViewportAndDisplayObjectPose> parser = PARSER;
          if (parser == null) {
            synchronized (ViewportAndDisplayObjectPose.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ViewportAndDisplayObjectPose>(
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

    private static final ViewportAndDisplayObjectPose DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ViewportAndDisplayObjectPose();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ViewportAndDisplayObjectPose.class, DEFAULT_INSTANCE);
    }

    public static ViewportAndDisplayObjectPose getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ViewportAndDisplayObjectPose> PARSER;

    public static com.google.protobuf.Parser<ViewportAndDisplayObjectPose> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ViewportAndDisplayObjectPoseOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasViewportPosition();
    Vec3 getViewportPosition();

    boolean hasViewportOrientation();
    Quaternion getViewportOrientation();

    boolean hasDisplayObjectPosition();
    Vec3 getDisplayObjectPosition();

    boolean hasDisplayObjectOrientation();
    Quaternion getDisplayObjectOrientation();

    boolean hasDisplayObjectScale();
    Vec3 getDisplayObjectScale();
  }
// Holds the audio track and playback parameter message type, with its builder and
// accessor interface.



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
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static AudioTrackAndPlaybackParametersMediaFlow parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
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
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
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
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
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
                    com.google.protobuf.Parser<AudioTrackAndPlaybackParametersMediaFlow> parser = PARSER;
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
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    AudioTrackAndPlaybackParametersMediaFlow.class, defaultInstance);
        }

        public static AudioTrackAndPlaybackParametersMediaFlow getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<AudioTrackAndPlaybackParametersMediaFlow> PARSER;

        public static com.google.protobuf.Parser<AudioTrackAndPlaybackParametersMediaFlow> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface FishEyeSettingsOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The enum numeric value on the wire for cameraAndLens.
         */
        int getCameraAndLensValue();
        /**
         * @return The cameraAndLens.
         */
        FishEyeCameraAndLens getCameraAndLens();

        /**
         * @return The enum numeric value on the wire for lensType.
         */
        int getLensTypeValue();
        /**
         * @return The lensType.
         */
        FishEyeLensType getLensType();

        /**
         * @return Whether the idealLensModelSettings field is set.
         */
        boolean hasIdealLensModelSettings();
        /**
         * @return The idealLensModelSettings.
         */
        IdealLensModelSettings getIdealLensModelSettings();

        /**
         * @return Whether the polynomialSettings field is set.
         */
        boolean hasPolynomialSettings();
        /**
         * @return The polynomialSettings.
         */
        PolynomialSettings getPolynomialSettings();
    }

    public  static final class FishEyeSettings extends
            GeneratedMessageLite<
                    FishEyeSettings, FishEyeSettings.Builder> implements
            FishEyeSettingsOrBuilder {
        private FishEyeSettings() {
        }
        public static final int CAMERAANDLENS_FIELD_NUMBER = 1;
        private int cameraAndLens_;
        /**
         * @return The enum numeric value on the wire for cameraAndLens.
         */
        @Override
        public int getCameraAndLensValue() {
            return cameraAndLens_;
        }
        /**
         * @param value The enum numeric value on the wire for cameraAndLens to set.
         */
        private void setCameraAndLensValue(int value) {
            cameraAndLens_ = value;
        }
        /**
         * @return The cameraAndLens, or UNRECOGNIZED for an unknown wire value.
         */
        @Override
        public FishEyeCameraAndLens getCameraAndLens() {
            FishEyeCameraAndLens result = FishEyeCameraAndLens.forNumber(cameraAndLens_);
            return result == null ? FishEyeCameraAndLens.UNRECOGNIZED : result;
        }
        /**
         * @param value The cameraAndLens to set.
         */
        private void setCameraAndLens(FishEyeCameraAndLens value) {
            cameraAndLens_ = value.getNumber();

        }
        private void clearCameraAndLens() {

            cameraAndLens_ = 0;
        }

        public static final int LENSTYPE_FIELD_NUMBER = 2;
        private int lensType_;
        /**
         * @return The enum numeric value on the wire for lensType.
         */
        @Override
        public int getLensTypeValue() {
            return lensType_;
        }
        /**
         * @param value The enum numeric value on the wire for lensType to set.
         */
        private void setLensTypeValue(int value) {
            lensType_ = value;
        }
        /**
         * @return The lensType, or UNRECOGNIZED for an unknown wire value.
         */
        @Override
        public FishEyeLensType getLensType() {
            FishEyeLensType result = FishEyeLensType.forNumber(lensType_);
            return result == null ? FishEyeLensType.UNRECOGNIZED : result;
        }
        /**
         * @param value The lensType to set.
         */
        private void setLensType(FishEyeLensType value) {
            lensType_ = value.getNumber();

        }
        private void clearLensType() {

            lensType_ = 0;
        }

        public static final int IDEALLENSMODELSETTINGS_FIELD_NUMBER = 3;
        private IdealLensModelSettings idealLensModelSettings_;
        @Override
        public boolean hasIdealLensModelSettings() {
            return idealLensModelSettings_ != null;
        }
        /**
         * @return The idealLensModelSettings, or the default instance when unset.
         */
        @Override
        public IdealLensModelSettings getIdealLensModelSettings() {
            return idealLensModelSettings_ == null ? IdealLensModelSettings.getDefaultInstance() : idealLensModelSettings_;
        }
        private void setIdealLensModelSettings(IdealLensModelSettings value) {
            value.getClass();
            idealLensModelSettings_ = value;

        }
        private void mergeIdealLensModelSettings(IdealLensModelSettings value) {
            value.getClass();
            if (idealLensModelSettings_ != null &&
                    idealLensModelSettings_ != IdealLensModelSettings.getDefaultInstance()) {
                idealLensModelSettings_ =
                        IdealLensModelSettings.newBuilder(idealLensModelSettings_).mergeFrom(value).buildPartial();
            } else {
                idealLensModelSettings_ = value;
            }

        }
        private void clearIdealLensModelSettings() {  idealLensModelSettings_ = null;

        }

        public static final int POLYNOMIALSETTINGS_FIELD_NUMBER = 4;
        private PolynomialSettings polynomialSettings_;
        @Override
        public boolean hasPolynomialSettings() {
            return polynomialSettings_ != null;
        }
        /**
         * @return The polynomialSettings, or the default instance when unset.
         */
        @Override
        public PolynomialSettings getPolynomialSettings() {
            return polynomialSettings_ == null ? PolynomialSettings.getDefaultInstance() : polynomialSettings_;
        }
        private void setPolynomialSettings(PolynomialSettings value) {
            value.getClass();
            polynomialSettings_ = value;

        }
        private void mergePolynomialSettings(PolynomialSettings value) {
            value.getClass();
            if (polynomialSettings_ != null &&
                    polynomialSettings_ != PolynomialSettings.getDefaultInstance()) {
                polynomialSettings_ =
                        PolynomialSettings.newBuilder(polynomialSettings_).mergeFrom(value).buildPartial();
            } else {
                polynomialSettings_ = value;
            }

        }
        private void clearPolynomialSettings() {  polynomialSettings_ = null;

        }


        public static FishEyeSettings parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static FishEyeSettings parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FishEyeSettings parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static FishEyeSettings parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FishEyeSettings parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static FishEyeSettings parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FishEyeSettings parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static FishEyeSettings parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FishEyeSettings parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static FishEyeSettings parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static FishEyeSettings parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static FishEyeSettings parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(FishEyeSettings prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FishEyeSettings, Builder> implements
                FishEyeSettingsOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.FishEyeSettings.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The enum numeric value on the wire for cameraAndLens.
             */
            @Override
            public int getCameraAndLensValue() {
                return instance.getCameraAndLensValue();
            }
            /**
             * @param value The enum numeric value on the wire for cameraAndLens to set.
             * @return This builder for chaining.
             */
            public Builder setCameraAndLensValue(int value) {
                copyOnWrite();
                instance.setCameraAndLensValue(value);
                return this;
            }
            /**
             * @return The cameraAndLens.
             */
            @Override
            public FishEyeCameraAndLens getCameraAndLens() {
                return instance.getCameraAndLens();
            }
            /**
             * @param value The cameraAndLens to set.
             * @return This builder for chaining.
             */
            public Builder setCameraAndLens(FishEyeCameraAndLens value) {
                copyOnWrite();
                instance.setCameraAndLens(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearCameraAndLens() {
                copyOnWrite();
                instance.clearCameraAndLens();
                return this;
            }

            /**
             * @return The enum numeric value on the wire for lensType.
             */
            @Override
            public int getLensTypeValue() {
                return instance.getLensTypeValue();
            }
            /**
             * @param value The enum numeric value on the wire for lensType to set.
             * @return This builder for chaining.
             */
            public Builder setLensTypeValue(int value) {
                copyOnWrite();
                instance.setLensTypeValue(value);
                return this;
            }
            /**
             * @return The lensType.
             */
            @Override
            public FishEyeLensType getLensType() {
                return instance.getLensType();
            }
            /**
             * @param value The lensType to set.
             * @return This builder for chaining.
             */
            public Builder setLensType(FishEyeLensType value) {
                copyOnWrite();
                instance.setLensType(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearLensType() {
                copyOnWrite();
                instance.clearLensType();
                return this;
            }

            @Override
            public boolean hasIdealLensModelSettings() {
                return instance.hasIdealLensModelSettings();
            }
            /**
             * @return The idealLensModelSettings.
             */
            @Override
            public IdealLensModelSettings getIdealLensModelSettings() {
                return instance.getIdealLensModelSettings();
            }
            public Builder setIdealLensModelSettings(IdealLensModelSettings value) {
                copyOnWrite();
                instance.setIdealLensModelSettings(value);
                return this;
            }
            public Builder setIdealLensModelSettings(
                    IdealLensModelSettings.Builder builderForValue) {
                copyOnWrite();
                instance.setIdealLensModelSettings(builderForValue.build());
                return this;
            }
            public Builder mergeIdealLensModelSettings(IdealLensModelSettings value) {
                copyOnWrite();
                instance.mergeIdealLensModelSettings(value);
                return this;
            }
            public Builder clearIdealLensModelSettings() { copyOnWrite();
                instance.clearIdealLensModelSettings();
                return this;
            }

            @Override
            public boolean hasPolynomialSettings() {
                return instance.hasPolynomialSettings();
            }
            /**
             * @return The polynomialSettings.
             */
            @Override
            public PolynomialSettings getPolynomialSettings() {
                return instance.getPolynomialSettings();
            }
            public Builder setPolynomialSettings(PolynomialSettings value) {
                copyOnWrite();
                instance.setPolynomialSettings(value);
                return this;
            }
            public Builder setPolynomialSettings(
                    PolynomialSettings.Builder builderForValue) {
                copyOnWrite();
                instance.setPolynomialSettings(builderForValue.build());
                return this;
            }
            public Builder mergePolynomialSettings(PolynomialSettings value) {
                copyOnWrite();
                instance.mergePolynomialSettings(value);
                return this;
            }
            public Builder clearPolynomialSettings() { copyOnWrite();
                instance.clearPolynomialSettings();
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
                    return new FishEyeSettings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "cameraAndLens_",
                            "lensType_",
                            "idealLensModelSettings_",
                            "polynomialSettings_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\f" +
                                    "\u0003\t\u0004\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<FishEyeSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (FishEyeSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<FishEyeSettings>(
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


        private static final FishEyeSettings DEFAULT_INSTANCE;
        static {
            FishEyeSettings defaultInstance = new FishEyeSettings();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    FishEyeSettings.class, defaultInstance);
        }

        public static FishEyeSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<FishEyeSettings> PARSER;

        public static Parser<FishEyeSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Generated lite message holding the settings of an ideal lens model.
     */
    public static final class IdealLensModelSettings extends
            com.google.protobuf.GeneratedMessageLite<
                    IdealLensModelSettings, IdealLensModelSettings.Builder> implements
            IdealLensModelSettingsOrBuilder {
        private IdealLensModelSettings() {
        }

        public static final int FOCALLENGTH_FIELD_NUMBER = 1;
        private float focalLength_;

        /**
         * <code>float focalLength = 1;</code>
         *
         * @return The focalLength.
         */
        @Override
        public float getFocalLength() {
            return focalLength_;
        }

        /**
         * <code>float focalLength = 1;</code>
         *
         * @param value The focalLength to set.
         */
        private void setFocalLength(float value) {

            focalLength_ = value;
        }

        /**
         * <code>float focalLength = 1;</code>
         */
        private void clearFocalLength() {

            focalLength_ = 0F;
        }

        public static final int SENSORPIXELDENSITY_FIELD_NUMBER = 2;
        private float sensorPixelDensity_;

        /**
         * <code>float sensorPixelDensity = 2;</code>
         *
         * @return The sensorPixelDensity.
         */
        @Override
        public float getSensorPixelDensity() {
            return sensorPixelDensity_;
        }

        /**
         * <code>float sensorPixelDensity = 2;</code>
         *
         * @param value The sensorPixelDensity to set.
         */
        private void setSensorPixelDensity(float value) {

            sensorPixelDensity_ = value;
        }

        /**
         * <code>float sensorPixelDensity = 2;</code>
         */
        private void clearSensorPixelDensity() {

            sensorPixelDensity_ = 0F;
        }

        public static final int REFERENCEWIDTH_FIELD_NUMBER = 3;
        private int referenceWidth_;

        /**
         * <code>int32 referenceWidth = 3;</code>
         *
         * @return The referenceWidth.
         */
        @Override
        public int getReferenceWidth() {
            return referenceWidth_;
        }

        /**
         * <code>int32 referenceWidth = 3;</code>
         *
         * @param value The referenceWidth to set.
         */
        private void setReferenceWidth(int value) {

            referenceWidth_ = value;
        }

        /**
         * <code>int32 referenceWidth = 3;</code>
         */
        private void clearReferenceWidth() {

            referenceWidth_ = 0;
        }

        public static final int REFERENCEHEIGHT_FIELD_NUMBER = 4;
        private int referenceHeight_;

        /**
         * <code>int32 referenceHeight = 4;</code>
         *
         * @return The referenceHeight.
         */
        @Override
        public int getReferenceHeight() {
            return referenceHeight_;
        }

        /**
         * <code>int32 referenceHeight = 4;</code>
         *
         * @param value The referenceHeight to set.
         */
        private void setReferenceHeight(int value) {

            referenceHeight_ = value;
        }

        /**
         * <code>int32 referenceHeight = 4;</code>
         */
        private void clearReferenceHeight() {

            referenceHeight_ = 0;
        }

        public static final int CIRCULARRADIUSINDEGREES_FIELD_NUMBER = 5;
        private float circularRadiusInDegrees_;

        /**
         * <code>float circularRadiusInDegrees = 5;</code>
         *
         * @return The circularRadiusInDegrees.
         */
        @Override
        public float getCircularRadiusInDegrees() {
            return circularRadiusInDegrees_;
        }

        /**
         * <code>float circularRadiusInDegrees = 5;</code>
         *
         * @param value The circularRadiusInDegrees to set.
         */
        private void setCircularRadiusInDegrees(float value) {

            circularRadiusInDegrees_ = value;
        }

        /**
         * <code>float circularRadiusInDegrees = 5;</code>
         */
        private void clearCircularRadiusInDegrees() {

            circularRadiusInDegrees_ = 0F;
        }

        public static IdealLensModelSettings parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static IdealLensModelSettings parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IdealLensModelSettings parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IdealLensModelSettings parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static IdealLensModelSettings parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IdealLensModelSettings parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static IdealLensModelSettings parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IdealLensModelSettings parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static IdealLensModelSettings parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IdealLensModelSettings parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IdealLensModelSettings parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static IdealLensModelSettings parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IdealLensModelSettings prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for {@code IdealLensModelSettings}.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        IdealLensModelSettings, IdealLensModelSettings.Builder> implements
                IdealLensModelSettingsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>float focalLength = 1;</code>
             *
             * @return The focalLength.
             */
            @Override
            public float getFocalLength() {
                return instance.getFocalLength();
            }

            /**
             * <code>float focalLength = 1;</code>
             *
             * @param value The focalLength to set.
             * @return This builder for chaining.
             */
            public Builder setFocalLength(float value) {
                copyOnWrite();
                instance.setFocalLength(value);
                return this;
            }

            /**
             * <code>float focalLength = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFocalLength() {
                copyOnWrite();
                instance.clearFocalLength();
                return this;
            }


            /**
             * <code>float sensorPixelDensity = 2;</code>
             *
             * @return The sensorPixelDensity.
             */
            @Override
            public float getSensorPixelDensity() {
                return instance.getSensorPixelDensity();
            }

            /**
             * <code>float sensorPixelDensity = 2;</code>
             *
             * @param value The sensorPixelDensity to set.
             * @return This builder for chaining.
             */
            public Builder setSensorPixelDensity(float value) {
                copyOnWrite();
                instance.setSensorPixelDensity(value);
                return this;
            }

            /**
             * <code>float sensorPixelDensity = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSensorPixelDensity() {
                copyOnWrite();
                instance.clearSensorPixelDensity();
                return this;
            }


            /**
             * <code>int32 referenceWidth = 3;</code>
             *
             * @return The referenceWidth.
             */
            @Override
            public int getReferenceWidth() {
                return instance.getReferenceWidth();
            }

            /**
             * <code>int32 referenceWidth = 3;</code>
             *
             * @param value The referenceWidth to set.
             * @return This builder for chaining.
             */
            public Builder setReferenceWidth(int value) {
                copyOnWrite();
                instance.setReferenceWidth(value);
                return this;
            }

            /**
             * <code>int32 referenceWidth = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearReferenceWidth() {
                copyOnWrite();
                instance.clearReferenceWidth();
                return this;
            }


            /**
             * <code>int32 referenceHeight = 4;</code>
             *
             * @return The referenceHeight.
             */
            @Override
            public int getReferenceHeight() {
                return instance.getReferenceHeight();
            }

            /**
             * <code>int32 referenceHeight = 4;</code>
             *
             * @param value The referenceHeight to set.
             * @return This builder for chaining.
             */
            public Builder setReferenceHeight(int value) {
                copyOnWrite();
                instance.setReferenceHeight(value);
                return this;
            }

            /**
             * <code>int32 referenceHeight = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearReferenceHeight() {
                copyOnWrite();
                instance.clearReferenceHeight();
                return this;
            }


            /**
             * <code>float circularRadiusInDegrees = 5;</code>
             *
             * @return The circularRadiusInDegrees.
             */
            @Override
            public float getCircularRadiusInDegrees() {
                return instance.getCircularRadiusInDegrees();
            }

            /**
             * <code>float circularRadiusInDegrees = 5;</code>
             *
             * @param value The circularRadiusInDegrees to set.
             * @return This builder for chaining.
             */
            public Builder setCircularRadiusInDegrees(float value) {
                copyOnWrite();
                instance.setCircularRadiusInDegrees(value);
                return this;
            }

            /**
             * <code>float circularRadiusInDegrees = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCircularRadiusInDegrees() {
                copyOnWrite();
                instance.clearCircularRadiusInDegrees();
                return this;
            }
        }

        /**
         * Dispatches the generic message operations (instances, builders, message info, parser).
         */
        @Override
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new IdealLensModelSettings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "focalLength_",
                            "sensorPixelDensity_",
                            "referenceWidth_",
                            "referenceHeight_",
                            "circularRadiusInDegrees_",
                    };
                    java.lang.String info =
                            "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0001\u0002\u0001\u0003\u0004\u0004\u0004\u0005\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<IdealLensModelSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (IdealLensModelSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<IdealLensModelSettings>(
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
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static final IdealLensModelSettings DEFAULT_INSTANCE = new IdealLensModelSettings();

        static {
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    IdealLensModelSettings.class, DEFAULT_INSTANCE);
        }

        public static IdealLensModelSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<IdealLensModelSettings> PARSER;

        public static com.google.protobuf.Parser<IdealLensModelSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read access to the fields of {@code IdealLensModelSettings}.
     */
    public interface IdealLensModelSettingsOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>float focalLength = 1;</code>
         *
         * @return The focalLength.
         */
        float getFocalLength();

        /**
         * <code>float sensorPixelDensity = 2;</code>
         *
         * @return The sensorPixelDensity.
         */
        float getSensorPixelDensity();

        /**
         * <code>int32 referenceWidth = 3;</code>
         *
         * @return The referenceWidth.
         */
        int getReferenceWidth();

        /**
         * <code>int32 referenceHeight = 4;</code>
         *
         * @return The referenceHeight.
         */
        int getReferenceHeight();

        /**
         * <code>float circularRadiusInDegrees = 5;</code>
         *
         * @return The circularRadiusInDegrees.
         */
        float getCircularRadiusInDegrees();
    }

  public  static final class PolynomialSettings extends
          com.google.protobuf.GeneratedMessageLite<
                  PolynomialSettings, PolynomialSettings.Builder> implements
          PolynomialSettingsOrBuilder {
    private PolynomialSettings() {
      sphereToPlanPolynome_ = emptyFloatList();
      planToSpherePolynome_ = emptyFloatList();
    }
    private int sphereToPlanPolynomeMemoizedSerializedSize = -1;
    public static final int CENTERU_FIELD_NUMBER = 1;
    private float centerU_;
    /**
     * <code>float centerU = 1;</code>
     */
    public float getCenterU() {
      return centerU_;
    }
    /**
     * <code>float centerU = 1;</code>
     */
    private void setCenterU(float value) {
      
      centerU_ = value;
    }
    /**
     * <code>float centerU = 1;</code>
     */
    private void clearCenterU() {
      
      centerU_ = 0F;
    }

    public static final int CENTERV_FIELD_NUMBER = 2;
    private float centerV_;
    /**
     * <code>float centerV = 2;</code>
     */
    public float getCenterV() {
      return centerV_;
    }
    /**
     * <code>float centerV = 2;</code>
     */
    private void setCenterV(float value) {
      
      centerV_ = value;
    }
    /**
     * <code>float centerV = 2;</code>
     */
    private void clearCenterV() {
      
      centerV_ = 0F;
    }

    public static final int AFFINEPARAMETERC_FIELD_NUMBER = 3;
    private float affineParameterC_;
    /**
     * <code>float affineParameterC = 3;</code>
     */
    public float getAffineParameterC() {
      return affineParameterC_;
    }
    /**
     * <code>float affineParameterC = 3;</code>
     */
    private void setAffineParameterC(float value) {
      
      affineParameterC_ = value;
    }
    /**
     * <code>float affineParameterC = 3;</code>
     */
    private void clearAffineParameterC() {
      
      affineParameterC_ = 0F;
    }

    public static final int AFFINEPARAMETERD_FIELD_NUMBER = 4;
    private float affineParameterD_;
    /**
     * <code>float affineParameterD = 4;</code>
     */
    public float getAffineParameterD() {
      return affineParameterD_;
    }
    /**
     * <code>float affineParameterD = 4;</code>
     */
    private void setAffineParameterD(float value) {
      
      affineParameterD_ = value;
    }
    /**
     * <code>float affineParameterD = 4;</code>
     */
    private void clearAffineParameterD() {
      
      affineParameterD_ = 0F;
    }

    public static final int AFFINEPARAMETERE_FIELD_NUMBER = 5;
    private float affineParameterE_;
    /**
     * <code>float affineParameterE = 5;</code>
     */
    public float getAffineParameterE() {
      return affineParameterE_;
    }
    /**
     * <code>float affineParameterE = 5;</code>
     */
    private void setAffineParameterE(float value) {
      
      affineParameterE_ = value;
    }
    /**
     * <code>float affineParameterE = 5;</code>
     */
    private void clearAffineParameterE() {
      
      affineParameterE_ = 0F;
    }

    public static final int SPHERETOPLANPOLYNOME_FIELD_NUMBER = 6;
    private com.google.protobuf.Internal.FloatList sphereToPlanPolynome_;
    /**
     * <code>repeated float sphereToPlanPolynome = 6;</code>
     */
    public java.util.List<Float>
        getSphereToPlanPolynomeList() {
      return sphereToPlanPolynome_;
    }
    /**
     * <code>repeated float sphereToPlanPolynome = 6;</code>
     */
    public int getSphereToPlanPolynomeCount() {
      return sphereToPlanPolynome_.size();
    }
    /**
     * <code>repeated float sphereToPlanPolynome = 6;</code>
     */
    public float getSphereToPlanPolynome(int index) {
      return sphereToPlanPolynome_.getFloat(index);
    }
    /**
     * <code>repeated float sphereToPlanPolynome = 6;</code>
     */
    private void ensureSphereToPlanPolynomeIsMutable() {
      if (!sphereToPlanPolynome_.isModifiable()) {
        sphereToPlanPolynome_ =
            mutableCopy(sphereToPlanPolynome_);
       }
    }
    /**
     * <code>repeated float sphereToPlanPolynome = 6;</code>
     */
    private void setSphereToPlanPolynome(
        int index, float value) {
      ensureSphereToPlanPolynomeIsMutable();
      sphereToPlanPolynome_.setFloat(index, value);
    }
    /**
     * <code>repeated float sphereToPlanPolynome = 6;</code>
     */
    private void addSphereToPlanPolynome(float value) {
      ensureSphereToPlanPolynomeIsMutable();
      sphereToPlanPolynome_.addFloat(value);
    }
    /**
     * <code>repeated float sphereToPlanPolynome = 6;</code>
     */
    private void addAllSphereToPlanPolynome(
        Iterable<? extends Float> values) {
      ensureSphereToPlanPolynomeIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, sphereToPlanPolynome_);
    }
    /**
     * <code>repeated float sphereToPlanPolynome = 6;</code>
     */
    private void clearSphereToPlanPolynome() {
      sphereToPlanPolynome_ = emptyFloatList();
    }

    private int planToSpherePolynomeMemoizedSerializedSize = -1;
    public static final int PLANTOSPHEREPOLYNOME_FIELD_NUMBER = 7;
    private com.google.protobuf.Internal.FloatList planToSpherePolynome_;
    /**
     * <code>repeated float planToSpherePolynome = 7;</code>
     */
    public java.util.List<Float>
        getPlanToSpherePolynomeList() {
      return planToSpherePolynome_;
    }
    /**
     * <code>repeated float planToSpherePolynome = 7;</code>
     */
    public int getPlanToSpherePolynomeCount() {
      return planToSpherePolynome_.size();
    }
    /**
     * <code>repeated float planToSpherePolynome = 7;</code>
     */
    public float getPlanToSpherePolynome(int index) {
      return planToSpherePolynome_.getFloat(index);
    }
    /**
     * <code>repeated float planToSpherePolynome = 7;</code>
     */
    private void ensurePlanToSpherePolynomeIsMutable() {
      if (!planToSpherePolynome_.isModifiable()) {
        planToSpherePolynome_ =
            mutableCopy(planToSpherePolynome_);
       }
    }
    /**
     * <code>repeated float planToSpherePolynome = 7;</code>
     */
    private void setPlanToSpherePolynome(
        int index, float value) {
      ensurePlanToSpherePolynomeIsMutable();
      planToSpherePolynome_.setFloat(index, value);
    }
    /**
     * <code>repeated float planToSpherePolynome = 7;</code>
     */
    private void addPlanToSpherePolynome(float value) {
      ensurePlanToSpherePolynomeIsMutable();
      planToSpherePolynome_.addFloat(value);
    }
    /**
     * <code>repeated float planToSpherePolynome = 7;</code>
     */
    private void addAllPlanToSpherePolynome(
        Iterable<? extends Float> values) {
      ensurePlanToSpherePolynomeIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, planToSpherePolynome_);
    }
    /**
     * <code>repeated float planToSpherePolynome = 7;</code>
     */
    private void clearPlanToSpherePolynome() {
      planToSpherePolynome_ = emptyFloatList();
    }

    public static final int REFERENCEWIDTH_FIELD_NUMBER = 8;
    private int referenceWidth_;
    /**
     * <code>int32 referenceWidth = 8;</code>
     */
    public int getReferenceWidth() {
      return referenceWidth_;
    }
    /**
     * <code>int32 referenceWidth = 8;</code>
     */
    private void setReferenceWidth(int value) {
      
      referenceWidth_ = value;
    }
    /**
     * <code>int32 referenceWidth = 8;</code>
     */
    private void clearReferenceWidth() {
      
      referenceWidth_ = 0;
    }

    public static final int REFERENCEHEIGHT_FIELD_NUMBER = 9;
    private int referenceHeight_;
    /**
     * <code>int32 referenceHeight = 9;</code>
     */
    public int getReferenceHeight() {
      return referenceHeight_;
    }
    /**
     * <code>int32 referenceHeight = 9;</code>
     */
    private void setReferenceHeight(int value) {
      
      referenceHeight_ = value;
    }
    /**
     * <code>int32 referenceHeight = 9;</code>
     */
    private void clearReferenceHeight() {
      
      referenceHeight_ = 0;
    }

    public static final int CIRCULARRADIUSINDEGREES_FIELD_NUMBER = 10;
    private float circularRadiusInDegrees_;
    /**
     * <code>float circularRadiusInDegrees = 10;</code>
     */
    public float getCircularRadiusInDegrees() {
      return circularRadiusInDegrees_;
    }
    /**
     * <code>float circularRadiusInDegrees = 10;</code>
     */
    private void setCircularRadiusInDegrees(float value) {
      
      circularRadiusInDegrees_ = value;
    }
    /**
     * <code>float circularRadiusInDegrees = 10;</code>
     */
    private void clearCircularRadiusInDegrees() {
      
      circularRadiusInDegrees_ = 0F;
    }

    public static PolynomialSettings parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PolynomialSettings parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PolynomialSettings parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PolynomialSettings parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PolynomialSettings parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PolynomialSettings parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PolynomialSettings parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PolynomialSettings parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PolynomialSettings parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PolynomialSettings parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PolynomialSettings parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PolynomialSettings parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PolynomialSettings prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PolynomialSettings, Builder> implements
        PolynomialSettingsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>float centerU = 1;</code>
       */
      public float getCenterU() {
        return instance.getCenterU();
      }
      /**
       * <code>float centerU = 1;</code>
       */
      public Builder setCenterU(float value) {
        copyOnWrite();
        instance.setCenterU(value);
        return this;
      }
      /**
       * <code>float centerU = 1;</code>
       */
      public Builder clearCenterU() {
        copyOnWrite();
        instance.clearCenterU();
        return this;
      }

      /**
       * <code>float centerV = 2;</code>
       */
      public float getCenterV() {
        return instance.getCenterV();
      }
      /**
       * <code>float centerV = 2;</code>
       */
      public Builder setCenterV(float value) {
        copyOnWrite();
        instance.setCenterV(value);
        return this;
      }
      /**
       * <code>float centerV = 2;</code>
       */
      public Builder clearCenterV() {
        copyOnWrite();
        instance.clearCenterV();
        return this;
      }

      /**
       * <code>float affineParameterC = 3;</code>
       */
      public float getAffineParameterC() {
        return instance.getAffineParameterC();
      }
      /**
       * <code>float affineParameterC = 3;</code>
       */
      public Builder setAffineParameterC(float value) {
        copyOnWrite();
        instance.setAffineParameterC(value);
        return this;
      }
      /**
       * <code>float affineParameterC = 3;</code>
       */
      public Builder clearAffineParameterC() {
        copyOnWrite();
        instance.clearAffineParameterC();
        return this;
      }

      /**
       * <code>float affineParameterD = 4;</code>
       */
      public float getAffineParameterD() {
        return instance.getAffineParameterD();
      }
      /**
       * <code>float affineParameterD = 4;</code>
       */
      public Builder setAffineParameterD(float value) {
        copyOnWrite();
        instance.setAffineParameterD(value);
        return this;
      }
      /**
       * <code>float affineParameterD = 4;</code>
       */
      public Builder clearAffineParameterD() {
        copyOnWrite();
        instance.clearAffineParameterD();
        return this;
      }

      /**
       * <code>float affineParameterE = 5;</code>
       */
      public float getAffineParameterE() {
        return instance.getAffineParameterE();
      }
      /**
       * <code>float affineParameterE = 5;</code>
       */
      public Builder setAffineParameterE(float value) {
        copyOnWrite();
        instance.setAffineParameterE(value);
        return this;
      }
      /**
       * <code>float affineParameterE = 5;</code>
       */
      public Builder clearAffineParameterE() {
        copyOnWrite();
        instance.clearAffineParameterE();
        return this;
      }

      /**
       * <code>repeated float sphereToPlanPolynome = 6;</code>
       */
      public java.util.List<Float>
          getSphereToPlanPolynomeList() {
        return java.util.Collections.unmodifiableList(
            instance.getSphereToPlanPolynomeList());
      }
      /**
       * <code>repeated float sphereToPlanPolynome = 6;</code>
       */
      public int getSphereToPlanPolynomeCount() {
        return instance.getSphereToPlanPolynomeCount();
      }
      /**
       * <code>repeated float sphereToPlanPolynome = 6;</code>
       */
      public float getSphereToPlanPolynome(int index) {
        return instance.getSphereToPlanPolynome(index);
      }
      /**
       * <code>repeated float sphereToPlanPolynome = 6;</code>
       */
      public Builder setSphereToPlanPolynome(
          int index, float value) {
        copyOnWrite();
        instance.setSphereToPlanPolynome(index, value);
        return this;
      }
      /**
       * <code>repeated float sphereToPlanPolynome = 6;</code>
       */
      public Builder addSphereToPlanPolynome(float value) {
        copyOnWrite();
        instance.addSphereToPlanPolynome(value);
        return this;
      }
      /**
       * <code>repeated float sphereToPlanPolynome = 6;</code>
       */
      public Builder addAllSphereToPlanPolynome(
          Iterable<? extends Float> values) {
        copyOnWrite();
        instance.addAllSphereToPlanPolynome(values);
        return this;
      }
      /**
       * <code>repeated float sphereToPlanPolynome = 6;</code>
       */
      public Builder clearSphereToPlanPolynome() {
        copyOnWrite();
        instance.clearSphereToPlanPolynome();
        return this;
      }

      /**
       * <code>repeated float planToSpherePolynome = 7;</code>
       */
      public java.util.List<Float>
          getPlanToSpherePolynomeList() {
        return java.util.Collections.unmodifiableList(
            instance.getPlanToSpherePolynomeList());
      }
      /**
       * <code>repeated float planToSpherePolynome = 7;</code>
       */
      public int getPlanToSpherePolynomeCount() {
        return instance.getPlanToSpherePolynomeCount();
      }
      /**
       * <code>repeated float planToSpherePolynome = 7;</code>
       */
      public float getPlanToSpherePolynome(int index) {
        return instance.getPlanToSpherePolynome(index);
      }
      /**
       * <code>repeated float planToSpherePolynome = 7;</code>
       */
      public Builder setPlanToSpherePolynome(
          int index, float value) {
        copyOnWrite();
        instance.setPlanToSpherePolynome(index, value);
        return this;
      }
      /**
       * <code>repeated float planToSpherePolynome = 7;</code>
       */
      public Builder addPlanToSpherePolynome(float value) {
        copyOnWrite();
        instance.addPlanToSpherePolynome(value);
        return this;
      }
      /**
       * <code>repeated float planToSpherePolynome = 7;</code>
       */
      public Builder addAllPlanToSpherePolynome(
          Iterable<? extends Float> values) {
        copyOnWrite();
        instance.addAllPlanToSpherePolynome(values);
        return this;
      }
      /**
       * <code>repeated float planToSpherePolynome = 7;</code>
       */
      public Builder clearPlanToSpherePolynome() {
        copyOnWrite();
        instance.clearPlanToSpherePolynome();
        return this;
      }

      /**
       * <code>int32 referenceWidth = 8;</code>
       */
      public int getReferenceWidth() {
        return instance.getReferenceWidth();
      }
      /**
       * <code>int32 referenceWidth = 8;</code>
       */
      public Builder setReferenceWidth(int value) {
        copyOnWrite();
        instance.setReferenceWidth(value);
        return this;
      }
      /**
       * <code>int32 referenceWidth = 8;</code>
       */
      public Builder clearReferenceWidth() {
        copyOnWrite();
        instance.clearReferenceWidth();
        return this;
      }

      /**
       * <code>int32 referenceHeight = 9;</code>
       */
      public int getReferenceHeight() {
        return instance.getReferenceHeight();
      }
      /**
       * <code>int32 referenceHeight = 9;</code>
       */
      public Builder setReferenceHeight(int value) {
        copyOnWrite();
        instance.setReferenceHeight(value);
        return this;
      }
      /**
       * <code>int32 referenceHeight = 9;</code>
       */
      public Builder clearReferenceHeight() {
        copyOnWrite();
        instance.clearReferenceHeight();
        return this;
      }

      /**
       * <code>float circularRadiusInDegrees = 10;</code>
       */
      public float getCircularRadiusInDegrees() {
        return instance.getCircularRadiusInDegrees();
      }
      /**
       * <code>float circularRadiusInDegrees = 10;</code>
       */
      public Builder setCircularRadiusInDegrees(float value) {
        copyOnWrite();
        instance.setCircularRadiusInDegrees(value);
        return this;
      }
      /**
       * <code>float circularRadiusInDegrees = 10;</code>
       */
      public Builder clearCircularRadiusInDegrees() {
        copyOnWrite();
        instance.clearCircularRadiusInDegrees();
        return this;
      }

    }

    @Override
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PolynomialSettings();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "centerU_",
            "centerV_",
            "affineParameterC_",
            "affineParameterD_",
            "affineParameterE_",
            "sphereToPlanPolynome_",
            "planToSpherePolynome_",
            "referenceWidth_",
            "referenceHeight_",
            "circularRadiusInDegrees_",
          };
          String info =
              "\0\n\0\0\u0001\n\n\0\u0002\0\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0006$\u0007$\b\u0004\t\u0004\n\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily created once, shared by all threads
          Parser<PolynomialSettings> parser = PARSER;
          if (parser == null) {
            synchronized (PolynomialSettings.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<PolynomialSettings>(DEFAULT_INSTANCE);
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

    private static final PolynomialSettings DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new PolynomialSettings();
      GeneratedMessageLite.registerDefaultInstance(
        PolynomialSettings.class, DEFAULT_INSTANCE);
    }

    public static PolynomialSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PolynomialSettings> PARSER;

    public static com.google.protobuf.Parser<PolynomialSettings> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PolynomialSettingsOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>float centerU = 1;</code>
     */
    float getCenterU();

    /**
     * <code>float centerV = 2;</code>
     */
    float getCenterV();

    /**
     * <code>float affineParameterC = 3;</code>
     */
    float getAffineParameterC();

    /**
     * <code>float affineParameterD = 4;</code>
     */
    float getAffineParameterD();

    /**
     * <code>float affineParameterE = 5;</code>
     */
    float getAffineParameterE();

    /**
     * <code>repeated float sphereToPlanPolynome = 6;</code>
     */
    java.util.List<Float> getSphereToPlanPolynomeList();

    /**
     * <code>repeated float sphereToPlanPolynome = 6;</code>
     */
    int getSphereToPlanPolynomeCount();

    /**
     * <code>repeated float sphereToPlanPolynome = 6;</code>
     */
    float getSphereToPlanPolynome(int index);

    /**
     * <code>repeated float planToSpherePolynome = 7;</code>
     */
    java.util.List<Float> getPlanToSpherePolynomeList();

    /**
     * <code>repeated float planToSpherePolynome = 7;</code>
     */
    int getPlanToSpherePolynomeCount();

    /**
     * <code>repeated float planToSpherePolynome = 7;</code>
     */
    float getPlanToSpherePolynome(int index);

    /**
     * <code>int32 referenceWidth = 8;</code>
     */
    int getReferenceWidth();

    /**
     * <code>int32 referenceHeight = 9;</code>
     */
    int getReferenceHeight();

    /**
     * <code>float circularRadiusInDegrees = 10;</code>
     */
    float getCircularRadiusInDegrees();
  }

  /**
   * <pre>
   * Contains information relating to the DRM parameters
   * </pre>
   */
  public  static final class DRM extends
      com.google.protobuf.GeneratedMessageLite<
          DRM, DRM.Builder> implements
      DRMOrBuilder {
    private DRM() {
      licenseServerURL_ = "";
      licenseServerType_ = "";
      certificatePEM_ = "";
      keyPEM_ = "";
      cAChainPEM_ = "";
      pEMPassword_ = "";
      token_ = "";
      licenseAuthHeaderKey_ = emptyProtobufList();
      licenseAuthHeaderValue_ = emptyProtobufList();
      licenseAuthQueryStringKey_ = emptyProtobufList();
      licenseAuthQueryStringValue_ = emptyProtobufList();
      tokenizationHeaderKey_ = emptyProtobufList();
      tokenizationHeaderValue_ = emptyProtobufList();
      tokenizationQueryStringKey_ = emptyProtobufList();
      tokenizationQueryStringValue_ = emptyProtobufList();
    }
    public static final int LICENSESERVERURL_FIELD_NUMBER = 1;
    private String licenseServerURL_ = "";

    public static final int LICENSESERVERTYPE_FIELD_NUMBER = 2;

    private String licenseServerType_ = "";

    public static final int CERTIFICATEPEM_FIELD_NUMBER = 10;

    private String certificatePEM_ = "";

    public static final int KEYPEM_FIELD_NUMBER = 11;

    private String keyPEM_ = "";

    public static final int CACHAINPEM_FIELD_NUMBER = 12;

    private String cAChainPEM_ = "";

    public static final int PEMPASSWORD_FIELD_NUMBER = 13;

    private String pEMPassword_ = "";

    public static final int TOKEN_FIELD_NUMBER = 15;

    private String token_ = "";

    public static final int LICENSEAUTHHEADERKEY_FIELD_NUMBER = 20;

    private Internal.ProtobufList<String> licenseAuthHeaderKey_ =
        emptyProtobufList();
    /**
     * <code>repeated string licenseAuthHeaderKey = 20;</code>
     */
    private void addAllLicenseAuthHeaderKey(
        Iterable<String> values) {
      ensureLicenseAuthHeaderKeyIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, licenseAuthHeaderKey_);
    }

    public static final int LICENSEAUTHHEADERVALUE_FIELD_NUMBER = 21;

    private Internal.ProtobufList<String> licenseAuthHeaderValue_ =
        emptyProtobufList();
    /**
     * <code>repeated string licenseAuthHeaderValue = 21;</code>
     */
    private void addAllLicenseAuthHeaderValue(
        Iterable<String> values) {
      ensureLicenseAuthHeaderValueIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, licenseAuthHeaderValue_);
    }

    public static final int LICENSEAUTHQUERYSTRINGKEY_FIELD_NUMBER = 22;

    private Internal.ProtobufList<String> licenseAuthQueryStringKey_ =
        emptyProtobufList();
    /**
     * <code>repeated string licenseAuthQueryStringKey = 22;</code>
     */
    private void addAllLicenseAuthQueryStringKey(
        Iterable<String> values) {
      ensureLicenseAuthQueryStringKeyIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, licenseAuthQueryStringKey_);
    }

    public static final int LICENSEAUTHQUERYSTRINGVALUE_FIELD_NUMBER = 23;

    private Internal.ProtobufList<String> licenseAuthQueryStringValue_ =
        emptyProtobufList();

    public static final int TOKENIZATIONHEADERKEY_FIELD_NUMBER = 24;

    private Internal.ProtobufList<String> tokenizationHeaderKey_ =
        emptyProtobufList();

    public static final int TOKENIZATIONHEADERVALUE_FIELD_NUMBER = 25;

    private Internal.ProtobufList<String> tokenizationHeaderValue_ =
        emptyProtobufList();

    public static final int TOKENIZATIONQUERYSTRINGKEY_FIELD_NUMBER = 26;

    private Internal.ProtobufList<String> tokenizationQueryStringKey_ =
        emptyProtobufList();

    public static final int TOKENIZATIONQUERYSTRINGVALUE_FIELD_NUMBER = 27;

    private Internal.ProtobufList<String> tokenizationQueryStringValue_ =
        emptyProtobufList();

    private static final DRM DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new DRM();
      GeneratedMessageLite.registerDefaultInstance(
        DRM.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser<DRM> PARSER;
    @Override
    public String getLicenseServerURL() {
      return licenseServerURL_;
    }
    @Override
    public ByteString
        getLicenseServerURLBytes() {
      return ByteString.copyFromUtf8(licenseServerURL_);
    }
    private void setLicenseServerURL(
        String value) {
      value.getClass();
  
      licenseServerURL_ = value;
    }
    private void setLicenseServerURLBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      licenseServerURL_ = value.toStringUtf8();
    }
    private void clearLicenseServerURL() {
      
      licenseServerURL_ = getDefaultInstance().getLicenseServerURL();
    }
    @Override
    public String getLicenseServerType() {
      return licenseServerType_;
    }
    @Override
    public ByteString
        getLicenseServerTypeBytes() {
      return ByteString.copyFromUtf8(licenseServerType_);
    }
    private void setLicenseServerType(
        String value) {
      value.getClass();
  
      licenseServerType_ = value;
    }
    private void setLicenseServerTypeBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      licenseServerType_ = value.toStringUtf8();
    }
    private void clearLicenseServerType() {
      
      licenseServerType_ = getDefaultInstance().getLicenseServerType();
    }
    @Override
    public String getCertificatePEM() {
      return certificatePEM_;
    }
    @Override
    public ByteString
        getCertificatePEMBytes() {
      return ByteString.copyFromUtf8(certificatePEM_);
    }
    private void setCertificatePEM(
        String value) {
      value.getClass();
  
      certificatePEM_ = value;
    }
    private void setCertificatePEMBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      certificatePEM_ = value.toStringUtf8();
    }
    private void clearCertificatePEM() {
      
      certificatePEM_ = getDefaultInstance().getCertificatePEM();
    }
    @Override
    public String getKeyPEM() {
      return keyPEM_;
    }
    @Override
    public ByteString
        getKeyPEMBytes() {
      return ByteString.copyFromUtf8(keyPEM_);
    }
    private void setKeyPEM(
        String value) {
      value.getClass();
  
      keyPEM_ = value;
    }
    private void setKeyPEMBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      keyPEM_ = value.toStringUtf8();
    }
    private void clearKeyPEM() {
      
      keyPEM_ = getDefaultInstance().getKeyPEM();
    }
    @Override
    public String getCAChainPEM() {
      return cAChainPEM_;
    }
    @Override
    public ByteString
        getCAChainPEMBytes() {
      return ByteString.copyFromUtf8(cAChainPEM_);
    }
    private void setCAChainPEM(
        String value) {
      value.getClass();
  
      cAChainPEM_ = value;
    }
    private void setCAChainPEMBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      cAChainPEM_ = value.toStringUtf8();
    }
    private void clearCAChainPEM() {
      
      cAChainPEM_ = getDefaultInstance().getCAChainPEM();
    }
    @Override
    public String getPEMPassword() {
      return pEMPassword_;
    }
    @Override
    public ByteString
        getPEMPasswordBytes() {
      return ByteString.copyFromUtf8(pEMPassword_);
    }
    private void setPEMPassword(
        String value) {
      value.getClass();
  
      pEMPassword_ = value;
    }
    private void setPEMPasswordBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      pEMPassword_ = value.toStringUtf8();
    }
    private void clearPEMPassword() {
      
      pEMPassword_ = getDefaultInstance().getPEMPassword();
    }
    @Override
    public String getToken() {
      return token_;
    }
    @Override
    public ByteString
        getTokenBytes() {
      return ByteString.copyFromUtf8(token_);
    }
    private void setToken(
        String value) {
      value.getClass();
  
      token_ = value;
    }
    private void setTokenBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      token_ = value.toStringUtf8();
    }
    private void clearToken() {
      
      token_ = getDefaultInstance().getToken();
    }
    @Override
    public List<String>
        getLicenseAuthHeaderKeyList() {
      return licenseAuthHeaderKey_;
    }
    @Override
    public int getLicenseAuthHeaderKeyCount() {
      return licenseAuthHeaderKey_.size();
    }
    @Override
    public String getLicenseAuthHeaderKey(int index) {
      return licenseAuthHeaderKey_.get(index);
    }
    @Override
    public ByteString
        getLicenseAuthHeaderKeyBytes(int index) {
      return ByteString.copyFromUtf8(
          licenseAuthHeaderKey_.get(index));
    }
    private void ensureLicenseAuthHeaderKeyIsMutable() {
      if (!licenseAuthHeaderKey_.isModifiable()) {
        licenseAuthHeaderKey_ =
            GeneratedMessageLite.mutableCopy(licenseAuthHeaderKey_);
       }
    }
    private void setLicenseAuthHeaderKey(
        int index, String value) {
      value.getClass();
  ensureLicenseAuthHeaderKeyIsMutable();
      licenseAuthHeaderKey_.set(index, value);
    }
    private void addLicenseAuthHeaderKey(
        String value) {
      value.getClass();
  ensureLicenseAuthHeaderKeyIsMutable();
      licenseAuthHeaderKey_.add(value);
    }
    private void clearLicenseAuthHeaderKey() {
      licenseAuthHeaderKey_ = emptyProtobufList();
    }
    private void addLicenseAuthHeaderKeyBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureLicenseAuthHeaderKeyIsMutable();
      licenseAuthHeaderKey_.add(value.toStringUtf8());
    }
    @Override
    public List<String>
        getLicenseAuthHeaderValueList() {
      return licenseAuthHeaderValue_;
    }
    @Override
    public int getLicenseAuthHeaderValueCount() {
      return licenseAuthHeaderValue_.size();
    }
    @Override
    public String getLicenseAuthHeaderValue(int index) {
      return licenseAuthHeaderValue_.get(index);
    }
    @Override
    public ByteString
        getLicenseAuthHeaderValueBytes(int index) {
      return ByteString.copyFromUtf8(
          licenseAuthHeaderValue_.get(index));
    }
    private void ensureLicenseAuthHeaderValueIsMutable() {
      if (!licenseAuthHeaderValue_.isModifiable()) {
        licenseAuthHeaderValue_ =
            GeneratedMessageLite.mutableCopy(licenseAuthHeaderValue_);
       }
    }
    private void setLicenseAuthHeaderValue(
        int index, String value) {
      value.getClass();
  ensureLicenseAuthHeaderValueIsMutable();
      licenseAuthHeaderValue_.set(index, value);
    }
    private void addLicenseAuthHeaderValue(
        String value) {
      value.getClass();
  ensureLicenseAuthHeaderValueIsMutable();
      licenseAuthHeaderValue_.add(value);
    }
    private void clearLicenseAuthHeaderValue() {
      licenseAuthHeaderValue_ = emptyProtobufList();
    }
    private void addLicenseAuthHeaderValueBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureLicenseAuthHeaderValueIsMutable();
      licenseAuthHeaderValue_.add(value.toStringUtf8());
    }
    @Override
    public List<String>
        getLicenseAuthQueryStringKeyList() {
      return licenseAuthQueryStringKey_;
    }
    @Override
    public int getLicenseAuthQueryStringKeyCount() {
      return licenseAuthQueryStringKey_.size();
    }
    @Override
    public String getLicenseAuthQueryStringKey(int index) {
      return licenseAuthQueryStringKey_.get(index);
    }
    @Override
    public ByteString
        getLicenseAuthQueryStringKeyBytes(int index) {
      return ByteString.copyFromUtf8(
          licenseAuthQueryStringKey_.get(index));
    }
    private void ensureLicenseAuthQueryStringKeyIsMutable() {
      if (!licenseAuthQueryStringKey_.isModifiable()) {
        licenseAuthQueryStringKey_ =
            GeneratedMessageLite.mutableCopy(licenseAuthQueryStringKey_);
       }
    }
    private void setLicenseAuthQueryStringKey(
        int index, String value) {
      value.getClass();
  ensureLicenseAuthQueryStringKeyIsMutable();
      licenseAuthQueryStringKey_.set(index, value);
    }
    private void addLicenseAuthQueryStringKey(
        String value) {
      value.getClass();
  ensureLicenseAuthQueryStringKeyIsMutable();
      licenseAuthQueryStringKey_.add(value);
    }
    private void clearLicenseAuthQueryStringKey() {
      licenseAuthQueryStringKey_ = emptyProtobufList();
    }
    private void addLicenseAuthQueryStringKeyBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureLicenseAuthQueryStringKeyIsMutable();
      licenseAuthQueryStringKey_.add(value.toStringUtf8());
    }
    @Override
    public List<String>
        getLicenseAuthQueryStringValueList() {
      return licenseAuthQueryStringValue_;
    }
    @Override
    public int getLicenseAuthQueryStringValueCount() {
      return licenseAuthQueryStringValue_.size();
    }
    @Override
    public String getLicenseAuthQueryStringValue(int index) {
      return licenseAuthQueryStringValue_.get(index);
    }
    @Override
    public ByteString
        getLicenseAuthQueryStringValueBytes(int index) {
      return ByteString.copyFromUtf8(
          licenseAuthQueryStringValue_.get(index));
    }
    private void ensureLicenseAuthQueryStringValueIsMutable() {
      if (!licenseAuthQueryStringValue_.isModifiable()) {
        licenseAuthQueryStringValue_ =
            GeneratedMessageLite.mutableCopy(licenseAuthQueryStringValue_);
       }
    }
    private void setLicenseAuthQueryStringValue(
        int index, String value) {
      value.getClass();
  ensureLicenseAuthQueryStringValueIsMutable();
      licenseAuthQueryStringValue_.set(index, value);
    }
    private void addLicenseAuthQueryStringValue(
        String value) {
      value.getClass();
  ensureLicenseAuthQueryStringValueIsMutable();
      licenseAuthQueryStringValue_.add(value);
    }
    private void addAllLicenseAuthQueryStringValue(
        Iterable<String> values) {
      ensureLicenseAuthQueryStringValueIsMutable();
      AbstractMessageLite.addAll(
          values, licenseAuthQueryStringValue_);
    }
    private void clearLicenseAuthQueryStringValue() {
      licenseAuthQueryStringValue_ = emptyProtobufList();
    }
    private void addLicenseAuthQueryStringValueBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureLicenseAuthQueryStringValueIsMutable();
      licenseAuthQueryStringValue_.add(value.toStringUtf8());
    }
    @Override
    public List<String>
        getTokenizationHeaderKeyList() {
      return tokenizationHeaderKey_;
    }
    @Override
    public int getTokenizationHeaderKeyCount() {
      return tokenizationHeaderKey_.size();
    }
    @Override
    public String getTokenizationHeaderKey(int index) {
      return tokenizationHeaderKey_.get(index);
    }
    @Override
    public ByteString
        getTokenizationHeaderKeyBytes(int index) {
      return ByteString.copyFromUtf8(
          tokenizationHeaderKey_.get(index));
    }
    private void ensureTokenizationHeaderKeyIsMutable() {
      if (!tokenizationHeaderKey_.isModifiable()) {
        tokenizationHeaderKey_ =
            GeneratedMessageLite.mutableCopy(tokenizationHeaderKey_);
       }
    }
    private void setTokenizationHeaderKey(
        int index, String value) {
      value.getClass();
  ensureTokenizationHeaderKeyIsMutable();
      tokenizationHeaderKey_.set(index, value);
    }
    private void addTokenizationHeaderKey(
        String value) {
      value.getClass();
  ensureTokenizationHeaderKeyIsMutable();
      tokenizationHeaderKey_.add(value);
    }
    private void addAllTokenizationHeaderKey(
        Iterable<String> values) {
      ensureTokenizationHeaderKeyIsMutable();
      AbstractMessageLite.addAll(
          values, tokenizationHeaderKey_);
    }
    private void clearTokenizationHeaderKey() {
      tokenizationHeaderKey_ = emptyProtobufList();
    }
    private void addTokenizationHeaderKeyBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureTokenizationHeaderKeyIsMutable();
      tokenizationHeaderKey_.add(value.toStringUtf8());
    }
    @Override
    public List<String>
        getTokenizationHeaderValueList() {
      return tokenizationHeaderValue_;
    }
    @Override
    public int getTokenizationHeaderValueCount() {
      return tokenizationHeaderValue_.size();
    }
    @Override
    public String getTokenizationHeaderValue(int index) {
      return tokenizationHeaderValue_.get(index);
    }
    @Override
    public ByteString
        getTokenizationHeaderValueBytes(int index) {
      return ByteString.copyFromUtf8(
          tokenizationHeaderValue_.get(index));
    }
    private void ensureTokenizationHeaderValueIsMutable() {
      if (!tokenizationHeaderValue_.isModifiable()) {
        tokenizationHeaderValue_ =
            GeneratedMessageLite.mutableCopy(tokenizationHeaderValue_);
       }
    }
    private void setTokenizationHeaderValue(
        int index, String value) {
      value.getClass();
  ensureTokenizationHeaderValueIsMutable();
      tokenizationHeaderValue_.set(index, value);
    }
    private void addTokenizationHeaderValue(
        String value) {
      value.getClass();
  ensureTokenizationHeaderValueIsMutable();
      tokenizationHeaderValue_.add(value);
    }
    private void addAllTokenizationHeaderValue(
        Iterable<String> values) {
      ensureTokenizationHeaderValueIsMutable();
      AbstractMessageLite.addAll(
          values, tokenizationHeaderValue_);
    }
    private void clearTokenizationHeaderValue() {
      tokenizationHeaderValue_ = emptyProtobufList();
    }
    private void addTokenizationHeaderValueBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureTokenizationHeaderValueIsMutable();
      tokenizationHeaderValue_.add(value.toStringUtf8());
    }
    @Override
    public List<String>
        getTokenizationQueryStringKeyList() {
      return tokenizationQueryStringKey_;
    }
    @Override
    public int getTokenizationQueryStringKeyCount() {
      return tokenizationQueryStringKey_.size();
    }
    @Override
    public String getTokenizationQueryStringKey(int index) {
      return tokenizationQueryStringKey_.get(index);
    }
    @Override
    public ByteString
        getTokenizationQueryStringKeyBytes(int index) {
      return ByteString.copyFromUtf8(
          tokenizationQueryStringKey_.get(index));
    }
    private void ensureTokenizationQueryStringKeyIsMutable() {
      if (!tokenizationQueryStringKey_.isModifiable()) {
        tokenizationQueryStringKey_ =
            GeneratedMessageLite.mutableCopy(tokenizationQueryStringKey_);
       }
    }
    private void setTokenizationQueryStringKey(
        int index, String value) {
      value.getClass();
  ensureTokenizationQueryStringKeyIsMutable();
      tokenizationQueryStringKey_.set(index, value);
    }
    private void addTokenizationQueryStringKey(
        String value) {
      value.getClass();
  ensureTokenizationQueryStringKeyIsMutable();
      tokenizationQueryStringKey_.add(value);
    }
    private void addAllTokenizationQueryStringKey(
        Iterable<String> values) {
      ensureTokenizationQueryStringKeyIsMutable();
      AbstractMessageLite.addAll(
          values, tokenizationQueryStringKey_);
    }
    private void clearTokenizationQueryStringKey() {
      tokenizationQueryStringKey_ = emptyProtobufList();
    }
    private void addTokenizationQueryStringKeyBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureTokenizationQueryStringKeyIsMutable();
      tokenizationQueryStringKey_.add(value.toStringUtf8());
    }
    @Override
    public String getTokenizationQueryStringValue(int index) {
      return tokenizationQueryStringValue_.get(index);
    }
    @Override
    public ByteString
        getTokenizationQueryStringValueBytes(int index) {
      return ByteString.copyFromUtf8(
          tokenizationQueryStringValue_.get(index));
    }
    private void ensureTokenizationQueryStringValueIsMutable() {
      if (!tokenizationQueryStringValue_.isModifiable()) {
        tokenizationQueryStringValue_ =
            GeneratedMessageLite.mutableCopy(tokenizationQueryStringValue_);
       }
    }
    private void setTokenizationQueryStringValue(
        int index, String value) {
      value.getClass();
  ensureTokenizationQueryStringValueIsMutable();
      tokenizationQueryStringValue_.set(index, value);
    }
    private void addTokenizationQueryStringValue(
        String value) {
      value.getClass();
  ensureTokenizationQueryStringValueIsMutable();
      tokenizationQueryStringValue_.add(value);
    }
    private void addAllTokenizationQueryStringValue(
        Iterable<String> values) {
      ensureTokenizationQueryStringValueIsMutable();
      AbstractMessageLite.addAll(
          values, tokenizationQueryStringValue_);
    }
    private void clearTokenizationQueryStringValue() {
      tokenizationQueryStringValue_ = emptyProtobufList();
    }
    private void addTokenizationQueryStringValueBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureTokenizationQueryStringValueIsMutable();
      tokenizationQueryStringValue_.add(value.toStringUtf8());
    }

    public static DRM getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DRM parseDelimitedFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static DRM parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser<DRM> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    // Hook through which the protobuf-lite runtime obtains instances, builders, schema and parser.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DRM();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "licenseServerURL_",
            "licenseServerType_",
            "certificatePEM_",
            "keyPEM_",
            "cAChainPEM_",
            "pEMPassword_",
            "token_",
            "licenseAuthHeaderKey_",
            "licenseAuthHeaderValue_",
            "licenseAuthQueryStringKey_",
            "licenseAuthQueryStringValue_",
            "tokenizationHeaderKey_",
            "tokenizationHeaderValue_",
            "tokenizationQueryStringKey_",
            "tokenizationQueryStringValue_",
          };
          return newMessageInfo(
              DEFAULT_INSTANCE,
            "\u0000\u000f\u0000\u0000\u0001\u001b\u000f\u0000\b\u0000\u0001\u0208\u0002\u0208"
      + "\n\u0208\u000b\u0208\f\u0208\r\u0208\u000f\u0208\u0014\u021a\u0015\u021a\u0016\u021a"
      + "\u0017\u021a\u0018\u021a\u0019\u021a\u001a\u021a\u001b\u021a",
              objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<DRM> parser = PARSER;
          if (parser == null) {
            synchronized (DRM.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DRM>(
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

    /**
     * Reads the size straight from the backing list. With no entries this returns 0, so loops over
     * 0..count-1 simply do nothing.
     */
    public int getTokenizationQueryStringValueCount() {
      return tokenizationQueryStringValue_.size();
    }
    /**
     * Hands back the backing list object itself. The builder's matching getter wraps it in an
     * unmodifiable view, but this one does not.
     */
    public java.util.List<java.lang.String>
        getTokenizationQueryStringValueList() {
      return tokenizationQueryStringValue_;
    }

    /**
     * Makes a builder that starts from the prototype's field values instead of the empty default.
     * createBuilder returns the runtime's generic builder type, and the cast narrows it to this
     * Builder. Example: passing a parsed message and calling setToken on the result changes only
     * the builder's copy, not the parsed message.
     */
    public static Builder newBuilder(DRM prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Reads one length-prefixed message: first a varint byte count, then exactly that many bytes.
     * This lets several messages be read one after another from the same stream. If the stream is
     * already at its end, the result is null instead of an exception.
     */
    public static DRM parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses the buffer's remaining bytes as one message. Malformed input raises
     * InvalidProtocolBufferException and no partial message is returned.
     */
    public static DRM parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Treats the whole ByteString as one encoded message. Because the stored default is the
     * prototype, fields missing from the input read back as their empty defaults.
     */
    public static DRM parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DRM parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Same as the ByteString variant but for a plain array. An empty array is a valid encoding and
     * yields a message with every field unset.
     */
    public static DRM parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DRM parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single undelimited message. Use parseDelimitedFrom when the
     * stream carries more than one message, because this variant would treat them all as one.
     */
    public static DRM parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DRM parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from a stream the caller already wraps in a CodedInputStream, so the caller can keep
     * reading further data from that same reader afterward.
     */
    public static DRM parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DRM parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Mutable front for building a DRM. Every getter reads from the wrapped instance, and every
     * setter, adder or clearer calls copyOnWrite first so that a message already handed out is not
     * changed behind its holder's back.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          DRM, Builder> implements
        DRMOrBuilder {
      /**
       * Private, so builders come only from the factory paths such as newBuilder. Starting from
       * DEFAULT_INSTANCE means every field reads as empty until it is set.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Reads through to the working message, so it reflects every earlier set or clear on this
       * builder.
       */
      public java.lang.String getLicenseServerType() {
        return instance.getLicenseServerType();
      }
      public com.google.protobuf.ByteString
          getLicenseServerTypeBytes() {
        return instance.getLicenseServerTypeBytes();
      }
      /**
       * Replaces the field on the working copy and returns this builder, so calls can be chained,
       * for example newBuilder(m).setLicenseServerType(a).setToken(b).
       */
      public Builder setLicenseServerType(
          java.lang.String value) {
        // Must run before the write. Without it the change could land in a message already
        // returned from this builder or in the shared default.
        copyOnWrite();
        instance.setLicenseServerType(value);
        return this;
      }
      /**
       * Puts the field back to its unset state on the working copy, which is different from
       * leaving a value that was set earlier.
       */
      public Builder clearLicenseServerType() {
        copyOnWrite();
        instance.clearLicenseServerType();
        return this;
      }
      /**
       * Takes the raw UTF-8 bytes instead of a String. Apart from that input type it follows the
       * same copyOnWrite-then-forward path as the String setter.
       */
      public Builder setLicenseServerTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLicenseServerTypeBytes(value);
        return this;
      }

      /**
       * Has the same read-through behavior as the other scalar getters, and the URL field is
       * stored as an ordinary string.
       */
      public java.lang.String getLicenseServerURL() {
        return instance.getLicenseServerURL();
      }
      public com.google.protobuf.ByteString
          getLicenseServerURLBytes() {
        return instance.getLicenseServerURLBytes();
      }
      /**
       * The same copy-then-forward write as the other scalar setters. The shown code does not
       * check or parse the URL here.
       */
      public Builder setLicenseServerURL(
          java.lang.String value) {
        copyOnWrite();
        instance.setLicenseServerURL(value);
        return this;
      }
      public Builder clearLicenseServerURL() {
        copyOnWrite();
        instance.clearLicenseServerURL();
        return this;
      }
      public Builder setLicenseServerURLBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLicenseServerURLBytes(value);
        return this;
      }

      /**
       * Reads the PEM key text held by the working message.
       */
      public java.lang.String getKeyPEM() {
        return instance.getKeyPEM();
      }
      public com.google.protobuf.ByteString
          getKeyPEMBytes() {
        return instance.getKeyPEMBytes();
      }
      /**
       * Stores the PEM key text on the working copy. Like every other mutator it copies first and
       * returns the builder.
       */
      public Builder setKeyPEM(
          java.lang.String value) {
        copyOnWrite();
        instance.setKeyPEM(value);
        return this;
      }
      public Builder clearKeyPEM() {
        copyOnWrite();
        instance.clearKeyPEM();
        return this;
      }
      public Builder setKeyPEMBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setKeyPEMBytes(value);
        return this;
      }

      /**
       * The certificate getter uses the same read-through pattern as the key getter.
       */
      public java.lang.String getCertificatePEM() {
        return instance.getCertificatePEM();
      }
      public com.google.protobuf.ByteString
          getCertificatePEMBytes() {
        return instance.getCertificatePEMBytes();
      }
      public Builder setCertificatePEM(
          java.lang.String value) {
        copyOnWrite();
        instance.setCertificatePEM(value);
        return this;
      }
      public Builder clearCertificatePEM() {
        copyOnWrite();
        instance.clearCertificatePEM();
        return this;
      }
      public Builder setCertificatePEMBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCertificatePEMBytes(value);
        return this;
      }

      /**
       * The CA-chain getter reads back whatever was set last, or the empty default.
       */
      public java.lang.String getCAChainPEM() {
        return instance.getCAChainPEM();
      }
      public com.google.protobuf.ByteString
          getCAChainPEMBytes() {
        return instance.getCAChainPEMBytes();
      }
      public Builder setCAChainPEM(
          java.lang.String value) {
        copyOnWrite();
        instance.setCAChainPEM(value);
        return this;
      }
      public Builder clearCAChainPEM() {
        copyOnWrite();
        instance.clearCAChainPEM();
        return this;
      }
      public Builder setCAChainPEMBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCAChainPEMBytes(value);
        return this;
      }

      /**
       * Reads the password field back from the working message as a String.
       */
      public java.lang.String getPEMPassword() {
        return instance.getPEMPassword();
      }
      public com.google.protobuf.ByteString
          getPEMPasswordBytes() {
        return instance.getPEMPasswordBytes();
      }
      /**
       * Writes the password field on the working copy. The shown code stores it like the other
       * string fields, with no other handling.
       */
      public Builder setPEMPassword(
          java.lang.String value) {
        copyOnWrite();
        instance.setPEMPassword(value);
        return this;
      }
      public Builder clearPEMPassword() {
        copyOnWrite();
        instance.clearPEMPassword();
        return this;
      }
      public Builder setPEMPasswordBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPEMPasswordBytes(value);
        return this;
      }

      /**
       * Wraps the working list in an unmodifiable view, so callers cannot edit it directly and
       * have to go through the add, set and clear methods. The view wraps the list object present
       * at call time, and later mutators copy first, so re-read the list after further changes
       * instead of keeping an old view.
       */
      public java.util.List<java.lang.String>
          getLicenseAuthHeaderKeyList() {
        return java.util.Collections.unmodifiableList(
            instance.getLicenseAuthHeaderKeyList());
      }
      /**
       * Reports the count of the working list, which is 0 until something is added.
       */
      public int getLicenseAuthHeaderKeyCount() {
        return instance.getLicenseAuthHeaderKeyCount();
      }
      /**
       * Reads one entry by position. The index has to lie between 0 and count - 1.
       */
      public java.lang.String getLicenseAuthHeaderKey(int index) {
        return instance.getLicenseAuthHeaderKey(index);
      }
      public com.google.protobuf.ByteString
          getLicenseAuthHeaderKeyBytes(int index) {
        return instance.getLicenseAuthHeaderKeyBytes(index);
      }
      /**
       * Replaces the entry at an existing position rather than inserting one, so the list length
       * does not change.
       */
      public Builder setLicenseAuthHeaderKey(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setLicenseAuthHeaderKey(index, value);
        return this;
      }
      /**
       * Appends one entry to the end of the list. This touches only the key list, so the matching
       * value list has to be grown with its own call.
       */
      public Builder addLicenseAuthHeaderKey(
          java.lang.String value) {
        copyOnWrite();
        instance.addLicenseAuthHeaderKey(value);
        return this;
      }
      /**
       * Appends every element of the iterable in iteration order. The copy happens once, before
       * the whole batch is added.
       */
      public Builder addAllLicenseAuthHeaderKey(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllLicenseAuthHeaderKey(values);
        return this;
      }
      /**
       * Empties the list on the working copy. The value list is left as it is, so clear both if
       * they belong together.
       */
      public Builder clearLicenseAuthHeaderKey() {
        copyOnWrite();
        instance.clearLicenseAuthHeaderKey();
        return this;
      }
      /**
       * Appends one entry given as raw UTF-8 bytes. Repeated fields have no indexed bytes setter,
       * only this append.
       */
      public Builder addLicenseAuthHeaderKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addLicenseAuthHeaderKeyBytes(value);
        return this;
      }

      /**
       * The header-value list follows the same unmodifiable-view rule as the key list. It is a
       * separate list, so the code does not guarantee its count matches the key count.
       */
      public java.util.List<java.lang.String>
          getLicenseAuthHeaderValueList() {
        return java.util.Collections.unmodifiableList(
            instance.getLicenseAuthHeaderValueList());
      }
      public int getLicenseAuthHeaderValueCount() {
        return instance.getLicenseAuthHeaderValueCount();
      }
      public java.lang.String getLicenseAuthHeaderValue(int index) {
        return instance.getLicenseAuthHeaderValue(index);
      }
      public com.google.protobuf.ByteString
          getLicenseAuthHeaderValueBytes(int index) {
        return instance.getLicenseAuthHeaderValueBytes(index);
      }
      public Builder setLicenseAuthHeaderValue(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setLicenseAuthHeaderValue(index, value);
        return this;
      }
      public Builder addLicenseAuthHeaderValue(
          java.lang.String value) {
        copyOnWrite();
        instance.addLicenseAuthHeaderValue(value);
        return this;
      }
      public Builder addAllLicenseAuthHeaderValue(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllLicenseAuthHeaderValue(values);
        return this;
      }
      public Builder clearLicenseAuthHeaderValue() {
        copyOnWrite();
        instance.clearLicenseAuthHeaderValue();
        return this;
      }
      public Builder addLicenseAuthHeaderValueBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addLicenseAuthHeaderValueBytes(value);
        return this;
      }

      /**
       * The query-string key list gets the same read-only wrapper, so edits must go through this
       * builder's add, set and clear methods.
       */
      public java.util.List<java.lang.String>
          getLicenseAuthQueryStringKeyList() {
        return java.util.Collections.unmodifiableList(
            instance.getLicenseAuthQueryStringKeyList());
      }
      public int getLicenseAuthQueryStringKeyCount() {
        return instance.getLicenseAuthQueryStringKeyCount();
      }
      public java.lang.String getLicenseAuthQueryStringKey(int index) {
        return instance.getLicenseAuthQueryStringKey(index);
      }
      public com.google.protobuf.ByteString
          getLicenseAuthQueryStringKeyBytes(int index) {
        return instance.getLicenseAuthQueryStringKeyBytes(index);
      }
      public Builder setLicenseAuthQueryStringKey(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setLicenseAuthQueryStringKey(index, value);
        return this;
      }
      public Builder addLicenseAuthQueryStringKey(
          java.lang.String value) {
        copyOnWrite();
        instance.addLicenseAuthQueryStringKey(value);
        return this;
      }
      public Builder addAllLicenseAuthQueryStringKey(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllLicenseAuthQueryStringKey(values);
        return this;
      }
      public Builder clearLicenseAuthQueryStringKey() {
        copyOnWrite();
        instance.clearLicenseAuthQueryStringKey();
        return this;
      }
      public Builder addLicenseAuthQueryStringKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addLicenseAuthQueryStringKeyBytes(value);
        return this;
      }

      /**
       * The query-string value list uses the same view semantics. Its length is kept independently
       * of the query-string key list.
       */
      public java.util.List<java.lang.String>
          getLicenseAuthQueryStringValueList() {
        return java.util.Collections.unmodifiableList(
            instance.getLicenseAuthQueryStringValueList());
      }
      public int getLicenseAuthQueryStringValueCount() {
        return instance.getLicenseAuthQueryStringValueCount();
      }
      public java.lang.String getLicenseAuthQueryStringValue(int index) {
        return instance.getLicenseAuthQueryStringValue(index);
      }
      public com.google.protobuf.ByteString
          getLicenseAuthQueryStringValueBytes(int index) {
        return instance.getLicenseAuthQueryStringValueBytes(index);
      }
      public Builder setLicenseAuthQueryStringValue(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setLicenseAuthQueryStringValue(index, value);
        return this;
      }
      public Builder addLicenseAuthQueryStringValue(
          java.lang.String value) {
        copyOnWrite();
        instance.addLicenseAuthQueryStringValue(value);
        return this;
      }
      public Builder addAllLicenseAuthQueryStringValue(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllLicenseAuthQueryStringValue(values);
        return this;
      }
      public Builder clearLicenseAuthQueryStringValue() {
        copyOnWrite();
        instance.clearLicenseAuthQueryStringValue();
        return this;
      }
      public Builder addLicenseAuthQueryStringValueBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addLicenseAuthQueryStringValueBytes(value);
        return this;
      }

      /**
       * The token field is a single string, unlike the neighboring tokenization lists.
       */
      public java.lang.String getToken() {
        return instance.getToken();
      }
      public com.google.protobuf.ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      /**
       * Sets the token on the working copy with the same copy-then-forward step as the other
       * scalar setters.
       */
      public Builder setToken(
          java.lang.String value) {
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      public Builder setTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTokenBytes(value);
        return this;
      }

      /**
       * The tokenization header keys are exposed through a read-only view, just like the license
       * header keys.
       */
      public java.util.List<java.lang.String>
          getTokenizationHeaderKeyList() {
        return java.util.Collections.unmodifiableList(
            instance.getTokenizationHeaderKeyList());
      }
      public int getTokenizationHeaderKeyCount() {
        return instance.getTokenizationHeaderKeyCount();
      }
      public java.lang.String getTokenizationHeaderKey(int index) {
        return instance.getTokenizationHeaderKey(index);
      }
      public com.google.protobuf.ByteString
          getTokenizationHeaderKeyBytes(int index) {
        return instance.getTokenizationHeaderKeyBytes(index);
      }
      public Builder setTokenizationHeaderKey(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setTokenizationHeaderKey(index, value);
        return this;
      }
      public Builder addTokenizationHeaderKey(
          java.lang.String value) {
        copyOnWrite();
        instance.addTokenizationHeaderKey(value);
        return this;
      }
      public Builder addAllTokenizationHeaderKey(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllTokenizationHeaderKey(values);
        return this;
      }
      public Builder clearTokenizationHeaderKey() {
        copyOnWrite();
        instance.clearTokenizationHeaderKey();
        return this;
      }
      public Builder addTokenizationHeaderKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addTokenizationHeaderKeyBytes(value);
        return this;
      }

      /**
       * The tokenization header values follow the same view rule. Adding to the key list does not
       * grow this list.
       */
      public java.util.List<java.lang.String>
          getTokenizationHeaderValueList() {
        return java.util.Collections.unmodifiableList(
            instance.getTokenizationHeaderValueList());
      }
      public int getTokenizationHeaderValueCount() {
        return instance.getTokenizationHeaderValueCount();
      }
      public java.lang.String getTokenizationHeaderValue(int index) {
        return instance.getTokenizationHeaderValue(index);
      }
      public com.google.protobuf.ByteString
          getTokenizationHeaderValueBytes(int index) {
        return instance.getTokenizationHeaderValueBytes(index);
      }
      public Builder setTokenizationHeaderValue(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setTokenizationHeaderValue(index, value);
        return this;
      }
      public Builder addTokenizationHeaderValue(
          java.lang.String value) {
        copyOnWrite();
        instance.addTokenizationHeaderValue(value);
        return this;
      }
      public Builder addAllTokenizationHeaderValue(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllTokenizationHeaderValue(values);
        return this;
      }
      public Builder clearTokenizationHeaderValue() {
        copyOnWrite();
        instance.clearTokenizationHeaderValue();
        return this;
      }
      public Builder addTokenizationHeaderValueBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addTokenizationHeaderValueBytes(value);
        return this;
      }

      /**
       * The tokenization query-string keys are also returned through a read-only view of the
       * working list.
       */
      public java.util.List<java.lang.String>
          getTokenizationQueryStringKeyList() {
        return java.util.Collections.unmodifiableList(
            instance.getTokenizationQueryStringKeyList());
      }
      public int getTokenizationQueryStringKeyCount() {
        return instance.getTokenizationQueryStringKeyCount();
      }
      public java.lang.String getTokenizationQueryStringKey(int index) {
        return instance.getTokenizationQueryStringKey(index);
      }
      public com.google.protobuf.ByteString
          getTokenizationQueryStringKeyBytes(int index) {
        return instance.getTokenizationQueryStringKeyBytes(index);
      }
      public Builder setTokenizationQueryStringKey(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setTokenizationQueryStringKey(index, value);
        return this;
      }
      public Builder addTokenizationQueryStringKey(
          java.lang.String value) {
        copyOnWrite();
        instance.addTokenizationQueryStringKey(value);
        return this;
      }
      public Builder addAllTokenizationQueryStringKey(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllTokenizationQueryStringKey(values);
        return this;
      }
      public Builder clearTokenizationQueryStringKey() {
        copyOnWrite();
        instance.clearTokenizationQueryStringKey();
        return this;
      }
      public Builder addTokenizationQueryStringKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addTokenizationQueryStringKeyBytes(value);
        return this;
      }

      /**
       * This is the one repeated field whose backing storage appears in DRM above. Here it is
       * wrapped, while DRM's own getter returns it unwrapped.
       */
      public java.util.List<java.lang.String>
          getTokenizationQueryStringValueList() {
        return java.util.Collections.unmodifiableList(
            instance.getTokenizationQueryStringValueList());
      }
      /**
       * Asks the working message for the count, which in turn reads the size of
       * tokenizationQueryStringValue_.
       */
      public int getTokenizationQueryStringValueCount() {
        return instance.getTokenizationQueryStringValueCount();
      }
      public java.lang.String getTokenizationQueryStringValue(int index) {
        return instance.getTokenizationQueryStringValue(index);
      }
      public com.google.protobuf.ByteString
          getTokenizationQueryStringValueBytes(int index) {
        return instance.getTokenizationQueryStringValueBytes(index);
      }
      public Builder setTokenizationQueryStringValue(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setTokenizationQueryStringValue(index, value);
        return this;
      }
      /**
       * Appends to the working copy's list. Because of the earlier copyOnWrite, a message already
       * built from this builder keeps its old count.
       */
      public Builder addTokenizationQueryStringValue(
          java.lang.String value) {
        copyOnWrite();
        instance.addTokenizationQueryStringValue(value);
        return this;
      }
      public Builder addAllTokenizationQueryStringValue(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllTokenizationQueryStringValue(values);
        return this;
      }
      public Builder clearTokenizationQueryStringValue() {
        copyOnWrite();
        instance.clearTokenizationQueryStringValue();
        return this;
      }
      /**
       * The last raw-bytes append. Like the others, it copies first and adds one entry at the end.
       */
      public Builder addTokenizationQueryStringValueBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addTokenizationQueryStringValueBytes(value);
        return this;
      }
    }
  }
/*
 * Defines a protobuf-lite message, DRM, whose string fields and string lists are named for
 * license-server, PEM, token and tokenization settings, together with its Builder. Incoming bytes
 * become a DRM through the static parse methods, which all hand DEFAULT_INSTANCE to the runtime as
 * the prototype to parse into. Outgoing values are assembled through Builder, whose mutators first
 * call copyOnWrite and then forward to the same-named method on the wrapped message, returning the
 * builder for chaining. DRM and Builder both implement DRMOrBuilder, so reading code can accept
 * either one. Each key list and value list is grown on its own, so their lengths can differ.
 */


/**
 * Serves only as a namespace holding the message type and its read interface; it has no state of
 * its own.
 */


  /**
   * Read-only view shared by the finished message and its builder, so a method that only reads
   * settings can take either without knowing whether building has finished.
   */
  public interface DRMOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * Each single string field has a pair of getters: the String form, and a ByteString form that
     * gives the stored UTF-8 bytes without decoding them into a String.
     */
    java.lang.String getLicenseServerType();
    com.google.protobuf.ByteString
        getLicenseServerTypeBytes();

    java.lang.String getLicenseServerURL();
    com.google.protobuf.ByteString
        getLicenseServerURLBytes();

    java.lang.String getKeyPEM();
    com.google.protobuf.ByteString
        getKeyPEMBytes();

    java.lang.String getCertificatePEM();
    com.google.protobuf.ByteString
        getCertificatePEMBytes();

    java.lang.String getCAChainPEM();
    com.google.protobuf.ByteString
        getCAChainPEMBytes();

    java.lang.String getPEMPassword();
    com.google.protobuf.ByteString
        getPEMPasswordBytes();

    /**
     * Each repeated string field has four readers: the whole list, its size, one entry by
     * position, and that entry's raw bytes. The index-taking getters expect 0 <= index < count.
     */
    java.util.List<java.lang.String>
        getLicenseAuthHeaderKeyList();
    int getLicenseAuthHeaderKeyCount();
    java.lang.String getLicenseAuthHeaderKey(int index);
    com.google.protobuf.ByteString
        getLicenseAuthHeaderKeyBytes(int index);

    java.util.List<java.lang.String>
        getLicenseAuthHeaderValueList();
    int getLicenseAuthHeaderValueCount();
    java.lang.String getLicenseAuthHeaderValue(int index);
    com.google.protobuf.ByteString
        getLicenseAuthHeaderValueBytes(int index);

    java.util.List<java.lang.String>
        getLicenseAuthQueryStringKeyList();
    int getLicenseAuthQueryStringKeyCount();
    java.lang.String getLicenseAuthQueryStringKey(int index);
    com.google.protobuf.ByteString
        getLicenseAuthQueryStringKeyBytes(int index);

    java.util.List<java.lang.String>
        getLicenseAuthQueryStringValueList();
    int getLicenseAuthQueryStringValueCount();
    java.lang.String getLicenseAuthQueryStringValue(int index);
    com.google.protobuf.ByteString
        getLicenseAuthQueryStringValueBytes(int index);

    java.lang.String getToken();
    com.google.protobuf.ByteString
        getTokenBytes();

    java.util.List<java.lang.String>
        getTokenizationHeaderKeyList();
    int getTokenizationHeaderKeyCount();
    java.lang.String getTokenizationHeaderKey(int index);
    com.google.protobuf.ByteString
        getTokenizationHeaderKeyBytes(int index);

    java.util.List<java.lang.String>
        getTokenizationHeaderValueList();
    int getTokenizationHeaderValueCount();
    java.lang.String getTokenizationHeaderValue(int index);
    com.google.protobuf.ByteString
        getTokenizationHeaderValueBytes(int index);

    java.util.List<java.lang.String>
        getTokenizationQueryStringKeyList();
    int getTokenizationQueryStringKeyCount();
    java.lang.String getTokenizationQueryStringKey(int index);
    com.google.protobuf.ByteString
        getTokenizationQueryStringKeyBytes(int index);

    java.util.List<java.lang.String>
        getTokenizationQueryStringValueList();
    int getTokenizationQueryStringValueCount();
    java.lang.String getTokenizationQueryStringValue(int index);
    com.google.protobuf.ByteString
        getTokenizationQueryStringValueBytes(int index);
  }

    /**
     * Protobuf message type {@code ContentItem}.
     */
    public  static final class ContentItem extends
            GeneratedMessageLite<
                    ContentItem, ContentItem.Builder> implements
            ContentItemOrBuilder {
        private ContentItem() {
            uRL_ = "";
        }
        public static final int URL_FIELD_NUMBER = 1;
        private String uRL_;
        /**
         * <code>string URL = 1;</code>
         * @return The uRL.
         */
        @Override
        public String getURL() {
            return uRL_;
        }
        /**
         * <code>string URL = 1;</code>
         * @return The bytes for uRL.
         */
        @Override
        public ByteString
        getURLBytes() {
            return ByteString.copyFromUtf8(uRL_);
        }
        /**
         * <code>string URL = 1;</code>
         * @param value The uRL to set.
         */
        private void setURL(
                String value) {
            value.getClass();

            uRL_ = value;
        }
        /**
         * <code>string URL = 1;</code>
         */
        private void clearURL() {

            uRL_ = getDefaultInstance().getURL();
        }
        /**
         * <code>string URL = 1;</code>
         * @param value The bytes for uRL to set.
         */
        private void setURLBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            uRL_ = value.toStringUtf8();

        }

        public static final int DRM_FIELD_NUMBER = 10;
        private DRM dRM_;
        /**
         * <code>DRM DRM = 10;</code>
         */
        @Override
        public boolean hasDRM() {
            return dRM_ != null;
        }
        /**
         * <code>DRM DRM = 10;</code>
         */
        @Override
        public DRM getDRM() {
            return dRM_ == null ? DRM.getDefaultInstance() : dRM_;
        }
        /**
         * <code>DRM DRM = 10;</code>
         */
        private void setDRM(DRM value) {
            value.getClass();
            dRM_ = value;
        }
        /**
         * <code>DRM DRM = 10;</code>
         */
        private void clearDRM() { dRM_ = null;
        }

        /**
         * <code>DRM DRM = 10;</code>
         */
        private void mergeDRM(DRM value) {
            value.getClass();
            if (dRM_ != null &&
                    dRM_ != DRM.getDefaultInstance()) {
                dRM_ =
                        DRM.newBuilder(dRM_).mergeFrom(value).buildPartial();
            } else {
                dRM_ = value;
            }

        }

        public static final int PROJECTIONOVERRIDE_FIELD_NUMBER = 20;
        private Projection projectionOverride_;
        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        @Override
        public boolean hasProjectionOverride() {
            return projectionOverride_ != null;
        }
        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        @Override
        public Projection getProjectionOverride() {
            return projectionOverride_ == null ? Projection.getDefaultInstance() : projectionOverride_;
        }
        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        private void setProjectionOverride(Projection value) {
            value.getClass();
            projectionOverride_ = value;
        }
        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        private void clearProjectionOverride() {  projectionOverride_ = null;
        }

        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        private void mergeProjectionOverride(Projection value) {
            value.getClass();
            if (projectionOverride_ != null &&
                    projectionOverride_ != Projection.getDefaultInstance()) {
                projectionOverride_ =
                        Projection.newBuilder(projectionOverride_).mergeFrom(value).buildPartial();
            } else {
                projectionOverride_ = value;
            }

        }

        public static ContentItem parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ContentItem parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ContentItem parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ContentItem parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ContentItem parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ContentItem parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ContentItem parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ContentItem parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ContentItem parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ContentItem parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ContentItem parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ContentItem parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ContentItem prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for the {@code ContentItem} message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<

                        ContentItem, Builder> implements
                ContentItemOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string URL = 1;</code>
             * @return The uRL.
             */
            @Override
            public String getURL() {
                return instance.getURL();
            }
            /**
             * <code>string URL = 1;</code>
             * @return The bytes for uRL.
             */
            @Override
            public ByteString
            getURLBytes() {
                return instance.getURLBytes();
            }
            /**
             * <code>string URL = 1;</code>
             * @param value The uRL to set.
             * @return This builder for chaining.
             */
            public Builder setURL(
                    String value) {
                copyOnWrite();
                instance.setURL(value);
                return this;
            }
            /**
             * <code>string URL = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearURL() {
                copyOnWrite();
                instance.clearURL();
                return this;
            }
            /**
             * <code>string URL = 1;</code>
             * @param value The bytes for uRL to set.
             * @return This builder for chaining.
             */
            public Builder setURLBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setURLBytes(value);
                return this;
            }

            /**
             * <code>DRM DRM = 10;</code>
             */
            @Override
            public boolean hasDRM() {
                return instance.hasDRM();
            }
            /**
             * <code>DRM DRM = 10;</code>
             */
            @Override
            public DRM getDRM() {
                return instance.getDRM();
            }
            /**
             * <code>DRM DRM = 10;</code>
             */
            public Builder setDRM(DRM value) {
                copyOnWrite();
                instance.setDRM(value);
                return this;
            }
            /**
             * <code>DRM DRM = 10;</code>
             */
            public Builder setDRM(
                    DRM.Builder builderForValue) {
                copyOnWrite();
                instance.setDRM(builderForValue.build());
                return this;
            }
            /**
             * <code>DRM DRM = 10;</code>
             */
            public Builder mergeDRM(DRM value) {
                copyOnWrite();
                instance.mergeDRM(value);
                return this;
            }
            /**
             * <code>DRM DRM = 10;</code>
             */
            public Builder clearDRM() { copyOnWrite();
                instance.clearDRM();
                return this;
            }

            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            @Override
            public boolean hasProjectionOverride() {
                return instance.hasProjectionOverride();
            }
            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            @Override
            public Projection getProjectionOverride() {
                return instance.getProjectionOverride();
            }
            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            public Builder setProjectionOverride(Projection value) {
                copyOnWrite();
                instance.setProjectionOverride(value);
                return this;
            }
            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            public Builder setProjectionOverride(
                    Projection.Builder builderForValue) {
                copyOnWrite();
                instance.setProjectionOverride(builderForValue.build());
                return this;
            }
            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            public Builder mergeProjectionOverride(Projection value) {
                copyOnWrite();
                instance.mergeProjectionOverride(value);
                return this;
            }
            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            public Builder clearProjectionOverride() { copyOnWrite();
                instance.clearProjectionOverride();
                return this;
            }
        }



        public static Parser<ContentItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final ContentItem DEFAULT_INSTANCE;
        static {
            ContentItem defaultInstance = new ContentItem();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ContentItem.class, defaultInstance);
        }

        public static ContentItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ContentItem> PARSER;

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ContentItem();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "uRL_",
                            "dRM_",
                            "projectionOverride_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0014\u0003\u0000\u0000\u0000\u0001\u0208"
                                    + "\n\t\u0014\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ContentItem> parser = PARSER;
                    if (parser == null) {
                        synchronized (ContentItem.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ContentItem>(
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

    }
    public interface ContentItemOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string URL = 1;</code>
         * @return The uRL.
         */
        String getURL();
        /**
         * <code>string URL = 1;</code>
         * @return The bytes for uRL.
         */
        ByteString
        getURLBytes();

        /**
         * <code>DRM DRM = 10;</code>
         */
        boolean hasDRM();
        /**
         * <code>DRM DRM = 10;</code>
         */
        DRM getDRM();

        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        boolean hasProjectionOverride();
        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        Projection getProjectionOverride();
    }

    /**
     * Protobuf message type {@code Projection}.
     */
    public  static final class Projection extends
            GeneratedMessageLite<
                    Projection, Projection.Builder> implements
            ProjectionOrBuilder {
        private Projection() {
            projectionType_ = 0;
        }

        public static final int PROJECTIONTYPE_FIELD_NUMBER = 1;
        private int projectionType_;
        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @return The enum numeric value on the wire for projectionType.
         */
        @Override
        public int getProjectionTypeValue() {
            return projectionType_;
        }
        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @param value The enum numeric value on the wire for projectionType to set.
         */
        private void setProjectionTypeValue(int value) {
            projectionType_ = value;
        }
        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @return The projectionType, or UNRECOGNIZED for an unknown wire value.
         */
        @Override
        public ProjectionType getProjectionType() {
            ProjectionType result = ProjectionType.forNumber(projectionType_);
            return result == null ? ProjectionType.UNRECOGNIZED : result;
        }
        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @param value The projectionType to set.
         */
        private void setProjectionType(ProjectionType value) {
            projectionType_ = value.getNumber();

        }
        /**
         * <code>ProjectionType projectionType = 1;</code>
         */
        private void clearProjectionType() {

            projectionType_ = 0;
        }

        public static final int FISHEYESETTINGS_FIELD_NUMBER = 2;
        private FishEyeSettings fishEyeSettings_;
        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        @Override
        public boolean hasFishEyeSettings() {
            return fishEyeSettings_ != null;
        }
        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        @Override
        public FishEyeSettings getFishEyeSettings() {
            return fishEyeSettings_ == null ? FishEyeSettings.getDefaultInstance() : fishEyeSettings_;
        }
        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        private void setFishEyeSettings(FishEyeSettings value) {
            value.getClass();
            fishEyeSettings_ = value;
        }
        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        private void clearFishEyeSettings() {  fishEyeSettings_ = null;
        }

        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        private void mergeFishEyeSettings(FishEyeSettings value) {
            value.getClass();
            if (fishEyeSettings_ != null &&
                    fishEyeSettings_ != FishEyeSettings.getDefaultInstance()) {
                fishEyeSettings_ =
                        FishEyeSettings.newBuilder(fishEyeSettings_).mergeFrom(value).buildPartial();
            } else {
                fishEyeSettings_ = value;
            }

        }

        public static Projection parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Projection parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Projection parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Projection parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Projection parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Projection parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Projection parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Projection parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Projection parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Projection parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Projection parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Projection parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Projection prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for the {@code Projection} message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Projection, Builder> implements
                ProjectionOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>ProjectionType projectionType = 1;</code>
             * @return The enum numeric value on the wire for projectionType.
             */
            @Override
            public int getProjectionTypeValue() {
                return instance.getProjectionTypeValue();
            }
            /**
             * <code>ProjectionType projectionType = 1;</code>
             * @param value The enum numeric value on the wire for projectionType to set.
             * @return This builder for chaining.
             */
            public Builder setProjectionTypeValue(int value) {
                copyOnWrite();
                instance.setProjectionTypeValue(value);
                return this;
            }
            /**
             * <code>ProjectionType projectionType = 1;</code>
             * @return The projectionType.
             */
            @Override
            public ProjectionType getProjectionType() {
                return instance.getProjectionType();
            }
            /**
             * <code>ProjectionType projectionType = 1;</code>
             * @param value the projectionType to set.
             * @return This builder for chaining.
             */
            public Builder setProjectionType(ProjectionType value) {
                copyOnWrite();
                instance.setProjectionType(value);
                return this;
            }
            /**
             * <code>ProjectionType projectionType = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearProjectionType() {
                copyOnWrite();
                instance.clearProjectionType();
                return this;
            }

            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            @Override
            public boolean hasFishEyeSettings() {
                return instance.hasFishEyeSettings();
            }
            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            @Override
            public FishEyeSettings getFishEyeSettings() {
                return instance.getFishEyeSettings();
            }
            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            public Builder setFishEyeSettings(FishEyeSettings value) {
                copyOnWrite();
                instance.setFishEyeSettings(value);
                return this;
            }
            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            public Builder setFishEyeSettings(
                    FishEyeSettings.Builder builderForValue) {
                copyOnWrite();
                instance.setFishEyeSettings(builderForValue.build());
                return this;
            }
            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            public Builder mergeFishEyeSettings(FishEyeSettings value) {
                copyOnWrite();
                instance.mergeFishEyeSettings(value);
                return this;
            }
            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            public Builder clearFishEyeSettings() { copyOnWrite();
                instance.clearFishEyeSettings();
                return this;
            }
        }



        public static Parser<Projection> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final Projection DEFAULT_INSTANCE;
        static {
            Projection defaultInstance = new Projection();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Projection.class, defaultInstance);
        }

        public static Projection getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Projection> PARSER;

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Projection();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "projectionType_",
                            "fishEyeSettings_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f"
                                    + "\u0002\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Projection> parser = PARSER;
                    if (parser == null) {
                        synchronized (Projection.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Projection>(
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

    }
    public interface ProjectionOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @return The enum numeric value on the wire for projectionType.
         */
        int getProjectionTypeValue();
        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @return The projectionType.
         */
        ProjectionType getProjectionType();

        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        boolean hasFishEyeSettings();
        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        FishEyeSettings getFishEyeSettings();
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
            return DEFAULT_INSTANCE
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
            return DEFAULT_INSTANCE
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
    
//! This interface is used in conjunction with the ContentSupportedTesterParametersMediaFlow message.
public interface ContentSupportedTesterParametersMediaFlowOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return Whether the createContextParams field is set.
     */
    boolean hasCreateContextParams();
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return The createContextParams.
     */
    CreateContextParams getCreateContextParams();

    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return Whether the checkIsSupportedParams field is set.
     */
    boolean hasCheckIsSupportedParams();
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return The checkIsSupportedParams.
     */
    CheckIsSupportedParams getCheckIsSupportedParams();

    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return Whether the httpProxyParamsMediaFlow field is set.
     */
    boolean hasHttpProxyParamsMediaFlow();
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return The httpProxyParamsMediaFlow.
     */
    ProxyParamsMediaFlow getHttpProxyParamsMediaFlow();

    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return Whether the httpsProxyParamsMediaFlow field is set.
     */
    boolean hasHttpsProxyParamsMediaFlow();
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return The httpsProxyParamsMediaFlow.
     */
    ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow();

    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The overrideUserAgent.
     */
    String getOverrideUserAgent();
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The bytes for overrideUserAgent.
     */
    ByteString getOverrideUserAgentBytes();

    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @return The allowDecoderContraintsInducedStereoToMono.
     */
    boolean getAllowDecoderContraintsInducedStereoToMono();
  }
  //! The ContentSupportedTesterParametersMediaFlow holds the data for the content support testing and contains function specific parameters
  public  static final class ContentSupportedTesterParametersMediaFlow extends
      GeneratedMessageLite<
          ContentSupportedTesterParametersMediaFlow, ContentSupportedTesterParametersMediaFlow.Builder> implements
      ContentSupportedTesterParametersMediaFlowOrBuilder {
    private ContentSupportedTesterParametersMediaFlow() {
      overrideUserAgent_ = "";
    }
    public static final int CREATECONTEXTPARAMS_FIELD_NUMBER = 1;
    private CreateContextParams createContextParams_;
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return Whether the createContextParams field is set.
     */
    @Override
    public boolean hasCreateContextParams() {
      return createContextParams_ != null;
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return The createContextParams.
     */
    @Override
    public CreateContextParams getCreateContextParams() {
      return createContextParams_ == null ? CreateContextParams.getDefaultInstance() : createContextParams_;
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    private void setCreateContextParams(CreateContextParams value) {
      value.getClass();
  createContextParams_ = value;
      
      }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeCreateContextParams(CreateContextParams value) {
      value.getClass();
  if (createContextParams_ != null &&
          createContextParams_ != CreateContextParams.getDefaultInstance()) {
        createContextParams_ =
          CreateContextParams.newBuilder(createContextParams_).mergeFrom(value).buildPartial();
      } else {
        createContextParams_ = value;
      }
      
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    private void clearCreateContextParams() {  createContextParams_ = null;
      
    }

    public static final int CHECKISSUPPORTEDPARAMS_FIELD_NUMBER = 2;
    private CheckIsSupportedParams checkIsSupportedParams_;
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return Whether the checkIsSupportedParams field is set.
     */
    @Override
    public boolean hasCheckIsSupportedParams() {
      return checkIsSupportedParams_ != null;
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return The checkIsSupportedParams.
     */
    @Override
    public CheckIsSupportedParams getCheckIsSupportedParams() {
      return checkIsSupportedParams_ == null ? CheckIsSupportedParams.getDefaultInstance() : checkIsSupportedParams_;
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    private void setCheckIsSupportedParams(CheckIsSupportedParams value) {
      value.getClass();
  checkIsSupportedParams_ = value;
      
      }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeCheckIsSupportedParams(CheckIsSupportedParams value) {
      value.getClass();
  if (checkIsSupportedParams_ != null &&
          checkIsSupportedParams_ != CheckIsSupportedParams.getDefaultInstance()) {
        checkIsSupportedParams_ =
          CheckIsSupportedParams.newBuilder(checkIsSupportedParams_).mergeFrom(value).buildPartial();
      } else {
        checkIsSupportedParams_ = value;
      }
      
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    private void clearCheckIsSupportedParams() {  checkIsSupportedParams_ = null;
      
    }

    public static final int HTTPPROXYPARAMSMEDIAFLOW_FIELD_NUMBER = 3;
    private ProxyParamsMediaFlow httpProxyParamsMediaFlow_;
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return Whether the httpProxyParamsMediaFlow field is set.
     */
    @Override
    public boolean hasHttpProxyParamsMediaFlow() {
      return httpProxyParamsMediaFlow_ != null;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return The httpProxyParamsMediaFlow.
     */
    @Override
    public ProxyParamsMediaFlow getHttpProxyParamsMediaFlow() {
      return httpProxyParamsMediaFlow_ == null ? ProxyParamsMediaFlow.getDefaultInstance() : httpProxyParamsMediaFlow_;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    private void setHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      value.getClass();
  httpProxyParamsMediaFlow_ = value;
      
      }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    @SuppressWarnings("ReferenceEquality")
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
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    private void clearHttpProxyParamsMediaFlow() {  httpProxyParamsMediaFlow_ = null;
      
    }

    public static final int HTTPSPROXYPARAMSMEDIAFLOW_FIELD_NUMBER = 4;
    private ProxyParamsMediaFlow httpsProxyParamsMediaFlow_;
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return Whether the httpsProxyParamsMediaFlow field is set.
     */
    @Override
    public boolean hasHttpsProxyParamsMediaFlow() {
      return httpsProxyParamsMediaFlow_ != null;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return The httpsProxyParamsMediaFlow.
     */
    @Override
    public ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow() {
      return httpsProxyParamsMediaFlow_ == null ? ProxyParamsMediaFlow.getDefaultInstance() : httpsProxyParamsMediaFlow_;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    private void setHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      value.getClass();
  httpsProxyParamsMediaFlow_ = value;
      
      }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    @SuppressWarnings("ReferenceEquality")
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
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    private void clearHttpsProxyParamsMediaFlow() {  httpsProxyParamsMediaFlow_ = null;
      
    }

    public static final int OVERRIDEUSERAGENT_FIELD_NUMBER = 5;
    private String overrideUserAgent_;
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The overrideUserAgent.
     */
    @Override
    public String getOverrideUserAgent() {
      return overrideUserAgent_;
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The bytes for overrideUserAgent.
     */
    @Override
    public ByteString
        getOverrideUserAgentBytes() {
      return ByteString.copyFromUtf8(overrideUserAgent_);
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @param value The overrideUserAgent to set.
     */
    private void setOverrideUserAgent(
        String value) {
      value.getClass();
  overrideUserAgent_ = value;
      
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     */
    private void clearOverrideUserAgent() {
      
      overrideUserAgent_ = getDefaultInstance().getOverrideUserAgent();
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @param value The bytes for overrideUserAgent to set.
     */
    private void setOverrideUserAgentBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      overrideUserAgent_ = value.toStringUtf8();
      
    }

    public static final int ALLOWDECODERCONTRAINTSINDUCEDSTEREOTOMONO_FIELD_NUMBER = 6;
    private boolean allowDecoderContraintsInducedStereoToMono_;
    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @return The allowDecoderContraintsInducedStereoToMono.
     */
    @Override
    public boolean getAllowDecoderContraintsInducedStereoToMono() {
      return allowDecoderContraintsInducedStereoToMono_;
    }
    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @param value The allowDecoderContraintsInducedStereoToMono to set.
     */
    private void setAllowDecoderContraintsInducedStereoToMono(boolean value) {
      
      allowDecoderContraintsInducedStereoToMono_ = value;
    }
    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     */
    private void clearAllowDecoderContraintsInducedStereoToMono() {
      
      allowDecoderContraintsInducedStereoToMono_ = false;
    }

    public static ContentSupportedTesterParametersMediaFlow parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContentSupportedTesterParametersMediaFlow parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContentSupportedTesterParametersMediaFlow parseFrom(
        InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ContentSupportedTesterParametersMediaFlow parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ContentSupportedTesterParametersMediaFlow prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<ContentSupportedTesterParametersMediaFlow> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private static final ContentSupportedTesterParametersMediaFlow DEFAULT_INSTANCE;

    static
    {
      ContentSupportedTesterParametersMediaFlow defaultInstance = new ContentSupportedTesterParametersMediaFlow();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ContentSupportedTesterParametersMediaFlow.class, defaultInstance);
    }

    public static ContentSupportedTesterParametersMediaFlow getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }


    private static volatile Parser<ContentSupportedTesterParametersMediaFlow> PARSER;
@Override
@SuppressWarnings({"unchecked", "fallthrough"})
public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
  switch (method) {
    case NEW_MUTABLE_INSTANCE: {
        return new ContentSupportedTesterParametersMediaFlow();
      }
    case NEW_BUILDER: {
        return new Builder();
      }
    case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] { 
          "createContextParams_",
            "checkIsSupportedParams_",
            "httpProxyParamsMediaFlow_",
            "httpsProxyParamsMediaFlow_",
            "overrideUserAgent_",
            "allowDecoderContraintsInducedStereoToMono_" };
        String info =
          "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\u0208\u0006" +
          "\u0007";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
    case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
    case GET_PARSER: {
        Parser<ContentSupportedTesterParametersMediaFlow> parser = PARSER;
        if (parser == null) {
          synchronized (ContentSupportedTesterParametersMediaFlow.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ContentSupportedTesterParametersMediaFlow>(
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
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ContentSupportedTesterParametersMediaFlow parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ContentSupportedTesterParametersMediaFlow, Builder> implements
      ContentSupportedTesterParametersMediaFlowOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return Whether the createContextParams field is set.
     */
    @Override
    public boolean hasCreateContextParams() {
      return instance.hasCreateContextParams();
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return The createContextParams.
     */
    @Override
    public CreateContextParams getCreateContextParams() {
      return instance.getCreateContextParams();
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    public Builder setCreateContextParams(CreateContextParams value) {
      copyOnWrite();
      instance.setCreateContextParams(value);
      return this;
      }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    public Builder setCreateContextParams(
        CreateContextParams.Builder builderForValue) {
      copyOnWrite();
      instance.setCreateContextParams(builderForValue.build());
      return this;
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    public Builder mergeCreateContextParams(CreateContextParams value) {
      copyOnWrite();
      instance.mergeCreateContextParams(value);
      return this;
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    public Builder clearCreateContextParams() {  copyOnWrite();
      instance.clearCreateContextParams();
      return this;
    }

    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return Whether the checkIsSupportedParams field is set.
     */
    @Override
    public boolean hasCheckIsSupportedParams() {
      return instance.hasCheckIsSupportedParams();
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return The checkIsSupportedParams.
     */
    @Override
    public CheckIsSupportedParams getCheckIsSupportedParams() {
      return instance.getCheckIsSupportedParams();
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    public Builder setCheckIsSupportedParams(CheckIsSupportedParams value) {
      copyOnWrite();
      instance.setCheckIsSupportedParams(value);
      return this;
      }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    public Builder setCheckIsSupportedParams(
        CheckIsSupportedParams.Builder builderForValue) {
      copyOnWrite();
      instance.setCheckIsSupportedParams(builderForValue.build());
      return this;
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    public Builder mergeCheckIsSupportedParams(CheckIsSupportedParams value) {
      copyOnWrite();
      instance.mergeCheckIsSupportedParams(value);
      return this;
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    public Builder clearCheckIsSupportedParams() {  copyOnWrite();
      instance.clearCheckIsSupportedParams();
      return this;
    }

    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return Whether the httpProxyParamsMediaFlow field is set.
     */
    @Override
    public boolean hasHttpProxyParamsMediaFlow() {
      return instance.hasHttpProxyParamsMediaFlow();
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return The httpProxyParamsMediaFlow.
     */
    @Override
    public ProxyParamsMediaFlow getHttpProxyParamsMediaFlow() {
      return instance.getHttpProxyParamsMediaFlow();
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    public Builder setHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      copyOnWrite();
      instance.setHttpProxyParamsMediaFlow(value);
      return this;
      }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    public Builder setHttpProxyParamsMediaFlow(
        ProxyParamsMediaFlow.Builder builderForValue) {
      copyOnWrite();
      instance.setHttpProxyParamsMediaFlow(builderForValue.build());
      return this;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    public Builder mergeHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      copyOnWrite();
      instance.mergeHttpProxyParamsMediaFlow(value);
      return this;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    public Builder clearHttpProxyParamsMediaFlow() {  copyOnWrite();
      instance.clearHttpProxyParamsMediaFlow();
      return this;
    }

    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return Whether the httpsProxyParamsMediaFlow field is set.
     */
    @Override
    public boolean hasHttpsProxyParamsMediaFlow() {
      return instance.hasHttpsProxyParamsMediaFlow();
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return The httpsProxyParamsMediaFlow.
     */
    @Override
    public ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow() {
      return instance.getHttpsProxyParamsMediaFlow();
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    public Builder setHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      copyOnWrite();
      instance.setHttpsProxyParamsMediaFlow(value);
      return this;
      }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    public Builder setHttpsProxyParamsMediaFlow(
        ProxyParamsMediaFlow.Builder builderForValue) {
      copyOnWrite();
      instance.setHttpsProxyParamsMediaFlow(builderForValue.build());
      return this;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    public Builder mergeHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      copyOnWrite();
      instance.mergeHttpsProxyParamsMediaFlow(value);
      return this;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    public Builder clearHttpsProxyParamsMediaFlow() {  copyOnWrite();
      instance.clearHttpsProxyParamsMediaFlow();
      return this;
    }

    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The overrideUserAgent.
     */
    @Override
    public String getOverrideUserAgent() {
      return instance.getOverrideUserAgent();
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The bytes for overrideUserAgent.
     */
    @Override
    public ByteString
        getOverrideUserAgentBytes() {
      return instance.getOverrideUserAgentBytes();
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @param value The overrideUserAgent to set.
     * @return This builder for chaining.
     */
    public Builder setOverrideUserAgent(
        String value) {
      copyOnWrite();
      instance.setOverrideUserAgent(value);
      return this;
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearOverrideUserAgent() {  copyOnWrite();
      instance.clearOverrideUserAgent();
      return this;
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @param value The bytes for overrideUserAgent to set.
     * @return This builder for chaining.
     */
    public Builder setOverrideUserAgentBytes(
        ByteString value) {
      copyOnWrite();
      instance.setOverrideUserAgentBytes(value);
      return this;
    }

    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @return The allowDecoderContraintsInducedStereoToMono.
     */
    @Override
    public boolean getAllowDecoderContraintsInducedStereoToMono() {
      return instance.getAllowDecoderContraintsInducedStereoToMono();
    }
    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @param value The allowDecoderContraintsInducedStereoToMono to set.
     * @return This builder for chaining.
     */
    public Builder setAllowDecoderContraintsInducedStereoToMono(boolean value) {
      copyOnWrite();
      instance.setAllowDecoderContraintsInducedStereoToMono(value);
      return this;
    }
    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearAllowDecoderContraintsInducedStereoToMono() {  copyOnWrite();
      instance.clearAllowDecoderContraintsInducedStereoToMono();
      return this;
    }
  }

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
            return DEFAULT_INSTANCE.createBuilder(prototype);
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

  public static final class PrepareContentParametersMediaflow extends com.google.protobuf.GeneratedMessageLite<PrepareContentParametersMediaflow, PrepareContentParametersMediaflow.Builder> implements PrepareContentParametersMediaflowOrBuilder {
    private PrepareContentParametersMediaflow() {
    }
    public static final int INITIALIZEPARAMS_FIELD_NUMBER = 1;
    private InitializeParams initializeParams_;
    @Override
    public boolean hasInitializeParams() {
      return initializeParams_ != null;
    }
    @Override
    public InitializeParams getInitializeParams() {
      return initializeParams_ == null ? InitializeParams.getDefaultInstance() : initializeParams_;
    }
    private void setInitializeParams(InitializeParams value) {
      value.getClass();
    initializeParams_ = value;
      }
    private void mergeInitializeParams(InitializeParams value) {
      value.getClass();
  if (initializeParams_ != null &&
        initializeParams_ != InitializeParams.getDefaultInstance()) {
      initializeParams_ =
          InitializeParams.newBuilder(initializeParams_).mergeFrom(value).buildPartial();
    } else {
      initializeParams_ = value;
    }
    }
    private void clearInitializeParams() {  initializeParams_ = null;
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

    public static final int STARTCLEARVRCORETIMEOUTINMILLISECONDS_FIELD_NUMBER = 3;
    private int startClearVRCoreTimeoutInMilliseconds_;
    @Override
    public int getStartClearVRCoreTimeoutInMilliseconds() {
      return startClearVRCoreTimeoutInMilliseconds_;
    }
    private void setStartClearVRCoreTimeoutInMilliseconds(int value) {
      
      startClearVRCoreTimeoutInMilliseconds_ = value;
    }
    private void clearStartClearVRCoreTimeoutInMilliseconds() {
      
      startClearVRCoreTimeoutInMilliseconds_ = 0;
    }

    public static PrepareContentParametersMediaflow parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PrepareContentParametersMediaflow parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PrepareContentParametersMediaflow parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PrepareContentParametersMediaflow parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PrepareContentParametersMediaflow parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PrepareContentParametersMediaflow prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PrepareContentParametersMediaflow, Builder> implements
        PrepareContentParametersMediaflowOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasInitializeParams() {
        return instance.hasInitializeParams();
      }
      @Override
      public InitializeParams getInitializeParams() {
        return instance.getInitializeParams();
      }
      public Builder setInitializeParams(InitializeParams value) {
        copyOnWrite();
        instance.setInitializeParams(value);
        return this;
        }
      public Builder setInitializeParams(
          InitializeParams.Builder builderForValue) {
        copyOnWrite();
        instance.setInitializeParams(builderForValue.build());
        return this;
      }
      public Builder mergeInitializeParams(InitializeParams value) {
        copyOnWrite();
        instance.mergeInitializeParams(value);
        return this;
      }
      public Builder clearInitializeParams() {  copyOnWrite();
        instance.clearInitializeParams();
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

      @Override
      public int getStartClearVRCoreTimeoutInMilliseconds() {
        return instance.getStartClearVRCoreTimeoutInMilliseconds();
      }
      public Builder setStartClearVRCoreTimeoutInMilliseconds(int value) {
        copyOnWrite();
        instance.setStartClearVRCoreTimeoutInMilliseconds(value);
        return this;
      }
      public Builder clearStartClearVRCoreTimeoutInMilliseconds() {  copyOnWrite();
        instance.clearStartClearVRCoreTimeoutInMilliseconds();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough", "boxing"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PrepareContentParametersMediaflow();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "initializeParams_",
              "audioTrackAndPlaybackParametersMediaFlow_",
              "startClearVRCoreTimeoutInMilliseconds_",
            };
            // Encoded field layout read by the lite runtime
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t" +
                "\u0003\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<PrepareContentParametersMediaflow> parser = PARSER;
          if (parser == null) {
            synchronized (PrepareContentParametersMediaflow.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PrepareContentParametersMediaflow>(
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

      private static final PrepareContentParametersMediaflow DEFAULT_INSTANCE;
      static {
        PrepareContentParametersMediaflow defaultInstance = new PrepareContentParametersMediaflow();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          PrepareContentParametersMediaflow.class, defaultInstance);
      }

      public static PrepareContentParametersMediaflow getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<PrepareContentParametersMediaflow> PARSER;

      public static com.google.protobuf.Parser<PrepareContentParametersMediaflow> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface PrepareContentParametersMediaflowOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      boolean hasInitializeParams();
      InitializeParams getInitializeParams();

      boolean hasAudioTrackAndPlaybackParametersMediaFlow();
      AudioTrackAndPlaybackParametersMediaFlow getAudioTrackAndPlaybackParametersMediaFlow();

      int getStartClearVRCoreTimeoutInMilliseconds();
    }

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
                    com.google.protobuf.Parser<InitializeParametersMediaFlow> parser = PARSER;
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

        private static volatile com.google.protobuf.Parser<InitializeParametersMediaFlow> PARSER;

        public static com.google.protobuf.Parser<InitializeParametersMediaFlow> parser() {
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

  /**
   * Protobuf type {@code SwitchContentParams}
   */
  public  static final class SwitchContentParams extends
          GeneratedMessageLite<SwitchContentParams, SwitchContentParams.Builder> implements
          SwitchContentParamsOrBuilder {
    private SwitchContentParams() {
    }

    public static final int CONTENTITEM_FIELD_NUMBER = 1;
    private ContentItem contentItem_;

    /**
     * <code>.ContentItem contentItem = 1;</code>
     */
    @java.lang.Override
    public boolean hasContentItem() {
      return contentItem_ != null;
    }

    /**
     * <code>.ContentItem contentItem = 1;</code>
     */
    @java.lang.Override
    public ContentItem getContentItem() {
      return contentItem_ == null ? ContentItem.getDefaultInstance() : contentItem_;
    }

    /**
     * <code>.ContentItem contentItem = 1;</code>
     */
    private void setContentItem(ContentItem value) {
      value.getClass();
      contentItem_ = value;
    }

    /**
     * <code>.ContentItem contentItem = 1;</code>
     */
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

    /**
     * <code>.ContentItem contentItem = 1;</code>
     */
    private void clearContentItem() {
      contentItem_ = null;
    }

    public static final int STARTPOSITIONPARAMS_FIELD_NUMBER = 2;
    private TimingParams startPositionParams_;

    /**
     * <code>.TimingParams startPositionParams = 2;</code>
     */
    @java.lang.Override
    public boolean hasStartPositionParams() {
      return startPositionParams_ != null;
    }

    /**
     * <code>.TimingParams startPositionParams = 2;</code>
     */
    @java.lang.Override
    public TimingParams getStartPositionParams() {
      return startPositionParams_ == null ? TimingParams.getDefaultInstance() : startPositionParams_;
    }

    /**
     * <code>.TimingParams startPositionParams = 2;</code>
     */
    private void setStartPositionParams(TimingParams value) {
      value.getClass();
      startPositionParams_ = value;
    }

    /**
     * <code>.TimingParams startPositionParams = 2;</code>
     */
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

    /**
     * <code>.TimingParams startPositionParams = 2;</code>
     */
    private void clearStartPositionParams() {
      startPositionParams_ = null;
    }

    public static final int VIEWPORTANDDISPLAYOBJECTPOSE_FIELD_NUMBER = 3;
    private ViewportAndDisplayObjectPose viewportAndDisplayObjectPose_;

    /**
     * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
     */
    @java.lang.Override
    public boolean hasViewportAndDisplayObjectPose() {
      return viewportAndDisplayObjectPose_ != null;
    }

    /**
     * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
     */
    @java.lang.Override
    public ViewportAndDisplayObjectPose getViewportAndDisplayObjectPose() {
      return viewportAndDisplayObjectPose_ == null ? ViewportAndDisplayObjectPose.getDefaultInstance() : viewportAndDisplayObjectPose_;
    }

    /**
     * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
     */
    private void setViewportAndDisplayObjectPose(ViewportAndDisplayObjectPose value) {
      value.getClass();
      viewportAndDisplayObjectPose_ = value;
    }

    /**
     * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
     */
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

    /**
     * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
     */
    private void clearViewportAndDisplayObjectPose() {
      viewportAndDisplayObjectPose_ = null;
    }

    public static final int TRANSITION_FIELD_NUMBER = 4;
    private int transition_;

    /**
     * <code>.TransitionType transition = 4;</code>
     */
    @java.lang.Override
    public int getTransitionValue() {
      return transition_;
    }

    /**
     * <code>.TransitionType transition = 4;</code>
     */
    @java.lang.Override
    public TransitionType getTransition() {
      TransitionType result = TransitionType.forNumber(transition_);
      return result == null ? TransitionType.UNRECOGNIZED : result;
    }

    /**
     * <code>.TransitionType transition = 4;</code>
     */
    private void setTransitionValue(int value) {
      transition_ = value;
    }

    /**
     * <code>.TransitionType transition = 4;</code>
     */
    private void setTransition(TransitionType value) {
      transition_ = value.getNumber();
    }

    /**
     * <code>.TransitionType transition = 4;</code>
     */
    private void clearTransition() {
      transition_ = 0;
    }

    public static final int SYNCENABLED_FIELD_NUMBER = 5;
    private boolean syncEnabled_;

    /**
     * <code>bool syncEnabled = 5;</code>
     */
    @java.lang.Override
    public boolean getSyncEnabled() {
      return syncEnabled_;
    }

    /**
     * <code>bool syncEnabled = 5;</code>
     */
    private void setSyncEnabled(boolean value) {

      syncEnabled_ = value;
    }

    /**
     * <code>bool syncEnabled = 5;</code>
     */
    private void clearSyncEnabled() {

      syncEnabled_ = false;
    }

    public static final int SYNCSETTINGS_FIELD_NUMBER = 6;
    private SyncSettings syncSettings_;

    /**
     * <code>.SyncSettings syncSettings = 6;</code>
     */
    @java.lang.Override
    public boolean hasSyncSettings() {
      return syncSettings_ != null;
    }

    /**
     * <code>.SyncSettings syncSettings = 6;</code>
     */
    @java.lang.Override
    public SyncSettings getSyncSettings() {
      return syncSettings_ == null ? SyncSettings.getDefaultInstance() : syncSettings_;
    }

    /**
     * <code>.SyncSettings syncSettings = 6;</code>
     */
    private void setSyncSettings(SyncSettings value) {
      value.getClass();
      syncSettings_ = value;
    }

    /**
     * <code>.SyncSettings syncSettings = 6;</code>
     */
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

    /**
     * <code>.SyncSettings syncSettings = 6;</code>
     */
    private void clearSyncSettings() {
      syncSettings_ = null;
    }

    public static final int APPROXDISTANCEFROMLIVEEDGE_FIELD_NUMBER = 7;
    private long approxDistanceFromLiveEdge_;

    /**
     * <code>int64 approxDistanceFromLiveEdge = 7;</code>
     */
    @java.lang.Override
    public long getApproxDistanceFromLiveEdge() {
      return approxDistanceFromLiveEdge_;
    }

    /**
     * <code>int64 approxDistanceFromLiveEdge = 7;</code>
     */
    private void setApproxDistanceFromLiveEdge(long value) {

      approxDistanceFromLiveEdge_ = value;
    }

    /**
     * <code>int64 approxDistanceFromLiveEdge = 7;</code>
     */
    private void clearApproxDistanceFromLiveEdge() {

      approxDistanceFromLiveEdge_ = 0L;
    }

    public static final int FEEDCONFIGURATION_FIELD_NUMBER = 8;
    private SetFeedLayoutParams feedConfiguration_;

    /**
     * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
     */
    @java.lang.Override
    public boolean hasFeedConfiguration() {
      return feedConfiguration_ != null;
    }

    /**
     * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
     */
    @java.lang.Override
    public SetFeedLayoutParams getFeedConfiguration() {
      return feedConfiguration_ == null ? SetFeedLayoutParams.getDefaultInstance() : feedConfiguration_;
    }

    /**
     * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
     */
    private void setFeedConfiguration(SetFeedLayoutParams value) {
      value.getClass();
      feedConfiguration_ = value;
    }

    /**
     * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
     */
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

    /**
     * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
     */
    private void clearFeedConfiguration() {
      feedConfiguration_ = null;
    }

    public static SwitchContentParams parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SwitchContentParams parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SwitchContentParams parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SwitchContentParams parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SwitchContentParams parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SwitchContentParams parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SwitchContentParams parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SwitchContentParams parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SwitchContentParams parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SwitchContentParams parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SwitchContentParams parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SwitchContentParams parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SwitchContentParams prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code SwitchContentParams}
     */
    public  static final class Builder extends
            GeneratedMessageLite.Builder<
                    SwitchContentParams, Builder> implements
            SwitchContentParamsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.ContentItem contentItem = 1;</code>
       */
      @java.lang.Override
      public boolean hasContentItem() {
        return instance.hasContentItem();
      }

      /**
       * <code>.ContentItem contentItem = 1;</code>
       */
      @java.lang.Override
      public ContentItem getContentItem() {
        return instance.getContentItem();
      }

      /**
       * <code>.ContentItem contentItem = 1;</code>
       */
      public Builder setContentItem(ContentItem value) {
        copyOnWrite();
        instance.setContentItem(value);
        return this;
      }
      /**
       * <code>.ContentItem contentItem = 1;</code>
       */
      public Builder setContentItem(
              ContentItem.Builder builderForValue) {
        copyOnWrite();
        instance.setContentItem(builderForValue.build());
        return this;
      }
      /**
       * <code>.ContentItem contentItem = 1;</code>
       */
      public Builder mergeContentItem(ContentItem value) {
        copyOnWrite();
        instance.mergeContentItem(value);
        return this;
      }
      /**
       * <code>.ContentItem contentItem = 1;</code>
       */
      public Builder clearContentItem() {
        copyOnWrite();
        instance.clearContentItem();
        return this;
      }

      /**
       * <code>.TimingParams startPositionParams = 2;</code>
       */
      @java.lang.Override
      public boolean hasStartPositionParams() {
        return instance.hasStartPositionParams();
      }
      /**
       * <code>.TimingParams startPositionParams = 2;</code>
       */
      @java.lang.Override
      public TimingParams getStartPositionParams() {
        return instance.getStartPositionParams();
      }
      /**
       * <code>.TimingParams startPositionParams = 2;</code>
       */
      public Builder setStartPositionParams(TimingParams value) {
        copyOnWrite();
        instance.setStartPositionParams(value);
        return this;
      }
      /**
       * <code>.TimingParams startPositionParams = 2;</code>
       */
      public Builder setStartPositionParams(
              TimingParams.Builder builderForValue) {
        copyOnWrite();
        instance.setStartPositionParams(builderForValue.build());
        return this;
      }
      /**
       * <code>.TimingParams startPositionParams = 2;</code>
       */
      public Builder mergeStartPositionParams(TimingParams value) {
        copyOnWrite();
        instance.mergeStartPositionParams(value);
        return this;
      }
      /**
       * <code>.TimingParams startPositionParams = 2;</code>
       */
      public Builder clearStartPositionParams() {
        copyOnWrite();
        instance.clearStartPositionParams();
        return this;
      }

      /**
       * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
       */
      @java.lang.Override
      public boolean hasViewportAndDisplayObjectPose() {
        return instance.hasViewportAndDisplayObjectPose();
      }
      /**
       * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
       */
      @java.lang.Override
      public ViewportAndDisplayObjectPose getViewportAndDisplayObjectPose() {
        return instance.getViewportAndDisplayObjectPose();
      }
      /**
       * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
       */
      public Builder setViewportAndDisplayObjectPose(ViewportAndDisplayObjectPose value) {
        copyOnWrite();
        instance.setViewportAndDisplayObjectPose(value);
        return this;
      }
      /**
       * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
       */
      public Builder setViewportAndDisplayObjectPose(
              ViewportAndDisplayObjectPose.Builder builderForValue) {
        copyOnWrite();
        instance.setViewportAndDisplayObjectPose(builderForValue.build());
        return this;
      }
      /**
       * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
       */
      public Builder mergeViewportAndDisplayObjectPose(ViewportAndDisplayObjectPose value) {
        copyOnWrite();
        instance.mergeViewportAndDisplayObjectPose(value);
        return this;
      }
      /**
       * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
       */
      public Builder clearViewportAndDisplayObjectPose() {
        copyOnWrite();
        instance.clearViewportAndDisplayObjectPose();
        return this;
      }

      /**
       * <code>.TransitionType transition = 4;</code>
       */
      @java.lang.Override
      public int getTransitionValue() {
        return instance.getTransitionValue();
      }
      /**
       * <code>.TransitionType transition = 4;</code>
       */
      public Builder setTransitionValue(int value) {
        copyOnWrite();
        instance.setTransitionValue(value);
        return this;
      }
      /**
       * <code>.TransitionType transition = 4;</code>
       */
      @java.lang.Override
      public TransitionType getTransition() {
        return instance.getTransition();
      }
      /**
       * <code>.TransitionType transition = 4;</code>
       */
      public Builder setTransition(TransitionType value) {
        copyOnWrite();
        instance.setTransition(value);
        return this;
      }
      /**
       * <code>.TransitionType transition = 4;</code>
       */
      public Builder clearTransition() {
        copyOnWrite();
        instance.clearTransition();
        return this;
      }

      /**
       * <code>bool syncEnabled = 5;</code>
       */
      @java.lang.Override
      public boolean getSyncEnabled() {
        return instance.getSyncEnabled();
      }
      /**
       * <code>bool syncEnabled = 5;</code>
       */
      public Builder setSyncEnabled(boolean value) {
        copyOnWrite();
        instance.setSyncEnabled(value);
        return this;
      }
      /**
       * <code>bool syncEnabled = 5;</code>
       */
      public Builder clearSyncEnabled() {
        copyOnWrite();
        instance.clearSyncEnabled();
        return this;
      }

      /**
       * <code>.SyncSettings syncSettings = 6;</code>
       */
      @java.lang.Override
      public boolean hasSyncSettings() {
        return instance.hasSyncSettings();
      }
      /**
       * <code>.SyncSettings syncSettings = 6;</code>
       */
      @java.lang.Override
      public SyncSettings getSyncSettings() {
        return instance.getSyncSettings();
      }
      /**
       * <code>.SyncSettings syncSettings = 6;</code>
       */
      public Builder setSyncSettings(SyncSettings value) {
        copyOnWrite();
        instance.setSyncSettings(value);
        return this;
      }
      /**
       * <code>.SyncSettings syncSettings = 6;</code>
       */
      public Builder setSyncSettings(
              SyncSettings.Builder builderForValue) {
        copyOnWrite();
        instance.setSyncSettings(builderForValue.build());
        return this;
      }
      /**
       * <code>.SyncSettings syncSettings = 6;</code>
       */
      public Builder mergeSyncSettings(SyncSettings value) {
        copyOnWrite();
        instance.mergeSyncSettings(value);
        return this;
      }
      /**
       * <code>.SyncSettings syncSettings = 6;</code>
       */
      public Builder clearSyncSettings() {
        copyOnWrite();
        instance.clearSyncSettings();
        return this;
      }

      /**
       * <code>int64 approxDistanceFromLiveEdge = 7;</code>
       */
      @java.lang.Override
      public long getApproxDistanceFromLiveEdge() {
        return instance.getApproxDistanceFromLiveEdge();
      }
      /**
       * <code>int64 approxDistanceFromLiveEdge = 7;</code>
       */
      public Builder setApproxDistanceFromLiveEdge(long value) {
        copyOnWrite();
        instance.setApproxDistanceFromLiveEdge(value);
        return this;
      }
      /**
       * <code>int64 approxDistanceFromLiveEdge = 7;</code>
       */
      public Builder clearApproxDistanceFromLiveEdge() {
        copyOnWrite();
        instance.clearApproxDistanceFromLiveEdge();
        return this;
      }

      /**
       * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
       */
      @java.lang.Override
      public boolean hasFeedConfiguration() {
        return instance.hasFeedConfiguration();
      }
      /**
       * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
       */
      @java.lang.Override
      public SetFeedLayoutParams getFeedConfiguration() {
        return instance.getFeedConfiguration();
      }
      /**
       * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
       */
      public Builder setFeedConfiguration(SetFeedLayoutParams value) {
        copyOnWrite();
        instance.setFeedConfiguration(value);
        return this;
      }
      /**
       * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
       */
      public Builder setFeedConfiguration(
              SetFeedLayoutParams.Builder builderForValue) {
        copyOnWrite();
        instance.setFeedConfiguration(builderForValue.build());
        return this;
      }
      /**
       * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
       */
      public Builder mergeFeedConfiguration(SetFeedLayoutParams value) {
        copyOnWrite();
        instance.mergeFeedConfiguration(value);
        return this;
      }
      /**
       * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
       */
      public Builder clearFeedConfiguration() {
        copyOnWrite();
        instance.clearFeedConfiguration();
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
          return new SwitchContentParams();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "contentItem_",
                  "startPositionParams_",
                  "viewportAndDisplayObjectPose_",
                  "transition_",
                  "syncEnabled_",
                  "syncSettings_",
                  "approxDistanceFromLiveEdge_",
                  "feedConfiguration_",
          };
          String info =
                  "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t" +
                          "\u0004\f\u0005\u0007\u0006\t\u0007\u0002\b\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SwitchContentParams> parser = PARSER;
          if (parser == null) {
            synchronized (SwitchContentParams.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<SwitchContentParams>(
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

    private static final SwitchContentParams DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SwitchContentParams();
      GeneratedMessageLite.registerDefaultInstance(
              SwitchContentParams.class, DEFAULT_INSTANCE);
    }

    public static SwitchContentParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SwitchContentParams> PARSER;

    public static Parser<SwitchContentParams> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SwitchContentParamsOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>.ContentItem contentItem = 1;</code>
     */
    boolean hasContentItem();
    /**
     * <code>.ContentItem contentItem = 1;</code>
     */
    ContentItem getContentItem();

    /**
     * <code>.TimingParams startPositionParams = 2;</code>
     */
    boolean hasStartPositionParams();
    /**
     * <code>.TimingParams startPositionParams = 2;</code>
     */
    TimingParams getStartPositionParams();

    /**
     * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
     */
    boolean hasViewportAndDisplayObjectPose();
    /**
     * <code>.ViewportAndDisplayObjectPose viewportAndDisplayObjectPose = 3;</code>
     */
    ViewportAndDisplayObjectPose getViewportAndDisplayObjectPose();

    /**
     * <code>.TransitionType transition = 4;</code>
     */
    int getTransitionValue();
    /**
     * <code>.TransitionType transition = 4;</code>
     */
    TransitionType getTransition();

    /**
     * <code>bool syncEnabled = 5;</code>
     */
    boolean getSyncEnabled();

    /**
     * <code>.SyncSettings syncSettings = 6;</code>
     */
    boolean hasSyncSettings();
    /**
     * <code>.SyncSettings syncSettings = 6;</code>
     */
    SyncSettings getSyncSettings();

    /**
     * <code>int64 approxDistanceFromLiveEdge = 7;</code>
     */
    long getApproxDistanceFromLiveEdge();

    /**
     * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
     */
    boolean hasFeedConfiguration();
    /**
     * <code>.SetFeedLayoutParams feedConfiguration = 8;</code>
     */
    SetFeedLayoutParams getFeedConfiguration();
  }
    public interface TimingReportOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The errorCode.
         */
        int getErrorCode();

        /**
         * @return The errorMessage.
         */
        String getErrorMessage();

        /**
         * @return The bytes for errorMessage.
         */
        ByteString getErrorMessageBytes();

        /**
         * @return The enum numeric value on the wire for timingType.
         */
        int getTimingTypeValue();

        /**
         * @return The timingType.
         */
        TimingType getTimingType();

        /**
         * @return The currentPosition.
         */
        long getCurrentPosition();

        /**
         * @return The seekLowerBound.
         */
        long getSeekLowerBound();

        /**
         * @return The seekUpperBound.
         */
        long getSeekUpperBound();

        /**
         * @return The contentDuration.
         */
        long getContentDuration();
    }

    public static final class TimingReport extends
            GeneratedMessageLite<TimingReport, TimingReport.Builder> implements
            TimingReportOrBuilder {
        private TimingReport() {
            errorMessage_ = "";
        }

        public static final int ERRORCODE_FIELD_NUMBER = 1;
        private int errorCode_;

        /**
         * @return The errorCode.
         */
        @Override
        public int getErrorCode() {
            return errorCode_;
        }

        /**
         * @param value The errorCode to set.
         */
        private void setErrorCode(int value) {

            errorCode_ = value;
        }

        private void clearErrorCode() {

            errorCode_ = 0;
        }

        public static final int ERRORMESSAGE_FIELD_NUMBER = 2;
        private String errorMessage_;

        /**
         * @return The errorMessage.
         */
        @Override
        public String getErrorMessage() {
            return errorMessage_;
        }

        /**
         * @return The bytes for errorMessage.
         */
        @Override
        public ByteString
        getErrorMessageBytes() {
            return ByteString.copyFromUtf8(errorMessage_);
        }

        /**
         * @param value The errorMessage to set.
         */
        private void setErrorMessage(
                String value) {
            Objects.requireNonNull(value);

            errorMessage_ = value;
        }

        private void clearErrorMessage() {

            errorMessage_ = getDefaultInstance().getErrorMessage();
        }

        /**
         * @param value The bytes for errorMessage to set.
         */
        private void setErrorMessageBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            errorMessage_ = value.toStringUtf8();

        }

        public static final int TIMINGTYPE_FIELD_NUMBER = 3;
        private int timingType_;

        /**
         * @return The enum numeric value on the wire for timingType.
         */
        @Override
        public int getTimingTypeValue() {
            return timingType_;
        }

        /**
         * @return The timingType, or UNRECOGNIZED for an unknown number.
         */
        @Override
        public TimingType getTimingType() {
            TimingType result = TimingType.forNumber(timingType_);
            return result == null ? TimingType.UNRECOGNIZED : result;
        }

        /**
         * @param value The enum numeric value on the wire for timingType to set.
         */
        private void setTimingTypeValue(int value) {
            timingType_ = value;
        }

        /**
         * @param value The timingType to set.
         */
        private void setTimingType(TimingType value) {
            timingType_ = value.getNumber();

        }

        private void clearTimingType() {

            timingType_ = 0;
        }

        public static final int CURRENTPOSITION_FIELD_NUMBER = 4;
        private long currentPosition_;

        /**
         * @return The currentPosition.
         */
        @Override
        public long getCurrentPosition() {
            return currentPosition_;
        }

        /**
         * @param value The currentPosition to set.
         */
        private void setCurrentPosition(long value) {

            currentPosition_ = value;
        }

        private void clearCurrentPosition() {

            currentPosition_ = 0L;
        }

        public static final int SEEKLOWERBOUND_FIELD_NUMBER = 5;
        private long seekLowerBound_;

        /**
         * @return The seekLowerBound.
         */
        @Override
        public long getSeekLowerBound() {
            return seekLowerBound_;
        }

        /**
         * @param value The seekLowerBound to set.
         */
        private void setSeekLowerBound(long value) {

            seekLowerBound_ = value;
        }

        private void clearSeekLowerBound() {

            seekLowerBound_ = 0L;
        }

        public static final int SEEKUPPERBOUND_FIELD_NUMBER = 6;
        private long seekUpperBound_;

        /**
         * @return The seekUpperBound.
         */
        @Override
        public long getSeekUpperBound() {
            return seekUpperBound_;
        }

        /**
         * @param value The seekUpperBound to set.
         */
        private void setSeekUpperBound(long value) {

            seekUpperBound_ = value;
        }

        private void clearSeekUpperBound() {

            seekUpperBound_ = 0L;
        }

        public static final int CONTENTDURATION_FIELD_NUMBER = 7;
        private long contentDuration_;

        /**
         * @return The contentDuration.
         */
        @Override
        public long getContentDuration() {
            return contentDuration_;
        }

        /**
         * @param value The contentDuration to set.
         */
        private void setContentDuration(long value) {

            contentDuration_ = value;
        }

        private void clearContentDuration() {

            contentDuration_ = 0L;
        }

        public static TimingReport parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static TimingReport parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static TimingReport parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        TimingReport, Builder> implements
                TimingReportOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.TimingReport.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The errorCode.
             */
            @Override
            public int getErrorCode() {
                return instance.getErrorCode();
            }

            /**
             * @param value The errorCode to set.
             * @return This builder for chaining.
             */
            public Builder setErrorCode(int value) {
                copyOnWrite();
                instance.setErrorCode(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearErrorCode() {
                copyOnWrite();
                instance.clearErrorCode();
                return this;
            }

            /**
             * @return The errorMessage.
             */
            @Override
            public String getErrorMessage() {
                return instance.getErrorMessage();
            }

            /**
             * @return The bytes for errorMessage.
             */
            @Override
            public ByteString
            getErrorMessageBytes() {
                return instance.getErrorMessageBytes();
            }

            /**
             * @param value The errorMessage to set.
             * @return This builder for chaining.
             */
            public Builder setErrorMessage(
                    String value) {
                copyOnWrite();
                instance.setErrorMessage(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearErrorMessage() {
                copyOnWrite();
                instance.clearErrorMessage();
                return this;
            }

            /**
             * @param value The bytes for errorMessage to set.
             * @return This builder for chaining.
             */
            public Builder setErrorMessageBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setErrorMessageBytes(value);
                return this;
            }

            /**
             * @return The enum numeric value on the wire for timingType.
             */
            @Override
            public int getTimingTypeValue() {
                return instance.getTimingTypeValue();
            }

            /**
             * @param value The enum numeric value on the wire for timingType to set.
             * @return This builder for chaining.
             */
            public Builder setTimingTypeValue(int value) {
                copyOnWrite();
                instance.setTimingTypeValue(value);
                return this;
            }

            /**
             * @return The timingType.
             */
            @Override
            public TimingType getTimingType() {
                return instance.getTimingType();
            }

            /**
             * @param value The timingType to set.
             * @return This builder for chaining.
             */
            public Builder setTimingType(TimingType value) {
                copyOnWrite();
                instance.setTimingType(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearTimingType() {
                copyOnWrite();
                instance.clearTimingType();
                return this;
            }

            /**
             * @return The currentPosition.
             */
            @Override
            public long getCurrentPosition() {
                return instance.getCurrentPosition();
            }

            /**
             * @param value The currentPosition to set.
             * @return This builder for chaining.
             */
            public Builder setCurrentPosition(long value) {
                copyOnWrite();
                instance.setCurrentPosition(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearCurrentPosition() {
                copyOnWrite();
                instance.clearCurrentPosition();
                return this;
            }

            /**
             * @return The seekLowerBound.
             */
            @Override
            public long getSeekLowerBound() {
                return instance.getSeekLowerBound();
            }

            /**
             * @param value The seekLowerBound to set.
             * @return This builder for chaining.
             */
            public Builder setSeekLowerBound(long value) {
                copyOnWrite();
                instance.setSeekLowerBound(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearSeekLowerBound() {
                copyOnWrite();
                instance.clearSeekLowerBound();
                return this;
            }

            /**
             * @return The seekUpperBound.
             */
            @Override
            public long getSeekUpperBound() {
                return instance.getSeekUpperBound();
            }

            /**
             * @param value The seekUpperBound to set.
             * @return This builder for chaining.
             */
            public Builder setSeekUpperBound(long value) {
                copyOnWrite();
                instance.setSeekUpperBound(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearSeekUpperBound() {
                copyOnWrite();
                instance.clearSeekUpperBound();
                return this;
            }

            /**
             * @return The contentDuration.
             */
            @Override
            public long getContentDuration() {
                return instance.getContentDuration();
            }

            /**
             * @param value The contentDuration to set.
             * @return This builder for chaining.
             */
            public Builder setContentDuration(long value) {
                copyOnWrite();
                instance.setContentDuration(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearContentDuration() {
                copyOnWrite();
                instance.clearContentDuration();
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TimingReport();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "errorCode_",
                            "errorMessage_",
                            "timingType_",
                            "currentPosition_",
                            "seekLowerBound_",
                            "seekUpperBound_",
                            "contentDuration_",
                    };
                    String info =
                            "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\f" +
                                    "\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<TimingReport> parser = PARSER;
                    if (parser == null) {
                        synchronized (TimingReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(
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


        private static final TimingReport DEFAULT_INSTANCE;

        static {
            TimingReport defaultInstance = new TimingReport();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    TimingReport.class, defaultInstance);
        }

        public static TimingReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<TimingReport> PARSER;

        public static com.google.protobuf.Parser<TimingReport> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TimingReport prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static TimingReport parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimingReport parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TimingReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimingReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TimingReport parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimingReport parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TimingReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TimingReport parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TimingReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

    }

    public interface DisplayObjectFeedTripleOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The displayObjectId.
         */
        int getDisplayObjectId();

        /**
         * @return The feedId.
         */
        int getFeedId();

        /**
         * @return The enum numeric value on the wire for displayObjectClass.
         */
        int getDisplayObjectClassValue();

        /**
         * @return The displayObjectClass.
         */
        DisplayObjectClass getDisplayObjectClass();
    }

    public static final class DisplayObjectFeedTriple extends
            GeneratedMessageLite<
                    DisplayObjectFeedTriple,
                    DisplayObjectFeedTriple.Builder> implements
            DisplayObjectFeedTripleOrBuilder {
        private DisplayObjectFeedTriple() {
            displayObjectClass_ = 0;
        }

        public static final int DISPLAYOBJECTID_FIELD_NUMBER = 1;
        private int displayObjectId_;

        /**
         * @return The displayObjectId.
         */
        @Override
        public int getDisplayObjectId() {
            return displayObjectId_;
        }

        /**
         * @param value The displayObjectId to set.
         */
        private void setDisplayObjectId(int value) {

            displayObjectId_ = value;
        }

        private void clearDisplayObjectId() {

            displayObjectId_ = 0;
        }

        public static final int FEEDID_FIELD_NUMBER = 2;
        private int feedId_;

        /**
         * @return The feedId.
         */
        @Override
        public int getFeedId() {
            return feedId_;
        }

        /**
         * @param value The feedId to set.
         */
        private void setFeedId(int value) {

            feedId_ = value;
        }

        private void clearFeedId() {

            feedId_ = 0;
        }

        public static final int DISPLAYOBJECTCLASS_FIELD_NUMBER = 3;
        private int displayObjectClass_;

        /**
         * @return The enum numeric value on the wire for displayObjectClass.
         */
        @Override
        public int getDisplayObjectClassValue() {
            return displayObjectClass_;
        }

        /**
         * @return The displayObjectClass, or UNRECOGNIZED for an unknown number.
         */
        @Override
        public DisplayObjectClass getDisplayObjectClass() {
            DisplayObjectClass result = DisplayObjectClass.forNumber(displayObjectClass_);
            return result == null ? DisplayObjectClass.UNRECOGNIZED : result;
        }

        /**
         * @param value The enum numeric value on the wire for displayObjectClass to set.
         */
        private void setDisplayObjectClassValue(int value) {
            displayObjectClass_ = value;
        }

        /**
         * @param value The displayObjectClass to set.
         */
        private void setDisplayObjectClass(DisplayObjectClass value) {
            displayObjectClass_ = value.getNumber();

        }

        private void clearDisplayObjectClass() {

            displayObjectClass_ = 0;
        }

        public static DisplayObjectFeedTriple parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DisplayObjectFeedTriple parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DisplayObjectFeedTriple parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        DisplayObjectFeedTriple, Builder> implements
                DisplayObjectFeedTripleOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.DisplayObjectFeedTriple.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The displayObjectId.
             */
            @Override
            public int getDisplayObjectId() {
                return instance.getDisplayObjectId();
            }

            /**
             * @param value The displayObjectId to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayObjectId(int value) {
                copyOnWrite();
                instance.setDisplayObjectId(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearDisplayObjectId() {
                copyOnWrite();
                instance.clearDisplayObjectId();
                return this;
            }

            /**
             * @return The feedId.
             */
            @Override
            public int getFeedId() {
                return instance.getFeedId();
            }

            /**
             * @param value The feedId to set.
             * @return This builder for chaining.
             */
            public Builder setFeedId(int value) {
                copyOnWrite();
                instance.setFeedId(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearFeedId() {
                copyOnWrite();
                instance.clearFeedId();
                return this;
            }

            /**
             * @return The enum numeric value on the wire for displayObjectClass.
             */
            @Override
            public int getDisplayObjectClassValue() {
                return instance.getDisplayObjectClassValue();
            }

            /**
             * @param value The enum numeric value on the wire for displayObjectClass to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayObjectClassValue(int value) {
                copyOnWrite();
                instance.setDisplayObjectClassValue(value);
                return this;
            }

            /**
             * @return The displayObjectClass.
             */
            @Override
            public DisplayObjectClass getDisplayObjectClass() {
                return instance.getDisplayObjectClass();
            }

            /**
             * @param value The displayObjectClass to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayObjectClass(DisplayObjectClass value) {
                copyOnWrite();
                instance.setDisplayObjectClass(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearDisplayObjectClass() {
                copyOnWrite();
                instance.clearDisplayObjectClass();
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DisplayObjectFeedTriple();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "displayObjectId_",
                            "feedId_",
                            "displayObjectClass_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
                                    "\u0003\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<DisplayObjectFeedTriple> parser = PARSER;
                    if (parser == null) {
                        synchronized (DisplayObjectFeedTriple.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(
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


        private static final DisplayObjectFeedTriple DEFAULT_INSTANCE;

        static {
            DisplayObjectFeedTriple defaultInstance = new DisplayObjectFeedTriple();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    DisplayObjectFeedTriple.class, defaultInstance);
        }

        public static DisplayObjectFeedTriple getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<DisplayObjectFeedTriple> PARSER;

        public static com.google.protobuf.Parser<DisplayObjectFeedTriple> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DisplayObjectFeedTriple prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DisplayObjectFeedTriple parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DisplayObjectFeedTriple parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DisplayObjectFeedTriple parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DisplayObjectFeedTriple parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DisplayObjectFeedTriple parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DisplayObjectFeedTriple parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DisplayObjectFeedTriple parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DisplayObjectFeedTriple parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DisplayObjectFeedTriple parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

    }

    public static final class SetFeedLayoutParams extends
            com.google.protobuf.GeneratedMessageLite<
                    SetFeedLayoutParams, SetFeedLayoutParams.Builder> implements
            SetFeedLayoutParamsOrBuilder {
        public static final int AUDIOFEEDID_FIELD_NUMBER = 2;
        public static final int AUDIOTRACKIDX_FIELD_NUMBER = 3;
        public static final int DISPLAYOBJECTMAPPING_FIELD_NUMBER = 1;
        public static final int PREFERREDAUDIOLANGUAGE_FIELD_NUMBER = 5;
        public static final int SUBTITLETRACKIDX_FIELD_NUMBER = 4;
        private static final SetFeedLayoutParams DEFAULT_INSTANCE = new SetFeedLayoutParams();

        static {
            GeneratedMessageLite.registerDefaultInstance(SetFeedLayoutParams.class, DEFAULT_INSTANCE);
        }

        private SetFeedLayoutParams() {
            displayObjectMapping_ = emptyProtobufList();
            preferredAudioLanguage_ = "";
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        SetFeedLayoutParams, Builder> implements
                SetFeedLayoutParamsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public java.util.List<DisplayObjectFeedTriple> getDisplayObjectMappingList() {
                return java.util.Collections.unmodifiableList(
                        instance.getDisplayObjectMappingList());
            }

            @Override
            public int getDisplayObjectMappingCount() {
                return instance.getDisplayObjectMappingCount();
            }

            @Override
            public DisplayObjectFeedTriple getDisplayObjectMapping(int index) {
                return instance.getDisplayObjectMapping(index);
            }

            public Builder setDisplayObjectMapping(
                    int index, DisplayObjectFeedTriple value) {
                copyOnWrite();
                instance.setDisplayObjectMapping(index, value);
                return this;
            }

            public Builder setDisplayObjectMapping(
                    int index, DisplayObjectFeedTriple.Builder builderForValue) {
                copyOnWrite();
                instance.setDisplayObjectMapping(index, builderForValue.build());
                return this;
            }

            public Builder addDisplayObjectMapping(DisplayObjectFeedTriple value) {
                copyOnWrite();
                instance.addDisplayObjectMapping(value);
                return this;
            }

            public Builder addDisplayObjectMapping(
                    int index, DisplayObjectFeedTriple value) {
                copyOnWrite();
                instance.addDisplayObjectMapping(index, value);
                return this;
            }

            public Builder addDisplayObjectMapping(
                    DisplayObjectFeedTriple.Builder builderForValue) {
                copyOnWrite();
                instance.addDisplayObjectMapping(builderForValue.build());
                return this;
            }

            public Builder addDisplayObjectMapping(
                    int index, DisplayObjectFeedTriple.Builder builderForValue) {
                copyOnWrite();
                instance.addDisplayObjectMapping(index, builderForValue.build());
                return this;
            }

            public Builder addAllDisplayObjectMapping(
                    Iterable<? extends DisplayObjectFeedTriple> values) {
                copyOnWrite();
                instance.addAllDisplayObjectMapping(values);
                return this;
            }

            public Builder clearDisplayObjectMapping() {
                copyOnWrite();
                instance.clearDisplayObjectMapping();
                return this;
            }

            public Builder removeDisplayObjectMapping(int index) {
                copyOnWrite();
                instance.removeDisplayObjectMapping(index);
                return this;
            }

            /**
             * @return The audioFeedId.
             */
            @Override
            public int getAudioFeedId() {
                return instance.getAudioFeedId();
            }

            /**
             * @param value The audioFeedId to set.
             * @return This builder for chaining.
             */
            public Builder setAudioFeedId(int value) {
                copyOnWrite();
                instance.setAudioFeedId(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearAudioFeedId() {
                copyOnWrite();
                instance.clearAudioFeedId();
                return this;
            }

            /**
             * @return The audioTrackIdx.
             */
            @Override
            public int getAudioTrackIdx() {
                return instance.getAudioTrackIdx();
            }

            /**
             * @param value The audioTrackIdx to set.
             * @return This builder for chaining.
             */
            public Builder setAudioTrackIdx(int value) {
                copyOnWrite();
                instance.setAudioTrackIdx(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearAudioTrackIdx() {
                copyOnWrite();
                instance.clearAudioTrackIdx();
                return this;
            }

            /**
             * @return The subtitleTrackIdx.
             */
            @Override
            public int getSubtitleTrackIdx() {
                return instance.getSubtitleTrackIdx();
            }

            /**
             * @param value The subtitleTrackIdx to set.
             * @return This builder for chaining.
             */
            public Builder setSubtitleTrackIdx(int value) {
                copyOnWrite();
                instance.setSubtitleTrackIdx(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearSubtitleTrackIdx() {
                copyOnWrite();
                instance.clearSubtitleTrackIdx();
                return this;
            }

            /**
             * @return The preferredAudioLanguage.
             */
            @Override
            public String getPreferredAudioLanguage() {
                return instance.getPreferredAudioLanguage();
            }

            /**
             * @return The bytes for preferredAudioLanguage.
             */
            @Override
            public com.google.protobuf.ByteString
            getPreferredAudioLanguageBytes() {
                return instance.getPreferredAudioLanguageBytes();
            }

            /**
             * @param value The preferredAudioLanguage to set.
             * @return This builder for chaining.
             */
            public Builder setPreferredAudioLanguage(
                    String value) {
                copyOnWrite();
                instance.setPreferredAudioLanguage(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearPreferredAudioLanguage() {
                copyOnWrite();
                instance.clearPreferredAudioLanguage();
                return this;
            }

            /**
             * @param value The bytes for preferredAudioLanguage to set.
             * @return This builder for chaining.
             */
            public Builder setPreferredAudioLanguageBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPreferredAudioLanguageBytes(value);
                return this;
            }
        }

        @Override
        public DisplayObjectFeedTriple getDisplayObjectMapping(int index) {
            return displayObjectMapping_.get(index);
        }

        public List<? extends DisplayObjectFeedTripleOrBuilder> getDisplayObjectMappingOrBuilderList() {
            return displayObjectMapping_;
        }

        public DisplayObjectFeedTripleOrBuilder getDisplayObjectMappingOrBuilder(
                int index) {
            return displayObjectMapping_.get(index);
        }

        /**
         * @param value The preferredAudioLanguage to set.
         */
        private void setPreferredAudioLanguage(
                String value) {
            value.getClass();
            preferredAudioLanguage_ = value;
        }

        private void clearPreferredAudioLanguage() {
            preferredAudioLanguage_ = getDefaultInstance().getPreferredAudioLanguage();
        }

        /**
         * @param value The bytes for preferredAudioLanguage to set.
         */
        private void setPreferredAudioLanguageBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            preferredAudioLanguage_ = value.toStringUtf8();
        }

        public static SetFeedLayoutParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static SetFeedLayoutParams parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SetFeedLayoutParams parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SetFeedLayoutParams parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SetFeedLayoutParams parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws  com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SetFeedLayoutParams parseFrom(
                com.google.protobuf.ByteString data
        )
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SetFeedLayoutParams parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry
        )
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SetFeedLayoutParams parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SetFeedLayoutParams parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SetFeedLayoutParams parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SetFeedLayoutParams parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SetFeedLayoutParams parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SetFeedLayoutParams parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder(SetFeedLayoutParams prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SetFeedLayoutParams();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Field names and encoded schema used by the lite runtime
                    Object[] objects = new Object[]{
                            "displayObjectMapping_",
                            DisplayObjectFeedTriple.class,
                            "audioFeedId_",
                            "audioTrackIdx_",
                            "subtitleTrackIdx_",
                            "preferredAudioLanguage_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u001b"
                                    + "\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<SetFeedLayoutParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (SetFeedLayoutParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser = new DefaultInstanceBasedParser<SetFeedLayoutParams>(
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

        private void addAllDisplayObjectMapping(
                java.lang.Iterable<? extends DisplayObjectFeedTriple> values) {
            ensureDisplayObjectMappingIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, displayObjectMapping_);
        }

        private void removeDisplayObjectMapping(int index) {
            ensureDisplayObjectMappingIsMutable();
            displayObjectMapping_.remove(index);
        }

        /**
         * @return The audioFeedId.
         */
        @Override
        public int getAudioFeedId() {
            return audioFeedId_;
        }

        /**
         * @param value The audioFeedId to set.
         */
        private void setAudioFeedId(int value) {

            audioFeedId_ = value;
        }

        private void clearAudioFeedId() {

            audioFeedId_ = 0;
        }

        /**
         * @return The audioTrackIdx.
         */
        @Override
        public int getAudioTrackIdx() {
            return audioTrackIdx_;
        }

        /**
         * @param value The audioTrackIdx to set.
         */
        private void setAudioTrackIdx(int value) {

            audioTrackIdx_ = value;
        }

        private void clearAudioTrackIdx() {

            audioTrackIdx_ = 0;
        }

        /**
         * @return The subtitleTrackIdx.
         */
        @Override
        public int getSubtitleTrackIdx() {
            return subtitleTrackIdx_;
        }

        /**
         * @param value The subtitleTrackIdx to set.
         */
        private void setSubtitleTrackIdx(int value) {

            subtitleTrackIdx_ = value;
        }

        private void clearSubtitleTrackIdx() {

            subtitleTrackIdx_ = 0;
        }

        /**
         * @return The preferredAudioLanguage.
         */
        @Override
        public String
        getPreferredAudioLanguage() {
            return preferredAudioLanguage_;
        }

        /**
         * @return The bytes for preferredAudioLanguage.
         */
        @Override
        public com.google.protobuf.ByteString
        getPreferredAudioLanguageBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(preferredAudioLanguage_);
        }

        private void ensureDisplayObjectMappingIsMutable() {
            Internal.ProtobufList<DisplayObjectFeedTriple> tmp = displayObjectMapping_;
            if (!tmp.isModifiable()) {
                displayObjectMapping_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDisplayObjectMapping(
                int index, DisplayObjectFeedTriple value) {
            value.getClass();
            ensureDisplayObjectMappingIsMutable();
            displayObjectMapping_.set(index, value);
        }

        private void addDisplayObjectMapping(DisplayObjectFeedTriple value) {
            value.getClass();
            ensureDisplayObjectMappingIsMutable();
            displayObjectMapping_.add(value);
        }

        private void addDisplayObjectMapping(
                int index, DisplayObjectFeedTriple value) {
            value.getClass();
            ensureDisplayObjectMappingIsMutable();
            displayObjectMapping_.add(index, value);
        }

        private void clearDisplayObjectMapping() {
            displayObjectMapping_ = emptyProtobufList();
        }

        @Override
        public int getDisplayObjectMappingCount() {
            return displayObjectMapping_.size();
        }

        @Override
        public java.util.List<DisplayObjectFeedTriple> getDisplayObjectMappingList() {
            return displayObjectMapping_;
        }

        private static volatile com.google.protobuf.Parser<SetFeedLayoutParams> PARSER;

        public static com.google.protobuf.Parser<SetFeedLayoutParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private Internal.ProtobufList<DisplayObjectFeedTriple> displayObjectMapping_;
        private int audioFeedId_;
        private int audioTrackIdx_;
        private int subtitleTrackIdx_;
        private String preferredAudioLanguage_;

    }

    public interface SetFeedLayoutParamsOrBuilder extends MessageLiteOrBuilder {
        int getAudioFeedId();

        int getAudioTrackIdx();

        DisplayObjectFeedTriple getDisplayObjectMapping(int index);

        int getDisplayObjectMappingCount();

        List<DisplayObjectFeedTriple> getDisplayObjectMappingList();

        String getPreferredAudioLanguage();

        ByteString getPreferredAudioLanguageBytes();

        int getSubtitleTrackIdx();
    }
    public static final class CheckIsSupportedReport
            extends GeneratedMessageLite<
            CheckIsSupportedReport, CheckIsSupportedReport.Builder>
            implements CheckIsSupportedReportOrBuilder {
        private CheckIsSupportedReport() {
            errorMessage_ = "";
            isSupported_ = emptyIntList();
        }


        private Internal.IntList isSupported_;
        // Maps raw wire values to enum constants, unknown values become UNRECOGNIZED.
        private static final Internal.ListAdapter.Converter<
                Integer, IsSupportedResult> isSupported_converter_ =
                new Internal.ListAdapter.Converter<
                        Integer, IsSupportedResult>() {
                    @Override
                    public IsSupportedResult convert(Integer from) {
                        IsSupportedResult result = IsSupportedResult.forNumber(from);
                        return result == null ? IsSupportedResult.UNRECOGNIZED : result;
                    }
                };

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CheckIsSupportedReport, Builder>
                implements CheckIsSupportedReportOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getErrorCode() {
                return instance.getErrorCode();
            }

            @Override
            public String getErrorMessage() {
                return instance.getErrorMessage();
            }

            @Override
            public ByteString
            getErrorMessageBytes() {
                return instance.getErrorMessageBytes();
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @return A list containing the isSupported.
             */
            @Override
            public List<IsSupportedResult> getIsSupportedList() {
                return instance.getIsSupportedList();
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @return The count of isSupported.
             */
            @Override
            public int getIsSupportedCount() {
                return instance.getIsSupportedCount();
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param index The index of the element to return.
             * @return The isSupported at the given index.
             */
            @Override
            public IsSupportedResult getIsSupported(int index) {
                return instance.getIsSupported(index);
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param value The isSupported to set.
             * @return This builder for chaining.
             */
            public Builder setIsSupported(
                    int index,
                    IsSupportedResult value) {
                copyOnWrite();
                instance.setIsSupported(index, value);
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param value The isSupported to add.
             * @return This builder for chaining.
             */
            public Builder addIsSupported(IsSupportedResult value) {
                copyOnWrite();
                instance.addIsSupported(value);
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param values The isSupported to add.
             * @return This builder for chaining.
             */
            public Builder addAllIsSupported(
                    Iterable<? extends IsSupportedResult> values) {
                copyOnWrite();
                instance.addAllIsSupported(values);
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param values The enum numeric values on the wire for isSupported to add.
             * @return This builder for chaining.
             */
            public Builder addAllIsSupportedValue(
                    Iterable<Integer> values) {
                copyOnWrite();
                instance.addAllIsSupportedValue(values);
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearIsSupported() {
                copyOnWrite();
                instance.clearIsSupported();
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @return A list containing the enum numeric values on the wire for isSupported.
             */
            @Override
            public List<Integer>
            getIsSupportedValueList() {
                return Collections.unmodifiableList(
                        instance.getIsSupportedValueList());
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param index The index of the value to return.
             * @return The enum numeric value on the wire of isSupported at the given index.
             */
            @Override
            public int getIsSupportedValue(int index) {
                return instance.getIsSupportedValue(index);
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param index The index of the value to return.
             * @param value The enum numeric value on the wire of isSupported to set.
             * @return This builder for chaining.
             */
            public Builder setIsSupportedValue(
                    int index, int value) {
                copyOnWrite();
                instance.setIsSupportedValue(index, value);
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param value The enum numeric value on the wire for isSupported to add.
             * @return This builder for chaining.
             */
            public Builder addIsSupportedValue(int value) {
                copyOnWrite();
                instance.addIsSupportedValue(value);
                return this;
            }

            public Builder setErrorCode(int value) {
                copyOnWrite();
                instance.setErrorCode(value);
                return this;
            }
            public Builder clearErrorCode() {
                copyOnWrite();
                instance.clearErrorCode();
                return this;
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
                    ByteString value) {
                copyOnWrite();
                instance.setErrorMessageBytes(value);
                return this;
            }
        }


        private int isSupportedMemoizedSerializedSize;

        private static final CheckIsSupportedReport DEFAULT_INSTANCE;
        static {
            CheckIsSupportedReport defaultInstance = new CheckIsSupportedReport();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    CheckIsSupportedReport.class, defaultInstance);
        }

        public static CheckIsSupportedReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CheckIsSupportedReport> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static CheckIsSupportedReport parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CheckIsSupportedReport prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CheckIsSupportedReport();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "errorCode_",
                            "errorMessage_",
                            "isSupported_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0004" +
                                    "\u0002\u0208\u0003,";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport> parser = PARSER;
                    if (parser == null) {
                        synchronized (com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport>(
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

        public static final int ERRORCODE_FIELD_NUMBER = 1;
        private int errorCode_;
        /**
         * <code>int32 errorCode = 1;</code>
         * @return The errorCode.
         */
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
        private String errorMessage_;
        /**
         * <code>string errorMessage = 2;</code>
         * @return The errorMessage.
         */
        @Override
        public String getErrorMessage() {
            return errorMessage_;
        }
        /**
         * <code>string errorMessage = 2;</code>
         * @return The bytes for errorMessage.
         */
        @Override
        public ByteString
        getErrorMessageBytes() {
            return ByteString.copyFromUtf8(errorMessage_);
        }
        /**
         * <code>string errorMessage = 2;</code>
         * @param value The errorMessage to set.
         */
        private void setErrorMessage(
                String value) {
            value.getClass();

            errorMessage_ = value;
        }
        /**
         * <code>string errorMessage = 2;</code>
         */
        private void clearErrorMessage() {

            errorMessage_ = getDefaultInstance().getErrorMessage();
        }
        /**
         * <code>string errorMessage = 2;</code>
         * @param value The bytes for errorMessage to set.
         */
        private void setErrorMessageBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            errorMessage_ = value.toStringUtf8();

        }

        public static final int ISSUPPORTED_FIELD_NUMBER = 3;
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return A list containing the isSupported.
         */
        @Override
        public List<IsSupportedResult> getIsSupportedList() {
            return new Internal.ListAdapter<
                    Integer, IsSupportedResult>(isSupported_, isSupported_converter_);
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return The count of isSupported.
         */
        @Override
        public int getIsSupportedCount() {
            return isSupported_.size();
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index of the element to return.
         * @return The isSupported at the given index.
         */
        @Override
        public IsSupportedResult getIsSupported(int index) {
            return isSupported_converter_.convert(isSupported_.getInt(index));
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index to set the value at.
         * @param value The isSupported to set.
         */
        private void setIsSupported(
                int index,
                IsSupportedResult value) {
            value.getClass();
            ensureIsSupportedIsMutable();
            isSupported_.setInt(index, value.getNumber());
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param value The isSupported to add.
         */
        private void addIsSupported(IsSupportedResult value) {
            value.getClass();
            ensureIsSupportedIsMutable();
            isSupported_.addInt(value.getNumber());
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param values The isSupported to add.
         */
        private void addAllIsSupported(
                Iterable<? extends IsSupportedResult> values) {
            ensureIsSupportedIsMutable();
            for (IsSupportedResult value : values) {
                isSupported_.addInt(value.getNumber());
            }
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param values The enum numeric values on the wire for isSupported to add.
         */
        private void addAllIsSupportedValue(
                Iterable<Integer> values) {
            ensureIsSupportedIsMutable();
            for (Integer value : values) {
                int intValue = value;
                isSupported_.addInt(intValue);
            }
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         */
        private void clearIsSupported() {
            isSupported_ = emptyIntList();
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return A list containing the enum numeric values on the wire for isSupported.
         */
        @Override
        public List<Integer>
        getIsSupportedValueList() {
            return isSupported_;
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index of the value to return.
         * @return The enum numeric value on the wire of isSupported at the given index.
         */
        @Override
        public int getIsSupportedValue(int index) {
            return isSupported_.getInt(index);
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index to set the value at.
         * @param value The enum numeric value on the wire for isSupported to set.
         */
        private void setIsSupportedValue(
                int index, int value) {
            ensureIsSupportedIsMutable();
            isSupported_.setInt(index, value);
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param value The enum numeric value on the wire for isSupported to add.
         */
        private void addIsSupportedValue(int value) {
            ensureIsSupportedIsMutable();
            isSupported_.addInt(value);
        }
        private void ensureIsSupportedIsMutable() {
            com.google.protobuf.Internal.IntList tmp = isSupported_;
            if (!tmp.isModifiable()) {
                isSupported_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }


        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        private static volatile com.google.protobuf.Parser<com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport> PARSER;
    }
    public interface CheckIsSupportedReportOrBuilder
            extends
            MessageLiteOrBuilder {

        /**
         * <code>int32 errorCode = 1;</code>
         * @return The errorCode.
         */
        int getErrorCode();

        /**
         * <code>string errorMessage = 2;</code>
         * @return The errorMessage.
         */
        String getErrorMessage();
        /**
         * <code>string errorMessage = 2;</code>
         * @return The bytes for errorMessage.
         */
        ByteString
        getErrorMessageBytes();

        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return A list containing the isSupported.
         */
        List<IsSupportedResult> getIsSupportedList();
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return The count of isSupported.
         */
        int getIsSupportedCount();
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index of the element to return.
         * @return The isSupported at the given index.
         */
        IsSupportedResult getIsSupported(int index);
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return A list containing the enum numeric values on the wire for isSupported.
         */
        List<Integer>
        getIsSupportedValueList();
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index of the value to return.
         * @return The enum numeric value on the wire of isSupported at the given index.
         */
        int getIsSupportedValue(int index);
    }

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

        public static CheckIsSupportedParams parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CheckIsSupportedParams parseFrom(ByteString data, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, lite);
        }

        public static CheckIsSupportedParams parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CheckIsSupportedParams parseFrom(byte[] data, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, lite);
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
            return DEFAULT_INSTANCE.createBuilder(params);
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
                    com.google.protobuf.Parser<CheckIsSupportedParams> parser = PARSER;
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

        private static volatile com.google.protobuf.Parser<CheckIsSupportedParams> PARSER;

        public static com.google.protobuf.Parser<CheckIsSupportedParams> parser() {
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

        public static PopulateMediaInfoParams parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PopulateMediaInfoParams parseFrom(ByteString data, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, lite);
        }

        public static PopulateMediaInfoParams parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PopulateMediaInfoParams parseFrom(byte[] data, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, lite);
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
            return DEFAULT_INSTANCE.createBuilder(params);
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
                    com.google.protobuf.Parser<PopulateMediaInfoParams> parser = PARSER;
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

        private static volatile com.google.protobuf.Parser<PopulateMediaInfoParams> PARSER;

        public static com.google.protobuf.Parser<PopulateMediaInfoParams> parser() {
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

    public interface TimingParamsOrBuilder extends
            MessageLiteOrBuilder {

        int getTimingTypeValue();

        TimingType getTimingType();

        long getTarget();
    }

    public static final class TimingParams extends
            GeneratedMessageLite<
                    TimingParams, TimingParams.Builder> implements
            TimingParamsOrBuilder {
        private TimingParams() {
        }

        public static final int TIMINGTYPE_FIELD_NUMBER = 3;
        private int timingType_;

        public int getTimingTypeValue() {
            return timingType_;
        }

        public TimingType getTimingType() {
            TimingType result = TimingType.forNumber(timingType_);
            return result == null ? TimingType.UNRECOGNIZED : result;
        }

        private void setTimingTypeValue(int value) {
            timingType_ = value;
        }

        private void setTimingType(TimingType value) {
            timingType_ = value.getNumber();
        }

        private void clearTimingType() {
            timingType_ = 0;
        }

        public static final int TARGET_FIELD_NUMBER = 2;
        private long target_;

        public long getTarget() {
            return target_;
        }

        private void setTarget(long value) {

            target_ = value;
        }

        private void clearTarget() {

            target_ = 0L;
        }

        public static TimingParams parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TimingParams parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TimingParams parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TimingParams parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TimingParams parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TimingParams parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TimingParams parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TimingParams parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TimingParams parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static TimingParams parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TimingParams parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TimingParams parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Parser<TimingParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TimingParams prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        TimingParams, Builder> implements
                TimingParamsOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.TimingParams.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getTimingTypeValue() {
                return instance.getTimingTypeValue();
            }
            public Builder setTimingTypeValue(int value) {
                copyOnWrite();
                instance.setTimingTypeValue(value);
                return this;
            }
            @Override
            public TimingType getTimingType() {
                return instance.getTimingType();
            }
            public Builder setTimingType(TimingType value) {
                copyOnWrite();
                instance.setTimingType(value);
                return this;
            }
            public Builder clearTimingType() {
                copyOnWrite();
                instance.clearTimingType();
                return this;
            }

            @Override
            public long getTarget() {
                return instance.getTarget();
            }
            public Builder setTarget(long value) {
                copyOnWrite();
                instance.setTarget(value);
                return this;
            }
            public Builder clearTarget() {
                copyOnWrite();
                instance.clearTarget();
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
                    return new TimingParams();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "target_",
                            "timingType_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0002\u0003\u0002\u0000\u0000\u0000\u0002\u0002\u0003" +
                                    "\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<TimingParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (TimingParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<TimingParams>(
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


        private static final TimingParams DEFAULT_INSTANCE;
        static {
            TimingParams defaultInstance = new TimingParams();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    TimingParams.class, defaultInstance);
        }

        public static TimingParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<TimingParams> PARSER;
    }

    public interface DeviceParamsOrBuilder extends
            MessageLiteOrBuilder {

        int getDeviceTypeValue();

        DeviceType getDeviceType();

        int getScreenWidth();

        int getScreenHeight();

        String getDeviceName();

        ByteString
        getDeviceNameBytes();

        double getOSVersion();

        String getChipset();

        ByteString
        getChipsetBytes();
    }

    public static final class DeviceParams extends
            GeneratedMessageLite<
                    DeviceParams, DeviceParams.Builder> implements
            DeviceParamsOrBuilder {
        private DeviceParams() {
        }

        public static final int DEVICETYPE_FIELD_NUMBER = 1;
        private int deviceType_;

        public int getDeviceTypeValue() {
            return deviceType_;
        }

        public DeviceType getDeviceType() {
            DeviceType result = DeviceType.forNumber(deviceType_);
            return result == null ? DeviceType.UNRECOGNIZED : result;
        }

        private void setDeviceTypeValue(int value) {
            deviceType_ = value;
        }

        private void setDeviceType(DeviceType value) {
            deviceType_ = value.getNumber();
        }

        private void clearDeviceType() {
            deviceType_ = 0;
        }

        public static final int SCREENWIDTH_FIELD_NUMBER = 2;
        private int screenWidth_;

        public int getScreenWidth() {
            return screenWidth_;
        }

        private void setScreenWidth(int value) {

            screenWidth_ = value;
        }

        private void clearScreenWidth() {

            screenWidth_ = 0;
        }

        public static final int SCREENHEIGHT_FIELD_NUMBER = 3;
        private int screenHeight_;

        public int getScreenHeight() {
            return screenHeight_;
        }

        private void setScreenHeight(int value) {

            screenHeight_ = value;
        }

        private void clearScreenHeight() {

            screenHeight_ = 0;
        }

        public static final int DEVICENAME_FIELD_NUMBER = 4;
        private String deviceName_ = "";

        public String getDeviceName() {
            return deviceName_;
        }

        public ByteString
        getDeviceNameBytes() {
            return ByteString.copyFromUtf8(deviceName_);
        }

        private void setDeviceName(
                String value) {
            value.getClass();

            deviceName_ = value;
        }

        private void clearDeviceName() {

            deviceName_ = getDefaultInstance().getDeviceName();
        }

        private void setDeviceNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            deviceName_ = value.toStringUtf8();

        }

        public static final int OSVERSION_FIELD_NUMBER = 5;
        private double oSVersion_;

        public double getOSVersion() {
            return oSVersion_;
        }

        private void setOSVersion(double value) {

            oSVersion_ = value;
        }

        private void clearOSVersion() {

            oSVersion_ = 0D;
        }

        public static final int CHIPSET_FIELD_NUMBER = 6;
        private String chipset_ = "";

        public String getChipset() {
            return chipset_;
        }

        public ByteString
        getChipsetBytes() {
            return ByteString.copyFromUtf8(chipset_);
        }

        private void setChipset(
                String value) {
            value.getClass();

            chipset_ = value;
        }

        private void clearChipset() {

            chipset_ = getDefaultInstance().getChipset();
        }

        private void setChipsetBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            chipset_ = value.toStringUtf8();

        }

        public static DeviceParams parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DeviceParams parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DeviceParams parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DeviceParams parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DeviceParams parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DeviceParams parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DeviceParams parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DeviceParams parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DeviceParams parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static DeviceParams parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DeviceParams parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DeviceParams parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Parser<DeviceParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeviceParams prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DeviceParams, Builder> implements
                DeviceParamsOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.DeviceParams.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getDeviceTypeValue() {
                return instance.getDeviceTypeValue();
            }
            public Builder setDeviceTypeValue(int value) {
                copyOnWrite();
                instance.setDeviceTypeValue(value);
                return this;
            }
            @Override
            public DeviceType getDeviceType() {
                return instance.getDeviceType();
            }
            public Builder setDeviceType(DeviceType value) {
                copyOnWrite();
                instance.setDeviceType(value);
                return this;
            }
            public Builder clearDeviceType() {
                copyOnWrite();
                instance.clearDeviceType();
                return this;
            }

            @Override
            public int getScreenWidth() {
                return instance.getScreenWidth();
            }
            public Builder setScreenWidth(int value) {
                copyOnWrite();
                instance.setScreenWidth(value);
                return this;
            }
            public Builder clearScreenWidth() {
                copyOnWrite();
                instance.clearScreenWidth();
                return this;
            }

            @Override
            public int getScreenHeight() {
                return instance.getScreenHeight();
            }
            public Builder setScreenHeight(int value) {
                copyOnWrite();
                instance.setScreenHeight(value);
                return this;
            }
            public Builder clearScreenHeight() {
                copyOnWrite();
                instance.clearScreenHeight();
                return this;
            }

            @Override
            public String getDeviceName() {
                return instance.getDeviceName();
            }
            @Override
            public ByteString getDeviceNameBytes() {
                return instance.getDeviceNameBytes();
            }
            public Builder setDeviceName(
                    String value) {
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }
            public Builder clearDeviceName() {
                copyOnWrite();
                instance.clearDeviceName();
                return this;
            }
            public Builder setDeviceNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceNameBytes(value);
                return this;
            }

            @Override
            public double getOSVersion() {
                return instance.getOSVersion();
            }
            public Builder setOSVersion(double value) {
                copyOnWrite();
                instance.setOSVersion(value);
                return this;
            }
            public Builder clearOSVersion() {
                copyOnWrite();
                instance.clearOSVersion();
                return this;
            }

            @Override
            public String getChipset() {
                return instance.getChipset();
            }
            @Override
            public ByteString getChipsetBytes() {
                return instance.getChipsetBytes();
            }
            public Builder setChipset(
                    String value) {
                copyOnWrite();
                instance.setChipset(value);
                return this;
            }
            public Builder clearChipset() {
                copyOnWrite();
                instance.clearChipset();
                return this;
            }
            public Builder setChipsetBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setChipsetBytes(value);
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
                    return new DeviceParams();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "deviceType_",
                            "screenWidth_",
                            "screenHeight_",
                            "deviceName_",
                            "oSVersion_",
                            "chipset_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\f\u0002\u000b" +
                                    "\u0003\u000b\u0004\u0208\u0005\u0000\u0006\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<DeviceParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<DeviceParams>(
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


        private static final DeviceParams DEFAULT_INSTANCE;
        static {
            DeviceParams defaultInstance = new DeviceParams();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    DeviceParams.class, defaultInstance);
        }

        public static DeviceParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<DeviceParams> PARSER;
    }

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
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InitializeParams parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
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
                    com.google.protobuf.Parser<InitializeParams> parser = PARSER;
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

        private static volatile com.google.protobuf.Parser<InitializeParams> PARSER;

        public static InitializeParams parseFrom(
                ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InitializeParams parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InitializeParams parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InitializeParams parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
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


        public static com.google.protobuf.Parser<InitializeParams> parser() {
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
    public interface CreateContextParamsOrBuilder extends
      MessageLiteOrBuilder {

    String getPersistenceFolderPath();
    ByteString
        getPersistenceFolderPathBytes();

    boolean hasDeviceParams();
    DeviceParams getDeviceParams();

    int getLogVerbosity();

    String getLogFilePath();
    ByteString
        getLogFilePathBytes();

    String getSDKElementID();
    ByteString
        getSDKElementIDBytes();
  }
  public static final class CreateContextParams extends
      GeneratedMessageLite<
          CreateContextParams, CreateContextParams.Builder> implements
      CreateContextParamsOrBuilder {
    private CreateContextParams() {
      persistenceFolderPath_ = "";
      logFilePath_ = "";
      sDKElementID_ = "";
    }
    public static final int PERSISTENCEFOLDERPATH_FIELD_NUMBER = 1;
    private String persistenceFolderPath_;
    @Override
    public String getPersistenceFolderPath() {
      return persistenceFolderPath_;
    }
    @Override
    public ByteString
        getPersistenceFolderPathBytes() {
      return ByteString.copyFromUtf8(persistenceFolderPath_);
    }
    private void setPersistenceFolderPath(
        String value) {
      value.getClass();
      persistenceFolderPath_ = value;
    }
    private void clearPersistenceFolderPath() {
      persistenceFolderPath_ = getDefaultInstance().getPersistenceFolderPath();
    }
    private void setPersistenceFolderPathBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      persistenceFolderPath_ = value.toStringUtf8();

    }

    public static final int DEVICEPARAMS_FIELD_NUMBER = 2;
    private DeviceParams deviceParams_;
    @Override
    public boolean hasDeviceParams() {
      return deviceParams_ != null;
    }
    @Override
    public DeviceParams getDeviceParams() {
      return deviceParams_ == null ? DeviceParams.getDefaultInstance() : deviceParams_;
    }
    private void setDeviceParams(DeviceParams value) {
      value.getClass();
      deviceParams_ = value;
    }
    private void mergeDeviceParams(DeviceParams value) {
      value.getClass();
      if (deviceParams_ != null &&
          deviceParams_ != DeviceParams.getDefaultInstance()) {
        deviceParams_ =
            DeviceParams.newBuilder(deviceParams_).mergeFrom(value).buildPartial();
      } else {
        deviceParams_ = value;
      }
    }
    private void clearDeviceParams() {  deviceParams_ = null;
    }

    public static final int LOGVERBOSITY_FIELD_NUMBER = 3;
    private int logVerbosity_;
    @Override
    public int getLogVerbosity() {
      return logVerbosity_;
    }
    private void setLogVerbosity(int value) {

      logVerbosity_ = value;
    }
    private void clearLogVerbosity() {

      logVerbosity_ = 0;
    }

    public static final int LOGFILEPATH_FIELD_NUMBER = 4;
    private String logFilePath_;
    @Override
    public String getLogFilePath() {
      return logFilePath_;
    }
    @Override
    public ByteString getLogFilePathBytes() {
      return ByteString.copyFromUtf8(logFilePath_);
    }
    private void setLogFilePath(
        String value) {
      value.getClass();
      logFilePath_ = value;
    }
    private void clearLogFilePath() {
      logFilePath_ = getDefaultInstance().getLogFilePath();
    }
    private void setLogFilePathBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      logFilePath_ = value.toStringUtf8();

    }

    public static final int SDKELEMENTID_FIELD_NUMBER = 5;
    private String sDKElementID_;
    @Override
    public String getSDKElementID() {
      return sDKElementID_;
    }
    @Override
    public ByteString getSDKElementIDBytes() {
      return ByteString.copyFromUtf8(sDKElementID_);
    }
    private void setSDKElementID(
        String value) {
      value.getClass();
      sDKElementID_ = value;
    }
    private void clearSDKElementID() {
      sDKElementID_ = getDefaultInstance().getSDKElementID();
    }
    private void setSDKElementIDBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      sDKElementID_ = value.toStringUtf8();

    }

    public static CreateContextParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<CreateContextParams> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }


    @Override
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CreateContextParams();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "persistenceFolderPath_",
              "deviceParams_",
              "logVerbosity_",
              "logFilePath_",
              "sDKElementID_",
            };
            // Field layout descriptor read by the lite runtime
            String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\t" +
                "\u0003\u0004\u0004\u0208\u0005\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<CreateContextParams> parser = PARSER;
          if (parser == null) {
            synchronized (CreateContextParams.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CreateContextParams>(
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


    private static volatile Parser<CreateContextParams> PARSER;
    private static final CreateContextParams DEFAULT_INSTANCE;
    static {
      CreateContextParams defaultInstance = new CreateContextParams();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        CreateContextParams.class, defaultInstance);
    }

    public static CreateContextParams parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CreateContextParams parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateContextParams parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CreateContextParams parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateContextParams parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CreateContextParams parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateContextParams parseFrom(InputStream input)
        throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CreateContextParams parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CreateContextParams parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CreateContextParams parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CreateContextParams parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CreateContextParams parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CreateContextParams prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CreateContextParams, Builder> implements
        CreateContextParamsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public String getPersistenceFolderPath() {
        return instance.getPersistenceFolderPath();
      }
      @Override
      public ByteString
          getPersistenceFolderPathBytes() {
        return instance.getPersistenceFolderPathBytes();
      }
      public Builder setPersistenceFolderPath(
          String value) {
        copyOnWrite();
        instance.setPersistenceFolderPath(value);
        return this;
      }
      public Builder clearPersistenceFolderPath() {
        copyOnWrite();
        instance.clearPersistenceFolderPath();
        return this;
      }
      public Builder setPersistenceFolderPathBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPersistenceFolderPathBytes(value);
        return this;
      }

      @Override
      public boolean hasDeviceParams() {
        return instance.hasDeviceParams();
      }
      @Override
      public DeviceParams getDeviceParams() {
        return instance.getDeviceParams();
      }
      public Builder setDeviceParams(DeviceParams value) {
        copyOnWrite();
        instance.setDeviceParams(value);
        return this;
        }
      public Builder setDeviceParams(
          DeviceParams.Builder builderForValue) {
        copyOnWrite();
        instance.setDeviceParams(builderForValue.build());
        return this;
      }
      public Builder mergeDeviceParams(DeviceParams value) {
        copyOnWrite();
        instance.mergeDeviceParams(value);
        return this;
      }
      public Builder clearDeviceParams() {  copyOnWrite();
        instance.clearDeviceParams();
        return this;
      }

      @Override
      public int getLogVerbosity() {
        return instance.getLogVerbosity();
      }
      public Builder setLogVerbosity(int value) {
        copyOnWrite();
        instance.setLogVerbosity(value);
        return this;
      }
      public Builder clearLogVerbosity() {
        copyOnWrite();
        instance.clearLogVerbosity();
        return this;
      }

      @Override
      public String getLogFilePath() {
        return instance.getLogFilePath();
      }
      @Override
      public ByteString
          getLogFilePathBytes() {
        return instance.getLogFilePathBytes();
      }
      public Builder setLogFilePath(
          String value) {
        copyOnWrite();
        instance.setLogFilePath(value);
        return this;
      }
      public Builder clearLogFilePath() {
        copyOnWrite();
        instance.clearLogFilePath();
        return this;
      }
      public Builder setLogFilePathBytes(
          ByteString value) {
        copyOnWrite();
        instance.setLogFilePathBytes(value);
        return this;
      }

      @Override
      public String getSDKElementID() {
        return instance.getSDKElementID();
      }
      @Override
      public ByteString
          getSDKElementIDBytes() {
        return instance.getSDKElementIDBytes();
      }
      public Builder setSDKElementID(
          String value) {
        copyOnWrite();
        instance.setSDKElementID(value);
        return this;
      }
      public Builder clearSDKElementID() {
        copyOnWrite();
        instance.clearSDKElementID();
        return this;
      }
      public Builder setSDKElementIDBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSDKElementIDBytes(value);
        return this;
      }

    }

  }

  public interface InitializeParamsHeaderOrBuilder extends
      MessageLiteOrBuilder {

    ByteString getLicense();

    String getDeviceAppID();
    ByteString
        getDeviceAppIDBytes();

    boolean getDisableCachePrewarming();
  }
  public static final class InitializeParamsHeader extends
      GeneratedMessageLite<
          InitializeParamsHeader, InitializeParamsHeader.Builder> implements
      InitializeParamsHeaderOrBuilder {
    private InitializeParamsHeader() {
      license_ = ByteString.EMPTY;
      deviceAppID_ = "";
    }
    public static final int LICENSE_FIELD_NUMBER = 1;
    private ByteString license_;
    @Override
    public ByteString getLicense() {
      return license_;
    }
    private void setLicense(ByteString value) {
      value.getClass();
      license_ = value;
    }
    private void clearLicense() {

      license_ = getDefaultInstance().getLicense();
    }

    public static final int DEVICEAPPID_FIELD_NUMBER = 2;
    private String deviceAppID_;
    @Override
    public String getDeviceAppID() {
      return deviceAppID_;
    }
    @Override
    public ByteString getDeviceAppIDBytes() {
      return ByteString.copyFromUtf8(deviceAppID_);
    }
    private void setDeviceAppID(
        String value) {
      value.getClass();
      deviceAppID_ = value;
    }
    private void clearDeviceAppID() {
      deviceAppID_ = getDefaultInstance().getDeviceAppID();
    }
    private void setDeviceAppIDBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      deviceAppID_ = value.toStringUtf8();

    }

    public static final int DISABLECACHEPREWARMING_FIELD_NUMBER = 6;
    private boolean disableCachePrewarming_;
    @Override
    public boolean getDisableCachePrewarming() {
      return disableCachePrewarming_;
    }
    private void setDisableCachePrewarming(boolean value) {

      disableCachePrewarming_ = value;
    }
    private void clearDisableCachePrewarming() {

      disableCachePrewarming_ = false;
    }

    public static InitializeParamsHeader getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<InitializeParamsHeader> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }


    @Override
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new InitializeParamsHeader();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "license_",
              "deviceAppID_",
              "disableCachePrewarming_",
            };
            // Field layout descriptor read by the lite runtime
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0006\u0003\u0000\u0000\u0000\u0001\n\u0002\u0208\u0006" +
                "\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<InitializeParamsHeader> parser = PARSER;
          if (parser == null) {
            synchronized (InitializeParamsHeader.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<InitializeParamsHeader>(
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


    private static volatile Parser<InitializeParamsHeader> PARSER;
    private static final InitializeParamsHeader DEFAULT_INSTANCE;
    static {
      InitializeParamsHeader defaultInstance = new InitializeParamsHeader();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        InitializeParamsHeader.class, defaultInstance);
    }

    public static InitializeParamsHeader parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static InitializeParamsHeader parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InitializeParamsHeader parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static InitializeParamsHeader parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InitializeParamsHeader parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static InitializeParamsHeader parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InitializeParamsHeader parseFrom(InputStream input)
        throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static InitializeParamsHeader parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static InitializeParamsHeader parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static InitializeParamsHeader parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static InitializeParamsHeader parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static InitializeParamsHeader parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(InitializeParamsHeader prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          InitializeParamsHeader, Builder> implements
        InitializeParamsHeaderOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public ByteString getLicense() {
        return instance.getLicense();
      }
      public Builder setLicense(ByteString value) {
        copyOnWrite();
        instance.setLicense(value);
        return this;
      }
      public Builder clearLicense() {
        copyOnWrite();
        instance.clearLicense();
        return this;
      }

      @Override
      public String getDeviceAppID() {
        return instance.getDeviceAppID();
      }
      @Override
      public ByteString
          getDeviceAppIDBytes() {
        return instance.getDeviceAppIDBytes();
      }
      public Builder setDeviceAppID(
          String value) {
        copyOnWrite();
        instance.setDeviceAppID(value);
        return this;
      }
      public Builder clearDeviceAppID() {
        copyOnWrite();
        instance.clearDeviceAppID();
        return this;
      }
      public Builder setDeviceAppIDBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDeviceAppIDBytes(value);
        return this;
      }

      @Override
      public boolean getDisableCachePrewarming() {
        return instance.getDisableCachePrewarming();
      }
      public Builder setDisableCachePrewarming(boolean value) {
        copyOnWrite();
        instance.setDisableCachePrewarming(value);
        return this;
      }
      public Builder clearDisableCachePrewarming() {
        copyOnWrite();
        instance.clearDisableCachePrewarming();
        return this;
      }

    }

  }
/*
 * Maps the integer wire numbers of several protobuf enums to named Java constants and back,
 * covering DRM schemes, audio and video codecs, sync messages, states and modes, core request
 * kinds, proxy kinds, timing kinds and display object classes. Every enum follows the same
 * pattern: each constant stores its number, getNumber returns it, and forNumber turns a number
 * back into a constant through a switch. The value map and the verifier both delegate to
 * forNumber, so all three lookups always agree on which numbers are known. Unknown numbers come
 * back as null rather than as UNRECOGNIZED, and asking UNRECOGNIZED for its number throws. All
 * state is static final and set once when each enum class initialises, so nothing is shared or
 * changed later.
 */

/**
 * Holds only nested enum types and no instance state of its own, and being final it cannot be
 * subclassed.
 */


    /**
     * <pre>
     * @suppress
     * DRM Type
     * </pre>
     * <p>
     * Protobuf enum {@code DRMType}
     */
    public enum DRMType
            implements Internal.EnumLite {
        /**
         * <code>DRM_TYPE_UNSPECIFIED = 0;</code>
         */
        DRM_TYPE_UNSPECIFIED(0),
        /**
         * <code>DRM_TYPE_TBD = 1;</code>
         */
        DRM_TYPE_TBD(1),
        /**
         * <code>DRM_TYPE_NONE = 2;</code>
         */
        DRM_TYPE_NONE(2),
        /**
         * <code>DRM_TYPE_HLS_AES_128 = 3;</code>
         */
        DRM_TYPE_HLS_AES_128(3),
        /**
         * <code>DRM_TYPE_HLS_SAMPLE_AES = 4;</code>
         */
        DRM_TYPE_HLS_SAMPLE_AES(4),
        /**
         * <pre>
         * Play Ready
         * </pre>
         *
         * <code>DRM_TYPE_PLAYREADY = 5;</code>
         */
        DRM_TYPE_PLAYREADY(5),
        /**
         * <pre>
         * Widevine
         * </pre>
         *
         * <code>DRM_TYPE_WIDEVINE = 6;</code>
         */
        DRM_TYPE_WIDEVINE(6),
        /**
         * Marks a number outside the declared set; its -1 is never a real wire number, forNumber
         * never returns it, and getNumber refuses to report it.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants after this list repeat each constant's constructor argument as
         * compile-time constants, so they can serve as switch case labels where getNumber, a
         * method call, cannot.
         */
        ;

        /**
         * <code>DRM_TYPE_UNSPECIFIED = 0;</code>
         */
        public static final int DRM_TYPE_UNSPECIFIED_VALUE = 0;
        /**
         * <code>DRM_TYPE_TBD = 1;</code>
         */
        public static final int DRM_TYPE_TBD_VALUE = 1;
        /**
         * <code>DRM_TYPE_NONE = 2;</code>
         */
        public static final int DRM_TYPE_NONE_VALUE = 2;
        /**
         * <code>DRM_TYPE_HLS_AES_128 = 3;</code>
         */
        public static final int DRM_TYPE_HLS_AES_128_VALUE = 3;
        /**
         * <code>DRM_TYPE_HLS_SAMPLE_AES = 4;</code>
         */
        public static final int DRM_TYPE_HLS_SAMPLE_AES_VALUE = 4;
        /**
         * <pre>
         * Play Ready
         * </pre>
         *
         * <code>DRM_TYPE_PLAYREADY = 5;</code>
         */
        public static final int DRM_TYPE_PLAYREADY_VALUE = 5;
        /**
         * <pre>
         * Widevine
         * </pre>
         *
         * <code>DRM_TYPE_WIDEVINE = 6;</code>
         */
        public static final int DRM_TYPE_WIDEVINE_VALUE = 6;


        /**
         * Returns the number passed to the constructor, so DRM_TYPE_WIDEVINE gives 6 and
         * DRM_TYPE_NONE gives 2.
         */
        @Override
        public final int getNumber() {
            // The check runs before the return so the -1 of UNRECOGNIZED can never be written out
            // as if it were a valid number; code that may hold UNRECOGNIZED must test for it
            // before calling this.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DRMType valueOf(int value) {
            // Overloads the enum's built-in valueOf(String), which looks up by constant name and
            // throws on a miss, whereas this one looks up by number and, like forNumber, returns
            // null for an unknown number.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static DRMType forNumber(int value) {
            // Known numbers run without gaps from 0 to 6; for example forNumber(5) gives
            // DRM_TYPE_PLAYREADY and forNumber(3) gives DRM_TYPE_HLS_AES_128.
            switch (value) {
                case 0:
                    return DRM_TYPE_UNSPECIFIED;
                case 1:
                    return DRM_TYPE_TBD;
                case 2:
                    return DRM_TYPE_NONE;
                case 3:
                    return DRM_TYPE_HLS_AES_128;
                case 4:
                    return DRM_TYPE_HLS_SAMPLE_AES;
                case 5:
                    return DRM_TYPE_PLAYREADY;
                case 6:
                    return DRM_TYPE_WIDEVINE;
                default:
                    // Every other int, including 7, any negative number and the -1 of
                    // UNRECOGNIZED, lands here, so callers must handle null.
                    return null;
            }
        }

        /**
         * Returns the same shared map object on every call rather than building a new one.
         */
        public static Internal.EnumLiteMap<DRMType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Created once during class initialisation, after the enum constants exist, and holds no
         * state of its own.
         */
        private static final Internal.EnumLiteMap<
                DRMType> internalValueMap =
                new Internal.EnumLiteMap<DRMType>() {
                    @Override
                    public DRMType findValueByNumber(int number) {
                        // Delegating here keeps the map's answer identical to forNumber, including
                        // null for unknown numbers.
                        return DRMType.forNumber(number);
                    }
                };

        /**
         * Fixed at construction and never changed; for UNRECOGNIZED it holds -1.
         */
        private final int value;

        /**
         * Enum constructors are private, so the constants listed above are the only instances and
         * each fixes its number here.
         */
        private DRMType(int value) {
            this.value = value;
        }

        /**
         * A stateless singleton: the private constructor below means INSTANCE is the only object
         * of this class.
         */
        public static final class DRMTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new DRMTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // True exactly for 0 through 6, since only those give a non-null constant;
                // isInRange(-1) is false, so UNRECOGNIZED never counts as in range.
                return DRMType.forNumber(number) != null;
            }

            private DRMTypeVerifier() {
            }
        }

        /**
         * Always hands out the single verifier instance.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return DRMTypeVerifier.INSTANCE;
        }

    }

    /**
     * @suppress
     * <pre>
     * Audio Codec
     * </pre>
     * <p>
     * Protobuf enum {@code AudioCodecType}
     */
    public enum AudioCodecType
            implements Internal.EnumLite {
        /**
         * <code>AUDIO_CODEC_TYPE_UNSPECIFIED = 0;</code>
         */
        AUDIO_CODEC_TYPE_UNSPECIFIED(0),
        /**
         * <code>AUDIO_CODEC_TYPE_AAC_LC = 1;</code>
         */
        AUDIO_CODEC_TYPE_AAC_LC(1),
        /**
         * Sentinel for unknown audio codec numbers; with only 0 and 1 declared, every other number
         * maps to null instead.
         */
        UNRECOGNIZED(-1),
        /**
         * The two int constants below mirror the constructor arguments 0 and 1 for use where a
         * compile-time constant is required.
         */
        ;

        /**
         * <code>AUDIO_CODEC_TYPE_UNSPECIFIED = 0;</code>
         */
        public static final int AUDIO_CODEC_TYPE_UNSPECIFIED_VALUE =
                0;
        /**
         * <code>AUDIO_CODEC_TYPE_AAC_LC = 1;</code>
         */
        public static final int AUDIO_CODEC_TYPE_AAC_LC_VALUE = 1;

        /**
         * AUDIO_CODEC_TYPE_AAC_LC.getNumber() returns 1; the UNRECOGNIZED test comes first so -1
         * is never returned.
         */
        @Override
        public final int getNumber() {
            // Throws instead of returning -1, so callers that may hold UNRECOGNIZED must check
            // before asking for the number.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AudioCodecType valueOf(int value) {
            // Number-based lookup that overloads the name-based valueOf(String); it returns null
            // on a miss where the name-based form would throw.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static AudioCodecType forNumber(int value) {
            // Only 0 and 1 are known here, so forNumber(2) already returns null.
            switch (value) {
                case 0:
                    return AUDIO_CODEC_TYPE_UNSPECIFIED;
                case 1:
                    return AUDIO_CODEC_TYPE_AAC_LC;
                default:
                    // Catches every number other than 0 and 1, the -1 of UNRECOGNIZED included.
                    return null;
            }
        }

        /**
         * Returns the single map built at class initialisation.
         */
        public static Internal.EnumLiteMap<AudioCodecType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless anonymous map created once; it only forwards to forNumber.
         */
        private static final Internal.EnumLiteMap<
                AudioCodecType> internalValueMap =
                new Internal.EnumLiteMap<AudioCodecType>() {
                    @Override
                    public AudioCodecType findValueByNumber(int number) {
                        // Forwarding keeps this lookup and forNumber in agreement, nulls included.
                        return AudioCodecType.forNumber(number);
                    }
                };

        /**
         * Wire number of each constant, set once by the constructor.
         */
        private final int value;

        /**
         * Private by the rules of enums, so no audio codec value can exist beyond the declared
         * constants.
         */
        private AudioCodecType(int value) {
            this.value = value;
        }

        /**
         * Singleton verifier; its private constructor stops any second instance.
         */
        public static final class AudioCodecTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new AudioCodecTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // In range only for 0 and 1, because those are the only numbers forNumber
                // resolves.
                return AudioCodecType.forNumber(number) != null;
            }

            private AudioCodecTypeVerifier() {
            }
        }

        /**
         * Returns the shared verifier rather than a new object.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return AudioCodecTypeVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * @suppress
     * Video Codec
     * </pre>
     * <p>
     * Protobuf enum {@code VideoCodecType}
     */
    public enum VideoCodecType
            implements Internal.EnumLite {
        /**
         * <code>VIDEO_CODEC_TYPE_UNSPECIFIED = 0;</code>
         */
        VIDEO_CODEC_TYPE_UNSPECIFIED(0),
        /**
         * <code>VIDEO_CODEC_TYPE_H264 = 1;</code>
         */
        VIDEO_CODEC_TYPE_H264(1),
        /**
         * <code>VIDEO_CODEC_TYPE_H265 = 2;</code>
         */
        VIDEO_CODEC_TYPE_H265(2),
        /**
         * Sentinel for unknown video codec numbers; forNumber never produces it, it returns null
         * for them instead.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants that follow restate 0, 1 and 2 as compile-time constants for switch
         * labels.
         */
        ;

        /**
         * <code>VIDEO_CODEC_TYPE_UNSPECIFIED = 0;</code>
         */
        public static final int VIDEO_CODEC_TYPE_UNSPECIFIED_VALUE =
                0;
        /**
         * <code>VIDEO_CODEC_TYPE_H264 = 1;</code>
         */
        public static final int VIDEO_CODEC_TYPE_H264_VALUE = 1;
        /**
         * <code>VIDEO_CODEC_TYPE_H265 = 2;</code>
         */
        public static final int VIDEO_CODEC_TYPE_H265_VALUE = 2;


        /**
         * VIDEO_CODEC_TYPE_H265.getNumber() returns 2 and VIDEO_CODEC_TYPE_H264 returns 1.
         */
        @Override
        public final int getNumber() {
            // Guarding first means -1 never escapes as a codec number.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static VideoCodecType valueOf(int value) {
            // Overloads the name-based valueOf(String) with a lookup by number that gives null on
            // a miss rather than throwing.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static VideoCodecType forNumber(int value) {
            // Numbers 0, 1 and 2 are known; forNumber(1) gives VIDEO_CODEC_TYPE_H264.
            switch (value) {
                case 0:
                    return VIDEO_CODEC_TYPE_UNSPECIFIED;
                case 1:
                    return VIDEO_CODEC_TYPE_H264;
                case 2:
                    return VIDEO_CODEC_TYPE_H265;
                default:
                    // Any number outside 0 to 2, such as 3 or -1, ends here and yields null.
                    return null;
            }
        }

        /**
         * Gives back the one map instance shared by all callers.
         */
        public static Internal.EnumLiteMap<VideoCodecType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Built once at class initialisation and stateless, so it can be shared freely.
         */
        private static final Internal.EnumLiteMap<
                VideoCodecType> internalValueMap =
                new Internal.EnumLiteMap<VideoCodecType>() {
                    @Override
                    public VideoCodecType findValueByNumber(int number) {
                        // Same answers as forNumber, including null for numbers outside 0 to 2.
                        return VideoCodecType.forNumber(number);
                    }
                };

        /**
         * The constant's wire number, fixed for its lifetime.
         */
        private final int value;

        /**
         * Each declared constant passes its number here; no other instances can be made.
         */
        private VideoCodecType(int value) {
            this.value = value;
        }

        /**
         * Single stateless verifier, kept unique by the private constructor.
         */
        public static final class VideoCodecTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new VideoCodecTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // For example isInRange(2) is true and isInRange(3) is false.
                return VideoCodecType.forNumber(number) != null;
            }

            private VideoCodecTypeVerifier() {
            }
        }

        /**
         * Returns the shared verifier instance.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return VideoCodecTypeVerifier.INSTANCE;
        }
    }

    /**
     * <pre>
     * @suppress
     * </pre>
     * <p>
     * Protobuf enum {@code CallAppMessageType}
     */
    public enum CallAppMessageType
            implements Internal.EnumLite {
        /**
         * <code>SYNC_STATUS = 0;</code>
         */
        SYNC_STATUS(0),
        /**
         * Sentinel for unknown message types; with SYNC_STATUS as the only declared type, every
         * number other than 0 falls outside the set.
         */
        UNRECOGNIZED(-1),
        /**
         * SYNC_STATUS_VALUE below repeats 0 as a compile-time constant.
         */
        ;

        /**
         * <code>SYNC_STATUS = 0;</code>
         */
        public static final int SYNC_STATUS_VALUE = 0;


        /**
         * SYNC_STATUS.getNumber() returns 0, the only number this enum can report.
         */
        @Override
        public final int getNumber() {
            // The guard keeps -1 from being reported as a message type number.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CallAppMessageType valueOf(int value) {
            // Overloads the name-based valueOf(String) with a number lookup that returns null for
            // anything but 0.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static CallAppMessageType forNumber(int value) {
            // A single case, so forNumber(1) or any other non-zero number already returns null.
            switch (value) {
                case 0:
                    return SYNC_STATUS;
                default:
                    // Reached by every number except 0.
                    return null;
            }
        }

        /**
         * Returns the map object created once for this enum.
         */
        public static Internal.EnumLiteMap<CallAppMessageType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless map built during class initialisation; it simply forwards to forNumber.
         */
        private static final Internal.EnumLiteMap<
                CallAppMessageType> internalValueMap =
                new Internal.EnumLiteMap<CallAppMessageType>() {
                    @Override
                    public CallAppMessageType findValueByNumber(int number) {
                        // Forwarding ensures the map recognises 0 and nothing else, just like
                        // forNumber.
                        return CallAppMessageType.forNumber(number);
                    }
                };

        /**
         * Wire number stored per constant; 0 for SYNC_STATUS, -1 for UNRECOGNIZED.
         */
        private final int value;

        /**
         * Only the two declared constants are ever constructed.
         */
        private CallAppMessageType(int value) {
            this.value = value;
        }

        /**
         * Sole verifier instance for this enum, guarded by the private constructor.
         */
        public static final class CallAppMessageTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new CallAppMessageTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // True only for 0, the single known number.
                return CallAppMessageType.forNumber(number) != null;
            }

            private CallAppMessageTypeVerifier() {
            }
        }

        /**
         * Always returns the same verifier.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return CallAppMessageTypeVerifier.INSTANCE;
        }

    }

    /**
     * @suppress
     * <p>
     * Protobuf enum {@code SyncState}
     */
    public enum SyncState
            implements Internal.EnumLite {
        /**
         * <code>DISABLED = 0;</code>
         */
        DISABLED(0),
        /**
         * <code>SYNCING = 1;</code>
         */
        SYNCING(1),
        /**
         * <code>IN_SYNC = 2;</code>
         */
        IN_SYNC(2),
        /**
         * Sentinel for sync state numbers outside 0 to 2; forNumber never returns it.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants below repeat 0, 1 and 2 so they can be used as switch case labels.
         */
        ;

        /**
         * <code>DISABLED = 0;</code>
         */
        public static final int DISABLED_VALUE = 0;
        /**
         * <code>SYNCING = 1;</code>
         */
        public static final int SYNCING_VALUE = 1;
        /**
         * <code>IN_SYNC = 2;</code>
         */
        public static final int IN_SYNC_VALUE = 2;


        /**
         * IN_SYNC.getNumber() returns 2 and DISABLED returns 0.
         */
        @Override
        public final int getNumber() {
            // Checked first so an unknown state is never written out as -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SyncState valueOf(int value) {
            // Number lookup overloading the name-based valueOf(String); it returns null instead of
            // throwing when nothing matches.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static SyncState forNumber(int value) {
            // Maps 0, 1 and 2 to DISABLED, SYNCING and IN_SYNC; forNumber(1) gives SYNCING.
            switch (value) {
                case 0:
                    return DISABLED;
                case 1:
                    return SYNCING;
                case 2:
                    return IN_SYNC;
                default:
                    // Any number above 2 or below 0 yields null here.
                    return null;
            }
        }

        /**
         * Returns the single map shared by every caller.
         */
        public static Internal.EnumLiteMap<SyncState>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Built once at class initialisation with no fields of its own.
         */
        private static final Internal.EnumLiteMap<
                SyncState> internalValueMap =
                new Internal.EnumLiteMap<SyncState>() {
                    @Override
                    public SyncState findValueByNumber(int number) {
                        // Keeps this map's view of valid states identical to forNumber.
                        return SyncState.forNumber(number);
                    }
                };

        /**
         * Fixed wire number of the state constant.
         */
        private final int value;

        /**
         * Enum constructors are private, so the declared states are the only ones.
         */
        private SyncState(int value) {
            this.value = value;
        }

        /**
         * One stateless verifier object, kept unique by the private constructor.
         */
        public static final class SyncStateVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new SyncStateVerifier();

            @Override
            public boolean isInRange(int number) {
                // isInRange(2) is true and isInRange(3) is false, since forNumber resolves only 0
                // to 2.
                return SyncState.forNumber(number) != null;
            }

            private SyncStateVerifier() {
            }
        }

        /**
         * Returns the shared verifier instance.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return SyncStateVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * @suppress
     * </pre>
     * <p>
     * Protobuf enum {@code SyncMode}
     */
    public enum SyncMode
            implements Internal.EnumLite {
        /**
         * <code>PLAYBACK_RATE = 0;</code>
         */
        PLAYBACK_RATE(0),
        /**
         * <code>SEEK = 1;</code>
         */
        SEEK(1),
        /**
         * Sentinel for sync mode numbers other than 0 and 1; forNumber returns null for those
         * rather than this constant.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants below repeat 0 and 1 as compile-time constants for switch labels.
         */
        ;

        /**
         * <code>PLAYBACK_RATE = 0;</code>
         */
        public static final int PLAYBACK_RATE_VALUE = 0;
        /**
         * <code>SEEK = 1;</code>
         */
        public static final int SEEK_VALUE = 1;


        /**
         * SEEK.getNumber() returns 1 and PLAYBACK_RATE returns 0.
         */
        @Override
        public final int getNumber() {
            // Rejecting UNRECOGNIZED here means -1 is never reported as a mode.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SyncMode valueOf(int value) {
            // Overloads the name-based valueOf(String) with a lookup by number that returns null
            // on a miss.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static SyncMode forNumber(int value) {
            // Only 0 and 1 are known; forNumber(1) gives SEEK.
            switch (value) {
                case 0:
                    return PLAYBACK_RATE;
                case 1:
                    return SEEK;
                default:
                    // Every number except 0 and 1, -1 included, returns null.
                    return null;
            }
        }

        /**
         * Hands out the one map instance.
         */
        public static Internal.EnumLiteMap<SyncMode>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless anonymous map, created once during class initialisation.
         */
        private static final Internal.EnumLiteMap<
                SyncMode> internalValueMap =
                new Internal.EnumLiteMap<SyncMode>() {
                    @Override
                    public SyncMode findValueByNumber(int number) {
                        // Forwards so that the map and forNumber always give the same result.
                        return SyncMode.forNumber(number);
                    }
                };

        /**
         * The mode's wire number, set once by the constructor.
         */
        private final int value;

        /**
         * Each declared mode passes its number here; no further instances are possible.
         */
        private SyncMode(int value) {
            this.value = value;
        }

        /**
         * Singleton verifier; the private constructor prevents other instances.
         */
        public static final class SyncModeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new SyncModeVerifier();

            @Override
            public boolean isInRange(int number) {
                // True for 0 and 1 only.
                return SyncMode.forNumber(number) != null;
            }

            private SyncModeVerifier() {
            }
        }

        /**
         * Returns the single verifier.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return SyncModeVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * @suppress
     * </pre>
     * <p>
     * Protobuf enum {@code CallCoreRequestType}
     */
    public enum CallCoreRequestType
            implements Internal.EnumLite {
        /**
         * <code>POLL_SYNC_STATUS = 0;</code>
         */
        POLL_SYNC_STATUS(0),
        /**
         * <code>ENABLE_SYNC = 1;</code>
         */
        ENABLE_SYNC(1),
        /**
         * <code>DISABLE_SYNC = 2;</code>
         */
        DISABLE_SYNC(2),
        /**
         * <code>CHANGE_PLAYBACK_RATE = 3;</code>
         */
        CHANGE_PLAYBACK_RATE(3),
        /**
         * <code>SWITCH_ABR_LEVEL = 4;</code>
         */
        SWITCH_ABR_LEVEL(4),
        /**
         * <code>SET_FEED_LAYOUT = 5;</code>
         */
        SET_FEED_LAYOUT(5),
        /**
         * <pre>
         * Retrieve content information
         * </pre>
         *
         * <code>CONTENT_INFO = 6;</code>
         */
        CONTENT_INFO(6),
        /**
         * <code>FORCE_CORE_CRASH = 7;</code>
         */
        FORCE_CORE_CRASH(7),
        /**
         * <pre>
         * Retrieve content list
         * </pre>
         *
         * <code>CONTENT_LIST = 8;</code>
         */
        CONTENT_LIST(8),
        /**
         * <code>SAVE_STATE = 9;</code>
         */
        SAVE_STATE(9),
        /**
         * <code>LOAD_STATE = 10;</code>
         */
        LOAD_STATE(10),
        /**
         * Sentinel for request type numbers outside 0 to 10; getNumber throws for it and forNumber
         * never returns it.
         */
        UNRECOGNIZED(-1),
        /**
         * The eleven int constants below repeat the constructor arguments 0 to 10 so they can
         * serve as case labels.
         */
        ;

        /**
         * <code>POLL_SYNC_STATUS = 0;</code>
         */
        public static final int POLL_SYNC_STATUS_VALUE = 0;
        /**
         * <code>ENABLE_SYNC = 1;</code>
         */
        public static final int ENABLE_SYNC_VALUE = 1;
        /**
         * <code>DISABLE_SYNC = 2;</code>
         */
        public static final int DISABLE_SYNC_VALUE = 2;
        /**
         * <code>CHANGE_PLAYBACK_RATE = 3;</code>
         */
        public static final int CHANGE_PLAYBACK_RATE_VALUE = 3;
        /**
         * <code>SWITCH_ABR_LEVEL = 4;</code>
         */
        public static final int SWITCH_ABR_LEVEL_VALUE = 4;
        /**
         * <code>SET_FEED_LAYOUT = 5;</code>
         */
        public static final int SET_FEED_LAYOUT_VALUE = 5;
        /**
         * <pre>
         * Retrieve content information
         * </pre>
         *
         * <code>CONTENT_INFO = 6;</code>
         */
        public static final int CONTENT_INFO_VALUE = 6;
        /**
         * <code>FORCE_CORE_CRASH = 7;</code>
         */
        public static final int FORCE_CORE_CRASH_VALUE = 7;
        /**
         * <pre>
         * Retrieve content list
         * </pre>
         *
         * <code>CONTENT_LIST = 8;</code>
         */
        public static final int CONTENT_LIST_VALUE = 8;
        /**
         * <code>SAVE_STATE = 9;</code>
         */
        public static final int SAVE_STATE_VALUE = 9;
        /**
         * <code>LOAD_STATE = 10;</code>
         */
        public static final int LOAD_STATE_VALUE = 10;


        /**
         * For example SAVE_STATE.getNumber() returns 9 and LOAD_STATE returns 10.
         */
        @Override
        public final int getNumber() {
            // The guard stops -1 from being reported as a request type.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CallCoreRequestType valueOf(int value) {
            // Overloads the name-based valueOf(String); this form looks up by number and returns
            // null rather than throwing on a miss.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static CallCoreRequestType forNumber(int value) {
            // Known numbers are 0 to 10 without gaps; forNumber(4) gives SWITCH_ABR_LEVEL and
            // forNumber(8) gives CONTENT_LIST.
            switch (value) {
                case 0:
                    return POLL_SYNC_STATUS;
                case 1:
                    return ENABLE_SYNC;
                case 2:
                    return DISABLE_SYNC;
                case 3:
                    return CHANGE_PLAYBACK_RATE;
                case 4:
                    return SWITCH_ABR_LEVEL;
                case 5:
                    return SET_FEED_LAYOUT;
                case 6:
                    return CONTENT_INFO;
                case 7:
                    return FORCE_CORE_CRASH;
                case 8:
                    return CONTENT_LIST;
                case 9:
                    return SAVE_STATE;
                case 10:
                    return LOAD_STATE;
                default:
                    // Numbers from 11 upward, and all negative numbers, land here and yield null.
                    return null;
            }
        }

        /**
         * Returns the map object built once for this enum.
         */
        public static Internal.EnumLiteMap<CallCoreRequestType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Created at class initialisation after all eleven constants exist; it keeps no state.
         */
        private static final Internal.EnumLiteMap<
                CallCoreRequestType> internalValueMap =
                new Internal.EnumLiteMap<CallCoreRequestType>() {
                    @Override
                    public CallCoreRequestType findValueByNumber(int number) {
                        // Forwarding keeps the map consistent with forNumber for all eleven
                        // request types.
                        return CallCoreRequestType.forNumber(number);
                    }
                };

        /**
         * Request type number held by each constant for its lifetime.
         */
        private final int value;

        /**
         * Only the declared request types, plus UNRECOGNIZED, can exist.
         */
        private CallCoreRequestType(int value) {
            this.value = value;
        }

        /**
         * Unique stateless verifier, guarded by its private constructor.
         */
        public static final class CallCoreRequestTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new CallCoreRequestTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // isInRange(10) is true and isInRange(11) is false.
                return CallCoreRequestType.forNumber(number) != null;
            }

            private CallCoreRequestTypeVerifier() {
            }
        }

        /**
         * Always returns the shared verifier.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return CallCoreRequestTypeVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * @suppress
     * Proxy Type
     * </pre>
     * <p>
     * Protobuf enum {@code ProxyType}
     */
    public enum ProxyType
            implements Internal.EnumLite {
        /**
         * <code>PROXY_TYPE_UNKNOWN = 0;</code>
         */
        PROXY_TYPE_UNKNOWN(0),
        /**
         * <pre>
         *  HTTP proxy
         * </pre>
         *
         * <code>PROXY_TYPE_HTTP = 1;</code>
         */
        PROXY_TYPE_HTTP(1),
        /**
         * <pre>
         * HTTPS proxy
         * </pre>
         *
         * <code>PROXY_TYPE_HTTPS = 2;</code>
         */
        PROXY_TYPE_HTTPS(2),
        /**
         * Sentinel for proxy numbers outside 0 to 2; forNumber gives null for those instead of
         * this constant.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants below repeat 0, 1 and 2 as compile-time constants.
         */
        ;

        /**
         * <code>PROXY_TYPE_UNKNOWN = 0;</code>
         */
        public static final int PROXY_TYPE_UNKNOWN_VALUE = 0;
        /**
         * <pre>
         *  HTTP proxy
         * </pre>
         *
         * <code>PROXY_TYPE_HTTP = 1;</code>
         */
        public static final int PROXY_TYPE_HTTP_VALUE = 1;
        /**
         * <pre>
         * HTTPS proxy
         * </pre>
         *
         * <code>PROXY_TYPE_HTTPS = 2;</code>
         */
        public static final int PROXY_TYPE_HTTPS_VALUE = 2;


        /**
         * PROXY_TYPE_HTTPS.getNumber() returns 2 and PROXY_TYPE_HTTP returns 1.
         */
        @Override
        public final int getNumber() {
            // Checked first so -1 is never returned as a proxy type.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ProxyType valueOf(int value) {
            // Overloads the name-based valueOf(String) with a number lookup that returns null when
            // nothing matches.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static ProxyType forNumber(int value) {
            // Maps 0, 1 and 2 to the unknown, HTTP and HTTPS constants; forNumber(0) gives
            // PROXY_TYPE_UNKNOWN, a declared constant distinct from UNRECOGNIZED.
            switch (value) {
                case 0:
                    return PROXY_TYPE_UNKNOWN;
                case 1:
                    return PROXY_TYPE_HTTP;
                case 2:
                    return PROXY_TYPE_HTTPS;
                default:
                    // Numbers outside 0 to 2 yield null, not PROXY_TYPE_UNKNOWN.
                    return null;
            }
        }

        /**
         * Returns the one shared map.
         */
        public static Internal.EnumLiteMap<ProxyType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless map created once at class initialisation.
         */
        private static final Internal.EnumLiteMap<
                ProxyType> internalValueMap =
                new Internal.EnumLiteMap<ProxyType>() {
                    @Override
                    public ProxyType findValueByNumber(int number) {
                        // Forwards so the map resolves exactly the numbers forNumber does.
                        return ProxyType.forNumber(number);
                    }
                };

        /**
         * Wire number held by each proxy constant.
         */
        private final int value;

        /**
         * Private enum constructor; each declared proxy type supplies its number.
         */
        private ProxyType(int value) {
            this.value = value;
        }

        /**
         * Single stateless verifier, made unique by the private constructor.
         */
        public static final class ProxyTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new ProxyTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // True for 0, 1 and 2; isInRange(3) is false.
                return ProxyType.forNumber(number) != null;
            }

            private ProxyTypeVerifier() {
            }
        }

        /**
         * Returns the shared verifier instance.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return ProxyTypeVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * Describes the timing type
     * </pre>
     * <p>
     * Protobuf enum {@code TimingType}
     */
    public enum TimingType
            implements Internal.EnumLite {
        /**
         * <code>TIMING_TYPE_CONTENT_TIME = 0;</code>
         */
        TIMING_TYPE_CONTENT_TIME(0),
        /**
         * <code>TIMING_TYPE_WALLCLOCK_TIME = 1;</code>
         */
        TIMING_TYPE_WALLCLOCK_TIME(1),
        /**
         * <code>TIMING_TYPE_RELATIVE_TIME = 2;</code>
         */
        TIMING_TYPE_RELATIVE_TIME(2),
        /**
         * <code>TIMING_TYPE_SEAMLESS = 3;</code>
         */
        TIMING_TYPE_SEAMLESS(3),
        /**
         * <code>TIMING_TYPE_SCHEDULED_ON_DEMAND = 4;</code>
         */
        TIMING_TYPE_SCHEDULED_ON_DEMAND(4),
        /**
         * <code>TIMING_TYPE_LIVE_EDGE = 5;</code>
         */
        TIMING_TYPE_LIVE_EDGE(5),
        /**
         * <code>TIMING_TYPE_CORE_INTERNAL_DEFAULT = 99;</code>
         */
        TIMING_TYPE_CORE_INTERNAL_DEFAULT(99),
        /**
         * Sentinel for timing numbers that forNumber does not resolve; it is never returned by
         * forNumber.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants below repeat the constructor arguments, including the 99 of the last
         * timing type, for use as case labels.
         */
        ;

        /**
         * <code>TIMING_TYPE_CONTENT_TIME = 0;</code>
         */
        public static final int TIMING_TYPE_CONTENT_TIME_VALUE =
                0;
        /**
         * <code>TIMING_TYPE_WALLCLOCK_TIME = 1;</code>
         */
        public static final int TIMING_TYPE_WALLCLOCK_TIME_VALUE = 1;
        /**
         * <code>TIMING_TYPE_RELATIVE_TIME = 2;</code>
         */
        public static final int TIMING_TYPE_RELATIVE_TIME_VALUE =
                2;
        /**
         * <code>TIMING_TYPE_SEAMLESS = 3;</code>
         */
        public static final int TIMING_TYPE_SEAMLESS_VALUE = 3;
        /**
         * <code>TIMING_TYPE_SCHEDULED_ON_DEMAND = 4;</code>
         */
        public static final int TIMING_TYPE_SCHEDULED_ON_DEMAND_VALUE = 4;
        /**
         * <code>TIMING_TYPE_LIVE_EDGE = 5;</code>
         */
        public static final int TIMING_TYPE_LIVE_EDGE_VALUE = 5;
        /**
         * <code>TIMING_TYPE_CORE_INTERNAL_DEFAULT = 99;</code>
         */
        public static final int TIMING_TYPE_CORE_INTERNAL_DEFAULT_VALUE =
                99;


        /**
         * TIMING_TYPE_LIVE_EDGE.getNumber() returns 5 and TIMING_TYPE_CORE_INTERNAL_DEFAULT
         * returns 99.
         */
        @Override
        public final int getNumber() {
            // The guard keeps -1 from being reported as a timing type.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static TimingType valueOf(int value) {
            // Overloads the name-based valueOf(String) with a lookup by number that returns null
            // for numbers in the gap or beyond.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static TimingType forNumber(int value) {
            // Unlike the other enums here, the known numbers are not contiguous: 0 to 5, then 99.
            switch (value) {
                case 0:
                    return TIMING_TYPE_CONTENT_TIME;
                case 1:
                    return TIMING_TYPE_WALLCLOCK_TIME;
                case 2:
                    return TIMING_TYPE_RELATIVE_TIME;
                case 3:
                    return TIMING_TYPE_SEAMLESS;
                case 4:
                    return TIMING_TYPE_SCHEDULED_ON_DEMAND;
                case 5:
                    return TIMING_TYPE_LIVE_EDGE;
                case 99:
                    // Only 99 itself reaches this case; forNumber(6) through forNumber(98) fall to
                    // the default and return null.
                    return TIMING_TYPE_CORE_INTERNAL_DEFAULT;
                default:
                    // Catches the gap 6 to 98, anything above 99 and all negative numbers.
                    return null;
            }
        }

        /**
         * Returns the map built once for this enum.
         */
        public static Internal.EnumLiteMap<TimingType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless anonymous map created during class initialisation.
         */
        private static final Internal.EnumLiteMap<
                TimingType> internalValueMap =
                new Internal.EnumLiteMap<TimingType>() {
                    @Override
                    public TimingType findValueByNumber(int number) {
                        // Forwarding carries the gap over, so the map also returns null for 50 but
                        // resolves 99.
                        return TimingType.forNumber(number);
                    }
                };

        /**
         * The timing constant's wire number, including 99 for TIMING_TYPE_CORE_INTERNAL_DEFAULT.
         */
        private final int value;

        /**
         * Each declared timing type passes its number here; no other instances can be made.
         */
        private TimingType(int value) {
            this.value = value;
        }

        /**
         * Sole verifier for this enum, guarded by the private constructor.
         */
        public static final class TimingTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new TimingTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // isInRange(5) and isInRange(99) are true, while isInRange(50) is false because of
                // the gap.
                return TimingType.forNumber(number) != null;
            }

            private TimingTypeVerifier() {
            }
        }

        /**
         * Returns the shared verifier.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return TimingTypeVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * Supported display object classes
     * </pre>
     * <p>
     * Protobuf enum {@code DisplayObjectClass}
     */
    public enum DisplayObjectClass
            implements Internal.EnumLite {
        /**
         * <code>DISPLAY_OBJECT_CLASS_FULL_SCREEN = 0;</code>
         */
        DISPLAY_OBJECT_CLASS_FULL_SCREEN(0),
        /**
         * <code>DISPLAY_OBJECT_CLASS_LARGE_PANEL = 1;</code>
         */
        DISPLAY_OBJECT_CLASS_LARGE_PANEL(1),
        /**
         * <code>DISPLAY_OBJECT_CLASS_SMALL_PANEL = 2;</code>
         */
        DISPLAY_OBJECT_CLASS_SMALL_PANEL(2),
        /**
         * <pre>
         * A thumbnail display object.
         * </pre>
         *
         * <code>DISPLAY_OBJECT_CLASS_THUMBNAIL = 3;</code>
         */
        DISPLAY_OBJECT_CLASS_THUMBNAIL(3),
        /**
         * Sentinel for display object class numbers outside 0 to 3; forNumber returns null for
         * those instead.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants below repeat 0 to 3 as compile-time constants for switch labels.
         */
        ;

        /**
         * <code>DISPLAY_OBJECT_CLASS_FULL_SCREEN = 0;</code>
         */
        public static final int DISPLAY_OBJECT_CLASS_FULL_SCREEN_VALUE =
                0;
        /**
         * <code>DISPLAY_OBJECT_CLASS_LARGE_PANEL = 1;</code>
         */
        public static final int DISPLAY_OBJECT_CLASS_LARGE_PANEL_VALUE = 1;
        /**
         * <code>DISPLAY_OBJECT_CLASS_SMALL_PANEL = 2;</code>
         */
        public static final int DISPLAY_OBJECT_CLASS_SMALL_PANEL_VALUE = 2;
        /**
         * <pre>
         * A thumbnail display object.
         * </pre>
         *
         * <code>DISPLAY_OBJECT_CLASS_THUMBNAIL = 3;</code>
         */
        public static final int DISPLAY_OBJECT_CLASS_THUMBNAIL_VALUE = 3;


        /**
         * DISPLAY_OBJECT_CLASS_THUMBNAIL.getNumber() returns 3 and
         * DISPLAY_OBJECT_CLASS_FULL_SCREEN returns 0.
         */
        @Override
        public final int getNumber() {
            // Checked first so -1 is never reported as a display object class.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DisplayObjectClass valueOf(int value) {
            // Overloads the name-based valueOf(String) with a lookup by number that returns null
            // on a miss.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static DisplayObjectClass forNumber(int value) {
            // Known numbers run from 0 to 3; forNumber(2) gives DISPLAY_OBJECT_CLASS_SMALL_PANEL.
            switch (value) {
                case 0:
                    return DISPLAY_OBJECT_CLASS_FULL_SCREEN;
                case 1:
                    return DISPLAY_OBJECT_CLASS_LARGE_PANEL;
                case 2:
                    return DISPLAY_OBJECT_CLASS_SMALL_PANEL;
                case 3:
                    return DISPLAY_OBJECT_CLASS_THUMBNAIL;
                default:
                    // Numbers from 4 upward and all negative numbers return null.
                    return null;
            }
        }

        /**
         * Returns the one map instance for this enum.
         */
        public static Internal.EnumLiteMap<DisplayObjectClass>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Built once at class initialisation and holds no state.
         */
        private static final Internal.EnumLiteMap<
                DisplayObjectClass> internalValueMap =
                new Internal.EnumLiteMap<DisplayObjectClass>() {
                    @Override
                    public DisplayObjectClass findValueByNumber(int number) {
                        // Forwards so the map agrees with forNumber on all four classes.
                        return DisplayObjectClass.forNumber(number);
                    }
                };

        /**
         * Wire number of the display object class, fixed at construction.
         */
        private final int value;

        /**
         * Only the declared classes and UNRECOGNIZED are ever constructed.
         */
        private DisplayObjectClass(int value) {
            this.value = value;
        }

        /**
         * Single stateless verifier, kept unique by its private constructor.
         */
        public static final class DisplayObjectClassVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new DisplayObjectClassVerifier();

            @Override
            public boolean isInRange(int number) {
                // True for 0 to 3; isInRange(4) is false.
                return DisplayObjectClass.forNumber(number) != null;
            }

            private DisplayObjectClassVerifier() {
            }
        }

        /**
         * Returns the shared verifier instance.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return DisplayObjectClassVerifier.INSTANCE;
        }

    }
/*
 * Six enums map fixed integer wire numbers to named constants and back, following the shape that
 * the lite protobuf runtime's Internal interfaces expect. Reading goes one way: a decoded int is
 * passed to forNumber, either directly or through each enum's EnumLiteMap or EnumVerifier. That
 * lookup yields the matching constant, or null for a number it does not list. Writing goes the
 * other way: getNumber returns the stored number and throws for the UNRECOGNIZED sentinel, so -1
 * never reaches the wire through it. All state is static final or per-constant final, so nothing
 * is shared or mutated after class initialization.
 */

/**
 * Only a namespace for the nested enums; it declares no fields or methods of its own, so callers
 * use it just to qualify the enum types.
 */

    /** Protobuf enum {@code DeviceType} */
    public enum DeviceType implements Internal.EnumLite {
        /**
         * <code>UNKNOWN_DEVICE_TYPE = 0;</code>
         */
        UNKNOWN_DEVICE_TYPE(0),
        /**
         * <code>ANDROID_FLAT = 100;</code>
         */
        ANDROID_FLAT(100),
        /**
         * <code>IOS_FLAT = 150;</code>
         */
        IOS_FLAT(150),
        /**
         * <code>PC_FLAT = 200;</code>
         */
        PC_FLAT(200),
        /**
         * <code>ANDROID_GENERIC_HMD = 1000;</code>
         */
        ANDROID_GENERIC_HMD(1000),
        /**
         * <code>ANDROID_GENERIC_CARDBOARD = 1001;</code>
         */
        ANDROID_GENERIC_CARDBOARD(1001),
        /**
         * <code>ANDROID_GENERIC_DAYDREAM = 1002;</code>
         */
        ANDROID_GENERIC_DAYDREAM(1002),
        /**
         * <code>ANDROID_MOBFISH_CARDBOARD = 1003;</code>
         */
        ANDROID_MOBFISH_CARDBOARD(1003),
        /**
         * <code>ANDROID_OCULUS_GENERIC = 1050;</code>
         */
        ANDROID_OCULUS_GENERIC(1050),
        /**
         * <code>ANDROID_OCULUS_GO = 1051;</code>
         */
        ANDROID_OCULUS_GO(1051),
        /**
         * <code>ANDROID_OCULUS_GEARVR = 1052;</code>
         */
        ANDROID_OCULUS_GEARVR(1052),
        /**
         * <code>ANDROID_OCULUS_QUEST = 1053;</code>
         */
        ANDROID_OCULUS_QUEST(1053),
        /**
         * <code>ANDROID_OCULUS_QUEST_2 = 1054;</code>
         */
        ANDROID_OCULUS_QUEST_2(1054),
        /**
         * <code>ANDROID_WAVEVR_GENERIC = 1100;</code>
         */
        ANDROID_WAVEVR_GENERIC(1100),
        /**
         * <code>ANDROID_PICOVR_GENERIC = 1150;</code>
         */
        ANDROID_PICOVR_GENERIC(1150),
        /**
         * <code>ANDROID_SKYWORTHVR_GENERIC = 1200;</code>
         */
        ANDROID_SKYWORTHVR_GENERIC(1200),
        /**
         * <code>IOS_GENERIC_HMD = 2000;</code>
         */
        IOS_GENERIC_HMD(2000),
        /**
         * <code>IOS_GENERIC_CARDBOARD = 2001;</code>
         */
        IOS_GENERIC_CARDBOARD(2001),
        /**
         * <code>IOS_MOBFISH_CARDBOARD = 2002;</code>
         */
        IOS_MOBFISH_CARDBOARD(2002),
        /**
         * <code>PC_GENERIC_HMD = 3000;</code>
         */
        PC_GENERIC_HMD(3000),
        /**
         * <code>PC_OCULUS_GENERIC = 3050;</code>
         */
        PC_OCULUS_GENERIC(3050),
        /**
         * <code>PC_OCULUS_RIFT_DK1 = 3051;</code>
         */
        PC_OCULUS_RIFT_DK1(3051),
        /**
         * <code>PC_OCULUS_RIFT_DK2 = 3052;</code>
         */
        PC_OCULUS_RIFT_DK2(3052),
        /**
         * <code>PC_OCULUS_RIFT_CV1 = 3053;</code>
         */
        PC_OCULUS_RIFT_CV1(3053),
        /**
         * <code>PC_OCULUS_RIFT_S = 3054;</code>
         */
        PC_OCULUS_RIFT_S(3054),
        /**
         * <code>PC_OCULUS_LINK_QUEST = 3055;</code>
         */
        PC_OCULUS_LINK_QUEST(3055),
        /**
         * <code>PC_HTC_GENERIC = 3100;</code>
         */
        PC_HTC_GENERIC(3100),
        /**
         * <code>PC_HTC_VIVE = 3101;</code>
         */
        PC_HTC_VIVE(3101),
        /**
         * <code>PC_HTC_VIVE_PRO = 3102;</code>
         */
        PC_HTC_VIVE_PRO(3102),
        /**
         * <code>PC_HTC_VIVE_COSMOS = 3103;</code>
         */
        PC_HTC_VIVE_COSMOS(3103),
        /**
         * <code>PC_VALVE_GENERIC = 3150;</code>
         */
        PC_VALVE_GENERIC(3150),
        /**
         * <code>PC_VALVE_INDEX = 3151;</code>
         */
        PC_VALVE_INDEX(3151),
        /**
         * <code>TESTER = 10000;</code>
         */
        TESTER(10000),
        /**
         * Sentinel for a number this enum does not list. forNumber never returns it, because -1
         * matches no case and falls to the null default, and getNumber refuses it. Its ordinal is
         * the last one, which is unrelated to its number.
         */
        UNRECOGNIZED(-1),
        /**
         * The lone semicolon ends the constant list so that fields and methods can follow. The
         * comma left before it is legal Java.
         */
        ;

        /**
         * <code>UNKNOWN_DEVICE_TYPE = 0;</code>
         */
        public static final int UNKNOWN_DEVICE_TYPE_VALUE = 0;
        /**
         * <code>ANDROID_FLAT = 100;</code>
         */
        public static final int ANDROID_FLAT_VALUE = 100;
        /**
         * <code>IOS_FLAT = 150;</code>
         */
        public static final int IOS_FLAT_VALUE = 150;
        /**
         * <code>PC_FLAT = 200;</code>
         */
        public static final int PC_FLAT_VALUE = 200;
        /**
         * <code>ANDROID_GENERIC_HMD = 1000;</code>
         */
        public static final int ANDROID_GENERIC_HMD_VALUE = 1000;
        /**
         * <code>ANDROID_GENERIC_CARDBOARD = 1001;</code>
         */
        public static final int ANDROID_GENERIC_CARDBOARD_VALUE = 1001;
        /**
         * <code>ANDROID_GENERIC_DAYDREAM = 1002;</code>
         */
        public static final int ANDROID_GENERIC_DAYDREAM_VALUE = 1002;
        /**
         * <code>ANDROID_MOBFISH_CARDBOARD = 1003;</code>
         */
        public static final int ANDROID_MOBFISH_CARDBOARD_VALUE = 1003;
        /**
         * <code>ANDROID_OCULUS_GENERIC = 1050;</code>
         */
        public static final int ANDROID_OCULUS_GENERIC_VALUE = 1050;
        /**
         * <code>ANDROID_OCULUS_GO = 1051;</code>
         */
        public static final int ANDROID_OCULUS_GO_VALUE = 1051;
        /**
         * <code>ANDROID_OCULUS_GEARVR = 1052;</code>
         */
        public static final int ANDROID_OCULUS_GEARVR_VALUE = 1052;
        /**
         * <code>ANDROID_OCULUS_QUEST = 1053;</code>
         */
        public static final int ANDROID_OCULUS_QUEST_VALUE = 1053;
        /**
         * <code>ANDROID_OCULUS_QUEST_2 = 1054;</code>
         */
        public static final int ANDROID_OCULUS_QUEST_2_VALUE = 1054;
        /**
         * <code>ANDROID_WAVEVR_GENERIC = 1100;</code>
         */
        public static final int ANDROID_WAVEVR_GENERIC_VALUE = 1100;
        /**
         * <code>ANDROID_PICOVR_GENERIC = 1150;</code>
         */
        public static final int ANDROID_PICOVR_GENERIC_VALUE = 1150;
        /**
         * <code>ANDROID_SKYWORTHVR_GENERIC = 1200;</code>
         */
        public static final int ANDROID_SKYWORTHVR_GENERIC_VALUE = 1200;
        /**
         * <code>IOS_GENERIC_HMD = 2000;</code>
         */
        public static final int IOS_GENERIC_HMD_VALUE = 2000;
        /**
         * <code>IOS_GENERIC_CARDBOARD = 2001;</code>
         */
        public static final int IOS_GENERIC_CARDBOARD_VALUE = 2001;
        /**
         * <code>IOS_MOBFISH_CARDBOARD = 2002;</code>
         */
        public static final int IOS_MOBFISH_CARDBOARD_VALUE = 2002;
        /**
         * <code>PC_GENERIC_HMD = 3000;</code>
         */
        public static final int PC_GENERIC_HMD_VALUE = 3000;
        /**
         * <code>PC_OCULUS_GENERIC = 3050;</code>
         */
        public static final int PC_OCULUS_GENERIC_VALUE = 3050;
        /**
         * <code>PC_OCULUS_RIFT_DK1 = 3051;</code>
         */
        public static final int PC_OCULUS_RIFT_DK1_VALUE = 3051;
        /**
         * <code>PC_OCULUS_RIFT_DK2 = 3052;</code>
         */
        public static final int PC_OCULUS_RIFT_DK2_VALUE = 3052;
        /**
         * <code>PC_OCULUS_RIFT_CV1 = 3053;</code>
         */
        public static final int PC_OCULUS_RIFT_CV1_VALUE = 3053;
        /**
         * <code>PC_OCULUS_RIFT_S = 3054;</code>
         */
        public static final int PC_OCULUS_RIFT_S_VALUE = 3054;
        /**
         * <code>PC_OCULUS_LINK_QUEST = 3055;</code>
         */
        public static final int PC_OCULUS_LINK_QUEST_VALUE = 3055;
        /**
         * <code>PC_HTC_GENERIC = 3100;</code>
         */
        public static final int PC_HTC_GENERIC_VALUE = 3100;
        /**
         * <code>PC_HTC_VIVE = 3101;</code>
         */
        public static final int PC_HTC_VIVE_VALUE = 3101;
        /**
         * <code>PC_HTC_VIVE_PRO = 3102;</code>
         */
        public static final int PC_HTC_VIVE_PRO_VALUE = 3102;
        /**
         * <code>PC_HTC_VIVE_COSMOS = 3103;</code>
         */
        public static final int PC_HTC_VIVE_COSMOS_VALUE = 3103;
        /**
         * <code>PC_VALVE_GENERIC = 3150;</code>
         */
        public static final int PC_VALVE_GENERIC_VALUE = 3150;
        /**
         * <code>PC_VALVE_INDEX = 3151;</code>
         */
        public static final int PC_VALVE_INDEX_VALUE = 3151;
        /**
         * <code>TESTER = 10000;</code>
         */
        public static final int TESTER_VALUE = 10000;


        /**
         * Returns the number passed to the constructor, not ordinal(). ANDROID_FLAT has ordinal 1
         * but number 100, and PC_VALVE_INDEX returns 3151. Anything that persists or sends these
         * values must use this method and never the ordinal, or reordering the constants would
         * change the data.
         */
        public final int getNumber() {
            // UNRECOGNIZED stores -1, which is not a number of this enum. Throwing here stops a
            // caller from writing it out as if it were one and getting back null on the next read.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            // Reached for every listed constant, including UNKNOWN_DEVICE_TYPE, which is valid
            // here and returns 0.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DeviceType valueOf(int value) {
            // This int overload sits beside the built-in valueOf(String) that every enum has. It
            // delegates straight to forNumber, so it also returns null for numbers that are not
            // listed.
            return forNumber(value);
        }

        /**
         * Looks the number up in an explicit switch, so the numbers may be sparse. For example,
         * 1003 returns ANDROID_MOBFISH_CARDBOARD, 1004 returns null, and the next hit is 1050.
         * Adding a constant means adding its case here as well, or it becomes unreadable even
         * though its getNumber works.
         */
        public static DeviceType forNumber(int value) {
            switch (value) {
                // Zero maps to UNKNOWN_DEVICE_TYPE. An unset proto3 enum field reads as 0, so a
                // message with no device type decodes to this constant rather than to null.
                case 0: return UNKNOWN_DEVICE_TYPE;
                case 100: return ANDROID_FLAT;
                case 150: return IOS_FLAT;
                case 200: return PC_FLAT;
                case 1000: return ANDROID_GENERIC_HMD;
                case 1001: return ANDROID_GENERIC_CARDBOARD;
                case 1002: return ANDROID_GENERIC_DAYDREAM;
                case 1003: return ANDROID_MOBFISH_CARDBOARD;
                case 1050: return ANDROID_OCULUS_GENERIC;
                case 1051: return ANDROID_OCULUS_GO;
                case 1052: return ANDROID_OCULUS_GEARVR;
                case 1053: return ANDROID_OCULUS_QUEST;
                case 1054: return ANDROID_OCULUS_QUEST_2;
                case 1100: return ANDROID_WAVEVR_GENERIC;
                case 1150: return ANDROID_PICOVR_GENERIC;
                case 1200: return ANDROID_SKYWORTHVR_GENERIC;
                case 2000: return IOS_GENERIC_HMD;
                case 2001: return IOS_GENERIC_CARDBOARD;
                case 2002: return IOS_MOBFISH_CARDBOARD;
                case 3000: return PC_GENERIC_HMD;
                case 3050: return PC_OCULUS_GENERIC;
                case 3051: return PC_OCULUS_RIFT_DK1;
                case 3052: return PC_OCULUS_RIFT_DK2;
                case 3053: return PC_OCULUS_RIFT_CV1;
                case 3054: return PC_OCULUS_RIFT_S;
                case 3055: return PC_OCULUS_LINK_QUEST;
                case 3100: return PC_HTC_GENERIC;
                case 3101: return PC_HTC_VIVE;
                case 3102: return PC_HTC_VIVE_PRO;
                case 3103: return PC_HTC_VIVE_COSMOS;
                case 3150: return PC_VALVE_GENERIC;
                case 3151: return PC_VALVE_INDEX;
                // The highest listed number. Anything above it, such as 10001, goes to the default
                // branch.
                case 10000: return TESTER;
                // Null, not UNRECOGNIZED, is the miss signal, and the verifier below depends on
                // it. Callers of forNumber or valueOf must check for null before dereferencing.
                default: return null;
            }
        }

        /**
         * Hands the runtime the shared map instance. The same object comes back on every call, so
         * callers may keep it.
         */
        public static Internal.EnumLiteMap<DeviceType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * A stateless anonymous map built once when the enum class initializes. It keeps no table
         * of its own, so the switch in forNumber stays the single source of truth for number
         * lookups.
         */
        private static final Internal.EnumLiteMap<
                DeviceType> internalValueMap =
                new Internal.EnumLiteMap<DeviceType>() {
                    public DeviceType findValueByNumber(int number) {
                        // Same result as forNumber, including null for unknown numbers.
                        return DeviceType.forNumber(number);
                    }
                };

        /**
         * Returns the singleton verifier. No new object is created per call.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return DeviceTypeVerifier.INSTANCE;
        }

        /**
         * Answers whether a raw int is a listed number without building a constant, by reusing
         * forNumber's null result. isInRange(3151) is true; isInRange(-1) and isInRange(4000) are
         * false.
         */
        public static final class DeviceTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new DeviceTypeVerifier();
            public boolean isInRange(int number) {
                // Exactly the numbers that forNumber maps are in range. The sentinel's -1 is never
                // among them.
                return DeviceType.forNumber(number) != null;
            }

            /**
             * The private constructor leaves INSTANCE as the only verifier object.
             */
            private DeviceTypeVerifier() {}
        };

        /**
         * The wire number, fixed per constant at construction and never changed afterwards.
         */
        private final int value;

        /**
         * Runs once per constant during class initialization. Enum constructors are implicitly
         * private, so no other numbers can be attached at run time.
         */
        private DeviceType(int value) {
            this.value = value;
        }
    }

    /** Protobuf enum {@code ProjectionType} */
    public enum ProjectionType implements Internal.EnumLite {
        /**
         * <code>RECTILINEAR_MONO = 0;</code>
         */
        RECTILINEAR_MONO(0),
        /**
         * <code>RECTILINEAR_STEREO_TOP_BOTTOM = 1;</code>
         */
        RECTILINEAR_STEREO_TOP_BOTTOM(1),
        /**
         * <code>ERP360_MONO = 2;</code>
         */
        ERP360_MONO(2),
        /**
         * <code>ERP360_STEREO_TOP_BOTTOM = 3;</code>
         */
        ERP360_STEREO_TOP_BOTTOM(3),
        /**
         * <code>ERP180_MONO = 4;</code>
         */
        ERP180_MONO(4),
        /**
         * <code>ERP180_STEREO_SIDE_BY_SIDE = 5;</code>
         */
        ERP180_STEREO_SIDE_BY_SIDE(5),
        /**
         * <code>FISHEYE_MONO = 6;</code>
         */
        FISHEYE_MONO(6),
        /**
         * <code>FISHEYE_STEREO_SIDE_BY_SIDE = 7;</code>
         */
        FISHEYE_STEREO_SIDE_BY_SIDE(7),
        /**
         * <code>RECTILINEAR_STEREO_SIDE_BY_SIDE = 8;</code>
         */
        RECTILINEAR_STEREO_SIDE_BY_SIDE(8),
        /**
         * <code>PROJECTION_TYPE_UNKNOWN = 99;</code>
         */
        PROJECTION_TYPE_UNKNOWN(99),
        /**
         * Distinct from PROJECTION_TYPE_UNKNOWN. That one has the real number 99 and round-trips
         * through getNumber and forNumber, while this sentinel cannot be written and is never
         * produced by forNumber.
         */
        UNRECOGNIZED(-1),
        /**
         * Closes the constant list so the number constants and methods that follow are members of
         * the enum.
         */
        ;

        /**
         * <code>RECTILINEAR_MONO = 0;</code>
         */
        public static final int RECTILINEAR_MONO_VALUE = 0;
        /**
         * <code>RECTILINEAR_STEREO_TOP_BOTTOM = 1;</code>
         */
        public static final int RECTILINEAR_STEREO_TOP_BOTTOM_VALUE = 1;
        /**
         * <code>ERP360_MONO = 2;</code>
         */
        public static final int ERP360_MONO_VALUE = 2;
        /**
         * <code>ERP360_STEREO_TOP_BOTTOM = 3;</code>
         */
        public static final int ERP360_STEREO_TOP_BOTTOM_VALUE = 3;
        /**
         * <code>ERP180_MONO = 4;</code>
         */
        public static final int ERP180_MONO_VALUE = 4;
        /**
         * <code>ERP180_STEREO_SIDE_BY_SIDE = 5;</code>
         */
        public static final int ERP180_STEREO_SIDE_BY_SIDE_VALUE = 5;
        /**
         * <code>FISHEYE_MONO = 6;</code>
         */
        public static final int FISHEYE_MONO_VALUE = 6;
        /**
         * <code>FISHEYE_STEREO_SIDE_BY_SIDE = 7;</code>
         */
        public static final int FISHEYE_STEREO_SIDE_BY_SIDE_VALUE = 7;
        /**
         * <code>RECTILINEAR_STEREO_SIDE_BY_SIDE = 8;</code>
         */
        public static final int RECTILINEAR_STEREO_SIDE_BY_SIDE_VALUE = 8;
        /**
         * <code>PROJECTION_TYPE_UNKNOWN = 99;</code>
         */
        public static final int PROJECTION_TYPE_UNKNOWN_VALUE = 99;


        /**
         * Returns the constructor's number. Here numbers and ordinals happen to agree for 0
         * through 8, but PROJECTION_TYPE_UNKNOWN has ordinal 9 and number 99, so ordinal() is not
         * a substitute.
         */
        public final int getNumber() {
            // Identity comparison works because enum constants are singletons. The check throws
            // only for the sentinel.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            // For example, ERP180_STEREO_SIDE_BY_SIDE returns 5 and PROJECTION_TYPE_UNKNOWN
            // returns 99.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ProjectionType valueOf(int value) {
            // Deprecated int overload that simply forwards. Its result for an unlisted number such
            // as 9 is null, the same as forNumber.
            return forNumber(value);
        }

        /**
         * Numbers 0 through 8 are contiguous and then jump to 99. So forNumber(9) through
         * forNumber(98) all return null, while forNumber(99) returns PROJECTION_TYPE_UNKNOWN.
         */
        public static ProjectionType forNumber(int value) {
            switch (value) {
                // Zero is RECTILINEAR_MONO, so an unset proto3 field reads as this projection, not
                // as PROJECTION_TYPE_UNKNOWN.
                case 0: return RECTILINEAR_MONO;
                case 1: return RECTILINEAR_STEREO_TOP_BOTTOM;
                case 2: return ERP360_MONO;
                case 3: return ERP360_STEREO_TOP_BOTTOM;
                case 4: return ERP180_MONO;
                case 5: return ERP180_STEREO_SIDE_BY_SIDE;
                case 6: return FISHEYE_MONO;
                case 7: return FISHEYE_STEREO_SIDE_BY_SIDE;
                case 8: return RECTILINEAR_STEREO_SIDE_BY_SIDE;
                // The only non-contiguous case. Removing it would make 99 read as null even though
                // getNumber still produces it.
                case 99: return PROJECTION_TYPE_UNKNOWN;
                // Any number that is not listed, negatives included, returns null here.
                default: return null;
            }
        }

        /**
         * Gives the runtime its number-to-constant lookup for this enum. The result is the shared
         * static instance.
         */
        public static Internal.EnumLiteMap<ProjectionType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Built once and holds no state. Every lookup goes through forNumber, so changing the
         * switch changes this map too.
         */
        private static final Internal.EnumLiteMap<
                ProjectionType> internalValueMap =
                new Internal.EnumLiteMap<ProjectionType>() {
                    // Returns null for numbers the switch does not list, just as forNumber does.
                    public ProjectionType findValueByNumber(int number) {
                        return ProjectionType.forNumber(number);
                    }
                };

        /**
         * Accessor for the shared verifier of this enum.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return ProjectionTypeVerifier.INSTANCE;
        }

        /**
         * The verifier reports true for 0 through 8 and 99, and false for everything else, -1
         * included.
         */
        public static final class ProjectionTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new ProjectionTypeVerifier();
            /**
             * Reduces the lookup to a yes-or-no answer. No constant escapes to the caller.
             */
            public boolean isInRange(int number) {
                return ProjectionType.forNumber(number) != null;
            }

            /**
             * Prevents a second instance, so INSTANCE is the only one.
             */
            private ProjectionTypeVerifier() {}
        };

        /**
         * Holds the number given in the constructor. Immutable for each constant.
         */
        private final int value;

        /**
         * Called only by the constant declarations above, once each.
         */
        private ProjectionType(int value) {
            this.value = value;
        }
    }

    /** Protobuf enum {@code ContentType} */
    public enum ContentType implements Internal.EnumLite {
        /**
         * <code>CLEARVR = 0;</code>
         */
        CLEARVR(0),
        /**
         * <code>HLS = 1;</code>
         */
        HLS(1),
        /**
         * <code>PROGRESSIVE_MP4 = 2;</code>
         */
        PROGRESSIVE_MP4(2),
        /**
         * Sentinel for an unlisted content type. It carries -1, which forNumber maps to null, so
         * it does not round-trip.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>CLEARVR = 0;</code>
         */
        public static final int CLEARVR_VALUE = 0;
        /**
         * <code>HLS = 1;</code>
         */
        public static final int HLS_VALUE = 1;
        /**
         * <code>PROGRESSIVE_MP4 = 2;</code>
         */
        public static final int PROGRESSIVE_MP4_VALUE = 2;


        /**
         * CLEARVR returns 0, HLS 1 and PROGRESSIVE_MP4 2. The sentinel throws instead of returning
         * -1.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            // Reached for the three listed constants only.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ContentType valueOf(int value) {
            // Forwards to forNumber. A miss returns null rather than throwing.
            return forNumber(value);
        }

        /**
         * Only 0, 1 and 2 are listed, so forNumber(3) and forNumber(-1) both return null. Zero,
         * the proto3 default, reads as CLEARVR.
         */
        public static ContentType forNumber(int value) {
            switch (value) {
                case 0: return CLEARVR;
                case 1: return HLS;
                case 2: return PROGRESSIVE_MP4;
                // The null default is what the verifier and the value map report for an unknown
                // content type.
                default: return null;
            }
        }

        /**
         * Exposes the static map singleton to the runtime.
         */
        public static Internal.EnumLiteMap<ContentType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Delegates every lookup to forNumber and keeps nothing of its own.
         */
        private static final Internal.EnumLiteMap<
                ContentType> internalValueMap =
                new Internal.EnumLiteMap<ContentType>() {
                    public ContentType findValueByNumber(int number) {
                        // Null for numbers outside 0 to 2.
                        return ContentType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            // Returns the static verifier instance.
            return ContentTypeVerifier.INSTANCE;
        }

        /**
         * True for exactly 0, 1 and 2, because forNumber returns non-null only for those.
         */
        public static final class ContentTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new ContentTypeVerifier();
            public boolean isInRange(int number) {
                // Treats any null lookup as out of range.
                return ContentType.forNumber(number) != null;
            }

            /**
             * Private, so INSTANCE stays unique.
             */
            private ContentTypeVerifier() {}
        };

        /**
         * Final field fixed at construction for each constant.
         */
        private final int value;

        /**
         * Invoked once per constant during class initialization.
         */
        private ContentType(int value) {
            this.value = value;
        }
    }

    /** Protobuf enum {@code FishEyeLensType} */
    public enum FishEyeLensType implements Internal.EnumLite {
        /**
         * <code>DEFAULT_FISHEYE_LENS_TYPE = 0;</code>
         */
        DEFAULT_FISHEYE_LENS_TYPE(0),
        /**
         * <code>EQUISOLID = 1;</code>
         */
        EQUISOLID(1),
        /**
         * <code>EQUIDISTANT = 2;</code>
         */
        EQUIDISTANT(2),
        /**
         * <code>POLYNOMIAL = 3;</code>
         */
        POLYNOMIAL(3),
        /**
         * Placeholder that forNumber never yields. getNumber throws for it, so it cannot be
         * written.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>DEFAULT_FISHEYE_LENS_TYPE = 0;</code>
         */
        public static final int DEFAULT_FISHEYE_LENS_TYPE_VALUE = 0;
        /**
         * <code>EQUISOLID = 1;</code>
         */
        public static final int EQUISOLID_VALUE = 1;
        /**
         * <code>EQUIDISTANT = 2;</code>
         */
        public static final int EQUIDISTANT_VALUE = 2;
        /**
         * <code>POLYNOMIAL = 3;</code>
         */
        public static final int POLYNOMIAL_VALUE = 3;


        /**
         * Numbers run 0 through 3, with DEFAULT_FISHEYE_LENS_TYPE at 0 and POLYNOMIAL at 3.
         */
        public final int getNumber() {
            // Guards against sending the sentinel's -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static FishEyeLensType valueOf(int value) {
            // Int overload kept beside the generated String valueOf. It delegates and may return
            // null.
            return forNumber(value);
        }

        /**
         * Contiguous from 0 to 3. forNumber(2) returns EQUIDISTANT and forNumber(4) returns null.
         * An unset proto3 field reads as DEFAULT_FISHEYE_LENS_TYPE.
         */
        public static FishEyeLensType forNumber(int value) {
            switch (value) {
                case 0: return DEFAULT_FISHEYE_LENS_TYPE;
                case 1: return EQUISOLID;
                case 2: return EQUIDISTANT;
                case 3: return POLYNOMIAL;
                // Unlisted numbers end here with null rather than with the sentinel.
                default: return null;
            }
        }

        /**
         * Returns the shared lookup map used by the runtime.
         */
        public static Internal.EnumLiteMap<FishEyeLensType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * One anonymous instance for the whole enum. It is stateless and backed by the switch.
         */
        private static final Internal.EnumLiteMap<
                FishEyeLensType> internalValueMap =
                new Internal.EnumLiteMap<FishEyeLensType>() {
                    public FishEyeLensType findValueByNumber(int number) {
                        // Passes the result of forNumber through unchanged, so a miss is null.
                        return FishEyeLensType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            // Shared verifier accessor.
            return FishEyeLensTypeVerifier.INSTANCE;
        }

        /**
         * Range check built on forNumber. isInRange(3) is true and isInRange(4) is false.
         */
        public static final class FishEyeLensTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new FishEyeLensTypeVerifier();
            public boolean isInRange(int number) {
                // A non-null result from forNumber means the number is listed.
                return FishEyeLensType.forNumber(number) != null;
            }

            /**
             * A private constructor keeps INSTANCE as the sole object.
             */
            private FishEyeLensTypeVerifier() {}
        };

        /**
         * The number that getNumber returns, set once.
         */
        private final int value;

        private FishEyeLensType(int value) {
            this.value = value;
        }
    }

    /** Protobuf enum {@code ContentProtectionRobustnessLevel} */
    public enum ContentProtectionRobustnessLevel implements Internal.EnumLite {
        /**
         * <code>UNPROTECTED = 0;</code>
         */
        UNPROTECTED(0),
        /**
         * <code>SW_SECURE_CRYPTO = 1;</code>
         */
        SW_SECURE_CRYPTO(1),
        /**
         * <code>SW_SECURE_DECODE = 2;</code>
         */
        SW_SECURE_DECODE(2),
        /**
         * <code>HW_SECURE_CRYPTO = 3;</code>
         */
        HW_SECURE_CRYPTO(3),
        /**
         * <code>HW_SECURE_DECODE = 4;</code>
         */
        HW_SECURE_DECODE(4),
        /**
         * <code>HW_SECURE_ALL = 5;</code>
         */
        HW_SECURE_ALL(5),
        /**
         * Marks an unlisted level. It carries -1 and is excluded from getNumber and from
         * forNumber.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UNPROTECTED = 0;</code>
         */
        public static final int UNPROTECTED_VALUE = 0;
        /**
         * <code>SW_SECURE_CRYPTO = 1;</code>
         */
        public static final int SW_SECURE_CRYPTO_VALUE = 1;
        /**
         * <code>SW_SECURE_DECODE = 2;</code>
         */
        public static final int SW_SECURE_DECODE_VALUE = 2;
        /**
         * <code>HW_SECURE_CRYPTO = 3;</code>
         */
        public static final int HW_SECURE_CRYPTO_VALUE = 3;
        /**
         * <code>HW_SECURE_DECODE = 4;</code>
         */
        public static final int HW_SECURE_DECODE_VALUE = 4;
        /**
         * <code>HW_SECURE_ALL = 5;</code>
         */
        public static final int HW_SECURE_ALL_VALUE = 5;


        /**
         * Returns 0 for UNPROTECTED up to 5 for HW_SECURE_ALL. The sentinel throws.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            // The stored number, identical to the literal in the constant's declaration.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ContentProtectionRobustnessLevel valueOf(int value) {
            // Deprecated forwarder with the same null-on-miss behaviour as forNumber.
            return forNumber(value);
        }

        /**
         * Numbers 0 to 5 are contiguous, so a hit is the same as 0 <= n <= 5. forNumber(5) returns
         * HW_SECURE_ALL and forNumber(6) returns null. Zero, the proto3 default, reads as
         * UNPROTECTED.
         */
        public static ContentProtectionRobustnessLevel forNumber(int value) {
            switch (value) {
                case 0: return UNPROTECTED;
                case 1: return SW_SECURE_CRYPTO;
                case 2: return SW_SECURE_DECODE;
                case 3: return HW_SECURE_CRYPTO;
                case 4: return HW_SECURE_DECODE;
                case 5: return HW_SECURE_ALL;
                // Null here is what marks a level number as not understood.
                default: return null;
            }
        }

        /**
         * Static map accessor for the runtime.
         */
        public static Internal.EnumLiteMap<ContentProtectionRobustnessLevel>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Created once, immutable, and delegating to forNumber.
         */
        private static final Internal.EnumLiteMap<
                ContentProtectionRobustnessLevel> internalValueMap =
                new Internal.EnumLiteMap<ContentProtectionRobustnessLevel>() {
                    public ContentProtectionRobustnessLevel findValueByNumber(int number) {
                        // Null for numbers outside 0 to 5.
                        return ContentProtectionRobustnessLevel.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            // Returns the verifier singleton.
            return ContentProtectionRobustnessLevelVerifier.INSTANCE;
        }

        /**
         * Accepts exactly the six listed numbers.
         */
        public static final class ContentProtectionRobustnessLevelVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new ContentProtectionRobustnessLevelVerifier();
            public boolean isInRange(int number) {
                // Derived from forNumber, so it never disagrees with the switch.
                return ContentProtectionRobustnessLevel.forNumber(number) != null;
            }

            /**
             * Keeps the verifier a singleton.
             */
            private ContentProtectionRobustnessLevelVerifier() {}
        };

        /**
         * Immutable number for each constant.
         */
        private final int value;

        /**
         * Runs once per constant, storing the declared number.
         */
        private ContentProtectionRobustnessLevel(int value) {
            this.value = value;
        }
    }

    /** Protobuf enum {@code FishEyeCameraAndLens} */
    public enum FishEyeCameraAndLens implements Internal.EnumLite {
        /**
         * <code>CUSTOM_FISHEYE_CAMERA_AND_LENS = 0;</code>
         */
        CUSTOM_FISHEYE_CAMERA_AND_LENS(0),
        /**
         * <code>BLACKMAGIC_URSAMINI_CANON815 = 1;</code>
         */
        BLACKMAGIC_URSAMINI_CANON815(1),
        /**
         * <code>ZCAM_K1PRO_IZUGARMKX22MFT = 2;</code>
         */
        ZCAM_K1PRO_IZUGARMKX22MFT(2),
        /**
         * <code>ZCAM_K2PRO_IZUGARMKX200 = 3;</code>
         */
        ZCAM_K2PRO_IZUGARMKX200(3),
        /**
         * <code>RED_KOMODO_6K_CANON812 = 4;</code>
         */
        RED_KOMODO_6K_CANON812(4),
        /**
         * <code>BLACKMAGIC_URSA12K_CANON815_8MMF4_8K169 = 5;</code>
         */
        BLACKMAGIC_URSA12K_CANON815_8MMF4_8K169(5),
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_8MM = 6;</code>
         */
        RED_V_RAPTOR_8K_CANON815_8MM(6),
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_10MM = 7;</code>
         */
        RED_V_RAPTOR_8K_CANON815_10MM(7),
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_13MM = 8;</code>
         */
        RED_V_RAPTOR_8K_CANON815_13MM(8),
        /**
         * Sentinel outside the mapped numbers. It is never produced by forNumber and never written
         * by getNumber.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>CUSTOM_FISHEYE_CAMERA_AND_LENS = 0;</code>
         */
        public static final int CUSTOM_FISHEYE_CAMERA_AND_LENS_VALUE = 0;
        /**
         * <code>BLACKMAGIC_URSAMINI_CANON815 = 1;</code>
         */
        public static final int BLACKMAGIC_URSAMINI_CANON815_VALUE = 1;
        /**
         * <code>ZCAM_K1PRO_IZUGARMKX22MFT = 2;</code>
         */
        public static final int ZCAM_K1PRO_IZUGARMKX22MFT_VALUE = 2;
        /**
         * <code>ZCAM_K2PRO_IZUGARMKX200 = 3;</code>
         */
        public static final int ZCAM_K2PRO_IZUGARMKX200_VALUE = 3;
        /**
         * <code>RED_KOMODO_6K_CANON812 = 4;</code>
         */
        public static final int RED_KOMODO_6K_CANON812_VALUE = 4;
        /**
         * <code>BLACKMAGIC_URSA12K_CANON815_8MMF4_8K169 = 5;</code>
         */
        public static final int BLACKMAGIC_URSA12K_CANON815_8MMF4_8K169_VALUE = 5;
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_8MM = 6;</code>
         */
        public static final int RED_V_RAPTOR_8K_CANON815_8MM_VALUE = 6;
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_10MM = 7;</code>
         */
        public static final int RED_V_RAPTOR_8K_CANON815_10MM_VALUE = 7;
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_13MM = 8;</code>
         */
        public static final int RED_V_RAPTOR_8K_CANON815_13MM_VALUE = 8;


        /**
         * Returns the declared number, 0 through 8. CUSTOM_FISHEYE_CAMERA_AND_LENS is 0.
         */
        public final int getNumber() {
            // The sentinel is the only constant rejected.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            // For example, RED_V_RAPTOR_8K_CANON815_13MM returns 8.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static FishEyeCameraAndLens valueOf(int value) {
            // Delegating int overload that returns null on a miss.
            return forNumber(value);
        }

        /**
         * Contiguous numbers 0 to 8. forNumber(8) returns RED_V_RAPTOR_8K_CANON815_13MM and
         * forNumber(9) returns null. Zero, an unset proto3 field, reads as
         * CUSTOM_FISHEYE_CAMERA_AND_LENS.
         */
        public static FishEyeCameraAndLens forNumber(int value) {
            switch (value) {
                case 0: return CUSTOM_FISHEYE_CAMERA_AND_LENS;
                case 1: return BLACKMAGIC_URSAMINI_CANON815;
                case 2: return ZCAM_K1PRO_IZUGARMKX22MFT;
                case 3: return ZCAM_K2PRO_IZUGARMKX200;
                case 4: return RED_KOMODO_6K_CANON812;
                case 5: return BLACKMAGIC_URSA12K_CANON815_8MMF4_8K169;
                case 6: return RED_V_RAPTOR_8K_CANON815_8MM;
                case 7: return RED_V_RAPTOR_8K_CANON815_10MM;
                case 8: return RED_V_RAPTOR_8K_CANON815_13MM;
                // The default branch gives null for anything not listed.
                default: return null;
            }
        }

        /**
         * Returns the single map instance.
         */
        public static Internal.EnumLiteMap<FishEyeCameraAndLens>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Stateless anonymous map created during class initialization.
         */
        private static final Internal.EnumLiteMap<
                FishEyeCameraAndLens> internalValueMap =
                new Internal.EnumLiteMap<FishEyeCameraAndLens>() {
                    public FishEyeCameraAndLens findValueByNumber(int number) {
                        // Mirrors forNumber exactly, null included.
                        return FishEyeCameraAndLens.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            // Returns the verifier instance.
            return FishEyeCameraAndLensVerifier.INSTANCE;
        }

        /**
         * True exactly for 0 through 8.
         */
        public static final class FishEyeCameraAndLensVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new FishEyeCameraAndLensVerifier();
            public boolean isInRange(int number) {
                // In range means forNumber found a constant.
                return FishEyeCameraAndLens.forNumber(number) != null;
            }

            /**
             * The constructor is private, so only INSTANCE exists.
             */
            private FishEyeCameraAndLensVerifier() {}
        };

        /**
         * The number fixed at construction.
         */
        private final int value;

        /**
         * Called for each of the constants above, including the sentinel with -1.
         */
        private FishEyeCameraAndLens(int value) {
            this.value = value;
        }
    }
/*
 * Maps integer wire numbers to two sets of named constants, one for a transition type and one for
 * a support result, each an enum implementing Internal.EnumLite. In each enum, forNumber is the
 * single lookup: valueOf, the shared value map and the verifier all delegate to it, so a new
 * constant needs only a new case there plus its constructor argument. Numbers with no case come
 * back as null, while the UNRECOGNIZED constant holds -1 and refuses to report a number. The enums
 * keep no mutable state, so no call order is required.
 */

    /**
     * Each constant carries its wire number through the constructor; FAST is 0 and SMOOTH is 1,
     * matching FAST_VALUE and SMOOTH_VALUE, which must be kept in step by hand.
     */
    public enum TransitionType implements Internal.EnumLite {
        /**
         * <code>FAST = 0;</code>
         */
        FAST(0),
        /**
         * <code>SMOOTH = 1;</code>
         */
        SMOOTH(1),
        /**
         * forNumber never returns this constant, since -1 has no case there, so forNumber(-1)
         * yields null rather than UNRECOGNIZED.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>FAST = 0;</code>
         */
        public static final int FAST_VALUE = 0;
        /**
         * <code>SMOOTH = 1;</code>
         */
        public static final int SMOOTH_VALUE = 1;


        @Override
        public final int getNumber() {
            // Reading the number of UNRECOGNIZED would otherwise return -1 as if it were a real
            // wire value, so an IllegalArgumentException is thrown instead.
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static TransitionType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static TransitionType forNumber(int value) {
            // Only the listed numbers map to constants; for example forNumber(1) returns SMOOTH
            // and forNumber(2) returns null.
            switch (value) {
                case 0:
                    return FAST;
                case 1:
                    return SMOOTH;
                default:
                    // Callers must handle null for any number outside the known cases, negative
                    // ones included.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<TransitionType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * One shared anonymous map is created when the enum class loads and is handed out by
         * internalGetValueMap; it adds no lookup of its own.
         */
        private static final Internal.EnumLiteMap<
                TransitionType> internalValueMap =
                new Internal.EnumLiteMap<TransitionType>() {
                    @Override
                    public TransitionType findValueByNumber(int number) {
                        return TransitionType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return TransitionTypeVerifier.INSTANCE;
        }

        public static final class TransitionTypeVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new TransitionTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // A number counts as in range exactly when forNumber finds a constant for it, so 0
                // and 1 pass while 2 and -1 fail.
                return TransitionType.forNumber(number) != null;
            }

            /**
             * The private constructor leaves INSTANCE as the only verifier object.
             */
            private TransitionTypeVerifier() {}
        }

        /**
         * Fixed per constant at construction; it is -1 only for UNRECOGNIZED.
         */
        private final int value;

        TransitionType(int value) {
            this.value = value;
        }
    }

    /**
     * Same layout as TransitionType, with four known wire numbers 0 to 3 from SUPPORTED through
     * UNKNOWN; UNKNOWN is a real value with number 3, distinct from UNRECOGNIZED at -1.
     */
    public enum IsSupportedResult implements Internal.EnumLite {
        /**
         * <code>SUPPORTED = 0;</code>
         */
        SUPPORTED(0),
        /**
         * <code>SUPPORTED_AS_MONOSCOPIC_ONLY = 1;</code>
         */
        SUPPORTED_AS_MONOSCOPIC_ONLY(1),
        /**
         * <code>UNSUPPORTED = 2;</code>
         */
        UNSUPPORTED(2),
        /**
         * <code>UNKNOWN = 3;</code>
         */
        UNKNOWN(3),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>SUPPORTED = 0;</code>
         */
        public static final int SUPPORTED_VALUE = 0;
        /**
         * <code>SUPPORTED_AS_MONOSCOPIC_ONLY = 1;</code>
         */
        public static final int SUPPORTED_AS_MONOSCOPIC_ONLY_VALUE = 1;
        /**
         * <code>UNSUPPORTED = 2;</code>
         */
        public static final int UNSUPPORTED_VALUE = 2;
        /**
         * <code>UNKNOWN = 3;</code>
         */
        public static final int UNKNOWN_VALUE = 3;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static IsSupportedResult valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static IsSupportedResult forNumber(int value) {
            // For example forNumber(3) returns UNKNOWN, while forNumber(4) falls to the default
            // and returns null.
            switch (value) {
                case 0:
                    return SUPPORTED;
                case 1:
                    return SUPPORTED_AS_MONOSCOPIC_ONLY;
                case 2:
                    return UNSUPPORTED;
                case 3:
                    return UNKNOWN;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<IsSupportedResult>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                IsSupportedResult> internalValueMap =
                new Internal.EnumLiteMap<IsSupportedResult>() {
                    @Override
                    public IsSupportedResult findValueByNumber(int number) {
                        return IsSupportedResult.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return IsSupportedResultVerifier.INSTANCE;
        }

        public static final class IsSupportedResultVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new IsSupportedResultVerifier();

            @Override
            public boolean isInRange(int number) {
                // Accepts exactly 0 through 3, the numbers with a case in forNumber.
                return IsSupportedResult.forNumber(number) != null;
            }

            private IsSupportedResultVerifier() {}
        }

        /**
         * Set once per constant by the constructor; getNumber returns it for every constant except
         * UNRECOGNIZED.
         */
        private final int value;

        IsSupportedResult(int value) {
            this.value = value;
        }
    }
}
