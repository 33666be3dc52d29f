/*
 * Holds a user session read from JSON: the device, access type and subtype, notification codes,
 * session and account ids, and any error, plus a username that is set locally. getSessionId falls
 * back to the account guid when there is no vsid. getAccountType prefers the subtype unless it is
 * empty or "N/A".
 */
package app.content;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.error.AppError;

public class UserSession
{
    @SerializedName("deviceId")
    private String mDeviceId;
    @SerializedName("accessType")
    private String mAccessType;
    @SerializedName("accessSubType")
    private String mAccountSubtype;
    @SerializedName("pushNotificationScodes")
    private String mScodes;
    @SerializedName("vsid")
    private String mVSID;
    @SerializedName("guid")
    private String mGuid;
    @SerializedName("errorObject")
    private AppError mSessionError;
    /**
     * Transient, so Gson does not fill it from JSON; it is set through setUsername instead.
     */
    public transient String username;

    /**
     * Creates a session that carries only an error; every other field stays null.
     */
    public UserSession(AppError error)
    {
        mSessionError = error;
    }

    public String getAccessType()
    {
        return mAccessType;
    }

    public String getSessionId()
    {
        // Without a vsid, the guid serves as the session id, so this returns null only when both
        // are missing.
        if (mVSID == null)
        {
            return mGuid;
        }
        return mVSID;
    }

    public String getAccountId()
    {
        return mGuid;
    }

    public String getAccountSubtype()
    {
        return mAccountSubtype;
    }

    public String getDeviceId()
    {
        return mDeviceId;
    }

    public AppError getSessionError()
    {
        return mSessionError;
    }

    public String getScodes()
    {
        return mScodes;
    }

    public String getAccountType()
    {
        // An empty or "N/A" subtype falls back to the access type. For example, subtype "N/A" with
        // access type "FULL" returns "FULL", while subtype "PLUS" returns "PLUS".
        if (!TextUtils.isEmpty(mAccountSubtype) && !"N/A".equals(mAccountSubtype))
        {
            return mAccountSubtype;
        }
        return mAccessType;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String user)
    {
        username = user;
    }

    @Override
    public String toString()
    {
        return "UserSession{mUsername='" + username + '\'' + ", mDeviceId='" + mDeviceId + '\'' + ", mVSID='" + mVSID + '\'' + ", " +
                "mGuid='" + mGuid + '\'' + ", mAccessType='" + mAccessType + '\'' + ", mAccountSubtype='" + mAccountSubtype + '\'' + ", mScodes='"
                + mScodes + '\'' + ", mSessionError=" + mSessionError + '}';
    }
}
