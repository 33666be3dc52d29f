package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.AbstractMessageLite;
import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.CodedInputStream;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.Internal;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.clearvrprotobuflite.MessageLiteOrBuilder;
import com.evnono.clearvrprotobuflite.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class Core {

  public interface CMSCredentialsOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string username = 1;</code>
     * @return The username.
     */
    String getUsername();
    /**
     * <code>string username = 1;</code>
     * @return The bytes for username.
     */
    ByteString
        getUsernameBytes();

    /**
     * <code>string password = 2;</code>
     * @return The password.
     */
    String getPassword();
    /**
     * <code>string password = 2;</code>
     * @return The bytes for password.
     */
    ByteString
        getPasswordBytes();
  }

  public  static final class CMSCredentials extends
      GeneratedMessageLite<
          CMSCredentials, CMSCredentials.Builder> implements
      CMSCredentialsOrBuilder {
    private CMSCredentials() {
      username_ = "";
      password_ = "";
    }
    public static final int USERNAME_FIELD_NUMBER = 1;
    private String username_;
    /**
     * <code>string username = 1;</code>
     * @return The username.
     */
    @Override
    public String getUsername() {
      return username_;
    }
    /**
     * <code>string username = 1;</code>
     * @return The bytes for username.
     */
    @Override
    public ByteString
        getUsernameBytes() {
      return ByteString.copyFromUtf8(username_);
    }
    /**
     * <code>string username = 1;</code>
     * @param value The username to set.
     */
    private void setUsername(
        String value) {
      value.getClass();
  
      username_ = value;
    }
    /**
     * <code>string username = 1;</code>
     */
    private void clearUsername() {
  
      username_ = getDefaultInstance().getUsername();
    }
    /**
     * <code>string username = 1;</code>
     * @param value The bytes for username to set.
     */
    private void setUsernameBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      username_ = value.toStringUtf8();
      
    }
  
    public static final int PASSWORD_FIELD_NUMBER = 2;
    private String password_;
    /**
     * <code>string password = 2;</code>
     * @return The password.
     */
    @Override
    public String getPassword() {
      return password_;
    }
    /**
     * <code>string password = 2;</code>
     * @return The bytes for password.
     */
    @Override
    public ByteString
        getPasswordBytes() {
      return ByteString.copyFromUtf8(password_);
    }
    /**
     * <code>string password = 2;</code>
     * @param value The password to set.
     */
    private void setPassword(
        String value) {
      value.getClass();
  
      password_ = value;
    }
    /**
     * <code>string password = 2;</code>
     */
    private void clearPassword() {
  
      password_ = getDefaultInstance().getPassword();
    }
    /**
     * <code>string password = 2;</code>
     * @param value The bytes for password to set.
     */
    private void setPasswordBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      password_ = value.toStringUtf8();
      
    }
  
    public static CMSCredentials parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CMSCredentials parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CMSCredentials parseFrom(
            InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input);
    }
  
    public static CMSCredentials parseDelimitedFrom(
            InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
  
    public static CMSCredentials parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Parser<CMSCredentials> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  
  
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            CMSCredentials, Builder> implements
        CMSCredentialsOrBuilder {
      // Construct using CMSCredentials.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>string username = 1;</code>
       * @return The username.
       */
      @Override
      public String getUsername() {
        return instance.getUsername();
      }
      /**
       * <code>string username = 1;</code>
       * @return The bytes for username.
       */
      @Override
      public ByteString
          getUsernameBytes() {
        return instance.getUsernameBytes();
      }
      /**
       * <code>string username = 1;</code>
       * @param value The username to set.
       * @return This builder for chaining.
       */
      public Builder setUsername(
          String value) {
        copyOnWrite();
        instance.setUsername(value);
        return this;
      }
      /**
       * <code>string username = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUsername() {
        copyOnWrite();
        instance.clearUsername();
        return this;
      }
      /**
       * <code>string username = 1;</code>
       * @param value The bytes for username to set.
       * @return This builder for chaining.
       */
      public Builder setUsernameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUsernameBytes(value);
        return this;
      }
  
      /**
       * <code>string password = 2;</code>
       * @return The password.
       */
      @Override
      public String getPassword() {
        return instance.getPassword();
      }
      /**
       * <code>string password = 2;</code>
       * @return The bytes for password.
       */
      @Override
      public ByteString
          getPasswordBytes() {
        return instance.getPasswordBytes();
      }
      /**
       * <code>string password = 2;</code>
       * @param value The password to set.
       * @return This builder for chaining.
       */
      public Builder setPassword(
          String value) {
        copyOnWrite();
        instance.setPassword(value);
        return this;
      }
      /**
       * <code>string password = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPassword() {
        copyOnWrite();
        instance.clearPassword();
        return this;
      }
      /**
       * <code>string password = 2;</code>
       * @param value The bytes for password to set.
       * @return This builder for chaining.
       */
      public Builder setPasswordBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPasswordBytes(value);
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
          return new CMSCredentials();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "username_",
              "password_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<CMSCredentials> parser = PARSER;
          if (parser == null) {
            synchronized (CMSCredentials.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CMSCredentials>(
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
  
    
    public static CMSCredentials parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CMSCredentials parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CMSCredentials parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CMSCredentials parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CMSCredentials parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
  
    public static CMSCredentials parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input);
    }
    public static CMSCredentials parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CMSCredentials prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  

    private static final CMSCredentials DEFAULT_INSTANCE;
    static {
      CMSCredentials defaultInstance = new CMSCredentials();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        CMSCredentials.class, defaultInstance);
    }
  
    public static CMSCredentials getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile Parser<CMSCredentials> PARSER;
  }

  public interface AppContentItemOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return Whether the sDKContentItem field is set.
     */
    boolean hasSDKContentItem();
    /**
     * @return The sDKContentItem.
     */
    ContentItem getSDKContentItem();

    /**
     * @return The enum numeric value on the wire for contentType.
     */
    int getContentTypeValue();
    /**
     * @return The contentType.
     */
    ContentType getContentType();

    /**
     * @return The uRL.
     */
    String getURL();
    /**
     * @return The bytes for uRL.
     */
    ByteString
        getURLBytes();

    /**
     * @return The title.
     */
    String getTitle();
    /**
     * @return The bytes for title.
     */
    ByteString
        getTitleBytes();

    /**
     * @return The author.
     */
    String getAuthor();
    /**
     * @return The bytes for author.
     */
    ByteString
        getAuthorBytes();

    /**
     * @return The description.
     */
    String getDescription();
    /**
     * @return The bytes for description.
     */
    ByteString
        getDescriptionBytes();

    /**
     * @return The thumbnail.
     */
    String getThumbnail();
    /**
     * @return The bytes for thumbnail.
     */
    ByteString
        getThumbnailBytes();

    /**
     * @return The dataAdded.
     */
    long getDataAdded();

    /**
     * @return The live.
     */
    boolean getLive();

    /**
     * @return The lowLatency.
     */
    boolean getLowLatency();

    /**
     * @return The stereo.
     */
    boolean getStereo();

    /**
     * @return The planar.
     */
    boolean getPlanar();

    /**
     * @return Whether the maxQuality field is set.
     */
    boolean hasMaxQuality();
    /**
     * @return The maxQuality.
     */
    Quality getMaxQuality();

    /**
     * @return The duration.
     */
    long getDuration();

    /**
     * @return The groupID.
     */
    String getGroupID();
    /**
     * @return The bytes for groupID.
     */
    ByteString
        getGroupIDBytes();

    /**
     * @return The wallclockSynced.
     */
    boolean getWallclockSynced();
  }

  public interface ContentListMessageOrBuilder extends MessageLiteOrBuilder {

    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    List<AppContentItem> 
        getAppContentItemsList();
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    AppContentItem getAppContentItems(int index);
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    int getAppContentItemsCount();
  }

  public  static final class ContentListMessage extends
      GeneratedMessageLite<
          ContentListMessage, ContentListMessage.Builder> implements
      ContentListMessageOrBuilder {
    private ContentListMessage() {
      appContentItems_ = emptyProtobufList();
    }
    public static final int APPCONTENTITEMS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<AppContentItem> appContentItems_;
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    @Override
    public List<AppContentItem> getAppContentItemsList() {
      return appContentItems_;
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    public List<? extends AppContentItemOrBuilder>
        getAppContentItemsOrBuilderList() {
      return appContentItems_;
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    public AppContentItemOrBuilder getAppContentItemsOrBuilder(
        int index) {
      return appContentItems_.get(index);
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    @Override
    public int getAppContentItemsCount() {
      return appContentItems_.size();
    }/**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    @Override
    public AppContentItem getAppContentItems(int index) {
      return appContentItems_.get(index);
    }
    private void ensureAppContentItemsIsMutable() {
      Internal.ProtobufList<AppContentItem> tmp = appContentItems_;
      if (!tmp.isModifiable()) {
        appContentItems_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
  
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void setAppContentItems(
        int index, AppContentItem value) {
      value.getClass();
  ensureAppContentItemsIsMutable();
      appContentItems_.set(index, value);
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void addAppContentItems(AppContentItem value) {
      value.getClass();
  ensureAppContentItemsIsMutable();
      appContentItems_.add(value);
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void addAppContentItems(
        int index, AppContentItem value) {
      value.getClass();
  ensureAppContentItemsIsMutable();
      appContentItems_.add(index, value);
    }
    /**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void addAllAppContentItems(
        Iterable<? extends AppContentItem> values) {
      ensureAppContentItemsIsMutable();
      AbstractMessageLite.addAll(
          values, appContentItems_);
    }/**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void clearAppContentItems() {
      appContentItems_ = emptyProtobufList();
    }/**
     * <code>repeated AppContentItem appContentItems = 1;</code>
     */
    private void removeAppContentItems(int index) {
      ensureAppContentItemsIsMutable();
      appContentItems_.remove(index);
    }
  
    public static ContentListMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContentListMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContentListMessage parseFrom(
            InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input);
    }
  
    public static ContentListMessage parseDelimitedFrom(
            InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
  
    public static Parser<ContentListMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  
  
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ContentListMessage, Builder> implements
        ContentListMessageOrBuilder {
      // Construct using ContentListMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      @Override
      public List<AppContentItem> getAppContentItemsList() {
        return Collections.unmodifiableList(
            instance.getAppContentItemsList());
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      @Override
      public int getAppContentItemsCount() {
        return instance.getAppContentItemsCount();
      }/**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      @Override
      public AppContentItem getAppContentItems(int index) {
        return instance.getAppContentItems(index);
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder setAppContentItems(
          int index, AppContentItem value) {
        copyOnWrite();
        instance.setAppContentItems(index, value);
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder setAppContentItems(
          int index, AppContentItem.Builder builderForValue) {
        copyOnWrite();
        instance.setAppContentItems(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder addAppContentItems(AppContentItem value) {
        copyOnWrite();
        instance.addAppContentItems(value);
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder addAppContentItems(
          int index, AppContentItem value) {
        copyOnWrite();
        instance.addAppContentItems(index, value);
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder addAppContentItems(
          AppContentItem.Builder builderForValue) {
        copyOnWrite();
        instance.addAppContentItems(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder addAppContentItems(
          int index, AppContentItem.Builder builderForValue) {
        copyOnWrite();
        instance.addAppContentItems(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder addAllAppContentItems(
          Iterable<? extends AppContentItem> values) {
        copyOnWrite();
        instance.addAllAppContentItems(values);
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder clearAppContentItems() {
        copyOnWrite();
        instance.clearAppContentItems();
        return this;
      }
      /**
       * <code>repeated AppContentItem appContentItems = 1;</code>
       */
      public Builder removeAppContentItems(int index) {
        copyOnWrite();
        instance.removeAppContentItems(index);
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
          return new ContentListMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "appContentItems_",
              AppContentItem.class,
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ContentListMessage> parser = PARSER;
          if (parser == null) {
            synchronized (ContentListMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ContentListMessage>(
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
  
    
    public static ContentListMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContentListMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContentListMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContentListMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContentListMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
  
    public static ContentListMessage parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input);
    }
    public static ContentListMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                  DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ContentListMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ContentListMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private static final ContentListMessage DEFAULT_INSTANCE;
    static {
      ContentListMessage defaultInstance = new ContentListMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ContentListMessage.class, defaultInstance);
    }
  
    public static ContentListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile Parser<ContentListMessage> PARSER;
  
      }

}
