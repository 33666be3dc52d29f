package com.renrovo.commons.interactive;

import org.joda.time.DateTime;
import org.joda.time.Period;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The data of a video (the video-data document): ids, titles, categories, state (vod, live...),
 * timing (time code in, trims), ad templates, audio tracks, events and the video sources by format.
 * Read from JSON by Gson (VideoDataParser) or from XML (VideoDataXmlParser).
 */
public class VideoData implements Serializable, Cloneable {
    /** Nothing was read. */
    public static final VideoData Empty = new VideoData();
    /** The document could not be read. */
    public static final VideoData Invalid = new VideoData();

    public static class AudioTrack implements Serializable {
        public String id = "";
        public String displayName = "";
        public String lang = "";
        public boolean enabled;
        public String label = "";
        /** Whether the player uses this track. */
        public boolean selected;

        /** The numeric id, or Integer.MIN_VALUE when the id is not a number. */
        public int getAudioId() {
            try {
                return Integer.parseInt(id.trim());
            } catch (NumberFormatException e) {
                return Integer.MIN_VALUE;
            }
        }
    }

    public static class AudioTracks implements Serializable {
        public String Default = "";
        public List<AudioTrack> audioTrack = new ArrayList<AudioTrack>();

        /** The id of the default track; NumberFormatException when it is not a number. */
        public int getDefaultId() {
            return Integer.parseInt(Default.trim());
        }
    }

    public static class Event implements Serializable {
        public String id = "";
        public DateTime start;
        public DateTime end;
    }

    public static class Events implements Serializable {
        public List<Event> events = new ArrayList<Event>();
    }

    public static class VideoSource implements Serializable {
        /** No source of a supported format. */
        public static final VideoSource Empty = new VideoSource();

        public String format = "";
        public String offset = "";
        public String uri = "";
        /** 1 full, 2 limited, 3 none. */
        public int dvrType = 1;
    }

    public static class VideoSources implements Serializable {
        public List<VideoSource> videosources = new ArrayList<VideoSource>();
    }

    public String videoid = "";
    public String title = "";
    public String description = "";
    public String AssetID = "";
    public String camId = "";
    public String category1 = "";
    public String category2 = "";
    public String category3 = "";
    public String category4 = "";
    public String category5 = "";
    public String category6 = "";
    public String category7 = "";
    public String category8 = "";
    public String category9 = "";
    public String category10 = "";
    public String publicationDate = "";
    public String area = "";
    public String mode360 = "";
    public boolean is360;
    public String kind = "";
    public String lang = "";
    public String section = "";
    public String tournament = "";
    /** 2 live, 3 vod (the only two that the video data provider accepts). */
    public int assetState;
    public String thumbnailurl = "";
    public DateTime timeCodeIn = new DateTime(0);
    public Period trimIn = Period.ZERO;
    public Period trimOut = Period.ZERO;
    public String preroll = "";
    public String postroll = "";
    public AudioTracks audioTracks = new AudioTracks();
    public Events events = new Events();
    public VideoSources videosources = new VideoSources();
    /** The source chosen for playback (format picked, protected). */
    public String videosource = "";
    /** The chosen source before protection. */
    public String originaVideoSource = "";
    public String videoFormat = "";
    /** The DVR type of the chosen source (see VideoSource.dvrType). */
    public int dvrType = 1;
    /** The id of the event going on at the time code in. */
    public String eventID = "";

    /** A shallow copy (the nested lists are shared). */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
