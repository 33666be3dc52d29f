package app.mytv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.content.Recording;
import app.content.Titled;
import app.error.AppError;
import app.error.ErrorHandler2;
import app.navigation.TabbedFragment;
import app.tasks.DeleteRecordingsTask;
import app.tasks.PooledTask;

/**
 * A My TV list whose rows can be swiped away. A swiped row is removed at once and an undo bar (the
 * overlay) is shown: undo puts the row back, and closing the bar any other way lets the removal
 * go ahead.
 */
public abstract class OverlayFragment extends TabbedFragment {

    public static final String OVERLAY_TAG = "overlay_tag";
    public static final String overlayTag = OVERLAY_TAG;
    /** The back-stack name MainActivity hands the back press to the overlay by. */
    public static final String TAG = OVERLAY_TAG;
    /** The Recorded/Scheduled list is a tab's content, under the tag TabbedMenuFragment looks it up by. */
    public static final String recordingsTag = "tabbed_content_tag";

    public interface Listener {
        /** The message of the undo bar for the row just removed. */
        String getDeleteMessage();

        /** Removes the row at the position; the return value is not used. */
        String removeAt(int position);

        /** Puts the removed row back at the position (undo). */
        void onItemAdded(int position);

        /** The undo bar closed without undo: the removal goes ahead. */
        void clearPending();
    }

    private Snackbar undoBar;

    /**
     * Rows whose holder is {@link Selectable} and selectable can be swiped left to remove them.
     */
    public final void styleRecyclerView(RecyclerView recyclerView) {
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public int getSwipeDirs(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
                if (holder instanceof Selectable && ((Selectable) holder).isSelectable()) {
                    return super.getSwipeDirs(rv, holder);
                }
                return 0;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
                onRowSwiped(holder.getBindingAdapterPosition());
            }
        }).attachToRecyclerView(recyclerView);
    }

    public final void onRowSwiped(int position) {
        if (!(this instanceof Listener) || position == RecyclerView.NO_POSITION) {
            return;
        }
        final Listener listener = (Listener) this;
        // An earlier undo bar still showing is closed first, which lets its removal go ahead.
        dismissOverlay();
        listener.removeAt(position);
        final View anchor = getView();
        if (anchor == null) {
            listener.clearPending();
            return;
        }
        final Snackbar bar = Snackbar.make(anchor, listener.getDeleteMessage(), Snackbar.LENGTH_LONG);
        bar.setAction(R.string.undo, v -> listener.onItemAdded(position));
        bar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                if (undoBar == transientBottomBar) {
                    undoBar = null;
                    if (event != DISMISS_EVENT_ACTION && event != DISMISS_EVENT_MANUAL) {
                        listener.clearPending();
                    }
                }
            }
        });
        undoBar = bar;
        bar.show();
    }

    /**
     * Closes the undo bar, if one is showing.
     *
     * @return true when a bar was closed
     */
    public boolean dismissOverlay() {
        if (undoBar == null) {
            return false;
        }
        Snackbar bar = undoBar;
        undoBar = null;
        bar.dismiss();
        return true;
    }

    public boolean handleBackPress() {
        return dismissOverlay();
    }

    public boolean handleBack() {
        return handleBackPress();
    }

    /**
     * The rows picked for deletion.
     */
    public static class Selection {
        private static final String TAG = "Selection";

        public interface ResultCallback {
            void onResult(boolean isSuccess);
        }

        private final List<Titled> selected;

        public Selection() {
            selected = new ArrayList<>();
        }

        public Selection(List<Titled> items) {
            selected = new ArrayList<>(items);
        }

        public int getCount() {
            return selected.size();
        }

        public List<Titled> getSelectedItems() {
            return selected;
        }

        public boolean isSelected(Titled item) {
            return selected.contains(item);
        }

        public void select(Titled item) {
            if (!selected.contains(item)) {
                selected.add(item);
            }
        }

        public void deselect(Titled item) {
            selected.remove(item);
        }

        public void clear() {
            selected.clear();
        }

        public boolean hasSeries() {
            for (Titled item : selected) {
                if (item instanceof Recording && ((Recording) item).isSeries()) {
                    return true;
                }
            }
            return false;
        }

        public boolean hasSeriesScheduled() {
            for (Titled item : selected) {
                if (item instanceof Recording && ((Recording) item).getStatus() == Recording.RecordingStatus.NOT_STARTED_SERIES) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Deletes the selected recordings on the box (recorded or scheduled ones); the callback
         * gets the outcome, and a failure is shown.
         */
        public void process(boolean recordedList, ResultCallback callback) {
            if (selected.isEmpty()) {
                return;
            }
            final DeleteRecordingsTask.RecordingType type = recordedList
                    ? DeleteRecordingsTask.RecordingType.RECORDED : DeleteRecordingsTask.RecordingType.SCHEDULED;
            new DeleteRecordingsTask(type, new ArrayList<>(selected), (AppError error) -> {
                if (error != null) {
                    Log.w(TAG, "Deleting " + type + " recordings failed: " + error);
                    ErrorHandler2.showSimple(error);
                }
                callback.onResult(error == null);
            }).execute(PooledTask.ExecutorType.YOUVIEW);
        }
    }
}
