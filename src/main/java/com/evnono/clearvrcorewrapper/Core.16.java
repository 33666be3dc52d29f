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
    /**
     * Protobuf-lite message holding three double coordinates.
     */
    public static final class Vec3 extends
            GeneratedMessageLite<Vec3, Vec3.Builder> implements
            Vec3OrBuilder {
        private Vec3() {
        }
        public static final int X_FIELD_NUMBER = 1;
        private double x_;
        /**
         * <code>double x = 1;</code>
         */
        @Override
        public double getX() {
            return x_;
        }
        /**
         * <code>double x = 1;</code>
         */
        private void setX(double value) {
            
            x_ = value;
        }
        /**
         * <code>double x = 1;</code>
         */
        private void clearX() {
            
            x_ = 0D;
        }

        public static final int Y_FIELD_NUMBER = 2;
        private double y_;
        /**
         * <code>double y = 2;</code>
         */
        @Override
        public double getY() {
            return y_;
        }
        /**
         * <code>double y = 2;</code>
         */
        private void setY(double value) {
            
            y_ = value;
        }
        /**
         * <code>double y = 2;</code>
         */
        private void clearY() {
            
            y_ = 0D;
        }

        public static final int Z_FIELD_NUMBER = 3;
        private double z_;
        /**
         * <code>double z = 3;</code>
         */
        @Override
        public double getZ() {
            return z_;
        }
        /**
         * <code>double z = 3;</code>
         */
        private void setZ(double value) {
            
            z_ = value;
        }
        /**
         * <code>double z = 3;</code>
         */
        private void clearZ() {
            
            z_ = 0D;
        }

        public static Vec3 parseFrom(
                java.nio.ByteBuffer data)
                throws com.evnono.clearvrprotobuflite.InvalidProtocolBufferException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Vec3 parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Vec3 parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Vec3 parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Vec3 parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Vec3 parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Vec3 parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Vec3 parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Vec3 parseDelimitedFrom(InputStream input)
                throws IOException {
            return com.evnono.clearvrprotobuflite.GeneratedMessageLite
                    .parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Vec3 parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite
                    .parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Vec3 parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Vec3 parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Vec3 prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder
                extends com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
                Vec3, Builder> implements
                Vec3OrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            /**
             * <code>double x = 1;</code>
             */
            @Override
            public double getX() {
                return instance.getX();
            }
            /**
             * <code>double x = 1;</code>
             */
            public Builder setX(double value) {
                copyOnWrite();
                instance.setX(value);
                return this;
            }
            /**
             * <code>double x = 1;</code>
             */
            public Builder clearX() {
                copyOnWrite();
                instance.clearX();
                return this;
            }

            /**
             * <code>double y = 2;</code>
             */
            @Override
            public double getY() {
                return instance.getY();
            }
            /**
             * <code>double y = 2;</code>
             */
            public Builder setY(double value) {
                copyOnWrite();
                instance.setY(value);
                return this;
            }
            /**
             * <code>double y = 2;</code>
             */
            public Builder clearY() {
                copyOnWrite();
                instance.clearY();
                return this;
            }

            /**
             * <code>double z = 3;</code>
             */
            @Override
            public double getZ() {
                return instance.getZ();
            }
            /**
             * <code>double z = 3;</code>
             */
            public Builder setZ(double value) {
                copyOnWrite();
                instance.setZ(value);
                return this;
            }
            /**
             * <code>double z = 3;</code>
             */
            public Builder clearZ() {
                copyOnWrite();
                instance.clearZ();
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
                    return new Vec3();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "x_",
                            "y_",
                            "z_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0000\u0002"
                                    +
                                    "\u0000\u0003\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Vec3> parser = PARSER;
                    if (parser == null) {
                        synchronized (Vec3.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<Vec3>(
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

        private static final Vec3 DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Vec3();
            GeneratedMessageLite.registerDefaultInstance(Vec3.class, DEFAULT_INSTANCE);
        }

        public static Vec3 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Vec3> PARSER;

        public static Parser<Vec3> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface Vec3OrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>double x = 1;</code>
         */
        double getX();

        /**
         * <code>double y = 2;</code>
         */
        double getY();

        /**
         * <code>double z = 3;</code>
         */
        double getZ();
    }
}
