package com.evnono.clearvrcorewrapper;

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
    public static final class CheckIsSupportedReport
            extends GeneratedMessageLite<
            CheckIsSupportedReport, CheckIsSupportedReport.Builder>
            implements CheckIsSupportedReportOrBuilder {
        private CheckIsSupportedReport() {
            errorMessage_ = "";
            isSupported_ = emptyIntList();
        }


        private Internal.IntList isSupported_;
        // Maps raw wire values to enum constants, unknown values become UNRECOGNIZED.
        private static final Internal.ListAdapter.Converter<
                Integer, IsSupportedResult> isSupported_converter_ =
                new Internal.ListAdapter.Converter<
                        Integer, IsSupportedResult>() {
                    @Override
                    public IsSupportedResult convert(Integer from) {
                        IsSupportedResult result = IsSupportedResult.forNumber(from);
                        return result == null ? IsSupportedResult.UNRECOGNIZED : result;
                    }
                };

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CheckIsSupportedReport, Builder>
                implements CheckIsSupportedReportOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getErrorCode() {
                return instance.getErrorCode();
            }

            @Override
            public String getErrorMessage() {
                return instance.getErrorMessage();
            }

            @Override
            public ByteString
            getErrorMessageBytes() {
                return instance.getErrorMessageBytes();
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @return A list containing the isSupported.
             */
            @Override
            public List<IsSupportedResult> getIsSupportedList() {
                return instance.getIsSupportedList();
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @return The count of isSupported.
             */
            @Override
            public int getIsSupportedCount() {
                return instance.getIsSupportedCount();
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param index The index of the element to return.
             * @return The isSupported at the given index.
             */
            @Override
            public IsSupportedResult getIsSupported(int index) {
                return instance.getIsSupported(index);
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param value The isSupported to set.
             * @return This builder for chaining.
             */
            public Builder setIsSupported(
                    int index,
                    IsSupportedResult value) {
                copyOnWrite();
                instance.setIsSupported(index, value);
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param value The isSupported to add.
             * @return This builder for chaining.
             */
            public Builder addIsSupported(IsSupportedResult value) {
                copyOnWrite();
                instance.addIsSupported(value);
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param values The isSupported to add.
             * @return This builder for chaining.
             */
            public Builder addAllIsSupported(
                    Iterable<? extends IsSupportedResult> values) {
                copyOnWrite();
                instance.addAllIsSupported(values);
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param values The enum numeric values on the wire for isSupported to add.
             * @return This builder for chaining.
             */
            public Builder addAllIsSupportedValue(
                    Iterable<Integer> values) {
                copyOnWrite();
                instance.addAllIsSupportedValue(values);
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearIsSupported() {
                copyOnWrite();
                instance.clearIsSupported();
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @return A list containing the enum numeric values on the wire for isSupported.
             */
            @Override
            public List<Integer>
            getIsSupportedValueList() {
                return Collections.unmodifiableList(
                        instance.getIsSupportedValueList());
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param index The index of the value to return.
             * @return The enum numeric value on the wire of isSupported at the given index.
             */
            @Override
            public int getIsSupportedValue(int index) {
                return instance.getIsSupportedValue(index);
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param index The index of the value to return.
             * @param value The enum numeric value on the wire of isSupported to set.
             * @return This builder for chaining.
             */
            public Builder setIsSupportedValue(
                    int index, int value) {
                copyOnWrite();
                instance.setIsSupportedValue(index, value);
                return this;
            }

            /**
             * <code>repeated IsSupportedResult isSupported = 3;</code>
             *
             * @param value The enum numeric value on the wire for isSupported to add.
             * @return This builder for chaining.
             */
            public Builder addIsSupportedValue(int value) {
                copyOnWrite();
                instance.addIsSupportedValue(value);
                return this;
            }

            public Builder setErrorCode(int value) {
                copyOnWrite();
                instance.setErrorCode(value);
                return this;
            }
            public Builder clearErrorCode() {
                copyOnWrite();
                instance.clearErrorCode();
                return this;
            }

            public Builder setErrorMessage(
                    String value) {
                copyOnWrite();
                instance.setErrorMessage(value);
                return this;
            }
            public Builder clearErrorMessage() {
                copyOnWrite();
                instance.clearErrorMessage();
                return this;
            }
            public Builder setErrorMessageBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setErrorMessageBytes(value);
                return this;
            }
        }


        private int isSupportedMemoizedSerializedSize;

        private static final CheckIsSupportedReport DEFAULT_INSTANCE;
        static {
            CheckIsSupportedReport defaultInstance = new CheckIsSupportedReport();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    CheckIsSupportedReport.class, defaultInstance);
        }

        public static CheckIsSupportedReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CheckIsSupportedReport> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static CheckIsSupportedReport parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CheckIsSupportedReport prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CheckIsSupportedReport();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "errorCode_",
                            "errorMessage_",
                            "isSupported_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0004" +
                                    "\u0002\u0208\u0003,";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport> parser = PARSER;
                    if (parser == null) {
                        synchronized (com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport>(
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

        public static final int ERRORCODE_FIELD_NUMBER = 1;
        private int errorCode_;
        /**
         * <code>int32 errorCode = 1;</code>
         * @return The errorCode.
         */
        @Override
        public int getErrorCode() {
            return errorCode_;
        }
        private void setErrorCode(int value) {

            errorCode_ = value;
        }
        private void clearErrorCode() {

            errorCode_ = 0;
        }

        public static final int ERRORMESSAGE_FIELD_NUMBER = 2;
        private String errorMessage_;
        /**
         * <code>string errorMessage = 2;</code>
         * @return The errorMessage.
         */
        @Override
        public String getErrorMessage() {
            return errorMessage_;
        }
        /**
         * <code>string errorMessage = 2;</code>
         * @return The bytes for errorMessage.
         */
        @Override
        public ByteString
        getErrorMessageBytes() {
            return ByteString.copyFromUtf8(errorMessage_);
        }
        /**
         * <code>string errorMessage = 2;</code>
         * @param value The errorMessage to set.
         */
        private void setErrorMessage(
                String value) {
            value.getClass();

            errorMessage_ = value;
        }
        /**
         * <code>string errorMessage = 2;</code>
         */
        private void clearErrorMessage() {

            errorMessage_ = getDefaultInstance().getErrorMessage();
        }
        /**
         * <code>string errorMessage = 2;</code>
         * @param value The bytes for errorMessage to set.
         */
        private void setErrorMessageBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            errorMessage_ = value.toStringUtf8();

        }

        public static final int ISSUPPORTED_FIELD_NUMBER = 3;
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return A list containing the isSupported.
         */
        @Override
        public List<IsSupportedResult> getIsSupportedList() {
            return new Internal.ListAdapter<
                    Integer, IsSupportedResult>(isSupported_, isSupported_converter_);
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return The count of isSupported.
         */
        @Override
        public int getIsSupportedCount() {
            return isSupported_.size();
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index of the element to return.
         * @return The isSupported at the given index.
         */
        @Override
        public IsSupportedResult getIsSupported(int index) {
            return isSupported_converter_.convert(isSupported_.getInt(index));
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index to set the value at.
         * @param value The isSupported to set.
         */
        private void setIsSupported(
                int index,
                IsSupportedResult value) {
            value.getClass();
            ensureIsSupportedIsMutable();
            isSupported_.setInt(index, value.getNumber());
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param value The isSupported to add.
         */
        private void addIsSupported(IsSupportedResult value) {
            value.getClass();
            ensureIsSupportedIsMutable();
            isSupported_.addInt(value.getNumber());
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param values The isSupported to add.
         */
        private void addAllIsSupported(
                Iterable<? extends IsSupportedResult> values) {
            ensureIsSupportedIsMutable();
            for (IsSupportedResult value : values) {
                isSupported_.addInt(value.getNumber());
            }
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param values The enum numeric values on the wire for isSupported to add.
         */
        private void addAllIsSupportedValue(
                Iterable<Integer> values) {
            ensureIsSupportedIsMutable();
            for (Integer value : values) {
                int intValue = value;
                isSupported_.addInt(intValue);
            }
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         */
        private void clearIsSupported() {
            isSupported_ = emptyIntList();
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return A list containing the enum numeric values on the wire for isSupported.
         */
        @Override
        public List<Integer>
        getIsSupportedValueList() {
            return isSupported_;
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index of the value to return.
         * @return The enum numeric value on the wire of isSupported at the given index.
         */
        @Override
        public int getIsSupportedValue(int index) {
            return isSupported_.getInt(index);
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index to set the value at.
         * @param value The enum numeric value on the wire for isSupported to set.
         */
        private void setIsSupportedValue(
                int index, int value) {
            ensureIsSupportedIsMutable();
            isSupported_.setInt(index, value);
        }
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param value The enum numeric value on the wire for isSupported to add.
         */
        private void addIsSupportedValue(int value) {
            ensureIsSupportedIsMutable();
            isSupported_.addInt(value);
        }
        private void ensureIsSupportedIsMutable() {
            com.evnono.clearvrprotobuflite.Internal.IntList tmp = isSupported_;
            if (!tmp.isModifiable()) {
                isSupported_ =
                        com.evnono.clearvrprotobuflite.GeneratedMessageLite.mutableCopy(tmp);
            }
        }


        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<com.evnono.clearvrcorewrapper.Core.CheckIsSupportedReport> PARSER;
    }
    public interface CheckIsSupportedReportOrBuilder
            extends
            MessageLiteOrBuilder {

        /**
         * <code>int32 errorCode = 1;</code>
         * @return The errorCode.
         */
        int getErrorCode();

        /**
         * <code>string errorMessage = 2;</code>
         * @return The errorMessage.
         */
        String getErrorMessage();
        /**
         * <code>string errorMessage = 2;</code>
         * @return The bytes for errorMessage.
         */
        ByteString
        getErrorMessageBytes();

        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return A list containing the isSupported.
         */
        List<IsSupportedResult> getIsSupportedList();
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return The count of isSupported.
         */
        int getIsSupportedCount();
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index of the element to return.
         * @return The isSupported at the given index.
         */
        IsSupportedResult getIsSupported(int index);
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @return A list containing the enum numeric values on the wire for isSupported.
         */
        List<Integer>
        getIsSupportedValueList();
        /**
         * <code>repeated IsSupportedResult isSupported = 3;</code>
         * @param index The index of the value to return.
         * @return The enum numeric value on the wire of isSupported at the given index.
         */
        int getIsSupportedValue(int index);
    }
}
