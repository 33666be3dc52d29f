package app.content;

import app.navigation2.NavigationManager;
import app.playable.BaseContent;
import app.playable.PlaybackAsset;
import app.playable.PlaybackRequest;
import app.playable.Playable;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.DeviceFlags;

/**
 * Mutable holder for everything needed to start playback. Every field is public and may also be
 * set directly.
 */
public class PlaybackRequestBuilder
{
    public static final String logTag = "e1";
    public int index = -1;
    public Playable content;
    public ItemCollection collection;
    public int startOffset = 0;
    public ContentItem programme;
    public String label;
    public Shelf shelf;
    public PlaybackAsset provider;
    public String posterUrl;
    public PlaybackRequest.Kind kind;
    public String seriesId = null;
    public boolean forceRefresh = false;
    public String contentId;
    public Packshot playable;
    public String title;
    public Boolean autoPlay;

    public PlaybackRequestBuilder(BaseContent content)
    {
        this.content = content;
        kind = PlaybackRequest.Kind.FEATURE;
    }

    public void setContent(Playable content)
    {
        this.content = content;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setStartOffset(int startOffset)
    {
        this.startOffset = startOffset;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setContentItem(Playable contentItem)
    {
        this.content = contentItem;
    }

    public void setCollection(ItemCollection collection)
    {
        this.collection = collection;
    }

    public void setProvider(PlaybackAsset provider)
    {
        this.provider = provider;
    }

    public void setPosterUrl(String posterUrl)
    {
        this.posterUrl = posterUrl;
    }

    public void setKind(PlaybackRequest.Kind kind)
    {
        this.kind = kind;
    }

    public void setSeriesId(String seriesId)
    {
        this.seriesId = seriesId;
    }

    public void setForceRefresh(boolean forceRefresh)
    {
        this.forceRefresh = forceRefresh;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setAutoPlay(Boolean autoPlay)
    {
        this.autoPlay = autoPlay;
    }

    public boolean isForceRefresh()
    {
        return forceRefresh;
    }

    public Boolean getAutoPlay()
    {
        return autoPlay;
    }

    public PlaybackRequest buildPlaybackRequest()
    {
        // Passes the content only when it is a VodPlayable. Otherwise the request gets null.
        return new PlaybackRequest(getContentItem(), isTrailerOrPromo(), getKind(), getContentId(), getPosterUrl());
    }

    public String getContentId()
    {
        return contentId;
    }

    public ContentItem getProgramme()
    {
        return programme;
    }

    /**
     * Resolves an image from the content by type. A VodPlayable is checked first, and a Channel
     * uses its current or default programme.
     */
    public ImageRef getStream()
    {
        if ((this.content instanceof VodPlayable))
        {
            return ((VodPlayable)this.content).buildImageSet();
        }
        else if ((this.content instanceof BaseContent))
        {
            if ((this.content instanceof EventPlayable))
            {
                return ((EventPlayable)this.content).toCatalogueTile();
            }
            else if ((this.content instanceof TVChannel))
            {
                Programme programOrDefault = ((TVChannel)this.content).getProgramOrDefault();
                return programOrDefault != null ? programOrDefault.getThumbnail() : null;
            }
            else
            {
                return null;
            }
        }
        return null;
    }

    public Packshot getPlayable()
    {
        return playable;
    }

    public int getIndex()
    {
        return index;
    }

    public Shelf getShelf()
    {
        return shelf;
    }

    public Integer getNumericCode()
    {
        if ((playable instanceof CodedPlayable))
        {
            return ((CodedPlayable)playable).getNumericCode();
        }
        return null;
    }

    public int getStartOffset()
    {
        return startOffset;
    }

    public BaseContent getAsset()
    {
        if ((content instanceof BaseContent))
        {
            return (BaseContent)content;
        }
        return null;
    }

    /**
     * Looks the item up by equality first, then by id. Returns -1 when neither matches. It throws
     * when the collection is null or the content is not a VodPlayable.
     */
    public int getIndexInCollection()
    {
        ItemCollection collection = getCollection();
        int indexInList = collection.getItems().indexOf(getContentItem());
        if (indexInList != -1)
        {
            return indexInList;
        }
        String id = getContentItem().getId();
        int i = 0;
        for (ItemCollection.MediaItem v : collection.getItems())
        {
            if (v.getId().equals(id))
            {
                return i;
            }
            i++;
        }
        return indexInList;
    }

    public String getLabel()
    {
        return label;
    }

    public Playable getContent()
    {
        return content;
    }

    public ItemCollection getCollection()
    {
        return collection;
    }

    public PlaybackAsset getProvider()
    {
        return provider;
    }

    public String getPosterUrl()
    {
        return posterUrl;
    }

    public PlaybackRequest.Kind getKind()
    {
        return kind;
    }

    public String getSeriesId()
    {
        return seriesId;
    }

    /**
     * BaseContent content gets the current epoch time in seconds. VOD content prefers a recorded
     * watch percentage, then gives 0 for trailers, promos and up-next items, and otherwise its
     * priority. Any other content gets -1.
     */
    public int getPlayPosition()
    {
        if ((content instanceof BaseContent))
        {
            return (int)(System.currentTimeMillis() / 1000L);
        }
        else if ((content instanceof VodPlayable))
        {
            Integer integer = WatchProgressRegistry.getPercentageFor(((VodPlayable)content).getId());
            if (integer != null)
            {
                Log.d(logTag, "Overriding play position from CWUpdateManager");
                return integer.intValue();
            }
            // A null kind makes this switch throw NullPointerException.
            switch (kind)
            {
                default:
                    return content.getPriority();

                case TRAILER:
                case PROMO:
                case UPNEXT:
                    return 0;
            }
        }
        return -1;
    }

    public String getTitle()
    {
        return title;
    }

    public VodPlayable getContentItem()
    {
        if ((content instanceof VodPlayable))
        {
            return (VodPlayable)content;
        }
        return null;
    }

    /**
     * With useCollection set, a null collection gives null, and a collection image with a url
     * wins. Otherwise the content item's images are used, falling back to the collection image,
     * which may be null.
     */
    public ImageRef resolveStream(boolean useCollection)
    {
        ImageRef collectionImages = null;
        if (useCollection)
        {
            if (collection == null)
            {
                return null;
            }
            collectionImages = collection.buildImageSet();
            if (collectionImages.hasUrl())
            {
                return collectionImages;
            }
        }
        ImageRef images;
        ContentItem contentItem = getContentItem();
        if (contentItem != null)
        {
            if (DeviceFlags.isSupported())
            {
                images = contentItem.getRating();
            }
            else
            {
                images = contentItem.buildImageSet();
            }
        }
        else
        {
            images = collectionImages;
        }
        return images;
    }

    public boolean hasLabel()
    {
        return NavigationManager.startsWithLandingContext(label);
    }

    /**
     * Throws when kind is null.
     */
    public boolean isTrailerOrPromo()
    {
        return kind.ordinal() == PlaybackRequest.Kind.TRAILER.ordinal() || kind == PlaybackRequest.Kind.PROMO;
    }

    public void setContentId(String id)
    {
        contentId = id;
    }

    public void setPlayable(Packshot playable)
    {
        this.playable = playable;
    }

    /**
     * Unlike the other constructors, this one leaves kind exactly as passed, including null.
     */
    public PlaybackRequestBuilder(VodPlayable content, ItemCollection collection, ContentItem programme, Shelf shelf, PlaybackRequest.Kind kind)
    {
        this.content = content;
        this.collection = collection;
        this.programme = programme;
        this.shelf = shelf;
        this.kind = kind;
    }

    public PlaybackRequestBuilder(VodPlayable content)
    {
        this.content = content;
        kind = PlaybackRequest.Kind.FEATURE;
    }
}
