package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.AbstractMessageLite;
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

    /**
     * Protobuf message type {@code ContentItem}.
     */
    public  static final class ContentItem extends
            GeneratedMessageLite<
                    ContentItem, ContentItem.Builder> implements
            ContentItemOrBuilder {
        private ContentItem() {
            uRL_ = "";
        }
        public static final int URL_FIELD_NUMBER = 1;
        private String uRL_;
        /**
         * <code>string URL = 1;</code>
         * @return The uRL.
         */
        @Override
        public String getURL() {
            return uRL_;
        }
        /**
         * <code>string URL = 1;</code>
         * @return The bytes for uRL.
         */
        @Override
        public ByteString
        getURLBytes() {
            return ByteString.copyFromUtf8(uRL_);
        }
        /**
         * <code>string URL = 1;</code>
         * @param value The uRL to set.
         */
        private void setURL(
                String value) {
            value.getClass();

            uRL_ = value;
        }
        /**
         * <code>string URL = 1;</code>
         */
        private void clearURL() {

            uRL_ = getDefaultInstance().getURL();
        }
        /**
         * <code>string URL = 1;</code>
         * @param value The bytes for uRL to set.
         */
        private void setURLBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            uRL_ = value.toStringUtf8();

        }

        public static final int DRM_FIELD_NUMBER = 10;
        private DRM dRM_;
        /**
         * <code>DRM DRM = 10;</code>
         */
        @Override
        public boolean hasDRM() {
            return dRM_ != null;
        }
        /**
         * <code>DRM DRM = 10;</code>
         */
        @Override
        public DRM getDRM() {
            return dRM_ == null ? DRM.getDefaultInstance() : dRM_;
        }
        /**
         * <code>DRM DRM = 10;</code>
         */
        private void setDRM(DRM value) {
            value.getClass();
            dRM_ = value;
        }
        /**
         * <code>DRM DRM = 10;</code>
         */
        private void clearDRM() { dRM_ = null;
        }

        /**
         * <code>DRM DRM = 10;</code>
         */
        private void mergeDRM(DRM value) {
            value.getClass();
            if (dRM_ != null &&
                    dRM_ != DRM.getDefaultInstance()) {
                dRM_ =
                        DRM.newBuilder(dRM_).mergeFrom(value).buildPartial();
            } else {
                dRM_ = value;
            }

        }

        public static final int PROJECTIONOVERRIDE_FIELD_NUMBER = 20;
        private Projection projectionOverride_;
        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        @Override
        public boolean hasProjectionOverride() {
            return projectionOverride_ != null;
        }
        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        @Override
        public Projection getProjectionOverride() {
            return projectionOverride_ == null ? Projection.getDefaultInstance() : projectionOverride_;
        }
        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        private void setProjectionOverride(Projection value) {
            value.getClass();
            projectionOverride_ = value;
        }
        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        private void clearProjectionOverride() {  projectionOverride_ = null;
        }

        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        private void mergeProjectionOverride(Projection value) {
            value.getClass();
            if (projectionOverride_ != null &&
                    projectionOverride_ != Projection.getDefaultInstance()) {
                projectionOverride_ =
                        Projection.newBuilder(projectionOverride_).mergeFrom(value).buildPartial();
            } else {
                projectionOverride_ = value;
            }

        }

        public static ContentItem parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ContentItem parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ContentItem parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ContentItem parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ContentItem parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ContentItem parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ContentItem parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ContentItem parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ContentItem parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ContentItem parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ContentItem parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ContentItem parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ContentItem prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for the {@code ContentItem} message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<

                        ContentItem, Builder> implements
                ContentItemOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string URL = 1;</code>
             * @return The uRL.
             */
            @Override
            public String getURL() {
                return instance.getURL();
            }
            /**
             * <code>string URL = 1;</code>
             * @return The bytes for uRL.
             */
            @Override
            public ByteString
            getURLBytes() {
                return instance.getURLBytes();
            }
            /**
             * <code>string URL = 1;</code>
             * @param value The uRL to set.
             * @return This builder for chaining.
             */
            public Builder setURL(
                    String value) {
                copyOnWrite();
                instance.setURL(value);
                return this;
            }
            /**
             * <code>string URL = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearURL() {
                copyOnWrite();
                instance.clearURL();
                return this;
            }
            /**
             * <code>string URL = 1;</code>
             * @param value The bytes for uRL to set.
             * @return This builder for chaining.
             */
            public Builder setURLBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setURLBytes(value);
                return this;
            }

            /**
             * <code>DRM DRM = 10;</code>
             */
            @Override
            public boolean hasDRM() {
                return instance.hasDRM();
            }
            /**
             * <code>DRM DRM = 10;</code>
             */
            @Override
            public DRM getDRM() {
                return instance.getDRM();
            }
            /**
             * <code>DRM DRM = 10;</code>
             */
            public Builder setDRM(DRM value) {
                copyOnWrite();
                instance.setDRM(value);
                return this;
            }
            /**
             * <code>DRM DRM = 10;</code>
             */
            public Builder setDRM(
                    DRM.Builder builderForValue) {
                copyOnWrite();
                instance.setDRM(builderForValue.build());
                return this;
            }
            /**
             * <code>DRM DRM = 10;</code>
             */
            public Builder mergeDRM(DRM value) {
                copyOnWrite();
                instance.mergeDRM(value);
                return this;
            }
            /**
             * <code>DRM DRM = 10;</code>
             */
            public Builder clearDRM() { copyOnWrite();
                instance.clearDRM();
                return this;
            }

            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            @Override
            public boolean hasProjectionOverride() {
                return instance.hasProjectionOverride();
            }
            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            @Override
            public Projection getProjectionOverride() {
                return instance.getProjectionOverride();
            }
            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            public Builder setProjectionOverride(Projection value) {
                copyOnWrite();
                instance.setProjectionOverride(value);
                return this;
            }
            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            public Builder setProjectionOverride(
                    Projection.Builder builderForValue) {
                copyOnWrite();
                instance.setProjectionOverride(builderForValue.build());
                return this;
            }
            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            public Builder mergeProjectionOverride(Projection value) {
                copyOnWrite();
                instance.mergeProjectionOverride(value);
                return this;
            }
            /**
             * <code>Projection projectionOverride = 20;</code>
             */
            public Builder clearProjectionOverride() { copyOnWrite();
                instance.clearProjectionOverride();
                return this;
            }
        }



        public static Parser<ContentItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final ContentItem DEFAULT_INSTANCE;
        static {
            ContentItem defaultInstance = new ContentItem();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ContentItem.class, defaultInstance);
        }

        public static ContentItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ContentItem> PARSER;

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ContentItem();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "uRL_",
                            "dRM_",
                            "projectionOverride_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0014\u0003\u0000\u0000\u0000\u0001\u0208"
                                    + "\n\t\u0014\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ContentItem> parser = PARSER;
                    if (parser == null) {
                        synchronized (ContentItem.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ContentItem>(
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

    }
    public interface ContentItemOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string URL = 1;</code>
         * @return The uRL.
         */
        String getURL();
        /**
         * <code>string URL = 1;</code>
         * @return The bytes for uRL.
         */
        ByteString
        getURLBytes();

        /**
         * <code>DRM DRM = 10;</code>
         */
        boolean hasDRM();
        /**
         * <code>DRM DRM = 10;</code>
         */
        DRM getDRM();

        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        boolean hasProjectionOverride();
        /**
         * <code>Projection projectionOverride = 20;</code>
         */
        Projection getProjectionOverride();
    }

    /**
     * Protobuf message type {@code Projection}.
     */
    public  static final class Projection extends
            GeneratedMessageLite<
                    Projection, Projection.Builder> implements
            ProjectionOrBuilder {
        private Projection() {
            projectionType_ = 0;
        }

        public static final int PROJECTIONTYPE_FIELD_NUMBER = 1;
        private int projectionType_;
        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @return The enum numeric value on the wire for projectionType.
         */
        @Override
        public int getProjectionTypeValue() {
            return projectionType_;
        }
        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @param value The enum numeric value on the wire for projectionType to set.
         */
        private void setProjectionTypeValue(int value) {
            projectionType_ = value;
        }
        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @return The projectionType, or UNRECOGNIZED for an unknown wire value.
         */
        @Override
        public ProjectionType getProjectionType() {
            ProjectionType result = ProjectionType.forNumber(projectionType_);
            return result == null ? ProjectionType.UNRECOGNIZED : result;
        }
        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @param value The projectionType to set.
         */
        private void setProjectionType(ProjectionType value) {
            projectionType_ = value.getNumber();

        }
        /**
         * <code>ProjectionType projectionType = 1;</code>
         */
        private void clearProjectionType() {

            projectionType_ = 0;
        }

        public static final int FISHEYESETTINGS_FIELD_NUMBER = 2;
        private FishEyeSettings fishEyeSettings_;
        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        @Override
        public boolean hasFishEyeSettings() {
            return fishEyeSettings_ != null;
        }
        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        @Override
        public FishEyeSettings getFishEyeSettings() {
            return fishEyeSettings_ == null ? FishEyeSettings.getDefaultInstance() : fishEyeSettings_;
        }
        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        private void setFishEyeSettings(FishEyeSettings value) {
            value.getClass();
            fishEyeSettings_ = value;
        }
        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        private void clearFishEyeSettings() {  fishEyeSettings_ = null;
        }

        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        private void mergeFishEyeSettings(FishEyeSettings value) {
            value.getClass();
            if (fishEyeSettings_ != null &&
                    fishEyeSettings_ != FishEyeSettings.getDefaultInstance()) {
                fishEyeSettings_ =
                        FishEyeSettings.newBuilder(fishEyeSettings_).mergeFrom(value).buildPartial();
            } else {
                fishEyeSettings_ = value;
            }

        }

        public static Projection parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Projection parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Projection parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Projection parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Projection parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Projection parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Projection parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Projection parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Projection parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Projection parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Projection parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Projection parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Projection prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for the {@code Projection} message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Projection, Builder> implements
                ProjectionOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>ProjectionType projectionType = 1;</code>
             * @return The enum numeric value on the wire for projectionType.
             */
            @Override
            public int getProjectionTypeValue() {
                return instance.getProjectionTypeValue();
            }
            /**
             * <code>ProjectionType projectionType = 1;</code>
             * @param value The enum numeric value on the wire for projectionType to set.
             * @return This builder for chaining.
             */
            public Builder setProjectionTypeValue(int value) {
                copyOnWrite();
                instance.setProjectionTypeValue(value);
                return this;
            }
            /**
             * <code>ProjectionType projectionType = 1;</code>
             * @return The projectionType.
             */
            @Override
            public ProjectionType getProjectionType() {
                return instance.getProjectionType();
            }
            /**
             * <code>ProjectionType projectionType = 1;</code>
             * @param value the projectionType to set.
             * @return This builder for chaining.
             */
            public Builder setProjectionType(ProjectionType value) {
                copyOnWrite();
                instance.setProjectionType(value);
                return this;
            }
            /**
             * <code>ProjectionType projectionType = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearProjectionType() {
                copyOnWrite();
                instance.clearProjectionType();
                return this;
            }

            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            @Override
            public boolean hasFishEyeSettings() {
                return instance.hasFishEyeSettings();
            }
            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            @Override
            public FishEyeSettings getFishEyeSettings() {
                return instance.getFishEyeSettings();
            }
            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            public Builder setFishEyeSettings(FishEyeSettings value) {
                copyOnWrite();
                instance.setFishEyeSettings(value);
                return this;
            }
            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            public Builder setFishEyeSettings(
                    FishEyeSettings.Builder builderForValue) {
                copyOnWrite();
                instance.setFishEyeSettings(builderForValue.build());
                return this;
            }
            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            public Builder mergeFishEyeSettings(FishEyeSettings value) {
                copyOnWrite();
                instance.mergeFishEyeSettings(value);
                return this;
            }
            /**
             * <code>FishEyeSettings fishEyeSettings = 2;</code>
             */
            public Builder clearFishEyeSettings() { copyOnWrite();
                instance.clearFishEyeSettings();
                return this;
            }
        }



        public static Parser<Projection> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final Projection DEFAULT_INSTANCE;
        static {
            Projection defaultInstance = new Projection();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Projection.class, defaultInstance);
        }

        public static Projection getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Projection> PARSER;

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Projection();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "projectionType_",
                            "fishEyeSettings_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f"
                                    + "\u0002\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Projection> parser = PARSER;
                    if (parser == null) {
                        synchronized (Projection.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Projection>(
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

    }
    public interface ProjectionOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @return The enum numeric value on the wire for projectionType.
         */
        int getProjectionTypeValue();
        /**
         * <code>ProjectionType projectionType = 1;</code>
         * @return The projectionType.
         */
        ProjectionType getProjectionType();

        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        boolean hasFishEyeSettings();
        /**
         * <code>FishEyeSettings fishEyeSettings = 2;</code>
         */
        FishEyeSettings getFishEyeSettings();
    }


}
