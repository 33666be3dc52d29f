/*
 * Sends each log entry as a URL-encoded form POST to the configured URL, on ThreadPoolScheduler
 * rather than the caller's thread. All five level methods do the same thing: build a formatted
 * line, then post it together with the raw message, level, caller label and session id. Timestamps
 * are UTC with millisecond precision and are formatted through one shared, locked formatter.
 */
package com.renrovo.core;

import com.renrovo.commons.common.ILogProvider;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.reactive.ThreadPoolScheduler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SinatraLogger implements ILogProvider {

    private String url;
    private String session;
    /**
     * A single shared DateFormat is used from caller threads and pool threads alike, always
     * through formatDate, which locks it.
     */
    private static DateFormat dateFormat;
    static {
        // The quoted 'Z' is literal text; setting the UTC zone is what makes it accurate.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public SinatraLogger(String url, String sessionId) {
        this.url = url;
        session = sessionId;
    }

    @Override
    public void logError(String caller, String fullMessage, LoggingLevel level) {
        // The level's toString is passed along and upper-cased later, both in the formatted line
        // and in the level field.
        post(createMessage(fullMessage, level.toString(), caller), fullMessage, level.toString(), caller);
    }

    @Override
    public void logInfo(String caller, String fullMessage, LoggingLevel level) {
        post(createMessage(fullMessage, level.toString(), caller) ,fullMessage, level.toString(), caller);
    }

    @Override
    public void logWarning(String caller, String fullMessage, LoggingLevel level) {
        post(createMessage(fullMessage, level.toString(), caller), fullMessage, level.toString(), caller);
    }

    @Override
    public void logDebug(String caller, String fullMessage, LoggingLevel level) {
        post(createMessage(fullMessage, level.toString(), caller), fullMessage, level.toString(), caller);
    }

    @Override
    public void logVerbose(String caller, String fullMessage, LoggingLevel level) {
        post(createMessage(fullMessage, level.toString(), caller), fullMessage, level.toString(), caller);
    }

    private void post(final String message, final String logMessage, final String level, final String label){
        ThreadPoolScheduler.instance.schedule(new Runnable() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                // This time is taken when the task runs, so the "date" field can differ slightly
                // from the timestamp inside "message", which was taken on the caller's thread.
                Date date = new Date();
                HttpPost post = new HttpPost(url);
                try{
                    ArrayList<NameValuePair> alist = new ArrayList<NameValuePair>();
                    alist.add(new BasicNameValuePair("message", message));
                    alist.add(new BasicNameValuePair("logMessage", logMessage));
                    alist.add(new BasicNameValuePair("platform", "Android"));
                    alist.add(new BasicNameValuePair("date", "[" + formatDate(date) + "]"));
                    alist.add(new BasicNameValuePair("level", level.toUpperCase()));
                    alist.add(new BasicNameValuePair("label", label.toUpperCase()));
                    alist.add(new BasicNameValuePair("session", session));

                    // A new client is created for each entry, and the finally block shuts down its
                    // connection manager even when encoding or sending fails.
                    post.setEntity(new UrlEncodedFormEntity(alist));

                    // the content type is set explicitly to form-urlencoded
                    post.setHeader("Content-Type", "application/x-www-form-urlencoded");
                    // A failed send or encoding is dropped without notice to the caller.
                    try{
                        client.execute(post);

                    }catch (IOException e) {}
                }catch (UnsupportedEncodingException e) {
                } finally {
                    client.getConnectionManager().shutdown();
                }
            }
        });
    }

    // builds the formatted log line
    private String createMessage(String fullMessage, String level, String caller) {
        Date date = new Date();
        // Produces "Android | [timestamp] | LEVEL | CALLER | message", with level and caller
        // upper-cased and the message unchanged.
        return "Android | [" + formatDate(date) + "] | " + level.toUpperCase() + " | " + caller.toUpperCase() + " | " + fullMessage;
    }

    private static String formatDate(Date date) {
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }
}
