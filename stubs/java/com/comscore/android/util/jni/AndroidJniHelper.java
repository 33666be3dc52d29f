// Stand-in for the comScore SDK's Android application-info helper (vendor SDK, not served).
package com.comscore.android.util.jni;

import com.comscore.util.jni.JniComScoreHelper;

public class AndroidJniHelper extends JniComScoreHelper {
}
