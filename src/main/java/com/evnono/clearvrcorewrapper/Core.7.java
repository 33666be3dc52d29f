package com.evnono.clearvrcorewrapper;

public final class Core {

  public interface LoadStateRequestOrBuilder extends
      com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The persistenceFolderPath.
     */
    String getPersistenceFolderPath();
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The bytes for persistenceFolderPath.
     */
    com.evnono.clearvrprotobuflite.ByteString
        getPersistenceFolderPathBytes();
  }

  public  static final class LoadStateRequest extends
      com.evnono.clearvrprotobuflite.GeneratedMessageLite<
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
    public com.evnono.clearvrprotobuflite.ByteString
        getPersistenceFolderPathBytes() {
      return com.evnono.clearvrprotobuflite.ByteString.copyFromUtf8(persistenceFolderPath_);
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
        com.evnono.clearvrprotobuflite.ByteString value) {
      com.evnono.clearvrprotobuflite.AbstractMessageLite.checkByteStringIsUtf8(value);
      persistenceFolderPath_ = value.toStringUtf8();

    }

    public static LoadStateRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LoadStateRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LoadStateRequest parseDelimitedFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoadStateRequest parseFrom(
        java.nio.ByteBuffer data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateRequest parseFrom(
        java.nio.ByteBuffer data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateRequest parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateRequest parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateRequest parseFrom(byte[] data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateRequest parseFrom(
        byte[] data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateRequest parseFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoadStateRequest parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateRequest parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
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
      public com.evnono.clearvrprotobuflite.ByteString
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
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.setPersistenceFolderPathBytes(value);
        return this;
      }
    }

    public static final com.evnono.clearvrprotobuflite.Parser<LoadStateRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.MethodToInvoke method,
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
          com.evnono.clearvrprotobuflite.Parser<LoadStateRequest> parser = PARSER;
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
      com.evnono.clearvrprotobuflite.GeneratedMessageLite.registerDefaultInstance(
        LoadStateRequest.class, defaultInstance);
    }

    private static volatile com.evnono.clearvrprotobuflite.Parser<LoadStateRequest> PARSER;

  }

  public interface LoadStateResponseOrBuilder extends
      com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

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
      com.evnono.clearvrprotobuflite.GeneratedMessageLite<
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
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LoadStateResponse parseDelimitedFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoadStateResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateResponse parseFrom(
        java.nio.ByteBuffer data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateResponse parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateResponse parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateResponse parseFrom(byte[] data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoadStateResponse parseFrom(
        byte[] data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoadStateResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateResponse parseFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoadStateResponse parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoadStateResponse parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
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

    public static final com.evnono.clearvrprotobuflite.Parser<LoadStateResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.MethodToInvoke method,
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
          com.evnono.clearvrprotobuflite.Parser<LoadStateResponse> parser = PARSER;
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
      com.evnono.clearvrprotobuflite.GeneratedMessageLite.registerDefaultInstance(
        LoadStateResponse.class, defaultInstance);
    }

    private static volatile com.evnono.clearvrprotobuflite.Parser<LoadStateResponse> PARSER;

  }

  public interface SaveStateRequestOrBuilder extends
      com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The persistenceFolderPath.
     */
    String getPersistenceFolderPath();
    /**
     * <code>string persistenceFolderPath = 1;</code>
     * @return The bytes for persistenceFolderPath.
     */
    com.evnono.clearvrprotobuflite.ByteString
        getPersistenceFolderPathBytes();
  }

  public  static final class SaveStateRequest extends
      com.evnono.clearvrprotobuflite.GeneratedMessageLite<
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
    public com.evnono.clearvrprotobuflite.ByteString
        getPersistenceFolderPathBytes() {
      return com.evnono.clearvrprotobuflite.ByteString.copyFromUtf8(persistenceFolderPath_);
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
        com.evnono.clearvrprotobuflite.ByteString value) {
      com.evnono.clearvrprotobuflite.AbstractMessageLite.checkByteStringIsUtf8(value);
      persistenceFolderPath_ = value.toStringUtf8();

    }

    public static SaveStateRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SaveStateRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SaveStateRequest parseDelimitedFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SaveStateRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SaveStateRequest parseFrom(
        java.nio.ByteBuffer data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SaveStateRequest parseFrom(
        java.nio.ByteBuffer data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SaveStateRequest parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SaveStateRequest parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SaveStateRequest parseFrom(byte[] data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SaveStateRequest parseFrom(
        byte[] data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SaveStateRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SaveStateRequest parseFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SaveStateRequest parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SaveStateRequest parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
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
      public com.evnono.clearvrprotobuflite.ByteString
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
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.setPersistenceFolderPathBytes(value);
        return this;
      }
    }

    public static final com.evnono.clearvrprotobuflite.Parser<SaveStateRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.MethodToInvoke method,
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
          com.evnono.clearvrprotobuflite.Parser<SaveStateRequest> parser = PARSER;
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
      com.evnono.clearvrprotobuflite.GeneratedMessageLite.registerDefaultInstance(
        SaveStateRequest.class, defaultInstance);
    }

    private static volatile com.evnono.clearvrprotobuflite.Parser<SaveStateRequest> PARSER;

  }

}
