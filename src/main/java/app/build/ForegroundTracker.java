/*
 * Tracks whether the app is in the foreground by counting activities between onActivityStarted and
 * onActivityStopped, and tells registered listeners when that count moves between zero and
 * non-zero. Lifecycle callbacks update the shared static counter and post messages to a
 * main-looper handler. The handler then flips inBackground and notifies listeners. register must
 * be called with the Application before any counting happens. All state is static, so every
 * instance shares it.
 */
package app.build;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bt.tv.common.reporting.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// Counts started activities and notifies listeners when the app moves
// between foreground and background.
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks
{
    private static final String TAG = ForegroundTracker.class.getSimpleName();
    /**
     * Becomes true only when a background message is handled. It starts false, so the first
     * foreground message after launch notifies no one.
     */
    private static boolean inBackground = false;
    private static final int MSG_GOTO_FOREGROUND = 1;
    private static final int MSG_GOTO_BACKGROUND = 2;

    /**
     * Number of started activities not yet stopped; static and shared by every tracker instance.
     */
    private static int startedActivityCount = 0;
    /**
     * Being a set, a listener added twice is held once. Copy-on-write lets a listener add or
     * remove listeners during a notification without breaking the loop.
     */
    private static final Set<ForegroundListener> listeners =
        new CopyOnWriteArraySet<>();

    /**
     * Bound to the main looper, so handleMessage, the inBackground updates and all listener calls
     * run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private static final Handler handler =
        new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message message)
            {
                switch (message.what)
                {
                case MSG_GOTO_BACKGROUND:
                    Log.d(TAG, "handleMessage MSG_GOTO_BACKGROUND");
                    inBackground = true;
                    notifyPaused((Context) message.obj);
                    break;

                case MSG_GOTO_FOREGROUND:
                    Log.d(TAG, "handleMessage MSG_GOTO_FOREGROUND");
                    // A resume is reported only after a pause, never twice in a row.
                    if (inBackground)
                    {
                        notifyResumed((Context) message.obj);
                    }

                    inBackground = false;
                    break;

                default:
                    break;
                }
            }
        };

    public static void addListener(ForegroundListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Each call registers a new instance. They all share the static counter, so registering twice
     * would count every start and stop twice.
     */
    public static void register(Application application)
    {
        application.registerActivityLifecycleCallbacks(
            new ForegroundTracker());
    }

    public static boolean isAppInBackground()
    {
        return inBackground;
    }

    private static void notifyPaused(Context context)
    {
        Log.v(TAG, "Notifying " + listeners.size() + " listeners of app pause");

        for (ForegroundListener foregroundListener : listeners)
        {
            foregroundListener.onAppPaused(context);
        }
    }

    private static void notifyResumed(Context context)
    {
        Log.v(TAG,
            "Notifying " + listeners.size() + " listeners of app resume");

        for (ForegroundListener foregroundListener : listeners)
        {
            foregroundListener.onAppResumed(context);
        }
    }

    public static void removeListener(ForegroundListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Drops any queued message not yet handled. A stop followed by a start before the looper runs
     * therefore cancels the background message, and listeners see no pause.
     */
    private void cancelPendingMessages()
    {
        handler.removeMessages(MSG_GOTO_FOREGROUND);
        handler.removeMessages(MSG_GOTO_BACKGROUND);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        Log.d(TAG, "Created activity " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        Log.d(TAG, "Paused activity " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        Log.d(TAG, "Resumed activity " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
        Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        Log.d(TAG, "Started activity " + activity.getClass().getSimpleName());
        cancelPendingMessages();

        // Only the step from zero to one started activity sends the foreground message. Moving
        // between activities usually starts the next one before the last one stops, so the count
        // stays above zero.
        if (startedActivityCount == 0)
        {
            Message toForegroundMessage = new Message();
            // The application context is passed on, not the activity, so listeners do not hold the
            // activity.
            toForegroundMessage.obj = activity.getApplicationContext();
            toForegroundMessage.what = MSG_GOTO_FOREGROUND;
            handler.sendMessage(toForegroundMessage);
        }

        startedActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        Log.d(TAG, "Stopped activity " + activity.getClass().getSimpleName());
        cancelPendingMessages();

        // Keeps the count from going negative when a stop arrives without a matching start.
        if (startedActivityCount > 0)
        {
            startedActivityCount--;
        }

        // Also true when the count was already zero, so such a stop sends another background
        // message.
        if (startedActivityCount == 0)
        {
            Message toBackgroundMessage = new Message();
            toBackgroundMessage.obj = activity.getApplicationContext();
            toBackgroundMessage.what = MSG_GOTO_BACKGROUND;
            handler.sendMessage(toBackgroundMessage);
        }
    }

    /**
     * Both callbacks run on the main thread and receive the application context.
     */
    public interface ForegroundListener
    {
        void onAppResumed(Context context);
        void onAppPaused(Context context);
    }
}
