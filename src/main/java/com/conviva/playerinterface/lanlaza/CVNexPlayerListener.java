/*
 * Bridges a NexPlayer instance to a Conviva player interface by turning the player's events and
 * HTTP statistics into abstract bridge calls such as setPlayerState, setDuration, sendError and
 * setCDNServerIP, which a concrete subclass implements. The constructor registers the event
 * receiver and the statistics listener on the player and reads framework version constants by
 * reflection; cleanup detaches both and drops the player. Playback state comes from the shared
 * flags _isBuffering and mIsPaused combined with the player's own state, so buffering events,
 * command completions and time ticks all end in updatePlayerState. getCDNServerIP only arms a
 * flag, and the next HTTP statistics update that carries a resource URL resolves its host on a new
 * thread. Polling methods such as getBitrate, getFrameRate and getPHT query the player directly
 * and return -1 when no player is attached.
 */
package com.conviva.playerinterface.lanlaza;

import android.util.Log;

import com.conviva.api.SystemSettings;
import com.conviva.api.player.IClientMeasureInterface;
import com.conviva.api.player.IPlayerInterface;
import com.conviva.platforms.android.AndroidNetworkUtils;
import com.conviva.sdk.ConvivaSdkConstants;
import com.lanlaza.nexplayerengine.NexContentInformation;
import com.lanlaza.nexplayerengine.NexEventReceiver;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexStatisticsMonitor;
import com.lanlaza.nexplayerengine.NexStreamInformation;
import com.lanlaza.nexplayerengine.NexTrackInformation;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/** This is an interface to report playback metadata
 * This is to be embedded in a concrete player implementation
 */
abstract class CVNexPlayerListener
        implements IPlayerInterface, IClientMeasureInterface
{
    private static final String TAG = CVNexPlayerListener.class.getSimpleName();
    private static final String version = "4.0.3.27";
    /**
     * Created in setStatisticListener and set to null in cleanup after its listener is detached.
     */
    private NexStatisticsMonitor                mStatisticsMonitor;
    public int _bitrate=-1;
    private boolean _isBuffering = false;
    private boolean mIsPaused = false;
    /**
     * Set by getCDNServerIP and cleared as soon as one lookup thread is started, so each request
     * launches a single lookup.
     */
    private boolean checkCSI = false;
    /**
     * Last duration seen in milliseconds; -1 until the first positive value, so setDuration fires
     * only when the value changes.
     */
    private int duration=-1;
    /**
     * Filled by reflection in the constructor; when present it takes priority over asking the
     * player in getVersion.
     */
    private String fwVersion = null;

    /**
     * Returns the reflected "major.minor" string if the constructor found it, else builds one from
     * the player's getVersion(0) and getVersion(1), else null when neither source exists.
     */
    public String getVersion(){
        if(fwVersion != null){
            return fwVersion;
        }else if (null != mPlayer)
        {
            // 0 = major version, 1 = minor version
            return mPlayer.getVersion(0)+"."+mPlayer.getVersion(1);
        }
        return null;
    }

    /**
     * Maps each metric to a fixed index from 0 to 6; any other constant gives -1, which the
     * statistics listener uses to skip the entry.
     */
    private int getArrIndex(NexStatisticsMonitor.HttpStatisticsMetric metric)
    {
        switch (metric)
        {
            case DOWN_START:
                return 0;
            case CONNECT:
                return 1;
            case CONNECTED:
                return 2;
            case HEADER_RECEIVED:
                return 3;
            case DATA_RECEIVED:
                return 4;
            case DOWN_END:
                return 5;
            case ERROR:
                return 6;
        }
        return -1;
    }

    /**
     * Maps each parameter key to a fixed index from 0 to 8; index 0 is RESOURCE_URL, the only key
     * the statistics listener acts on.
     */
    private int getArrIndex(NexStatisticsMonitor.HttpStatisticsParamKey key)
    {
        switch (key)
        {
            case RESOURCE_URL:
                return 0;
            case FILE_TYPE:
                return 1;
            case SEG_NO:
                return 2;
            case SEG_DURATION:
                return 3;
            case TRACK_BW:
                return 4;
            case MEDIA_COMPOSITION:
                return 5;
            case BYTE_RECEIVED:
                return 6;
            case CONTENT_LENGTH:
                return 7;
            case ERROR_CODE:
                return 8;
        }
        return -1;
    }

    /**
     * Requires a non-null mPlayer; the constructor only calls it after checking that.
     */
    private void setStatisticListener()
    {
        mStatisticsMonitor = new NexStatisticsMonitor(mPlayer, false);
        mStatisticsMonitor.setDuration(0, 5.0);
        mStatisticsMonitor.setListener(mStatisticsListener);
    }
    /**
     * Set in the constructor and cleared in cleanup; the public methods test it for null before
     * touching the player.
     */
    private NexPlayer mPlayer;
    /**
     * C3: Sending CDN IP
     * @param url
     */

    private void transformAndSetCDNinfo(String url)
    {
        try
        {
            // getByName performs a blocking DNS lookup, which is why this runs on its own thread
            // and not in the statistics callback.
            InetAddress mMediaServer = InetAddress.getByName((new URL(url)).getHost());
            if (mMediaServer != null)
            {
                String cdnAddr = mMediaServer.getHostAddress();
                Log.d(TAG,"[CDN IP Addr] "+mMediaServer.getHostAddress()+" [Host] "+mMediaServer.getHostName());
                if (cdnAddr != null && !cdnAddr.isEmpty())
                    setCDNServerIP(cdnAddr);
            }
        }
        catch (UnknownHostException e)
        {
            // An unresolvable host is only logged, so no CDN IP is reported for this request.
            Log(" Exception occured while checking CDN IP address " + e.toString(), SystemSettings.LogLevel.DEBUG);
        }
        catch (MalformedURLException e)
        {
            // A string that URL cannot parse is likewise only logged and reports nothing.
            Log(" Exception occured while checking CDN IP address " + e.toString(), SystemSettings.LogLevel.DEBUG);
        }
    }
    /***************************************************
     * P1: utilities
     */
    private NexStatisticsMonitor.IStatisticsListener mStatisticsListener = new NexStatisticsMonitor.IStatisticsListener() {
        @Override
        public void onUpdated(int statId, HashMap<NexStatisticsMonitor.IStatistics, Object> arg) {
            // 2 = HTTP statistics
            if (statId == 2) {
                // Assumes every key is an HttpStatisticsMetric and every value a map from
                // HttpStatisticsParamKey to value; another type here would throw
                // ClassCastException.
                for (HashMap.Entry<NexStatisticsMonitor.IStatistics, Object> iStatisticsObjectEntry : arg.entrySet()) {
                    NexStatisticsMonitor.HttpStatisticsMetric metrics = (NexStatisticsMonitor.HttpStatisticsMetric) iStatisticsObjectEntry.getKey();
                    for (Map.Entry<NexStatisticsMonitor.HttpStatisticsParamKey, Object> paramEntry : ((HashMap<NexStatisticsMonitor.HttpStatisticsParamKey, Object>) (iStatisticsObjectEntry.getValue())).entrySet()) {

                        Object objectValue = paramEntry.getValue();
                        //Try set CDN here
                        int index1 = getArrIndex(metrics);
                        int index2 = getArrIndex(paramEntry.getKey());
                        if (index1 != -1 && index2 != -1) {
                            // Acts only on the RESOURCE_URL parameter and only while a CDN request
                            // is pending.
                            if (index2 == 0 && checkCSI) {
                                if (paramEntry.getKey() != null && objectValue != null) {
                                    Log("CDN2: [" + metrics.name() + "] " + "[" + paramEntry.getKey().name() + "] " + objectValue.toString(), SystemSettings.LogLevel.INFO);

                                    // The DNS lookup runs on a new thread so the statistics
                                    // callback is not held up by network resolution.
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            transformAndSetCDNinfo(objectValue.toString());
                                        }


                                    };
                                    (new Thread(r)).start();
                                    // Cleared right after starting the thread, so further URLs in
                                    // this or later updates are ignored until getCDNServerIP is
                                    // called again.
                                    checkCSI = false;
                                }
                            }
                        }
                    }
                }

            }
        }
    };

    /**
     * The argument is cast to NexPlayer, so another type throws ClassCastException; null is
     * accepted and leaves the receiver and monitor unregistered. Field initializers run before
     * this body, so mNexEventReceiver and mStatisticsListener are already built when registered.
     */
    public CVNexPlayerListener(Object player) {
        this.mPlayer = (NexPlayer)player;
        if (this.mPlayer != null)
        {
            this.mPlayer.addEventReceiver(mNexEventReceiver);
            setStatisticListener();
        }
        try
        {
            // Both fields are looked up before either is read, so a missing field leaves fwVersion
            // null and getVersion falls back to asking the player.
            Field qqMajor = NexPlayer.class.getDeclaredField("NEXPLAYER_VERSION_MAJOR");
            Field qqMinor = NexPlayer.class.getDeclaredField("NEXPLAYER_VERSION_MINOR");
            // Private fields are made accessible only for the read and then restored.
            if(Modifier.isPrivate(qqMajor.getModifiers() )){
                qqMajor.setAccessible(true);
                // For a static field the object argument to get is ignored, so passing the Class
                // works.
                fwVersion = qqMajor.get(NexPlayer.class).toString();
                qqMajor.setAccessible(false);
            }else{
                fwVersion = qqMajor.get(NexPlayer.class).toString();
            }

            if(Modifier.isPrivate(qqMinor.getModifiers() )){
                qqMinor.setAccessible(true);
                // If reading the minor field fails after the major one succeeded, fwVersion keeps
                // only the major part.
                fwVersion=fwVersion+"."+ qqMinor.get(NexPlayer.class).toString();
                qqMinor.setAccessible(false);
            }else{
                fwVersion=fwVersion+"."+ qqMinor.get(NexPlayer.class).toString();
            }
        }
        catch(NoSuchFieldException e){
            Log(" Exception occured while checking framework version " + e.toString(), SystemSettings.LogLevel.DEBUG);
        }
        catch(IllegalAccessException e){
            Log(" Exception occured while checking framework version " + e.toString(), SystemSettings.LogLevel.DEBUG);
        }
        catch(Exception e){
            Log(" Exception occured while checking framework version " + e.toString(), SystemSettings.LogLevel.DEBUG);
        }
    }


    /********************************************
     * NexEventReceiver
     */
    private NexEventReceiver mNexEventReceiver = new NexEventReceiver(){

        // Command 2 is handled like open: a nonzero result becomes a fatal error through onError,
        // and success reports the duration in whole seconds and BUFFERING, e.g. 125500 ms gives
        // setDuration(125).
        public void onAsyncCmdComplete(NexPlayer nexplayer, int command, int result, int result2, int result3)
        {
            Log("onAsyncCmdComplete(): command : "+command, SystemSettings.LogLevel.DEBUG);
            switch (command)
            {
                case 1: // open
                case 2:
                    if (result != 0)
                    {
                        onError(nexplayer, NexPlayer.NexErrorCode.fromIntegerValue(result));
                    }
                    else
                    {
                        if (nexplayer != null)
                        {
                            // 1 = playing time in ms
                            int durationMs = nexplayer.getContentInfoInt(1);
                            Log("onAsyncCmdComplete(): OPEN duration (ms) = "+durationMs, SystemSettings.LogLevel.DEBUG);
                            if ((duration != durationMs) && (durationMs > 0)) {
                                duration = durationMs;
                                setDuration(duration/1000);
                            }
                        }
                        setPlayerState(ConvivaSdkConstants.PlayerState.BUFFERING);
                    }
                    break;
                case 6: // start streaming
                    // Only clears the pause flag; the reported state follows from later
                    // updatePlayerState calls made on each onTime tick.
                    mIsPaused = false;
                    Log("onAsyncCmdComplete(): ASYNC_CMD_START_STREAMING", SystemSettings.LogLevel.DEBUG);
                    break;
                case 9: // pause
                    // mIsPaused lets updatePlayerState report PAUSED later when the player is in
                    // state 4.
                    mIsPaused = true;
                    setPlayerState(ConvivaSdkConstants.PlayerState.PAUSED);
                    Log("onAsyncCmdComplete(): PAUSED", SystemSettings.LogLevel.DEBUG);
                    break;
                case 10: // resume
                    mIsPaused = false;
                    // Defers to updatePlayerState instead of forcing PLAYING, so an active
                    // buffering flag still wins.
                    updatePlayerState();
                    Log("onAsyncCmdComplete(): RESUME", SystemSettings.LogLevel.DEBUG);
                    break;
                case 8: // stop
                    setPlayerState(ConvivaSdkConstants.PlayerState.STOPPED);
                    Log("onAsyncCmdComplete(): STOPPED", SystemSettings.LogLevel.DEBUG);
                    break;
                case 11: // seek completed
                case 40:
                    Log("onAsyncCmdComplete(): SEEK", SystemSettings.LogLevel.DEBUG);
                    setPlayerSeekEnd();
                    break;
                case 39: // seek started
                    Log("onAsyncCmdComplete(): SEEK", SystemSettings.LogLevel.DEBUG);
                    // -1 is passed because no seek target position is known here.
                    setPlayerSeekStart(-1);
                    break;
            }
        }

        public void onVideoRenderCreate(NexPlayer nexplayer, int width, int height, Object obj)
        {
            setVideoResolution(width,height);
        }

        public void onStatusReport(NexPlayer nexplayer, int infonum, int extrainfo)
        {
            // Any status report triggers the subclass's bitrate refresh; infonum and extrainfo are
            // not examined.
            setBitrate();
        }
        public void onTime(NexPlayer nexplayer, int time)
        {
            updatePlayerState();
            if (nexplayer != null)
            {
                // 1001 = rendered frame rate, scaled by 10
                int renderedFps = nexplayer.getContentInfoInt(1001);
                // Readings of 10 or less are skipped; above that the value is divided by 10 with
                // integer truncation, e.g. 245 reports 24.
                if(renderedFps > 10){
                    setRenderedFrameRate(renderedFps/10);
                }

                // 5 = encoded frame rate
                int encodedFps = nexplayer.getContentInfoInt(5);
                if (encodedFps > 0){
                    setEncodedFrameRate(encodedFps);
                }

                // 1 = playing time in ms
                int durationMs = nexplayer.getContentInfoInt(1);
                // Rechecked on every tick so a duration unknown at open, or one that changes
                // later, is still reported once per change.
                if ((duration != durationMs) && (durationMs > 0)) {
                    duration = durationMs;
                    setDuration(duration/1000);
                }
            }
        }

        public void onBufferingBegin(NexPlayer nexplayer)
        {
            //boolean _isBuffering is to, manage the actual state of our player
            _isBuffering = true;
            Log("Player reports onBufferingBegin : Conviva - update player state BUFFERING",SystemSettings.LogLevel.DEBUG);
            setPlayerState(ConvivaSdkConstants.PlayerState.BUFFERING);
        }

        public void onBufferingEnd(NexPlayer nexplayer)
        {
            //boolean _isBuffering is to, manage the actual state of our player
            _isBuffering = false;
            Log("Player reports onBufferingEnd",SystemSettings.LogLevel.DEBUG);
            updatePlayerState();
        }

        public void onError(NexPlayer nexplayer, NexPlayer.NexErrorCode errorCode){
            Log("Proxy: onError (errorCode: "+errorCode+")",SystemSettings.LogLevel.DEBUG);
            // The enum name becomes the message and every player error is reported as FATAL.
            sendError(errorCode.name(), ConvivaSdkConstants.ErrorSeverity.FATAL);
        }

        @Override
        public void onDataInactivityTimeOut(NexPlayer nexplayer) {
            // The timeout is sent with the code's description rather than its name, also as FATAL.
            sendError(NexPlayer.NexErrorCode.DATA_INACTIVITY_TIMEOUT.getDesc(), ConvivaSdkConstants.ErrorSeverity.FATAL);
        }
    };


    /**
     * Get player state from NexPlayer and update conviva player state
     */
    private void updatePlayerState()
    {
        // Priority order is buffering first, then paused, then playing; any player state matching
        // none of the branches leaves the reported state unchanged.
        if(mPlayer != null ) {
            // NexPlayer states: 1 = closed, 3 = playing, 4 = paused
            if(_isBuffering || mPlayer.getState() == 1){
                Log("Player state : "+mPlayer.getState()+", Conviva - update player state BUFFERING", SystemSettings.LogLevel.DEBUG);
                setPlayerState(ConvivaSdkConstants.PlayerState.BUFFERING);
            }
            else if(mPlayer.getState() == 4 && mIsPaused == true)
            {
                Log("Player state : "+mPlayer.getState()+", Conviva - update player state PAUSED", SystemSettings.LogLevel.DEBUG);
                setPlayerState(ConvivaSdkConstants.PlayerState.PAUSED);
            }
            else if(mPlayer.getState() == 3)
            {
                // Reaching the playing state clears a stale pause flag so a later state 4 is not
                // reported as PAUSED by mistake.
                mIsPaused = false;
                Log("Player state : "+mPlayer.getState()+", Conviva - update player state PLAYING", SystemSettings.LogLevel.DEBUG);
                setPlayerState(ConvivaSdkConstants.PlayerState.PLAYING);
            }

        }
    }


    /**
     * Called from onStatusReport; the subclass decides how it obtains and reports the rate, for
     * example through getBitrate.
     */
    public abstract void setBitrate();

    /**
     * Detaches the statistics listener before dropping the monitor and removes the event receiver
     * while mPlayer is still set; after this the instance cannot be reattached, since only the
     * constructor registers listeners.
     */
    public void cleanup() {

        if(null != mStatisticsMonitor)
        {
            mStatisticsMonitor.setListener(null);
            mStatisticsMonitor = null;
        }
        if (null != mPlayer)
        {
        	
            mPlayer.removeEventReceiver(mNexEventReceiver);
        }

        // Resets the dropped-frame baseline so the next reading starts fresh.
        mPrevDecodedTotalFrameCount = -1;
        mNexEventReceiver = null;
        mPlayer = null;
    }

    /** Get the CDN server IP of the streaming session.
     */
    public void getCDNServerIP() {
        // Returns nothing itself; the IP arrives later through setCDNServerIP, and only if a
        // statistics monitor exists to deliver a resource URL.
        Log("getCDNServerIP",SystemSettings.LogLevel.INFO);
        checkCSI = true;
    }
    /**
     * C3: Notify CDN IP
     * @param ip
     */

    public abstract void setCDNServerIP(String ip);

    /**
     * C3: CDN Buffer Length, not available
     * @return
     */
    public int getBufferLength() {
        return -1;
    }
    /**
     * C3: Return the frame rate of the video content playing in Player, -1 if not available
     * @return
     */
    public int getFrameRate() {
        // Uses the same scaling as onTime: a reading of 245 returns 24, and 10 or less returns -1.
        if (null != mPlayer)
        {
            // 1001 = rendered frame rate, scaled by 10
            int renderedFps = mPlayer.getContentInfoInt(1001);
            if(renderedFps > 10){
                return renderedFps/10;
            }
        }
        return -1;
    }

    /** call this function for getting the current bitrate in kbps
     * Loops through the current tracks of each stream to get the stream bitrate
     *
     * @return
     */

    public int getBitrate() {
        int liveVideoBitRate =-1;
        int liveAudioBitRate =-1;
        int currentVideoTrackId =-1;
        int currentAudioTrackId =-1;
        if (null != mPlayer)
        {
            // Returns -1 when the player gives no content info or no stream array.
            NexContentInformation nexContentInfo = mPlayer.getContentInfo();
            if(nexContentInfo != null && nexContentInfo.mArrStreamInformation != null)
            {
                // For the video (type 1) and audio (type 0) streams, takes the bandwidth of the
                // track whose ID equals the stream's current track ID, ignoring non-positive
                // bandwidths; with several streams of one type the last match wins.
                for (NexStreamInformation arrStreamInformation : nexContentInfo.mArrStreamInformation)
                {
                    // stream type 1 = video
                    if(arrStreamInformation.mType == 1)
                    {
                        if(arrStreamInformation.mCurrTrackID != -1)
                        {
                            for(NexTrackInformation trackinfo : arrStreamInformation.mArrTrackInformation )
                            {
                                if(arrStreamInformation.mCurrTrackID == trackinfo.mTrackID){
                                    if(trackinfo.mBandWidth > 0){
                                        liveVideoBitRate = trackinfo.mBandWidth;
                                        currentVideoTrackId = trackinfo.mTrackID;
                                    }
                                }
                            }
                        }
                    }

                    // stream type 0 = audio
                    if(arrStreamInformation.mType == 0)
                    {
                        if(arrStreamInformation.mCurrTrackID != -1)
                        {
                            for(NexTrackInformation trackinfo : arrStreamInformation.mArrTrackInformation )
                            {
                                if(arrStreamInformation.mCurrTrackID == trackinfo.mTrackID){
                                    if(trackinfo.mBandWidth > 0){
                                        liveAudioBitRate = trackinfo.mBandWidth;
                                        currentAudioTrackId = trackinfo.mTrackID;
                                    }
                                }
                            }
                        }
                    }
                }

                if(currentVideoTrackId == -1 && currentAudioTrackId == -1) // no current tracks found, fall back to the content info bitrates
                {
                    if (nexContentInfo.mAudioBitRate > 0) {
                        liveAudioBitRate = nexContentInfo.mAudioBitRate;
                    }
                    if (nexContentInfo.mVideoBitRate > 0) {
                        liveVideoBitRate = nexContentInfo.mVideoBitRate;
                    }
                }
            }
            else
            {
                return -1;
            }

            // Example: video track 3 at 2000000 and audio track 4 at 128000 are separate, so the
            // total is 2128000 and the result 2128 kbps.
            int totalbitrate = -1;
            if ((currentVideoTrackId == -1) && (currentAudioTrackId ==-1)){ //no track ids, add up whatever bitrates are available
                if (liveVideoBitRate > 0) {
                    totalbitrate = liveVideoBitRate;
                }
                else totalbitrate = 0;
                if (liveAudioBitRate > 0) {
                    totalbitrate = totalbitrate + liveAudioBitRate;
                }
            } else {
                if ((currentVideoTrackId != -1) && (currentAudioTrackId !=-1)) { //both audio and video tracks known
                    if (currentVideoTrackId != currentAudioTrackId) { //if Audio-Video Tracks separate, Video and Audio Bitrate will be added.
                        if (liveVideoBitRate > 0) {
                            totalbitrate = liveVideoBitRate;}
                        else totalbitrate = 0;

                        if (liveAudioBitRate > 0) {
                            totalbitrate += liveAudioBitRate;
                        }
                    } else { // same track carries audio and video, so the video bitrate covers both
                        // Matching IDs mean one track carries both, so only the video bandwidth is
                        // used to avoid counting it twice.
                        totalbitrate = liveVideoBitRate;
                    }
                }
                else if (((currentVideoTrackId != -1) && (liveVideoBitRate > 0))) { // only a video track
                    totalbitrate = liveVideoBitRate;
                }
                else if ((currentAudioTrackId != -1) && (liveAudioBitRate > 0)) { // only an audio track
                    totalbitrate = liveAudioBitRate;
                }
            }

            int actualBitrate= 0;
            // Integer division truncates toward zero, so a total of -1 also yields 0, as does a
            // total of 0.
            if (totalbitrate != 0) actualBitrate = totalbitrate / 1000; //important conversion from bit to kbits
            return actualBitrate;

        }

        // Reached only when no player is attached.
        return -1;
    }

    /**
     * Starts at -1 so the first non-negative decoded-frame reading counts as progress.
     */
    private int mPrevDecodedTotalFrameCount = -1;
    public void fetchAndReportDroppedFrameCount()
    {
        if (null == mPlayer){
            // Do nothing
            return;
        }

        // 1005 = decoded total frame count
        int currentDecodedTotalFrameCount = mPlayer.getContentInfoInt(1005);
        // Reports only when the decoded count has advanced since the last call, so repeated calls
        // without decoding do not repeat a report.
        if(currentDecodedTotalFrameCount > mPrevDecodedTotalFrameCount)
        {
            mPrevDecodedTotalFrameCount = currentDecodedTotalFrameCount;
            int droppedFrame = mPlayer.getContentInfoInt(1004);
            // The count is the difference of content-info values 1004 and 1002, e.g. 300 and 290
            // give 10; results of zero or less are not reported.
            droppedFrame = droppedFrame - mPlayer.getContentInfoInt(1002);

            if(droppedFrame > 0)
            {
                setDroppedFrameCount(droppedFrame);
            }
        }
        return;
    }


    /**
     * Fixed module identifier, paired with the static version string returned below.
     */
    public String getModuleName() {return "NP";}
    public String getModuleVersion() {return CVNexPlayerListener.version;}

    //Bridge Functions (must be implemented by the wrapper)
    public abstract void Log(String log, SystemSettings.LogLevel type);
    public abstract void sendError(String msg, ConvivaSdkConstants.ErrorSeverity severity);
    public abstract void setEncodedFrameRate(int encodedFrameRate);
    public abstract void setRenderedFrameRate(int renderedFrameRate);
    public abstract void setVideoResolution(int width, int height);
    public abstract void setPlayerState(ConvivaSdkConstants.PlayerState state);
    public abstract void setPlayerSeekStart(int pos);
    public abstract void setPlayerSeekEnd();
    public abstract void setDroppedFrameCount(int count);
    public abstract void setDuration(int duration);

    public double getSignalStrength() {
        // Delegates to the platform network utility; it does not depend on the player.
        return AndroidNetworkUtils.getSignalStrength();
    }

    public long getPHT() {
        // Returns the player's current position widened to long, or -1 without a player.
        if(mPlayer!=null)
            return (long) mPlayer.getCurrentPosition();
        else
            return -1;
    }
}
