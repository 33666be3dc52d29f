/*
 * Turns a stream of HtmlItem values into HTML content that a bound web view can show, and passes
 * in-page command links to a command interpreter. The constructor subscribes to the items stream:
 * each item's Uri is fetched through the content provider, run through the formatter, and wrapped
 * in ContentData. Results are delivered on the UI thread scheduler, where a null result closes
 * this overlay by name and any other result updates size and UrlData. Each change is announced
 * through raisePropertyChanged, and dispose ends the subscription.
 */
package com.renrovo.overlay.html;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.interfaces.IOverlayNavigationManager;
import com.renrovo.overlays.data.HtmlItem;
import com.renrovo.overlays.data.OverlayEntry;

public class HtmlViewModel extends ViewModel {

    private Context context;
    private IHtmlCommandInterpreter commandHandler;
    private IObservable<HtmlItem> items;
    private IOverlayNavigationManager navigationManager;
    private String[] urlData;
    private int contentWidth;
    private int contentHeight;
    private boolean loading;
    private boolean overlayWidthLargerThanScreen;

    private IHtmlContentFormatter contentFormatter;
    private IContentProvider<String> contentProvider;

    private IDisposable itemsSubscription;
    private String overlayName;
    private DisplayMetrics displayMetrics;
    private IAnalyticsEventTracker tracker;
    /**
     * An empty Uri skips the download and leaves data empty, so the result is null. A failed
     * download yields "", which still goes through the formatter.
     */
    private Func<HtmlItem, ContentData> contentDataFromUrl = new Func<HtmlItem, ContentData>() {
        @Override
        public ContentData invoke(HtmlItem htmlItem) {
            String data = "";
            if (!htmlItem.Uri.equals("")) {
                String blob = downloadHtmlPageData(htmlItem.Uri);
                data = formatHtmlPageData(blob);
            }
            // Null tells the subscriber there is nothing to show. Width and height are passed on
            // unconverted and turned into pixels in onNext.
            return (data != null && !data.equals("")) ? new ContentData(htmlItem.Uri, data, htmlItem.width, htmlItem.height) : null;
        }
    };

    public HtmlViewModel(Context context, IOverlayNavigationManager navigationManager,
                         IHtmlCommandInterpreter commandHandler, IHtmlContentFormatter formatter, IContentProvider<String> contentProvider,
                         IObservable<HtmlItem> items, IAnalyticsEventTracker tracker, final String overlayName, OverlayEntry.PngEntry initialPngEntry) {
        this.context = context;
        this.commandHandler = commandHandler;
        this.items = items;
        // Starts as an empty array, so getUrlData never returns null before the first item
        // arrives.
        urlData = new String[0];
        contentFormatter = formatter;
        this.contentProvider = contentProvider;
        this.overlayName = overlayName;
        this.navigationManager = navigationManager;
        // Display metrics are read once here and reused by every dp-to-pixel conversion.
        displayMetrics = this.context.getResources().getDisplayMetrics();
        this.tracker = tracker;

        //with an initial PngEntry, its width and height are known before any content arrives
        if(initialPngEntry != null) {
            // These sizes are stored as given, without the dp conversion that item sizes get in
            // onNext.
            setContentWidth(initialPngEntry.Width);
            setContentHeight(initialPngEntry.Height);
        }

        // observeOn moves delivery to the UI thread scheduler, so onNext and its property-change
        // notifications run there.
        itemsSubscription = Observables.from(this.items)
                .select(contentDataFromUrl)
                .observeOn(UiThreadScheduler.instance)
                .subscribe(new Observer<ContentData>() {
                    @Override
                    public void onNext(ContentData contentData) {
                        // A null value means the item had no Uri or produced no content, so the
                        // overlay with this name is closed.
                        if(contentData == null)
                            HtmlViewModel.this.navigationManager.close(HtmlViewModel.this.overlayName);
                        else {
                            // Entries in order: source url, HTML text, mime type, encoding, and an
                            // empty string.
                            String[] content = new String[]{ contentData.url, contentData.data, "text/html", "UTF-8",  ""};
                            // Converts dp to pixels; for example, 100 dp at density 2.0 gives 200
                            // px.
                            setContentHeight(getValueInPixel(contentData.height));
                            setContentWidth(getValueInPixel(contentData.width));
                            // UrlData is set after both sizes, so listeners see the new size
                            // before the new content.
                            setUrlData(content);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors go to the base Observer's handling; the overlay is not closed
                        // here.
                        super.onError(e);
                    }
        });
    }

    /**
     * Returns true for every uri; filtering happens in doNavigate.
     */
    public boolean canNavigate(String uri) {
        return true;
    }

    /**
     * Only URIs starting with the command placeholder act; all others are ignored.
     */
    public void doNavigate(String uri) {
        doCommandsFromNavigationUri(uri);
    }

    /**
     * Immutable result of one fetched item; width and height stay in the units the item carried.
     */
    static class ContentData {
        public final String url;
        public final String data;
        public final int width;
        public final int height;

        public ContentData(String url, String data, int width, int height) {
            this.url = url;
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Raises the change unconditionally, unlike the other setters, so the same array set again
     * still notifies.
     */
    private void setUrlData(String[] urlData) {
        this.urlData = urlData;
        raisePropertyChanged("UrlData");
    }

    public String[] getUrlData() {
        return urlData;
    }

    /**
     * Notifies only when the value actually changes.
     */
    private void setLoading(boolean loading) {
        if (loading != this.loading) {
            this.loading = loading;
            raisePropertyChanged("Loading");
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Notifies only on a real change; the field starts at 0, so setting 0 first raises nothing.
     */
    private void setContentWidth(int contentWidth) {
        if (contentWidth != this.contentWidth) {
            this.contentWidth = contentWidth;
            raisePropertyChanged("ContentWidth");
        }
    }

    public int getContentWidth() {
        return contentWidth;
    }

    /**
     * Same change-only rule as the width setter.
     */
    private void setContentHeight(int contentHeight) {
        if (contentHeight != this.contentHeight) {
            this.contentHeight = contentHeight;
            raisePropertyChanged("ContentHeight");
        }
    }

    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * Disposing the subscription stops further items; nulling it makes a second dispose skip this
     * step.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (itemsSubscription != null) {
            itemsSubscription.dispose();
            itemsSubscription = null;
        }
        items = null;
    }

    /**
     * The cast truncates the fraction: 33 dp at density 1.5 gives 49.5, stored as 49.
     */
    private int getValueInPixel(int value)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics);
    }

    /**
     * A URI of the placeholder followed by commands passes just the commands, with this overlay's
     * name, to the interpreter.
     */
    private void doCommandsFromNavigationUri(String uriString) {
        if (!uriString.startsWith(HtmlContentFormatter.D3_COMMAND_PLACEHOLDER))
            return;
        String commandsString = extractCommandStringFromUri(uriString);
        commandHandler.doCommands(overlayName, commandsString);
    }

    private String extractCommandStringFromUri(String uriString) {
        // Drops exactly the placeholder prefix; the caller has already checked that it is present.
        return uriString.substring(HtmlContentFormatter.D3_COMMAND_PLACEHOLDER.length());
    }

    /**
     * On failure the error is logged and "" is returned instead of throwing.
     */
    private String downloadHtmlPageData(String url) {
        Exceptional<String> exContent = contentProvider.getContent(url);
        if (!exContent.hasValue()) {
            logger.error("failed getting content from '" + url + "', exception: " + exContent.exception());
            return "";
        } else {
            return exContent.value();
        }
    }

    /**
     * A null or empty result here makes contentDataFromUrl return null, which closes the overlay.
     */
    private String formatHtmlPageData(String htmlBlob) {
        return contentFormatter.format(htmlBlob);
    }
}
