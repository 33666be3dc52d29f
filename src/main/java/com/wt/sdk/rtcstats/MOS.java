package com.wt.sdk.rtcstats;

/**
 * Mean opinion scores (1 to 5) after the ITU-T G.107 E-model: the transmission rating R falls with
 * the one-way delay and the packet loss, and MOS = 1 + 0.035 R + 7e-6 R (R - 60) (100 - R).
 */
public final class MOS {
    private MOS() {
    }

    /** Audio: the loss counts 2.5 rating points per percent. */
    public static double getAudioScore(MOSStats stats) {
        return score(stats, 2.5);
    }

    /** Video: frames spread over many packets, so the loss counts 4 rating points per percent. */
    public static double getVideoScore(MOSStats stats) {
        return score(stats, 4);
    }

    public static String getQosMos(double mos) {
        if (mos >= 4.3) return "excellent";
        if (mos >= 4.0) return "good";
        if (mos >= 3.6) return "fair";
        if (mos >= 3.1) return "poor";
        return "bad";
    }

    private static double score(MOSStats stats, double lossWeight) {
        double latencyMs = stats.rtt * 1000 / 2 + 10;
        double r = 93.2 - (latencyMs < 160 ? latencyMs / 40 : (latencyMs - 120) / 10);
        long total = stats.packetsSent + stats.packetLost;
        double lossPercent = total > 0 ? 100.0 * stats.packetLost / total : 0;
        r = Math.max(0, Math.min(100, r - lossPercent * lossWeight));
        return 1 + 0.035 * r + 0.000007 * r * (r - 60) * (100 - r);
    }
}
