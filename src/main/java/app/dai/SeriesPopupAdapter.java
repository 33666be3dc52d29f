/*
 * Lists text options in a popup and tracks one selected option by value. Binding marks the row
 * whose text equals selected and attaches a click handler. The handler stores the clicked value,
 * passes it to the listener's setTitle and, on phones, dismisses the current popup.
 */
package app.dai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.player.views.PlayerViewAdapter;

import app.player.overlay.PopupOverlay;

import java.util.List;

public class SeriesPopupAdapter extends RecyclerView.Adapter<PopupItemViewHolder> {

    public List<String> items;
    public String selected;
    /**
     * Read once when the adapter is built; on phones each selection also dismisses the popup.
     */
    public boolean trackSelection = TVEApplication.getInstance().isPhone();
    public PlayerViewAdapter listener;

    public SeriesPopupAdapter(PlayerViewAdapter listener) {
        this.listener = listener;
    }

    @Override
    public PopupItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopupItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_popup_lv, parent, false));
    }

    @Override
    public void onBindViewHolder(PopupItemViewHolder holder, int position) {
        holder.setTitle(items.get(position));
        bindSelectionState(holder, position, items);
    }

    public void bindSelectionState(PopupItemViewHolder holder, int position, List<String> items) {
        // selected must be set before any row binds, since equals is called on it.
        if (this.selected.equals(items.get(position))) {
            holder.markSelected();
        } else {
            holder.markUnselected();
        }
        // The position captured here is looked up again in the same list when the row is clicked.
        holder.itemView.setOnClickListener(v -> this.onItemClick(items, position, v));
    }

    private void onItemClick(List<String> items, int position, View v) {
        String selected = items.get(position);
        this.selected = selected;
        this.listener.setTitle(selected);
        if (trackSelection) {
            PopupOverlay.dismissCurrent();
        }
    }

    @Override
    public int getItemCount() {
        // setItems must run before the list is laid out, since the count reads items directly.
        return items.size();
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getSelected() {
        return selected;
    }

    public int getSelectedIndex() {
        return indexOf(this.items);
    }

    /**
     * Returns the first index whose value equals selected, or 0 when none matches or selected is
     * null. For example, ["S1","S2","S3"] with selected "S3" gives 2, and with "S9" gives 0.
     */
    public int indexOf(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(this.selected)) {
                return i;
            }
        }
        return 0;
    }
}
