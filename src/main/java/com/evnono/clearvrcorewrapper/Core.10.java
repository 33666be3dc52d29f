package com.evnono.clearvrcorewrapper;
import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.clearvrprotobuflite.MessageLiteOrBuilder;
import com.evnono.clearvrprotobuflite.Parser;

public final class Core {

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
        com.evnono.clearvrprotobuflite.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChangePlaybackRateRequest parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input,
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
        com.evnono.clearvrprotobuflite.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SwitchAbrLevelRequest parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input,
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

}
