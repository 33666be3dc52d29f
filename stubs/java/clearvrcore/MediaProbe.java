// Part of the ClearVR core binding stand-in (the native core is not available): reads the content's
// manifest (DASH MPD or HLS playlist) to learn what the real core would report about the media:
// video codec and profile, frame rate, duration, number of audio tracks and whether it is live.
package clearvrcore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MediaProbe {
    private static final int MAX_MANIFEST_BYTES = 4 * 1024 * 1024;
    private static final int TIMEOUT_MS = 10000;

    /** "hevc.main", "avc.high", ... */
    final String videoCodec;
    final float framerate;
    /** 0 when unknown or live. */
    final long durationMs;
    final int numAudioTracks;
    final boolean isLive;
    final int width;
    final int height;
    final boolean isHls;

    private MediaProbe(String videoCodec, float framerate, long durationMs, int numAudioTracks, boolean isLive, int width, int height, boolean isHls) {
        this.videoCodec = videoCodec;
        this.framerate = framerate;
        this.durationMs = durationMs;
        this.numAudioTracks = numAudioTracks;
        this.isLive = isLive;
        this.width = width;
        this.height = height;
        this.isHls = isHls;
    }

    static MediaProbe probe(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream inputStream = connection.getInputStream()) {
            byte[] chunk = new byte[8192];
            int read;
            while ((read = inputStream.read(chunk)) != -1 && buffer.size() < MAX_MANIFEST_BYTES) {
                buffer.write(chunk, 0, read);
            }
        }
        String manifest = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        if (manifest.contains("<MPD")) {
            return probeDash(manifest);
        }
        if (manifest.startsWith("#EXTM3U")) {
            return probeHls(manifest);
        }
        throw new IOException("Not a DASH or HLS manifest: " + url);
    }

    private static String attribute(String element, String name) {
        Matcher matcher = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(element);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static MediaProbe probeDash(String mpd) throws IOException {
        Matcher mpdElement = Pattern.compile("<MPD\\b[^>]*>", Pattern.DOTALL).matcher(mpd);
        String mpdTag = mpdElement.find() ? mpdElement.group() : "";
        boolean isLive = "dynamic".equals(attribute(mpdTag, "type"));
        String presentationDuration = attribute(mpdTag, "mediaPresentationDuration");
        long durationMs = isLive || presentationDuration == null ? 0 : parseIsoDurationMs(presentationDuration);

        String videoCodec = null;
        float framerate = 0;
        int width = 0;
        int height = 0;
        int numAudioTracks = 0;
        Matcher adaptationSets = Pattern.compile("<AdaptationSet\\b(.*?)</AdaptationSet>", Pattern.DOTALL).matcher(mpd);
        while (adaptationSets.find()) {
            String adaptationSet = adaptationSets.group();
            String firstTag = adaptationSet.substring(0, adaptationSet.indexOf('>') + 1);
            String kind = attribute(firstTag, "contentType");
            String mimeType = attribute(adaptationSet, "mimeType");
            String codecs = attribute(adaptationSet, "codecs");
            boolean isVideo = "video".equals(kind) || (mimeType != null && mimeType.startsWith("video/"));
            boolean isAudio = "audio".equals(kind) || (mimeType != null && mimeType.startsWith("audio/"));
            if (isVideo && videoCodec == null && codecs != null) {
                videoCodec = toCoreCodec(codecs);
                String frameRate = attribute(adaptationSet, "frameRate");
                framerate = frameRate == null ? 0 : parseFrameRate(frameRate);
                String w = attribute(adaptationSet, "width");
                String h = attribute(adaptationSet, "height");
                width = w == null ? 0 : Integer.parseInt(w);
                height = h == null ? 0 : Integer.parseInt(h);
            } else if (isAudio) {
                numAudioTracks++;
            }
        }
        if (videoCodec == null) {
            throw new IOException("The MPD holds no video adaptation set with codecs.");
        }
        return new MediaProbe(videoCodec, framerate, durationMs, numAudioTracks, isLive, width, height, false);
    }

    private static MediaProbe probeHls(String playlist) throws IOException {
        String videoCodec = null;
        float framerate = 0;
        int width = 0;
        int height = 0;
        int numAudioTracks = 0;
        double durationSeconds = 0;
        for (String line : playlist.split("\r?\n")) {
            if (line.startsWith("#EXT-X-STREAM-INF:") && videoCodec == null) {
                String codecs = attribute(line, "CODECS");
                if (codecs != null) {
                    for (String codec : codecs.split(",")) {
                        String coreCodec = toCoreCodecOrNull(codec.trim());
                        if (coreCodec != null) {
                            videoCodec = coreCodec;
                        }
                    }
                }
                Matcher frameRate = Pattern.compile("FRAME-RATE=([0-9.]+)").matcher(line);
                if (frameRate.find()) {
                    framerate = Float.parseFloat(frameRate.group(1));
                }
                Matcher resolution = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)").matcher(line);
                if (resolution.find()) {
                    width = Integer.parseInt(resolution.group(1));
                    height = Integer.parseInt(resolution.group(2));
                }
            } else if (line.startsWith("#EXT-X-MEDIA:") && line.contains("TYPE=AUDIO")) {
                numAudioTracks++;
            } else if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length()).split(",")[0];
                durationSeconds += Double.parseDouble(value);
            }
        }
        if (videoCodec == null) {
            throw new IOException("The HLS playlist names no video codec.");
        }
        boolean isLive = !playlist.contains("#EXT-X-ENDLIST") && durationSeconds > 0;
        return new MediaProbe(videoCodec, framerate, isLive ? 0 : (long) (durationSeconds * 1000), numAudioTracks, isLive, width, height, true);
    }

    private static String toCoreCodec(String codecs) throws IOException {
        for (String codec : codecs.split(",")) {
            String coreCodec = toCoreCodecOrNull(codec.trim());
            if (coreCodec != null) {
                return coreCodec;
            }
        }
        throw new IOException("Unsupported video codecs: " + codecs);
    }

    /**
     * hvc1/hev1.P.* (P: general_profile_idc, 1 main, 2 main10) and avc1.PPCCLL (PP: profile_idc in
     * hex) to "codec.profile".
     */
    private static String toCoreCodecOrNull(String codec) {
        String[] parts = codec.split("\\.");
        String fourcc = parts[0].toLowerCase(Locale.US);
        if (fourcc.equals("hvc1") || fourcc.equals("hev1")) {
            String profile = "main";
            if (parts.length > 1 && parts[1].replaceAll("[^0-9]", "").equals("2")) {
                profile = "main10";
            }
            return "hevc." + profile;
        }
        if (fourcc.equals("avc1") || fourcc.equals("avc3")) {
            String profile = "high";
            if (parts.length > 1 && parts[1].length() >= 2) {
                switch (Integer.parseInt(parts[1].substring(0, 2), 16)) {
                    case 66:
                        profile = "baseline";
                        break;
                    case 77:
                        profile = "main";
                        break;
                    case 88:
                        profile = "extended";
                        break;
                    default:
                        profile = "high";
                        break;
                }
            }
            return "avc." + profile;
        }
        return null;
    }

    private static float parseFrameRate(String frameRate) {
        String[] parts = frameRate.split("/");
        return parts.length == 2 ? Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]) : Float.parseFloat(parts[0]);
    }

    /** ISO 8601 durations as used by DASH, e.g. PT1H2M3.5S. */
    static long parseIsoDurationMs(String duration) {
        Matcher matcher = Pattern.compile("P(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:([0-9.]+)S)?").matcher(duration);
        if (!matcher.matches()) {
            return 0;
        }
        double seconds = 0;
        if (matcher.group(1) != null) seconds += Long.parseLong(matcher.group(1)) * 86400;
        if (matcher.group(2) != null) seconds += Long.parseLong(matcher.group(2)) * 3600;
        if (matcher.group(3) != null) seconds += Long.parseLong(matcher.group(3)) * 60;
        if (matcher.group(4) != null) seconds += Double.parseDouble(matcher.group(4));
        return (long) (seconds * 1000);
    }
}
