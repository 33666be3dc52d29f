package com.wt.sdk.rtcstats;

/** The members of a WebRTC "transport" stats entry that RTCStatsHandler reads. */
public class Transport {
    public final String id;
    public String dtlsState;
    public long bytesSent;
    public long bytesReceived;
    public String localCertificateId;
    public String remoteCertificateId;
    public String selectedCandidatePairId;
    public long selectedCandidatePairChanges;

    public Transport(String id) {
        this.id = id;
    }
}
