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
import java.util.Objects;

public final class Core {
    public interface TimingReportOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The errorCode.
         */
        int getErrorCode();

        /**
         * @return The errorMessage.
         */
        String getErrorMessage();

        /**
         * @return The bytes for errorMessage.
         */
        ByteString getErrorMessageBytes();

        /**
         * @return The enum numeric value on the wire for timingType.
         */
        int getTimingTypeValue();

        /**
         * @return The timingType.
         */
        TimingType getTimingType();

        /**
         * @return The currentPosition.
         */
        long getCurrentPosition();

        /**
         * @return The seekLowerBound.
         */
        long getSeekLowerBound();

        /**
         * @return The seekUpperBound.
         */
        long getSeekUpperBound();

        /**
         * @return The contentDuration.
         */
        long getContentDuration();
    }

    public static final class TimingReport extends
            GeneratedMessageLite<TimingReport, TimingReport.Builder> implements
            TimingReportOrBuilder {
        private TimingReport() {
            errorMessage_ = "";
        }

        public static final int ERRORCODE_FIELD_NUMBER = 1;
        private int errorCode_;

        /**
         * @return The errorCode.
         */
        @Override
        public int getErrorCode() {
            return errorCode_;
        }

        /**
         * @param value The errorCode to set.
         */
        private void setErrorCode(int value) {

            errorCode_ = value;
        }

        private void clearErrorCode() {

            errorCode_ = 0;
        }

        public static final int ERRORMESSAGE_FIELD_NUMBER = 2;
        private String errorMessage_;

        /**
         * @return The errorMessage.
         */
        @Override
        public String getErrorMessage() {
            return errorMessage_;
        }

        /**
         * @return The bytes for errorMessage.
         */
        @Override
        public ByteString
        getErrorMessageBytes() {
            return ByteString.copyFromUtf8(errorMessage_);
        }

        /**
         * @param value The errorMessage to set.
         */
        private void setErrorMessage(
                String value) {
            Objects.requireNonNull(value);

            errorMessage_ = value;
        }

        private void clearErrorMessage() {

            errorMessage_ = getDefaultInstance().getErrorMessage();
        }

        /**
         * @param value The bytes for errorMessage to set.
         */
        private void setErrorMessageBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            errorMessage_ = value.toStringUtf8();

        }

        public static final int TIMINGTYPE_FIELD_NUMBER = 3;
        private int timingType_;

        /**
         * @return The enum numeric value on the wire for timingType.
         */
        @Override
        public int getTimingTypeValue() {
            return timingType_;
        }

        /**
         * @return The timingType, or UNRECOGNIZED for an unknown number.
         */
        @Override
        public TimingType getTimingType() {
            TimingType result = TimingType.forNumber(timingType_);
            return result == null ? TimingType.UNRECOGNIZED : result;
        }

        /**
         * @param value The enum numeric value on the wire for timingType to set.
         */
        private void setTimingTypeValue(int value) {
            timingType_ = value;
        }

        /**
         * @param value The timingType to set.
         */
        private void setTimingType(TimingType value) {
            timingType_ = value.getNumber();

        }

        private void clearTimingType() {

            timingType_ = 0;
        }

        public static final int CURRENTPOSITION_FIELD_NUMBER = 4;
        private long currentPosition_;

        /**
         * @return The currentPosition.
         */
        @Override
        public long getCurrentPosition() {
            return currentPosition_;
        }

        /**
         * @param value The currentPosition to set.
         */
        private void setCurrentPosition(long value) {

            currentPosition_ = value;
        }

        private void clearCurrentPosition() {

            currentPosition_ = 0L;
        }

        public static final int SEEKLOWERBOUND_FIELD_NUMBER = 5;
        private long seekLowerBound_;

        /**
         * @return The seekLowerBound.
         */
        @Override
        public long getSeekLowerBound() {
            return seekLowerBound_;
        }

        /**
         * @param value The seekLowerBound to set.
         */
        private void setSeekLowerBound(long value) {

            seekLowerBound_ = value;
        }

        private void clearSeekLowerBound() {

            seekLowerBound_ = 0L;
        }

        public static final int SEEKUPPERBOUND_FIELD_NUMBER = 6;
        private long seekUpperBound_;

        /**
         * @return The seekUpperBound.
         */
        @Override
        public long getSeekUpperBound() {
            return seekUpperBound_;
        }

        /**
         * @param value The seekUpperBound to set.
         */
        private void setSeekUpperBound(long value) {

            seekUpperBound_ = value;
        }

        private void clearSeekUpperBound() {

            seekUpperBound_ = 0L;
        }

        public static final int CONTENTDURATION_FIELD_NUMBER = 7;
        private long contentDuration_;

        /**
         * @return The contentDuration.
         */
        @Override
        public long getContentDuration() {
            return contentDuration_;
        }

        /**
         * @param value The contentDuration to set.
         */
        private void setContentDuration(long value) {

            contentDuration_ = value;
        }

        private void clearContentDuration() {

            contentDuration_ = 0L;
        }

        public static TimingReport parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static TimingReport parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static TimingReport parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
                        TimingReport, Builder> implements
                TimingReportOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.TimingReport.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The errorCode.
             */
            @Override
            public int getErrorCode() {
                return instance.getErrorCode();
            }

            /**
             * @param value The errorCode to set.
             * @return This builder for chaining.
             */
            public Builder setErrorCode(int value) {
                copyOnWrite();
                instance.setErrorCode(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearErrorCode() {
                copyOnWrite();
                instance.clearErrorCode();
                return this;
            }

            /**
             * @return The errorMessage.
             */
            @Override
            public String getErrorMessage() {
                return instance.getErrorMessage();
            }

            /**
             * @return The bytes for errorMessage.
             */
            @Override
            public ByteString
            getErrorMessageBytes() {
                return instance.getErrorMessageBytes();
            }

            /**
             * @param value The errorMessage to set.
             * @return This builder for chaining.
             */
            public Builder setErrorMessage(
                    String value) {
                copyOnWrite();
                instance.setErrorMessage(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearErrorMessage() {
                copyOnWrite();
                instance.clearErrorMessage();
                return this;
            }

            /**
             * @param value The bytes for errorMessage to set.
             * @return This builder for chaining.
             */
            public Builder setErrorMessageBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setErrorMessageBytes(value);
                return this;
            }

            /**
             * @return The enum numeric value on the wire for timingType.
             */
            @Override
            public int getTimingTypeValue() {
                return instance.getTimingTypeValue();
            }

            /**
             * @param value The enum numeric value on the wire for timingType to set.
             * @return This builder for chaining.
             */
            public Builder setTimingTypeValue(int value) {
                copyOnWrite();
                instance.setTimingTypeValue(value);
                return this;
            }

            /**
             * @return The timingType.
             */
            @Override
            public TimingType getTimingType() {
                return instance.getTimingType();
            }

            /**
             * @param value The timingType to set.
             * @return This builder for chaining.
             */
            public Builder setTimingType(TimingType value) {
                copyOnWrite();
                instance.setTimingType(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearTimingType() {
                copyOnWrite();
                instance.clearTimingType();
                return this;
            }

            /**
             * @return The currentPosition.
             */
            @Override
            public long getCurrentPosition() {
                return instance.getCurrentPosition();
            }

            /**
             * @param value The currentPosition to set.
             * @return This builder for chaining.
             */
            public Builder setCurrentPosition(long value) {
                copyOnWrite();
                instance.setCurrentPosition(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearCurrentPosition() {
                copyOnWrite();
                instance.clearCurrentPosition();
                return this;
            }

            /**
             * @return The seekLowerBound.
             */
            @Override
            public long getSeekLowerBound() {
                return instance.getSeekLowerBound();
            }

            /**
             * @param value The seekLowerBound to set.
             * @return This builder for chaining.
             */
            public Builder setSeekLowerBound(long value) {
                copyOnWrite();
                instance.setSeekLowerBound(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearSeekLowerBound() {
                copyOnWrite();
                instance.clearSeekLowerBound();
                return this;
            }

            /**
             * @return The seekUpperBound.
             */
            @Override
            public long getSeekUpperBound() {
                return instance.getSeekUpperBound();
            }

            /**
             * @param value The seekUpperBound to set.
             * @return This builder for chaining.
             */
            public Builder setSeekUpperBound(long value) {
                copyOnWrite();
                instance.setSeekUpperBound(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearSeekUpperBound() {
                copyOnWrite();
                instance.clearSeekUpperBound();
                return this;
            }

            /**
             * @return The contentDuration.
             */
            @Override
            public long getContentDuration() {
                return instance.getContentDuration();
            }

            /**
             * @param value The contentDuration to set.
             * @return This builder for chaining.
             */
            public Builder setContentDuration(long value) {
                copyOnWrite();
                instance.setContentDuration(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearContentDuration() {
                copyOnWrite();
                instance.clearContentDuration();
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TimingReport();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "errorCode_",
                            "errorMessage_",
                            "timingType_",
                            "currentPosition_",
                            "seekLowerBound_",
                            "seekUpperBound_",
                            "contentDuration_",
                    };
                    String info =
                            "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\f" +
                                    "\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<TimingReport> parser = PARSER;
                    if (parser == null) {
                        synchronized (TimingReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(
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


        private static final TimingReport DEFAULT_INSTANCE;

        static {
            TimingReport defaultInstance = new TimingReport();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    TimingReport.class, defaultInstance);
        }

        public static TimingReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<TimingReport> PARSER;

        public static com.evnono.clearvrprotobuflite.Parser<TimingReport> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TimingReport prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static TimingReport parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimingReport parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TimingReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimingReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TimingReport parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimingReport parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TimingReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TimingReport parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TimingReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

    }

    public interface DisplayObjectFeedTripleOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The displayObjectId.
         */
        int getDisplayObjectId();

        /**
         * @return The feedId.
         */
        int getFeedId();

        /**
         * @return The enum numeric value on the wire for displayObjectClass.
         */
        int getDisplayObjectClassValue();

        /**
         * @return The displayObjectClass.
         */
        DisplayObjectClass getDisplayObjectClass();
    }

    public static final class DisplayObjectFeedTriple extends
            GeneratedMessageLite<
                    DisplayObjectFeedTriple,
                    DisplayObjectFeedTriple.Builder> implements
            DisplayObjectFeedTripleOrBuilder {
        private DisplayObjectFeedTriple() {
            displayObjectClass_ = 0;
        }

        public static final int DISPLAYOBJECTID_FIELD_NUMBER = 1;
        private int displayObjectId_;

        /**
         * @return The displayObjectId.
         */
        @Override
        public int getDisplayObjectId() {
            return displayObjectId_;
        }

        /**
         * @param value The displayObjectId to set.
         */
        private void setDisplayObjectId(int value) {

            displayObjectId_ = value;
        }

        private void clearDisplayObjectId() {

            displayObjectId_ = 0;
        }

        public static final int FEEDID_FIELD_NUMBER = 2;
        private int feedId_;

        /**
         * @return The feedId.
         */
        @Override
        public int getFeedId() {
            return feedId_;
        }

        /**
         * @param value The feedId to set.
         */
        private void setFeedId(int value) {

            feedId_ = value;
        }

        private void clearFeedId() {

            feedId_ = 0;
        }

        public static final int DISPLAYOBJECTCLASS_FIELD_NUMBER = 3;
        private int displayObjectClass_;

        /**
         * @return The enum numeric value on the wire for displayObjectClass.
         */
        @Override
        public int getDisplayObjectClassValue() {
            return displayObjectClass_;
        }

        /**
         * @return The displayObjectClass, or UNRECOGNIZED for an unknown number.
         */
        @Override
        public DisplayObjectClass getDisplayObjectClass() {
            DisplayObjectClass result = DisplayObjectClass.forNumber(displayObjectClass_);
            return result == null ? DisplayObjectClass.UNRECOGNIZED : result;
        }

        /**
         * @param value The enum numeric value on the wire for displayObjectClass to set.
         */
        private void setDisplayObjectClassValue(int value) {
            displayObjectClass_ = value;
        }

        /**
         * @param value The displayObjectClass to set.
         */
        private void setDisplayObjectClass(DisplayObjectClass value) {
            displayObjectClass_ = value.getNumber();

        }

        private void clearDisplayObjectClass() {

            displayObjectClass_ = 0;
        }

        public static DisplayObjectFeedTriple parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DisplayObjectFeedTriple parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DisplayObjectFeedTriple parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
                        DisplayObjectFeedTriple, Builder> implements
                DisplayObjectFeedTripleOrBuilder {
            // Construct using com.evnono.clearvrcorewrapper.Core.DisplayObjectFeedTriple.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The displayObjectId.
             */
            @Override
            public int getDisplayObjectId() {
                return instance.getDisplayObjectId();
            }

            /**
             * @param value The displayObjectId to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayObjectId(int value) {
                copyOnWrite();
                instance.setDisplayObjectId(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearDisplayObjectId() {
                copyOnWrite();
                instance.clearDisplayObjectId();
                return this;
            }

            /**
             * @return The feedId.
             */
            @Override
            public int getFeedId() {
                return instance.getFeedId();
            }

            /**
             * @param value The feedId to set.
             * @return This builder for chaining.
             */
            public Builder setFeedId(int value) {
                copyOnWrite();
                instance.setFeedId(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearFeedId() {
                copyOnWrite();
                instance.clearFeedId();
                return this;
            }

            /**
             * @return The enum numeric value on the wire for displayObjectClass.
             */
            @Override
            public int getDisplayObjectClassValue() {
                return instance.getDisplayObjectClassValue();
            }

            /**
             * @param value The enum numeric value on the wire for displayObjectClass to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayObjectClassValue(int value) {
                copyOnWrite();
                instance.setDisplayObjectClassValue(value);
                return this;
            }

            /**
             * @return The displayObjectClass.
             */
            @Override
            public DisplayObjectClass getDisplayObjectClass() {
                return instance.getDisplayObjectClass();
            }

            /**
             * @param value The displayObjectClass to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayObjectClass(DisplayObjectClass value) {
                copyOnWrite();
                instance.setDisplayObjectClass(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearDisplayObjectClass() {
                copyOnWrite();
                instance.clearDisplayObjectClass();
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DisplayObjectFeedTriple();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "displayObjectId_",
                            "feedId_",
                            "displayObjectClass_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
                                    "\u0003\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<DisplayObjectFeedTriple> parser = PARSER;
                    if (parser == null) {
                        synchronized (DisplayObjectFeedTriple.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(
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


        private static final DisplayObjectFeedTriple DEFAULT_INSTANCE;

        static {
            DisplayObjectFeedTriple defaultInstance = new DisplayObjectFeedTriple();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    DisplayObjectFeedTriple.class, defaultInstance);
        }

        public static DisplayObjectFeedTriple getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<DisplayObjectFeedTriple> PARSER;

        public static com.evnono.clearvrprotobuflite.Parser<DisplayObjectFeedTriple> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DisplayObjectFeedTriple prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DisplayObjectFeedTriple parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DisplayObjectFeedTriple parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DisplayObjectFeedTriple parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DisplayObjectFeedTriple parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DisplayObjectFeedTriple parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DisplayObjectFeedTriple parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DisplayObjectFeedTriple parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DisplayObjectFeedTriple parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DisplayObjectFeedTriple parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

    }
}
