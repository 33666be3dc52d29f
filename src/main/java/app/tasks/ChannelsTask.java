/*
 * Fetches the channels of one named feed for a listener, using a large pooled buffer for the raw
 * response. doInBackground stores either the parsed channel array or an AppError in fields, and
 * onPostExecute hands both fields to the listener. On a nonzero status, channels stays null and
 * error is always set.
 */
package app.tasks;

import com.google.gson.annotations.SerializedName;

import app.content.TVChannel;
import app.error.AppError;
import com.bt.tve.otg.util.StringBuilderPool;

public class ChannelsTask extends PooledTask {
  public final String feedName;

  public final ChannelsLoadListener listener;
  public final boolean includeAll;
  public TVChannel[] channels;
  public AppError error;

  public ChannelsTask(String name, boolean channelsOnly, ChannelsLoadListener listener) {
    super(ChannelsTask.class.getSimpleName());
    feedName = name;
    // includeAll takes the channelsOnly argument and is passed unchanged as the second argument of
    // channelsByGenre.
    includeAll = channelsOnly;
    this.listener = listener;
  }

  @Override
  public Integer doInBackground(Void... params) {
    StringBuilderPool builderPool = StringBuilderPool.getInstance();
    StringBuilder result = builderPool.obtainForSize(StringBuilderPool.BufferSize.LARGE);

    int status = getApiClient().channelsByGenre(feedName, includeAll, result);
    // Zero is the success status; any other value means the buffer holds an error body rather than
    // channel data.
    if (status == 0) {
      ChannelsTask.ChannelsResponse resultPage = parseJson(result, ChannelsResponse.class);

      if (resultPage == null) {
        // An empty response is treated as no channels rather than as an error
        channels = new TVChannel[0];
      } else {
        // getEntries returns null when the JSON has no entries field, so the listener can get null
        // channels with a null error.
        channels = ChannelsTask.ChannelsResponse.getEntries(resultPage);
      }
    } else {
      this.error = parseError(result);
      // When the error body cannot be parsed, a generic error is created, so a failed call always
      // reaches the listener with a non-null error.
      if (error == null) {
        this.error = AppError.createError("O027",
            "Channels returned error", null, null);
      }
    }
    // The buffer goes back to the pool only after parsing has finished reading it.
    builderPool.release(result);
    return status;
  }

  @Override
  public void onPostExecute(Integer integer) {
    listener.onChannelsLoaded(channels, error);
  }

  public interface ChannelsLoadListener {
    void onChannelsLoaded(TVChannel[] channels, AppError error);
  }

  public static class ChannelsResponse {
    @SerializedName("entries") private TVChannel[] entries;

    public static TVChannel[] getEntries(ChannelsResponse channelsResponse) {
      return channelsResponse.entries;
    }
  }
}
