/*
 * Feeds recording items to a RecyclerView through ListAdapter diffing. The adapter keeps its own
 * mutable backing list, and each change to it (replace, clear, insert, remove, bulk remove) ends
 * by submitting a fresh copy, so the diff always runs against a snapshot. Rows are inflated from
 * one layout and bound by handing the recording, the badge flag, the edit flag and the owning
 * fragment to the packshot view. Items match by title text and count as unchanged when title,
 * episode count and status agree. The static ignoreChanges flag can force a full rebind after a
 * bulk removal; the fragment's loadRecordings clears it through stopIgnoringChanges before the
 * next load.
 */
package app.mytv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.RecordedAssetPackshotView;

import app.content.Recording;
import app.content.Titled;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for the recordings list.
 */

public class RecordingAdapter extends ListAdapter<Titled, RecordingAdapter.RecordingViewHolder> {
    /**
     * Shared by every instance, so its static ignoreChanges flag affects all adapters at once.
     */
    public static final DiffUtil.ItemCallback<Titled> DIFF_CALLBACK = new DiffCallback();

    /**
     * Set in onAttachedToRecyclerView, which RecyclerView.setAdapter triggers; clearItems
     * dereferences it, so the adapter must be attached before clearItems runs.
     */
    public RecyclerView recyclerView;
    public final RecordingsFragment fragment;
    /**
     * Edited in place. The diff only sees copies made by submitCurrentList, so getCount reads this
     * list while getItem and getItemCount read the last submitted snapshot, which can lag behind
     * it.
     */
    public final List<Titled> items = new ArrayList<>();
    /**
     * The fragment sets this from whether the loaded list is the recorded list.
     */
    public boolean showBadge;
    public boolean editMode;

    public RecordingAdapter(RecordingsFragment fragment) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
        this.showBadge = true;
        this.editMode = false;
    }

    /**
     * Replaces the whole backing list; for example, with three recordings the next snapshot holds
     * exactly those three in the given order, and the diff works out moves and changes against the
     * previous snapshot.
     */
    public void replaceItems(List<Recording> items) {
        this.items.clear();
        this.items.addAll(items);
        submitCurrentList();
    }

    public void clearItems() {
        this.items.clear();
        // While the RecyclerView is computing layout the submit is skipped but the backing list is
        // still emptied, so the next submit from any other change shows it empty.
        if (!recyclerView.isComputingLayout()) {
            submitCurrentList();
        }
    }

    /**
     * Counts the backing list, not the snapshot, so a removal is reflected here at once, before
     * the asynchronous diff finishes.
     */
    public int getCount() {
        return items.size();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public Object removeItem(int position) {
        // Indexes the backing list, which can differ from what is on screen while a diff is
        // pending; an out-of-range position throws IndexOutOfBoundsException.
        final Object item = items.remove(position);
        submitCurrentList();
        return item;
    }

    @Override
    public void onBindViewHolder(RecordingViewHolder holder, int position) {
        // The diff applies asynchronously, so the backing list can differ from the submitted list;
        // the position is checked against the submitted list that getItem reads.
        if(position >= getItemCount()){
            return;
        }
        if (holder.packshotView != null) {
            // The cast requires every submitted item to be a Recording, although the list is typed
            // as Titled.
            holder.packshotView.onContentBound((Recording) getItem(position), showBadge, editMode, fragment);
        }
    }

    @Override
    public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recorded_packshot, parent, false);
        return new RecordingViewHolder(view);
    }

    public void setShowBadge(boolean showBadge) {
        // No notify is sent, so only rows bound afterwards use the new value; the fragment sets it
        // before replaceItems submits.
        this.showBadge = showBadge;
    }

    public void setEditMode(final boolean editMode) {
        this.editMode = editMode;
        // The edit flag is not part of the diffed contents, so every row is rebound explicitly to
        // redraw it.
        notifyDataSetChanged();
    }

    public final void submitCurrentList() {
        // A new list is required because ListAdapter skips a submit of the same list instance, and
        // later in-place edits to items must not reach the list being diffed.
        submitList(new ArrayList<>(items));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class RecordingViewHolder extends RecyclerView.ViewHolder implements Selectable {

        public final RecordedAssetPackshotView packshotView;

        public RecordingViewHolder(View itemView) {
            super(itemView);
            packshotView = itemView.findViewById(R.id.recording_packshot);
        }

        @Override
        public boolean isSelectable() {
            // A row is selectable only outside edit mode and once the fragment has recorded that
            // the set-top box is paired.
            return !isEditMode() && fragment.isSetTopBoxPaired();
        }
    }

    public static class DiffCallback extends DiffUtil.ItemCallback<Titled> {
        /**
         * Static, so it is shared across adapters; removeItems sets it and stopIgnoringChanges
         * clears it.
         */
        public static boolean ignoreChanges;

        @Override
        public boolean areItemsTheSame(Titled oldItem, Titled newItem) {
            if (oldItem.getText() == null) {
                // An item whose old title is null never matches, so each diff treats it as removed
                // and reinserted.
                return false;
            }
            return oldItem.getText().equals(newItem.getText());
        }

        @Override
        public boolean areContentsTheSame(Titled oldItem, Titled newItem) {
            // Set after a bulk removal so every item rebinds
            if (ignoreChanges) {
                return false;
            }

            if (oldItem.getText() == null) {
                return false;
            }
            // Both casts assume the items are Recording instances.
            Recording oldRecording = (Recording)oldItem;
            Recording newRecording = (Recording)newItem;

            // getStatus on the old item must not be null, because equals is called on it.
            return oldRecording.getText().equals(newRecording.getText())
                    && oldRecording.getEpisodesCount() == newRecording.getEpisodesCount()
                    && oldRecording.getStatus().equals(newRecording.getStatus());
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void addItem(int index, Object item) {
        items.add(index, (Titled)item);
        submitCurrentList();
    }

    /**
     * Matches by title text and removes only the first backing item with each selected title; with
     * two items of the same title, selecting one removes the earlier one in list order. A selected
     * item with a null title throws NullPointerException.
     */
    public void removeItems(ArrayList<Titled> items) {
        for (Titled item : items) {
            Iterator<Titled> iterator = this.items.iterator();
            while (iterator.hasNext()) {
                Titled candidate = iterator.next();
                if (item.getText().equals(candidate.getText())) {
                    iterator.remove();
                    break;
                }
            }
        }
        // Edit mode is cleared without notifying; the forced full rebind below then redraws each
        // row with editMode false.
        editMode = false;
        // Force every remaining item to rebind on the next diff
        DiffCallback.ignoreChanges = true;
        submitCurrentList();
    }

    /**
     * Called before each new load so normal content comparison resumes.
     */
    public void stopIgnoringChanges() {
        DiffCallback.ignoreChanges = false;
    }
}
