/*
 * Fetches channels for a named feed, passing limit to getChannelsData, and reports the channel
 * array and any AppError together through one callback. A response that parses to null counts as
 * an error, not an empty list, and each run uses a fresh StringBuilder.
 */
package app.tasks;

import com.google.gson.annotations.SerializedName;

import app.content.TVChannel;
import app.error.AppError;

public class FeedChannelsTask extends PooledTask {
  public final String feedName;
  public final int limit;
  public final ChannelsCallback listener;

  public TVChannel[] channels;
  public AppError error;

  public FeedChannelsTask(String feed, int limit, ChannelsCallback callback) {
    super(FeedChannelsTask.class.getSimpleName());
    feedName = feed;
    this.limit = limit;
    listener = callback;
  }

  @Override
  public Integer doInBackground(Void... params) {
    StringBuilder result = new StringBuilder();

    int status = getApiClient().getChannelsData(feedName, limit, result);
    if (status == 0) {
      ChannelsResponse resultPage = parseJson(result, ChannelsResponse.class);

      if (resultPage == null) {
        // A null parse yields an error plus null channels, so the callback must handle null
        // channels alongside a non-null error.
        error = AppError.createError(
            "O005", "Null channels for feed returned", feedName, null);
        channels = null;
      } else {
        channels = ChannelsResponse.getEntries(resultPage);
      }
    } else {
      this.error = parseError(result);
      // The fallback keeps error non-null on every failed call and carries the feed name for
      // context.
      if (error == null) {
        this.error = AppError.createError("O004",
            "Channels returned no data and no error", feedName, null);
      }
    }
    return status;
  }

  @Override
  public void onPostExecute(Integer integer) {
    listener.onChannels(channels, error);
  }

  public interface ChannelsCallback {
    void onChannels(TVChannel[] channelList, AppError appError);
  }

  public static class ChannelsResponse {
    @SerializedName("entries") private TVChannel[] entries;

    public static TVChannel[] getEntries(ChannelsResponse channelsResponse) {
      return channelsResponse.entries;
    }
  }
}
