/*
 * Serializable match record filled by Gson, holding team names, scores and images, each defaulting
 * to an empty value rather than null. imageFor scans Images in order and returns the first entry
 * matching both name and size, or Image.empty when none does.
 */
package com.renrovo.data;

import com.renrovo.commons.tdmf.Image;

import java.io.Serializable;

public class Match implements Serializable {

    private static final long serialVersionUID = 6963293169292040072L;
    public static final Match empty = new Match();

    public String HomeName = "";
    public String HomeScore = "";
    public String Winner = "";
    public String Separator = "";
    public String AwayName = "";
    public String AwayScore = "";
    public Image[] Images = new Image[0];

    public Image imageFor(String name, String size) {
        for (Image img : Images)
            if (img.Name.equals(name) && img.Size.equals(size))
                return img;
        return Image.empty;
    }
}
