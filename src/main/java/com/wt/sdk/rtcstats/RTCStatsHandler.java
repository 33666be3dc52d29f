/*
 * Turns one WebRTC statistics report, a map of RTCStats entries, into typed objects and then into
 * a small JSON quality summary. parseStats walks the entries and sends each by its type string to
 * a get or set helper. The helpers copy the members they recognise into new typed objects, which
 * are stored on one RTCStatsObject shared for that call. Audio and video variants of the same
 * report type are told apart by whether the entry's kind member equals "audio". After the walk,
 * packet loss, packets sent and round-trip time from the remote-inbound and outbound entries
 * become MOS inputs, and the scores are returned as JSON; a parse failure instead leads to the
 * catch path and a null result.
 */
package com.wt.sdk.rtcstats;

import com.wt.sdk.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.RTCStats;

/**
 * Parses and maps the statistics reported by the WebRTC layer.
 */

public class RTCStatsHandler {
    /**
     * Holds the typed results of one parseStats call. Each single-valued field keeps only the last
     * object a helper assigned to it, and stays null when the report had no matching entry. The
     * fields are public and mutable, so anything holding the instance can change them.
     */
    public static class RTCStatsObject {
        /**
         * These five maps are final and created in the constructor, so the references are never
         * null, though their contents can still change.
         */
        public final Map<String, LocalCandidate> mLocalCandidates;
        public final Map<String, RemoteCandidate> mRemoteCandidates;
        public final Map<String, CandidatePair> mCandidatePairs;
        public final Map<String, Codec> mCodecs;
        public final Map<String, Certificate> mCertificates;
        /**
         * Single-valued slots. A later assignment from a helper replaces an earlier one, so if a
         * report holds several entries of one type and kind, only one survives.
         */
        public Transport mTransport;
        public RTCPeerConnection mPeerConnection;
        public InBoundRTPAudio mInBoundRtpAudio;
        public InBoundRTPVideo mInBoundRtpVideo;
        public AudioSource mAudioSource;
        public VideoSource mVideoSource;
        public RemoteInboundRTPAudio mRemoteInboundRTPAudio;
        public RemoteInboundRTPVideo mRemoteInboundRTPVideo;
        public AudioTrack mAudioTrack;
        public VideoTrack mVideoTrack;
        public OutBoundRtpAudio mOutBoundRtpAudio;
        public OutBoundRtpVideo mOutBoundRtpVideo;
        public Stream mStream;

        /**
         * Private, so only code inside RTCStatsHandler can create one. parseStats makes a fresh
         * instance per call, so nothing carries over from one report to the next.
         */
        private RTCStatsObject() {
            mLocalCandidates = new HashMap<>();
            mRemoteCandidates = new HashMap<>();
            mCandidatePairs = new HashMap<>();
            mCodecs = new HashMap<>();
            mCertificates = new HashMap<>();
        }
    }

    /**
     * Member names exactly as they appear in the maps from RTCStats.getMembers(). As compile-time
     * constant strings they can be used as case labels in the switches below. A change in spelling
     * here makes that member silently stop matching, and its field keeps its default.
     */
    private static final String priority = "priority";
    private static final String deleted = "deleted";
    private static final String isRemote = "isRemote";
    private static final String transportId = "transportId";
    private static final String protocol = "protocol";
    private static final String candidateType = "candidateType";
    private static final String ip = "ip";
    private static final String networkType = "networkType";
    private static final String port = "port";
    private static final String id = "id";
    private static final String bytesSent = "bytesSent";
    private static final String dtlsState = "dtlsState";
    private static final String bytesReceived = "bytesReceived";
    private static final String localCertificateId = "localCertificateId";
    private static final String remoteCertificateId = "remoteCertificateId";
    private static final String selectedCandidatePairChanges = "selectedCandidatePairChanges";
    private static final String selectedCandidatePairId = "selectedCandidatePairId";
    private static final String dataChannelsOpened = "dataChannelsOpened";
    private static final String dataChannelsClosed = "dataChannelsClosed";
    private static final String firCount = "firCount";
    private static final String ssrc = "ssrc";
    private static final String packetsReceived = "packetsReceived";
    private static final String packetsLost = "packetsLost";
    private static final String codecId = "codecId";
    private static final String state = "state";
    private static final String nackCount = "nackCount";
    private static final String jitter = "jitter";
    private static final String fractionLost = "fractionLost";
    private static final String roundTripTime = "roundTripTime";
    private static final String trackId = "trackId";
    private static final String mediaType = "mediaType";
    private static final String mimeType = "mimeType";
    private static final String clockRate = "clockRate";
    /**
     * Key each set helper inspects to choose between the audio and the video object.
     */
    private static final String kind = "kind";
    private static final String payloadType = "payloadType";
    private static final String remoteSource = "remoteSource";
    private static final String frameWidth = "frameWidth";
    private static final String frameHeight = "frameHeight";
    private static final String framesSent = "framesSent";
    private static final String hugeFramesSent = "hugeFramesSent";
    private static final String mediaSourceId = "mediaSourceId";
    private static final String trackIdentifier = "trackIdentifier";
    private static final String concealedSamples = "concealedSamples";
    private static final String totalAudioEnergy = "totalAudioEnergy";
    private static final String totalSamplesDuration = "totalSamplesDuration";
    private static final String totalSamplesReceived = "totalSamplesReceived";
    private static final String audioLevel = "audioLevel";
    private static final String width = "width";
    private static final String height = "height";
    private static final String framesPerSecond = "framesPerSecond";
    private static final String decoderImplementation = "decoderImplementation";
    private static final String totalDecodeTime = "totalDecodeTime";
    private static final String framesReceived = "framesReceived";
    private static final String framesDecoded = "framesDecoded";
    private static final String framesDropped = "framesDropped";
    private static final String keyFramesDecoded = "keyFramesDecoded";
    private static final String pliCount = "pliCount";
    private static final String localId = "localId";
    private static final String type = "type";
    /**
     * Written into the kind field of every video-branch object. This happens whatever the entry
     * itself reported, because any kind other than "audio" lands in a video branch.
     */
    private static final String video = "video";
    /**
     * The set helpers compare it with equals against the kind member value, so only the exact
     * lowercase text "audio" selects an audio branch; "Audio" would go to video.
     */
    private static final String audio = "audio";
    private static final String streamIdentifier = "streamIdentifier";
    private static final String trackIds = "trackIds";
    private static final String encoderImplementation = "encoderImplementation";
    private static final String totalEncodeTime = "totalEncodeTime";
    private static final String framesEncoded = "framesEncoded";
    private static final String totalPacketSendDelay = "totalPacketSendDelay";
    private static final String qualityLimitationReason = "qualityLimitationReason";
    private static final String qualityLimitationResolutionChanges = "qualityLimitationResolutionChanges";
    private static final String retransmittedPacketsSent = "retransmittedPacketsSent";
    private static final String retransmittedBytesSent = "retransmittedBytesSent";
    private static final String keyFramesEncoded = "keyFramesEncoded";
    private static final String totalEncodedBytesTarget = "totalEncodedBytesTarget";
    private static final String qpSum = "qpSum";
    private static final String packetsSent = "packetsSent";
    private static final String totalRoundTripTime = "totalRoundTripTime";
    private static final String connectionId = "connectionId";
    private static final String connection = "connection";
    private static final String clientType = "clientType";
    private static final String localCandidateId = "localCandidateId";
    private static final String remoteCandidateId = "remoteCandidateId";
    private static final String requestsSent = "requestsSent";
    private static final String requestsReceived = "requestsReceived";
    private static final String responsesReceived = "responsesReceived";
    private static final String responsesSent = "responsesSent";
    private static final String consentRequestsSent = "consentRequestsSent";
    private static final String timestamp = "timestamp";
    private static final String currentRoundTripTime = "currentRoundTripTime";
    private static final String availableOutgoingBitrate = "availableOutgoingBitrate";
    private static final String availableIncomingBitrate = "availableIncomingBitrate";
    private static final String base64Certificate = "base64Certificate";
    private static final String fingerprint = "fingerprint";
    private static final String fingerprintAlgorithm = "fingerprintAlgorithm";
    private static final String ended = "ended";
    private static final String detached = "detached";
    private static final String writable  = "writable";
    private static final String nominated  = "nominated";

    /**
     * Builds a Certificate with the stats id and copies the three certificate text members. Other
     * keys are ignored. String.valueOf on a null member value gives the text "null" rather than
     * throwing, so a null member is stored as that four-letter string.
     */
    private static Certificate getCert(RTCStats rtcStats) {
        final Certificate certificate = new Certificate(rtcStats.getId());
        Map<String, Object> memberMap = rtcStats.getMembers();
        for (Map.Entry<String, Object> entry : memberMap.entrySet()) {
            final String key = entry.getKey();
            // A String switch compares with equals. Keys with no case leave the switch without
            // touching the object, so unknown or new members are harmless.
            switch (key) {
                case base64Certificate:
                    certificate.base64Certificate = String.valueOf(entry.getValue());
                    break;
                case fingerprint:
                    certificate.fingerprint = String.valueOf(entry.getValue());
                    break;
                case fingerprintAlgorithm:
                    certificate.fingerprintAlgorithm = String.valueOf(entry.getValue());
                    break;
            }
        }
        return certificate;
    }

    /**
     * Copies candidate members into a new LocalCandidate that carries the stats id. Text fields go
     * through String.valueOf and booleans through Boolean.parseBoolean. priority and port use
     * Integer.parseInt, which throws NumberFormatException for non-integer text. That exception is
     * not caught here and passes back to the caller.
     */
    private static LocalCandidate getLocalCandidate(RTCStats rtcStats) {
        final LocalCandidate localCandidate = new LocalCandidate(rtcStats.getId());
        Map<String, Object> memberMap = rtcStats.getMembers();
        for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
            final String key = entry.getKey();
            switch (key) {
                case isRemote:
                    // Boolean.parseBoolean gives true only for the text "true" in any letter case.
                    // Any other text, including "null" or "yes", gives false, so a malformed flag
                    // reads as false instead of failing.
                    localCandidate.isRemote = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                    break;
                case networkType:
                    localCandidate.networkType = String.valueOf(entry.getValue());
                    break;
                case transportId:
                    localCandidate.transportId = String.valueOf(entry.getValue());
                    break;
                case deleted:
                    localCandidate.deleted = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                    break;
                case protocol:
                    localCandidate.protocol = String.valueOf(entry.getValue());
                    break;
                case priority:
                    // priority must fit in an int here. For example, "2130706431" parses, while
                    // "3000000000" is beyond the int range and throws NumberFormatException.
                    localCandidate.priority = Integer.parseInt(String.valueOf(entry.getValue()));
                    break;
                case candidateType:
                    localCandidate.candidateType = String.valueOf(entry.getValue());
                    break;
                case ip:
                    localCandidate.ip = String.valueOf(entry.getValue());
                    break;
                case port:
                    // Last case in the switch, so control leaves the switch without needing a
                    // break.
                    localCandidate.port = Integer.parseInt(String.valueOf(entry.getValue()));
            }
        }
        return localCandidate;
    }

    /**
     * Same mapping as getLocalCandidate, except there is no networkType case, so that member is
     * dropped. The parsing rules are the same: booleans are lenient, while priority and port must
     * be int text or they throw. The catch path of parseStats serialises objects of this type from
     * mRemoteCandidates.
     */
    private static RemoteCandidate getRemoteCandidate(RTCStats rtcStats) {
        final RemoteCandidate remoteCandidate = new RemoteCandidate(rtcStats.getId());
        Map<String, Object> memberMap = rtcStats.getMembers();
        for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
            final String key = entry.getKey();
            switch (key) {
                case isRemote:
                    remoteCandidate.isRemote = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                    break;
                case transportId:
                    remoteCandidate.transportId = String.valueOf(entry.getValue());
                    break;
                case deleted:
                    remoteCandidate.deleted = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                    break;
                case protocol:
                    remoteCandidate.protocol = String.valueOf(entry.getValue());
                    break;
                case priority:
                    // Like the local candidate, priority is limited to int range, unlike
                    // CandidatePair, which stores priority as a long.
                    remoteCandidate.priority = Integer.parseInt(String.valueOf(entry.getValue()));
                    break;
                case candidateType:
                    remoteCandidate.candidateType = String.valueOf(entry.getValue());
                    break;
                case ip:
                    remoteCandidate.ip = String.valueOf(entry.getValue());
                    break;
                case port:
                    remoteCandidate.port = Integer.parseInt(String.valueOf(entry.getValue()));
            }
        }
        return remoteCandidate;
    }

    /**
     * Fills a CandidatePair from one pair entry. Counters and priority go through Long.parseLong,
     * so text with a decimal point such as "12.0" throws NumberFormatException. Round-trip times
     * and bitrates go through Double.parseDouble, which accepts both "0.05" and "5". The candidate
     * ids and transportId are kept as text.
     */
    private static CandidatePair getCandidatePair(RTCStats rtcStats) {
        final CandidatePair candidatePair = new CandidatePair(rtcStats.getId());
        Map<String, Object> memberMap = rtcStats.getMembers();
        for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
            final String key = entry.getKey();
            switch (key) {
                case bytesSent:
                    candidatePair.bytesSent = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case priority:
                    // Parsed as a long, so a pair priority above the int limit, e.g.
                    // "9115038255631187967", still fits; values beyond the long range would throw.
                    candidatePair.priority = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case responsesReceived:
                    candidatePair.responsesReceived = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case bytesReceived:
                    candidatePair.bytesReceived = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case nominated:
                    candidatePair.nominated = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                    break;
                case requestsSent:
                    candidatePair.requestsSent = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case remoteCandidateId:
                    candidatePair.remoteCandidateId = String.valueOf(entry.getValue());
                    break;
                case requestsReceived:
                    candidatePair.requestsReceived = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case responsesSent:
                    candidatePair.responsesSent = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case consentRequestsSent:
                    candidatePair.consentRequestsSent = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case totalRoundTripTime:
                    // totalRoundTripTime and currentRoundTripTime are stored separately. The first
                    // is the text of the total and the second the text of the current value, each
                    // parsed as a double with no unit conversion.
                    candidatePair.totalRoundTripTime = Double.parseDouble(String.valueOf(entry.getValue()));
                    break;
                case currentRoundTripTime:
                    candidatePair.currentRoundTripTime = Double.parseDouble(String.valueOf(entry.getValue()));
                    break;
                case availableOutgoingBitrate:
                    candidatePair.availableOutgoingBitrate = Double.parseDouble(String.valueOf(entry.getValue()));
                    break;
                case availableIncomingBitrate:
                    candidatePair.availableIncomingBitrate = Double.parseDouble(String.valueOf(entry.getValue()));
                    break;
                case localCandidateId:
                    candidatePair.localCandidateId = String.valueOf(entry.getValue());
                    break;
                case transportId:
                    candidatePair.transportId = String.valueOf(entry.getValue());
                    break;
                case state:
                    candidatePair.state = String.valueOf(entry.getValue());
                    break;
                case writable:
                    // Last case; writable follows the same lenient boolean rule, so anything but
                    // "true" reads as false.
                    candidatePair.writable = Boolean.parseBoolean(String.valueOf(entry.getValue()));
            }
        }
        return candidatePair;
    }

    /**
     * Keeps mimeType as text and reads clockRate and payloadType as longs. For example, clockRate
     * "48000" becomes 48000L. A null member becomes "null" and makes Long.parseLong throw
     * NumberFormatException.
     */
    private static Codec getCodec(RTCStats rtcStats) {
        final Codec codec = new Codec(rtcStats.getId());
        Map<String, Object> memberMap = rtcStats.getMembers();
        for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
            final String key = entry.getKey();
            switch (key) {
                case mimeType:
                    codec.mimeType = String.valueOf(entry.getValue());
                    break;
                case clockRate:
                    codec.clockRate = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case payloadType:
                    codec.payloadType = Long.parseLong(String.valueOf(entry.getValue()));
            }
        }
        return codec;
    }

    /**
     * Creates an RTCPeerConnection from the entry id and the entry timestamp in microseconds from
     * getTimestampUs, then copies the data channel open and close counts as longs. It is the only
     * helper here that passes the timestamp to the constructor.
     */
    private static RTCPeerConnection getPeerConnection(RTCStats rtcStats) {
        final RTCPeerConnection rtcPeerConnection = new RTCPeerConnection(rtcStats.getId(), rtcStats.getTimestampUs());
        Map<String, Object> memberMap = rtcStats.getMembers();
        for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
            final String key = entry.getKey();
            switch (key) {
                case dataChannelsClosed:
                    rtcPeerConnection.dataChannelsClosed = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case dataChannelsOpened:
                    rtcPeerConnection.dataChannelsOpened = Long.parseLong(String.valueOf(entry.getValue()));
            }
        }
        return rtcPeerConnection;
    }

    /**
     * Maps a transport entry: the DTLS state and the certificate and selected-pair ids as text,
     * byte counts and the pair change count as longs. Keys outside these seven are ignored.
     */
    private static Transport getTransport(RTCStats rtcStats) {
        final Transport transports = new Transport(rtcStats.getId());
        Map<String, Object> memberMap = rtcStats.getMembers();
        for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
            final String key = entry.getKey();
            switch (key) {
                case dtlsState:
                    transports.dtlsState = String.valueOf(entry.getValue());
                    break;
                case bytesSent:
                    transports.bytesSent = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case bytesReceived:
                    transports.bytesReceived = Long.parseLong(String.valueOf(entry.getValue()));
                    break;
                case localCertificateId:
                    transports.localCertificateId = String.valueOf(entry.getValue());
                    break;
                case remoteCertificateId:
                    transports.remoteCertificateId = String.valueOf(entry.getValue());
                    break;
                case selectedCandidatePairId:
                    transports.selectedCandidatePairId = String.valueOf(entry.getValue());
                    break;
                case selectedCandidatePairChanges:
                    transports.selectedCandidatePairChanges = Long.parseLong(String.valueOf(entry.getValue()));
            }
        }
        return transports;
    }

    /**
     * Produces the quality summary for one report. connId is copied into the JSON. isLocalVideo is
     * read only in the catch block, where it picks the "local" or "remote" label. Returns the
     * summary JSON on success. Returns null when the map is empty or when a helper, a MOS call or
     * a JSON put throws.
     */
    public static JSONObject parseStats(Map<String, RTCStats> stringRTCStatsMap, String connId, boolean isLocalVideo) {
        // Copies the map's values into an array so they can be walked by index from the end; the
        // order is whatever order the map's values() iterates in.
        Object[] values = stringRTCStatsMap.values().toArray();
        RTCStatsObject statsObject = new RTCStatsObject();
        // An empty map skips all parsing and scoring and falls straight to the final return null.
        if(values.length > 0) {
            // One try covers the whole walk and the scoring, so a single malformed member anywhere
            // stops processing of the entire report.
            try{
                // Walks from the last element to the first. When two entries feed the same
                // single-valued field, the one nearer the start of the iteration order is assigned
                // last and kept. For example, video outbound-rtp entries at indices 1 and 3 are
                // handled as 3 then 1, so index 1's object ends up in mOutBoundRtpVideo.
                for(int i = values.length - 1; i>=0; i--) {
                    // The cast cannot fail because the values come from a Map of RTCStats. Type
                    // strings with no case fall through the switch and are skipped.
                    switch(((RTCStats)values[i]).getType()) {
                        case "peer-connection":
                            // get helpers return a new object that is assigned here directly. The
                            // set helpers below decide between the audio and video field
                            // themselves from the kind member.
                            statsObject.mPeerConnection = getPeerConnection((RTCStats)values[i]);
                            break;
                        case "transport":
                            statsObject.mTransport = getTransport((RTCStats)values[i]);
                            break;
                        case "media-source":
                            // Fills either mAudioSource or mVideoSource.
                            setMediaSource(statsObject, (RTCStats)values[i]);
                            break;
                        case "track":
                            // Fills either mAudioTrack or mVideoTrack.
                            setTrack(statsObject, (RTCStats)values[i]);
                            break;
                        case "outbound-rtp":
                            // Fills either mOutBoundRtpAudio or mOutBoundRtpVideo; their
                            // packetsSent feeds the scores below.
                            setOutBoundRtp(statsObject, (RTCStats)values[i]);
                            break;
                        case "inbound-rtp":
                            // Fills either mInBoundRtpAudio or mInBoundRtpVideo; these are not
                            // read by the scoring below.
                            setInBoundRtp(statsObject, (RTCStats)values[i]);
                            break;
                        case "remote-inbound-rtp":
                            // Fills either mRemoteInboundRTPAudio or mRemoteInboundRTPVideo; these
                            // supply the loss and round-trip inputs.
                            setRemoteInBoundRtp(statsObject, (RTCStats)values[i]);
                            break;
                        case "stream":
                            // Can throw ClassCastException from the trackIds cast inside
                            // getStream, which the catch below handles.
                            statsObject.mStream = getStream((RTCStats)values[i]);
                            break;
                    }
                }

                // Audio score inputs. Loss and round-trip time come from the remote-inbound audio
                // entry, and packets sent comes from the outbound audio entry. An absent entry
                // gives 0 for its inputs instead of a NullPointerException. For example, with
                // outbound audio only, packetLost and rtt are 0 and packetsSent is the outbound
                // count.
                MOSStats audioStats = new MOSStats();
                RemoteInboundRTPAudio remoteAudio = statsObject.mRemoteInboundRTPAudio;
                // remoteAudio.packetsLost was parsed with Integer.parseInt, so it can be negative
                // if the report text was negative.
                audioStats.packetLost = remoteAudio == null ? 0 : remoteAudio.packetsLost;
                OutBoundRtpAudio audio = statsObject.mOutBoundRtpAudio;
                audioStats.packetsSent = audio == null ? 0 : audio.packetsSent;
                // rtt is the parsed roundTripTime double with no unit conversion.
                audioStats.rtt = remoteAudio == null ? 0 : remoteAudio.roundTripTime;

                // Video score inputs, taken the same way from the remote-inbound video and
                // outbound video entries, again with 0 for whichever entry is absent.
                MOSStats videoStats = new MOSStats();
                RemoteInboundRTPVideo remoteVideo = statsObject.mRemoteInboundRTPVideo;
                videoStats.packetLost = remoteVideo == null ? 0 : remoteVideo.packetsLost;
                OutBoundRtpVideo video = statsObject.mOutBoundRtpVideo;
                videoStats.packetsSent = video == null ? 0 : video.packetsSent;
                videoStats.rtt = remoteVideo == null ? 0 : remoteVideo.roundTripTime;

                // MOS computes one score per media type from these inputs. Each score is then
                // passed to MOS.getQosMos for the matching second field, so MOS runs four times
                // per report.
                double audioMos = MOS.getAudioScore(audioStats);
                double videoMos = MOS.getVideoScore(videoStats);
                // With org.json, put throws JSONException for a NaN or infinite double. Such a
                // score would move control to the catch block and make the call return null.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("audioAvg", audioMos);
                jsonObject.put("audioQosMos", MOS.getQosMos(audioMos));
                jsonObject.put("videoAvg", videoMos);
                jsonObject.put("videoQosMos", MOS.getQosMos(videoMos));
                // A null connId leaves the key out, because org.json removes the mapping when put
                // is given a null value.
                jsonObject.put("connectionId", connId);
                // A new AppLogger is created for each report, and the summary text is logged
                // before it is returned.
                AppLogger appLogger = new AppLogger();
                appLogger.d(jsonObject.toString());
                return jsonObject;
            }
            catch (Exception e) {
                // Prints the stack trace to standard error; nothing is rethrown, so the caller
                // only sees the null return.
                e.printStackTrace();
                // Builds a JSON with the connection id, a "local" or "remote" label from
                // isLocalVideo and the fixed client type. A remote-candidate array is added when
                // mRemoteCandidates has entries.
                JSONObject jsonObject = new JSONObject();
                // A nested try is needed because JSONObject.put declares the checked
                // JSONException.
                try {
                    jsonObject.put("connectionId", connId);
                    jsonObject.put("connection", isLocalVideo ? "local" : "remote");
                    jsonObject.put("clientType", "Android");
                    // The array is added only for a non-empty map, so an empty map leaves the
                    // "remote-candidate" key out entirely.
                    if(!statsObject.mRemoteCandidates.isEmpty()) {
                        JSONArray jsonArray = new JSONArray();
                        // Each RemoteCandidate becomes one JSON object. The map key is not
                        // written; only the candidate's own id field is.
                        for (Map.Entry<String, RemoteCandidate> entry : statsObject.mRemoteCandidates.entrySet()) {
                            JSONObject object = new JSONObject();
                            object.put("id", entry.getValue().id);
                            object.put("transportId", entry.getValue().transportId);
                            object.put("isRemote", entry.getValue().isRemote);
                            // A null ip, transportId, protocol or candidateType leaves that key
                            // out of the candidate object, because put with a null value removes
                            // the mapping.
                            object.put("ip", entry.getValue().ip);
                            object.put("port", entry.getValue().port);
                            object.put("protocol", entry.getValue().protocol);
                            object.put("candidateType", entry.getValue().candidateType);
                            object.put("priority", entry.getValue().priority);
                            object.put("deleted", entry.getValue().deleted);
                            jsonArray.put(object);
                        }
                        // The key contains a hyphen, unlike the camelCase keys used elsewhere, so
                        // readers must look it up exactly as written.
                        jsonObject.put("remote-candidate", jsonArray);
                    }
                }
                catch (Exception ex) {
                    // An error while building the JSON is only printed, and control continues to
                    // the final return.
                    ex.printStackTrace();
                }
            }
        }
        // Reached for an empty map and whenever the catch block ran, so both cases give null.
        return null;
    }

    /**
     * Builds a Stream with the entry id, the stream identifier as text and trackIds as an array.
     * trackIds is cast directly to String[], so a member of any other runtime type throws
     * ClassCastException. That exception comes back to parseStats and is caught there.
     */
    private static Stream getStream(RTCStats rtcStats) {
        final Stream stream = new Stream(rtcStats.getId());
        Map<String, Object> memberMap = rtcStats.getMembers();
        for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
            final String key = entry.getKey();
            switch (key) {
                case streamIdentifier:
                    stream.streamIdentifier = String.valueOf(entry.getValue());
                    break;
                case trackIds:
                    // A null trackIds member casts without error and leaves the field null; only a
                    // non-null value of another type throws.
                    stream.trackIds = (String[])entry.getValue();
                    break;
            }
        }
        return stream;
    }

    /**
     * Decides audio or video from the kind member, fills an OutBoundRtpAudio or an
     * OutBoundRtpVideo, and stores it on statsObject, replacing any earlier object of that kind.
     * An entry with no kind member, or with any kind other than "audio", takes the video branch.
     */
    private static void setOutBoundRtp(RTCStatsObject statsObject, RTCStats rtcStats) {
        Map<String, Object> memberMap = rtcStats.getMembers();
        // anyMatch is true only when some entry has the key "kind" and a value equal to "audio".
        // For example, members {kind=audio, ssrc=7} give true, while {kind=video} or a map without
        // kind give false. Since map keys are unique, at most one entry can match.
        final boolean isAudio =
                memberMap.entrySet()
                        .stream()
                        .anyMatch(x -> kind.equals(x.getKey()) && audio.equals(x.getValue()));
        if(isAudio) {
            final OutBoundRtpAudio outBoundRtpAudio = new OutBoundRtpAudio(rtcStats.getId());
            // kind is set from the constant, not copied from the member map.
            outBoundRtpAudio.kind = audio;
            memberMap = rtcStats.getMembers();
            for (Map.Entry<String, Object> entry : memberMap.entrySet()) {
                final String key = entry.getKey();
                switch (key) {
                    case mediaSourceId:
                        outBoundRtpAudio.mediaSourceId = String.valueOf(entry.getValue());
                        break;
                    case ssrc:
                        // ssrc must be whole-number text; "12345" becomes 12345L, and non-numeric
                        // text throws NumberFormatException.
                        outBoundRtpAudio.ssrc = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case bytesSent:
                        outBoundRtpAudio.bytesSent = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case retransmittedPacketsSent:
                        outBoundRtpAudio.retransmittedPacketsSent = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case retransmittedBytesSent:
                        outBoundRtpAudio.retransmittedBytesSent = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case packetsSent:
                        // This count becomes the audio packetsSent input to the audio score in
                        // parseStats.
                        outBoundRtpAudio.packetsSent = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case codecId:
                        outBoundRtpAudio.codecId = String.valueOf(entry.getValue());
                        break;
                    case transportId:
                        outBoundRtpAudio.transportId = String.valueOf(entry.getValue());
                        break;
                    case trackId:
                        outBoundRtpAudio.trackId = String.valueOf(entry.getValue());
                        break;
                    case mediaType:
                        outBoundRtpAudio.mediaType = String.valueOf(entry.getValue());
                        break;
                    case isRemote:
                        // Last case of the audio switch; video-only members such as framesEncoded
                        // have no case here and are ignored.
                        outBoundRtpAudio.isRemote = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                }
            }
            statsObject.mOutBoundRtpAudio = outBoundRtpAudio;
        }
        else {
            // Used for video and for any entry whose kind is not "audio". Most counters go through
            // Long.parseLong, and totalEncodeTime and totalPacketSendDelay go through
            // Double.parseDouble. This branch also records the encoder name, quality limitation
            // data and keyframe and FIR/PLI/NACK counts.
            final OutBoundRtpVideo outBoundRtpVideo = new OutBoundRtpVideo(rtcStats.getId());
            outBoundRtpVideo.kind = video;
            memberMap = rtcStats.getMembers();
            for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
                final String key = entry.getKey();
                switch(key) {
                    case mediaSourceId:
                        outBoundRtpVideo.mediaSourceId = String.valueOf(entry.getValue());
                        break;
                    case totalEncodeTime:
                        // Parsed as a double, so fractional text such as "3.25" is kept in full
                        // rather than truncated.
                        outBoundRtpVideo.totalEncodeTime = Double.parseDouble(String.valueOf(entry.getValue()));
                        break;
                    case totalPacketSendDelay:
                        outBoundRtpVideo.totalPacketSendDelay = Double.parseDouble(String.valueOf(entry.getValue()));
                        break;
                    case qualityLimitationReason:
                        outBoundRtpVideo.qualityLimitationReason = String.valueOf(entry.getValue());
                        break;
                    case retransmittedPacketsSent:
                        outBoundRtpVideo.retransmittedPacketsSent = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case framesEncoded:
                        outBoundRtpVideo.framesEncoded = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case retransmittedBytesSent:
                        outBoundRtpVideo.retransmittedBytesSent = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case totalEncodedBytesTarget:
                        // A long, so the text must be a whole number; a decimal form would throw
                        // NumberFormatException.
                        outBoundRtpVideo.totalEncodedBytesTarget = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case qualityLimitationResolutionChanges:
                        outBoundRtpVideo.qualityLimitationResolutionChanges = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case encoderImplementation:
                        outBoundRtpVideo.encoderImplementation = String.valueOf(entry.getValue());
                        break;
                    case bytesSent:
                        outBoundRtpVideo.bytesSent = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case firCount:
                        outBoundRtpVideo.firCount = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case ssrc:
                        outBoundRtpVideo.ssrc = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case packetsSent:
                        // This count becomes the video packetsSent input to the video score in
                        // parseStats.
                        outBoundRtpVideo.packetsSent = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case codecId:
                        outBoundRtpVideo.codecId = String.valueOf(entry.getValue());
                        break;
                    case nackCount:
                        outBoundRtpVideo.nackCount = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case qpSum:
                        outBoundRtpVideo.qpSum = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case transportId:
                        outBoundRtpVideo.transportId = String.valueOf(entry.getValue());
                        break;
                    case keyFramesEncoded:
                        outBoundRtpVideo.keyFramesEncoded = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case trackId:
                        outBoundRtpVideo.trackId = String.valueOf(entry.getValue());
                        break;
                    case pliCount:
                        outBoundRtpVideo.pliCount = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case isRemote:
                        outBoundRtpVideo.isRemote = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                        break;
                    case mediaType:
                        outBoundRtpVideo.mediaType = String.valueOf(entry.getValue());
                        break;
                    case trackIdentifier:
                        // Last case; trackIdentifier is kept as text like the other ids.
                        outBoundRtpVideo.trackIdentifier = String.valueOf(entry.getValue());
                }
            }
            statsObject.mOutBoundRtpVideo = outBoundRtpVideo;
        }
    }

    /**
     * Uses the same audio test as the other setters. Both branches map the same seven members,
     * into RemoteInboundRTPAudio or RemoteInboundRTPVideo. Their packetsLost and roundTripTime are
     * the loss and rtt inputs that parseStats passes to the MOS scores. An entry without kind
     * "audio" is treated as video.
     */
    private static void setRemoteInBoundRtp(RTCStatsObject statsObject, RTCStats rtcStats) {
        final Map<String, Object> memberMap = rtcStats.getMembers();
        final boolean isAudio =
                memberMap.entrySet()
                        .stream()
                        .anyMatch(x -> kind.equals(x.getKey()) && audio.equals(x.getValue()));
        if(isAudio) {
            final RemoteInboundRTPAudio inBoundRTP = new RemoteInboundRTPAudio(rtcStats.getId());
            // The entry's own kind text is not copied; the constant is written instead.
            inBoundRTP.kind = audio;
            for (Map.Entry<String, Object> entry : memberMap.entrySet()) {
                final String key = entry.getKey();
                switch (key) {
                    case jitter:
                        inBoundRTP.jitter = Double.parseDouble(String.valueOf(entry.getValue()));
                        break;
                    case localId:
                        inBoundRTP.localId = String.valueOf(entry.getValue());
                        break;
                    case codecId:
                        inBoundRTP.codecId = String.valueOf(entry.getValue());
                        break;
                    case roundTripTime:
                        // Double parse, so "0.045" becomes 0.045. A whole-number text such as "1"
                        // also parses.
                        inBoundRTP.roundTripTime = Double.parseDouble(String.valueOf(entry.getValue()));
                        break;
                    case ssrc:
                        inBoundRTP.ssrc = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case packetsLost:
                        // Integer.parseInt, so a negative count such as "-3" parses. A decimal
                        // such as "3.0", or a value beyond the int range, throws
                        // NumberFormatException and aborts the whole report in parseStats.
                        inBoundRTP.packetsLost = Integer.parseInt(String.valueOf(entry.getValue()));
                        break;
                    case transportId:
                        inBoundRTP.transportId = String.valueOf(entry.getValue());
                }
            }
            statsObject.mRemoteInboundRTPAudio = inBoundRTP;
        }
        else {
            // Video branch with the same keys and parse rules as the audio branch, differing only
            // in the object type and the field it is stored in.
            final RemoteInboundRTPVideo inBoundRTP = new RemoteInboundRTPVideo(rtcStats.getId());
            inBoundRTP.kind = video;
            for (Map.Entry<String, Object> entry : memberMap.entrySet()) {
                final String key = entry.getKey();
                switch (key) {
                    case jitter:
                        inBoundRTP.jitter = Double.parseDouble(String.valueOf(entry.getValue()));
                        break;
                    case localId:
                        inBoundRTP.localId = String.valueOf(entry.getValue());
                        break;
                    case codecId:
                        inBoundRTP.codecId = String.valueOf(entry.getValue());
                        break;
                    case roundTripTime:
                        inBoundRTP.roundTripTime = Double.parseDouble(String.valueOf(entry.getValue()));
                        break;
                    case ssrc:
                        inBoundRTP.ssrc = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case packetsLost:
                        // Same int limit as the audio side; the value is read in parseStats as
                        // videoStats.packetLost.
                        inBoundRTP.packetsLost = Integer.parseInt(String.valueOf(entry.getValue()));
                        break;
                    case transportId:
                        inBoundRTP.transportId = String.valueOf(entry.getValue());
                }
            }
            statsObject.mRemoteInboundRTPVideo = inBoundRTP;
        }
    }

    /**
     * Splits a media-source entry by kind. Audio keeps the track identifier, the audio level, the
     * total audio energy and the total sample duration, all as doubles except the identifier.
     * Video keeps the track identifier, width, height and frame rate as longs.
     */
    private static void setMediaSource(RTCStatsObject statsObject, RTCStats rtcStats) {
        final Map<String, Object> memberMap = rtcStats.getMembers();
        final boolean isAudio =
                memberMap.entrySet()
                .stream()
                .anyMatch(x -> kind.equals(x.getKey()) && audio.equals(x.getValue()));
        if(isAudio){
            final AudioSource audioSource = new AudioSource(rtcStats.getId());
            audioSource.kind = audio;
            for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
                final String key = entry.getKey();
                switch (key) {
                    case trackIdentifier:
                        audioSource.trackIdentifier = String.valueOf(entry.getValue());
                        break;
                    case totalSamplesDuration:
                        audioSource.totalSamplesDuration = Double.parseDouble(String.valueOf(entry.getValue()));
                        break;
                    case audioLevel:
                        // Double parse, so a level such as "0.25" keeps its fraction.
                        audioSource.audioLevel = Double.parseDouble(String.valueOf(entry.getValue()));
                        break;
                    case totalAudioEnergy:
                        audioSource.totalAudioEnergy = Double.parseDouble(String.valueOf(entry.getValue()));
                }
            }
            statsObject.mAudioSource = audioSource;
        }
        else {
            final VideoSource videoSource = new VideoSource(rtcStats.getId());
            videoSource.kind = video;
            for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
                final String key = entry.getKey();
                switch (key) {
                    case trackIdentifier:
                        videoSource.trackIdentifier = String.valueOf(entry.getValue());
                        break;
                    // width and height must be whole-number text. For example, "1280" parses but
                    // "1280.0" throws NumberFormatException, unlike framesPerSecond below.
                    case width:
                        videoSource.width = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case height:
                        videoSource.height = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case framesPerSecond:
                        // The rate may be reported as fractional text such as "29.5", so it is
                        // parsed as a double and truncated.
                        videoSource.framesPerSecond = (long) Double.parseDouble(String.valueOf(entry.getValue()));
                }
            }
            statsObject.mVideoSource = videoSource;
        }
    }

    /**
     * Splits a track entry by kind. Both variants keep remoteSource, ended and detached as lenient
     * booleans, plus mediaSourceId and trackIdentifier as text. Only the video variant also keeps
     * the frame size and the counts of frames sent and huge frames sent.
     */
    private static void setTrack(RTCStatsObject statsObject, RTCStats rtcStats) {
        final Map<String, Object> memberMap = rtcStats.getMembers();
        final boolean isAudio =
                memberMap.entrySet()
                .stream()
                .anyMatch(x -> kind.equals(x.getKey()) && audio.equals(x.getValue()));
        if(isAudio) {
            final AudioTrack audioTrack = new AudioTrack(rtcStats.getId());
            audioTrack.kind = audio;
            for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
                final String key = entry.getKey();
                switch (key) {
                    case remoteSource:
                        // As with every boolean here, only "true" in any case gives true. A
                        // missing value or other text leaves false.
                        audioTrack.remoteSource = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                        break;
                    case mediaSourceId:
                        audioTrack.mediaSourceId = String.valueOf(entry.getValue());
                        break;
                    case ended:
                        audioTrack.ended = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                        break;
                    case detached:
                        audioTrack.detached = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                        break;
                    case trackIdentifier:
                        audioTrack.trackIdentifier = String.valueOf(entry.getValue());
                }
            }
            statsObject.mAudioTrack = audioTrack;
        }
        else {
            // Also reached for any track entry whose kind is not "audio", in which case the frame
            // fields simply keep their defaults if those members are absent.
            final VideoTrack videoTrack = new VideoTrack(rtcStats.getId());
            videoTrack.kind = video;
            for(Map.Entry<String, Object> entry: memberMap.entrySet()) {
                final String key = entry.getKey();
                switch (key) {
                    case remoteSource:
                        videoTrack.remoteSource = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                        break;
                    case mediaSourceId:
                        videoTrack.mediaSourceId = String.valueOf(entry.getValue());
                        break;
                    case ended:
                        videoTrack.ended = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                        break;
                    case detached:
                        videoTrack.detached = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                        break;
                    case trackIdentifier:
                        videoTrack.trackIdentifier = String.valueOf(entry.getValue());
                        break;
                    case frameWidth:
                        // frameWidth and frameHeight go through Long.parseLong and need
                        // whole-number text.
                        videoTrack.frameWidth = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case framesSent:
                        videoTrack.framesSent = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case frameHeight:
                        videoTrack.frameHeight = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case hugeFramesSent:
                        videoTrack.hugeFramesSent = Long.parseLong(String.valueOf(entry.getValue()));
                }
            }
            statsObject.mVideoTrack = videoTrack;
        }
    }

    /**
     * Splits an inbound RTP entry by kind into InBoundRTPAudio or InBoundRTPVideo. Note the
     * differing loss rules: the audio packetsLost goes through Long.parseLong, while the video one
     * uses Integer.parseInt and so throws for counts beyond the int range. The video branch also
     * records decoder name, decode time and frame and keyframe counts.
     */
    private static void setInBoundRtp(RTCStatsObject statsObject, RTCStats rtcStats) {
        Map<String, Object> memberMap = rtcStats.getMembers();
        final boolean isAudio =
                memberMap.entrySet()
                        .stream()
                        .anyMatch(x -> kind.equals(x.getKey()) && audio.equals(x.getValue()));
        if(isAudio) {
            final InBoundRTPAudio inBoundRTPAudio = new InBoundRTPAudio(rtcStats.getId());
            inBoundRTPAudio.kind = audio;
            memberMap = rtcStats.getMembers();
            for (Map.Entry<String, Object> entry : memberMap.entrySet()) {
                final String key = entry.getKey();
                switch (key) {
                    case jitter:
                        // Jitter is a double, so "0.002" keeps its fraction.
                        inBoundRTPAudio.jitter = Double.parseDouble(String.valueOf(entry.getValue()));
                        break;
                    case ssrc:
                        inBoundRTPAudio.ssrc = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case packetsReceived:
                        inBoundRTPAudio.packetsReceived = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case packetsLost:
                        // Long parse, so this count accepts values that the int-based
                        // remote-inbound and video loss fields would reject.
                        inBoundRTPAudio.packetsLost = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case bytesReceived:
                        inBoundRTPAudio.bytesReceived = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case transportId:
                        inBoundRTPAudio.transportId = String.valueOf(entry.getValue());
                        break;
                    case isRemote:
                        inBoundRTPAudio.isRemote = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                        break;
                    case trackId:
                        inBoundRTPAudio.trackId = String.valueOf(entry.getValue());
                        break;
                    case mediaType:
                        inBoundRTPAudio.mediaType = String.valueOf(entry.getValue());
                }
            }
            statsObject.mInBoundRtpAudio = inBoundRTPAudio;
        }
        else {
            final InBoundRTPVideo inBoundRTPVideo = new InBoundRTPVideo(rtcStats.getId());
            inBoundRTPVideo.kind = video;
            // Iterates the member map read at the top of the method; every case below writes a
            // field of the video object.
            for (Map.Entry<String, Object> entry : memberMap.entrySet()) {
                final String key = entry.getKey();
                switch (key) {
                    case decoderImplementation:
                        inBoundRTPVideo.decoderImplementation = String.valueOf(entry.getValue());
                        break;
                    case keyFramesDecoded:
                        inBoundRTPVideo.keyFramesDecoded = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case firCount:
                        inBoundRTPVideo.firCount = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case ssrc:
                        inBoundRTPVideo.ssrc = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case packetsLost:
                        // Integer.parseInt, so "-1" parses while "2147483648" throws
                        // NumberFormatException.
                        inBoundRTPVideo.packetsLost = Integer.parseInt(String.valueOf(entry.getValue()));
                        break;
                    case bytesReceived:
                        inBoundRTPVideo.bytesReceived = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case framesDecoded:
                        inBoundRTPVideo.framesDecoded = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case totalDecodeTime:
                        // Double parse; totalDecodeTime keeps fractional text as is.
                        inBoundRTPVideo.totalDecodeTime = Double.parseDouble(String.valueOf(entry.getValue()));
                        break;
                    case transportId:
                        inBoundRTPVideo.transportId = String.valueOf(entry.getValue());
                        break;
                    case packetsReceived:
                        inBoundRTPVideo.packetsReceived = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case isRemote:
                        inBoundRTPVideo.isRemote = Boolean.parseBoolean(String.valueOf(entry.getValue()));
                        break;
                    case trackId:
                        inBoundRTPVideo.trackId = String.valueOf(entry.getValue());
                        break;
                    case nackCount:
                        inBoundRTPVideo.nackCount = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case pliCount:
                        inBoundRTPVideo.pliCount = Long.parseLong(String.valueOf(entry.getValue()));
                        break;
                    case mediaType:
                        // Last case of the video switch; members with no case, such as
                        // framesDropped, are ignored.
                        inBoundRTPVideo.mediaType = String.valueOf(entry.getValue());
                }
            }
            statsObject.mInBoundRtpVideo = inBoundRTPVideo;
        }
    }
}
