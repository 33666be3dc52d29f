// Stand-in for the comScore analytics SDK's platform hooks (vendor SDK, not served): the SDK asks its
// PlatformSetup for the application-info helper, the logger and the version of its Java code.
package com.comscore.util.setup;

import com.comscore.util.jni.JniComScoreHelper;
import com.comscore.util.log.LogHelper;

public abstract class PlatformSetup {
    public abstract JniComScoreHelper createApplicationInfoHelper();

    public abstract LogHelper createLogger();

    public abstract String getJavaCodeVersion();
}
