package com.renrovo.core.interfaces;

import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.overlays.data.Har;
import com.renrovo.overlays.data.HtmlItem;
import com.renrovo.overlays.data.OverlayData;
import com.renrovo.overlays.data.OverlayEntry;

/**
 * The data overlays of each track (the push engine's overlay data), as they change and at once, and
 * the selectors that pick an overlay's entry, png entry, html item and har.
 */
public interface IOverlayDataManager extends IDisposable {
    IObservable<OverlayData> currentOverlayForTrackId(String trackId);

    IObservable<HtmlItem> currentHtmlItemForTrackId(String trackId);

    OverlayData immediateOverlayForTrackId(String trackId);

    HtmlItem immediateHtmlItemForTrackId(String trackId);

    void changeOverlayEntryFromOverlayDataSelector(Func<OverlayData, OverlayEntry> overlayEntryFromOverlayDataSelector);

    void changeHarFromPngEntrySelector(Func<OverlayEntry.PngEntry, Har> harFromPngEntrySelector);

    void changeHtmlItemFromPngEntrySelector(Func<OverlayEntry.PngEntry, HtmlItem> htmlItemFromPngEntrySelector);

    void changePngEntryFromOverlayEntrySelector(Func<OverlayEntry, OverlayEntry.PngEntry> pngEntrySelector);

    Func<OverlayData, OverlayEntry> getOverlayEntryFromOverlayDataSelector();

    Func<OverlayEntry.PngEntry, Har> getHarFromPngEntrySelector();

    Func<OverlayEntry.PngEntry, HtmlItem> getHtmlItemFromPngEntrySelector();

    Func<OverlayEntry, OverlayEntry.PngEntry> getPngEntryFromOverlayEntrySelector();
}
