// Stand-in for the NexPlayer SDK's HLS session data (NexSessionData): one EXT-X-SESSION-DATA entry.
package com.lanlaza.nexplayerengine;

public class NexSessionData {
    public String mDataID;
    public String mValue;
    public String mUri;
    public String mLanguage;
}
