package com.velnodex.android.hls.analytic.advert;

import android.text.TextUtils;

import com.velnodex.util.Constant;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.net.HttpConnection;
import com.velnodex.util.net.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Advert {

    public enum PositionInBreak {END, MID, SOLE, START}

    private final AdSystem mAdSystem;
    private final String mAdTitle;
    private final String mAdvertiser;
    private final boolean mFiller;
    private final String mUserAgent;
    private final Map<String, Creative> mCreativeMap;
    private final String mDescription;
    private final int mDuration;
    private final String mErrorUrl;
    private final String mId;
    private final LinearCreative mLinearCreative;
    private final List<NonLinearCreative> mNonLinearCreatives;
    private final String mNonVelnodexId;
    private final Pricing mPricing;
    private final int mSequence;
    private final String mSurveyUrl;
    private final String mVelnodexId;
    private AdvertWrapper mWrapper;
    private long mStartMillis;
    private boolean mActive;
    private TrackingReport mImpressions;
    private long mPausedMillis = -1;
    private final Map<Integer, String> mSchedule = new TreeMap<Integer, String>();
    private String mExtensionBlock;
    /**
     * Each Advert owns its own single-thread executor, which postParse uses for prefetching.
     */
    private final ScheduledExecutorService mPrefetchExecutor = Executors.newSingleThreadScheduledExecutor();


    private Advert(String id, String velnodexId, String nonVelnodexId, int duration, LinearCreative linearCreative, List<NonLinearCreative> nonLinearCreatives, TrackingReport impressions, int sequence, Pricing pricing, String description, String title, String advertiser, String surveyUrl, String errorUrl, AdSystem system, boolean filler, String userAgent, AdvertWrapper advertWrapper){

        mLinearCreative = linearCreative;
        mNonLinearCreatives = nonLinearCreatives != null ? Collections.unmodifiableList(nonLinearCreatives) : Collections.<NonLinearCreative>emptyList();

        mDuration = duration;
        // The linear creative is required. A null one throws here, and its duration is forced to
        // match the advert's.
        mLinearCreative.setDuration(mDuration);

        // Absent text fields become "" so getters and toString never return null for them;
        // mVelnodexId is not normalised.
        mId = TextUtils.isEmpty(id) ? "" : id;
        mImpressions = impressions;
        mNonVelnodexId = TextUtils.isEmpty(nonVelnodexId) ? "" : nonVelnodexId;
        mVelnodexId = velnodexId;
        mSequence = sequence;
        mPricing = pricing;
        mDescription = TextUtils.isEmpty(description) ? "" : description;
        mAdTitle = TextUtils.isEmpty(title) ? "" : title;
        mAdvertiser = TextUtils.isEmpty(advertiser) ? "" : advertiser;
        mSurveyUrl = TextUtils.isEmpty(surveyUrl) ? "" : surveyUrl;
        mErrorUrl = TextUtils.isEmpty(errorUrl) ? "" : errorUrl;
        mAdSystem = system;
        mFiller = filler;
        mUserAgent = userAgent;
        mWrapper = advertWrapper;

        HashMap<String, Creative> creativeMap = new HashMap<String, Creative>();
        // Creatives are keyed by id, so a non-linear creative sharing an id with another replaces
        // it in the map, though it stays in mNonLinearCreatives.
        creativeMap.put(linearCreative.getId(), linearCreative);

        for(Creative nonLinearCreative : mNonLinearCreatives) {
            creativeMap.put(nonLinearCreative.getId(), nonLinearCreative);
        }

        mCreativeMap = Collections.unmodifiableMap(creativeMap);
        mActive = true;
    }

    /**
     * The copy shares the creatives, pricing, impressions and wrapper with the source rather than
     * duplicating them, but gets its own schedule, active flag and executor.
     */
    public Advert(Advert advert){

        this(advert.getId(), advert.getVelnodexId(), advert.getIdentifier(), advert.getDuration(),
                advert.getLinearCreative(), advert.getNonLinearCreatives(),
                advert.getImpressions(), advert.getSequence(), advert.getPricing(),
                advert.getDescription(), advert.getAdTitle(), advert.getAdvertiser(),
                advert.getSurveyUrl(), advert.getErrorUrl(), advert.getAdSystem(), advert.isFiller(),
                advert.getUserAgent(), advert.getAdvertLineage());
    }

    public static Advert create(String id, String duration, int sequence, Pricing pricing, String description, String title, String advertiser, String surveyUrl, String errorUrl, AdSystem system, LinearCreative linearCreative, List<NonLinearCreative> nonLinearCreatives, TrackingReport impressions, boolean filler, String userAgent, AdvertWrapper advertWrapper){
        Advert a = null;
        // The id is expected as third-party id and Velnodex id joined by "_YO_". Any other shape,
        // including none or several separators, gives no Advert and returns null, so callers must
        // check the result.
        String[] ids = id.split("_YO_"); //[0]=>thirdparty id [1]=>velnodexId

        if(ids.length == 2){
            a = new Advert(id, ids[1], ids[0], ConversionUtils.timeStringtoMillis(duration), linearCreative, nonLinearCreatives, impressions, sequence, pricing, description, title, advertiser, surveyUrl, errorUrl, system, filler, userAgent, advertWrapper);
        }else
            YoLog.w(Constant.getLogTag(), "Unable to parse id: " + id + ", no analytics for this advert.");

        return a;
    }

    private void addTrackingScheduleEntry(String entryKey, double position)
    {
        // Only events that some creative actually has a tracking URL for are scheduled.
        if(creativeHasTrackingType(entryKey) == false)
        {
            return;
        }

        // The offset is the fraction of the duration, truncated to whole milliseconds. For
        // example, 30000 ms at 0.25 gives 7500.
        int timeOffsetMillis = (int)(mDuration * position);
        // The schedule is keyed by offset, so a clash moves the later entry forward 1 ms instead
        // of overwriting it. With creativeView and start both at 0, start lands at 1.
        while( mSchedule.containsKey(timeOffsetMillis) == true )
        {
            timeOffsetMillis++;
        }

        mSchedule.put(timeOffsetMillis, entryKey);
    }

    private boolean creativeHasTrackingType(String key)
    {
        boolean hasType = false;

        for( Creative creative: mCreativeMap.values() )
        {
            if(creative.getTrackingUrl(key) != null)
            {
                hasType = true;
                break;
            }
        }
        return(hasType);
    }

    private static void fireErrorUrl(String errorUrl, String errorCode, String userAgent)
    {
        // An empty URL means none was supplied; the constructor turns null into "", so isEmpty is
        // enough here.
        if(errorUrl.isEmpty() == false) {
            //Replace [ERRORCODE] macro with the provided errorCode
            YoLog.d(16, Constant.getLogTag(), "Url: " + errorUrl.replace("[ERRORCODE]", errorCode));
            HttpConnection.getForget(new HttpRequest(errorUrl.replace("[ERRORCODE]", errorCode), userAgent));
        }
    }

    /**
     * Get a list of all the tracking URLs of a specified type
     * @param aType type of tracking URL requested
     * @return the list of tracking URLs, if not found returns empty list 
     */
    public List<String> getAllTrackingUrls(String aType) {
        List<String> result = new ArrayList<String>();
        for (Creative creative : mCreativeMap.values()) {
            // Deactivated creatives contribute no URLs.
            if(creative.isActive() == false) {
                continue;
            }
            List<String> urlList = creative.getTrackingUrl(aType);
            if (urlList != null)
                result.addAll(urlList);
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * 
     * @return the adSystem for this advert
     */
    public AdSystem getAdSystem() {
        return mAdSystem;
    }

    /**
     * 
     * @return the adTitle for this advert
     */
    public String getAdTitle() {
        return mAdTitle;
    }

    /**
     * 
     * @return the name of the advertiser, empty if not found
     */
    public String getAdvertiser() {
        return mAdvertiser;
    }

    public AdvertWrapper getAdvertLineage(){
        return mWrapper;
    }

    /**
     * returns the description of the advert
     * @return the description of the advert, empty if not found
     */
    public String getDescription() {
        return mDescription;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getErrorUrl(){
        return mErrorUrl;
    }

    public String getExtensionBlock(){
        return mExtensionBlock;
    }

    public String getId(){
        return mId;
    }

    public Pricing getPricing() {
        return mPricing;
    }

    public int getSequence() {
        return mSequence;
    }

    public String getSurveyUrl() {
        return mSurveyUrl;
    }

    public TrackingReport getImpressions(){
        return mImpressions;
    }

    public LinearCreative getLinearCreative(){
        return mLinearCreative;
    }

    public Creative getNonLinearCreative(String uniqueId) {
        for (NonLinearCreative creative : mNonLinearCreatives) {
            if(creative.getId().equals(uniqueId))
                return creative;
        }
        return null;
    }

    public List<NonLinearCreative> getNonLinearCreatives(){
        return mNonLinearCreatives;
    }

    public String getIdentifier(){
        return mNonVelnodexId;
    }

    /**
     * get the start time of the advert in milliseconds
     * @return the start time in milliseconds
     */
    public long getStartMillis() {
        return mStartMillis;
    }

    public TrackingReport getLinearTrackingReport(String aUrl) {
        return mLinearCreative.getTrackingReport(aUrl);
    }
    public List<TrackingReport> getNonLinearTrackingReports(String aUrl, String aCreativeId) {
        List<TrackingReport> trackingReports = new ArrayList<TrackingReport>();
        // An empty creative id means every active non-linear creative; otherwise only the named
        // one is used, whether it is active or not.
        if (TextUtils.isEmpty(aCreativeId)) {
            for (Creative creative : mNonLinearCreatives) {
                if (creative.isActive() == false) {
                    continue;
                }
                TrackingReport report = creative.getTrackingReport(aUrl);
                if(report != null) {
                    trackingReports.add(report);
                }
            }
        } else {
            Creative creative = getNonLinearCreative(aCreativeId);
            if (creative != null) {
                TrackingReport report = creative.getTrackingReport(aUrl);
                if (report != null) {
                    trackingReports.add(report);
                }
            }
        }
        return Collections.unmodifiableList(trackingReports);
    }

    /**
     * This method retrieves the tracking reports associated with all creatives of the advert of a 
     * specific type
     * @param type the type of tracking report
     * @return the list of associated tracking reports
     */
    public List<TrackingReport> getTrackingReports(String type) {
        List<TrackingReport> trackingReports = new ArrayList<TrackingReport>();
        for (Creative creative : mCreativeMap.values()) {
            if(creative.isActive() == false) {
                continue;
            }
            TrackingReport report;
            // Time-based types are looked up in a separate map from ordinary event types.
            if(TrackingReport.isTimeBased(type)) {
                report = creative.getTimeBasedTrackingReport(type);
            } else  {
                report = creative.getTrackingReport(type);
            }       
            if (report != null) {
                trackingReports.add(report);
            }
        }
        return Collections.unmodifiableList(trackingReports);
    }

    public Map<Integer, String> getTrackingSchedule() 
    {
        return Collections.unmodifiableMap(mSchedule);
    }

    /**
     * 
     * @param creativeId the id of the creative
     * @param type the type of tracking URL requested
     * @return the tracking URLs of the creative, null if the creative is not found
     */
    public List<String> getTrackingUrl(String creativeId, String type) {
        List<String> trackingUrls = null;
        Creative creative = mCreativeMap.get(creativeId);
        // Null, not an empty list, means the creative is unknown; a known creative without that
        // type also gives whatever getTrackingUrl returns.
        if (creative == null) {
            return null;
        }
        trackingUrls = creative.getTrackingUrl(type);
        return trackingUrls;
    }

    private String getUserAgent(){
        return mUserAgent;
    }

    /**
     * 
     * @return the velnodex assigned id of the advert
     */
    public String getVelnodexId(){
        return mVelnodexId;
    }

    /**
     * Check if the advert has a linear interactive unit
     * @return if the advert has a linear interactive unit
     */
    public boolean hasLinearInteractiveUnit() 
    {
        return(mLinearCreative.getInteractiveUnit() != null);
    }


    /**
     * 
     * is the advert active for replay/playback
     * @return true if active, false if its not for replay/playback
     */
    public boolean isActive() {
        return mActive;
    }

    /**
     * 
     * is this advert within filler or not
     * @return true if the advert is filler, false if its an advert
     */
    public boolean isFiller(){
        return mFiller;
    }

    /**
     * notify the advert that it has been paused, for resumption must call ResumedAt
     * @param milliseconds the time in milliseconds when paused was called
     */
    public synchronized void PausedAt(long milliseconds){
        // Only the latest pause is kept; a second pause before a resume overwrites the first.
        mPausedMillis = milliseconds;
    }

    public void postParse(final List<String> aBreakErrors) 
    {
        if (mPrefetchExecutor == null)
        {
            return;
        }

        // Entries are added in playback order so that the 1 ms collision shift keeps creativeView
        // before start.
        addTrackingScheduleEntry("creativeView", 0.0);
        addTrackingScheduleEntry("start", 0.0);
        addTrackingScheduleEntry("firstQuartile", 0.25);
        addTrackingScheduleEntry("midpoint", 0.5);
        addTrackingScheduleEntry("thirdQuartile", 0.75);
        addTrackingScheduleEntry("complete", 1.0);
        com.velnodex.android.hls.analytic.Constant.getLogTag();

        for( Creative currentCreative: mCreativeMap.values() )
        {
            Map<String,TrackingReport> trackingMap = currentCreative.getTimeBasedTrackingMap();

            for(Map.Entry<String, TrackingReport> currentEntry: trackingMap.entrySet())
            {
                String entryKey = currentEntry.getKey();

                if( entryKey.contains("progress") )
                { 
                    // Progress keys are split on "-" and need exactly two parts, with the second
                    // taken as a fraction of the duration. An unparsable value schedules at 0.
                    String[] keyValue = entryKey.split("-");

                    if( keyValue.length != 2 )
                    {
                        continue;
                    }

                    Number raw = ConversionUtils.toDouble(keyValue[1]);
                    double value = 0.0;

                    if( raw != null )
                    {
                        value = raw.doubleValue();
                    }

                    addTrackingScheduleEntry(entryKey, value);
                }
            }
        }

        // Offsets must be complete before they are handed over, so this runs after every schedule
        // entry has been added.
        mLinearCreative.setTrackingOffsets(getTrackingSchedule());
        com.velnodex.android.hls.analytic.Constant.getLogTag();

        // pass the ad parameters, duration and tracking events over to the interactive unit
        if( hasLinearInteractiveUnit() == true )
        {
            InteractiveUnit interactiveUnit = mLinearCreative.getInteractiveUnit();
            interactiveUnit.setAdParemeters( mLinearCreative.getAdParameters() );
            interactiveUnit.setDuration( mDuration );
            interactiveUnit.addTrackingEvents( mImpressions, mLinearCreative.getTrackingMap(), mLinearCreative.getTimeBasedTrackingMap() );
            // Once an interactive unit exists, it takes over the tracking data. The creative's
            // maps and the impressions are cleared so the same events are not reported twice;
            // getImpressions returns null afterwards.
            mLinearCreative.emptyTrackingMaps();
            mImpressions = null;
        }

        // The prefetch and the break-level error URLs run on the executor thread with no delay, so
        // postParse returns before any network work finishes.
        mPrefetchExecutor.schedule( 
                new Runnable()
                {
                    @Override
                    public void run() 
                    {
                        //Prefetch resources for non-linear creatives
                        for(NonLinearCreative nl : mNonLinearCreatives) {
                            nl.getResource().fetchResource(
                                    new EventListener<Resource>() {			
                                        @Override
                                        public void handle(Event<Resource> event) 
                                        {
                                            com.velnodex.android.hls.analytic.Constant.getLogTag();
                                            // A resource that fetched no bytes reports error code
                                            // 502 through this advert's error URL.
                                            if (event.getPayload().getByteData() == null) {
                                                //Fire error url to indicate problem with file...
                                                fireErrorUrl(mErrorUrl, "502", mUserAgent);
                                            }
                                        }
                                    });

                            nl.setTrackingOffsets(getTrackingSchedule());
                        }       

                        //Now fire off any error urls mentioned at the VAST break level...
                        for(String code : aBreakErrors) {
                            fireErrorUrl(mErrorUrl, code, mUserAgent);
                        }
                    }
                },
                0, TimeUnit.MILLISECONDS
                );	
        mPrefetchExecutor.shutdown();

    }

    /**
     * notify the advert that it has been resumed from a pause
     * @param milliseconds the time in milliseconds when resume was called
     */
    public synchronized void ResumedAt(long milliseconds) {
        if(mPausedMillis != -1){
            // The pause length pushes the start forward so offsets measured from mStartMillis skip
            // the paused time. A resume earlier than the pause adds nothing, and -1 marks that no
            // pause is pending.
            mStartMillis += Math.max(milliseconds - mPausedMillis, 0);
            mPausedMillis = -1;
        }
    }

    public void setCreativeActive(String creativeId, boolean active) {
        Creative creative = mCreativeMap.get(creativeId);
        if (creative != null) {
            creative.setActive(active);
        }
    }

    /**
     * set the active state of this advert
     * @param active active state
     */
    public void setActive(boolean active) {
        mActive = active;
    }

    /**
     * 
     * @param extensionBlock the extension block of this advert
     */
    public void setExtensionBlock(String extensionBlock){
        mExtensionBlock = extensionBlock;
    }

    /**
     * set the start time of the advert, as derived from its parent adbreak
     * @param startMS the start time for the advert
     */
    public void setStartMillis(long startMS){
        mStartMillis = startMS;
    }

    @Override
    public String toString(){
        if(isFiller()){
            return "\n-----\nAdvert\n-----\n - Filler duration:" + getDuration() + "\n";
        }else{
            StringBuilder impBuffer = new StringBuilder();
            impBuffer.append("\n*Impression(s) - \n");
            if(mImpressions != null) {
                for(String imp : mImpressions.getTrackingUrls()){
                    impBuffer.append(imp);
                    impBuffer.append("\n");
                }
            }else{
                impBuffer.append("NONE");
            }

            StringBuilder nlBuffer = new StringBuilder();
            nlBuffer.append("");
            for(Creative nl : mNonLinearCreatives){
                nlBuffer.append(nl.toString());
            }

            StringBuilder priceBuffer = new StringBuilder();
            priceBuffer.append(" ");
            if(mPricing != null){
                priceBuffer.append("Pricing:");
                priceBuffer.append(mPricing.getValue());
                priceBuffer.append("(");
                priceBuffer.append(mPricing.getCurrency());
                priceBuffer.append(",");
                priceBuffer.append(mPricing.getPricingModel());
                priceBuffer.append(")");
            }

            StringBuilder adsystemBuffer = new StringBuilder();
            adsystemBuffer.append(" ");
            if(mAdSystem != null){
                adsystemBuffer.append("AdSystem:");
                adsystemBuffer.append(mAdSystem.getAdSystemType());
                adsystemBuffer.append("(");
                adsystemBuffer.append(mAdSystem.getVersion());
                adsystemBuffer.append(")");
            }

            return "\n-----\nAdvert\n-----\n - id:" + mId + "(" + mNonVelnodexId + ")" 
                    + " duration:"+ getDuration() 
                    + " sequence:" + mSequence
                    + (TextUtils.isEmpty(mAdTitle) ? " " : " AdTitle:" + mAdTitle)
                    + (TextUtils.isEmpty(mDescription) ? " " :" Description:" + mDescription)
                    + adsystemBuffer.toString()
                    + (TextUtils.isEmpty(mAdvertiser) ? " " : " Advertiser:" + mAdvertiser)
                    + (TextUtils.isEmpty(mSurveyUrl) ? " " : " Survey:" + mSurveyUrl)
                    + priceBuffer
                    + (TextUtils.isEmpty(mExtensionBlock) ? " " : "\nExtensionData:" + mExtensionBlock)
                    + impBuffer.toString()
                    + mLinearCreative.toString()
                    + nlBuffer.toString();
        }
    }
}
