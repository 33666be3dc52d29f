package com.evnono.clearvrdecoder.util;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static set of fields used for controlling debug output.
 */
public class DecoderDebug {
    /**
     * Forces a flush of the decoder for debugging purposes.
     */
    public static boolean DEBUG_FORCE_FLUSH = false;


    /**
     * Set to {@code true} to enable the writing of the incoming h265 stream to a file.
     */
    public static boolean WRITE_H265_TO_FILE = false;


    /**
     * Enables auxiliary test logging.
     */
    public static boolean VERBOSE_TEST_LOG = false;

    /**
     * Enables logging tied to the engine.
     */
    public static final boolean LOG_ENGINE = false;
    /**
     * Enables logging tied to tha video decoder specifically.
     */
    public static final boolean LOG_VIDEO_DECODER = false;
    /**
     * Enables logging tied to tha audio decoder specifically.
     */
    public static final boolean LOG_AUDIO_DECODER = false;
    /**
     * Enables logging tied to the audio resampler.
     */
    public static final boolean LOG_AUDIO_RESAMPLER = false;
    /**
     * Enables logging tied to the audio playback engine.
     */
    public static final boolean LOG_AUDIO_PLAYBACK_ENGINE = false;
    /**
     * Enables logging tied to the DRM manager.
     */
    public static final boolean LOG_DRM_MANAGER = false;
    /**
     * Enables logging tied to the DRM session.
     */
    public static final boolean LOG_DRM_SESSION = false;
    /**
     * Enables general logging used throughout the decoder logic.
     */
    public static final boolean LOG_GENERIC = false;
    /**
     * Enables logging specific to frame processing.
     */
    public static final boolean LOG_FRAME_FINISHED = false;
    /**
     * Enables logging tied to the time model.
     */
    public static final boolean LOG_TIME_MODEL = false;

    /**
     * Directory to which generated files (such as encoded frames) are written. Has a '/' appended.
     */
    public static String FILE_OUTPUT_FOLDER_FULL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    /**
     * The date-time timestamp set when this class is loaded or when {@link #updateRunDateTime()} is called.
     */
    public static String RUN_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd_-_HH-mm-ss").format(new Date());
    /**
     * Set to {@code true} to write the AAC data to individual .aac files.
     */
    public static boolean WRITE_AAC_TO_FILE = false;
    /**
     * Set to {@code true} to write the output of the AudioPlaybackEngine to file.
     */
    public static boolean WRITE_APE_OUTPUT_TO_FILE = false;
    /**
     * Set to {@code true} to write the output of the Sonic filter to file.
     */
    public static boolean WRITE_SONIC_FILTER_TO_FILE = false;

    /**
     * Updates the  {@link #RUN_DATE_TIME} to represent the current date-time.
     */
    public static void updateRunDateTime(){
        // Same pattern as the static initializer, so a name built from RUN_DATE_TIME keeps one
        // format across runs. The separators give a value like 2000-01-31_-_13-05-09.
        RUN_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd_-_HH-mm-ss").format(new Date());
    }
}
