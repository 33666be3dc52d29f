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
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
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
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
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

}
