/*
 * A WebView with JavaScript enabled and a transparent background that loads the wizard page. It
 * reports state through a string-keyed subject: "Loading" when a load starts and finishes, "Error"
 * when the error flag changes. setUrlData and setClearCache both store the URL and call loadData,
 * which clears cache and history before loading. The client installed in setupClient spots the
 * error page by its title, hides the view and logs it. The next successful page shows the view
 * again. loadData emits on the subject directly, so onPropertyChanged must be called before any
 * URL is set.
 */
package com.renrovo.wizard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrovo.commons.common.INotifyPropertyChanged;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Subject;

public class WizardOverlayWebView extends WebView implements INotifyPropertyChanged {
    private ISubject<String> propertyChanged;
    private String urlData;
    private boolean error;
    private boolean loading;
    private boolean disposed;
    private WebSettings webSettings;
    private Context context;
    private IProductLogger divaLogger;

    /**
     * This constructor and the next leave divaLogger unset; only the logger-taking constructor
     * assigns it.
     */
    public WizardOverlayWebView(Context context) {
        super(context);
        this.webSettings = getSettings();
        this.context = context;
        this.setupClient();
    }

    public WizardOverlayWebView(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.webSettings = getSettings();
        this.context = context;
        this.setupClient();
    }

    public WizardOverlayWebView(Context context,AttributeSet attrs, IProductLogger logger) {
        super(context,attrs);
        this.webSettings = getSettings();
        this.context = context;
        this.setupClient();
        // The logger is assigned after setupClient, which is enough because the client only reads
        // it later, inside page callbacks.
        this.divaLogger = logger;
    }

    @Override
    public IObservable<String> onPropertyChanged() {
        // The subject is created lazily on first request, and every later caller gets that same
        // instance.
        if (propertyChanged == null)
            propertyChanged = new Subject<>();

        return propertyChanged;
    }

    @Override
    public void dispose() {
        // Repeated calls do nothing after the first.
        if (disposed)
            return;

        disposed = true;

        if (propertyChanged != null)
            propertyChanged.dispose();
        // With the subject nulled, the null checks in onPageFinished skip emissions after dispose.
        propertyChanged = null;
    }

    public void setUrlData(String url) {
        this.urlData = url;
        this.loadData(url);
    }

    public void setClearCache(String url) {
        this.urlData = url;
        this.loadData(url);
    }

    public boolean getError() {
        return this.error;
    }

    public boolean getLoading() {
        return this.loading;
    }

    public String getUrlData() {
        return this.urlData;
    }

    private void loadData(String url) {
        this.loading = true;
        // Listeners are told "Loading" before the load begins, so they can read getLoading() as
        // true.
        propertyChanged.onNext("Loading");
        // Passing true clears the disk cache as well, so each load fetches the page fresh.
        // Clearing the history keeps back navigation from returning to earlier pages.
        clearCache(true);
        clearHistory();
        loadUrl(url);
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void setupClient() {
        webSettings.setJavaScriptEnabled(true);
        // Fully transparent ARGB, so whatever lies behind the view shows through until the page
        // draws.
        setBackgroundColor(0x00000000);
        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The title must match this exact string; any other page counts as a success.
                if (view.getTitle() != null && view.getTitle().equals("404 - File or directory not found.")) {
                    error = true;
                    if (propertyChanged != null)
                        propertyChanged.onNext("Error");
                    // Hides the view and sets error; a later successful load clears both.
                    view.setVisibility (View.GONE);
                    divaLogger.deliverLog(LoggingLevel.STANDARD, "Settings file: Error loading the discovery wizard html URL url '" + url + "', using the error image instead (Configuration section: discoveryWizard, parameter in items: htmlWizardUrl)", "error", "discoverywizard");
                } else if (error) {
                    error = false;
                    view.setVisibility(View.VISIBLE);
                    if (propertyChanged != null)
                        propertyChanged.onNext("Error");
                }

                // Loading ends on every finished page, including the error page, and "Loading" is
                // emitted after any "Error".
                loading = false;
                if (propertyChanged != null)
                    propertyChanged.onNext("Loading");
                super.onPageFinished(view, url);
            }
        });
    }
}
