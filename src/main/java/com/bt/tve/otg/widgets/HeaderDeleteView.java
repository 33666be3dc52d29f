/*
 * Shows a strip for deleting selected downloads, with a count of the selected items, and passes
 * its close and delete buttons to a DeleteListener. Its visibility is copied onto an enclosing
 * HeaderBar, so hiding the strip also hides the bar.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bt.btsport.R;

public class HeaderDeleteView extends RelativeLayout implements View.OnClickListener {

    public interface DeleteListener {
        void onDelete();
        void onCloseClick();
    }
    public int          count = 0;
    public TextView     countText;
    public DeleteListener listener;
    public HeaderDeleteView(Context context, AttributeSet attr) {

        super(context, attr);
        init(context);
    }

    public final void init(Context c) {
        LayoutInflater.from(c).inflate(R.layout.download_delete_view, this);
        findViewById(R.id.btn_delete_view_close).setOnClickListener(this);
        findViewById(R.id.btn_delete_view_delete).setOnClickListener(this);
        countText = findViewById(R.id.txt_selected_count);
        // Builds the label from the current count, which is 0 at this point.
        setCount(count);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_light));
        setClickable(true);
        setFocusable(true);
    }

    /** The HeaderBar holding it (activity_main.xml's, shown for nothing else) shows while it does. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The HeaderBar is expected two levels up. With no parent yet, for example while the view
        // is being built, only this view changes.
        if (getParent() != null && getParent().getParent() instanceof HeaderBar) {
            ((View) getParent().getParent()).setVisibility(visibility);
        }
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener is copied to a local so it can still be used after the close branch clears
        // the field. Close detaches the listener, hides the strip and resets the count to 0, so a
        // new listener must be set before the buttons respond again. Delete is ignored while the
        // count is 0.
        DeleteListener listener = this.listener;
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_delete_view_close:
                listener.onCloseClick();
                this.listener = null;
                setVisibility(View.GONE);
                setCount(0);
                break;
            case R.id.btn_delete_view_delete:
                if (count > 0) {
                    listener.onDelete();
                }
        }
    }

    public void setCount(int count) {
        this.count = count;

        countText.setText(getContext().getString(R.string.download_delete_view_count, this.count));
    }
}
