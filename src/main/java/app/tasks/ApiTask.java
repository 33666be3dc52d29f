/*
 * Base for background API calls built on AsyncTask. Each instance gets a numbered name for
 * logging, a lazily created native bridge client and JSON helpers that log outcomes and turn parse
 * failures into null. Subclasses make the call in doInBackground, parse with parseJson or
 * parseError, and report in onPostExecute. softCancel and markTooLateToCancel share two flags.
 * Before markTooLateToCancel runs, softCancel cancels a running task with interruption and only
 * flags a pending one; after it runs, softCancel refuses.
 */
package app.tasks;

import android.os.AsyncTask;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.JsonSyntaxException;

import app.content.TVChannel;
import app.content.EventPlayable;
import app.content.Programme;
import app.content.VodPlayable;
import app.error.AppError;
import app.error.ErrorHandler2;
import app.navigation.BtNativeBridge;
import app.playable.Playable;

import java.util.concurrent.Executor;

public abstract class ApiTask<Params,Progress,Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * Shared by every subclass, so numbering runs on across task types; the first task built with
     * tag "BrandDetailsTask" after two other tasks is named "BrandDetailsTask-2".
     */
    protected static int instanceCount;

    private BtNativeBridge apiClient;
    private final String taskName;
    private boolean softCancelRequested = false;
    /**
     * Starts true, meaning a soft cancel is still allowed; markTooLateToCancel clears it.
     */
    private boolean tooLateToCancel = true;
    protected final String tag;




    public ApiTask(String tag) {
        this.tag = tag;
        this.taskName = tag + "-" + (instanceCount++);
    }


    public void executeOn(Executor executor) {
        // Passes a null params array, so doInBackground receives null for its varargs.
        super.executeOnExecutor(executor, (Params[]) null);
    }

    public BtNativeBridge getApiClient() {
        // Created on first use and then reused for the rest of the task's life.
        if (apiClient == null) {
            apiClient = new BtNativeBridge();
        }

        return apiClient;
    }

    public String getTaskName() {
        return taskName;
    }

    public boolean isFinished() {
        return getStatus().equals(Status.FINISHED);
    }

    public boolean isSoftCancelRequested() {
        return softCancelRequested;
    }

    public AppError parseError(StringBuilder json) {
        return parseJson(json, AppError.class);
    }

    public static void reportContent(AppError error, Playable playable) {
        // Only errors carrying an upsell action get a tracking context. Past this check playable
        // is dereferenced, so it must be non-null for such errors, and content types other than
        // the three cases are left untouched.
        if (error == null || !error.hasUpsellAction())
            return;

        switch(playable.getContentType()) {
            case VOD:
                error.setTrackingContext(((VodPlayable) playable).buildImageSet());
                break;

            case LINEAR:
                Programme programme = ((TVChannel) playable).getProgramOrDefault();
                if (programme != null) {
                    error.setTrackingContext(programme.getArtwork());
                }
                break;

            case EVENT:
                error.setTrackingContext(((EventPlayable) playable).toCatalogueTile());
                break;
        }
    }

    /**
     * Returns null both when Gson yields null and when the JSON is malformed. A malformed response
     * is also reported to ErrorHandler2 under a key such as JSON_PARSE_Series; other exceptions
     * are not caught.
     */
    public <T> T parseJson(StringBuilder json, Class<T> clazz) {
        T t = null;

        try {
            if (Log.enabled()) Log.v(getTaskName(), json.toString());
            t = GsonParser.fromJson(json.toString(), clazz);
            if (Log.enabled()) {
                if (t != null) {
                    if (clazz != AppError.class)
                        Log.d(getTaskName(), "Success result: "+ t);
                    else
                        Log.d(getTaskName(), "Error result: "+ t);
                } else {
                    Log.e(getTaskName(), "NULL response when parsing JSON:"+ json);
                }
            }

        } catch (JsonSyntaxException e) {
            if (Log.enabled()) Log.e(getTaskName(), "Exception parsing response into "+ clazz.getName(), e);
            ErrorHandler2.logParseError("JSON_PARSE_"+ clazz.getSimpleName(), "Failed to parse into "+ clazz.getName(), e);
        }

        return clazz.cast(t);
    }

    public void markTooLateToCancel() {
        Log.v(getTaskName(), "Task marked as too late to cancel");
        tooLateToCancel = false;
    }

    /**
     * Returns false for a finished task or one marked too late to cancel; otherwise it records the
     * request and returns true.
     */
    public boolean softCancel() {
        if (isFinished()) {
            Log.d(getTaskName(), "SoftCancel rejected for finished task");
            return false;
        } else {
            softCancelRequested = true;

            if (tooLateToCancel) {
                if (getStatus().equals(Status.RUNNING)) {
                    Log.d(getTaskName(), "SoftCancel hardened for running task");
                    // cancel(true) interrupts the worker thread, and AsyncTask then calls
                    // onCancelled instead of onPostExecute.
                    cancel(true);
                } else {
                    // A pending task is not cancelled and still runs; subclasses must check
                    // isSoftCancelRequested to stop early.
                    Log.d(getTaskName(), "SoftCancel accepted for pending task");
                }
                return true;
            } else {
                Log.d(getTaskName(), "SoftCancel rejected for task too late to cancel");
                return false;
            }
        }
    }

    @Override
    protected void onCancelled(Result result) {
        Log.d(getTaskName(), "Task cancelled");
    }


    /**
     * Receives an error response.
     */
    public interface ErrorCallback {
        void onError(AppError error);
    }


}
