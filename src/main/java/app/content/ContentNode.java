/*
 * Base for nodes of the content tree read from JSON. Each node has a name, tags, a login flag and
 * a context string, and each subclass supplies its own children.
 */
package app.content;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public abstract class ContentNode implements Serializable
{
    /**
     * This counter is shared by all nodes and is increased before each use, so the first generated
     * context is "generated-0", the next "generated-1", and so on.
     */
    public static int generatedIdCounter = -1;
    @SerializedName("isLoginRequired")
    public boolean mIsLoginRequired = false;
    @SerializedName("name")
    public String mName;
    @SerializedName("context")
    public String mContext;
    @SerializedName("tags")
    private String mTags;

    public final String getContext()
    {
        // A node with no context gets one on its first request and stores it, so later calls
        // return the same value.
        if (TextUtils.isEmpty(this.mContext))
        {
            this.mContext = ("generated-" + ++generatedIdCounter);
        }
        return this.mContext;
    }

    public String getTypeName()
    {
        return getClass().getName();
    }

    public boolean isLoginRequired()
    {
        return mIsLoginRequired;
    }

    public boolean isExpandable()
    {
        return false;
    }

    public String getName()
    {
        return mName;
    }

    public abstract List<ContentNode> getChildren();

    public String getTags()
    {
        return this.mTags;
    }
}
