/*
 * Resolves display images by key in two ways. A key-to-resource-id map is answered at once by
 * findImages. A key-to-URL map has its bitmaps fetched through the content provider by
 * findImagesToDownload and kept for getBitmapForKey. Each URL passes through the injected path
 * composer before any request, and failed URLs are remembered so they are not requested again. The
 * provider is disposed when the lifecycle manager reports ExitFromDiva, a listener registered only
 * after injection completes.
 */
package com.renrovo.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.renrovo.commons.common.BitmapContentConverter;
import com.renrovo.commons.common.CachedProvider;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpProvider;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.interactive.HttpBitmapProvider;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.path.IPathComposer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Manages the image resources and the downloaded bitmaps, looked up by key.
 */
public class ImageResolver{
    /**
     * Key to resource id. In the map-taking constructors this is the caller's own map, so
     * setImages and getImages act on that same object.
     */
    private Map<String, Integer> images = new HashMap<String, Integer>();
    private Map<String, String> imagesNew = new HashMap<String, String>();

    /**
     * Composed, lower-cased URLs whose download gave no value or a null bitmap. Entries are never
     * removed, so such a URL is skipped for this resolver's lifetime.
     */
    private List<String> urlsError = new ArrayList<String>();
    private IContentProvider<Bitmap> provider;
    /**
     * Downloaded bitmaps by key. Only successful, non-1x1 downloads are stored, and a later
     * successful download for the same key replaces the entry.
     */
    private HashMap < String, Bitmap> pbpIconMap = new HashMap<String, Bitmap>();
    private Future<Bitmap> bitmap;
    private int placeholder;

    @IInjector.Inject private ILifeCycleManager lifecycleManager;
    @IInjector.Inject private IPathComposer pathComposer;

    /**
     * Only this constructor gives the provider a disk cache; the other two download without one.
     */
    public ImageResolver(Context context)
    {
        HttpProvider prov = new HttpBitmapProvider();
        prov.setConnectionTimeout(10000); //10 s
        prov.setReadTimeout(30000); //30 s
        provider =
                new CachedProvider<Bitmap>(prov, new BitmapContentConverter(), context);
    }

    public ImageResolver(Map<String, Integer> images, int placeholder) {
        this.images = images;
        this.placeholder = placeholder;
        this.provider = new HttpBitmapProvider();
    }

    public ImageResolver(Map<String, Integer> images, Map<String, String> imagesNew) {
        this.images = images;
        this.imagesNew = imagesNew;
        this.provider = new HttpBitmapProvider();
    }
    
    @IInjector.InjectCompleted
    protected void created() {
        // Uses the injected lifecycleManager, so it is registered in the injection-completed hook
        // rather than in a constructor.
        lifecycleManager.addListener(new ILifeCycleManager.ILifeCycleListener() {
            @Override
            public void onStatuChanged(ILifeCycleManager.State oldState, ILifeCycleManager.State newState) {
                switch(newState) {
                    case ExitFromDiva:
                        provider.dispose();
                        break;
                    default:
                        break;
                }
            }
        });
    }



    /**
     * Lookup order is the mapped id, else the placeholder when fallback is set, else 0. With
     * images {a=5} and placeholder 7, key b gives 7 with fallback and 0 without it.
     */
    public int findImages (String key, boolean fallback)
    {
        int resultTemp = 0;
        if (images.containsKey(key))
        {
            resultTemp = images.get(key);
        }
        else if(fallback)
        {
            resultTemp = placeholder;
        }
        return resultTemp;
    }

    /**
     * A key missing from imagesNew, or a download that yields null, leaves any bitmap already
     * stored for that key untouched.
     */
    public void findImagesToDownload(final String key)
    {
        if (imagesNew.containsKey(key))
        {
            Bitmap streamBitmap = downloadImage(imagesNew.get(key));
            if (streamBitmap != null)
            {
                pbpIconMap.put(key, streamBitmap);
            }
        }
    }

    private Bitmap downloadImage (final String urlIcon){
        Bitmap streamBitmap = null;
        Exceptional<Bitmap> streamBitmapTmp = null;

        if (urlIcon.equals(""))
        {
            // no url, nothing to download
        }
        else if (urlsError.contains(pathComposer.compose(urlIcon).toLowerCase()))
        {
            // this url already failed before
        }
        else
        {
            // The URL is requested as composed; only the error check and the error list use the
            // lower-cased form, so their entries match.
            streamBitmapTmp =   provider.getContent(pathComposer.compose(urlIcon));
            // No value, or a null value, records the URL as failed. A 1x1 result returns null
            // without being recorded, so that URL is requested again on the next call.
            if (streamBitmapTmp.hasValue())
            {
                if ( streamBitmapTmp.value() !=null) {
                    // a 1x1 bitmap is treated as no image
                    if (streamBitmapTmp.value().getHeight() == 1 && streamBitmapTmp.value().getWidth() == 1)
                    {
                        streamBitmap = null;
                    }
                    else
                    {
                       streamBitmap = streamBitmapTmp.value();
                    }
                } else {
                    urlsError.add( pathComposer.compose(urlIcon).toLowerCase());
                }
            } else {
                urlsError.add( pathComposer.compose(urlIcon).toLowerCase());
            }
        }

        return streamBitmap;
    }

    public Bitmap getBitmapForKey(String key){
        Bitmap streamBitmap = null;

        // Null when the key never had a successful download.
        streamBitmap = pbpIconMap.get(key);

        return streamBitmap;
    }

    public void setImages(Map<String, Integer> pImages)
    {
        // Clears before copying, so passing the resolver's own map (for example from getImages)
        // leaves it empty. A null or empty argument just clears.
        images.clear();
        if(pImages != null && pImages.size() > 0)
        {
            for(Object key : pImages.keySet())
            {
                images.put((String) key, pImages.get(key));
            }
        }
    }

    public Map<String, Integer> getImages()
    {
        // Returns the live map, not a copy.
        return this.images;
    }

    public Map<String, String> getImagesNew()
    {
        return this.imagesNew;
    }

    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }

    public int getPlaceholder() {
        return placeholder;
    }
}
