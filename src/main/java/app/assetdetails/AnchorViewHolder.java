/*
 * Binds the anchor section at the top of an asset details screen from a Packshot anchor and the
 * content it points at. That covers the title, the certificate and subtitles icons, synopsis, cast
 * and crew, banner, trailer button, favourite and download controls, and the play action. The
 * constructor runs bindViews once; it finds every view and sets the optional ones to their hidden
 * state. Each bind starts at bindAnchor, which hides the optional views again and then branches on
 * the anchor's parent type (BRAND, COLLECTION or PROGRAM) to choose what to play. Apart from the
 * early exits for a missing item or series, each path ends in updatePlayback and bindAction.
 * bindAction stores primaryAction and secondaryAction and hands secondaryAction to the
 * CallToActionController as its play runnable. Secondary actions choose between a cast session, a
 * downloaded copy via resolveStream, and streaming; when resolveStream decides to stream, it runs
 * primaryAction.
 */
package app.assetdetails;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.cast.ChromecastManager;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.widgets.AnchorEpisodeView;
import com.bt.tve.otg.widgets.AnchorPackshotView;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.BTIconView;
import com.bt.tve.otg.widgets.CircularDownloadView;
import com.bt.tve.otg.widgets.IconButton;

import galvemex.UpsellInfoFragment;
import app.content.CollectionItem;
import app.content.ContentItem;
import app.content.ContentType;
import app.content.DiscoveryFeedItem;
import app.content.ImageRef;
import app.content.ItemCollection;
import app.content.Packshot;
import app.content.VodPlayable;
import app.content.VodPlayableItem;
import app.error.ContentSource;
import app.overlay.CallToActionController;
import app.playback.PlaybackLauncher;
import app.tasks.OfflinePlayDialogTask;

/**
 * Acts as the packshot's click listener, registered in bindViews, so packshot taps reach the
 * controller through onClick.
 */
public class AnchorViewHolder implements View.OnClickListener {
    public static final String TAG = AnchorViewHolder.class.getSimpleName();

    /**
     * Created in bindViews for the root view and released in hideOptionalViews at the start of
     * each bindAnchor; each bind path rebinds it and gives it a play runnable.
     */
    public CallToActionController presenter;

    public AnchorPackshotView packshot;
    public TextView brandTitle;
    public BTIconView certificateIcon;
    public BTIconView subtitlesIcon;
    public TextView brandDescription;
    public View castContainer;
    public TextView castDetails;
    public View creatorContainer;
    public TextView creatorDetails;
    public LinearLayout trailerContainer;
    public IconButton favouriteButton;
    public CircularDownloadView downloadView;
    public TextView baseTitle;
    public TextView baseGenre;
    public TextView baseStrapline;
    public TextView baseExpStrapline;
    /**
     * Found only on phones and null everywhere else; setTextOrHide touches it only under the same
     * phone check.
     */
    public TextView altExpStrapline;
    public BTDraweeView banner;
    public AnchorEpisodeView episodeView;
    /**
     * Plays without the cast and download checks. scheduleAction, bindCollectionAction and
     * bindProgramAction set it, and resolveStream posts it when the offline check chooses
     * streaming. It is never cleared, so a bind that stores no actions leaves the previous one
     * here.
     */
    public Runnable primaryAction;
    /**
     * Plays with the cast and download checks, and is the runnable the controller runs for its
     * play button.
     */
    public Runnable secondaryAction;

    public AnchorViewHolder(View singleView) {
        bindViews(singleView);
    }

    /**
     * Must run before any other method, because every view field is null until it does. It ends by
     * hiding the certificate, subtitles, synopsis, cast and creator views, and by passing nulls to
     * bindTrailerButton so the trailer container starts hidden.
     */
    public final void bindViews(View view) {
        packshot = (AnchorPackshotView) view.findViewById(R.id.anchor_packshot);
        brandTitle = (TextView) view.findViewById(R.id.brand_title);
        certificateIcon = (BTIconView) view.findViewById(R.id.certificate);
        subtitlesIcon = (BTIconView) view.findViewById(R.id.subtitles);
        brandDescription = (TextView) view.findViewById(R.id.brand_description);
        castContainer = view.findViewById(R.id.cast_container);
        castDetails = (TextView) view.findViewById(R.id.cast_details);
        creatorContainer = view.findViewById(R.id.creator_container);
        creatorDetails = (TextView) view.findViewById(R.id.creator_details);
        trailerContainer = (LinearLayout) view.findViewById(R.id.trailer_container);
        favouriteButton = (IconButton) view.findViewById(R.id.toggle_favourite);
        downloadView = (CircularDownloadView) view.findViewById(R.id.circular_download_view);
        banner = (BTDraweeView) view.findViewById(R.id.banner);
        // Runs straight after the banner is found, because applyBannerSize sets layout params on
        // it.
        applyBannerSize();
        baseTitle = (TextView) view.findViewById(R.id.base_title);
        baseGenre = (TextView) view.findViewById(R.id.base_genre);
        baseStrapline = (TextView) view.findViewById(R.id.base_strapline);
        baseExpStrapline = (TextView) view.findViewById(R.id.base_exp_strapline);
        if (TVEApplication.getInstance().isPhone()) {
            altExpStrapline = (TextView) view.findViewById(R.id.base_exp_strapline1);
        }
        episodeView = (AnchorEpisodeView) view.findViewById(R.id.anchor_episode);
        // The controller needs the root view to find its own child views, so it is set up here,
        // once per holder.
        presenter = new CallToActionController();
        presenter.setRootView(view);
        certificateIcon.setVisibility(View.GONE);
        subtitlesIcon.setVisibility(View.GONE);
        brandDescription.setVisibility(View.GONE);
        castContainer.setVisibility(View.GONE);
        creatorContainer.setVisibility(View.GONE);
        bindTrailerButton(null, null, null, null);
        packshot.setOnPackshotClickListener(this);
    }

    /**
     * On phones the banner height is the screen width, capped at the screen height. A 1080 by 1920
     * screen gives 1080; a 1920 by 1080 screen logs a warning and gives 1080. On other devices the
     * banner wraps its content. The variable inPortrait holds the phone check, not an orientation.
     */
    public final void applyBannerSize() {
        int bannerHeight;
        boolean inPortrait = TVEApplication.getInstance().isPhone();
        bannerHeight = TVEApplication.getInstance().getScreenWidth();
        int h = TVEApplication.getInstance().getScreenHeight();
        if (inPortrait && bannerHeight > h) {
            Log.w(TAG, "Activity in wrong orientation.");
            bannerHeight = h;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                !inPortrait ? ViewGroup.LayoutParams.WRAP_CONTENT : bannerHeight);
        banner.setLayoutParams(params);
    }

    /**
     * Resets what a previous bind may have shown. bindCastAndCreator only ever turns its
     * containers on, so without this reset a new item with no cast would keep the old cast text
     * visible.
     */
    public final void hideOptionalViews() {
        presenter.release();
        episodeView.setVisibility(View.GONE);
        castContainer.setVisibility(View.GONE);
        creatorContainer.setVisibility(View.GONE);
    }

    /**
     * Tags brandTitle with the anchor's parent type before branching. BRAND anchors go to
     * bindBrandAnchor. For the other types, the item's title wins and the anchor's title is the
     * fallback when the item's is null or empty.
     */
    public void bindAnchor(Packshot anchor, ContentItem item, ItemCollection anchouredSeries, String itemTitle) {
        hideOptionalViews();

        brandTitle.setTag(anchor.getParentType());

        if (anchor.getParentType() == ContentType.BRAND) {
            bindBrandAnchor(anchor, item, anchouredSeries, itemTitle);
            return;
        }

        // With no item, only the anchor's own packshot and title are shown, the controller is
        // bound to null and no actions are stored, so primaryAction and secondaryAction keep their
        // previous values.
        if (item == null) {
            packshot.setImage(anchor.getRating());
            packshot.setPackshot(anchor);
            this.presenter.bind(null, ContentSource.ANCHOR_CTA, itemTitle);
            setTextOrHide(brandTitle, anchor.getTitle());
            this.certificateIcon.setVisibility(View.GONE);
            this.subtitlesIcon.setVisibility(View.GONE);
            setSynopsis(null);
            bindTrailerButton(null, null, null, itemTitle);
            favouriteButton.setFavourite(null);
            castContainer.setVisibility(View.GONE);
            creatorContainer.setVisibility(View.GONE);
            return;
        }

        // Stays null for parent types other than COLLECTION and PROGRAM. A null here skips cast
        // and crew, hides the episode view and leaves the download view untouched.
        VodPlayable relatedItem = null;
        if (!setTextOrHide(brandTitle, item.getTitle())) {
            setTextOrHide(brandTitle, anchor.getTitle());
        }

        // Only programs set the subtitles icon here, shown when the item reports isProtected.
        if (anchor.getParentType() == ContentType.PROGRAM) {
            certificateIcon.setCertificate(item.getCertificate());
            this.subtitlesIcon.setVisibility(item.isProtected() ? View.VISIBLE : View.GONE);
        }

        // Fill in the details from the anchor content
        // depending on anchor type configure them differently
        switch (anchor.getParentType()) {
            case COLLECTION:
                VodPlayable playable = (VodPlayable) item;
                // A playable collection asks findCollectionEpisode for the episode to start from,
                // which may return null. A non-playable one uses the item itself as the related
                // item.
                if (item.isPlayable()) {
                    relatedItem = findCollectionEpisode(anchor, item);
                } else {
                    relatedItem = playable;
                }
                this.certificateIcon.setCertificate(item.getCertificate());
                break;
            case PROGRAM:
                // For a program the item itself is what plays. This is the only path that binds
                // the synopsis here and shows a trailer, using the anchor's discovery url as the
                // page url.
                VodPlayableItem vodItem = (VodPlayableItem) item;
                relatedItem = vodItem;
                setSynopsis(item.getDescription2());

                bindTrailerButton(anchor, item, getPlaybackUrl(anchor), itemTitle);
                break;
            default:
                break;
        }

        // Update the details; some anchors like collection may have a null relatedItem
        item.setExtras(anchor.getParentType());
        bindItemText(item);
        // show cast and creator if the item is playable or a program
        if (item.isPlayable() || anchor.getParentType() == ContentType.PROGRAM) {
            bindCastAndCreator(relatedItem);
        }

        // Update the episodeView for playing the item
        if (item.isPlayable()) {
            updateEpisodeView(relatedItem, anchor.getParentType());
        }

        // The favourite and packshot come from the item even when relatedItem is a separate
        // episode.
        favouriteButton.setFavourite(item);
        packshot.setPackshot(item);

        bindBanner(item);
        // The download view binds to relatedItem. bindAction then rebinds the controller with
        // bindFull, replacing the plain bind done by the null-item branch of earlier binds.
        updatePlayback(relatedItem, anchor, itemTitle, item);
        bindAction(relatedItem, anchor, item, anchouredSeries, itemTitle);

    }

    /**
     * Without an anchored series it only logs a warning, leaving the state bindAnchor reset. With
     * one, the title comes from the item when it has one and falls back to the anchor, while the
     * base text, synopsis and banner come from the series.
     */
    public final void bindBrandAnchor(Packshot anchor, ContentItem item, ItemCollection anchouredSeries, String itemTitle) {

        if (anchouredSeries == null) {
            Log.w(TAG, "Anchor Series missing for the selected series.");
            return;
        } else {
            if (item == null || !setTextOrHide(brandTitle, item.getTitle())) {
                setTextOrHide(brandTitle, anchor.getTitle());
            }
            if (item != null) {
                item.setExtras(anchor.getParentType());
            }
            // The series takes the item's parent type so bindItemText chooses its branch from the
            // item, or the anchor's type when there is no item.
            anchouredSeries.setExtras(item != null ? item.getParentType() : anchor.getParentType());
            bindItemText(anchouredSeries);
        }

        // relatedItem starts as the series itself and is replaced by an episode only when the
        // series is playable.
        VodPlayable relatedItem = anchouredSeries;

        if (anchouredSeries.isPlayable()) {

            ItemCollection.MediaItem episode;
            // start from the anchored episode if there is one
            episode = findDiscoveryEpisode(anchouredSeries, anchouredSeries.getAnchorItem().getAnchorEpisode());

            // Cast, crew and the episode view come from the chosen episode, not from the series.
            bindCastAndCreator(episode);
            updateEpisodeView(episode, anchor.getParentType());

            relatedItem = episode;
        }

        favouriteButton.setFavourite(item);
        packshot.setPackshot(anchouredSeries);

        bindBanner(anchouredSeries);
        // The certificate is taken from the series, after bindItemText may already have set it.
        certificateIcon.setCertificate(anchouredSeries.getCertificate());

        updatePlayback(relatedItem, anchor, itemTitle, item);
        // relatedItem is passed as the anchor argument too, so bindAction's switch uses
        // relatedItem's parent type rather than the original anchor's.
        bindAction(relatedItem, relatedItem, item, anchouredSeries, itemTitle);
    }

    /**
     * Fills the base title, strapline, genre, synopsis and banner by item.getParentType(); any
     * other type goes straight to the subtitle line. Each branch casts the item to CollectionItem,
     * VodPlayableItem or ItemCollection, and the last lines cast it to VodPlayable, so a
     * mismatched item throws ClassCastException.
     */
    public final void bindItemText(ContentItem item) {
        String strapline;
        ContentItem anchored;
        switch (item.getParentType()) {
            default:
                break;
            case COLLECTION:
                CollectionItem col = (CollectionItem) item;
                anchored = col.getAnchoredItem();
                certificateIcon.setCertificate(col.getCertificate());
                strapline = col.getSeriesId();
                setTextOrHide(baseStrapline, strapline);

                // Prefers the anchored item's second description and falls back to the
                // collection's own. setSynopsis then turns a remaining null into the not-available
                // text.
                setSynopsis(anchored != null ? anchored.getDescription2() : col.getDescription2());
                setBannerImage(col.buildImageSet());
                break;
            case PROGRAM:
                VodPlayableItem vodItem = (VodPlayableItem) item;
                setTextOrHide(baseTitle, vodItem.getTitle());
                strapline = vodItem.getStrapline();
                setTextOrHide(baseStrapline, strapline);
                setTextOrHide(baseGenre, vodItem.getImageUrl());
                setBannerImage(item.buildImageSet());

                break;
            case BRAND:
                ItemCollection col1 = (ItemCollection) item;
                certificateIcon.setCertificate(col1.getCertificate());
                setTextOrHide(baseTitle, col1.getTitle());
                strapline = col1.getSeriesId();
                setTextOrHide(baseStrapline, strapline);
                setTextOrHide(baseGenre, col1.getImageUrl());
                // A brand's synopsis is the third description of the series' anchor item, which
                // must be non-null.
                setSynopsis(col1.getAnchorItem().getDescription3());
                setBannerImage(col1.buildImageSet());
                break;
        }
        // Runs for every branch; on phones setTextOrHide may move this text to altExpStrapline.
        strapline = ((VodPlayable) item).getSubtitle();
        setTextOrHide(baseExpStrapline, strapline);
    }

    /**
     * Shown only to a logged-in user with a non-null episode; every other case hides it, so a
     * rebind after logging out removes it.
     */
    public final void updateEpisodeView(VodPlayable episode, ContentType type) {
        if (LoginRepository.isLoggedIn() && episode != null) {
            episodeView.setVisibility(View.VISIBLE);
            episodeView.bind(episode, type);
        } else {
            episodeView.setVisibility(View.GONE);
        }
    }

    public final void bindBanner(ContentItem item) {
        setBannerImage(item.buildImageSet());
    }

    /**
     * Not final, so a subclass can change how images reach the banner; bindItemText and bindBanner
     * both route through here.
     */
    public void setBannerImage(ImageRef image) {
        banner.setImage(image);
    }


    /**
     * Binds the controller with bindFull on the episode first; the per-type code may then rebind
     * it and store actions. BRAND stores actions only for a MediaItem episode. COLLECTION passes
     * null for any other episode. PROGRAM needs the item to be a VodPlayableItem. Any other type
     * stores nothing, so earlier actions stay in place.
     */
    public final void bindAction(ContentItem episode, Packshot anchor, ContentItem item, ItemCollection collection, String itemTitle) {
        // Bind the call to action
        presenter.bindFull(episode, ContentSource.ANCHOR_CTA, itemTitle, item);

        switch (anchor.getParentType()) {
            case BRAND:
                if (episode instanceof ItemCollection.MediaItem) {
                    scheduleAction(item, collection, (ItemCollection.MediaItem) episode, anchor, itemTitle);
                }
                break;
            case COLLECTION:
                bindCollectionAction(anchor, item,
                        episode instanceof ItemCollection.MediaItem ? (ItemCollection.MediaItem) episode : null, itemTitle);
                break;
            case PROGRAM:
                VodPlayableItem vodItem = (VodPlayableItem) item;
                bindProgramAction(anchor, vodItem, itemTitle);
                break;
        }
    }

    public final void scheduleAction(ContentItem item, ItemCollection collection, ItemCollection.MediaItem episode, Packshot anchor, String itemTitle) {
        // Nothing to schedule without an episode
        if (episode == null) {
            return;
        }
        // Both lambdas capture this call's arguments, so a later bind must replace them to change
        // what plays.
        this.primaryAction = () -> runAnchorAction(item, collection, episode, anchor, itemTitle);
        this.secondaryAction = () -> runWithDownloadCheck(item, collection, episode, anchor, itemTitle);
        this.presenter.setPlayRunnable(this.secondaryAction);
    }

    /**
     * An anchor without a season id binds the controller to the item when there is no episode, or
     * to the episode when there is one. An anchor with a season id always binds the episode with
     * bindFull, even a null one.
     */
    public final void bindCollectionAction(Packshot anchor, ContentItem item, ItemCollection.MediaItem episode, String itemTitle) {

        String anchoredSeriesId = getAnchoredSeriesId(anchor);

        if (anchoredSeriesId == null) {
            if (episode == null) {
                this.presenter.bind(item, ContentSource.ANCHOR_CTA, itemTitle);
            } else {
                this.presenter.bindFull(episode, ContentSource.ANCHOR_CTA, itemTitle, item);
            }

        } else {
            this.presenter.bindFull(episode, ContentSource.ANCHOR_CTA, itemTitle, item);
        }

        // Without an episode the play action only checks the login
        if (episode == null) {
            // This path stores no actions, so primaryAction and secondaryAction keep whatever an
            // earlier bind set.
            this.presenter.setPlayRunnable(() -> requireLogin(item, itemTitle));
            return;
        }
        // Set the behaviour for packshot and play
        this.primaryAction = () -> runEpisodeAction(item, episode, anchor, itemTitle);
        this.secondaryAction = () -> runEpisodeActionOrDownload(item, episode, anchor, itemTitle);
        this.presenter.setPlayRunnable(this.secondaryAction);
    }

    public final void bindProgramAction(Packshot anchor, VodPlayableItem vodItem, String itemTitle) {
        // Programs use the plain bind rather than bindFull, and both stored actions play the
        // program itself.
        this.presenter.bind(vodItem, ContentSource.ANCHOR_CTA, itemTitle);
        // Play program action
        this.primaryAction = () -> runProgramAction(vodItem, anchor, itemTitle);
        this.secondaryAction = () -> runProgramActionOrDownload(vodItem, anchor, itemTitle);
        this.presenter.setPlayRunnable(this.secondaryAction);
    }

    /**
     * Only ever shows the containers; hiding is left to bindViews and hideOptionalViews. A null
     * item, or empty cast or crew text, leaves the matching container as it was.
     */
    public final void bindCastAndCreator(VodPlayable item) {
        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.getCast())) {
            castContainer.setVisibility(View.VISIBLE);
            castDetails.setText(item.getCast());
        }
        if (!TextUtils.isEmpty(item.getCrew())) {
            creatorContainer.setVisibility(View.VISIBLE);
            creatorDetails.setText(item.getCrew());
        }
    }

    /**
     * Null becomes the not-available string, so the synopsis stays visible; an empty string is not
     * replaced, and setTextOrHide hides the view.
     */
    public final void setSynopsis(String text) {
        if (text == null) {
            text = TVEApplication.getInstance().getString(R.string.synopsis_not_available);
        }
        setTextOrHide(brandDescription, text);

    }

    /**
     * Returns false and hides the view for null or empty text, so callers can try a fallback, as
     * the title code does with the anchor's title. Otherwise it shows the text and returns true.
     */
    public final boolean setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            return false;
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            // On phones, a strapline taller than the title moves to the alternative view
            if (TVEApplication.getInstance().isPhone() && textView.getId() == baseExpStrapline.getId()) {
                // getHeight reports the last layout pass, so before the views are first laid out
                // both heights are 0 and the text stays in baseExpStrapline.
                if (textView.getHeight() > baseTitle.getHeight()) {
                    textView.setVisibility(View.GONE);
                    altExpStrapline.setVisibility(View.VISIBLE);
                    altExpStrapline.setText(text);
                } else {
                    altExpStrapline.setVisibility(View.GONE);
                }
            }
        }
        return true;
    }

    /**
     * Hidden when there is no item or the item reports no VOD availability. Otherwise each bind
     * replaces the container's click listener with one that captures this call's arguments.
     */
    public final void bindTrailerButton(Packshot packshot, ContentItem item, String itemPageUrl, String title) {
        if (item == null || !item.isVodAvailable()) {
            trailerContainer.setVisibility(View.GONE);
        } else {
            trailerContainer.setVisibility(View.VISIBLE);
            trailerContainer.setOnClickListener(v -> playTrailer(item, packshot, itemPageUrl, title, v));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the packshot registers this listener. Both packshot ids forward to the controller;
        // any other view only logs an error.
        switch (v.getId()) {
            case R.id.anchor_packshot:
                // fall through
            case R.id.packshot:
                presenter.triggerClick();
                break;
            default:
                Log.e(TAG, "No action configured for view:" + v);
                break;
        }
    }

    /**
     * Casts the item to CollectionItem. Without a season id it takes the first item, so the
     * collection must not be empty, and it returns null when that item has a series id. With a
     * season id it looks up the anchored item by id and uses the anchored item itself when the
     * collection lacks it.
     */
    public final ItemCollection.MediaItem findCollectionEpisode(Packshot anchor, ContentItem item) {

        ItemCollection.MediaItem episode;
        CollectionItem col = (CollectionItem) item;
        String anchoredSeriesId = getAnchoredSeriesId(anchor);
        if (anchoredSeriesId == null) {
            ItemCollection.MediaItem item1 = col.getItems().get(0);
            // don't use the first item if it belongs to a series
            episode = item1.getSeriesId() != null ? null : item1;
        } else {
            // Play from the anchored episode, taken from the collection if it holds it
            episode = col.findItemById(col.getAnchoredItem().getId());
            if (episode == null) {
                episode = col.getAnchoredItem();
            }
        }

        if (episode != null) {
            // Give the episode the collection's id and title
            episode.setParentId(col.getId());
            episode.setSeriesTitle(col.getTitle());
        }
        return episode;
    }

    /**
     * Falls back to the first item both when there is no anchor episode and when the series lacks
     * its guid, so the series must hold at least one item.
     */
    public final ItemCollection.MediaItem findDiscoveryEpisode(ItemCollection anchouredSeries, ItemCollection.EpisodeInfo episodeId) {
        // Given the discovery feed content type find the episode within
        ItemCollection.MediaItem relatedItem;
        if (episodeId == null) {
            // Start from the first episode of the series
            relatedItem = anchouredSeries.getItems().get(0);
        } else {
            // Play from the anchored episode if the series holds it,
            // otherwise play the first item in the series
            relatedItem = anchouredSeries.findItemById(episodeId.getEpisodeGuid());
            if (relatedItem == null) {
                Log.v(TAG, "Discovery anchor not in anchored series - using first episode");
                relatedItem = anchouredSeries.getItems().get(0);
            } else {
                Log.v(TAG, "Discovery anchor found anchored series");
            }
        }
        return relatedItem;
    }

    /**
     * Falls back to the first episode in three cases: the anchor is not a DiscoveryFeedItem, it
     * has no content ref or program guid, or the guid is not in the series. The series must
     * therefore not be empty. Whichever episode is chosen gets its extras set from the anchor's
     * parent type before it is returned.
     */
    public static ItemCollection.MediaItem findAnchorEpisode(ItemCollection anchouredSeries, Packshot anchor) {
        ItemCollection.MediaItem episode;
        if (!(anchor instanceof DiscoveryFeedItem)) {
            Log.w(TAG, "Invalid Discovery Anchor - what is it?");
            episode = anchouredSeries.getItems().get(0);
        } else {
            DiscoveryFeedItem.ContentRef contentRef = ((DiscoveryFeedItem) anchor).getAnchor();
            if (contentRef != null && contentRef.getProgramGuid() != null) {
                episode = anchouredSeries.findItemById(contentRef.getProgramGuid());
                if (episode == null) {
                    Log.v(TAG, "Discovery anchor not in anchored series - using first episode");
                    episode = anchouredSeries.getItems().get(0);
                } else {
                    Log.v(TAG, "Discovery anchor found anchored series");
                }
            } else {
                Log.v(TAG, "Discovery anchor missing - using first episode of anchored series");
                episode = anchouredSeries.getItems().get(0);
            }
        }
        episode.setExtras(anchor.getParentType());
        return episode;
    }

    private void runAnchorAction(ContentItem item, ItemCollection anchoredSeries, ItemCollection.MediaItem episode, Packshot anchor, String itemTitle) {
        playAsset(item, anchoredSeries, episode, anchor, itemTitle);
    }

    private void runProgramAction(VodPlayableItem vodItem, Packshot anchor, String itemTitle) {
        playProgram(vodItem, anchor, itemTitle);
    }

    /**
     * When downloadView reports an active download, resolveStream looks up the episode's id and
     * calls back to either stream or play offline. A connected cast session takes precedence, so a
     * download is never used while casting.
     */
    private void runWithDownloadCheck(ContentItem item, ItemCollection anchoredSeries, ItemCollection.MediaItem episode, Packshot anchor, String itemTitle) {
        // Stream while casting, otherwise check for a download first
        if (ChromecastManager.instance.hasConnectedSession(true)) {
            playAsset(item, anchoredSeries, episode, anchor, itemTitle);
        } else if (downloadView.isDownloadActive()) {
            resolveStream(episode.getId(), item);
        } else {
            playAsset(item, anchoredSeries, episode, anchor, itemTitle);
        }

    }

    /**
     * A logged-in user gets no response from this play button; only a logged-out user sees the
     * upsell for the item.
     */
    private void requireLogin(ContentItem item, String itemTitle) {
        if (!LoginRepository.isLoggedIn()) {
            UpsellInfoFragment.showProduct(item, presenter.getMode(), itemTitle, -1);
        }
    }

    /**
     * The item is cast to ItemCollection and passed as both the display item and the series, so it
     * must be an ItemCollection.
     */
    private void runEpisodeAction(ContentItem item, ItemCollection.MediaItem episode, Packshot anchor, String itemTitle) {
        playAsset(item, (ItemCollection) item, episode, anchor, itemTitle);
    }

    /**
     * Follows the same cast, download and stream order as runWithDownloadCheck, with the item cast
     * to ItemCollection as the series.
     */
    private void runEpisodeActionOrDownload(ContentItem item, ItemCollection.MediaItem episode, Packshot anchor, String itemTitle) {
        if (ChromecastManager.instance.hasConnectedSession(true)) {
            playAsset(item, (ItemCollection) item, episode, anchor, itemTitle);
        } else if (downloadView.isDownloadActive()) {
            resolveStream(episode.getId(), item);
        } else {
            playAsset(item, (ItemCollection) item, episode, anchor, itemTitle);
        }
    }


    /**
     * Same order for programs; the download lookup uses the program's own id.
     */
    private void runProgramActionOrDownload(VodPlayableItem vodItem, Packshot anchor, String itemTitle) {
        if (ChromecastManager.instance.hasConnectedSession(true)) {
            playProgram(vodItem, anchor, itemTitle);
        } else if (downloadView.isDownloadActive()) {
            resolveStream(vodItem.getId(), vodItem);
        } else {
            playProgram(vodItem, anchor, itemTitle);
        }
    }

    /**
     * A MediaItem anchor always gives null. Any other anchor is cast to DiscoveryFeedItem, and the
     * season guid of its content ref is returned, or null when there is no ref.
     */
    public final String getAnchoredSeriesId(Packshot anchor) {
        String anchoredSeriesId = null;
        if (!(anchor instanceof ItemCollection.MediaItem)) {
            //Anchored series in discovery.
            DiscoveryFeedItem discoveryAnchor = (DiscoveryFeedItem) anchor;
            DiscoveryFeedItem.ContentRef contentRef = discoveryAnchor.getAnchor();
            anchoredSeriesId = contentRef != null ? contentRef.getSeasonGuid() : null;
        }
        return anchoredSeriesId;
    }

    /**
     * onStream ignores its url and posts primaryAction on a Handler tied to the calling thread's
     * Looper. The field is read when onStream runs, so it posts whatever the latest bind stored.
     * onOffline plays the local url through launchPlayer.
     */
    public final void resolveStream(final String itemId, final ContentItem item) {
        new OfflinePlayDialogTask(itemId, new OfflinePlayDialogTask.OfflinePlayListener() {
            @Override
            public void onStream(String url) {
                new Handler().post(primaryAction);
            }

            @Override
            public void onOffline(String url) {
                launchPlayer(url, item);
            }
        }, true, false).execute();
    }

    public final void launchPlayer(String uri, ContentItem item) {
        PlaybackLauncher.playDownloadForItem(uri, item);
    }

    public final void playAsset(ContentItem displayItem, ItemCollection anchoredSeries, ItemCollection.MediaItem playItem, Packshot anchor, String itemTitle) {
        // The episode to play, the series and the item to display are passed separately, tagged
        // with the anchor asset source rather than the anchor CTA source.
        PlaybackLauncher.playTitleWithItem(playItem, anchoredSeries, displayItem, anchor, itemTitle, ContentSource.ANCHOR_ASSET);
    }

    public final void playProgram(VodPlayableItem item, Packshot anchor, String itemTitle) {
        // The url comes from getPlaybackUrl, which is null for any anchor that is not a
        // DiscoveryFeedItem.
        PlaybackLauncher.playProgram(item, getPlaybackUrl(anchor), ContentSource.ANCHOR_CTA, itemTitle);
    }

    /**
     * Null for a null anchor and for every anchor that is not a DiscoveryFeedItem; only discovery
     * items carry a url.
     */
    public final String getPlaybackUrl(Packshot anchor) {
        return anchor == null ? null : (anchor instanceof DiscoveryFeedItem ? ((DiscoveryFeedItem) anchor).getUrl() : null);
    }

    /**
     * Sets the item's extras from the packshot's parent type before launching, so packshot must be
     * non-null and item a VodPlayable.
     */
    public static void playTrailer(ContentItem item, Packshot packshot, String itemPageUrl, String itemTitle, View view) {
        VodPlayable vodPlayable = (VodPlayable) item;
        vodPlayable.setExtras(packshot.getParentType());
        PlaybackLauncher.playTrailer(vodPlayable, itemPageUrl, itemTitle);

    }

    /**
     * A null relatedItem leaves the download view bound to whatever it showed before.
     */
    public final void updatePlayback(VodPlayable relatedItem, Packshot anchor, String itemTitle, ContentItem item) {
        // Nothing to download without a related item
        if (relatedItem == null) {
            return;
        }
        downloadView.bind(relatedItem, getPlaybackUrl(anchor), itemTitle, item, true);
    }
}
