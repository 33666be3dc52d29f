package com.evnono.clearvrcorewrapper;

public final class Core {

  public static final class PrepareContentParametersMediaflow extends com.evnono.clearvrprotobuflite.GeneratedMessageLite<PrepareContentParametersMediaflow, PrepareContentParametersMediaflow.Builder> implements PrepareContentParametersMediaflowOrBuilder {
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
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        java.nio.ByteBuffer data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PrepareContentParametersMediaflow parseFrom(byte[] data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        byte[] data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PrepareContentParametersMediaflow parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PrepareContentParametersMediaflow parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PrepareContentParametersMediaflow parseDelimitedFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PrepareContentParametersMediaflow parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PrepareContentParametersMediaflow prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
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
          com.evnono.clearvrprotobuflite.Parser<PrepareContentParametersMediaflow> parser = PARSER;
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
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.registerDefaultInstance(
          PrepareContentParametersMediaflow.class, defaultInstance);
      }

      public static PrepareContentParametersMediaflow getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.evnono.clearvrprotobuflite.Parser<PrepareContentParametersMediaflow> PARSER;

      public static com.evnono.clearvrprotobuflite.Parser<PrepareContentParametersMediaflow> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface PrepareContentParametersMediaflowOrBuilder extends
        com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

      boolean hasInitializeParams();
      InitializeParams getInitializeParams();

      boolean hasAudioTrackAndPlaybackParametersMediaFlow();
      AudioTrackAndPlaybackParametersMediaFlow getAudioTrackAndPlaybackParametersMediaFlow();

      int getStartClearVRCoreTimeoutInMilliseconds();
    }
  }
