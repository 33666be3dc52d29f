package app.tasks;

import com.bt.tv.common.reporting.Log;

import app.content.AssetFlagRegistry;
import app.content.ContentType;
import app.error.AppError;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;

/**
 * Handler that deals with the adding / removal of a favourite.
 */
public class FavouriteToggleTask extends PooledTask {

    /**
     * Holds the state the server is believed to have; starts as the state before the toggle and
     * flips only when the request returns 0.
     */
    public boolean favourite;
    public final String contentId;
    public final ContentType type;

    public AppError error;

    /** The favourite state this task was created with, used to repeat the same request. */
    private final boolean requestedFrom;

    /**
     * Constructor - setup the task to toggle the favourite state
     *  @param favourite true if item is already a favourite
     * @param contentId assetId to toggle favourite state of
     * @param type what type of content this is
     */
    public FavouriteToggleTask(boolean favourite, final String contentId, ContentType type) {
        super(FavouriteToggleTask.class.getSimpleName());
        this.favourite = favourite;
        this.requestedFrom = favourite;
        this.contentId = contentId;
        this.type = type;

        // update the flag
        AssetFlagRegistry.setFlag(contentId, !favourite);
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        StringBuilder responseBuilder = new StringBuilder();
        int result;

        if (favourite) {
            // remove favourite
            Log.d(tag, "remove from favourite to " + contentId + ":" + type);
            result = getApiClient().removeFromFavourites(contentId, responseBuilder);
            if (result == 0) {
                this.favourite = false;
            }

            Log.v(tag, "RemoveFromFavourites returned code "+result);
        } else {
            // add favourite
            Log.d(tag, "add to favourite to " + contentId + ":" + type);
            result = getApiClient().addToFavourites(contentId, type.name(), responseBuilder);
            if (result == 0) {
                this.favourite = true;
            }

            Log.v(tag, "AddToFavourites returned code "+result);
        }

        // An empty response counts as failure even when the call returned 0, so favourite may
        // already be flipped while error is set.
        if (responseBuilder.length() == 0) {
            // no response, blank is not valid regardless of any result code
            error = AppError.createError("O033", "Null JSON from bt_add_to_favourites or bt_remove_from_favourites", contentId, null);
            result = -1;
        } else if (result != 0) {
            // parse the error so we got something meaningful to report
            error = parseError(responseBuilder);
            // Only an unparseable error body forces -1; a parsed error keeps the server's result
            // code.
            if ( error == null ) {
                // can't parse the error - log an internal error
                error = AppError.createError("O034", "Null ErrorResponse from bt_add_to_favourites or bt_remove_from_favourites", responseBuilder.toString(), null);
                result = -1;
            }
        }

        return result;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        // update the flag
        AssetFlagRegistry.setFlag(contentId, this.favourite);

        if (this.error != null) {
            ErrorHandler2.showError(this.error, new ErrorHandler() {
                @Override
                public boolean canRetry(final AppError error) {
                    return true;
                }

                @Override
                public void onRetry(final AppError error) {
                    // The retry passes the favourite value this task started from, so it repeats
                    // the same add or remove.
                    new FavouriteToggleTask(requestedFrom, contentId, type).execute(PooledTask.ExecutorType.DEFAULT);
                }

                @Override
                public void handleError(final AppError error) {
                }
            });

        }
    }
}
