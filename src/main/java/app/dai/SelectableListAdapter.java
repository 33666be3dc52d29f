/*
 * Base for RecyclerView adapters that report a selected row index and can switch item clicks on or
 * off.
 */
package app.dai;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getSelectedIndex();

    public abstract void setClickEnabled(boolean enabled);

    @Override
    public abstract int getItemCount();
}
