/*
 * Wraps a single URL read from the "url" key, starting as an empty string.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

public class UrlHolder {
    @SerializedName("url")
    private String mUrl = "";

    public String getUrl(){
        return mUrl;
    }
}
