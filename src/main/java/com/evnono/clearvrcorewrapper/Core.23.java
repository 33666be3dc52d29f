/*
 * Defines a protobuf-lite message, DRM, whose string fields and string lists are named for
 * license-server, PEM, token and tokenization settings, together with its Builder. Incoming bytes
 * become a DRM through the static parse methods, which all hand DEFAULT_INSTANCE to the runtime as
 * the prototype to parse into. Outgoing values are assembled through Builder, whose mutators first
 * call copyOnWrite and then forward to the same-named method on the wrapped message, returning the
 * builder for chaining. DRM and Builder both implement DRMOrBuilder, so reading code can accept
 * either one. Each key list and value list is grown on its own, so their lengths can differ.
 */
package com.evnono.clearvrcorewrapper;
import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.CodedInputStream;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.Internal;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.clearvrprotobuflite.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Serves only as a namespace holding the message type and its read interface; it has no state of
 * its own.
 */
public final class Core {

  /**
   * Read-only view shared by the finished message and its builder, so a method that only reads
   * settings can take either without knowing whether building has finished.
   */
  public interface DRMOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * Each single string field has a pair of getters: the String form, and a ByteString form that
     * gives the stored UTF-8 bytes without decoding them into a String.
     */
    java.lang.String getLicenseServerType();
    com.evnono.clearvrprotobuflite.ByteString
        getLicenseServerTypeBytes();

    java.lang.String getLicenseServerURL();
    com.evnono.clearvrprotobuflite.ByteString
        getLicenseServerURLBytes();

    java.lang.String getKeyPEM();
    com.evnono.clearvrprotobuflite.ByteString
        getKeyPEMBytes();

    java.lang.String getCertificatePEM();
    com.evnono.clearvrprotobuflite.ByteString
        getCertificatePEMBytes();

    java.lang.String getCAChainPEM();
    com.evnono.clearvrprotobuflite.ByteString
        getCAChainPEMBytes();

    java.lang.String getPEMPassword();
    com.evnono.clearvrprotobuflite.ByteString
        getPEMPasswordBytes();

    /**
     * Each repeated string field has four readers: the whole list, its size, one entry by
     * position, and that entry's raw bytes. The index-taking getters expect 0 <= index < count.
     */
    java.util.List<java.lang.String>
        getLicenseAuthHeaderKeyList();
    int getLicenseAuthHeaderKeyCount();
    java.lang.String getLicenseAuthHeaderKey(int index);
    com.evnono.clearvrprotobuflite.ByteString
        getLicenseAuthHeaderKeyBytes(int index);

    java.util.List<java.lang.String>
        getLicenseAuthHeaderValueList();
    int getLicenseAuthHeaderValueCount();
    java.lang.String getLicenseAuthHeaderValue(int index);
    com.evnono.clearvrprotobuflite.ByteString
        getLicenseAuthHeaderValueBytes(int index);

    java.util.List<java.lang.String>
        getLicenseAuthQueryStringKeyList();
    int getLicenseAuthQueryStringKeyCount();
    java.lang.String getLicenseAuthQueryStringKey(int index);
    com.evnono.clearvrprotobuflite.ByteString
        getLicenseAuthQueryStringKeyBytes(int index);

    java.util.List<java.lang.String>
        getLicenseAuthQueryStringValueList();
    int getLicenseAuthQueryStringValueCount();
    java.lang.String getLicenseAuthQueryStringValue(int index);
    com.evnono.clearvrprotobuflite.ByteString
        getLicenseAuthQueryStringValueBytes(int index);

    java.lang.String getToken();
    com.evnono.clearvrprotobuflite.ByteString
        getTokenBytes();

    java.util.List<java.lang.String>
        getTokenizationHeaderKeyList();
    int getTokenizationHeaderKeyCount();
    java.lang.String getTokenizationHeaderKey(int index);
    com.evnono.clearvrprotobuflite.ByteString
        getTokenizationHeaderKeyBytes(int index);

    java.util.List<java.lang.String>
        getTokenizationHeaderValueList();
    int getTokenizationHeaderValueCount();
    java.lang.String getTokenizationHeaderValue(int index);
    com.evnono.clearvrprotobuflite.ByteString
        getTokenizationHeaderValueBytes(int index);

    java.util.List<java.lang.String>
        getTokenizationQueryStringKeyList();
    int getTokenizationQueryStringKeyCount();
    java.lang.String getTokenizationQueryStringKey(int index);
    com.evnono.clearvrprotobuflite.ByteString
        getTokenizationQueryStringKeyBytes(int index);

    java.util.List<java.lang.String>
        getTokenizationQueryStringValueList();
    int getTokenizationQueryStringValueCount();
    java.lang.String getTokenizationQueryStringValue(int index);
    com.evnono.clearvrprotobuflite.ByteString
        getTokenizationQueryStringValueBytes(int index);
  }

  /**
   * Immutable-style protobuf-lite message. Instances come from the parse methods or from a
   * Builder, and DEFAULT_INSTANCE stands for the message with every field unset.
   */
  public static final class DRM extends
      com.evnono.clearvrprotobuflite.GeneratedMessageLite<
          DRM, DRM.Builder> implements
      DRMOrBuilder {
    /**
     * Created once when the class loads. Every parse call and every new builder starts from it, so
     * it has to stay unmodified: a change would show up in all later parses and builders.
     */
    private static final DRM DEFAULT_INSTANCE = new DRM();
    /**
     * Starts as the runtime's empty list, so a fresh or default message reports a count of 0 and
     * an empty list instead of null.
     */
    private Internal.ProtobufList<String> tokenizationQueryStringValue_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * Reads the size straight from the backing list. With no entries this returns 0, so loops over
     * 0..count-1 simply do nothing.
     */
    public int getTokenizationQueryStringValueCount() {
      return tokenizationQueryStringValue_.size();
    }
    /**
     * Hands back the backing list object itself. The builder's matching getter wraps it in an
     * unmodifiable view, but this one does not.
     */
    public java.util.List<java.lang.String>
        getTokenizationQueryStringValueList() {
      return tokenizationQueryStringValue_;
    }

    /**
     * Makes a builder that starts from the prototype's field values instead of the empty default.
     * createBuilder returns the runtime's generic builder type, and the cast narrows it to this
     * Builder. Example: passing a parsed message and calling setToken on the result changes only
     * the builder's copy, not the parsed message.
     */
    public static Builder newBuilder(DRM prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Reads one length-prefixed message: first a varint byte count, then exactly that many bytes.
     * This lets several messages be read one after another from the same stream. If the stream is
     * already at its end, the result is null instead of an exception.
     */
    public static DRM parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses the buffer's remaining bytes as one message. Malformed input raises
     * InvalidProtocolBufferException and no partial message is returned.
     */
    public static DRM parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Treats the whole ByteString as one encoded message. Because the stored default is the
     * prototype, fields missing from the input read back as their empty defaults.
     */
    public static DRM parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DRM parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Same as the ByteString variant but for a plain array. An empty array is a valid encoding and
     * yields a message with every field unset.
     */
    public static DRM parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DRM parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single undelimited message. Use parseDelimitedFrom when the
     * stream carries more than one message, because this variant would treat them all as one.
     */
    public static DRM parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DRM parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from a stream the caller already wraps in a CodedInputStream, so the caller can keep
     * reading further data from that same reader afterward.
     */
    public static DRM parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DRM parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Mutable front for building a DRM. Every getter reads from the wrapped instance, and every
     * setter, adder or clearer calls copyOnWrite first so that a message already handed out is not
     * changed behind its holder's back.
     */
    public static final class Builder extends
        com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
          DRM, Builder> implements
        DRMOrBuilder {
      /**
       * Private, so builders come only from the factory paths such as newBuilder. Starting from
       * DEFAULT_INSTANCE means every field reads as empty until it is set.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Reads through to the working message, so it reflects every earlier set or clear on this
       * builder.
       */
      public java.lang.String getLicenseServerType() {
        return instance.getLicenseServerType();
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getLicenseServerTypeBytes() {
        return instance.getLicenseServerTypeBytes();
      }
      /**
       * Replaces the field on the working copy and returns this builder, so calls can be chained,
       * for example newBuilder(m).setLicenseServerType(a).setToken(b).
       */
      public Builder setLicenseServerType(
          java.lang.String value) {
        // Must run before the write. Without it the change could land in a message already
        // returned from this builder or in the shared default.
        copyOnWrite();
        instance.setLicenseServerType(value);
        return this;
      }
      /**
       * Puts the field back to its unset state on the working copy, which is different from
       * leaving a value that was set earlier.
       */
      public Builder clearLicenseServerType() {
        copyOnWrite();
        instance.clearLicenseServerType();
        return this;
      }
      /**
       * Takes the raw UTF-8 bytes instead of a String. Apart from that input type it follows the
       * same copyOnWrite-then-forward path as the String setter.
       */
      public Builder setLicenseServerTypeBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.setLicenseServerTypeBytes(value);
        return this;
      }

      /**
       * Has the same read-through behavior as the other scalar getters, and the URL field is
       * stored as an ordinary string.
       */
      public java.lang.String getLicenseServerURL() {
        return instance.getLicenseServerURL();
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getLicenseServerURLBytes() {
        return instance.getLicenseServerURLBytes();
      }
      /**
       * The same copy-then-forward write as the other scalar setters. The shown code does not
       * check or parse the URL here.
       */
      public Builder setLicenseServerURL(
          java.lang.String value) {
        copyOnWrite();
        instance.setLicenseServerURL(value);
        return this;
      }
      public Builder clearLicenseServerURL() {
        copyOnWrite();
        instance.clearLicenseServerURL();
        return this;
      }
      public Builder setLicenseServerURLBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.setLicenseServerURLBytes(value);
        return this;
      }

      /**
       * Reads the PEM key text held by the working message.
       */
      public java.lang.String getKeyPEM() {
        return instance.getKeyPEM();
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getKeyPEMBytes() {
        return instance.getKeyPEMBytes();
      }
      /**
       * Stores the PEM key text on the working copy. Like every other mutator it copies first and
       * returns the builder.
       */
      public Builder setKeyPEM(
          java.lang.String value) {
        copyOnWrite();
        instance.setKeyPEM(value);
        return this;
      }
      public Builder clearKeyPEM() {
        copyOnWrite();
        instance.clearKeyPEM();
        return this;
      }
      public Builder setKeyPEMBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.setKeyPEMBytes(value);
        return this;
      }

      /**
       * The certificate getter uses the same read-through pattern as the key getter.
       */
      public java.lang.String getCertificatePEM() {
        return instance.getCertificatePEM();
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getCertificatePEMBytes() {
        return instance.getCertificatePEMBytes();
      }
      public Builder setCertificatePEM(
          java.lang.String value) {
        copyOnWrite();
        instance.setCertificatePEM(value);
        return this;
      }
      public Builder clearCertificatePEM() {
        copyOnWrite();
        instance.clearCertificatePEM();
        return this;
      }
      public Builder setCertificatePEMBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.setCertificatePEMBytes(value);
        return this;
      }

      /**
       * The CA-chain getter reads back whatever was set last, or the empty default.
       */
      public java.lang.String getCAChainPEM() {
        return instance.getCAChainPEM();
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getCAChainPEMBytes() {
        return instance.getCAChainPEMBytes();
      }
      public Builder setCAChainPEM(
          java.lang.String value) {
        copyOnWrite();
        instance.setCAChainPEM(value);
        return this;
      }
      public Builder clearCAChainPEM() {
        copyOnWrite();
        instance.clearCAChainPEM();
        return this;
      }
      public Builder setCAChainPEMBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.setCAChainPEMBytes(value);
        return this;
      }

      /**
       * Reads the password field back from the working message as a String.
       */
      public java.lang.String getPEMPassword() {
        return instance.getPEMPassword();
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getPEMPasswordBytes() {
        return instance.getPEMPasswordBytes();
      }
      /**
       * Writes the password field on the working copy. The shown code stores it like the other
       * string fields, with no other handling.
       */
      public Builder setPEMPassword(
          java.lang.String value) {
        copyOnWrite();
        instance.setPEMPassword(value);
        return this;
      }
      public Builder clearPEMPassword() {
        copyOnWrite();
        instance.clearPEMPassword();
        return this;
      }
      public Builder setPEMPasswordBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.setPEMPasswordBytes(value);
        return this;
      }

      /**
       * Wraps the working list in an unmodifiable view, so callers cannot edit it directly and
       * have to go through the add, set and clear methods. The view wraps the list object present
       * at call time, and later mutators copy first, so re-read the list after further changes
       * instead of keeping an old view.
       */
      public java.util.List<java.lang.String>
          getLicenseAuthHeaderKeyList() {
        return java.util.Collections.unmodifiableList(
            instance.getLicenseAuthHeaderKeyList());
      }
      /**
       * Reports the count of the working list, which is 0 until something is added.
       */
      public int getLicenseAuthHeaderKeyCount() {
        return instance.getLicenseAuthHeaderKeyCount();
      }
      /**
       * Reads one entry by position. The index has to lie between 0 and count - 1.
       */
      public java.lang.String getLicenseAuthHeaderKey(int index) {
        return instance.getLicenseAuthHeaderKey(index);
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getLicenseAuthHeaderKeyBytes(int index) {
        return instance.getLicenseAuthHeaderKeyBytes(index);
      }
      /**
       * Replaces the entry at an existing position rather than inserting one, so the list length
       * does not change.
       */
      public Builder setLicenseAuthHeaderKey(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setLicenseAuthHeaderKey(index, value);
        return this;
      }
      /**
       * Appends one entry to the end of the list. This touches only the key list, so the matching
       * value list has to be grown with its own call.
       */
      public Builder addLicenseAuthHeaderKey(
          java.lang.String value) {
        copyOnWrite();
        instance.addLicenseAuthHeaderKey(value);
        return this;
      }
      /**
       * Appends every element of the iterable in iteration order. The copy happens once, before
       * the whole batch is added.
       */
      public Builder addAllLicenseAuthHeaderKey(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllLicenseAuthHeaderKey(values);
        return this;
      }
      /**
       * Empties the list on the working copy. The value list is left as it is, so clear both if
       * they belong together.
       */
      public Builder clearLicenseAuthHeaderKey() {
        copyOnWrite();
        instance.clearLicenseAuthHeaderKey();
        return this;
      }
      /**
       * Appends one entry given as raw UTF-8 bytes. Repeated fields have no indexed bytes setter,
       * only this append.
       */
      public Builder addLicenseAuthHeaderKeyBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.addLicenseAuthHeaderKeyBytes(value);
        return this;
      }

      /**
       * The header-value list follows the same unmodifiable-view rule as the key list. It is a
       * separate list, so the code does not guarantee its count matches the key count.
       */
      public java.util.List<java.lang.String>
          getLicenseAuthHeaderValueList() {
        return java.util.Collections.unmodifiableList(
            instance.getLicenseAuthHeaderValueList());
      }
      public int getLicenseAuthHeaderValueCount() {
        return instance.getLicenseAuthHeaderValueCount();
      }
      public java.lang.String getLicenseAuthHeaderValue(int index) {
        return instance.getLicenseAuthHeaderValue(index);
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getLicenseAuthHeaderValueBytes(int index) {
        return instance.getLicenseAuthHeaderValueBytes(index);
      }
      public Builder setLicenseAuthHeaderValue(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setLicenseAuthHeaderValue(index, value);
        return this;
      }
      public Builder addLicenseAuthHeaderValue(
          java.lang.String value) {
        copyOnWrite();
        instance.addLicenseAuthHeaderValue(value);
        return this;
      }
      public Builder addAllLicenseAuthHeaderValue(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllLicenseAuthHeaderValue(values);
        return this;
      }
      public Builder clearLicenseAuthHeaderValue() {
        copyOnWrite();
        instance.clearLicenseAuthHeaderValue();
        return this;
      }
      public Builder addLicenseAuthHeaderValueBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.addLicenseAuthHeaderValueBytes(value);
        return this;
      }

      /**
       * The query-string key list gets the same read-only wrapper, so edits must go through this
       * builder's add, set and clear methods.
       */
      public java.util.List<java.lang.String>
          getLicenseAuthQueryStringKeyList() {
        return java.util.Collections.unmodifiableList(
            instance.getLicenseAuthQueryStringKeyList());
      }
      public int getLicenseAuthQueryStringKeyCount() {
        return instance.getLicenseAuthQueryStringKeyCount();
      }
      public java.lang.String getLicenseAuthQueryStringKey(int index) {
        return instance.getLicenseAuthQueryStringKey(index);
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getLicenseAuthQueryStringKeyBytes(int index) {
        return instance.getLicenseAuthQueryStringKeyBytes(index);
      }
      public Builder setLicenseAuthQueryStringKey(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setLicenseAuthQueryStringKey(index, value);
        return this;
      }
      public Builder addLicenseAuthQueryStringKey(
          java.lang.String value) {
        copyOnWrite();
        instance.addLicenseAuthQueryStringKey(value);
        return this;
      }
      public Builder addAllLicenseAuthQueryStringKey(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllLicenseAuthQueryStringKey(values);
        return this;
      }
      public Builder clearLicenseAuthQueryStringKey() {
        copyOnWrite();
        instance.clearLicenseAuthQueryStringKey();
        return this;
      }
      public Builder addLicenseAuthQueryStringKeyBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.addLicenseAuthQueryStringKeyBytes(value);
        return this;
      }

      /**
       * The query-string value list uses the same view semantics. Its length is kept independently
       * of the query-string key list.
       */
      public java.util.List<java.lang.String>
          getLicenseAuthQueryStringValueList() {
        return java.util.Collections.unmodifiableList(
            instance.getLicenseAuthQueryStringValueList());
      }
      public int getLicenseAuthQueryStringValueCount() {
        return instance.getLicenseAuthQueryStringValueCount();
      }
      public java.lang.String getLicenseAuthQueryStringValue(int index) {
        return instance.getLicenseAuthQueryStringValue(index);
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getLicenseAuthQueryStringValueBytes(int index) {
        return instance.getLicenseAuthQueryStringValueBytes(index);
      }
      public Builder setLicenseAuthQueryStringValue(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setLicenseAuthQueryStringValue(index, value);
        return this;
      }
      public Builder addLicenseAuthQueryStringValue(
          java.lang.String value) {
        copyOnWrite();
        instance.addLicenseAuthQueryStringValue(value);
        return this;
      }
      public Builder addAllLicenseAuthQueryStringValue(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllLicenseAuthQueryStringValue(values);
        return this;
      }
      public Builder clearLicenseAuthQueryStringValue() {
        copyOnWrite();
        instance.clearLicenseAuthQueryStringValue();
        return this;
      }
      public Builder addLicenseAuthQueryStringValueBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.addLicenseAuthQueryStringValueBytes(value);
        return this;
      }

      /**
       * The token field is a single string, unlike the neighboring tokenization lists.
       */
      public java.lang.String getToken() {
        return instance.getToken();
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      /**
       * Sets the token on the working copy with the same copy-then-forward step as the other
       * scalar setters.
       */
      public Builder setToken(
          java.lang.String value) {
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      public Builder setTokenBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.setTokenBytes(value);
        return this;
      }

      /**
       * The tokenization header keys are exposed through a read-only view, just like the license
       * header keys.
       */
      public java.util.List<java.lang.String>
          getTokenizationHeaderKeyList() {
        return java.util.Collections.unmodifiableList(
            instance.getTokenizationHeaderKeyList());
      }
      public int getTokenizationHeaderKeyCount() {
        return instance.getTokenizationHeaderKeyCount();
      }
      public java.lang.String getTokenizationHeaderKey(int index) {
        return instance.getTokenizationHeaderKey(index);
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getTokenizationHeaderKeyBytes(int index) {
        return instance.getTokenizationHeaderKeyBytes(index);
      }
      public Builder setTokenizationHeaderKey(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setTokenizationHeaderKey(index, value);
        return this;
      }
      public Builder addTokenizationHeaderKey(
          java.lang.String value) {
        copyOnWrite();
        instance.addTokenizationHeaderKey(value);
        return this;
      }
      public Builder addAllTokenizationHeaderKey(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllTokenizationHeaderKey(values);
        return this;
      }
      public Builder clearTokenizationHeaderKey() {
        copyOnWrite();
        instance.clearTokenizationHeaderKey();
        return this;
      }
      public Builder addTokenizationHeaderKeyBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.addTokenizationHeaderKeyBytes(value);
        return this;
      }

      /**
       * The tokenization header values follow the same view rule. Adding to the key list does not
       * grow this list.
       */
      public java.util.List<java.lang.String>
          getTokenizationHeaderValueList() {
        return java.util.Collections.unmodifiableList(
            instance.getTokenizationHeaderValueList());
      }
      public int getTokenizationHeaderValueCount() {
        return instance.getTokenizationHeaderValueCount();
      }
      public java.lang.String getTokenizationHeaderValue(int index) {
        return instance.getTokenizationHeaderValue(index);
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getTokenizationHeaderValueBytes(int index) {
        return instance.getTokenizationHeaderValueBytes(index);
      }
      public Builder setTokenizationHeaderValue(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setTokenizationHeaderValue(index, value);
        return this;
      }
      public Builder addTokenizationHeaderValue(
          java.lang.String value) {
        copyOnWrite();
        instance.addTokenizationHeaderValue(value);
        return this;
      }
      public Builder addAllTokenizationHeaderValue(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllTokenizationHeaderValue(values);
        return this;
      }
      public Builder clearTokenizationHeaderValue() {
        copyOnWrite();
        instance.clearTokenizationHeaderValue();
        return this;
      }
      public Builder addTokenizationHeaderValueBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.addTokenizationHeaderValueBytes(value);
        return this;
      }

      /**
       * The tokenization query-string keys are also returned through a read-only view of the
       * working list.
       */
      public java.util.List<java.lang.String>
          getTokenizationQueryStringKeyList() {
        return java.util.Collections.unmodifiableList(
            instance.getTokenizationQueryStringKeyList());
      }
      public int getTokenizationQueryStringKeyCount() {
        return instance.getTokenizationQueryStringKeyCount();
      }
      public java.lang.String getTokenizationQueryStringKey(int index) {
        return instance.getTokenizationQueryStringKey(index);
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getTokenizationQueryStringKeyBytes(int index) {
        return instance.getTokenizationQueryStringKeyBytes(index);
      }
      public Builder setTokenizationQueryStringKey(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setTokenizationQueryStringKey(index, value);
        return this;
      }
      public Builder addTokenizationQueryStringKey(
          java.lang.String value) {
        copyOnWrite();
        instance.addTokenizationQueryStringKey(value);
        return this;
      }
      public Builder addAllTokenizationQueryStringKey(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllTokenizationQueryStringKey(values);
        return this;
      }
      public Builder clearTokenizationQueryStringKey() {
        copyOnWrite();
        instance.clearTokenizationQueryStringKey();
        return this;
      }
      public Builder addTokenizationQueryStringKeyBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.addTokenizationQueryStringKeyBytes(value);
        return this;
      }

      /**
       * This is the one repeated field whose backing storage appears in DRM above. Here it is
       * wrapped, while DRM's own getter returns it unwrapped.
       */
      public java.util.List<java.lang.String>
          getTokenizationQueryStringValueList() {
        return java.util.Collections.unmodifiableList(
            instance.getTokenizationQueryStringValueList());
      }
      /**
       * Asks the working message for the count, which in turn reads the size of
       * tokenizationQueryStringValue_.
       */
      public int getTokenizationQueryStringValueCount() {
        return instance.getTokenizationQueryStringValueCount();
      }
      public java.lang.String getTokenizationQueryStringValue(int index) {
        return instance.getTokenizationQueryStringValue(index);
      }
      public com.evnono.clearvrprotobuflite.ByteString
          getTokenizationQueryStringValueBytes(int index) {
        return instance.getTokenizationQueryStringValueBytes(index);
      }
      public Builder setTokenizationQueryStringValue(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setTokenizationQueryStringValue(index, value);
        return this;
      }
      /**
       * Appends to the working copy's list. Because of the earlier copyOnWrite, a message already
       * built from this builder keeps its old count.
       */
      public Builder addTokenizationQueryStringValue(
          java.lang.String value) {
        copyOnWrite();
        instance.addTokenizationQueryStringValue(value);
        return this;
      }
      public Builder addAllTokenizationQueryStringValue(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllTokenizationQueryStringValue(values);
        return this;
      }
      public Builder clearTokenizationQueryStringValue() {
        copyOnWrite();
        instance.clearTokenizationQueryStringValue();
        return this;
      }
      /**
       * The last raw-bytes append. Like the others, it copies first and adds one entry at the end.
       */
      public Builder addTokenizationQueryStringValueBytes(
          com.evnono.clearvrprotobuflite.ByteString value) {
        copyOnWrite();
        instance.addTokenizationQueryStringValueBytes(value);
        return this;
      }
    }
  }
}
