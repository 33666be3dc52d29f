package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.clearvrprotobuflite.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Core{
    
//! This interface is used in conjunction with the ContentSupportedTesterParametersMediaFlow message.
public interface ContentSupportedTesterParametersMediaFlowOrBuilder extends
      com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return Whether the createContextParams field is set.
     */
    boolean hasCreateContextParams();
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return The createContextParams.
     */
    CreateContextParams getCreateContextParams();

    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return Whether the checkIsSupportedParams field is set.
     */
    boolean hasCheckIsSupportedParams();
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return The checkIsSupportedParams.
     */
    CheckIsSupportedParams getCheckIsSupportedParams();

    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return Whether the httpProxyParamsMediaFlow field is set.
     */
    boolean hasHttpProxyParamsMediaFlow();
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return The httpProxyParamsMediaFlow.
     */
    ProxyParamsMediaFlow getHttpProxyParamsMediaFlow();

    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return Whether the httpsProxyParamsMediaFlow field is set.
     */
    boolean hasHttpsProxyParamsMediaFlow();
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return The httpsProxyParamsMediaFlow.
     */
    ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow();

    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The overrideUserAgent.
     */
    String getOverrideUserAgent();
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The bytes for overrideUserAgent.
     */
    ByteString getOverrideUserAgentBytes();

    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @return The allowDecoderContraintsInducedStereoToMono.
     */
    boolean getAllowDecoderContraintsInducedStereoToMono();
  }
  //! The ContentSupportedTesterParametersMediaFlow holds the data for the content support testing and contains function specific parameters
  public  static final class ContentSupportedTesterParametersMediaFlow extends
      GeneratedMessageLite<
          ContentSupportedTesterParametersMediaFlow, ContentSupportedTesterParametersMediaFlow.Builder> implements
      ContentSupportedTesterParametersMediaFlowOrBuilder {
    private ContentSupportedTesterParametersMediaFlow() {
      overrideUserAgent_ = "";
    }
    public static final int CREATECONTEXTPARAMS_FIELD_NUMBER = 1;
    private CreateContextParams createContextParams_;
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return Whether the createContextParams field is set.
     */
    @Override
    public boolean hasCreateContextParams() {
      return createContextParams_ != null;
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return The createContextParams.
     */
    @Override
    public CreateContextParams getCreateContextParams() {
      return createContextParams_ == null ? CreateContextParams.getDefaultInstance() : createContextParams_;
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    private void setCreateContextParams(CreateContextParams value) {
      value.getClass();
  createContextParams_ = value;
      
      }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeCreateContextParams(CreateContextParams value) {
      value.getClass();
  if (createContextParams_ != null &&
          createContextParams_ != CreateContextParams.getDefaultInstance()) {
        createContextParams_ =
          CreateContextParams.newBuilder(createContextParams_).mergeFrom(value).buildPartial();
      } else {
        createContextParams_ = value;
      }
      
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    private void clearCreateContextParams() {  createContextParams_ = null;
      
    }

    public static final int CHECKISSUPPORTEDPARAMS_FIELD_NUMBER = 2;
    private CheckIsSupportedParams checkIsSupportedParams_;
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return Whether the checkIsSupportedParams field is set.
     */
    @Override
    public boolean hasCheckIsSupportedParams() {
      return checkIsSupportedParams_ != null;
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return The checkIsSupportedParams.
     */
    @Override
    public CheckIsSupportedParams getCheckIsSupportedParams() {
      return checkIsSupportedParams_ == null ? CheckIsSupportedParams.getDefaultInstance() : checkIsSupportedParams_;
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    private void setCheckIsSupportedParams(CheckIsSupportedParams value) {
      value.getClass();
  checkIsSupportedParams_ = value;
      
      }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeCheckIsSupportedParams(CheckIsSupportedParams value) {
      value.getClass();
  if (checkIsSupportedParams_ != null &&
          checkIsSupportedParams_ != CheckIsSupportedParams.getDefaultInstance()) {
        checkIsSupportedParams_ =
          CheckIsSupportedParams.newBuilder(checkIsSupportedParams_).mergeFrom(value).buildPartial();
      } else {
        checkIsSupportedParams_ = value;
      }
      
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    private void clearCheckIsSupportedParams() {  checkIsSupportedParams_ = null;
      
    }

    public static final int HTTPPROXYPARAMSMEDIAFLOW_FIELD_NUMBER = 3;
    private ProxyParamsMediaFlow httpProxyParamsMediaFlow_;
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return Whether the httpProxyParamsMediaFlow field is set.
     */
    @Override
    public boolean hasHttpProxyParamsMediaFlow() {
      return httpProxyParamsMediaFlow_ != null;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return The httpProxyParamsMediaFlow.
     */
    @Override
    public ProxyParamsMediaFlow getHttpProxyParamsMediaFlow() {
      return httpProxyParamsMediaFlow_ == null ? ProxyParamsMediaFlow.getDefaultInstance() : httpProxyParamsMediaFlow_;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    private void setHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      value.getClass();
  httpProxyParamsMediaFlow_ = value;
      
      }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      value.getClass();
  if (httpProxyParamsMediaFlow_ != null &&
          httpProxyParamsMediaFlow_ != ProxyParamsMediaFlow.getDefaultInstance()) {
        httpProxyParamsMediaFlow_ =
          ProxyParamsMediaFlow.newBuilder(httpProxyParamsMediaFlow_).mergeFrom(value).buildPartial();
      } else {
        httpProxyParamsMediaFlow_ = value;
      }
      
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    private void clearHttpProxyParamsMediaFlow() {  httpProxyParamsMediaFlow_ = null;
      
    }

    public static final int HTTPSPROXYPARAMSMEDIAFLOW_FIELD_NUMBER = 4;
    private ProxyParamsMediaFlow httpsProxyParamsMediaFlow_;
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return Whether the httpsProxyParamsMediaFlow field is set.
     */
    @Override
    public boolean hasHttpsProxyParamsMediaFlow() {
      return httpsProxyParamsMediaFlow_ != null;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return The httpsProxyParamsMediaFlow.
     */
    @Override
    public ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow() {
      return httpsProxyParamsMediaFlow_ == null ? ProxyParamsMediaFlow.getDefaultInstance() : httpsProxyParamsMediaFlow_;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    private void setHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      value.getClass();
  httpsProxyParamsMediaFlow_ = value;
      
      }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      value.getClass();
  if (httpsProxyParamsMediaFlow_ != null &&
          httpsProxyParamsMediaFlow_ != ProxyParamsMediaFlow.getDefaultInstance()) {
        httpsProxyParamsMediaFlow_ =
          ProxyParamsMediaFlow.newBuilder(httpsProxyParamsMediaFlow_).mergeFrom(value).buildPartial();
      } else {
        httpsProxyParamsMediaFlow_ = value;
      }
      
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    private void clearHttpsProxyParamsMediaFlow() {  httpsProxyParamsMediaFlow_ = null;
      
    }

    public static final int OVERRIDEUSERAGENT_FIELD_NUMBER = 5;
    private String overrideUserAgent_;
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The overrideUserAgent.
     */
    @Override
    public String getOverrideUserAgent() {
      return overrideUserAgent_;
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The bytes for overrideUserAgent.
     */
    @Override
    public ByteString
        getOverrideUserAgentBytes() {
      return ByteString.copyFromUtf8(overrideUserAgent_);
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @param value The overrideUserAgent to set.
     */
    private void setOverrideUserAgent(
        String value) {
      value.getClass();
  overrideUserAgent_ = value;
      
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     */
    private void clearOverrideUserAgent() {
      
      overrideUserAgent_ = getDefaultInstance().getOverrideUserAgent();
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @param value The bytes for overrideUserAgent to set.
     */
    private void setOverrideUserAgentBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      overrideUserAgent_ = value.toStringUtf8();
      
    }

    public static final int ALLOWDECODERCONTRAINTSINDUCEDSTEREOTOMONO_FIELD_NUMBER = 6;
    private boolean allowDecoderContraintsInducedStereoToMono_;
    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @return The allowDecoderContraintsInducedStereoToMono.
     */
    @Override
    public boolean getAllowDecoderContraintsInducedStereoToMono() {
      return allowDecoderContraintsInducedStereoToMono_;
    }
    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @param value The allowDecoderContraintsInducedStereoToMono to set.
     */
    private void setAllowDecoderContraintsInducedStereoToMono(boolean value) {
      
      allowDecoderContraintsInducedStereoToMono_ = value;
    }
    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     */
    private void clearAllowDecoderContraintsInducedStereoToMono() {
      
      allowDecoderContraintsInducedStereoToMono_ = false;
    }

    public static ContentSupportedTesterParametersMediaFlow parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContentSupportedTesterParametersMediaFlow parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContentSupportedTesterParametersMediaFlow parseFrom(
        InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ContentSupportedTesterParametersMediaFlow parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ContentSupportedTesterParametersMediaFlow prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<ContentSupportedTesterParametersMediaFlow> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private static final ContentSupportedTesterParametersMediaFlow DEFAULT_INSTANCE;

    static
    {
      ContentSupportedTesterParametersMediaFlow defaultInstance = new ContentSupportedTesterParametersMediaFlow();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ContentSupportedTesterParametersMediaFlow.class, defaultInstance);
    }

    public static ContentSupportedTesterParametersMediaFlow getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }


    private static volatile Parser<ContentSupportedTesterParametersMediaFlow> PARSER;
@Override
@SuppressWarnings({"unchecked", "fallthrough"})
public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
  switch (method) {
    case NEW_MUTABLE_INSTANCE: {
        return new ContentSupportedTesterParametersMediaFlow();
      }
    case NEW_BUILDER: {
        return new Builder();
      }
    case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] { 
          "createContextParams_",
            "checkIsSupportedParams_",
            "httpProxyParamsMediaFlow_",
            "httpsProxyParamsMediaFlow_",
            "overrideUserAgent_",
            "allowDecoderContraintsInducedStereoToMono_" };
        String info =
          "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\u0208\u0006" +
          "\u0007";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
    case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
    case GET_PARSER: {
        Parser<ContentSupportedTesterParametersMediaFlow> parser = PARSER;
        if (parser == null) {
          synchronized (ContentSupportedTesterParametersMediaFlow.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ContentSupportedTesterParametersMediaFlow>(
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
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      com.evnono.clearvrprotobuflite.ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      com.evnono.clearvrprotobuflite.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ContentSupportedTesterParametersMediaFlow parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      com.evnono.clearvrprotobuflite.CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ContentSupportedTesterParametersMediaFlow parseFrom(
      com.evnono.clearvrprotobuflite.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ContentSupportedTesterParametersMediaFlow, Builder> implements
      ContentSupportedTesterParametersMediaFlowOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return Whether the createContextParams field is set.
     */
    @Override
    public boolean hasCreateContextParams() {
      return instance.hasCreateContextParams();
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     * @return The createContextParams.
     */
    @Override
    public CreateContextParams getCreateContextParams() {
      return instance.getCreateContextParams();
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    public Builder setCreateContextParams(CreateContextParams value) {
      copyOnWrite();
      instance.setCreateContextParams(value);
      return this;
      }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    public Builder setCreateContextParams(
        CreateContextParams.Builder builderForValue) {
      copyOnWrite();
      instance.setCreateContextParams(builderForValue.build());
      return this;
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    public Builder mergeCreateContextParams(CreateContextParams value) {
      copyOnWrite();
      instance.mergeCreateContextParams(value);
      return this;
    }
    /**
     * <code>.Core.CreateContextParams create_context_params = 1;</code>
     */
    public Builder clearCreateContextParams() {  copyOnWrite();
      instance.clearCreateContextParams();
      return this;
    }

    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return Whether the checkIsSupportedParams field is set.
     */
    @Override
    public boolean hasCheckIsSupportedParams() {
      return instance.hasCheckIsSupportedParams();
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     * @return The checkIsSupportedParams.
     */
    @Override
    public CheckIsSupportedParams getCheckIsSupportedParams() {
      return instance.getCheckIsSupportedParams();
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    public Builder setCheckIsSupportedParams(CheckIsSupportedParams value) {
      copyOnWrite();
      instance.setCheckIsSupportedParams(value);
      return this;
      }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    public Builder setCheckIsSupportedParams(
        CheckIsSupportedParams.Builder builderForValue) {
      copyOnWrite();
      instance.setCheckIsSupportedParams(builderForValue.build());
      return this;
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    public Builder mergeCheckIsSupportedParams(CheckIsSupportedParams value) {
      copyOnWrite();
      instance.mergeCheckIsSupportedParams(value);
      return this;
    }
    /**
     * <code>.Core.CheckIsSupportedParams check_is_supported_params = 2;</code>
     */
    public Builder clearCheckIsSupportedParams() {  copyOnWrite();
      instance.clearCheckIsSupportedParams();
      return this;
    }

    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return Whether the httpProxyParamsMediaFlow field is set.
     */
    @Override
    public boolean hasHttpProxyParamsMediaFlow() {
      return instance.hasHttpProxyParamsMediaFlow();
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     * @return The httpProxyParamsMediaFlow.
     */
    @Override
    public ProxyParamsMediaFlow getHttpProxyParamsMediaFlow() {
      return instance.getHttpProxyParamsMediaFlow();
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    public Builder setHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      copyOnWrite();
      instance.setHttpProxyParamsMediaFlow(value);
      return this;
      }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    public Builder setHttpProxyParamsMediaFlow(
        ProxyParamsMediaFlow.Builder builderForValue) {
      copyOnWrite();
      instance.setHttpProxyParamsMediaFlow(builderForValue.build());
      return this;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    public Builder mergeHttpProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      copyOnWrite();
      instance.mergeHttpProxyParamsMediaFlow(value);
      return this;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow http_proxy_params_media_flow = 3;</code>
     */
    public Builder clearHttpProxyParamsMediaFlow() {  copyOnWrite();
      instance.clearHttpProxyParamsMediaFlow();
      return this;
    }

    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return Whether the httpsProxyParamsMediaFlow field is set.
     */
    @Override
    public boolean hasHttpsProxyParamsMediaFlow() {
      return instance.hasHttpsProxyParamsMediaFlow();
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     * @return The httpsProxyParamsMediaFlow.
     */
    @Override
    public ProxyParamsMediaFlow getHttpsProxyParamsMediaFlow() {
      return instance.getHttpsProxyParamsMediaFlow();
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    public Builder setHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      copyOnWrite();
      instance.setHttpsProxyParamsMediaFlow(value);
      return this;
      }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    public Builder setHttpsProxyParamsMediaFlow(
        ProxyParamsMediaFlow.Builder builderForValue) {
      copyOnWrite();
      instance.setHttpsProxyParamsMediaFlow(builderForValue.build());
      return this;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    public Builder mergeHttpsProxyParamsMediaFlow(ProxyParamsMediaFlow value) {
      copyOnWrite();
      instance.mergeHttpsProxyParamsMediaFlow(value);
      return this;
    }
    /**
     * <code>.Core.ProxyParamsMediaFlow https_proxy_params_media_flow = 4;</code>
     */
    public Builder clearHttpsProxyParamsMediaFlow() {  copyOnWrite();
      instance.clearHttpsProxyParamsMediaFlow();
      return this;
    }

    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The overrideUserAgent.
     */
    @Override
    public String getOverrideUserAgent() {
      return instance.getOverrideUserAgent();
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return The bytes for overrideUserAgent.
     */
    @Override
    public ByteString
        getOverrideUserAgentBytes() {
      return instance.getOverrideUserAgentBytes();
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @param value The overrideUserAgent to set.
     * @return This builder for chaining.
     */
    public Builder setOverrideUserAgent(
        String value) {
      copyOnWrite();
      instance.setOverrideUserAgent(value);
      return this;
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearOverrideUserAgent() {  copyOnWrite();
      instance.clearOverrideUserAgent();
      return this;
    }
    /**
     * <pre>
     * Allows you to override the User Agent for media flow
     * </pre>
     *
     * <code>string override_user_agent = 5;</code>
     * @param value The bytes for overrideUserAgent to set.
     * @return This builder for chaining.
     */
    public Builder setOverrideUserAgentBytes(
        ByteString value) {
      copyOnWrite();
      instance.setOverrideUserAgentBytes(value);
      return this;
    }

    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @return The allowDecoderContraintsInducedStereoToMono.
     */
    @Override
    public boolean getAllowDecoderContraintsInducedStereoToMono() {
      return instance.getAllowDecoderContraintsInducedStereoToMono();
    }
    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @param value The allowDecoderContraintsInducedStereoToMono to set.
     * @return This builder for chaining.
     */
    public Builder setAllowDecoderContraintsInducedStereoToMono(boolean value) {
      copyOnWrite();
      instance.setAllowDecoderContraintsInducedStereoToMono(value);
      return this;
    }
    /**
     * <pre>
     * Set to true to make decoder constraints induced stereo -&gt; mono downmixing
     * be allowed
     * </pre>
     *
     * <code>bool allow_decoder_contraints_induced_stereo_to_mono = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearAllowDecoderContraintsInducedStereoToMono() {  copyOnWrite();
      instance.clearAllowDecoderContraintsInducedStereoToMono();
      return this;
    }
  }

  }
}
