package com.evnono.clearvrcorewrapper;

import java.nio.ByteBuffer;

public final class Core {

  public  static final class SyncStatusMessage extends
      com.evnono.clearvrprotobuflite.GeneratedMessageLite<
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
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SyncStatusMessage parseFrom(
        byte[] data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncStatusMessage parseFrom(ByteBuffer data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SyncStatusMessage parseFrom(ByteBuffer data,com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncStatusMessage parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SyncStatusMessage parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncStatusMessage parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SyncStatusMessage parseFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SyncStatusMessage parseFrom(com.evnono.clearvrprotobuflite.CodedInputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SyncStatusMessage parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SyncStatusMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncStatusMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SyncStatusMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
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
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.MethodToInvoke method,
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
          com.evnono.clearvrprotobuflite.Parser<SyncStatusMessage> parser = PARSER;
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
      com.evnono.clearvrprotobuflite.GeneratedMessageLite.registerDefaultInstance(
          SyncStatusMessage.class, defaultInstance);
    }

    public static SyncStatusMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.evnono.clearvrprotobuflite.Parser<SyncStatusMessage> PARSER;

    public static com.evnono.clearvrprotobuflite.Parser<SyncStatusMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SyncStatusMessageOrBuilder extends
      com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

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

}
