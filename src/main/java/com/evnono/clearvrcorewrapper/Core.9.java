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

	public static final class ContentInfoRequest extends
			GeneratedMessageLite<ContentInfoRequest, ContentInfoRequest.Builder> implements
			ContentInfoRequestOrBuilder {
		private ContentInfoRequest() {
		}

		public static final int CONTENTUUID_FIELD_NUMBER = 1;
		private int contentUUID_;
		/**
		 * @return The contentUUID.
		 */
		@Override
		public int getContentUUID() {
			return contentUUID_;
		}
		/**
		 * @param value The contentUUID to set.
		 */
		private void setContentUUID(int value) {
			contentUUID_ = value;
		}
		private void clearContentUUID() {
			contentUUID_ = 0;
		}

		public static final int CONTENTITEM_FIELD_NUMBER = 2;
		private ContentItem contentItem_;
		@Override
		public boolean hasContentItem() {
			return contentItem_ != null;
		}
		/**
		 * @return The contentItem.
		 */
		@Override
		public com.evnono.clearvrcorewrapper.Core.ContentItem getContentItem() {
			return contentItem_ == null ? com.evnono.clearvrcorewrapper.Core.ContentItem.getDefaultInstance() : contentItem_;
		}
		private void setContentItem(com.evnono.clearvrcorewrapper.Core.ContentItem value) {
			value.getClass();
			contentItem_ = value;
		}
		@SuppressWarnings("unused")
		private void mergeContentItem(com.evnono.clearvrcorewrapper.Core.ContentItem value) {
			value.getClass();
			if (contentItem_ != null &&
				contentItem_ != com.evnono.clearvrcorewrapper.Core.ContentItem.getDefaultInstance()) {
				contentItem_ =
					com.evnono.clearvrcorewrapper.Core.ContentItem.newBuilder(contentItem_).mergeFrom(value).buildPartial();
			} else {
				contentItem_ = value;
			}
		}
		@SuppressWarnings("unused")
		private void clearContentItem() {  contentItem_ = null;
		}

		public static ContentInfoRequest parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static ContentInfoRequest parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static ContentInfoRequest parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static ContentInfoRequest parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static ContentInfoRequest parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static ContentInfoRequest parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static ContentInfoRequest parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static ContentInfoRequest parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static ContentInfoRequest parseFrom(
				byte[] input)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static ContentInfoRequest parseFrom(
				byte[] input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static ContentInfoRequest parseFrom(
				InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static ContentInfoRequest parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.createBuilder();
		}
		public static Builder newBuilder(ContentInfoRequest prototype) {
			return DEFAULT_INSTANCE.createBuilder(prototype);
		}

		public static final class Builder extends
				GeneratedMessageLite.Builder<
						ContentInfoRequest, Builder> implements
				ContentInfoRequestOrBuilder {
			// Construct using com.evnono.clearvrcorewrapper.Core.ContentInfoRequest.newBuilder()
			private Builder() {
				super(DEFAULT_INSTANCE);
			}


			/**
			 * @return The contentUUID.
			 */
			@Override
			public int getContentUUID() {
				return instance.getContentUUID();
			}
			/**
			 * @param value The contentUUID to set.
			 * @return This builder for chaining.
			 */
			public Builder setContentUUID(int value) {
				copyOnWrite();
				instance.setContentUUID(value);
				return this;
			}
			/**
			 * @return This builder for chaining.
			 */
			public Builder clearContentUUID() {
				copyOnWrite();
				instance.clearContentUUID();
				return this;
			}

			@Override
			public boolean hasContentItem() {
				return instance.hasContentItem();
			}
			/**
			 * @return The contentItem.
			 */
			@Override
			public com.evnono.clearvrcorewrapper.Core.ContentItem getContentItem() {
				return instance.getContentItem();
			}
			public Builder setContentItem(com.evnono.clearvrcorewrapper.Core.ContentItem value) {
				copyOnWrite();
				instance.setContentItem(value);
				return this;
				}
			public Builder setContentItem(
					com.evnono.clearvrcorewrapper.Core.ContentItem.Builder builderForValue) {
				copyOnWrite();
				instance.setContentItem(builderForValue.build());
				return this;
			}
			public Builder mergeContentItem(com.evnono.clearvrcorewrapper.Core.ContentItem value) {
				copyOnWrite();
				instance.mergeContentItem(value);
				return this;
			}
			public Builder clearContentItem() {  copyOnWrite();
				instance.clearContentItem();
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
					return new com.evnono.clearvrcorewrapper.Core.ContentInfoRequest();
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case BUILD_MESSAGE_INFO: {
					Object[] objects = new Object[] {
						"contentUUID_",
						"contentItem_",
					};
					String info =
							"\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004" +
									"\u0002\t";
					return newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					Parser<ContentInfoRequest> parser = PARSER;
					if (parser == null) {
						synchronized (ContentInfoRequest.class) {
							parser = PARSER;
							if (parser == null) {
								parser =
										new DefaultInstanceBasedParser<ContentInfoRequest>(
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


		private static final com.evnono.clearvrcorewrapper.Core.ContentInfoRequest DEFAULT_INSTANCE;

		static {
			ContentInfoRequest defaultInstance = new ContentInfoRequest();
			DEFAULT_INSTANCE = defaultInstance;
			GeneratedMessageLite.registerDefaultInstance(
					ContentInfoRequest.class, defaultInstance);
		}

		public static com.evnono.clearvrcorewrapper.Core.ContentInfoRequest getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<ContentInfoRequest> PARSER;

		public static Parser<ContentInfoRequest> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

	public interface ContentInfoRequestOrBuilder extends
			MessageLiteOrBuilder {

		/**
		 * @return The contentUUID.
		 */
		int getContentUUID();

		boolean hasContentItem();
		/**
		 * @return The contentItem.
		 */
		ContentItem getContentItem();
	}

	public static final class CallAppMessage extends
			GeneratedMessageLite<CallAppMessage, CallAppMessage.Builder> implements
			CallAppMessageOrBuilder {
		private CallAppMessage() {
		}
		public static final int CALLAPPMESSAGETYPE_FIELD_NUMBER = 1;
		private int callAppMessageType_;
		/**
		 * @return The enum numeric value on the wire for callAppMessageType.
		 */
		@Override
		public int getCallAppMessageTypeValue() {
			return callAppMessageType_;
		}
		/**
		 * @return The callAppMessageType.
		 */
		@Override
		public com.evnono.clearvrcorewrapper.Core.CallAppMessageType getCallAppMessageType() {
			com.evnono.clearvrcorewrapper.Core.CallAppMessageType result = com.evnono.clearvrcorewrapper.Core.CallAppMessageType.forNumber(callAppMessageType_);
			return result == null ? com.evnono.clearvrcorewrapper.Core.CallAppMessageType.UNRECOGNIZED : result;
		}
		/**
		 * @param value The enum numeric value on the wire for callAppMessageType to set.
		 */
		private void setCallAppMessageTypeValue(int value) {
			callAppMessageType_ = value;
		}
		/**
		 * @param value The callAppMessageType to set.
		 */
		private void setCallAppMessageType(com.evnono.clearvrcorewrapper.Core.CallAppMessageType value) {
			callAppMessageType_ = value.getNumber();
		}
		private void clearCallAppMessageType() {
			callAppMessageType_ = 0;
		}

		public static final int SYNCSTATUSMESSAGE_FIELD_NUMBER = 2;
		private SyncStatusMessage syncStatusMessage_;
		@Override
		public boolean hasSyncStatusMessage() {
			return syncStatusMessage_ != null;
		}
		/**
		 * @return The syncStatusMessage.
		 */
		@Override
		public SyncStatusMessage getSyncStatusMessage() {
			return syncStatusMessage_ == null ? SyncStatusMessage.getDefaultInstance() : syncStatusMessage_;
		}
		private void setSyncStatusMessage(SyncStatusMessage value) {
			value.getClass();
			syncStatusMessage_ = value;
		}
		@SuppressWarnings("unused")
		private void mergeSyncStatusMessage(SyncStatusMessage value) {
			value.getClass();
			if (syncStatusMessage_ != null &&
				syncStatusMessage_ != SyncStatusMessage.getDefaultInstance()) {
				syncStatusMessage_ =
					SyncStatusMessage.newBuilder(syncStatusMessage_).mergeFrom(value).buildPartial();
			} else {
				syncStatusMessage_ = value;
			}
		}
		@SuppressWarnings("unused")
		private void clearSyncStatusMessage() {  syncStatusMessage_ = null;
		}

		public static CallAppMessage parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static CallAppMessage parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static CallAppMessage parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static CallAppMessage parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static CallAppMessage parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static CallAppMessage parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static CallAppMessage parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static CallAppMessage parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static CallAppMessage parseFrom(
				byte[] input)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static CallAppMessage parseFrom(
				byte[] input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static CallAppMessage parseFrom(
				InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static CallAppMessage parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.createBuilder();
		}
		public static Builder newBuilder(CallAppMessage prototype) {
			return DEFAULT_INSTANCE.createBuilder(prototype);
		}

		public static final class Builder extends
				GeneratedMessageLite.Builder<
						CallAppMessage, Builder> implements
				CallAppMessageOrBuilder {
			// Construct using com.evnono.clearvrcorewrapper.Core.CallAppMessage.newBuilder()
			private Builder() {
				super(DEFAULT_INSTANCE);
			}


			/**
			 * @return The enum numeric value on the wire for callAppMessageType.
			 */
			@Override
			public int getCallAppMessageTypeValue() {
				return instance.getCallAppMessageTypeValue();
			}
			/**
			 * @param value The enum numeric value on the wire for callAppMessageType to set.
			 * @return This builder for chaining.
			 */
			public Builder setCallAppMessageTypeValue(int value) {
				copyOnWrite();
				instance.setCallAppMessageTypeValue(value);
				return this;
			}
			/**
			 * @return The callAppMessageType.
			 */
			@Override
			public com.evnono.clearvrcorewrapper.Core.CallAppMessageType getCallAppMessageType() {
				return instance.getCallAppMessageType();
			}
			/**
			 * @param value The callAppMessageType to set.
			 * @return This builder for chaining.
			 */
			public Builder setCallAppMessageType(com.evnono.clearvrcorewrapper.Core.CallAppMessageType value) {
				copyOnWrite();
				instance.setCallAppMessageType(value);
				return this;
				}
			/**
			 * @return This builder for chaining.
			 */
			public Builder clearCallAppMessageType() {
				copyOnWrite();
				instance.clearCallAppMessageType();
				return this;
			}

			@Override
			public boolean hasSyncStatusMessage() {
				return instance.hasSyncStatusMessage();
			}
			/**
			 * @return The syncStatusMessage.
			 */
			@Override
			public SyncStatusMessage getSyncStatusMessage() {
				return instance.getSyncStatusMessage();
			}
			public Builder setSyncStatusMessage(SyncStatusMessage value) {
				copyOnWrite();
				instance.setSyncStatusMessage(value);
				return this;
				}
			public Builder setSyncStatusMessage(
					SyncStatusMessage.Builder builderForValue) {
				copyOnWrite();
				instance.setSyncStatusMessage(builderForValue.build());
				return this;
			}
			public Builder mergeSyncStatusMessage(SyncStatusMessage value) {
				copyOnWrite();
				instance.mergeSyncStatusMessage(value);
				return this;
			}
			public Builder clearSyncStatusMessage() {  copyOnWrite();
				instance.clearSyncStatusMessage();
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
					return new CallAppMessage();
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case BUILD_MESSAGE_INFO: {
					Object[] objects = new Object[] {
						"callAppMessageType_",
						"syncStatusMessage_",
					};
					String info =
							"\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f" +
									"\u0002\t";
					return newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					Parser<CallAppMessage> parser = PARSER;
					if (parser == null) {
						synchronized (CallAppMessage.class) {
							parser = PARSER;
							if (parser == null) {
								parser =
										new DefaultInstanceBasedParser<CallAppMessage>(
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


		private static final CallAppMessage DEFAULT_INSTANCE;

		static {
			CallAppMessage defaultInstance = new CallAppMessage();
			DEFAULT_INSTANCE = defaultInstance;
			GeneratedMessageLite.registerDefaultInstance(
					CallAppMessage.class, defaultInstance);
		}

		public static CallAppMessage getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<CallAppMessage> PARSER;

		public static Parser<CallAppMessage> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

	public interface CallAppMessageOrBuilder extends
			MessageLiteOrBuilder {

		/**
		 * @return The enum numeric value on the wire for callAppMessageType.
		 */
		int getCallAppMessageTypeValue();
		/**
		 * @return The callAppMessageType.
		 */
		com.evnono.clearvrcorewrapper.Core.CallAppMessageType getCallAppMessageType();

		boolean hasSyncStatusMessage();
		/**
		 * @return The syncStatusMessage.
		 */
		SyncStatusMessage getSyncStatusMessage();
	}

}
