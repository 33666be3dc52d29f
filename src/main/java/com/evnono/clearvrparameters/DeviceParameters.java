/*
 * Wraps a Core.DeviceParams protobuf builder that holds screen size, device type, chipset, device
 * name and OS version. Both constructors fill an empty chipset and device name from DeviceInfo,
 * and they always overwrite the OS version with the running device's value. verify() rejects
 * unusable values and reorders the dimensions in place. Call getAsCoreDeviceParams after verify to
 * get the corrected message.
 */
package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;
import android.graphics.Point;

import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrdecoder.util.DeviceInfo;
import com.evnono.clearvrenums.DeviceTypes;

public class DeviceParameters {
    private static final String TAG = "DeviceParameters";
    private final Core.DeviceParams.Builder coreDeviceParamsBuilder;

    /**
     * Constructor that takes all the device parameters.
     * @param deviceType The device type for which ClearVR renders the content.
     * @param displayDimensions The dimensions of the display of the device. {@link #verify()} matches the largest dimension with the horizontal axis automatically.
     */
    public DeviceParameters(DeviceTypes deviceType, Point displayDimensions) {
        // displayDimensions must be non-null. x becomes width and y becomes height, and they stay
        // in that order until verify swaps them.
        this.coreDeviceParamsBuilder = Core.DeviceParams.newBuilder();
        this.coreDeviceParamsBuilder.setScreenWidth(displayDimensions.x);
        this.coreDeviceParamsBuilder.setScreenHeight(displayDimensions.y);
        this.coreDeviceParamsBuilder.setDeviceType(deviceType.getAsCoreDeviceType());
        setAdditionalDeviceParameters();
    }

    /**
     * These private getters build a complete message on each call, but they read the same builder
     * state as the public getters.
     */
    private String getChipset() {
        return this.getAsCoreDeviceParams().getChipset();
    }

    private String getDeviceName() {
        return this.getAsCoreDeviceParams().getDeviceName();
    }

    private double getOSVersion() {
        return this.getAsCoreDeviceParams().getOSVersion();
    }

    /**
     * Chipset and device name are filled only when empty, so values from a supplied
     * Core.DeviceParams are kept, while the OS version is replaced every time.
     */
    private void setAdditionalDeviceParameters() {
        if (this.coreDeviceParamsBuilder.getChipset().isEmpty()) {
            this.coreDeviceParamsBuilder.setChipset(DeviceInfo.getBoard());
        }
        if (this.coreDeviceParamsBuilder.getDeviceName().isEmpty()) {
            this.coreDeviceParamsBuilder.setDeviceName(DeviceInfo.getDevice());
        }

        this.coreDeviceParamsBuilder.setOSVersion(DeviceInfo.getOSVersion());
    }

    /**
     * @return  Returns the device parameters in its associated serialized form.
     */
    public Core.DeviceParams getAsCoreDeviceParams() {
        // Each call builds a fresh immutable message, so a message obtained before verify does not
        // show the later width and height swap.
        return this.coreDeviceParamsBuilder.build();
    }

    /**
     * @return The device type
     */
    public DeviceTypes getDeviceType() {
        return DeviceTypes.getDeviceType(this.coreDeviceParamsBuilder.getDeviceTypeValue());
    }

    /**
     * @return The dimensions of the display in pixels
     */
    public Point getDisplayDimensions() {
        // A new Point is created on each call, so changing it does not affect the stored
        // dimensions.
        return new Point(this.coreDeviceParamsBuilder.getScreenWidth(), this.coreDeviceParamsBuilder.getScreenHeight());
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        // %f prints the OS version with six decimal places and the default locale's decimal
        // separator.
        return String.format("Device Type: %s. Display dimensions: %dx%d. Device name: %s. Chipset: %s, OS Version: %f",
            getDeviceType(),
            this.getDisplayDimensions().x,
            this.getDisplayDimensions().y,
            this.getDeviceName(),
            this.getChipset(),
            this.getOSVersion()
        );
    }

    /**
     * Basic validation of the device configuration logic.
     */
    public void verify() throws Exception {
        // Both checks run before the swap, so a failed verify leaves the builder unchanged.
        if ((this.coreDeviceParamsBuilder.getScreenWidth() == 0) || (this.coreDeviceParamsBuilder.getScreenHeight() == 0)) {
            throw new Exception("[ClearVR] Unable to detect screen dimensions or no screen dimensions set.");
        }

        if (DeviceTypes.getDeviceType(this.coreDeviceParamsBuilder.getDeviceTypeValue()) == DeviceTypes.Unknown) {
            throw new Exception("[ClearVR] Unable to detect DeviceType.");
        }

        // Forces landscape order, so for example 1080x2400 becomes 2400x1080, while equal
        // dimensions are left as they are.
        if (this.coreDeviceParamsBuilder.getScreenWidth() < this.coreDeviceParamsBuilder.getScreenHeight()) {
            int temp = this.coreDeviceParamsBuilder.getScreenHeight();
            this.coreDeviceParamsBuilder.setScreenHeight(this.coreDeviceParamsBuilder.getScreenWidth());
            this.coreDeviceParamsBuilder.setScreenWidth(temp);
        }
    }

    /**
     * The given message is copied into a builder, and then empty chipset and device name are
     * filled and the OS version is refreshed, as in the other constructor.
     */
    public DeviceParameters(Core.DeviceParams coreDeviceParams) {
        this.coreDeviceParamsBuilder = coreDeviceParams.toBuilder();
        setAdditionalDeviceParameters();
    }
}
