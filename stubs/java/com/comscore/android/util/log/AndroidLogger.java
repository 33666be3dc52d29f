// Stand-in for the comScore SDK's Android logger (vendor SDK, not served).
package com.comscore.android.util.log;

import com.comscore.util.log.LogHelper;

public class AndroidLogger extends LogHelper {
}
