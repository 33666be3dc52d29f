/*
 * Posts and tracks Android notifications for finished or failed downloads and for remind-me
 * reminders, and keeps the app's notification channels in step with the OS. A download status
 * change arrives through onStatusUpdate and is kept only if its id is in the static
 * persistentItems map. A LookupTask then resolves the item, and notifyForStatus routes it to
 * showDownloadNotification, which posts one notification per item plus a group summary and records
 * each entry in groupedNotifications. Removal runs the other way: NotificationActionReceiver calls
 * removeNotification, which drops the entry and cancels the summary once its group is empty. The
 * foreground flag from ForegroundTracker and the login state from the analytics callbacks feed
 * into this shared state, and init must run before getInstance is used.
 */
package app.notifications;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.DeepLinkHandlerActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.FrescoHelper;

import app.analytics.AnalyticsCallbacks;
import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.build.AndroidUtils;
import app.build.ForegroundTracker;
import content.DownloadEntry;
import app.content.DownloadItem;
import app.content.DownloadRegistry;
import app.content.DownloadStatus;
import app.content.ImageRef;
import app.navigation.NotificationLaunchActivity;
import app.tasks.LookupTask;
import app.tasks.PooledTask;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import sidemenu.reminders.RemindersRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Meant to be built by init and reached through the static instance field; it listens for
 * foreground changes on every device, but for registry status changes only on emulators.
 */
public class DownloadNotifications implements ForegroundTracker.ForegroundListener,
        DownloadRegistry.Listener {
    public static final String TAG = "c";
    /**
     * Holds the items whose status changes should produce a notification, keyed by item id.
     * showDownloadNotification removes an item before posting, so later status updates for it are
     * ignored until it is put back.
     */
    public static final Map<String, DownloadItem> persistentItems = new HashMap<>();
    public static DownloadNotifications instance;

    /**
     * Set by onAppPaused and cleared by onAppResumed; it is read only in the completed-download
     * check in showDownloadNotification.
     */
    public boolean inBackground = false;

    /**
     * Keyed on group id, the values list the notification entries of that group.
     */
    public final SparseArray<List<DownloadEntry>> groupedNotifications = new SparseArray<>();

    /**
     * Built from the application instance returned by getContext, not from the constructor
     * argument, which is used only for the local broadcast registration.
     */
    public final NotificationManagerCompat notificationManager;

    /**
     * Setup notifications and listen to system events.
     */
    public DownloadNotifications(Context context) {
        this.notificationManager = NotificationManagerCompat.from(getContext());

        ForegroundTracker.addListener(this);
        // The registry listener and the placeholder receiver are registered only when
        // DeviceFlags.isEmulator returns true; on other devices this instance does not receive
        // onStatusUpdate calls.
        if(DeviceFlags.isEmulator()) {
            DownloadRegistry.addGlobalListener(this);

            IntentFilter downloadFilter = new IntentFilter("com.bt.tve.otg.download.UPDATE");
            downloadFilter.addAction("com.bt.tve.otg.download.PAUSED");

            LocalBroadcastManager
                    .getInstance(context)
                    .registerReceiver(new PlaceholderReceiver(), downloadFilter);
        }

        // Logging out cancels every notification the app has posted, and a push-available signal
        // creates or refreshes the push channel.
        AnalyticsDispatcher.INSTANCE.addListener(new AnalyticsCallbacks() {
            @Override
            public void onLoggedInStateChanged(boolean loggedIn, String category, String action, String uid, String label) {
                if (!loggedIn) {
                    cancelAllNotifications();
                }
            }

            @Override
            public void onPushNotificationsAvailable() {
                configureChannel(DownloadNotifications.this, NotificationChannelType.PUSH);
            }
        });
        // Runs on every construction, so the legacy channel is removed and the push channel
        // refreshed each time an instance is built.
        recreateChannels();
    }

    public static void init(Context context) {
        // Each call builds a new instance, and each instance adds its own listeners again.
        instance = new DownloadNotifications(context);
    }

    private void notifyDownloadStatus(DownloadStatus status, DownloadItem item) {
        // Adapter that swaps the argument order; it is used as the LookupTask callback in
        // onStatusUpdate.
        notifyForStatus(item, status);
    }

    /**
     * Shows the remind me notification once the image fetch has returned.
     */
    private void onImageFetched(String title, String message, String uri, Bitmap bitmap) {
        // A non-null bitmap is first drawn onto the app's dark background colour; a null fetch
        // result falls back to the text-only notification.
        if (bitmap != null) {
            Log.d(TAG, "Fresco returned bitmap to use");
            showRemindMe(title, message, uri, withBackgroundColor(bitmap));
        } else {
            Log.d(TAG, "Fresco returned null bitmap, continuing with no image");
            showRemindMeWithoutImage(title, message, uri);
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static void configureChannel(DownloadNotifications notifications, NotificationChannelType type) {
        notifications.createOrUpdateChannel(type);
    }

    public static DownloadNotifications getInstance() {
        // Returns null until init has run.
        return instance;
    }

    public final int getPendingIntentFlags() {
        // FLAG_IMMUTABLE exists only from API 23, so older levels get FLAG_UPDATE_CURRENT alone.
        if (!AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.M)) {
            return PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * @return next notification ID
     */
    public final int nextNotificationId() {
        // nextInt(Integer.MAX_VALUE - 1) yields 0 to MAX_VALUE - 2, and adding 1 keeps the id
        // positive and never zero. Because the ids are random, two reminders can rarely share one,
        // and the later then replaces the earlier.
        return Math.round(new Random().nextInt(Integer.MAX_VALUE - 1) + 1);
    }

    public final NotificationCompat.Builder buildRemindMeBuilder(String title, String message) {
        // Uses the REMIND_ME channel; showRemindMe adds the content intent, delete intent and
        // large icon.
        return createBuilder(NotificationChannelType.REMIND_ME)
                .setSmallIcon(R.drawable.ic_notification_applogo)
                .setContentTitle(title)
                .setContentText(message);
    }

    public final String getStringById(int id) {
        return getContext().getString(id);
    }

    /**
     * The request code here is the bare notification id, while createDownloadIntent uses id + 500.
     * Both intents target NotificationLaunchActivity with the same action, so the different
     * request codes keep them as separate PendingIntents for the same notification.
     */
    public final NotificationCompat.Action buildDownloadAction(DownloadItem item, int notificationId, int groupId, String action) {
        Context context = getContext();
        Intent intent = new Intent(context, NotificationLaunchActivity.class);
        int intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP;

        intent.setFlags(intentFlags);
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("group_id", groupId);
        intent.putExtra("extra_download_current_item", item);
        intent.setAction(action);

        TaskStackBuilder pendingStack = TaskStackBuilder.create(context);
        pendingStack.addNextIntent(intent);
        // getPendingFlags adds FLAG_ONE_SHOT, so the action button can fire only once.
        PendingIntent downloadAction = pendingStack.getPendingIntent(notificationId, getPendingFlags());

        return new NotificationCompat.Action.Builder(
                R.drawable.download_network,
                getActionLabel(action),
                downloadAction
        ).build();
    }

    public boolean isNotificationAction(String action) {
        return isOpenDownloadsAction(action);
    }

    public final boolean isOpenDownloadsAction(String action) {
        // A null action gives false; only the show-downloads and show-download-settings actions
        // count.
        boolean isOpenDownload = action != null
                && (action.equals("com.bt.tve.otg.download.action.SHOW_DOWNLOADS")
                || action.equals("com.bt.tve.otg.download.action.SHOW_DOWNLOAD_SETTINGS"));

        Log.d(TAG, "Is action from notification? " + isOpenDownload);

        return isOpenDownload;
    }

    public final boolean hasMultipleNotifications(int groupId) {
        List<DownloadEntry> downloadData = groupedNotifications.get(groupId);
        // True only with two or more entries; a missing group or a single entry gives false.
        return downloadData != null && downloadData.size() > 1;
    }

    public final boolean isChannelBlocked(String channelId) {
        // Returns true only when the channel exists and its importance is not IMPORTANCE_NONE,
        // that is when the user has not switched it off. Below Oreo there are no channels, and it
        // returns false.
        if (!AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
            Log.d(TAG, "isChannelBlocked with less than Oreo, returning 'false'");
            return false;
        }
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);

        boolean result = channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;

        // The Log.enabled guard skips the String.format work when logging is off.
        if (Log.enabled()) {
            Log.d(TAG, String.format(Locale.getDefault(),
                    "isChannelBlocked[%s]: %b | channel is null: %b | channel importance %d",
                    channelId, result, channel == null, channel == null ? -1 : channel.getImportance()));
        }
        return result;
    }

    public void notifyForStatus(DownloadItem item, DownloadStatus status) {
        if (item == null) {
            Log.e(TAG, "Download Item is empty");
            return;
        }

        // Only DOWNLOADED and FAILED post anything; every other status passes through the switch
        // with no effect.
        switch (status) {
            case DOWNLOADED:
                showDownloadNotification(
                        item,
                        "com.bt.tve.download_completed",
                        getStringById(R.string.notification_download_complete));
                break;

            case FAILED:
                // A failed item with a non-empty error code that is flagged as transient is
                // skipped before removeFromPersistent runs. It therefore stays in persistentItems,
                // and a later status update for it is still handled.
                if (!TextUtils.isEmpty(item.getErrorCode()) && item.isTransientError()) {
                    Log.w(TAG, "Ignore Transient error as download service is stalled.");
                    break;
                }

                showDownloadNotification(
                        item,
                        "com.bt.tve.download_failed",
                        getStringById(R.string.notification_download_failed));
                break;
        }
    }

    /**
     * If the item was in persistent store remove it now.
     */
    public final void removeFromPersistent(DownloadItem item) {
        // Removing a missing key changes nothing; the check and the null test only decide whether
        // the log line is written.
        if (persistentItems.containsKey(item.getId())) {
            DownloadItem removed = persistentItems.remove(item.getId());
            if (removed != null) {
                Log.d(TAG, "Download item removed from the persistent list - " +
                        removed.getId() + "with Status " + removed.getDownloadStatus());
            }
        }
    }

    public void removeNotification(int groupId, int notificationId) {
        // The notification is cancelled even when no group entry matches it, as happens for
        // reminders.
        cancelNotification(notificationId);

        List<DownloadEntry> notifications = groupedNotifications.get(groupId);
        if (notifications == null || notifications.size() <= 0) {
            return;
        }
        // Removing inside the loop is sound only because the loop breaks right after the match.
        for (int i = 0; i < notifications.size(); i++) {
            DownloadEntry downloadEntry = notifications.get(i);
            int downloadNotificationId = downloadEntry.getNotificationId();
            if (downloadNotificationId == notificationId) {
                notifications.remove(downloadEntry);
                groupedNotifications.put(groupId, notifications);

                //Clearing group notifications when the size is 0
                if (notifications.size() == 0) {
                    // The group id is also the id the summary is posted under in
                    // showSummaryNotification, so an emptied group also loses its summary.
                    cancelNotification(groupId);
                }
                break;
            }
        }
    }

    public final void createOrUpdateChannel(NotificationChannelType channelType) {
        if (!AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
            Log.d(TAG, "No need to configure notification channels on this OS version");
            return;
        }

        // Both branches make the same call: on Oreo and later, createNotificationChannel creates a
        // missing channel or updates the name and description of an existing one, so the check
        // only picks the log message.
        if (channelExists(channelType.mId)) {
            Log.d(TAG, "Updating existing channel " + channelType.mLabel);
        } else {
            Log.d(TAG, "Creating channel " + channelType.mLabel);
        }
        notificationManager.createNotificationChannel(channelType.createChannel());
    }

    @SuppressLint("MissingPermission")
    public final void showDownloadNotification(DownloadItem item, String descriptor, String localizableContent) {
        // The item leaves persistentItems before the foreground check, so even a skipped completed
        // notification stops further status updates for it.
        removeFromPersistent(item);

        // Only run the notification on background once download is completed.
        if (descriptor.equals("com.bt.tve.download_completed") &&
                !inBackground && DownloadStubFragment.isFeatureEnabled()) {
            return;
        }

        // Uses seconds since the epoch, so two download notifications posted in the same second
        // share an id, and the later replaces the earlier in the tray.
        int notificationId = getTimestampId();
        // Gives 1001 for completed and 2001 for failed; this value is both the
        // groupedNotifications key and the id of the summary notification.
        int notificationGroup = getNotificationGroup(descriptor);

        NotificationCompat.Builder builder = createDownloadBuilder(item)
                .setTicker(localizableContent)
                .setContentIntent(createDownloadIntent(notificationId, notificationGroup, item));

        DownloadEntry entry = new DownloadEntry(notificationId, notificationGroup, item);
        // Adding notifications by group id after checking where it is failed or downloaded
        switch (descriptor) {
            case "com.bt.tve.download_failed":
                List<DownloadEntry> entries = groupedNotifications.get(notificationGroup);
                if (entries == null) {
                    entries = new ArrayList<>();
                }
                entries.add(entry);

                groupedNotifications.put(notificationGroup, entries);
                break;

            case "com.bt.tve.download_completed":
                builder.addAction(buildDownloadAction(
                        item,
                        notificationId,
                        notificationGroup,
                        "com.bt.tve.otg.download.action.SHOW_DOWNLOADS"));

                List<DownloadEntry> entriesByGroup = groupedNotifications.get(notificationGroup);
                if (entriesByGroup == null) {
                    entriesByGroup = new ArrayList<>();
                }
                entriesByGroup.add(entry);
                groupedNotifications.put(notificationGroup, entriesByGroup);
                break;
        }

        // The descriptor string doubles as the platform group key, so completed and failed
        // notifications stack in separate groups.
        builder.setGroup(descriptor);
        // 1 is NotificationCompat.PRIORITY_HIGH.
        builder.setPriority(1);

        // From Nougat on, a separate summary is posted only when this entry is the first in its
        // group, because the list now holds exactly one entry; later entries reuse that summary.
        // Earlier versions mark the item notification itself as the summary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!hasMultipleNotifications(notificationGroup)) {
                showSummaryNotification(item, descriptor, localizableContent);
            }
        } else {
            builder.setGroupSummary(true);
        }

        // Swiping the notification away sends the CLEAR broadcast to NotificationActionReceiver,
        // which calls removeNotification with these same ids.
        builder.setDeleteIntent(createBroadcastIntent(notificationId, notificationGroup, "com.bt.tve.otg.download.action.CLEAR"));
        // 2 is Notification.DEFAULT_VIBRATE.
        builder.setDefaults(2);

        Notification notification = builder.build();

        notificationManager.notify(notificationId, notification);
    }

    public final void showRemindMeWithoutImage(String title, String message, String uri) {
        showRemindMe(title, message, uri, null);
    }

    public final void showRemindMe(String title, String message, String uri, Bitmap bitmap) {

        Log.d(TAG, "Building remind me notification");

        // A null bitmap leaves the notification without a large icon.
        NotificationCompat.Builder builder = buildRemindMeBuilder(title, message);
        final int notificationId = nextNotificationId();
        builder.setContentIntent(createDeepLinkIntent(notificationId, uri));
        builder.setAutoCancel(true);
        // 6001 is passed as the group id; groupedNotifications holds no list under that key in the
        // shown code, so on swipe removeNotification only cancels this notification.
        builder.setDeleteIntent(createBroadcastIntent(notificationId, 6001, "com.bt.tve.otg.download.action.CLEAR"));
        // -1 is Notification.DEFAULT_ALL, which turns on sound, vibration and lights.
        builder.setDefaults(-1);
        builder.setLargeIcon(bitmap);
        RemindersRepository.logEvent(AnalyticsEvent.SHOW_REMIND_ME_NOTIFICATION);

        Log.d(TAG, "Requesting notify for remind me notification");
        notificationManager.notify(notificationId, builder.build());
    }

    public void notifyRemindMe(String title, String message, String assetId, String outrefLink) {

        // The channel is created before posting because, on Oreo and later, a notification posted
        // to a missing channel is not shown. outrefLink becomes the deep link opened on tap, while
        // assetId only selects the image.
        createOrUpdateChannel(NotificationChannelType.REMIND_ME);
        int iconWidth = TVEApplication.getDimensionPixels(R.dimen.notification_image_size);

        ImageRef ref = ImageRef.createWithPlaceholder(ImageRef.ImageType.CATALOGUE, assetId, title, true);

        // Prefers the packshot URL sized to the icon width and falls back to the plain image URL
        // when that is empty. The fetch is asynchronous, so the notification is posted later from
        // onImageFetched.
        if (ref.hasUrl()) {
            String packShotUrl = ref.getPackshotSpec(iconWidth).url;

            if (packShotUrl.isEmpty()) {
                Log.d(TAG, "using image url, image spec url is empty");
                packShotUrl = ref.getUrl();
            }
            Log.d(TAG, "Asking fresco for image with: " + packShotUrl);
            FrescoHelper.fetchBitmap(
                    Uri.parse(packShotUrl),
                    (bitmapData) -> onImageFetched(title, message, outrefLink, bitmapData)
            );
        } else {
            Log.w(TAG, "Continuing with no image, imageSpec is null or we've no image url");
            showRemindMeWithoutImage(title, message, outrefLink);
        }
    }

    /**
     * Delete the legacy Watch Together channel and refresh the existing push channel.
     */
    public final void recreateChannels() {
        // Channels exist only from Oreo, so there is nothing to clean up below it.
        if (!AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
            return;
        }

        List<NotificationChannel> channels = notificationManager.getNotificationChannels();
        Log.d(TAG, "Found " + channels.size() + " existing notification channels");
        for (NotificationChannel channel : channels) {
            // The legacy channel is deleted only when both its id and its name match; a channel
            // that reuses that id under another name is left in place.
            if (NotificationChannelType.WATCH_TOGETHER.mId.equals(channel.getId()) &&
                    "Watch Together notifications".equalsIgnoreCase(channel.getName().toString())) {
                Log.d(TAG, "Deleting legacy Watch Together notification channel");
                notificationManager.deleteNotificationChannel(NotificationChannelType.WATCH_TOGETHER.mId);
            } else if (channel.getId().equals(NotificationChannelType.PUSH.mId)) {
                createOrUpdateChannel(NotificationChannelType.PUSH);
            } else {
                Log.d(TAG, "Leaving channel: " + channel.getName() + " / " + channel.getId());
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final void showSummaryNotification(DownloadItem item, String descriptor, String localizableContent) {
        // Posted with the group number as its id, so each descriptor has one summary, replaced on
        // every call. Its content intent uses the group number for both the id and the group
        // extra.
        int summaryNotificationId = getNotificationGroup(descriptor);
        NotificationCompat.Builder summaryBuilder = createDownloadBuilder(item)
                .setTicker(localizableContent)
                .setContentIntent(createDownloadIntent(summaryNotificationId, summaryNotificationId, item))
                .setGroup(descriptor)
                .setGroupSummary(true)
                .setDefaults(2);

        notificationManager.notify(
                getNotificationGroup(descriptor),
                summaryBuilder.build());
    }

    @Override
    public void onUpdate(String id, boolean isQueued) {
        Log.v(TAG, "Status changed.");
    }

    @Override
    public void onStatusUpdate(String assetId, DownloadStatus newStatus, int progress) {
        // Unknown assets are dropped before any lookup. LookupTask resolves the item on the
        // DEFAULT pool, and its callback then runs notifyForStatus, which handles a null item; the
        // progress value is not used.
        if (!persistentItems.containsKey(assetId)) {
            // Process only the items in the store.
            return;
        }

        new LookupTask(assetId,
                item -> notifyDownloadStatus(newStatus, item))
                .execute(PooledTask.ExecutorType.DEFAULT);
    }

    @Override
    public void onAppResumed(Context context) {
        inBackground = false;
    }

    @Override
    public void onAppPaused(Context context) {
        inBackground = true;
    }

    /**
     * Check whether push notifications are enabled for the app
     *
     * @return true if push notifications can be shown
     */
    public boolean isPushEnabled() {
        // True only when app notifications are on and the push channel exists with an importance
        // other than NONE. Below Oreo, isChannelBlocked returns false, so this returns false
        // there.
        return notificationManager.areNotificationsEnabled() &&
                isChannelBlocked(NotificationChannelType.PUSH.mId);
    }

    /**
     * Check whether remind me notifications are enabled for the app
     *
     * @return true if remind me notifications can be shown
     */
    public boolean isRemindMeEnabled() {
        if (notificationManager.areNotificationsEnabled()) {
            // A missing remind-me channel counts as enabled, since notifyRemindMe creates the
            // channel before posting.
            if (channelExists(NotificationChannelType.REMIND_ME.mId)) {
                boolean isEnabled = isChannelBlocked(NotificationChannelType.REMIND_ME.mId);

                if (Log.enabled()) {
                    Log.d(TAG, "Remind Me notification enabled ~ All app notifications enabled: true | remind me channel exists: true | remind me channel enabled: " + isEnabled);
                }

                return isEnabled;
            }

            Log.d(TAG, "Remind Me notification enabled: true - channel doesn't exist");

            return true;
        }

        Log.d(TAG, "Remind Me notification enabled: false - all app notifications are disabled");

        return false;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public final boolean channelExists(String channelId) {
        return notificationManager.getNotificationChannel(channelId) != null;
    }

    public void cancelAllNotifications() {
        // Cancels every notification of the app, reminders included, but leaves
        // groupedNotifications untouched.
        notificationManager.cancelAll();
    }

    public final void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);
    }

    public final Bitmap loadThumbnail(String uri) {
        // Create the main icon representing the download.
        Bitmap thumbnailBitmap = BitmapFactory.decodeFile(uri);
        // The uri is read as a file path, and a failed decode returns null, so the caller gets no
        // large icon. The decoded image is centre-cropped to a square of the notification image
        // size, and OPTIONS_RECYCLE_INPUT frees the full-size bitmap.
        if (thumbnailBitmap != null) {
            int iconWidth = TVEApplication.getDimensionPixels(R.dimen.notification_image_size);
            Bitmap iconBitmap = ThumbnailUtils.extractThumbnail(
                    thumbnailBitmap, iconWidth, iconWidth, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            return iconBitmap;
        }

        return null;
    }

    public final Bitmap withBackgroundColor(Bitmap bitmap) {
        // The new bitmap has the same size and config and is filled with primary_dark before the
        // input is drawn at 0,0, so transparent pixels show the colour. The input bitmap is not
        // modified.
        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(),
                bitmap.getConfig());

        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawColor(getContext().getResources().getColor(R.color.primary_dark));
        canvas.drawBitmap(bitmap, 0, 0, null);

        return bmOverlay;
    }

    public final PendingIntent createDeepLinkIntent(final int notificationId, String uri) {

        // The uri becomes the intent data; the request code is the id + 500, and getPendingFlags
        // makes the intent one-shot.
        Intent intent = new Intent(getContext(), DeepLinkHandlerActivity.class);

        int intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        intent.setFlags(intentFlags);

        intent.putExtra("notification_id", notificationId);
        intent.setData(Uri.parse(uri));

        return PendingIntent.getActivity(
                getContext(),
                notificationId + 500,
                intent,
                getPendingFlags());
    }

    /**
     * Carries the item as a Parcelable extra with the SHOW_DOWNLOADS action and wraps the single
     * intent in a TaskStackBuilder PendingIntent.
     */
    public final PendingIntent createDownloadIntent(final int notificationId, final int groupId, Parcelable item) {
        Intent intent = new Intent(getContext(), NotificationLaunchActivity.class);

        int intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.setFlags(intentFlags);

        intent.putExtra("notification_id", notificationId);
        intent.putExtra("group_id", groupId);
        intent.putExtra("extra_download_current_item", item);
        intent.setAction("com.bt.tve.otg.download.action.SHOW_DOWNLOADS");

        TaskStackBuilder pendingStack = TaskStackBuilder.create(getContext());
        pendingStack.addNextIntent(intent);

        // Producing the start activity pending intent
        return pendingStack.getPendingIntent(notificationId + 500, getPendingFlags());
    }

    public final Context getContext() {
        // Every builder, intent and string lookup goes through this application instance, so no
        // activity context is held.
        return TVEApplication.getInstance();
    }

    public final NotificationCompat.Builder createDownloadBuilder(DownloadItem item) {
        return createBuilder(NotificationChannelType.DOWNLOADS)
                .setSmallIcon(R.drawable.ic_download)
                .setContentTitle(item.getTitle())
                .setContentText(item.getFullStrapline(false))
                .setLargeIcon(loadThumbnail(item.getPackshotPath()));
    }

    public final int getNotificationGroup(String descriptor) {
        // Unknown descriptors fall into the completed group.
        switch (descriptor) {
            case "com.bt.tve.download_failed":
                return 2001;

            case "com.bt.tve.download_completed":
                return 1001;

            default:
                return 1001;
        }
    }

    public final String getActionLabel(String action) {
        // SHOW_DOWNLOADS shares the watch-now label with WATCH_NOW, and unmatched actions get the
        // fixed label OK.
        switch (action) {
            case "com.bt.tve.otg.download.action.CLEAR":
                return "CLEAR";

            case "com.bt.tve.otg.download.action.WATCH_NOW":
            case "com.bt.tve.otg.download.action.SHOW_DOWNLOADS":
                return getStringById(R.string.watch_now);

            case "com.bt.tve.otg.download.action.PAUSE_ALL":
                return getStringById(R.string.finish_later);

            default:
                return "OK";
        }
    }

    public final NotificationCompat.Builder createBuilder(NotificationChannelType channelType) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelType.mId);

        // Below Oreo the platform ignores the channel id; -1 sets the accent colour to opaque
        // white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setColor(-1);
        }

        return builder;
    }

    public int getTimestampId() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    public final int getPendingFlags() {
        // Adds FLAG_ONE_SHOT to the shared flags for activity intents; createBroadcastIntent uses
        // the shared flags without it.
        return getPendingIntentFlags() | PendingIntent.FLAG_ONE_SHOT;
    }

    public final PendingIntent createBroadcastIntent(final int id, final int groupId, String clear) {
        // The explicit component and package keep the broadcast inside the app. The request code
        // is the notification id, and the clear argument becomes the action.
        Intent deleteIntent = new Intent(getContext(), NotificationActionReceiver.class);
        deleteIntent.setAction(clear);
        deleteIntent.setPackage(getContext().getPackageName());
        deleteIntent.putExtra("notification_id", id);
        deleteIntent.putExtra("group_id", groupId);
        return PendingIntent.getBroadcast(getContext(), id, deleteIntent, getPendingIntentFlags());
    }

    /**
     * Each constant holds a channel id, label, description resource, importance and a flag that
     * turns on lights, vibration and public lockscreen visibility together.
     */
    public enum NotificationChannelType {
        DOWNLOADS("com.bt.tve.otg.download_channel", "Downloads",
                R.string.notification_channel_downloads_desc, ChannelImportance.DEFAULT, true),
        WATCH_TOGETHER("com.bt.tve.otg.notification_channel", "Watch Together",
                R.string.notification_channel_wt_desc, ChannelImportance.LOW, false),
        PUSH("com.urbanairship.default", "Push Notifications",
                R.string.notification_channel_subs_desc, ChannelImportance.DEFAULT, true),
        // notification channel that will is used to create notifications for Remind Me feature
        REMIND_ME("com.bt.tve.otg.reminders_channel", "My Reminders",
                R.string.notification_channel_remind_me_desc, ChannelImportance.DEFAULT, true);

        private final int mDescription;
        private final ChannelImportance mImportance;
        private final boolean mUiFeedback;
        private final String mLabel;
        private final String mId;

        NotificationChannelType(
                String id,
                String label,
                int description,
                ChannelImportance importance,
                boolean uiFeedback) {
            this.mId = id;
            this.mLabel = label;
            this.mDescription = description;
            this.mImportance = importance;
            this.mUiFeedback = uiFeedback;
        }

        public String getChannelId() {
            return mId;
        }

        private int getImportance() {
            // Any value other than LOW maps to IMPORTANCE_DEFAULT.
            switch (mImportance) {
                case LOW:
                    Log.d(getTag(), "Returning LOW importance for channel " + mLabel);
                    return NotificationManager.IMPORTANCE_LOW;

                case DEFAULT:
                default:
                    Log.d(getTag(), "Returning DEFAULT importance for channel " + mLabel);
                    return NotificationManager.IMPORTANCE_DEFAULT;
            }
        }

        public NotificationChannel createChannel() {
            // NotificationChannel exists only from Oreo; createOrUpdateChannel, the only shown
            // caller, checks the API level first.
            NotificationChannel channel = new NotificationChannel(mId, mLabel, getImportance());

            channel.enableLights(mUiFeedback);
            channel.enableVibration(mUiFeedback);

            // The description must be a String, not a resource ID.
            channel.setDescription(TVEApplication.getInstance().getString(mDescription));

            channel.setLockscreenVisibility(mUiFeedback
                    ? Notification.VISIBILITY_PUBLIC
                    : Notification.VISIBILITY_PRIVATE);

            return channel;
        }
    }

    public enum ChannelImportance {
        DEFAULT,
        LOW
    }
}
