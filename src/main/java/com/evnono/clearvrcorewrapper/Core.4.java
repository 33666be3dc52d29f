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

final public class Core {

    /**
     * video track info
     *
     * <p>
     * Protobuf type {@code VideoTrackInfo}
     */
    public static final class VideoTrackInfo extends
            GeneratedMessageLite<
                    VideoTrackInfo, VideoTrackInfo.Builder> implements
            VideoTrackInfoOrBuilder {
        private VideoTrackInfo() {
            uRL_ = "";
        }

        public static final int VIDEOTRACKIDX_FIELD_NUMBER = 1;
        private int videoTrackIdx_;

        /**
         * Actual index for this stream.
         *
         * <code>int32 videoTrackIdx = 1;</code>
         *
         * @return The videoTrackIdx.
         */
        @Override
        public int getVideoTrackIdx() {
            return videoTrackIdx_;
        }

        /**
         * Actual index for this stream.
         *
         * <code>int32 videoTrackIdx = 1;</code>
         *
         * @param value The videoTrackIdx to set.
         */
        private void setVideoTrackIdx(int value) {

            videoTrackIdx_ = value;
        }

        /**
         * Actual index for this stream.
         *
         * <code>int32 videoTrackIdx = 1;</code>
         */
        private void clearVideoTrackIdx() {

            videoTrackIdx_ = 0;
        }

        public static final int URL_FIELD_NUMBER = 2;
        private String uRL_;

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @return The uRL.
         */
        @Override
        public String getURL() {
            return uRL_;
        }

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @return The bytes for uRL.
         */
        @Override
        public ByteString
        getURLBytes() {
            return ByteString.copyFromUtf8(uRL_);
        }

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @param value The uRL to set.
         */
        private void setURL(
                String value) {
            value.getClass();

            uRL_ = value;
        }

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         */
        private void clearURL() {

            uRL_ = getDefaultInstance().getURL();
        }

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @param value The bytes for uRL to set.
         */
        private void setURLBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            uRL_ = value.toStringUtf8();

        }

        public static final int CODEC_FIELD_NUMBER = 3;
        private int codec_;

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @return The enum numeric value on the wire for codec.
         */
        @Override
        public int getCodecValue() {
            return codec_;
        }

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @return The codec.
         */
        @Override
        public VideoCodecType getCodec() {
            VideoCodecType result = VideoCodecType.forNumber(codec_);
            return result == null ? VideoCodecType.UNRECOGNIZED : result;
        }

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @param value The enum numeric value on the wire for codec to set.
         */
        private void setCodecValue(int value) {
            codec_ = value;
        }

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @param value The codec to set.
         */
        private void setCodec(VideoCodecType value) {
            codec_ = value.getNumber();

        }

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         */
        private void clearCodec() {

            codec_ = 0;
        }

        public static final int WIDTH_FIELD_NUMBER = 5;
        private int width_;

        /**
         * Video width.
         *
         * <code>int32 width = 5;</code>
         *
         * @return The width.
         */
        @Override
        public int getWidth() {
            return width_;
        }

        /**
         * Video width.
         *
         * <code>int32 width = 5;</code>
         *
         * @param value The width to set.
         */
        private void setWidth(int value) {

            width_ = value;
        }

        /**
         * Video width.
         *
         * <code>int32 width = 5;</code>
         */
        private void clearWidth() {

            width_ = 0;
        }

        public static final int HEIGHT_FIELD_NUMBER = 6;
        private int height_;

        /**
         * Video height.
         *
         * <code>int32 height = 6;</code>
         *
         * @return The height.
         */
        @Override
        public int getHeight() {
            return height_;
        }

        /**
         * Video height.
         *
         * <code>int32 height = 6;</code>
         *
         * @param value The height to set.
         */
        private void setHeight(int value) {

            height_ = value;
        }

        /**
         * Video height.
         *
         * <code>int32 height = 6;</code>
         */
        private void clearHeight() {

            height_ = 0;
        }

        public static final int FRAMERATENUM_FIELD_NUMBER = 7;
        private int framerateNum_;

        /**
         * Framerate numerator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateNum = 7;</code>
         *
         * @return The framerateNum.
         */
        @Override
        public int getFramerateNum() {
            return framerateNum_;
        }

        /**
         * Framerate numerator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateNum = 7;</code>
         *
         * @param value The framerateNum to set.
         */
        private void setFramerateNum(int value) {

            framerateNum_ = value;
        }

        /**
         * Framerate numerator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateNum = 7;</code>
         */
        private void clearFramerateNum() {

            framerateNum_ = 0;
        }

        public static final int FRAMERATEDENOM_FIELD_NUMBER = 8;
        private int framerateDenom_;

        /**
         * Framerate denominator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateDenom = 8;</code>
         *
         * @return The framerateDenom.
         */
        @Override
        public int getFramerateDenom() {
            return framerateDenom_;
        }

        /**
         * Framerate denominator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateDenom = 8;</code>
         *
         * @param value The framerateDenom to set.
         */
        private void setFramerateDenom(int value) {

            framerateDenom_ = value;
        }

        /**
         * Framerate denominator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateDenom = 8;</code>
         */
        private void clearFramerateDenom() {

            framerateDenom_ = 0;
        }

        public static final int PROJECTIONTYPE_FIELD_NUMBER = 9;
        private int projectionType_;

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @return The enum numeric value on the wire for projectionType.
         */
        @Override
        public int getProjectionTypeValue() {
            return projectionType_;
        }

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @return The projectionType.
         */
        @Override
        public ProjectionType getProjectionType() {
            ProjectionType result = ProjectionType.forNumber(projectionType_);
            return result == null ? ProjectionType.UNRECOGNIZED : result;
        }

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @param value The enum numeric value on the wire for projectionType to set.
         */
        private void setProjectionTypeValue(int value) {
            projectionType_ = value;
        }

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @param value The projectionType to set.
         */
        private void setProjectionType(ProjectionType value) {
            projectionType_ = value.getNumber();

        }

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         */
        private void clearProjectionType() {

            projectionType_ = 0;
        }

        public static final int BITRATEINKBPS_FIELD_NUMBER = 10;
        private int bitrateInKbps_;

        /**
         * average bitrate in kbps
         *
         * <code>int32 bitrateInKbps = 10;</code>
         *
         * @return The bitrateInKbps.
         */
        @Override
        public int getBitrateInKbps() {
            return bitrateInKbps_;
        }

        /**
         * average bitrate in kbps
         *
         * <code>int32 bitrateInKbps = 10;</code>
         *
         * @param value The bitrateInKbps to set.
         */
        private void setBitrateInKbps(int value) {

            bitrateInKbps_ = value;
        }

        /**
         * average bitrate in kbps
         *
         * <code>int32 bitrateInKbps = 10;</code>
         */
        private void clearBitrateInKbps() {

            bitrateInKbps_ = 0;
        }

        public static final int DRM_FIELD_NUMBER = 20;
        private int dRM_;

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @return The enum numeric value on the wire for dRM.
         */
        @Override
        public int getDRMValue() {
            return dRM_;
        }

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @return The dRM.
         */
        @Override
        public DRMType getDRM() {
            DRMType result = DRMType.forNumber(dRM_);
            return result == null ? DRMType.UNRECOGNIZED : result;
        }

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @param value The enum numeric value on the wire for dRM to set.
         */
        private void setDRMValue(int value) {
            dRM_ = value;
        }

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @param value The dRM to set.
         */
        private void setDRM(DRMType value) {
            dRM_ = value.getNumber();

        }

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         */
        private void clearDRM() {

            dRM_ = 0;
        }

        public static VideoTrackInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static VideoTrackInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VideoTrackInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static VideoTrackInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VideoTrackInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static VideoTrackInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VideoTrackInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static VideoTrackInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VideoTrackInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static VideoTrackInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VideoTrackInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VideoTrackInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(VideoTrackInfo prototype) {
            return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * video track info
         *
         * <p>
         * Protobuf type {@code VideoTrackInfo}
         */
        public static final class Builder extends
                com.evnono.clearvrprotobuflite.GeneratedMessageLite.Builder<
                        VideoTrackInfo, Builder> implements
                VideoTrackInfoOrBuilder {
            // Construct using Core.VideoTrackInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Actual index for this stream.
             *
             * <code>int32 videoTrackIdx = 1;</code>
             *
             * @return The videoTrackIdx.
             */
            @Override
            public int getVideoTrackIdx() {
                return instance.getVideoTrackIdx();
            }

            /**
             * Actual index for this stream.
             *
             * <code>int32 videoTrackIdx = 1;</code>
             *
             * @param value The videoTrackIdx to set.
             * @return This builder for chaining.
             */
            public Builder setVideoTrackIdx(int value) {
                copyOnWrite();
                instance.setVideoTrackIdx(value);
                return this;
            }

            /**
             * Actual index for this stream.
             *
             * <code>int32 videoTrackIdx = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearVideoTrackIdx() {
                copyOnWrite();
                instance.clearVideoTrackIdx();
                return this;
            }

            /**
             * Media URL.
             *
             * <code>string URL = 2;</code>
             *
             * @return The uRL.
             */
            @Override
            public String getURL() {
                return instance.getURL();
            }

            /**
             * Media URL.
             *
             * <code>string URL = 2;</code>
             *
             * @return The bytes for uRL.
             */
            @Override
            public ByteString getURLBytes() {
                return instance.getURLBytes();
            }

            /**
             * Media URL.
             *
             * <code>string URL = 2;</code>
             *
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
             * Media URL.
             *
             * <code>string URL = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearURL() {
                copyOnWrite();
                instance.clearURL();
                return this;
            }

            /**
             * Media URL.
             *
             * <code>string URL = 2;</code>
             *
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
             * Codec type.
             *
             * <code>.VideoCodecType codec = 3;</code>
             *
             * @return The enum numeric value on the wire for codec.
             */
            @Override
            public int getCodecValue() {
                return instance.getCodecValue();
            }

            /**
             * Codec type.
             *
             * <code>.VideoCodecType codec = 3;</code>
             *
             * @param value The enum numeric value on the wire for codec to set.
             * @return This builder for chaining.
             */
            public Builder setCodecValue(int value) {
                copyOnWrite();
                instance.setCodecValue(value);
                return this;
            }

            /**
             * Codec type.
             *
             * <code>.VideoCodecType codec = 3;</code>
             *
             * @return The codec.
             */
            @Override
            public VideoCodecType getCodec() {
                return instance.getCodec();
            }

            /**
             * Codec type.
             *
             * <code>.VideoCodecType codec = 3;</code>
             *
             * @param value The codec to set.
             * @return This builder for chaining.
             */
            public Builder setCodec(VideoCodecType value) {
                copyOnWrite();
                instance.setCodec(value);
                return this;
            }

            /**
             * Codec type.
             *
             * <code>.VideoCodecType codec = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCodec() {
                copyOnWrite();
                instance.clearCodec();
                return this;
            }

            /**
             * Video width.
             *
             * <code>int32 width = 5;</code>
             *
             * @return The width.
             */
            @Override
            public int getWidth() {
                return instance.getWidth();
            }

            /**
             * Video width.
             *
             * <code>int32 width = 5;</code>
             *
             * @param value The width to set.
             * @return This builder for chaining.
             */
            public Builder setWidth(int value) {
                copyOnWrite();
                instance.setWidth(value);
                return this;
            }

            /**
             * Video width.
             *
             * <code>int32 width = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearWidth() {
                copyOnWrite();
                instance.clearWidth();
                return this;
            }

            /**
             * Video height.
             *
             * <code>int32 height = 6;</code>
             *
             * @return The height.
             */
            @Override
            public int getHeight() {
                return instance.getHeight();
            }

            /**
             * Video height.
             *
             * <code>int32 height = 6;</code>
             *
             * @param value The height to set.
             * @return This builder for chaining.
             */
            public Builder setHeight(int value) {
                copyOnWrite();
                instance.setHeight(value);
                return this;
            }

            /**
             * Video height.
             *
             * <code>int32 height = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHeight() {
                copyOnWrite();
                instance.clearHeight();
                return this;
            }

            /**
             * Framerate numerator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateNum = 7;</code>
             *
             * @return The framerateNum.
             */
            @Override
            public int getFramerateNum() {
                return instance.getFramerateNum();
            }

            /**
             * Framerate numerator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateNum = 7;</code>
             *
             * @param value The framerateNum to set.
             * @return This builder for chaining.
             */
            public Builder setFramerateNum(int value) {
                copyOnWrite();
                instance.setFramerateNum(value);
                return this;
            }

            /**
             * Framerate numerator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateNum = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFramerateNum() {
                copyOnWrite();
                instance.clearFramerateNum();
                return this;
            }

            /**
             * Framerate denominator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateDenom = 8;</code>
             *
             * @return The framerateDenom.
             */
            @Override
            public int getFramerateDenom() {
                return instance.getFramerateDenom();
            }

            /**
             * Framerate denominator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateDenom = 8;</code>
             *
             * @param value The framerateDenom to set.
             * @return This builder for chaining.
             */
            public Builder setFramerateDenom(int value) {
                copyOnWrite();
                instance.setFramerateDenom(value);
                return this;
            }

            /**
             * Framerate denominator.
             * The framerate is calculated as FramerateNum/FramerateDenom.
             *
             * <code>int32 framerateDenom = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFramerateDenom() {
                copyOnWrite();
                instance.clearFramerateDenom();
                return this;
            }

            /**
             * projection type
             *
             * <code>.ProjectionType projectionType = 9;</code>
             *
             * @return The enum numeric value on the wire for projectionType.
             */
            @Override
            public int getProjectionTypeValue() {
                return instance.getProjectionTypeValue();
            }

            /**
             * projection type
             *
             * <code>.ProjectionType projectionType = 9;</code>
             *
             * @param value The enum numeric value on the wire for projectionType to set.
             * @return This builder for chaining.
             */
            public Builder setProjectionTypeValue(int value) {
                copyOnWrite();
                instance.setProjectionTypeValue(value);
                return this;
            }

            /**
             * projection type
             *
             * <code>.ProjectionType projectionType = 9;</code>
             *
             * @return The projectionType.
             */
            @Override
            public ProjectionType getProjectionType() {
                return instance.getProjectionType();
            }

            /**
             * projection type
             *
             * <code>.ProjectionType projectionType = 9;</code>
             *
             * @param value The projectionType to set.
             * @return This builder for chaining.
             */
            public Builder setProjectionType(ProjectionType value) {
                copyOnWrite();
                instance.setProjectionType(value);
                return this;
            }

            /**
             * projection type
             *
             * <code>.ProjectionType projectionType = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearProjectionType() {
                copyOnWrite();
                instance.clearProjectionType();
                return this;
            }

            /**
             * average bitrate in kbps
             *
             * <code>int32 bitrateInKbps = 10;</code>
             *
             * @return The bitrateInKbps.
             */
            @Override
            public int getBitrateInKbps() {
                return instance.getBitrateInKbps();
            }

            /**
             * average bitrate in kbps
             *
             * <code>int32 bitrateInKbps = 10;</code>
             *
             * @param value The bitrateInKbps to set.
             * @return This builder for chaining.
             */
            public Builder setBitrateInKbps(int value) {
                copyOnWrite();
                instance.setBitrateInKbps(value);
                return this;
            }

            /**
             * average bitrate in kbps
             *
             * <code>int32 bitrateInKbps = 10;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBitrateInKbps() {
                copyOnWrite();
                instance.clearBitrateInKbps();
                return this;
            }

            /**
             * the DRM type
             *
             * <code>.DRMType DRM = 20;</code>
             *
             * @return The enum numeric value on the wire for dRM.
             */
            @Override
            public int getDRMValue() {
                return instance.getDRMValue();
            }

            /**
             * the DRM type
             *
             * <code>.DRMType DRM = 20;</code>
             *
             * @param value The enum numeric value on the wire for dRM to set.
             * @return This builder for chaining.
             */
            public Builder setDRMValue(int value) {
                copyOnWrite();
                instance.setDRMValue(value);
                return this;
            }

            /**
             * the DRM type
             *
             * <code>.DRMType DRM = 20;</code>
             *
             * @return The dRM.
             */
            @Override
            public DRMType getDRM() {
                return instance.getDRM();
            }

            /**
             * the DRM type
             *
             * <code>.DRMType DRM = 20;</code>
             *
             * @param value The dRM to set.
             * @return This builder for chaining.
             */
            public Builder setDRM(DRMType value) {
                copyOnWrite();
                instance.setDRM(value);
                return this;
            }

            /**
             * the DRM type
             *
             * <code>.DRMType DRM = 20;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDRM() {
                copyOnWrite();
                instance.clearDRM();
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
                    return new VideoTrackInfo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "videoTrackIdx_",
                            "uRL_",
                            "codec_",
                            "width_",
                            "height_",
                            "framerateNum_",
                            "framerateDenom_",
                            "projectionType_",
                            "bitrateInKbps_",
                            "dRM_",
                    };
                    String info =
                            "\u0000\n\u0000\u0000\u0001\u0014\n\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\f\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\f\n\u0004\u0014\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.evnono.clearvrprotobuflite.Parser<VideoTrackInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (VideoTrackInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<VideoTrackInfo>(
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


        private static final VideoTrackInfo DEFAULT_INSTANCE;

        static {
            VideoTrackInfo defaultInstance = new VideoTrackInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    VideoTrackInfo.class, defaultInstance);
        }

        public static VideoTrackInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.evnono.clearvrprotobuflite.Parser<VideoTrackInfo> PARSER;

        public static com.evnono.clearvrprotobuflite.Parser<VideoTrackInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface VideoTrackInfoOrBuilder
            extends
            MessageLiteOrBuilder {

        /**
         * Actual index for this stream.
         *
         * <code>int32 videoTrackIdx = 1;</code>
         *
         * @return The videoTrackIdx.
         */
        int getVideoTrackIdx();

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @return The uRL.
         */
        String getURL();

        /**
         * Media URL.
         *
         * <code>string URL = 2;</code>
         *
         * @return The bytes for uRL.
         */
        ByteString
        getURLBytes();

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @return The enum numeric value on the wire for codec.
         */
        int getCodecValue();

        /**
         * Codec type.
         *
         * <code>.VideoCodecType codec = 3;</code>
         *
         * @return The codec.
         */
        VideoCodecType getCodec();

        /**
         * Video width.
         *
         * <code>int32 width = 5;</code>
         *
         * @return The width.
         */
        int getWidth();

        /**
         * Video height.
         *
         * <code>int32 height = 6;</code>
         *
         * @return The height.
         */
        int getHeight();

        /**
         * Framerate numerator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateNum = 7;</code>
         *
         * @return The framerateNum.
         */
        int getFramerateNum();

        /**
         * Framerate denominator.
         * The framerate is calculated as FramerateNum/FramerateDenom.
         *
         * <code>int32 framerateDenom = 8;</code>
         *
         * @return The framerateDenom.
         */
        int getFramerateDenom();

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @return The enum numeric value on the wire for projectionType.
         */
        int getProjectionTypeValue();

        /**
         * projection type
         *
         * <code>.ProjectionType projectionType = 9;</code>
         *
         * @return The projectionType.
         */
        ProjectionType getProjectionType();

        /**
         * average bitrate in kbps
         *
         * <code>int32 bitrateInKbps = 10;</code>
         *
         * @return The bitrateInKbps.
         */
        int getBitrateInKbps();

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @return The enum numeric value on the wire for dRM.
         */
        int getDRMValue();

        /**
         * the DRM type
         *
         * <code>.DRMType DRM = 20;</code>
         *
         * @return The dRM.
         */
        DRMType getDRM();
    }

}
