/*
 * Sends analytics events and plain messages to a MisSink once one is attached, and stores them in
 * a local database until then. init opens the database on the serial AsyncTask executor and
 * installs the listener, whose callbacks format text and pass it to dispatchMessage. With no live
 * sink, each message becomes an InsertMessageTask that waits for the database and then sends or
 * stores it. attachSink queues a flush that sends and deletes stored rows and only then sets the
 * shared sinkRef. All three task types share the static database and sinkRef, and they rely on the
 * serial executor running them one at a time in queue order.
 */
package com.bt.btsport.util;

import analytics.Analytics;
import analytics.EventType;
import analytics.Logger;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k1.t_2;
import k1.u_2;

import mis.MisSink;

import utils.ConsoleLog;
import utils.JsonUtils;

public class MISLogger {
    public static final String logTag = MISLogger.class.getSimpleName();
    /**
     * Held weakly, so once the sink is collected, get() returns null and messages fall back to
     * being stored.
     */
    public static WeakReference<MisSink> sinkRef;
    /**
     * Null until InitDatabaseTask has run; InsertMessageTask polls for it, but
     * FlushStoredMessagesTask reads it without waiting.
     */
    public static AppDatabase database;

    /**
     * Event callbacks record without console output, while onMessage also prints to the console.
     */
    public static final Analytics.Listener misListener = new Analytics.Listener() {
        @Override
        public void onLog(String msg) {
            ConsoleLog.print(msg);
        }

        @Override
        public void onEventWithTrigger(EventType context, String trigger, Map<String, Object> props) {
            // For a type printing as PLAY with one property and trigger tap, this gives
            // PLAY-<json>-tap; with no properties and a null or empty trigger it is just PLAY.
            String typeStr = formatMessage(context.toString(), props);
            recordMessage(!TextUtils.isEmpty(trigger) ? typeStr + "-" + trigger : typeStr, false);
        }

        @Override
        public void onEvent(EventType context, Map<String, Object> props) {
            onEventWithTrigger(context, null, props);
        }

        @Override
        public void onMessage(String event, String details) {
            recordMessage(!TextUtils.isEmpty(details) ? event + "-" + details : event, true);
        }

        public final String formatMessage(String msg, Map<String, Object> props) {
            return props.size() > 0 ? msg + "-" + JsonUtils.toJson(props, new k7.a_2<Map<String, Object>>() {}.d()) : msg;
        }
    };

    /**
     * The timestamp is taken at construction, so a queued message keeps the time it was recorded,
     * not the time it is sent.
     */
    public static class MISMessage {
        public long rowId;
        public long timestamp;
        public String message;

        public MISMessage(String message) {
            this.message = message;
            timestamp = System.currentTimeMillis();
        }
    }

    public interface MessageDao {
        void insert(MISMessage message);
        void delete(MISMessage message);
        List<MISMessage> getAll();
    }

    public static abstract class AppDatabase extends u_2 {
        public abstract MessageDao messageDao();
    }

    public static class InitDatabaseTask extends AsyncTask<Context, Void, Void> {
        @Override
        public Void doInBackground(Context... contexts) {
            database = t_2.a(contexts[0], AppDatabase.class, "app-db").b().a();
            Logger.debug(logTag, "DB initiated");
            return null;
        }
    }

    public static class InsertMessageTask extends AsyncTask<MISMessage, Void, Void> {
        @Override
        public Void doInBackground(MISMessage... messages) {
            // Messages may arrive before the database has been opened
            while (database == null) {
                try {
                    Logger.debug(logTag, "Waiting for DB to be ready");
                    // Polls every 500 ms; an interrupt is only printed and the loop keeps waiting.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The sink is checked again at run time, because a flush earlier in the queue may have
            // attached one after this message was queued.
            MisSink sink = sinkRef != null ? sinkRef.get() : null;
            if (sink != null) {
                sink.send(messages[0].timestamp, messages[0].message);
            } else {
                database.messageDao().insert(messages[0]);
            }
            return null;
        }
    }

    /**
     * Needs init to have been queued earlier on the same serial executor, because it reads
     * database without waiting.
     */
    public static class FlushStoredMessagesTask extends AsyncTask<MisSink, Void, Void> {
        @Override
        public Void doInBackground(MisSink... sinks) {
            MessageDao dao = database.messageDao();
            List<MISMessage> stored = dao.getAll();
            Iterator<MISMessage> messages = stored.iterator();

            int count = stored.size();
            if (count > 0) {
                Logger.debug(logTag, "Processing " + count + " stored MIS messages");

                // Each row is sent with its stored timestamp and then deleted.
                while (messages.hasNext()) {
                    MISMessage message = messages.next();
                    sinks[0].send(message.timestamp, message.message);
                    dao.delete(message);

                    // With two stored rows, both are sent and deleted, the table is queried again,
                    // and the recursion stops when that query returns no rows.
                    if (!messages.hasNext()) {
                        // Check if there's anything new after we queued messages for delivery
                        doInBackground(sinks[0]);
                    }
                }
            }

            // Set only after the flush, so messages dispatched meanwhile are queued behind this
            // task and find the sink in place when they run.
            sinkRef = new WeakReference<>(sinks[0]);
            return null;
        }
    }

    /**
     * The listener is installed at once, so events that arrive before the database opens are
     * queued and their insert tasks wait for it.
     */
    public static void init(Context context) {
        new InitDatabaseTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, context);
        Analytics.setListener(misListener);
    }

    public static void recordMessage(String message, boolean logToConsole) {
        dispatchMessage(message, logToConsole);
    }

    public static void logMessage(String message) {
        dispatchMessage(message, true);
    }

    /**
     * With a live sink, the message is sent at once and stamped with the current time; otherwise
     * it is queued as a stored message.
     */
    public static void dispatchMessage(String message, boolean logToConsole) {
        if (logToConsole) {
            ConsoleLog.print(message);
        }

         if (sinkRef != null && sinkRef.get() != null) {
            sinkRef.get().send(System.currentTimeMillis(), message);
        } else {
            Logger.debug(logTag, "Queuing MIS: " + message);
            new InsertMessageTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new MISMessage(message));
        }
    }

    public static void attachSink(MisSink sink) {
        new FlushStoredMessagesTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, sink);
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    public static AppDatabase setDatabase(AppDatabase database) {
        MISLogger.database = database;
        return database;
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Replaces the sink reference directly, without flushing stored messages.
     */
    public static WeakReference setSinkRef(WeakReference sinkRef) {
        MISLogger.sinkRef = sinkRef;
        return sinkRef;
    }
}
