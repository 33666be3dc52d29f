package com.renrovo.divaandroidlib.components;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Loads fonts from the "fonts" asset folder. It caches them twice: by full file name in cache, and
 * by full file name in typefaces.
 */
public class FontManager implements TypeFaceProvider {

    public HashMap<String, Typeface> cache = new HashMap<String, Typeface>();
    private static FontManager fontManager;
    private String assetsPath;
    private Dictionary<String, Typeface> typefaces;
    private Context context;

    /**
     * Lazy singleton with no locking, so it must only be called from one thread (normally the UI
     * thread). It keeps the application context so no Activity is held.
     */
    public static FontManager getInstance(Context context) {
        if (fontManager == null) {
            fontManager = new FontManager(context.getApplicationContext(), "fonts");
        }
        return fontManager;
    }

    public FontManager(Context context, String assetsPath) {
        typefaces = new Hashtable<String, Typeface>();
        this.assetsPath = assetsPath;
        this.context = context;
    }

    private String getTypefacePath(String name)
    {
        return assetsPath + "/" + name;
    }

    /**
     * Expects a name containing ".ttf" or ".otf". Without either, index is -1 and substring(0, -2)
     * throws. Note it also drops the character before the dot: "Roboto.ttf" gives "Robot".
     */
    public  String getFontName(String name)
    {
        int index = name.indexOf(".ttf");
        if (index==-1)
            index = name.indexOf(".otf");
        return name.substring(0, index - 1);
    }

    /**
     * The context argument, not the stored one, supplies the assets. A file missing from assets
     * makes createFromAsset throw, and nothing is cached.
     */
    @Override
    public Typeface getTypeface(String fontFileName, Context context) {
        Typeface typeface = cache.get(fontFileName);
        if (typeface != null)
            return typeface;

        String fontName = getFontName(fontFileName);
        // Keyed by the full file name, so files such as "Arial1.ttf" and "Arial2.ttf" stay apart.
        Typeface typefaceFontName = typefaces.get(fontFileName);
        if (typefaceFontName == null) {
            typefaceFontName = Typeface.createFromAsset(context.getAssets(), getTypefacePath(fontFileName));
            typefaces.put(fontFileName, typefaceFontName);
        }

        // Cache the Typeface with the file name as key
        cache.put(fontFileName, typefaceFontName);
        return typefaceFontName;
    }
}
