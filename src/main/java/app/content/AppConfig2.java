/*
 * Serializable Gson model holding one configuration URL string, exposed through a getter.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppConfig2 implements Serializable {

  @SerializedName("configUrl")
  private String configUrl = "";

  public String getConfigUrl() {
    return configUrl;
  }
}
