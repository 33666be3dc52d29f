/*
 * Holds account credentials and settings that Gson fills from JSON keys through the SerializedName
 * mapping; the class has no setters, so the fields are set only when Gson deserializes it.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

public class Credentials {
	@SerializedName("password") private String mPassword;
    @SerializedName("recordingsListId") private String mRecordingsListId;
    @SerializedName("region") private String mRegion;
    @SerializedName("username") private String mUsername;
    @SerializedName("stbID") private String mStbId;

	/**
	 * Empty constructor leaves every field null until Gson populates it.
	 */
	public Credentials() {
	}

	public String getPassword() {
		return mPassword;
	}
	
    public String getRecordingsListId() {
		return mRecordingsListId;
	}
	
    public String getRegion() {
		return mRegion;
	}

	public String getUsername() {
		return mUsername;
	}

}
