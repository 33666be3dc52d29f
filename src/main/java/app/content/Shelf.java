/*
 * Models a shelf of content read from JSON, with a data block, view-all details and a column
 * limit. postLoad inspects the data block and sets needsFetch when the block gives neither a URL
 * nor any guids, and isNeedsFetch then reports that flag. ViewAllInfo holds the view-all settings
 * and can create a ProgramItem that plays its trailer.
 */
package app.content;

import android.os.Parcel;
import android.text.TextUtils;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shelf extends ContentNode implements GsonParser.PostLoadable
{
    /**
     * Only postLoad changes this flag, and it only ever sets it to true, never clears it.
     */
    public boolean needsFetch;
    @SerializedName("data")
    public TextValue mData;
    @SerializedName("viewAll")
    public ViewAllInfo mViewAll;
    @SerializedName("maxColumns")
    public int mMaxColumns;

    public String getDataText()
    {
        // Returns an empty string rather than null when no data block was read.
        return mData != null ? mData.toString() : "";
    }

    public int getColumnCount()
    {
        // A ConfigCard reports one column more than mMaxColumns, so 4 becomes 5; every other shelf
        // reports mMaxColumns as it is.
        if ((this instanceof ConfigCard))
        {
            return mMaxColumns + 1;
        }
        return mMaxColumns;
    }

    @Override
    public List<ContentNode> getChildren()
    {
        // A shelf exposes no child nodes; this returns null, not an empty list.
        return null;
    }

    public ViewAllInfo getViewAll()
    {
        return mViewAll;
    }

    @Override
    public void postLoad()
    {
        // A shelf with no data block at all is marked as needing a fetch.
        if (mData == null)
        {
            needsFetch = true;
            return;
        }

        try
        {
            // The data block is parsed through its string form, so its toString must produce a
            // JSON object.
            JSONObject obj = new JSONObject(mData.toString());
            // A non-empty url field leaves the flag as it is.
            if (!TextUtils.isEmpty(obj.optString("url")))
            {
                return;
            }
            else
            {
                JSONArray array = obj.optJSONArray("byGuids");
                // A missing or empty byGuids array sets the flag, and a non-empty one leaves it
                // unchanged. For example, {"byGuids":[]} sets it and {"byGuids":["a"]} does not.
                if ((array == null) || (array.length() == 0))
                {
                    needsFetch = true;
                }
            }
        }
        catch (JSONException e)
        {
            // A data block that is not valid JSON is only logged and leaves needsFetch unchanged.
            Log.e(Shelf.class.getSimpleName(), e.toString());
        }
    }

    public boolean isNeedsFetch()
    {
        return needsFetch;
    }

    public static class ViewAllInfo
    {
        @SerializedName("description")
        private String mDescription;
        @SerializedName("iconImagePath")
        private String mIconImagePath;
        @SerializedName("isSortOrderEnabled")
        private boolean mIsSortOrderEnabled;
        @SerializedName("promoPackshotImagePath")
        private String mPromoPackshotImagePath;
        @SerializedName("trailerId")
        private String mTrailerId;

        public String getDescription()
        {
            return mDescription;
        }

        public String getIconImagePath()
        {
            return mIconImagePath;
        }

        public String getPromoPackshotImagePath()
        {
            return mPromoPackshotImagePath;
        }

        public String getTrailerId()
        {
            return mTrailerId;
        }

        /**
         * Builds a ProgramItem titled with the given channel name that plays this shelf's trailer
         * id.
         */
        public ProgramItem createItem(String channel)
        {
            return new ProgramItem(channel, mTrailerId);
        }

        public boolean isSortOrderEnabled()
        {
            return mIsSortOrderEnabled;
        }

        /**
         * Playable item whose service id and alternate service id are both the trailer id,
         * whatever the uhd flag, and whose parent type is always PROGRAM.
         */
        public static class ProgramItem extends VodPlayable
        {
            public static final Creator<ProgramItem> CREATOR = new Creator<ProgramItem>()
            {
                @Override
                public Shelf.ViewAllInfo.ProgramItem createFromParcel(Parcel paramAnonymousParcel)
                {
                    return new Shelf.ViewAllInfo.ProgramItem(paramAnonymousParcel);
                }

                @Override
                public Shelf.ViewAllInfo.ProgramItem[] newArray(int paramAnonymousInt)
                {
                    return new Shelf.ViewAllInfo.ProgramItem[paramAnonymousInt];
                }
            };
            public String trailerId;

            public ProgramItem(String channelName, String trailerId)
            {
                mTitle = channelName;
                this.trailerId = trailerId;
            }

            /**
             * Restores the base fields and then the trailer id.
             */
            public ProgramItem(Parcel parcel)
            {
                super(parcel);
                trailerId = parcel.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
                super.writeToParcel(dest, flags);
                // Writes the trailer id after the base fields, matching the order the parcel
                // constructor reads them.
                dest.writeString(trailerId);
            }

            @Override
            public app.content.ContentType getParentType()
            {
                return app.content.ContentType.PROGRAM;
            }

            @Override
            public String getServiceId(boolean uhd)
            {
                return trailerId;
            }

            @Override
            public String getAlternateServiceId(boolean uhd)
            {
                return trailerId;
            }
        }
    }
}
