/*
 * Holds the title and optional tick views of one popup list row and switches them between selected
 * and unselected colours. Ticks are used only on phones: the check runs once per holder, and on
 * other devices tickView is never looked up and stays null, which is why both mark methods test
 * showTicks first.
 */
package app.dai;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;

import androidx.core.content.ContextCompat;

public final class PopupItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView tickView;
    public boolean showTicks;

    public PopupItemViewHolder(View itemView) {
        super(itemView);
        showTicks = TVEApplication.getInstance().isPhone();
        titleView = itemView.findViewById(R.id.popup_listview_textview);
        if (showTicks) {
            tickView = itemView.findViewById(R.id.series_tick);
        }
    }

    public void markSelected() {
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.tick_bg));
        if (showTicks) {
            tickView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void markUnselected() {
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.subheading));
        if (showTicks) {
            tickView.setVisibility(View.GONE);
        }
    }
}
