/*
 * View holders for the upcoming-events list. The base holder shows one event's packshot and wires
 * a click and a long click on it, and three subclasses handle date-header, no-events and loading
 * rows. The adapter calls bind and then bindListeners on every bind, and the subclasses override
 * one or both. A click first queues a pending task for events that are not yet playable, then
 * opens the event through AssetLauncher; a long click opens a popover whose action opens the
 * event.
 */
package app.ixrorix;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentNode;
import app.content.DiscoveryFeedItem;
import app.content.ScheduleEvent;
import app.menu.AssetLauncher;

import com.bt.btsport.R;
import com.bt.tve.otg.util.PendingUiTask;
import com.bt.tve.otg.widgets.BTErrorView;
import com.bt.tve.otg.widgets.IxroRixPackshot;

import java.util.Calendar;

public class UpcomingEventViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Looked up by R.id.packshot; the base holder's click and long-click handlers are attached to
     * this view.
     */
    public final IxroRixPackshot packshot;

    public UpcomingEventViewHolder(View view)
    {
        super(view);
        packshot = view.findViewById(R.id.packshot);
    }

    public void bind(UpcomingItem item) {
        packshot.setPackshot(item.getEvent());
    }

    /**
     * Runs checkPendingTask before the launch, so any pending task is queued first.
     */
    private void onClick(UpcomingItem item, ContentNode listener, int rowIndex, View view)
    {
        checkPendingTask(item.getEvent());
        AssetLauncher.showUpcoming(item.getEvent(), listener, rowIndex);
    }

    public final void setClickListener(UpcomingItem item, ContentNode listener, int rowIndex)
    {
        // The lambda captures item, listener and rowIndex at bind time; the next bind replaces it.
        packshot.setOnClickListener(view -> onClick(item, listener, rowIndex, view));
    }

    public void bindListeners(UpcomingItem item, ContentNode listener, int index)
    {
        setClickListener(item, listener, index);
        // The long click gets the event itself rather than the wrapping UpcomingItem.
        setLongClickListener(item.getEvent(), listener, index);
    }

    public static void openEvent(DiscoveryFeedItem item, ContentNode listener, int rowIndex)
    {
        AssetLauncher.showUpcoming(item, listener, rowIndex);
    }

    /**
     * Returning true consumes the long press, so no normal click follows it.
     */
    public static boolean onEventLongClick(DiscoveryFeedItem item, ContentNode listener, int rowIndex, Runnable clickListener, View view)
    {
        AssetLauncher.showAssetPopover(item, listener.getContext(), rowIndex, clickListener);
        return true;
    }

    public final void setLongClickListener(DiscoveryFeedItem item, ContentNode listener, int rowIndex)
    {
        // Given to the popover as its action, so choosing it opens the event the way a click does.
        Runnable clickAction = () -> UpcomingEventViewHolder.openEvent(item, listener, rowIndex);
        packshot.setOnLongClickListener(view -> UpcomingEventViewHolder.onEventLongClick(item, listener, rowIndex, clickAction, view));
    }

    /**
     * Playable events need nothing. Otherwise a task is queued only when the event reports that it
     * needs one.
     */
    public final void checkPendingTask(ScheduleEvent event)
    {
        if (event.isPlayable())
        {
            // Nothing to defer
        }
        else if (event.needsPendingTask())
        {
            // Set pending task
            PendingUiTask.openPackshot(event, "schedule");
        }
    }

    /**
     * Date-header row: a day label plus a packshot. packshot2 is looked up with the same id as the
     * inherited packshot, and the base listeners stay in place.
     */
    public static class DateEventViewHolder extends UpcomingEventViewHolder
    {
        public final TextView dateLabel;
        public final IxroRixPackshot packshot2;

        public DateEventViewHolder(View view)
        {
            super(view);
            dateLabel = view.findViewById(R.id.date_label);
            packshot2 = view.findViewById(R.id.packshot);
        }

        @Override
        public void bind(UpcomingItem item) {

            ScheduleEvent event = item.getEvent();

            dateLabel.setText(event.getDayLabel());
            packshot2.setPackshot(event);
        }
    }

    /**
     * Row for a month with no events; it shows a message and a day label.
     */
    public static class NoEventsViewHolder extends UpcomingEventViewHolder
    {
        public final TextView dateLabel;
        public final TextView messageView;

        public NoEventsViewHolder(View view)
        {
            super(view);
            messageView = view.findViewById(R.id.feed_error_view);
            dateLabel = view.findViewById(R.id.date_label);

        }

        @Override
        public void bind(UpcomingItem item) {

            ScheduleEvent event = item.getEvent();

            String message;

            // An empty image URL selects a message that uses only the month name; otherwise the
            // image URL string is the first format argument, followed by the month name.
            if (TextUtils.isEmpty(event.getImageUrl()))
            {
                Calendar itemCalendar = Calendar.getInstance();
                itemCalendar.setTimeInMillis(item.getDate().getTime());

                Calendar todayCalendar = Calendar.getInstance();

                // Compares only the calendar month of the event start with the current month. For
                // example, an event in March viewed in March gets the this-month text.
                if (itemCalendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH))
                {
                    message = messageView.getResources().getString(R.string.no_events_available_thismonth_title, event.getMonthName());
                }
                else
                {
                    message = messageView.getResources().getString(R.string.no_events_available_title, event.getMonthName());
                }
            }
            else
            {
                message = messageView.getResources().getString(R.string.no_events_available_title_genre, event.getImageUrl(), event.getMonthName());
            }

            messageView.setText(message);
            dateLabel.setText(event.getDayLabel());
        }

        @Override
        public void bindListeners(UpcomingItem item, ContentNode listener, int index) {
            // Overriding bindListeners skips the packshot listeners, and the row's own click
            // listener is cleared.
            this.itemView.setOnClickListener(null);
        }
    }

    /**
     * Placeholder row that shows a spinner with the error view hidden.
     */
    public static class LoadingViewHolder extends UpcomingEventViewHolder
    {
        public final View loadingSpinner;
        public final BTErrorView errorView;
        public final View root;

        public LoadingViewHolder(View view)
        {
            super(view);
            root = view;
            loadingSpinner = view.findViewById(R.id.rows_loading_spinner);
            errorView = view.findViewById(R.id.feed_error_view);

        }

        @Override
        public void bind(UpcomingItem item) {

            errorView.setVisibility(View.GONE);
            loadingSpinner.setVisibility(View.VISIBLE);

            // The layout params come from inflating with the parent; the height is reset to wrap
            // content on every bind.
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root.setLayoutParams(lp);

        }

        @Override
        public void bindListeners(UpcomingItem item, ContentNode listener, int index) {
            this.itemView.setOnClickListener(null);
        }
    }
}
