/*
 * Plugs Android implementations into the PlatformSetup hooks. Each call to the two create methods
 * builds a new AndroidJniHelper or AndroidLogger, and nothing is cached between calls.
 * getJavaCodeVersion always returns the constant declared below, whatever the base class would
 * report.
 */
package com.comscore.util.setup;

import com.comscore.android.util.jni.AndroidJniHelper;
import com.comscore.android.util.log.AndroidLogger;
import com.comscore.util.jni.JniComScoreHelper;
import com.comscore.util.log.LogHelper;

/**
 * Override of the {@link PlatformSetup} implementation with its own JAVA_CODE_VERSION.
 */
 public class CustomPlatformSetup extends PlatformSetup {

    private static final String JAVA_CODE_VERSION = "6.9.2+2211041221";

    /** {@inheritDoc} */
    @Override
    public JniComScoreHelper createApplicationInfoHelper() {
        return new AndroidJniHelper();
    }

    /** {@inheritDoc} */
    @Override
    public LogHelper createLogger() {
        return new AndroidLogger();
    }

    /** {@inheritDoc} */
    @Override
    public String getJavaCodeVersion() {
        return JAVA_CODE_VERSION;
    }
}
