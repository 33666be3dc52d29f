package com.evnono.clearvrcorewrapper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

/**
 * Helper functions for OpenGL
 */
public class GLHelperClasses {
    /**
     * Uses all known helper functions to establish the running OpenGL version, if any. It does
     * not guarantee that the reported version is indeed running, it won't initialize OpenGL and
     * make sure it's working properly.
     *
     * @param context Context to use for the creation of OpenGL resources.
     * @return OpenGL version as an integer, or -1 if no version of at least 2 was found.
     */
    public static int determineOpenGLVersion(Context context) {
        // Do not rely on one single way to establish the OpenGL version. Available methods are
        // two system service queries.
        if(context != null) {
            int packageManagerOpenGLVersion = getOpenGLVersionFromPackageManager(context);
            int activityManagerOpenGLVersion = getOpenGLVersionFromDeviceConfig(context);
            int result = -1;
            // Both sources must report at least the version. For example, 3 and 2 give 2, and 1
            // from either source gives -1.
            if(packageManagerOpenGLVersion >= 2 && activityManagerOpenGLVersion >= 2) {
                result = 2;
            }
            if(packageManagerOpenGLVersion >=3 && activityManagerOpenGLVersion >= 3) {
                result = 3;
            }
            return result;
        } else {
            return -1;
        }
    }

    /**
     * Get the OpenGL version as it was provided when launching the ActivityManager
     *
     * @param context Context object to use
     * @return Integer representing the OpenGL version. A minimum of 1 is returned, representing
     * OpenGL version 1. As this value represents the requested OpenGL version, and not neccesarily
     * the OpenGL version that ended up running, it's a best guess at a minimum.
     */
    public static int getOpenGLVersionFromDeviceConfig(Context context) {
        if(context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if(am != null) {
                ConfigurationInfo configurationInfo = am.getDeviceConfigurationInfo();
                if(configurationInfo != null) {
                    // Note, this value is a requested OpenGL version.
                    if (configurationInfo.reqGlEsVersion >= 0x30000)
                        return 3;
                    else {
                        if(configurationInfo.reqGlEsVersion  >= 0x20000) {
                            return 2;
                        }
                    }
                }
            }
        }
        // Also returned when the context, service or configuration is missing, and when the
        // requested version is below 2.0.
        return 1;
    }

    /**
     * Obtain the OpenGL version from the system's PackageManager
     *
     * @param context Context to use
     * @return Integer version. A minimum of 1 is returned.
     */
    public static int getOpenGLVersionFromPackageManager(Context context) {
        if(context != null) {
            int result = 1;
            PackageManager packageManager = context.getPackageManager();
            FeatureInfo[] featureInfos = packageManager.getSystemAvailableFeatures();
            if (featureInfos != null && featureInfos.length > 0) {
                for (FeatureInfo featureInfo : featureInfos) {
                    // Null feature name means this feature is the open gl es version feature.
                    if (featureInfo.name == null) {
                        // An undefined version leaves the result at 1.
                        if (featureInfo.reqGlEsVersion != FeatureInfo.GL_ES_VERSION_UNDEFINED) {
                            result = getMajorVersion(featureInfo.reqGlEsVersion);
                        }
                        break;
                    }
                }
            }
            return result;
        } else {
            return 1;
        }
    }

    // Extract out the major version from glEsVersion
    private static int getMajorVersion(int glEsVersion) {
        // For example, 0x30002 gives 3.
        return ((glEsVersion & 0xffff0000) >> 16);
    }
}
