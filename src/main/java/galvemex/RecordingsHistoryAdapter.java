package galvemex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.BTDraweeView;

import app.content.Recording2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for {@link RecyclerView} for displaying {@link Recording2} items.
 *
 */
public class RecordingsHistoryAdapter extends RecyclerView.Adapter<RecordingsHistoryAdapter.RecordingViewHolder> {

  /**
   * List of all the {@link Recording2} items to be displayed on this adapter.
   */
  private ArrayList<Recording2> recordings = new ArrayList<>();

  /**
   * Constructor
   */
  public RecordingsHistoryAdapter() {
  }

  /**
   * Does not notify the RecyclerView. refreshHistory hides the list before calling this.
   */
  public void clearRecordings() {
    recordings.clear();
  }

  /**
   * @return The number of items held by the adapter.
   */
  @Override
  public int getItemCount() {
    return recordings.size();
  }

  @Override
  public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    final View view = inflater.inflate(R.layout.recordings_history, parent, false);
    return new RecordingViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecordingViewHolder holder, int index) {

    // An index past the list leaves the holder as it was.
    if (index >= recordings.size()) {
      return;
    }

    Recording2 recording = recordings.get(index);
    holder.bind(recording);
  }

  /**
   * Sets a new list of {@link Recording2} items to be displayed by this adapter.
   *
   * @param Recording2s List of {@link Recording2} items to be displayed.
   */
  public void setRecordings(List<Recording2> Recording2s) {
    // Copied, so later changes to the caller's list do not reach the adapter.
    recordings = new ArrayList<>(Recording2s);
    notifyDataSetChanged();
  }

  /**
   * ViewHolder for displaying {@link Recording2} items.
   *
   */
  public static class RecordingViewHolder extends RecyclerView.ViewHolder {

    private final BTDraweeView channelLogo;
    private final TextView channelNumber;
    private final TextView programDetails;
    private final TextView programName;
    private final TextView status;

    /**
     * Constructor.
     *
     * @param itemView Item view.
     */
    public RecordingViewHolder(View itemView) {
      super(itemView);

      channelLogo = (BTDraweeView) itemView.findViewById(R.id.channel_logo);
      channelNumber = (TextView) itemView.findViewById(R.id.channel_number);
      programDetails = (TextView) itemView.findViewById(R.id.program_details);
      programName = (TextView) itemView.findViewById(R.id.program_name);
      status = (TextView) itemView.findViewById(R.id.status);

      adjustLogoSize();
    }

    /**
     * Set the target size for remote image loading components.
     */
    private void adjustLogoSize() {
      // The logo is half the carousel packshot size, so 200×112 gives 100×56. Each side falls back
      // to playnow_btn_size when halving gives 0 or less, as 1 px does.
      int packshotWidth = channelLogo.getResources().getDimensionPixelSize(R.dimen.carousel_asset_w);
      int packshotHeight = channelLogo.getResources().getDimensionPixelSize(R.dimen.carousel_asset_h);

      final float assetZoom = 0.5f;
      final int packshotWidthSized = (int) (packshotWidth * assetZoom);
      final int packshotHeightSized = (int) (packshotHeight * assetZoom);
      int w = packshotWidthSized <= 0 ? channelLogo.getResources().getDimensionPixelSize(R.dimen.playnow_btn_size) : packshotWidthSized;
      int h = packshotHeightSized <= 0 ? channelLogo.getResources().getDimensionPixelSize(R.dimen.playnow_btn_size) : packshotHeightSized;
      // The cast requires the logo's parent to be a LinearLayout, or it throws ClassCastException.
      LinearLayout.LayoutParams LLL = (LinearLayout.LayoutParams) channelLogo.getLayoutParams();
      LLL.height = h;
      LLL.width = w;
      channelLogo.setLayoutParams(LLL);
    }

    private void updateStatusColor(final Recording2 Recording2) {
      // Only status values 1 to 3 change the color. Any other value keeps error_yellow.
      int color = R.color.error_yellow;
      switch (Recording2.getStatusCode()) {
        case 1:
          color = R.color.error_yellow;
          break;
        case 2:
          color = R.color.online_green;
          break;
        case 3:
          color = R.color.offline_red;
          break;
      }
      status.setTextColor(status.getResources().getColor(color));
    }

    /**
     * Binds the {@link Recording2} item to display in this holder.
     *
     * @param Recording2 The {@link Recording2} item for this holder.
     */

    public void bind(final Recording2 Recording2) {
      channelLogo.setImage(Recording2.getRecordingCard());
      channelNumber.setText(Recording2.getChannelNumber());
      programName.setText(Recording2.getProgrammeName());
      status.setText(Recording2.getStatus2());
      // Prefix and suffix are always joined with ", ".
      String details = Recording2.getChannelName() + ", " + Recording2.getStartTime();
      programDetails.setText(details);
      updateStatusColor(Recording2);
    }
  }
}
