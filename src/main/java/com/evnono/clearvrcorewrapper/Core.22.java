package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.AbstractMessageLite;
import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.Internal;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.clearvrprotobuflite.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Core {

  public static final class DRM extends
      GeneratedMessageLite<DRM, DRM.Builder> implements DRMOrBuilder {
    private String licenseServerURL_ = "";
    @Override
    public String getLicenseServerURL() {
      return licenseServerURL_;
    }
    @Override
    public ByteString
        getLicenseServerURLBytes() {
      return ByteString.copyFromUtf8(licenseServerURL_);
    }
    private void setLicenseServerURL(
        String value) {
      value.getClass();
  
      licenseServerURL_ = value;
    }
    private void setLicenseServerURLBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      licenseServerURL_ = value.toStringUtf8();
    }
    private void clearLicenseServerURL() {
      
      licenseServerURL_ = getDefaultInstance().getLicenseServerURL();
    }

    private String licenseServerType_ = "";
    @Override
    public String getLicenseServerType() {
      return licenseServerType_;
    }
    @Override
    public ByteString
        getLicenseServerTypeBytes() {
      return ByteString.copyFromUtf8(licenseServerType_);
    }
    private void setLicenseServerType(
        String value) {
      value.getClass();
  
      licenseServerType_ = value;
    }
    private void setLicenseServerTypeBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      licenseServerType_ = value.toStringUtf8();
    }
    private void clearLicenseServerType() {
      
      licenseServerType_ = getDefaultInstance().getLicenseServerType();
    }

    private String certificatePEM_ = "";
    @Override
    public String getCertificatePEM() {
      return certificatePEM_;
    }
    @Override
    public ByteString
        getCertificatePEMBytes() {
      return ByteString.copyFromUtf8(certificatePEM_);
    }
    private void setCertificatePEM(
        String value) {
      value.getClass();
  
      certificatePEM_ = value;
    }
    private void setCertificatePEMBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      certificatePEM_ = value.toStringUtf8();
    }
    private void clearCertificatePEM() {
      
      certificatePEM_ = getDefaultInstance().getCertificatePEM();
    }

    private String keyPEM_ = "";
    @Override
    public String getKeyPEM() {
      return keyPEM_;
    }
    @Override
    public ByteString
        getKeyPEMBytes() {
      return ByteString.copyFromUtf8(keyPEM_);
    }
    private void setKeyPEM(
        String value) {
      value.getClass();
  
      keyPEM_ = value;
    }
    private void setKeyPEMBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      keyPEM_ = value.toStringUtf8();
    }
    private void clearKeyPEM() {
      
      keyPEM_ = getDefaultInstance().getKeyPEM();
    }

    private String cAChainPEM_ = "";
    @Override
    public String getCAChainPEM() {
      return cAChainPEM_;
    }
    @Override
    public ByteString
        getCAChainPEMBytes() {
      return ByteString.copyFromUtf8(cAChainPEM_);
    }
    private void setCAChainPEM(
        String value) {
      value.getClass();
  
      cAChainPEM_ = value;
    }
    private void setCAChainPEMBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      cAChainPEM_ = value.toStringUtf8();
    }
    private void clearCAChainPEM() {
      
      cAChainPEM_ = getDefaultInstance().getCAChainPEM();
    }

    private String pEMPassword_ = "";
    @Override
    public String getPEMPassword() {
      return pEMPassword_;
    }
    @Override
    public ByteString
        getPEMPasswordBytes() {
      return ByteString.copyFromUtf8(pEMPassword_);
    }
    private void setPEMPassword(
        String value) {
      value.getClass();
  
      pEMPassword_ = value;
    }
    private void setPEMPasswordBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      pEMPassword_ = value.toStringUtf8();
    }
    private void clearPEMPassword() {
      
      pEMPassword_ = getDefaultInstance().getPEMPassword();
    }

    private String token_ = "";
    @Override
    public String getToken() {
      return token_;
    }
    @Override
    public ByteString
        getTokenBytes() {
      return ByteString.copyFromUtf8(token_);
    }
    private void setToken(
        String value) {
      value.getClass();
  
      token_ = value;
    }
    private void setTokenBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      token_ = value.toStringUtf8();
    }
    private void clearToken() {
      
      token_ = getDefaultInstance().getToken();
    }

    private Internal.ProtobufList<String> licenseAuthHeaderKey_ =
        emptyProtobufList();
    @Override
    public List<String>
        getLicenseAuthHeaderKeyList() {
      return licenseAuthHeaderKey_;
    }
    @Override
    public int getLicenseAuthHeaderKeyCount() {
      return licenseAuthHeaderKey_.size();
    }
    @Override
    public String getLicenseAuthHeaderKey(int index) {
      return licenseAuthHeaderKey_.get(index);
    }
    @Override
    public ByteString
        getLicenseAuthHeaderKeyBytes(int index) {
      return ByteString.copyFromUtf8(
          licenseAuthHeaderKey_.get(index));
    }
    private void ensureLicenseAuthHeaderKeyIsMutable() {
      if (!licenseAuthHeaderKey_.isModifiable()) {
        licenseAuthHeaderKey_ =
            GeneratedMessageLite.mutableCopy(licenseAuthHeaderKey_);
       }
    }
    private void setLicenseAuthHeaderKey(
        int index, String value) {
      value.getClass();
  ensureLicenseAuthHeaderKeyIsMutable();
      licenseAuthHeaderKey_.set(index, value);
    }
    private void addLicenseAuthHeaderKey(
        String value) {
      value.getClass();
  ensureLicenseAuthHeaderKeyIsMutable();
      licenseAuthHeaderKey_.add(value);
    }
    private void clearLicenseAuthHeaderKey() {
      licenseAuthHeaderKey_ = emptyProtobufList();
    }
    private void addLicenseAuthHeaderKeyBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureLicenseAuthHeaderKeyIsMutable();
      licenseAuthHeaderKey_.add(value.toStringUtf8());
    }

    private Internal.ProtobufList<String> licenseAuthHeaderValue_ =
        emptyProtobufList();
    @Override
    public List<String>
        getLicenseAuthHeaderValueList() {
      return licenseAuthHeaderValue_;
    }
    @Override
    public int getLicenseAuthHeaderValueCount() {
      return licenseAuthHeaderValue_.size();
    }
    @Override
    public String getLicenseAuthHeaderValue(int index) {
      return licenseAuthHeaderValue_.get(index);
    }
    @Override
    public ByteString
        getLicenseAuthHeaderValueBytes(int index) {
      return ByteString.copyFromUtf8(
          licenseAuthHeaderValue_.get(index));
    }
    private void ensureLicenseAuthHeaderValueIsMutable() {
      if (!licenseAuthHeaderValue_.isModifiable()) {
        licenseAuthHeaderValue_ =
            GeneratedMessageLite.mutableCopy(licenseAuthHeaderValue_);
       }
    }
    private void setLicenseAuthHeaderValue(
        int index, String value) {
      value.getClass();
  ensureLicenseAuthHeaderValueIsMutable();
      licenseAuthHeaderValue_.set(index, value);
    }
    private void addLicenseAuthHeaderValue(
        String value) {
      value.getClass();
  ensureLicenseAuthHeaderValueIsMutable();
      licenseAuthHeaderValue_.add(value);
    }
    private void clearLicenseAuthHeaderValue() {
      licenseAuthHeaderValue_ = emptyProtobufList();
    }
    private void addLicenseAuthHeaderValueBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureLicenseAuthHeaderValueIsMutable();
      licenseAuthHeaderValue_.add(value.toStringUtf8());
    }

    private Internal.ProtobufList<String> licenseAuthQueryStringKey_ =
        emptyProtobufList();
    @Override
    public List<String>
        getLicenseAuthQueryStringKeyList() {
      return licenseAuthQueryStringKey_;
    }
    @Override
    public int getLicenseAuthQueryStringKeyCount() {
      return licenseAuthQueryStringKey_.size();
    }
    @Override
    public String getLicenseAuthQueryStringKey(int index) {
      return licenseAuthQueryStringKey_.get(index);
    }
    @Override
    public ByteString
        getLicenseAuthQueryStringKeyBytes(int index) {
      return ByteString.copyFromUtf8(
          licenseAuthQueryStringKey_.get(index));
    }
    private void ensureLicenseAuthQueryStringKeyIsMutable() {
      if (!licenseAuthQueryStringKey_.isModifiable()) {
        licenseAuthQueryStringKey_ =
            GeneratedMessageLite.mutableCopy(licenseAuthQueryStringKey_);
       }
    }
    private void setLicenseAuthQueryStringKey(
        int index, String value) {
      value.getClass();
  ensureLicenseAuthQueryStringKeyIsMutable();
      licenseAuthQueryStringKey_.set(index, value);
    }
    private void addLicenseAuthQueryStringKey(
        String value) {
      value.getClass();
  ensureLicenseAuthQueryStringKeyIsMutable();
      licenseAuthQueryStringKey_.add(value);
    }
    private void clearLicenseAuthQueryStringKey() {
      licenseAuthQueryStringKey_ = emptyProtobufList();
    }
    private void addLicenseAuthQueryStringKeyBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureLicenseAuthQueryStringKeyIsMutable();
      licenseAuthQueryStringKey_.add(value.toStringUtf8());
    }

    private Internal.ProtobufList<String> licenseAuthQueryStringValue_ =
        emptyProtobufList();
    @Override
    public List<String>
        getLicenseAuthQueryStringValueList() {
      return licenseAuthQueryStringValue_;
    }
    @Override
    public int getLicenseAuthQueryStringValueCount() {
      return licenseAuthQueryStringValue_.size();
    }
    @Override
    public String getLicenseAuthQueryStringValue(int index) {
      return licenseAuthQueryStringValue_.get(index);
    }
    @Override
    public ByteString
        getLicenseAuthQueryStringValueBytes(int index) {
      return ByteString.copyFromUtf8(
          licenseAuthQueryStringValue_.get(index));
    }
    private void ensureLicenseAuthQueryStringValueIsMutable() {
      if (!licenseAuthQueryStringValue_.isModifiable()) {
        licenseAuthQueryStringValue_ =
            GeneratedMessageLite.mutableCopy(licenseAuthQueryStringValue_);
       }
    }
    private void setLicenseAuthQueryStringValue(
        int index, String value) {
      value.getClass();
  ensureLicenseAuthQueryStringValueIsMutable();
      licenseAuthQueryStringValue_.set(index, value);
    }
    private void addLicenseAuthQueryStringValue(
        String value) {
      value.getClass();
  ensureLicenseAuthQueryStringValueIsMutable();
      licenseAuthQueryStringValue_.add(value);
    }
    private void addAllLicenseAuthQueryStringValue(
        Iterable<String> values) {
      ensureLicenseAuthQueryStringValueIsMutable();
      AbstractMessageLite.addAll(
          values, licenseAuthQueryStringValue_);
    }
    private void clearLicenseAuthQueryStringValue() {
      licenseAuthQueryStringValue_ = emptyProtobufList();
    }
    private void addLicenseAuthQueryStringValueBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureLicenseAuthQueryStringValueIsMutable();
      licenseAuthQueryStringValue_.add(value.toStringUtf8());
    }

    private Internal.ProtobufList<String> tokenizationHeaderKey_ =
        emptyProtobufList();
    @Override
    public List<String>
        getTokenizationHeaderKeyList() {
      return tokenizationHeaderKey_;
    }
    @Override
    public int getTokenizationHeaderKeyCount() {
      return tokenizationHeaderKey_.size();
    }
    @Override
    public String getTokenizationHeaderKey(int index) {
      return tokenizationHeaderKey_.get(index);
    }
    @Override
    public ByteString
        getTokenizationHeaderKeyBytes(int index) {
      return ByteString.copyFromUtf8(
          tokenizationHeaderKey_.get(index));
    }
    private void ensureTokenizationHeaderKeyIsMutable() {
      if (!tokenizationHeaderKey_.isModifiable()) {
        tokenizationHeaderKey_ =
            GeneratedMessageLite.mutableCopy(tokenizationHeaderKey_);
       }
    }
    private void setTokenizationHeaderKey(
        int index, String value) {
      value.getClass();
  ensureTokenizationHeaderKeyIsMutable();
      tokenizationHeaderKey_.set(index, value);
    }
    private void addTokenizationHeaderKey(
        String value) {
      value.getClass();
  ensureTokenizationHeaderKeyIsMutable();
      tokenizationHeaderKey_.add(value);
    }
    private void addAllTokenizationHeaderKey(
        Iterable<String> values) {
      ensureTokenizationHeaderKeyIsMutable();
      AbstractMessageLite.addAll(
          values, tokenizationHeaderKey_);
    }
    private void clearTokenizationHeaderKey() {
      tokenizationHeaderKey_ = emptyProtobufList();
    }
    private void addTokenizationHeaderKeyBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureTokenizationHeaderKeyIsMutable();
      tokenizationHeaderKey_.add(value.toStringUtf8());
    }

    private Internal.ProtobufList<String> tokenizationHeaderValue_ =
        emptyProtobufList();
    @Override
    public List<String>
        getTokenizationHeaderValueList() {
      return tokenizationHeaderValue_;
    }
    @Override
    public int getTokenizationHeaderValueCount() {
      return tokenizationHeaderValue_.size();
    }
    @Override
    public String getTokenizationHeaderValue(int index) {
      return tokenizationHeaderValue_.get(index);
    }
    @Override
    public ByteString
        getTokenizationHeaderValueBytes(int index) {
      return ByteString.copyFromUtf8(
          tokenizationHeaderValue_.get(index));
    }
    private void ensureTokenizationHeaderValueIsMutable() {
      if (!tokenizationHeaderValue_.isModifiable()) {
        tokenizationHeaderValue_ =
            GeneratedMessageLite.mutableCopy(tokenizationHeaderValue_);
       }
    }
    private void setTokenizationHeaderValue(
        int index, String value) {
      value.getClass();
  ensureTokenizationHeaderValueIsMutable();
      tokenizationHeaderValue_.set(index, value);
    }
    private void addTokenizationHeaderValue(
        String value) {
      value.getClass();
  ensureTokenizationHeaderValueIsMutable();
      tokenizationHeaderValue_.add(value);
    }
    private void addAllTokenizationHeaderValue(
        Iterable<String> values) {
      ensureTokenizationHeaderValueIsMutable();
      AbstractMessageLite.addAll(
          values, tokenizationHeaderValue_);
    }
    private void clearTokenizationHeaderValue() {
      tokenizationHeaderValue_ = emptyProtobufList();
    }
    private void addTokenizationHeaderValueBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureTokenizationHeaderValueIsMutable();
      tokenizationHeaderValue_.add(value.toStringUtf8());
    }

    private Internal.ProtobufList<String> tokenizationQueryStringKey_ =
        emptyProtobufList();
    @Override
    public List<String>
        getTokenizationQueryStringKeyList() {
      return tokenizationQueryStringKey_;
    }
    @Override
    public int getTokenizationQueryStringKeyCount() {
      return tokenizationQueryStringKey_.size();
    }
    @Override
    public String getTokenizationQueryStringKey(int index) {
      return tokenizationQueryStringKey_.get(index);
    }
    @Override
    public ByteString
        getTokenizationQueryStringKeyBytes(int index) {
      return ByteString.copyFromUtf8(
          tokenizationQueryStringKey_.get(index));
    }
    private void ensureTokenizationQueryStringKeyIsMutable() {
      if (!tokenizationQueryStringKey_.isModifiable()) {
        tokenizationQueryStringKey_ =
            GeneratedMessageLite.mutableCopy(tokenizationQueryStringKey_);
       }
    }
    private void setTokenizationQueryStringKey(
        int index, String value) {
      value.getClass();
  ensureTokenizationQueryStringKeyIsMutable();
      tokenizationQueryStringKey_.set(index, value);
    }
    private void addTokenizationQueryStringKey(
        String value) {
      value.getClass();
  ensureTokenizationQueryStringKeyIsMutable();
      tokenizationQueryStringKey_.add(value);
    }
    private void addAllTokenizationQueryStringKey(
        Iterable<String> values) {
      ensureTokenizationQueryStringKeyIsMutable();
      AbstractMessageLite.addAll(
          values, tokenizationQueryStringKey_);
    }
    private void clearTokenizationQueryStringKey() {
      tokenizationQueryStringKey_ = emptyProtobufList();
    }
    private void addTokenizationQueryStringKeyBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureTokenizationQueryStringKeyIsMutable();
      tokenizationQueryStringKey_.add(value.toStringUtf8());
    }

    private Internal.ProtobufList<String> tokenizationQueryStringValue_ =
        emptyProtobufList();
    @Override
    public String getTokenizationQueryStringValue(int index) {
      return tokenizationQueryStringValue_.get(index);
    }
    @Override
    public ByteString
        getTokenizationQueryStringValueBytes(int index) {
      return ByteString.copyFromUtf8(
          tokenizationQueryStringValue_.get(index));
    }
    private void ensureTokenizationQueryStringValueIsMutable() {
      if (!tokenizationQueryStringValue_.isModifiable()) {
        tokenizationQueryStringValue_ =
            GeneratedMessageLite.mutableCopy(tokenizationQueryStringValue_);
       }
    }
    private void setTokenizationQueryStringValue(
        int index, String value) {
      value.getClass();
  ensureTokenizationQueryStringValueIsMutable();
      tokenizationQueryStringValue_.set(index, value);
    }
    private void addTokenizationQueryStringValue(
        String value) {
      value.getClass();
  ensureTokenizationQueryStringValueIsMutable();
      tokenizationQueryStringValue_.add(value);
    }
    private void addAllTokenizationQueryStringValue(
        Iterable<String> values) {
      ensureTokenizationQueryStringValueIsMutable();
      AbstractMessageLite.addAll(
          values, tokenizationQueryStringValue_);
    }
    private void clearTokenizationQueryStringValue() {
      tokenizationQueryStringValue_ = emptyProtobufList();
    }
    private void addTokenizationQueryStringValueBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureTokenizationQueryStringValueIsMutable();
      tokenizationQueryStringValue_.add(value.toStringUtf8());
    }

    public static DRM getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DRM parseDelimitedFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static DRM parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser<DRM> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    // Hook through which the protobuf-lite runtime obtains instances, builders, schema and parser.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DRM();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "licenseServerURL_",
            "licenseServerType_",
            "certificatePEM_",
            "keyPEM_",
            "cAChainPEM_",
            "pEMPassword_",
            "token_",
            "licenseAuthHeaderKey_",
            "licenseAuthHeaderValue_",
            "licenseAuthQueryStringKey_",
            "licenseAuthQueryStringValue_",
            "tokenizationHeaderKey_",
            "tokenizationHeaderValue_",
            "tokenizationQueryStringKey_",
            "tokenizationQueryStringValue_",
          };
          return newMessageInfo(
              DEFAULT_INSTANCE,
            "\u0000\u000f\u0000\u0000\u0001\u001b\u000f\u0000\b\u0000\u0001\u0208\u0002\u0208"
      + "\n\u0208\u000b\u0208\f\u0208\r\u0208\u000f\u0208\u0014\u021a\u0015\u021a\u0016\u021a"
      + "\u0017\u021a\u0018\u021a\u0019\u021a\u001a\u021a\u001b\u021a",
              objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.evnono.clearvrprotobuflite.Parser<DRM> parser = PARSER;
          if (parser == null) {
            synchronized (DRM.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DRM>(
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


    private static final DRM DEFAULT_INSTANCE = new DRM();

    private static volatile com.evnono.clearvrprotobuflite.Parser<DRM> PARSER;

  }
}
