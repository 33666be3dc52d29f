/*
 * ListView that shows a bound list through a BindableListAdapter, which is created on the first
 * setItemsSource call. Item template, template selector and sort order are parsed from XML
 * attributes in the constructors and handed to that adapter. Item clicks and long clicks pass the
 * clicked item to ICommands. Selection is kept in its own index field, and setSelection marks the
 * matching adapter view as activated.
 */
package com.renrovo.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrovo.commons.binding.PropertyItemSorter;
import com.renrovo.commons.binding.TemplateSelector;
import com.renrovo.commons.binding.TemplateSelectorSpecification;
import com.renrovo.commons.binding.TemplateSelectorSpecificationListParser;
import com.renrovo.commons.binding.TemplateSelectorSpecificationParser;
import com.renrovo.commons.binding.interfaces.IBindableView;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.interactive.BindableListAdapter;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.Tuple;

import java.util.Comparator;
import java.util.List;

public class BindableListView extends ListView implements
	AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, IBindableView
{

	private IViewBinder viewBinder;
	public IViewBinder getViewBinder() {
		return viewBinder;
	}
	public void setViewBinder(IViewBinder viewBinder) {
		this.viewBinder = viewBinder;
	}

	/**
	 * The first setItemsSource call captures the view binder, template, selector and sorter at
	 * that moment, so a view binder set afterwards never reaches the adapter.
	 */
	private BindableListAdapter adapter;
	
	private ICommand onClick = ICommand.empty;
	public ICommand getClick() {
		return this.onClick;
	}
	public void setClick(ICommand value) {
		// Null is stored as ICommand.empty, so the item listeners can call the command without a
		// null check.
		this.onClick = value != null ? value : ICommand.empty;
	}
	
	private ICommand onLongClick = ICommand.empty;
	public ICommand getLongClick() {
		return this.onLongClick;
	}
	public void setLongClick(ICommand value) {
		this.onLongClick = value != null ? value : ICommand.empty;
	}
	
	public void setItemsSource(List<?> items) {
		// Before this first call, getItemsSource returns null and the selection methods behave as
		// if there were no list.
		if (adapter == null) {
			adapter = new BindableListAdapter(this.getContext(), this.getViewBinder());
			adapter.setItemTemplate(itemTemplate);
			adapter.setItemTemplateSelector(itemTemplateSelector);
			adapter.setItemSorter(itemSorter);
			adapter.setItemsSource(items);
			this.setAdapter(adapter);
		} else {
			adapter.setItemsSource(items);
		}
	}
	
	public List<?> getItemsSource() 
	{
		return adapter != null ? adapter.getItemsSource() : null;
	}

	public BindableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Template, selector and sorter are read from the XML attributes, as in the three-argument
		// constructor, and the item listeners are registered.
		itemTemplate = getItemTemplate(context, attrs);
		itemTemplateSelector = getItemTemplateSelector(context, attrs);
		itemSorter = getItemSorter(context, attrs);

		this.setOnItemClickListener(this);
		this.setOnItemLongClickListener(this);
	}

	public BindableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		itemTemplate = getItemTemplate(context, attrs);
		itemTemplateSelector = getItemTemplateSelector(context, attrs);
		itemSorter = getItemSorter(context, attrs);

		this.setOnItemClickListener(this);
		this.setOnItemLongClickListener(this);
	}
		
	private static int getItemTemplate(Context context, AttributeSet attrs)
	{
		// Reads the attribute with no namespace and returns its resource id, or 0 when it is
		// absent.
		return attrs.getAttributeResourceValue(null, "itemTemplate", 0);
	}

	// itemSortBy="Position"
	// itemSortBy="Position desc"
	private static Comparator<Object> getItemSorter(Context context, AttributeSet attrs)
	{
		String strDesc = attrs.getAttributeValue(null, "itemSortBy");
		if (strDesc != null && !strDesc.equals(""))
		{
			// For "Position desc" the split gives two parts, so items sort on Position in
			// descending order. "Position" alone, or any value of three or more words, is passed
			// whole to PropertyItemSorter.
			String[] parts = strDesc.split(" ");
			return parts != null && parts.length == 2 ? 
					new PropertyItemSorter(parts[0], parts[1].equalsIgnoreCase("desc")) :
					new PropertyItemSorter(strDesc);
		}
		return null;
	}

	private static Func<Tuple.Pair<Integer, Object>, Integer> getItemTemplateSelector(Context context, AttributeSet attrs) 
	{
		String strDesc = attrs.getAttributeValue(null, "itemTemplateSelector");
		// A missing attribute gives a null selector for the adapter, and so does a null result
		// from the list parser.
		if (strDesc == null)
			return null;

		TemplateSelectorSpecificationParser templateSelectorSpecificationParser = new TemplateSelectorSpecificationParser(context, NullLogger.instance);
    	TemplateSelectorSpecificationListParser templateSelectorSpecificationListParser = new TemplateSelectorSpecificationListParser(templateSelectorSpecificationParser);
    	
		List<TemplateSelectorSpecification> spec = templateSelectorSpecificationListParser.parse(strDesc);
		return spec != null ? new TemplateSelector(spec) : null;
	}
	
	private int itemTemplate;
	private Func<Tuple.Pair<Integer, Object>, Integer> itemTemplateSelector;
	private Comparator<Object> itemSorter;
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click position indexes the bound list directly, and the item itself becomes the
		// command parameter.
		Object item = getItemsSource().get(position);
		if (onClick.canExecute(item))
			onClick.execute(item);
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = getItemsSource().get(position);
		// The long press is reported as handled only when the command actually ran; otherwise
		// false leaves it unhandled.
		if (onLongClick.canExecute(item)) {
			onLongClick.execute(item);
			return true;
		}
		return false;
	}

	/**
	 * Adapter index of the selection, with -1 for none; it is 0 until setSelection is first
	 * called.
	 */
	private int selectedItem;
	
	@Override
	public View getSelectedView()
	{
		// Returns a view freshly obtained from the adapter for the selected index, not the child
		// currently on screen, or null when there is no adapter or the index is out of range.
		return adapter != null && selectedItem >= 0 && selectedItem < adapter.getCount() ? adapter.getView(selectedItem, null, null) : null;
	}
	
	@Override
	public Object getSelectedItem() 
	{
		return adapter != null && selectedItem >= 0 && selectedItem < adapter.getCount() ? adapter.getItem(selectedItem) : null;			
	}

    public void setSelectedItem(Object value)
    {
	    if (adapter != null && value != null) {
			int index = -1;
			for (int i=0; i<adapter.getCount(); i++) {
				// The first item equal by equals wins; if none matches, index stays -1 and
				// setSelection clears the selection.
				if (value.equals(adapter.getItem(i))) {
					index = i;
					break;
				}
			}
	    	this.setSelection(index);
	    	adapter.notifyDataSetChanged();
	    } else {
	    	this.setSelection(-1);
	    }
    }
	
	@Override
	public void setSelection(int index) 
	{
		if (adapter == null) {
			selectedItem = -1;
			return;
		}
		
		// Any out-of-range index becomes -1, so with five items index 7 clears the selection just
		// as -1 does.
		if (index < 0 || index >= adapter.getCount())
			index = -1;
		// Scrolling happens only when the selection changes, so selecting the same item again
		// leaves the scroll position alone.
		boolean shouldScroll = selectedItem != index;
		
		selectedItem = index;
		// Every adapter position is visited and only the view at the selected index is activated,
		// so an index of -1 deactivates all of them.
		for (int i=0; i<adapter.getCount(); i++) {
			boolean activated = i == selectedItem;
			adapter.getView(i, null, null).setActivated(activated);
		}
		
		if (shouldScroll)
			smoothScrollToPosition(selectedItem);		
	}

}
