/*
 * Feeds UpcomingItem rows to a RecyclerView through ListAdapter, whose AsyncListDiffer diffs each
 * submitted list on a background thread and then applies the changes. getItemViewType maps each
 * row subclass to 0 to 3, and onCreateViewHolder inflates the matching layout and holder;
 * StickyHeaderDecoration treats types 0 and 2 as headers. Binding passes each row and its position
 * to the holder's bind and then bindListeners. List submissions and attach and detach events are
 * logged through CrashReporter.
 */
package app.ixrorix;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;

import app.content.ContentNode;
import app.error.CrashReporter;

import java.util.List;
import java.util.Objects;

public class UpcomingLiveEventsAdapter extends ListAdapter<UpcomingItem, UpcomingEventViewHolder>
{
    public final String tag = UpcomingLiveEventsAdapter.class.getSimpleName();
    public final ContentNode listener;
    public final int columns = 1;
    public final int maxColumns = 3;

    public final void log(String msg)
    {
        CrashReporter.logMessage("UpcomingLiveEventsAdapter: " + msg);
    }

    public UpcomingLiveEventsAdapter(@NonNull ContentNode listener, @NonNull List<UpcomingItem> items)
    {
        // DIFF_CALLBACK is a static field, so it is ready before this constructor runs.
        super(DIFF_CALLBACK);
        log("adapter initialisation");
        this.listener = listener;
        // The first list is diffed against an empty one, so every row arrives as an insert.
        submitList(items);
    }

    @Override
    public UpcomingEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView;
        switch (viewType)
        {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcoming_date_event, parent, false);
                return new UpcomingEventViewHolder.DateEventViewHolder(itemView);
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcoming_events, parent, false);
                return new UpcomingEventViewHolder(itemView);
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_upcoming_events, parent, false);
                return new UpcomingEventViewHolder.NoEventsViewHolder(itemView);
            // Type 3 and any unknown type, including the -1 fallback, share the loading row.
            case 3:
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_container, parent, false);
                return new UpcomingEventViewHolder.LoadingViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(UpcomingEventViewHolder holder, int position)
    {
        holder.bind(getCurrentList().get(position));
        // The position is captured in the click lambdas at bind time and is not updated if rows
        // move without a rebind.
        holder.bindListeners(getCurrentList().get(position), listener, position);
    }

    public void refreshItem(int p)
    {
        // Besides rebinding the row, this fires onItemRangeChanged, which makes
        // StickyHeaderDecoration drop and rebuild its header.
        notifyItemChanged(p);
    }

    public void submitEvents(@NonNull List<UpcomingItem> items)
    {
        log("adapter updated via pagination");
        // ListAdapter ignores a submit of the same list instance it already holds, so callers must
        // pass a new list for changes to appear.
        submitList(items);
    }

    @Override
    public int getItemCount()
    {
        return getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The subclass decides the type; any other UpcomingItem returns -1.
        UpcomingItem item = getCurrentList().get(position);

        if (item instanceof UpcomingItem.DateHeaderItem)
        {
            return 0;
        }
        else if (item instanceof UpcomingItem.EventItem)
        {
            return 1;
        }
        else if (item instanceof UpcomingItem.NoEventsItem)
        {
            return 2;
        }
        else if (item instanceof UpcomingItem.LoadingItem)
        {
            return 3;
        }
        else
        {
            return -1; // fallback
        }
    }

    public static final DiffUtil.ItemCallback<UpcomingItem> DIFF_CALLBACK = new DiffCallback();

    public static class DiffCallback extends DiffUtil.ItemCallback<UpcomingItem>
    {
        @Override
        public boolean areItemsTheSame(@NonNull UpcomingItem oldItem, @NonNull UpcomingItem newItem)
        {
            // Both events must be non-null and match on id and image URL; a changed image URL
            // makes the rows count as a removal plus an insertion rather than an update.
            return   oldItem.getEvent() != null
                     && newItem.getEvent() != null
                     && TextUtils.equals(oldItem.getEvent().getId(), newItem.getEvent().getId())
                     && TextUtils.equals(oldItem.getEvent().getImageUrl(), newItem.getEvent().getImageUrl());
        }

        @Override
        public boolean areContentsTheSame(@NonNull UpcomingItem oldItem, @NonNull UpcomingItem newItem)
        {
            // Contents match only when the same item instance is kept, so any new item is rebound.
            return oldItem == newItem;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView)
    {
        log("onAttachedToRecyclerView");
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        log("onDetachedFromRecyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
