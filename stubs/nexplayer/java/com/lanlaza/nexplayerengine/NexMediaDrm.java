// Stand-in for the NexPlayer SDK's MediaDrm helper (NexMediaDrm): the Widevine scheme id.
package com.lanlaza.nexplayerengine;

import java.util.UUID;

public class NexMediaDrm {
    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
}
