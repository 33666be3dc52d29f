/*
 * Answers questions about the device's video decoders from MediaCodecList: which decoders handle a
 * mimetype, profile and flag set, which of them reports the largest frame, and what maximum size,
 * level and frame rate it has. The decoder list is loaded once, lazily and under a lock, into an
 * unmodifiable cache that bootstrapAsync can fill ahead of time on a daemon thread. Static tables
 * map AVC and HEVC profiles and levels between ids, names and MediaCodec constants, and helpers
 * turn loose codec and profile names into mimetypes and profiles. Device quirks from Quirks
 * override reported dimensions and levels whenever flags are passed.
 */
package com.evnono.clearvrdecoder.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.util.Range;

import com.evnono.clearvrcorewrapper.SupportedCodecInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * What the device's video decoders can do, read from {@link MediaCodecList}: decoder flags,
 * the video profiles and levels of AVC and HEVC, maximum dimensions and frame rates.
 */
public class MediaCodecCapabilities {
    private static final String TAG = "MediaCodecCapabilities";

    /**
     * The id of the profile or level that stands for "any".
     */
    public static final int ANY_VIDEO_PROFILE_OR_LEVEL_ID = Integer.MAX_VALUE;

    /**
     * Holds only decoders, with encoders excluded, and stays null until the first load; volatile
     * lets the double-checked locking in getDecoderInfos publish the finished list to other
     * threads.
     */
    private static volatile List<MediaCodecInfo> decoderInfos;

    /**
     * Values are distinct bits so a set of flags can be packed into and out of a single int.
     */
    public enum DecoderFlags {
        FLAG_HARDWARE(1),
        FLAG_SECURE(2),
        /**
         * The decoder was shown to handle content whose resolution changes ("breathes") between
         * frames. Only tests establish it; MediaCodecInfo does not tell.
         */
        FLAG_BREATHER(4);

        private final int value;

        DecoderFlags(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Example: 3 gives FLAG_HARDWARE and FLAG_SECURE; bits with no flag, such as 8, are
         * ignored.
         */
        public static EnumSet<DecoderFlags> getDecoderFlags(int flagsValue) {
            EnumSet<DecoderFlags> flags = EnumSet.noneOf(DecoderFlags.class);
            for (DecoderFlags flag : values()) {
                if ((flagsValue & flag.value) != 0) {
                    flags.add(flag);
                }
            }
            return flags;
        }

        /**
         * Inverse of getDecoderFlags; a null or empty set gives 0.
         */
        public static int getDecoderFlagValue(EnumSet<DecoderFlags> flags) {
            int flagsValue = 0;
            if (flags != null) {
                for (DecoderFlags flag : flags) {
                    flagsValue |= flag.value;
                }
            }
            return flagsValue;
        }
    }

    /**
     * Equality and hash use the id alone, so two profiles with different names but the same
     * constant are equal.
     */
    public static class VideoProfile {
        private final int id;
        private final String name;

        public VideoProfile(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * @return the MediaCodecInfo.CodecProfileLevel profile constant, or
         * {@link #ANY_VIDEO_PROFILE_OR_LEVEL_ID}.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof VideoProfile && ((VideoProfile) other).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * The id orders levels and is what equality uses, while mediaCodecLevel is the MediaCodec
     * constant used to map a level a decoder reports back to an entry.
     */
    public static class VideoLevel {
        private final int id;
        private final String name;
        private final String shortName;
        private final int mediaCodecLevel;

        public VideoLevel(int id, String name, String shortName, int mediaCodecLevel) {
            this.id = id;
            this.name = name;
            this.shortName = shortName;
            this.mediaCodecLevel = mediaCodecLevel;
        }

        /**
         * @return the level_idc of the codec (AVC: level * 10, HEVC: level * 30); 0 for an
         * unspecified level.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof VideoLevel && ((VideoLevel) other).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class SupportedFramerate {
        public final Range<Double> supportedFramerateRange;

        public SupportedFramerate(Range<Double> supportedFramerateRange) {
            this.supportedFramerateRange = supportedFramerateRange;
        }
    }

    /**
     * Resolves video levels by id for one mimetype.
     */
    public static class VCNameResolver {
        /**
         * Binds one mimetype so levels can be resolved by id alone, with the same fallback to the
         * highest lower level as getVideoLevelByMimetypeAndLevelId.
         */
        private final String mimetype;

        public VCNameResolver(String mimetype) {
            this.mimetype = mimetype;
        }

        public VideoLevel getVideoLevel(int id) {
            return getVideoLevelByMimetypeAndLevelId(mimetype, id);
        }
    }

    /**
     * Its id is ANY_VIDEO_PROFILE_OR_LEVEL_ID, which supportsProfile and the level search treat as
     * no profile filter.
     */
    private static final VideoProfile ANY_PROFILE = new VideoProfile(ANY_VIDEO_PROFILE_OR_LEVEL_ID, "any");

    /**
     * Built with double-brace initialisation and wrapped unmodifiable, so the shared table cannot
     * be changed through getProfiles.
     */
    private static final List<VideoProfile> AVC_PROFILES = Collections.unmodifiableList(new ArrayList<VideoProfile>() {{
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline, "baseline"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedBaseline, "constrained baseline"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.AVCProfileMain, "main"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.AVCProfileExtended, "extended"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh, "high"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedHigh, "constrained high"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10, "high10"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422, "high422"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444, "high444"));
    }});

    private static final List<VideoProfile> HEVC_PROFILES = Collections.unmodifiableList(new ArrayList<VideoProfile>() {{
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.HEVCProfileMain, "main"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10, "main10"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.HEVCProfileMainStill, "mainstill"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10, "main10hdr10"));
        add(new VideoProfile(MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus, "main10hdr10plus"));
    }});

    /**
     * The Unspecified entry has MediaCodec level 0, which the lookup by MediaCodec level skips,
     * but it still answers by id: a request for id 5 returns it because every other id is above 5.
     */
    private static final List<VideoLevel> AVC_LEVELS = Collections.unmodifiableList(new ArrayList<VideoLevel>() {{
        add(new VideoLevel(0, "Unspecified", "0", 0));
        add(new VideoLevel(9, "Level 1b", "1b", MediaCodecInfo.CodecProfileLevel.AVCLevel1b));
        add(new VideoLevel(10, "Level 1", "1", MediaCodecInfo.CodecProfileLevel.AVCLevel1));
        add(new VideoLevel(11, "Level 1.1", "1.1", MediaCodecInfo.CodecProfileLevel.AVCLevel11));
        add(new VideoLevel(12, "Level 1.2", "1.2", MediaCodecInfo.CodecProfileLevel.AVCLevel12));
        add(new VideoLevel(13, "Level 1.3", "1.3", MediaCodecInfo.CodecProfileLevel.AVCLevel13));
        add(new VideoLevel(20, "Level 2", "2", MediaCodecInfo.CodecProfileLevel.AVCLevel2));
        add(new VideoLevel(21, "Level 2.1", "2.1", MediaCodecInfo.CodecProfileLevel.AVCLevel21));
        add(new VideoLevel(22, "Level 2.2", "2.2", MediaCodecInfo.CodecProfileLevel.AVCLevel22));
        add(new VideoLevel(30, "Level 3", "3", MediaCodecInfo.CodecProfileLevel.AVCLevel3));
        add(new VideoLevel(31, "Level 3.1", "3.1", MediaCodecInfo.CodecProfileLevel.AVCLevel31));
        add(new VideoLevel(32, "Level 3.2", "3.2", MediaCodecInfo.CodecProfileLevel.AVCLevel32));
        add(new VideoLevel(40, "Level 4", "4", MediaCodecInfo.CodecProfileLevel.AVCLevel4));
        add(new VideoLevel(41, "Level 4.1", "4.1", MediaCodecInfo.CodecProfileLevel.AVCLevel41));
        add(new VideoLevel(42, "Level 4.2", "4.2", MediaCodecInfo.CodecProfileLevel.AVCLevel42));
        add(new VideoLevel(50, "Level 5", "5", MediaCodecInfo.CodecProfileLevel.AVCLevel5));
        add(new VideoLevel(51, "Level 5.1", "5.1", MediaCodecInfo.CodecProfileLevel.AVCLevel51));
        add(new VideoLevel(52, "Level 5.2", "5.2", MediaCodecInfo.CodecProfileLevel.AVCLevel52));
        add(new VideoLevel(60, "Level 6", "6", MediaCodecInfo.CodecProfileLevel.AVCLevel6));
        add(new VideoLevel(61, "Level 6.1", "6.1", MediaCodecInfo.CodecProfileLevel.AVCLevel61));
        add(new VideoLevel(62, "Level 6.2", "6.2", MediaCodecInfo.CodecProfileLevel.AVCLevel62));
    }});

    /**
     * Only main tier constants are listed; high tier levels reported by a decoder are mapped onto
     * these entries by getVideoLevelByMediaCodecLevel.
     */
    private static final List<VideoLevel> HEVC_LEVELS = Collections.unmodifiableList(new ArrayList<VideoLevel>() {{
        add(new VideoLevel(0, "Unspecified", "0", 0));
        add(new VideoLevel(30, "Main Tier Level 1", "1", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel1));
        add(new VideoLevel(60, "Main Tier Level 2", "2", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel2));
        add(new VideoLevel(63, "Main Tier Level 2.1", "2.1", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel21));
        add(new VideoLevel(90, "Main Tier Level 3", "3", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel3));
        add(new VideoLevel(93, "Main Tier Level 3.1", "3.1", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel31));
        add(new VideoLevel(120, "Main Tier Level 4", "4", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel4));
        add(new VideoLevel(123, "Main Tier Level 4.1", "4.1", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel41));
        add(new VideoLevel(150, "Main Tier Level 5", "5", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel5));
        add(new VideoLevel(153, "Main Tier Level 5.1", "5.1", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel51));
        add(new VideoLevel(156, "Main Tier Level 5.2", "5.2", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel52));
        add(new VideoLevel(180, "Main Tier Level 6", "6", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel6));
        add(new VideoLevel(183, "Main Tier Level 6.1", "6.1", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel61));
        add(new VideoLevel(186, "Main Tier Level 6.2", "6.2", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel62));
    }});

    /**
     * Any mimetype other than AVC or HEVC gets an empty list, so profile lookups for it find
     * nothing.
     */
    private static List<VideoProfile> getProfiles(String mimetype) {
        if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mimetype)) return AVC_PROFILES;
        if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mimetype)) return HEVC_PROFILES;
        return Collections.emptyList();
    }

    /**
     * Same fallback as getProfiles; an empty list makes level lookups return null.
     */
    private static List<VideoLevel> getLevels(String mimetype) {
        if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mimetype)) return AVC_LEVELS;
        if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mimetype)) return HEVC_LEVELS;
        return Collections.emptyList();
    }

    /**
     * Reads the decoder list on a background thread, so later look-ups find it ready.
     */
    public static void bootstrapAsync() {
        // Two calls racing past this check may both start threads, but the lock in getDecoderInfos
        // still loads the list only once.
        if (decoderInfos != null) {
            return;
        }
        Thread thread = new Thread(MediaCodecCapabilities::getDecoderInfos, "MediaCodecCapabilities");
        // A daemon thread does not keep the VM alive if the load is still running at shutdown.
        thread.setDaemon(true);
        thread.start();
    }

    private static List<MediaCodecInfo> getDecoderInfos() {
        List<MediaCodecInfo> infos = decoderInfos;
        if (infos == null) {
            synchronized (MediaCodecCapabilities.class) {
                // Re-read under the lock, because another thread may have finished the load while
                // this one waited.
                infos = decoderInfos;
                if (infos == null) {
                    infos = new ArrayList<>();
                    for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                        // Encoders are dropped here, so every later look-up sees decoders only.
                        if (!info.isEncoder()) {
                            infos.add(info);
                        }
                    }
                    // The field is set only after the list is complete and wrapped, so readers
                    // never see a half-filled list.
                    decoderInfos = infos = Collections.unmodifiableList(infos);
                }
            }
        }
        return infos;
    }

    private static boolean supportsType(MediaCodecInfo info, String mimetype) {
        // The compare ignores case, so "VIDEO/AVC" matches video/avc.
        for (String type : info.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mimetype)) {
                return true;
            }
        }
        return false;
    }

    private static EnumSet<DecoderFlags> getFlagsOfMediaCodecInfo(MediaCodecInfo info, String mimetype) {
        EnumSet<DecoderFlags> flags = EnumSet.noneOf(DecoderFlags.class);
        boolean isHardware;
        // From API 29 the platform says whether a codec is hardware-accelerated; before that,
        // names starting with the listed software prefixes count as software and every other name
        // counts as hardware.
        if (Build.VERSION.SDK_INT >= 29) {
            isHardware = info.isHardwareAccelerated();
        } else {
            String name = info.getName().toLowerCase(Locale.US);
            isHardware = !(name.startsWith("omx.google.") || name.startsWith("c2.android.") || name.startsWith("omx.ffmpeg."));
        }
        if (isHardware) {
            flags.add(DecoderFlags.FLAG_HARDWARE);
        }
        try {
            // Secure means the decoder advertises secure playback or its name ends in ".secure";
            // if the type is unsupported this throws and the result holds at most FLAG_HARDWARE.
            // FLAG_BREATHER is never set here.
            MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mimetype);
            if (capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)
                    || info.getName().endsWith(".secure")) {
                flags.add(DecoderFlags.FLAG_SECURE);
            }
        } catch (IllegalArgumentException e) {
            // Type not supported by this decoder.
        }
        return flags;
    }

    private static boolean supportsProfile(MediaCodecInfo info, String mimetype, VideoProfile profile) {
        // A null profile or the "any" profile accepts every decoder without asking for its
        // capabilities.
        if (profile == null || profile.getId() == ANY_VIDEO_PROFILE_OR_LEVEL_ID) {
            return true;
        }
        // Callers check supportsType first, since getCapabilitiesForType throws
        // IllegalArgumentException for a type the decoder lacks.
        MediaCodecInfo.CodecProfileLevel[] profileLevels = info.getCapabilitiesForType(mimetype).profileLevels;
        if (profileLevels == null || profileLevels.length == 0) {
            // A decoder that reports no profiles is taken to decode the basic ones.
            return true;
        }
        // Only the profile has to match; the level paired with it is not checked here.
        for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
            if (profileLevel.profile == profile.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the decoders for the mimetype (and profile, unless null or "any") whose hardware and
     * secure flags equal the given ones; all of them when flags is null.
     */
    private static List<MediaCodecInfo> getMatchingDecoders(String mimetype, VideoProfile profile, EnumSet<DecoderFlags> flags) {
        List<MediaCodecInfo> matching = new ArrayList<>();
        // A null mimetype gives an empty list, so callers that pick a decoder from it return null.
        if (mimetype == null) {
            return matching;
        }
        for (MediaCodecInfo info : getDecoderInfos()) {
            if (!supportsType(info, mimetype)) {
                continue;
            }
            // Only hardware and secure bits are compared, so a requested FLAG_BREATHER never
            // excludes a decoder; null flags skip this filter entirely.
            if (flags != null && !containEqualDecoderFlagsIgnoreBreatherFlag(getFlagsOfMediaCodecInfo(info, mimetype), flags)) {
                continue;
            }
            if (!supportsProfile(info, mimetype, profile)) {
                continue;
            }
            matching.add(info);
        }
        return matching;
    }

    private static long getMaximumPixelCount(MediaCodecInfo info, String mimetype) {
        MediaCodecInfo.VideoCapabilities videoCapabilities = info.getCapabilitiesForType(mimetype).getVideoCapabilities();
        if (videoCapabilities == null) {
            return 0;
        }
        // Multiplied as long so large dimensions cannot overflow int; the two maxima need not be
        // supported together, so this only ranks decoders. No video capabilities gives 0.
        return (long) videoCapabilities.getSupportedWidths().getUpper() * videoCapabilities.getSupportedHeights().getUpper();
    }

    public static MediaCodecInfo getMediaCodecInfoByMimetypeAndFlagsWithMaxCapabilities(String mimetype, VideoProfile profile, EnumSet<DecoderFlags> flags) {
        MediaCodecInfo best = null;
        // Starting at -1 lets a decoder whose pixel count is 0 still be chosen; on a tie the
        // earlier decoder in MediaCodecList order stays.
        long bestPixelCount = -1;
        for (MediaCodecInfo info : getMatchingDecoders(mimetype, profile, flags)) {
            long pixelCount = getMaximumPixelCount(info, mimetype);
            if (pixelCount > bestPixelCount) {
                best = info;
                bestPixelCount = pixelCount;
            }
        }
        return best;
    }

    public static MediaCodecInfo getMediaCodecInfoByCodecName(String codecName) {
        for (MediaCodecInfo info : getDecoderInfos()) {
            // Exact, case-sensitive name match; null when no decoder has the name.
            if (info.getName().equals(codecName)) {
                return info;
            }
        }
        return null;
    }

    public static boolean getDoesAnyDecoderSupportMimetypeAndFlags(String mimetype, EnumSet<DecoderFlags> flags) {
        // A null profile means any profile is accepted.
        return !getMatchingDecoders(mimetype, null, flags).isEmpty();
    }

    public static DecoderCapability getDecoderCapabilityByMimetypeProfileAndFlagsWithMaxCapabilities(String mimetype, VideoProfile profile, EnumSet<DecoderFlags> flags) {
        // Picks the matching decoder with the largest frame, then derives its dimensions, a frame
        // rate for those dimensions, and its highest level from that one decoder.
        MediaCodecInfo info = getMediaCodecInfoByMimetypeAndFlagsWithMaxCapabilities(mimetype, profile, flags);
        if (info == null) {
            return null;
        }
        Pair<Integer, Integer> maxDimensions = getMaximumWidthAndHeightOfMediaCodecInfoByMimetype(info, mimetype, profile, flags);
        SupportedFramerate supportedFramerate = getReportedSupportedFramerateRange(info, mimetype, maxDimensions.first, maxDimensions.second);
        // A quirked size the decoder does not report as supported gives no frame rate range, so
        // the maximum frame rate becomes 0.
        float maxFramerate = supportedFramerate == null ? 0f : supportedFramerate.supportedFramerateRange.getUpper().floatValue();
        // With null flags the capability carries the decoder's own flags; otherwise it carries a
        // copy of the requested set, so later changes to the caller's set do not reach it.
        return new DecoderCapability(mimetype,
                profile,
                getMaximumLevelByMediaCodecInfoMimetypeAndVideoProfile(info, mimetype, profile, null, flags),
                maxDimensions,
                maxFramerate,
                flags == null ? getFlagsOfMediaCodecInfo(info, mimetype) : EnumSet.copyOf(flags),
                Quirks.QUIRK_USE_DEFAULT_MAX_NUMBER_OF_SECURE_HEVC_SAMPLES,
                info.getName());
    }

    public static DecoderCapability getDecoderCapabilityBySupportedCodecInfoWithMaxCapabilities(SupportedCodecInfo supportedCodecInfo) {
        // The three fields are passed through unchanged; a null supportedCodecInfo throws
        // NullPointerException.
        return getDecoderCapabilityByMimetypeProfileAndFlagsWithMaxCapabilities(supportedCodecInfo.mimetype, supportedCodecInfo.videoProfile, supportedCodecInfo.decoderFlags);
    }

    /**
     * The flags to use when the device's quirks are to be ignored: no flag set at all, so that
     * no quirk matches and no decoder is filtered out by flags.
     */
    public static EnumSet<DecoderFlags> getDecoderIgnoreFlag() {
        // In getDecoderCapabilityByMimetypeProfileAndFlagsWithMaxCapabilities a null also makes
        // the reported flags the decoder's own.
        return null;
    }

    /**
     * @return the maximum width and height the decoder supports for the mimetype; a quirk of this
     * device for the mimetype, profile and flags overrides them.
     */
    public static Pair<Integer, Integer> getMaximumWidthAndHeightOfMediaCodecInfoByMimetype(MediaCodecInfo info, String mimetype, VideoProfile profile, EnumSet<DecoderFlags> flags) {
        // Without video capabilities the result is 0x0 unless a quirk supplies values.
        int width = 0;
        int height = 0;
        MediaCodecInfo.VideoCapabilities videoCapabilities = info.getCapabilitiesForType(mimetype).getVideoCapabilities();
        if (videoCapabilities != null) {
            width = videoCapabilities.getSupportedWidths().getUpper();
            height = videoCapabilities.getSupportedHeights().getUpper();
            // The largest width and the largest height need not be supported together.
            if (!videoCapabilities.isSizeSupported(width, height)) {
                // Example: if widths and heights both reach 4096 but 4096x4096 is unsupported, the
                // height becomes the tallest one supported at width 4096.
                height = videoCapabilities.getSupportedHeightsFor(width).getUpper();
            }
        }
        // Quirks are consulted only when flags are given; each dimension is overridden separately,
        // and the USE_MEDIACODEC_CAPABILITY values keep the reported one.
        if (flags != null) {
            DecoderCapability quirk = Quirks.getQuirkedCapabilityForThisDeviceByMimetypeProfileAndFlags(mimetype, profile, flags);
            if (quirk != null && quirk.maxDimensions != null) {
                if (quirk.maxDimensions.first != Quirks.QUIRK_USE_MEDIACODEC_CAPABILITY_WIDTH) {
                    width = quirk.maxDimensions.first;
                }
                if (quirk.maxDimensions.second != Quirks.QUIRK_USE_MEDIACODEC_CAPABILITY_HEIGHT) {
                    height = quirk.maxDimensions.second;
                }
            }
        }
        return new Pair<>(width, height);
    }

    public static SupportedFramerate getReportedSupportedFramerateRange(MediaCodecInfo info, String mimetype, Integer width, Integer height) {
        try {
            MediaCodecInfo.VideoCapabilities videoCapabilities = info.getCapabilitiesForType(mimetype).getVideoCapabilities();
            // Null inputs or a size the decoder rejects give null instead of letting
            // getSupportedFrameRatesFor throw.
            if (videoCapabilities == null || width == null || height == null || !videoCapabilities.isSizeSupported(width, height)) {
                return null;
            }
            return new SupportedFramerate(videoCapabilities.getSupportedFrameRatesFor(width, height));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * @param codecLevel the highest MediaCodecInfo level constant to consider, or null for no
     *                   limit.
     * @return the highest level the decoder reports for the profile (any profile when null or
     * "any").
     */
    public static VideoLevel getMaximumLevelByMediaCodecInfoMimetypeAndVideoProfile(MediaCodecInfo info, String mimetype, VideoProfile profile, Integer codecLevel, EnumSet<DecoderFlags> flags) {
        // With flags, a quirk's level wins unless it is null or Unspecified (id 0), which falls
        // through to the levels the decoder reports.
        if (flags != null) {
            DecoderCapability quirk = Quirks.getQuirkedCapabilityForThisDeviceByMimetypeProfileAndFlags(mimetype, profile, flags);
            if (quirk != null && quirk.maxDecoderVideoLevel != null && quirk.maxDecoderVideoLevel.getId() != 0) {
                return quirk.maxDecoderVideoLevel;
            }
        }
        VideoLevel best = null;
        // Example: a decoder reporting AVCLevel41 and AVCLevel51 for the high profile, with no
        // cap, maps them to ids 41 and 51 and returns Level 5.1.
        for (MediaCodecInfo.CodecProfileLevel profileLevel : info.getCapabilitiesForType(mimetype).profileLevels) {
            if (profile != null && profile.getId() != ANY_VIDEO_PROFILE_OR_LEVEL_ID && profileLevel.profile != profile.getId()) {
                continue;
            }
            // The cap compares raw MediaCodec level constants, not level ids.
            if (codecLevel != null && profileLevel.level > codecLevel) {
                continue;
            }
            VideoLevel level = getVideoLevelByMediaCodecLevel(mimetype, profileLevel.level);
            if (level != null && (best == null || level.getId() > best.getId())) {
                best = level;
            }
        }
        // Null when the decoder reports no level that maps to a table entry.
        return best;
    }

    private static VideoLevel getVideoLevelByMediaCodecLevel(String mimetype, int mediaCodecLevel) {
        int level = mediaCodecLevel;
        if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mimetype)) {
            // High tier constants are the main tier ones shifted one bit up.
            for (VideoLevel videoLevel : HEVC_LEVELS) {
                // A high tier level is returned as the main tier entry with the same number, so
                // the tier is not kept; main tier values match nothing here and fall through to
                // the loop below.
                if (videoLevel.mediaCodecLevel != 0 && (videoLevel.mediaCodecLevel << 1) == level) {
                    return videoLevel;
                }
            }
        }
        for (VideoLevel videoLevel : getLevels(mimetype)) {
            // Entries with MediaCodec level 0 are skipped, so Unspecified is never returned for a
            // reported level.
            if (videoLevel.mediaCodecLevel == level && videoLevel.mediaCodecLevel != 0) {
                return videoLevel;
            }
        }
        return null;
    }

    /**
     * @return the level with the id, or else the highest level below it (so
     * Integer.MAX_VALUE gives the highest level of the mimetype); null for an unknown mimetype.
     */
    public static VideoLevel getVideoLevelByMimetypeAndLevelId(String mimetype, int id) {
        VideoLevel best = null;
        for (VideoLevel videoLevel : getLevels(mimetype)) {
            // Example for AVC: id 45 gives Level 4.2 (id 42), id 51 gives Level 5.1, and
            // Integer.MAX_VALUE gives Level 6.2.
            if (videoLevel.getId() <= id && (best == null || videoLevel.getId() > best.getId())) {
                best = videoLevel;
            }
        }
        return best;
    }

    public static VideoLevel getVideoLevelByMimetypeAndShortName(String mimetype, String shortName) {
        if (shortName == null) {
            return null;
        }
        // Trimmed and compared ignoring case, so " 1B " finds Level 1b and "5.1" finds Level 5.1.
        String trimmed = shortName.trim();
        for (VideoLevel videoLevel : getLevels(mimetype)) {
            if (videoLevel.getShortName().equalsIgnoreCase(trimmed)) {
                return videoLevel;
            }
        }
        return null;
    }

    /**
     * Matches the profile name loosely: case, spaces, dashes and underscores are ignored; an
     * empty name or "any" gives the profile that stands for any profile.
     *
     * @return null when the mimetype has no such profile.
     */
    public static VideoProfile getVideoProfileByMimetypeAndFuzzyProfile(String mimetype, String fuzzyProfile) {
        // Strips whitespace, underscores and dashes after lowercasing: "Main-10" becomes "main10",
        // and "Constrained_Baseline" becomes "constrainedbaseline", matching "constrained
        // baseline" once its spaces are removed.
        String normalized = fuzzyProfile == null ? "" : fuzzyProfile.toLowerCase(Locale.US).replaceAll("[\\s_\\-]", "");
        if (normalized.isEmpty() || normalized.equals("any")) {
            // The "any" profile is returned only for AVC and HEVC; other mimetypes get null.
            return getProfiles(mimetype).isEmpty() ? null : ANY_PROFILE;
        }
        for (VideoProfile videoProfile : getProfiles(mimetype)) {
            if (videoProfile.getName().replace(" ", "").equals(normalized)) {
                return videoProfile;
            }
        }
        return null;
    }

    /**
     * @return the mimetype for a loose codec name (avc, h264, hevc, h265, or a mimetype).
     */
    public static String getMimetypeByFuzzyMimetype(String fuzzyMimetype) {
        // Unrecognised input comes back trimmed and lowercased, e.g. " VP9 " becomes "vp9"; null
        // becomes an empty string.
        String normalized = fuzzyMimetype == null ? "" : fuzzyMimetype.trim().toLowerCase(Locale.US);
        switch (normalized) {
            case "avc":
            case "avc1":
            case "h264":
            case "h.264":
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                return MediaFormat.MIMETYPE_VIDEO_AVC;
            case "hevc":
            case "hvc1":
            case "hev1":
            case "h265":
            case "h.265":
            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                return MediaFormat.MIMETYPE_VIDEO_HEVC;
            default:
                return normalized;
        }
    }

    /**
     * @return the codec name the core uses for the mimetype ("avc", "hevc"), or the mimetype.
     */
    public static String getCoreMimetypeFromMimetype(String mimetype) {
        // Exact, case-sensitive comparison; run loose names through getMimetypeByFuzzyMimetype
        // first.
        if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mimetype)) return "avc";
        if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mimetype)) return "hevc";
        return mimetype;
    }

    /**
     * @return the profile name the core uses ("main", "main10", ...), empty for any profile.
     */
    public static String getCoreProfileFromVideoProfile(String mimetype, VideoProfile videoProfile) {
        if (videoProfile == null || videoProfile.getId() == ANY_VIDEO_PROFILE_OR_LEVEL_ID) {
            return "";
        }
        // Spaces are removed, so "constrained baseline" becomes "constrainedbaseline", the same
        // form getVideoProfileByMimetypeAndFuzzyProfile accepts.
        return videoProfile.getName().replace(" ", "");
    }

    public static boolean containsDecoderFlag(EnumSet<DecoderFlags> flags, DecoderFlags flag) {
        // A null set contains no flag.
        return flags != null && flags.contains(flag);
    }

    public static boolean containsDecoderFlagSecure(EnumSet<DecoderFlags> flags) {
        return containsDecoderFlag(flags, DecoderFlags.FLAG_SECURE);
    }

    public static boolean containsDecoderFlagBreather(EnumSet<DecoderFlags> flags) {
        return containsDecoderFlag(flags, DecoderFlags.FLAG_BREATHER);
    }

    public static boolean containEqualDecoderFlagsIgnoreBreatherFlag(EnumSet<DecoderFlags> flags, EnumSet<DecoderFlags> otherFlags) {
        // Null on either side, even both, counts as not equal; only the hardware and secure bits
        // take part.
        if (flags == null || otherFlags == null) {
            return false;
        }
        return containsDecoderFlag(flags, DecoderFlags.FLAG_HARDWARE) == containsDecoderFlag(otherFlags, DecoderFlags.FLAG_HARDWARE)
                && containsDecoderFlagSecure(flags) == containsDecoderFlagSecure(otherFlags);
    }

    /**
     * @param logToLogcat also write the description to the log.
     * @return a description of every decoder of the mimetypes: name, flags, profiles and levels,
     * maximum dimensions.
     */
    public static String logAllMediaCodecInfoCapabilities(String[] mimetypes, boolean logToLogcat) {
        StringBuilder description = new StringBuilder();
        for (String mimetype : mimetypes) {
            // Null profile and flags list every decoder of the mimetype and leave quirks out of
            // the reported dimensions.
            for (MediaCodecInfo info : getMatchingDecoders(mimetype, null, null)) {
                Pair<Integer, Integer> maxDimensions = getMaximumWidthAndHeightOfMediaCodecInfoByMimetype(info, mimetype, null, null);
                description.append(String.format(Locale.US, "[%s %s flags: %s, max: %dx%d, profile/levels:",
                        mimetype, info.getName(), getFlagsOfMediaCodecInfo(info, mimetype), maxDimensions.first, maxDimensions.second));
                // Safe to call here because getMatchingDecoders already kept only decoders
                // supporting the mimetype; profiles and levels are printed as raw MediaCodec
                // constants.
                for (MediaCodecInfo.CodecProfileLevel profileLevel : info.getCapabilitiesForType(mimetype).profileLevels) {
                    description.append(String.format(Locale.US, " %d/%d", profileLevel.profile, profileLevel.level));
                }
                description.append("] ");
            }
        }
        // Trimming removes the space left after the last entry.
        String result = description.toString().trim();
        if (logToLogcat) {
            Log.i(TAG, result);
        }
        return result;
    }
}
