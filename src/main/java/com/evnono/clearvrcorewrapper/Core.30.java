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
}
