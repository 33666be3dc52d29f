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

  public  static final class PolynomialSettings extends
          com.evnono.clearvrprotobuflite.GeneratedMessageLite<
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
    private com.evnono.clearvrprotobuflite.Internal.FloatList sphereToPlanPolynome_;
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
      com.evnono.clearvrprotobuflite.AbstractMessageLite.addAll(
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
    private com.evnono.clearvrprotobuflite.Internal.FloatList planToSpherePolynome_;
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
      com.evnono.clearvrprotobuflite.AbstractMessageLite.addAll(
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
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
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

    public static com.evnono.clearvrprotobuflite.Parser<PolynomialSettings> parser() {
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
      com.evnono.clearvrprotobuflite.GeneratedMessageLite<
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
    private String licenseServerURL_;

    public static final int LICENSESERVERTYPE_FIELD_NUMBER = 2;
    private String licenseServerType_;

    public static final int CERTIFICATEPEM_FIELD_NUMBER = 10;
    private String certificatePEM_;

    public static final int KEYPEM_FIELD_NUMBER = 11;
    private String keyPEM_;

    public static final int CACHAINPEM_FIELD_NUMBER = 12;
    private String cAChainPEM_;

    public static final int PEMPASSWORD_FIELD_NUMBER = 13;
    private String pEMPassword_;

    public static final int TOKEN_FIELD_NUMBER = 15;
    private String token_;

    public static final int LICENSEAUTHHEADERKEY_FIELD_NUMBER = 20;
    private com.evnono.clearvrprotobuflite.Internal.ProtobufList<String> licenseAuthHeaderKey_;
    /**
     * <code>repeated string licenseAuthHeaderKey = 20;</code>
     */
    private void addAllLicenseAuthHeaderKey(
        Iterable<String> values) {
      ensureLicenseAuthHeaderKeyIsMutable();
      com.evnono.clearvrprotobuflite.AbstractMessageLite.addAll(
          values, licenseAuthHeaderKey_);
    }

    public static final int LICENSEAUTHHEADERVALUE_FIELD_NUMBER = 21;
    private com.evnono.clearvrprotobuflite.Internal.ProtobufList<String> licenseAuthHeaderValue_;
    /**
     * <code>repeated string licenseAuthHeaderValue = 21;</code>
     */
    private void addAllLicenseAuthHeaderValue(
        Iterable<String> values) {
      ensureLicenseAuthHeaderValueIsMutable();
      com.evnono.clearvrprotobuflite.AbstractMessageLite.addAll(
          values, licenseAuthHeaderValue_);
    }

    public static final int LICENSEAUTHQUERYSTRINGKEY_FIELD_NUMBER = 22;
    private com.evnono.clearvrprotobuflite.Internal.ProtobufList<String> licenseAuthQueryStringKey_;
    /**
     * <code>repeated string licenseAuthQueryStringKey = 22;</code>
     */
    private void addAllLicenseAuthQueryStringKey(
        Iterable<String> values) {
      ensureLicenseAuthQueryStringKeyIsMutable();
      com.evnono.clearvrprotobuflite.AbstractMessageLite.addAll(
          values, licenseAuthQueryStringKey_);
    }

    public static final int LICENSEAUTHQUERYSTRINGVALUE_FIELD_NUMBER = 23;
    private com.evnono.clearvrprotobuflite.Internal.ProtobufList<String> licenseAuthQueryStringValue_;

    public static final int TOKENIZATIONHEADERKEY_FIELD_NUMBER = 24;
    private com.evnono.clearvrprotobuflite.Internal.ProtobufList<String> tokenizationHeaderKey_;

    public static final int TOKENIZATIONHEADERVALUE_FIELD_NUMBER = 25;
    private com.evnono.clearvrprotobuflite.Internal.ProtobufList<String> tokenizationHeaderValue_;

    public static final int TOKENIZATIONQUERYSTRINGKEY_FIELD_NUMBER = 26;
    private com.evnono.clearvrprotobuflite.Internal.ProtobufList<String> tokenizationQueryStringKey_;

    public static final int TOKENIZATIONQUERYSTRINGVALUE_FIELD_NUMBER = 27;
    private com.evnono.clearvrprotobuflite.Internal.ProtobufList<String> tokenizationQueryStringValue_;

    private static final DRM DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new DRM();
      GeneratedMessageLite.registerDefaultInstance(
        DRM.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser<DRM> PARSER;
  }
}
