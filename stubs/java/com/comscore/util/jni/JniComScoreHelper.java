// Stand-in for the comScore SDK's application-info helper (vendor SDK, not served; its native part
// is not loaded). Nothing in the tree calls its members.
package com.comscore.util.jni;

public class JniComScoreHelper {
}
