package com.evnono.clearvrcorewrapper;

@SuppressWarnings("unused")
public class ClearVRCoreWrapperStatistics {

    /**
     * Contains all metrics related to video decoding.<br>
     * All time related values are expressed in milliseconds.
     */
    public VideoStatistics videoStatistics = new VideoStatistics();

    /**
     * Contains all metrics related to audio decoding.
     */
    public AudioStatistics audioStatistics = new AudioStatistics();

    /**
     * The latency of the pipeline in nanoseconds.
     */
    public long pipelineLatencyInNanoseconds = 0L;

    /*
    ================================================================================================
    Audio Statistics
    ================================================================================================
     */

    @SuppressWarnings("unused")
    public class AudioStatistics {

        /**
         * The number of audio frames rendered.
         */
        public long framesRendered = 0;

        /**
         * The number of audio frames dropped.
         */
        public long framesDropped = 0;

        /**
         * The number of audio playback underruns.
         */
        public int playbackUnderrunCount = 0;

        /**
         * Return a pretty string that contains all metrics
         *
         * @return A string that contains all metrics
         */
        public String getAllMetricsAsPrettyString() {
            // Counts only; audio has no latency fields to report here.
            return String.format("Audio statistics - rendered: %d, dropped: %d, underruns: %d", this.framesRendered, this.framesDropped, this.playbackUnderrunCount);
        }
    }

    /*
    ================================================================================================
    Video Statistics
    ================================================================================================
     */

    @SuppressWarnings("unused")
    public class VideoStatistics {

        /**
         * The inter frame decoder latency mean.
         */
        public float interFrameDecoderLatencyMean = 0.0f;

        /**
         * The inter frame decoder latency standard deviation.
         */
        public float interFrameDecoderLatencyStandardDeviation = 0.0f;

        /**
         * The inter frame rendering latency mean.
         */
        public float interFrameRenderLatencyMean = 0.0f;

        /**
         * The inter frame rendering latency standard deviation.
         */
        public float interFrameRenderLatencyStandardDeviation = 0.0f;

        /**
         * The number of frames rendered.
         */
        public long framesRendered = 0;

        /**
         * The number of frames dropped.
         */
        public long framesDropped = 0;

        /**
         * A representation of the quality of VSYNC.
         */
        public float vsyncQuality = 0.0f;

        /**
         * A representation of the quality of releasing frames in time.
         */
        public float frameReleaseQuality = 0.0f;

        /**
         * The average input queue size of the video decoder.
         */
        public float averageDecoderInputQueueSize = 0.0f;

        /**
         * The average output queue size of the video decoder.
         */
        public float averageDecoderOutputQueueSize = 0.0f;

        /**
         * The end to end frame latency mean.
         */
        public float endToEndFrameLatencyMean = 0.0f;

        /**
         * The end to end frame latency standard deviation.
         */
        public float endToEndFrameLatencyStandardDeviation = 0.0f;

        /**
         * The inter frame application latency mean.
         */
        public float interFrameApplicationLatencyMean = 0.0f;

        /**
         * The inter frame application latency standard deviation.
         */
        public float interFrameApplicationLatencyStandardDeviation = 0.0f;

        /**
         * Returns a pretty string that contains all metrics including latency information
         *
         * @return A string that contains all metrics, including latency information
         */
        public String getAllMetricsAsPrettyString() {
            // The Render and app figures are rates in fps, followed in parentheses by the
            // millisecond mean +/- standard deviation; the decoder and end to end figures show
            // only the milliseconds.
            return String.format("Video statistics - Render: %.02f (%s), decoder: %s, end to end: %s, app: %.02f (%s). Rendered: %d, dropped: %d, vsync quality: %.02f, release quality: %.02f",
                    this.getInterFrameRenderRateInFramesPerSecond(),
                    this.getInterFrameRenderLatencyAsPrettyString(),
                    this.getInterFrameDecoderLatencyAsPrettyString(),
                    this.getEndToEndFrameLatencyAsPrettyString(),
                    this.getInterFrameApplicationRateInFramesPerSecond(),
                    this.getInterFrameApplicationLatencyAsPrettyString(),
                    this.framesRendered, this.framesDropped, this.vsyncQuality, this.frameReleaseQuality
            );
        }

        /**
         * Return a pretty string that contains the average end to end frame latency
         *
         * @return A string that contains the average end to end frame latency
         */
        public String getEndToEndFrameLatencyAsPrettyString() {
            return String.format("%.02f +/- %.02f", this.endToEndFrameLatencyMean, this.endToEndFrameLatencyStandardDeviation);
        }

        /**
         * Return a pretty string that contains the average inter-frame application latency
         *
         * @return A string that contains the average inter frame application latency
         */
        public String getInterFrameApplicationLatencyAsPrettyString() {
            return String.format("%.02f +/- %.02f", this.interFrameApplicationLatencyMean, this.interFrameApplicationLatencyStandardDeviation);
        }

        /**
         * The inter frame application latency mean expressed in frames per second.<br>
         *
         * @see #interFrameApplicationLatencyMean
         */
        public float getInterFrameApplicationRateInFramesPerSecond() {
            // A zero mean means no samples yet; 0 is returned instead of the Infinity that the
            // division would give.
            if (this.interFrameApplicationLatencyMean == 0.0f) {
                return 0;
            } else {
                // The mean is in milliseconds per frame, so 1/mean*1000 gives frames per second; a
                // mean of 16.67 ms yields about 60 fps.
                return (1f / this.interFrameApplicationLatencyMean) * 1000f;
            }
        }

        /**
         * Returns a pretty string that contains the average decoder latency
         *
         * @return A string that contains the average decoder latency
         */
        public String getInterFrameDecoderLatencyAsPrettyString() {
            return String.format("%.02f +/- %.02f", this.interFrameDecoderLatencyMean, this.interFrameDecoderLatencyStandardDeviation);
        }

        /**
         * The inter frame decoder latency mean expressed in frames per second.<br>
         *
         * @see #interFrameDecoderLatencyMean
         */
        public float getInterFrameDecoderRateInFramesPerSecond() {
            // Same zero guard as the application rate: no samples means 0 fps rather than
            // Infinity.
            if (this.interFrameDecoderLatencyMean == 0.0f) {
                return 0;
            } else {
                // Milliseconds per frame to frames per second; 33.33 ms yields about 30 fps.
                return (1f / this.interFrameDecoderLatencyMean) * 1000f;
            }
        }

        /**
         * Returns a pretty string that contains the inter-frame render latency
         *
         * @return A string that contains the inter frame render latency
         */
        public String getInterFrameRenderLatencyAsPrettyString() {
            return String.format("%.02f +/- %.02f", this.interFrameRenderLatencyMean, this.interFrameRenderLatencyStandardDeviation);
        }

        /**
         * The inter-frame rendering latency expressed in frames per second.<br>
         *
         * @see #interFrameRenderLatencyMean
         */
        public float getInterFrameRenderRateInFramesPerSecond() {
            // Same zero guard; this value feeds the Render figure in getAllMetricsAsPrettyString.
            if (this.interFrameRenderLatencyMean == 0.0f) {
                return 0.0f;
            } else {
                // 1/mean*1000; an 11.11 ms mean yields about 90 fps.
                return (1f / this.interFrameRenderLatencyMean) * 1000f;
            }
        }
    }
}
