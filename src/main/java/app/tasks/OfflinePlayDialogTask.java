/*
 * Chooses between going straight to offline playback and showing a choice dialog for a named item.
 * In the background it requests channel data for the name, with 2 as the second argument, and
 * returns the raw response text. Empty text goes straight to onOffline, while non-empty text is
 * put into the dialog message. The task is also the dialog's click listener, so the button choice
 * reaches the same listener.
 */
package app.tasks;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;

public class OfflinePlayDialogTask extends ApiTask<Void, Void, String>
    implements DialogInterface.OnClickListener {

  public final OfflinePlayListener listener;
  public final String name;
  public final boolean allowStream;
  public final boolean myTv;

  public OfflinePlayDialogTask(String name, OfflinePlayListener playListener, boolean allowStream, boolean myTv) {
    super(OfflinePlayDialogTask.class.getSimpleName());
    this.name = name;
    listener = playListener;
    this.allowStream = allowStream;
    this.myTv = myTv;
  }

  @Override
  public String doInBackground(Void... params) {
    StringBuilder result = new StringBuilder();
    // The returned status is ignored; only whether any text came back decides the path.
    getApiClient().getChannelsData(name, 2, result);
    return result.toString();
  }

  @Override
  public void onPostExecute(String channels) {
    if (TextUtils.isEmpty(channels)) {
      listener.onOffline(name);
    } else {
      showOfflineDialog(channels);
    }
  }

  public final void showOfflineDialog(String channels) {
    Context context = TVEApplication.getInstance().getActivityContext();
    // myTv picks between two title and message resources, and allowStream relabels the negative
    // button from cancel to stream.
    new androidx.appcompat.app.AlertDialog.Builder(context).setTitle(myTv ? R.string.offline_play_dialog_title_mytv : R.string.offline_play_dialog_title)
        .setMessage(context.getString(myTv? R.string.offline_play_dialog_message_mytv :R.string.offline_play_dialog_message, channels))
        .setPositiveButton(R.string.offline_play_dialog_btn_offline, this)
        .setNegativeButton(allowStream ? R.string.offline_play_dialog_btn_stream : R.string.cancel, this)
        .setCancelable(true).show();
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Positive always means offline play. Any other button triggers onStream only when allowStream
    // is set; with streaming off, the dialog just closes.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      listener.onOffline(name);
    } else if (allowStream) {
      listener.onStream(name);
    }
  }

  public interface OfflinePlayListener {

    void onStream(String name);

    void onOffline(String name);
  }
}
