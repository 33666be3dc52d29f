package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrprotobuflite.ByteString;
import com.evnono.clearvrprotobuflite.ExtensionRegistryLite;
import com.evnono.clearvrprotobuflite.GeneratedMessageLite;
import com.evnono.clearvrprotobuflite.Internal;
import com.evnono.clearvrprotobuflite.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class Core {

    public interface DisplayObjectFeedTripleOrBuilder extends
            com.evnono.clearvrprotobuflite.MessageLiteOrBuilder {

        /**
         * @return The displayObjectClass.
         */
        DisplayObjectClass getDisplayObjectClass();

        /**
         * @return The enum numeric value on the wire for displayObjectClass.
         */
        int getDisplayObjectClassValue();

        /**
         * @return The displayObjectId.
         */
        int getDisplayObjectId();

        /**
         * @return The feedId.
         */
        int getFeedId();
    }

    public static final class SetFeedLayoutParams extends
            com.evnono.clearvrprotobuflite.GeneratedMessageLite<
                    SetFeedLayoutParams, SetFeedLayoutParams.Builder> implements
            SetFeedLayoutParamsOrBuilder {
        public static final int AUDIOFEEDID_FIELD_NUMBER = 2;
        public static final int AUDIOTRACKIDX_FIELD_NUMBER = 3;
        public static final int DISPLAYOBJECTMAPPING_FIELD_NUMBER = 1;
        public static final int PREFERREDAUDIOLANGUAGE_FIELD_NUMBER = 5;
        public static final int SUBTITLETRACKIDX_FIELD_NUMBER = 4;
        private static final SetFeedLayoutParams DEFAULT_INSTANCE = new SetFeedLayoutParams();

        static {
            GeneratedMessageLite.registerDefaultInstance(SetFeedLayoutParams.class, DEFAULT_INSTANCE);
        }

        private SetFeedLayoutParams() {
            displayObjectMapping_ = emptyProtobufList();
            preferredAudioLanguage_ = "";
        }

        public static final class Builder extends
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
                        SetFeedLayoutParams, Builder> implements
                SetFeedLayoutParamsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public java.util.List<DisplayObjectFeedTriple> getDisplayObjectMappingList() {
                return java.util.Collections.unmodifiableList(
                        instance.getDisplayObjectMappingList());
            }

            @Override
            public int getDisplayObjectMappingCount() {
                return instance.getDisplayObjectMappingCount();
            }

            @Override
            public DisplayObjectFeedTriple getDisplayObjectMapping(int index) {
                return instance.getDisplayObjectMapping(index);
            }

            public Builder setDisplayObjectMapping(
                    int index, DisplayObjectFeedTriple value) {
                copyOnWrite();
                instance.setDisplayObjectMapping(index, value);
                return this;
            }

            public Builder setDisplayObjectMapping(
                    int index, DisplayObjectFeedTriple.Builder builderForValue) {
                copyOnWrite();
                instance.setDisplayObjectMapping(index, builderForValue.build());
                return this;
            }

            public Builder addDisplayObjectMapping(DisplayObjectFeedTriple value) {
                copyOnWrite();
                instance.addDisplayObjectMapping(value);
                return this;
            }

            public Builder addDisplayObjectMapping(
                    int index, DisplayObjectFeedTriple value) {
                copyOnWrite();
                instance.addDisplayObjectMapping(index, value);
                return this;
            }

            public Builder addDisplayObjectMapping(
                    DisplayObjectFeedTriple.Builder builderForValue) {
                copyOnWrite();
                instance.addDisplayObjectMapping(builderForValue.build());
                return this;
            }

            public Builder addDisplayObjectMapping(
                    int index, DisplayObjectFeedTriple.Builder builderForValue) {
                copyOnWrite();
                instance.addDisplayObjectMapping(index, builderForValue.build());
                return this;
            }

            public Builder addAllDisplayObjectMapping(
                    Iterable<? extends DisplayObjectFeedTriple> values) {
                copyOnWrite();
                instance.addAllDisplayObjectMapping(values);
                return this;
            }

            public Builder clearDisplayObjectMapping() {
                copyOnWrite();
                instance.clearDisplayObjectMapping();
                return this;
            }

            public Builder removeDisplayObjectMapping(int index) {
                copyOnWrite();
                instance.removeDisplayObjectMapping(index);
                return this;
            }

            /**
             * @return The audioFeedId.
             */
            @Override
            public int getAudioFeedId() {
                return instance.getAudioFeedId();
            }

            /**
             * @param value The audioFeedId to set.
             * @return This builder for chaining.
             */
            public Builder setAudioFeedId(int value) {
                copyOnWrite();
                instance.setAudioFeedId(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearAudioFeedId() {
                copyOnWrite();
                instance.clearAudioFeedId();
                return this;
            }

            /**
             * @return The audioTrackIdx.
             */
            @Override
            public int getAudioTrackIdx() {
                return instance.getAudioTrackIdx();
            }

            /**
             * @param value The audioTrackIdx to set.
             * @return This builder for chaining.
             */
            public Builder setAudioTrackIdx(int value) {
                copyOnWrite();
                instance.setAudioTrackIdx(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearAudioTrackIdx() {
                copyOnWrite();
                instance.clearAudioTrackIdx();
                return this;
            }

            /**
             * @return The subtitleTrackIdx.
             */
            @Override
            public int getSubtitleTrackIdx() {
                return instance.getSubtitleTrackIdx();
            }

            /**
             * @param value The subtitleTrackIdx to set.
             * @return This builder for chaining.
             */
            public Builder setSubtitleTrackIdx(int value) {
                copyOnWrite();
                instance.setSubtitleTrackIdx(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearSubtitleTrackIdx() {
                copyOnWrite();
                instance.clearSubtitleTrackIdx();
                return this;
            }

            /**
             * @return The preferredAudioLanguage.
             */
            @Override
            public String getPreferredAudioLanguage() {
                return instance.getPreferredAudioLanguage();
            }

            /**
             * @return The bytes for preferredAudioLanguage.
             */
            @Override
            public com.evnono.clearvrprotobuflite.ByteString
            getPreferredAudioLanguageBytes() {
                return instance.getPreferredAudioLanguageBytes();
            }

            /**
             * @param value The preferredAudioLanguage to set.
             * @return This builder for chaining.
             */
            public Builder setPreferredAudioLanguage(
                    String value) {
                copyOnWrite();
                instance.setPreferredAudioLanguage(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearPreferredAudioLanguage() {
                copyOnWrite();
                instance.clearPreferredAudioLanguage();
                return this;
            }

            /**
             * @param value The bytes for preferredAudioLanguage to set.
             * @return This builder for chaining.
             */
            public Builder setPreferredAudioLanguageBytes(
                    com.evnono.clearvrprotobuflite.ByteString value) {
                copyOnWrite();
                instance.setPreferredAudioLanguageBytes(value);
                return this;
            }
        }

        @Override
        public DisplayObjectFeedTriple getDisplayObjectMapping(int index) {
            return displayObjectMapping_.get(index);
        }

        public List<? extends DisplayObjectFeedTripleOrBuilder> getDisplayObjectMappingOrBuilderList() {
            return displayObjectMapping_;
        }

        public DisplayObjectFeedTripleOrBuilder getDisplayObjectMappingOrBuilder(
                int index) {
            return displayObjectMapping_.get(index);
        }

        /**
         * @param value The preferredAudioLanguage to set.
         */
        private void setPreferredAudioLanguage(
                String value) {
            value.getClass();
            preferredAudioLanguage_ = value;
        }

        private void clearPreferredAudioLanguage() {
            preferredAudioLanguage_ = getDefaultInstance().getPreferredAudioLanguage();
        }

        /**
         * @param value The bytes for preferredAudioLanguage to set.
         */
        private void setPreferredAudioLanguageBytes(
                com.evnono.clearvrprotobuflite.ByteString value) {
            checkByteStringIsUtf8(value);
            preferredAudioLanguage_ = value.toStringUtf8();
        }

        public static SetFeedLayoutParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static SetFeedLayoutParams parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SetFeedLayoutParams parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SetFeedLayoutParams parseFrom(
                java.nio.ByteBuffer data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SetFeedLayoutParams parseFrom(
                java.nio.ByteBuffer data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws  com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SetFeedLayoutParams parseFrom(
                com.evnono.clearvrprotobuflite.ByteString data
        )
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SetFeedLayoutParams parseFrom(
                com.evnono.clearvrprotobuflite.ByteString data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry
        )
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SetFeedLayoutParams parseFrom(byte[] data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SetFeedLayoutParams parseFrom(
                byte[] data,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SetFeedLayoutParams parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SetFeedLayoutParams parseFrom(
                java.io.InputStream input,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SetFeedLayoutParams parseFrom(
                com.evnono.clearvrprotobuflite.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SetFeedLayoutParams parseFrom(
                com.evnono.clearvrprotobuflite.CodedInputStream input,
                com.evnono.clearvrprotobuflite.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder(SetFeedLayoutParams prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SetFeedLayoutParams();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Field names and encoded schema used by the lite runtime
                    Object[] objects = new Object[]{
                            "displayObjectMapping_",
                            DisplayObjectFeedTriple.class,
                            "audioFeedId_",
                            "audioTrackIdx_",
                            "subtitleTrackIdx_",
                            "preferredAudioLanguage_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u001b"
                                    + "\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<SetFeedLayoutParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (SetFeedLayoutParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser = new DefaultInstanceBasedParser<SetFeedLayoutParams>(
                                                DEFAULT_INSTANCE);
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

        private void addAllDisplayObjectMapping(
                java.lang.Iterable<? extends DisplayObjectFeedTriple> values) {
            ensureDisplayObjectMappingIsMutable();
            com.evnono.clearvrprotobuflite.AbstractMessageLite.addAll(
                    values, displayObjectMapping_);
        }

        private void removeDisplayObjectMapping(int index) {
            ensureDisplayObjectMappingIsMutable();
            displayObjectMapping_.remove(index);
        }

        /**
         * @return The audioFeedId.
         */
        @Override
        public int getAudioFeedId() {
            return audioFeedId_;
        }

        /**
         * @param value The audioFeedId to set.
         */
        private void setAudioFeedId(int value) {

            audioFeedId_ = value;
        }

        private void clearAudioFeedId() {

            audioFeedId_ = 0;
        }

        /**
         * @return The audioTrackIdx.
         */
        @Override
        public int getAudioTrackIdx() {
            return audioTrackIdx_;
        }

        /**
         * @param value The audioTrackIdx to set.
         */
        private void setAudioTrackIdx(int value) {

            audioTrackIdx_ = value;
        }

        private void clearAudioTrackIdx() {

            audioTrackIdx_ = 0;
        }

        /**
         * @return The subtitleTrackIdx.
         */
        @Override
        public int getSubtitleTrackIdx() {
            return subtitleTrackIdx_;
        }

        /**
         * @param value The subtitleTrackIdx to set.
         */
        private void setSubtitleTrackIdx(int value) {

            subtitleTrackIdx_ = value;
        }

        private void clearSubtitleTrackIdx() {

            subtitleTrackIdx_ = 0;
        }

        /**
         * @return The preferredAudioLanguage.
         */
        @Override
        public String
        getPreferredAudioLanguage() {
            return preferredAudioLanguage_;
        }

        /**
         * @return The bytes for preferredAudioLanguage.
         */
        @Override
        public com.evnono.clearvrprotobuflite.ByteString
        getPreferredAudioLanguageBytes() {
            return com.evnono.clearvrprotobuflite.ByteString.copyFromUtf8(preferredAudioLanguage_);
        }

        private void ensureDisplayObjectMappingIsMutable() {
            Internal.ProtobufList<DisplayObjectFeedTriple> tmp = displayObjectMapping_;
            if (!tmp.isModifiable()) {
                displayObjectMapping_ =
                        com.evnono.clearvrprotobuflite.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDisplayObjectMapping(
                int index, DisplayObjectFeedTriple value) {
            value.getClass();
            ensureDisplayObjectMappingIsMutable();
            displayObjectMapping_.set(index, value);
        }

        private void addDisplayObjectMapping(DisplayObjectFeedTriple value) {
            value.getClass();
            ensureDisplayObjectMappingIsMutable();
            displayObjectMapping_.add(value);
        }

        private void addDisplayObjectMapping(
                int index, DisplayObjectFeedTriple value) {
            value.getClass();
            ensureDisplayObjectMappingIsMutable();
            displayObjectMapping_.add(index, value);
        }

        private void clearDisplayObjectMapping() {
            displayObjectMapping_ = emptyProtobufList();
        }

        @Override
        public int getDisplayObjectMappingCount() {
            return displayObjectMapping_.size();
        }

        @Override
        public java.util.List<DisplayObjectFeedTriple> getDisplayObjectMappingList() {
            return displayObjectMapping_;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<SetFeedLayoutParams> PARSER;

        public static com.evnono.clearvrprotobuflite.Parser<SetFeedLayoutParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private Internal.ProtobufList<DisplayObjectFeedTriple> displayObjectMapping_;
        private int audioFeedId_;
        private int audioTrackIdx_;
        private int subtitleTrackIdx_;
        private String preferredAudioLanguage_;

    }

    public interface SetFeedLayoutParamsOrBuilder extends MessageLiteOrBuilder {
        int getAudioFeedId();

        int getAudioTrackIdx();

        DisplayObjectFeedTriple getDisplayObjectMapping(int index);

        int getDisplayObjectMappingCount();

        List<DisplayObjectFeedTriple> getDisplayObjectMappingList();

        String getPreferredAudioLanguage();

        ByteString getPreferredAudioLanguageBytes();

        int getSubtitleTrackIdx();
    }
}
