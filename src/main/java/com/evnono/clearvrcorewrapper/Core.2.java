package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.CodedInputStream;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.clearvrprotobuflite.MessageLiteOrBuilder;
import com.evnono.clearvrprotobuflite.Parser;

public final class Core {
  public static  final class AppContentItem extends
      GeneratedMessageLite<
          AppContentItem, AppContentItem.Builder> implements
      AppContentItemOrBuilder {
    private static final AppContentItem DEFAULT_INSTANCE = new AppContentItem();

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

  public interface AppContentItemOrBuilder extends
      MessageLiteOrBuilder {

    java.lang.String getAuthor();

    ByteString getAuthorBytes();

    ContentType getContentType();

    int getContentTypeValue();

    long getDataAdded();

    java.lang.String getDescription();

    ByteString getDescriptionBytes();

    long getDuration();

    java.lang.String getGroupID();

    ByteString getGroupIDBytes();

    boolean getLive();

    boolean getLowLatency();

    Quality getMaxQuality();

    boolean getPlanar();

    ContentItem getSDKContentItem();

    boolean getStereo();

    java.lang.String getThumbnail();

    ByteString getThumbnailBytes();

    java.lang.String getTitle();

    ByteString getTitleBytes();

    java.lang.String getURL();

    ByteString getURLBytes();

    boolean getWallclockSynced();

    boolean hasMaxQuality();

    boolean hasSDKContentItem();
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
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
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

}
