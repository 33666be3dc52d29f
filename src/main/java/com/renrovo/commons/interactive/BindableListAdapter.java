package com.renrovo.commons.interactive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.Tuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * List adapter whose item views are inflated from a template (or the one the selector picks for the
 * item and its index) and bound to the item.
 */
public class BindableListAdapter extends BaseAdapter {
    private final Context context;
    private final IViewBinder viewBinder;
    private int itemTemplate;
    private Func<Tuple.Pair<Integer, Object>, Integer> itemTemplateSelector;
    private Comparator<Object> itemSorter;
    private List<?> itemsSource;
    private List<Object> items = new ArrayList<Object>();

    public BindableListAdapter(Context context, IViewBinder viewBinder) {
        this.context = context;
        this.viewBinder = viewBinder;
    }

    public void setItemTemplate(int itemTemplate) {
        this.itemTemplate = itemTemplate;
    }

    public void setItemTemplateSelector(Func<Tuple.Pair<Integer, Object>, Integer> itemTemplateSelector) {
        this.itemTemplateSelector = itemTemplateSelector;
    }

    public void setItemSorter(Comparator<Object> itemSorter) {
        this.itemSorter = itemSorter;
    }

    public void setItemsSource(List<?> itemsSource) {
        this.itemsSource = itemsSource;
        List<Object> copy = itemsSource == null ? new ArrayList<Object>() : new ArrayList<Object>(itemsSource);
        if (itemSorter != null) {
            Collections.sort(copy, itemSorter);
        }
        items = copy;
        notifyDataSetChanged();
    }

    public List<?> getItemsSource() {
        return itemsSource;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int templateFor(int position) {
        if (itemTemplateSelector != null) {
            Integer t = itemTemplateSelector.invoke(new Tuple.Pair<Integer, Object>(position, items.get(position)));
            if (t != null && t != 0) {
                return t;
            }
        }
        return itemTemplate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            viewBinder.clearBindingForViewAndChildren(convertView);
        }
        return viewBinder.inflate(context, items.get(position), templateFor(position), null);
    }
}
