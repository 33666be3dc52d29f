package com.evnono.clearvrcorewrapper;

public final class Core {
  public static final class ViewportAndDisplayObjectPose extends
      com.evnono.clearvrprotobuflite.GeneratedMessageLite<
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
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        java.nio.ByteBuffer data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ViewportAndDisplayObjectPose parseFrom(com.evnono.clearvrprotobuflite.ByteString data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        com.evnono.clearvrprotobuflite.ByteString data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ViewportAndDisplayObjectPose parseFrom(byte[] data)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        byte[] data,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ViewportAndDisplayObjectPose parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ViewportAndDisplayObjectPose parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ViewportAndDisplayObjectPose parseDelimitedFrom(
        java.io.InputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ViewportAndDisplayObjectPose parseFrom(
        com.evnono.clearvrprotobuflite.CodedInputStream input,
        com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ViewportAndDisplayObjectPose prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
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
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.MethodToInvoke method,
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
          com.evnono.clearvrprotobuflite.Parser<ViewportAndDisplayObjectPose> parser = PARSER;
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
      com.evnono.clearvrprotobuflite.GeneratedMessageLite.registerDefaultInstance(
        ViewportAndDisplayObjectPose.class, DEFAULT_INSTANCE);
    }

    public static ViewportAndDisplayObjectPose getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.evnono.clearvrprotobuflite.Parser<ViewportAndDisplayObjectPose> PARSER;

    public static com.evnono.clearvrprotobuflite.Parser<ViewportAndDisplayObjectPose> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ViewportAndDisplayObjectPoseOrBuilder extends
      com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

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

}
