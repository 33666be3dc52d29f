// Stands in for the native part of com.evnono.utils.CpuInfo (the ClearVRUtils library, not
// available): a Robolectric shadow that skips the library load and reads the CPU layout from
// /sys and /proc in Java.
package clearvrnative;

import android.os.Build;
import android.util.Log;

import com.evnono.utils.CpuInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Implements(CpuInfo.class)
public class ShadowCpuInfo {

    @Implementation
    protected static void __staticInitializer__() {
        // The native library is not loaded.
    }

    private static long[] maxFrequencies() {
        int cores = Runtime.getRuntime().availableProcessors();
        long[] frequencies = new long[cores];
        for (int i = 0; i < cores; i++) {
            try {
                String value = new String(Files.readAllBytes(Paths.get("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq")), StandardCharsets.US_ASCII).trim();
                frequencies[i] = Long.parseLong(value);
            } catch (IOException | NumberFormatException e) {
                frequencies[i] = 0;
            }
        }
        return frequencies;
    }

    private static int[] cores(boolean big) {
        long[] frequencies = maxFrequencies();
        long max = 0;
        long min = Long.MAX_VALUE;
        for (long frequency : frequencies) {
            max = Math.max(max, frequency);
            min = Math.min(min, frequency);
        }
        List<Integer> selected = new ArrayList<>();
        // Only a CPU whose cores differ in maximum frequency has big cores.
        for (int i = 0; i < frequencies.length; i++) {
            boolean isBig = max > min && frequencies[i] == max;
            if (isBig == big) {
                selected.add(i);
            }
        }
        int[] result = new int[selected.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = selected.get(i);
        }
        return result;
    }

    @Implementation
    protected static int[] getBigCpuCores() {
        return cores(true);
    }

    @Implementation
    protected static int[] getNonBigCpuCores() {
        return cores(false);
    }

    /**
     * @return the cores grouped by maximum frequency, e.g. "4x1800000,4x2400000".
     */
    @Implementation
    protected static String getCpuCoresLayoutAsString() {
        Map<Long, Integer> clusters = new TreeMap<>();
        for (long frequency : maxFrequencies()) {
            clusters.merge(frequency, 1, Integer::sum);
        }
        StringBuilder layout = new StringBuilder();
        for (Map.Entry<Long, Integer> cluster : clusters.entrySet()) {
            if (layout.length() > 0) {
                layout.append(',');
            }
            layout.append(cluster.getValue()).append('x').append(cluster.getKey());
        }
        return layout.toString();
    }

    @Implementation
    protected static String getCpuInfo() {
        try {
            return new String(Files.readAllBytes(Paths.get("/proc/cpuinfo")), StandardCharsets.US_ASCII);
        } catch (IOException e) {
            return "";
        }
    }

    @Implementation
    protected static String getCpuName() {
        for (String line : getCpuInfo().split("\n")) {
            int separator = line.indexOf(':');
            if (separator > 0) {
                String key = line.substring(0, separator).trim();
                if (key.equals("Hardware") || key.equals("model name")) {
                    return line.substring(separator + 1).trim();
                }
            }
        }
        return Build.HARDWARE;
    }

    /**
     * The GPU is named by the GL driver, which is not reachable here.
     */
    @Implementation
    protected static String getGpuName() {
        return "unknown";
    }

    @Implementation
    protected static void logCpuInfo() {
        Log.i("CpuInfo", String.format("CPU: %s, cores: %s", getCpuName(), getCpuCoresLayoutAsString()));
    }
}
