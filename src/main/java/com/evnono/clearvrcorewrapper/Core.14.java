package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.MessageLiteOrBuilder;

public final class Core {

  public interface CallCoreRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for callCoreRequestType.
     */
    int getCallCoreRequestTypeValue();
    /**
     * @return The callCoreRequestType.
     */
    CallCoreRequestType getCallCoreRequestType();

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

    /**
     * @return Whether the contentInfoRequest field is set.
     */
    boolean hasContentInfoRequest();
    /**
     * @return The contentInfoRequest.
     */
    ContentInfoRequest getContentInfoRequest();

    /**
     * @return Whether the switchAbrLevelRequest field is set.
     */
    boolean hasSwitchAbrLevelRequest();
    /**
     * @return The switchAbrLevelRequest.
     */
    SwitchAbrLevelRequest getSwitchAbrLevelRequest();

    /**
     * @return Whether the changePlaybackRateRequest field is set.
     */
    boolean hasChangePlaybackRateRequest();
    /**
     * @return The changePlaybackRateRequest.
     */
    ChangePlaybackRateRequest getChangePlaybackRateRequest();

    /**
     * @return Whether the setFeedLayoutRequest field is set.
     */
    boolean hasSetFeedLayoutRequest();
    /**
     * @return The setFeedLayoutRequest.
     */
    SetFeedLayoutParams getSetFeedLayoutRequest();

    /**
     * @return Whether the syncSettings field is set.
     */
    boolean hasSyncSettings();
    /**
     * @return The syncSettings.
     */
    SyncSettings getSyncSettings();
  }

  public static final class CallCoreRequest extends
      GeneratedMessageLite<
          CallCoreRequest, CallCoreRequest.Builder> implements
      CallCoreRequestOrBuilder {
    private int callCoreRequestType_;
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

    private ContentListRequest contentListRequest_;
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

    private LoadStateRequest loadStateRequest_;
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

    private SaveStateRequest saveStateRequest_;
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

    private ContentInfoRequest contentInfoRequest_;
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

    private SwitchAbrLevelRequest switchAbrLevelRequest_;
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

    private ChangePlaybackRateRequest changePlaybackRateRequest_;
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

    private SetFeedLayoutParams setFeedLayoutRequest_;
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

    private SyncSettings syncSettings_;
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
            throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CallCoreRequest parseFrom(
        java.nio.ByteBuffer data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CallCoreRequest parseFrom(com.evnono.clearvrprotobuflite.ByteString data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CallCoreRequest parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CallCoreRequest parseFrom(byte[] data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CallCoreRequest parseFrom(
        byte[] data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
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
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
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
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CallCoreRequest parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CallCoreRequest parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CallCoreRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.MethodToInvoke method,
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
          com.evnono.clearvrprotobuflite.Parser<CallCoreRequest> parser = PARSER;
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


    private static final CallCoreRequest DEFAULT_INSTANCE = new CallCoreRequest();

    private static volatile com.evnono.clearvrprotobuflite.Parser<CallCoreRequest> PARSER;

    public static com.evnono.clearvrprotobuflite.Parser<CallCoreRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
