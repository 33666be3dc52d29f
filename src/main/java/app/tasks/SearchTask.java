/*
 * Runs one of four searches chosen by mode, which each search method sets before starting the
 * task. Each mode calls its own API method and parses into its own response type, kept in the
 * untyped result field. onPostExecute casts that field back and hands it to the matching callback
 * method. Full, simple and range searches report to a SearchResultCallback, while the by-name
 * search reports to a SearchCallback, so the task has to be built with the constructor that
 * supplies the callback its mode uses.
 */
package app.tasks;

import com.bt.tv.common.reporting.Log;
import com.google.gson.annotations.SerializedName;

import app.content.TVChannel;
import app.content.ContentPage;
import app.content.ContentSummary2;
import app.content.EntriesPage;
import app.error.AppError;

public class SearchTask extends PooledTask {
  /**
   * The mode values are final fields set from constants, which lets them serve as case labels in
   * the switches below.
   */
  public final int modeFullSearch = 1;
  public final int modeSimple = 2;
  public final int modeRange = 3;
  public final int modeByName = 4;

  public String query;
  public String name;
  public boolean exactMatch;
  public int start;
  public int size;
  public boolean includeLive;
  public String genre;

  /**
   * Holds a ContentPage, SearchResultsResponse, SearchEntriesResponse or EntriesPage depending on
   * mode, or null.
   */
  public Object result = null;
  public AppError error = null;
  public SearchResultCallback callback;
  /**
   * -1 matches no case, so a task run without a search method makes no call and onPostExecute
   * calls no callback.
   */
  public int mode = -1;
  public SearchCallback programmeCallback;

  public SearchTask(SearchResultCallback listener) {
    super(SearchTask.class.getName());
    callback = listener;
  }

  public SearchTask(SearchCallback listener) {
    super(SearchTask.class.getName());
    this.programmeCallback = listener;
  }

  @Override
  public Integer doInBackground(Void... params) {
    StringBuilder result = new StringBuilder();
    // Starting at -1 means an unmatched mode counts as failure.
    int status = -1;

    switch (mode) {
      case modeFullSearch:
        status = getApiClient().searchVod(query, start, size, includeLive, genre, result);
        break;
      case modeSimple:
        status = getApiClient().searchChannel(query, result);
        break;
      case modeRange:
        status = getApiClient().searchLinear(query, start, size, result);
        break;
      case modeByName:
        status = getApiClient().getSearchDetailPaginated(name, exactMatch, result);
        break;
    }

    if (status == 0) {
      // A second switch on the same mode pairs each API call with its response type.
      switch (mode) {
        case modeFullSearch:
          this.result = parseJson(result, ContentPage.class);
          break;
        case modeRange:
          this.result = parseJson(result, SearchResultsResponse.class);
          break;
        case modeSimple:
          this.result = parseJson(result, SearchEntriesResponse.class);
          break;
        case modeByName:
          this.result = parseJson(result, EntriesPage.class);
          break;
      }

      // A null parse on a zero status records an error carrying the query.
      if (this.result == null) {
        error = AppError.createError(
            "O012", "Null returned from bttv search", query, null);
      }
    } else {
      // This branch has no fallback error, so error stays null on a failure whose body cannot be
      // parsed.
      error = parseError(result);
    }
    Log.d(tag, this + "--doInBackground : result=" + status);
    return status;
  }

  @Override
  public void onPostExecute(Integer integer) {
    Log.d(tag, this + "--onPostExecute : result=" + integer);
    super.onPostExecute(integer);

    switch (mode) {
      case modeFullSearch:
        callback.onFullResult((ContentPage) result, error);
        break;
      case modeRange:
        // A null result, from a failed call or an empty parse, gives null entries instead of a
        // cast on null.
        ContentSummary2[] results =
            result == null ? null : SearchResultsResponse.getEntries((SearchResultsResponse) result);
        callback.onRangeResult(results, error);

        break;
      case modeSimple:
        TVChannel[] channels = null;
        if (result != null) {
          channels = SearchEntriesResponse.getEntries((SearchEntriesResponse) result);
        }
        callback.onSimpleResult(channels, error);
        break;
      case modeByName:
        // The cast is skipped for null, so the programme callback gets null with whatever error
        // was set.
        EntriesPage entries = result == null ? null : (EntriesPage) result;
        programmeCallback.onProgrammeResult(entries, error);
        break;
    }
  }

  /**
   * Each search method stores its mode and inputs in fields before execute, because doInBackground
   * reads them from there.
   */
  public void searchByQuery(String query) {
    mode = modeSimple;
    this.query = query;
    execute(ExecutorType.DEFAULT);
  }

  public void searchByRange(String query, int start, int size) {
    mode = modeRange;
    this.query = query;
    this.start = start;
    this.size = size;
    execute(ExecutorType.DEFAULT);
  }

  public void searchByName(String name, boolean exactMatch) {
    mode = modeByName;
    this.name = name;
    this.exactMatch = exactMatch;
    execute(ExecutorType.DEFAULT);
  }

  /**
   * Arguments are query, start, size, include-live flag and genre, in the same order searchVod
   * takes them.
   */
  public void searchFull(String q, int s, int sz, boolean il, String g) {
    mode = modeFullSearch;
    this.query = q;
    this.start = s;
    this.size = sz;
    this.includeLive = il;
    this.genre = g;
    execute(ExecutorType.DEFAULT);
  }

  public interface SearchResultCallback {
    void onFullResult(ContentPage result, AppError error);
    void onSimpleResult(TVChannel[] results, AppError error);
    void onRangeResult(ContentSummary2[] results, AppError error);
  }

  public interface SearchCallback {
    void onProgrammeResult(EntriesPage results, AppError error);
  }

  public static class SearchEntriesResponse {
    @SerializedName("entries")
    private TVChannel[] entries;

    public static TVChannel[] getEntries(SearchEntriesResponse channelsResponse) {
      return channelsResponse.entries;
    }
  }

  /**
   * The JSON array is named results but is read into a field named entries.
   */
  public static class SearchResultsResponse {
    @SerializedName("results")
    private ContentSummary2[] entries;

    public static ContentSummary2[] getEntries(SearchResultsResponse searchResultsResponse) {
      return searchResultsResponse.entries;

    }

  }
}
