// Stand-in for the comScore SDK's logger base (vendor SDK, not served). Nothing in the tree calls its
// members.
package com.comscore.util.log;

public class LogHelper {
}
