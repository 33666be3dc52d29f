/*
 * A row of the settings panel for either an audio track or a caption option. It holds final
 * identity fields plus a mutable chosen flag, enabled flag and display name. The three-argument
 * constructor suits caption items, defaulting enabled to true and audioValue and lang to empty
 * strings. The six-argument constructor carries the audio track fields.
 */
package com.renrovo.panel;

/**
 * IsChosen = false/true. Seleziona attualmente il track
 * id = "0","1",..."n"
 * audioValue = audio value of downloaded manifest, can be empty
 */

public class TrackPanel {
    public final String id;
    public String displayName;
    public final String audioValue;
    public boolean chosen;
    public boolean enabled;
    public final String lang;

    public TrackPanel(String id, String displayName, boolean chosen){
        this.id=id;
        this.displayName=displayName;
        this.chosen=chosen;
        this.enabled=true;
        this.audioValue="";
        this.lang="";
    }

    public TrackPanel(String id,String lang,String displayName,String audioValue, boolean enabled,boolean chosen){
        this.id=id;
        this.displayName=displayName;
        this.audioValue=audioValue;
        this.chosen=chosen;
        this.enabled=enabled;
        this.lang=lang;
    }

    public String getDisplayName(){
        return this.displayName;
    }
    public String getAudioValue(){
        return audioValue;
    }
    public boolean isChosen(){
        return chosen;
    }
    public void setChosen(boolean chosen){this.chosen=chosen;}

    public void setDisplayName(String displayName){ this.displayName=displayName;}

    /**
     * Compares all six fields, including the mutable chosen, enabled and displayName. Two items
     * with the same id therefore stop being equal once only one is chosen, and hashCode changes
     * whenever those fields change.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrackPanel)) return false;

        TrackPanel that = (TrackPanel) o;

        if (chosen != that.chosen) return false;
        if (enabled != that.enabled) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null)
            return false;
        if (lang != null ? !lang.equals(that.lang) : that.lang != null) return false;
        return !(audioValue != null ? !audioValue.equals(that.audioValue) : that.audioValue != null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (lang != null ? lang.hashCode() : 0);
        result = 31 * result + (audioValue != null ? audioValue.hashCode() : 0);
        result = 31 * result + (chosen ? 1 : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }
}
