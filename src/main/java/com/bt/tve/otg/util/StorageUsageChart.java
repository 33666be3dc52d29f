/*
 * Turns the app's storage use into chart percentages of the total space on the files volume.
 * getChartSegments builds one IndexedRatio per category, pairing a color resource with that
 * category's rounded percent.
 */
package com.bt.tve.otg.util;

import com.bt.btsport.R;

import java.util.ArrayList;

import app.overlay.IndexedRatio;

public class StorageUsageChart {
    public enum StorageCategory {
        DOWNLOADS,
        BTDATA,
        BTCACHE,
        FREE
    }

    public static float bytesToPercent(long bytes) {
        // Under 1,000,000 bytes counts as 0%; otherwise, e.g., 5,000,000 bytes of a
        // 1,000,000,000-byte volume is 0.5%, which roundPercent raises to 1.
        if (bytes < 1_000_000) return 0f;
        return roundPercent((100d * (double)bytes) / (double)FileStorageUtils.getTotalSpace2());
    }

    public static float roundPercent(double percent) {
        // Small nonzero shares are raised: (0,1) gives 1, [1,2) gives 2 and [3,5) gives 3; other
        // values, such as 0 and 2.5, pass through unchanged.
        if (percent > 0d && percent < 1d) return 1f;
        if (percent >= 1d && percent < 2d) return 2f;
        if (percent >= 3d && percent < 5d) return 3f;

        return (float)percent;
    }

    public static float getCategoryPercent(StorageCategory category) {
        switch (category) {
            case DOWNLOADS:
                return bytesToPercent(FileStorageUtils.getDownloadsSize());

            case BTDATA:
                return bytesToPercent(FileStorageUtils.getBtDataSize());

            case BTCACHE:
                return bytesToPercent(FileStorageUtils.getCacheSize());

            case FREE:
                return bytesToPercent(FileStorageUtils.getUsableSpace2());

            default:
                return 0;
        }
    }

    public static ArrayList<IndexedRatio> getChartSegments() {
        ArrayList<IndexedRatio> segments = new ArrayList<>();

        // The DOWNLOADS segment is added only when DeviceFlags.isEmulator() is true; the other
        // three are always added in data, cache, free order.
        if (DeviceFlags.isEmulator()) {
            segments.add(new IndexedRatio(R.color.primary_blue, getCategoryPercent(StorageCategory.DOWNLOADS)));
        }
        segments.add(new IndexedRatio(R.color.primary_blue_50, getCategoryPercent(StorageCategory.BTDATA)));
        segments.add(new IndexedRatio(R.color.colorPrimary, getCategoryPercent(StorageCategory.BTCACHE)));
        segments.add(new IndexedRatio(R.color.progress_freespace_grey, getCategoryPercent(StorageCategory.FREE)));

        return segments;
    }
}
