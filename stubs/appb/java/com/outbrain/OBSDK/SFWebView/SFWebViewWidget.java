/*
 * Stand-in for the Outbrain SDK's Smartfeed widget (com.outbrain.OBSDK.SFWebView.SFWebViewWidget;
 * the SDK is not served). The real widget loads Outbrain's web widget for a page in a WebView;
 * this one asks the recommendations server of the `outbrain.url` setting (stubs.outbrain.OutbrainServer)
 * for the widget's recommendations for the page and lists them (title and source); a tapped
 * recommendation opens its address. Without the setting it shows nothing.
 */
package com.outbrain.OBSDK.SFWebView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class SFWebViewWidget extends LinearLayout {

    /** The setting that points the widget at the recommendations server. */
    public static final String URL_PROPERTY = "outbrain.url";

    public SFWebViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Loads the recommendations of [widgetId] for the page at [url] with the app's installation key. */
    public void init(String url, String widgetId, String installationKey) {
        String server = System.getProperty(URL_PROPERTY);
        if (server == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JsonObject answer = fetch(server + "/recommendations?url=" + encode(url) + "&widgetJSId="
                        + encode(widgetId) + "&key=" + encode(installationKey));
                main.post(() -> show(answer));
            } catch (IOException e) {
                // no recommendations: the widget stays empty
            }
        }, "outbrain-widget").start();
    }

    private void show(JsonObject answer) {
        removeAllViews();
        for (JsonElement element : answer.getAsJsonArray("recommendations")) {
            JsonObject recommendation = element.getAsJsonObject();
            TextView view = new TextView(getContext());
            view.setText(recommendation.get("title").getAsString());
            view.setContentDescription(recommendation.get("source").getAsString());
            view.setPadding(24, 12, 24, 12);
            String target = recommendation.get("url").getAsString();
            view.setOnClickListener(v -> getContext().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            addView(view);
        }
    }

    private static JsonObject fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("recommendations: HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
