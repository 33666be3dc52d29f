package com.evnono.clearvrparameters;

import android.app.Activity;
import android.content.Context;

import com.evnono.clearvrcorewrapper.ClearVRCoreWrapperExternalInterface;
import com.evnono.clearvrcorewrapper.DeviceAppIdGenerator;

import java.security.NoSuchAlgorithmException;

/**
 * deviceAppId is the only mutable field. It can be replaced later by generateDeviceAppId().
 */
public class ClearVRCoreWrapperConstructorParameters {
    public String toString() {
        return String.format("DeviceAppID: %s, activity: %s", deviceAppId, activity);
    }
    /**
     * Activity to use with the ClearVRPlayer. The desired information will be fetched from the activity when required
     */
    public final Activity activity;
    /**
     * The application Context of the activity
     */
    public final Context applicationContext;
    /**
     * Optional user defined device app identifier string. Can be generated with generateDeviceAppId().
     */
    public String deviceAppId;
    /**
     * The ClearVRCoreWrapperExternalInterface interface implementation where the callbacks should be routed to.
     */
    public final ClearVRCoreWrapperExternalInterface clearVRCoreWrapperExternalInterface;
    public ClearVRCoreWrapperConstructorParameters(final ClearVRCoreWrapperExternalInterface _clearVRCoreWrapperExternalInterface, final Activity _activity, final String _deviceAppId) {
        clearVRCoreWrapperExternalInterface = _clearVRCoreWrapperExternalInterface;
        activity = _activity;
        deviceAppId = _deviceAppId;
        // Dereferences activity, so a null activity throws NullPointerException here.
        applicationContext = activity.getApplicationContext();
    }
    public void generateDeviceAppId() throws NoSuchAlgorithmException {
        // Overwrites any deviceAppId passed to the constructor. It throws NoSuchAlgorithmException
        // if SHA-256 is unavailable.
        deviceAppId = DeviceAppIdGenerator.getSHA256DeviceAppId(applicationContext);
    }
}
