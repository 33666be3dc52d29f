// Stands in for the statistics report of the ClearVR core binding (native library, not available):
// the values the SDK reports to the core about the device, the application frame rate and the
// decoder queues. The core reads them when it asks for a report (CallbackHandler.reportStats).
package clearvrcore;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatsReport {
    public static final int DEFAULT_VALUE = 0;

    private final Map<String, Object> values = new LinkedHashMap<>();

    public StatsReport() {
    }

    public synchronized void setPlatform(String value) {
        values.put("Platform", value);
    }

    public synchronized void setDevice(String value) {
        values.put("Device", value);
    }

    public synchronized void setDeviceChipset(String value) {
        values.put("DeviceChipset", value);
    }

    public synchronized void setMediaFlowOEM(String value) {
        values.put("MediaFlowOEM", value);
    }

    public synchronized void setMediaFlowVersion(String value) {
        values.put("MediaFlowVersion", value);
    }

    public synchronized void setPlatformArchitecture(String value) {
        values.put("PlatformArchitecture", value);
    }

    public synchronized void setPlatformVersion(String value) {
        values.put("PlatformVersion", value);
    }

    public synchronized void setCPUCoreClustering(String value) {
        values.put("CPUCoreClustering", value);
    }

    public synchronized void setConnectionType(String value) {
        values.put("ConnectionType", value);
    }

    public synchronized void setInitialBatteryLevel(int value) {
        values.put("InitialBatteryLevel", value);
    }

    public synchronized void setCurrentBatteryLevel(int value) {
        values.put("CurrentBatteryLevel", value);
    }

    public synchronized void setMaxTemperatureInDegrees(float value) {
        values.put("MaxTemperatureInDegrees", value);
    }

    public synchronized void setApplicationFrameRateNOS(int value) {
        values.put("ApplicationFrameRateNOS", value);
    }

    public synchronized void setApplicationFrameRateCnt(float value) {
        values.put("ApplicationFrameRateCnt", value);
    }

    public synchronized void setApplicationFrameRateMax(float value) {
        values.put("ApplicationFrameRateMax", value);
    }

    public synchronized void setApplicationFrameRateMin(float value) {
        values.put("ApplicationFrameRateMin", value);
    }

    public synchronized void setApplicationFrameRateStddev(int value) {
        values.put("ApplicationFrameRateStddev", value);
    }

    public synchronized void setRenderTimeStdDeviationInMs(float value) {
        values.put("RenderTimeStdDeviationInMs", value);
    }

    public synchronized void setDecoderOverflowNOS(int value) {
        values.put("DecoderOverflowNOS", value);
    }

    public synchronized void setDecoderInQueueOverflowCnt(int value) {
        values.put("DecoderInQueueOverflowCnt", value);
    }

    public synchronized void setDecoderOutQueueOverflowCnt(int value) {
        values.put("DecoderOutQueueOverflowCnt", value);
    }

    /**
     * @return the values set so far, by name.
     */
    public synchronized Map<String, Object> getValues() {
        return new LinkedHashMap<>(values);
    }

    @Override
    public synchronized String toString() {
        return values.toString();
    }
}
