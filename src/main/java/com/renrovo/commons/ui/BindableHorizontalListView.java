/*
 * A HorizontalListView that shows a bound list. The first setItemsSource call creates one
 * BindableListAdapter, configured with the item template, template selector and sorter read from
 * XML attributes. Later calls only swap the list. An item click or long click fetches the item at
 * the clicked index from the items source and passes it to the matching ICommand when canExecute
 * allows. The view binder must be set before the first setItemsSource, because the adapter
 * receives it only at that point.
 */
package com.renrovo.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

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

public class BindableHorizontalListView extends HorizontalListView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, IBindableView {

	private Context cntx;
	private BindableListAdapter adap;
	private IViewBinder viewBinder;
	private ICommand onClick = ICommand.empty;
	private ICommand onLongClick = ICommand.empty;
	private int itemTemplate;
	private Func<Tuple.Pair<Integer, Object>, Integer> itemTemplateSelector;
	private Comparator<Object> itemSorter;

	public BindableHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		cntx = context;
	}
	
	/**
	 * Only this two-argument constructor reads the XML attributes and registers the item click
	 * listeners; the three-argument one leaves them unset.
	 */
	public BindableHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemTemplate = getItemTemplate(context, attrs);
		itemTemplateSelector = getItemTemplateSelector(context, attrs);
		itemSorter = getItemSorter(context, attrs);
		
		setOnItemClickListener(this);
		setOnItemLongClickListener(this);
		cntx = context;
	}
	
	@Override 
	public IViewBinder getViewBinder() {
		return viewBinder;
	}

	@Override 
	public void setViewBinder(IViewBinder viewBinder) {
		this.viewBinder = viewBinder;
	}

	public ICommand getClick() {
		return onClick;
	}

	/**
	 * A null value is stored as the empty command, so item clicks then do nothing.
	 */
	public void setClick(ICommand value) {
		onClick = value != null ? value : ICommand.empty;
	}

	public ICommand getLongClick() {
		return onLongClick;
	}

	public void setLongClick(ICommand value) {
		onLongClick = value != null ? value : ICommand.empty;
	}
	
	public void setItemsSource(List<?> value) {
		// The template, selector, sorter and view binder are copied into the adapter only here, so
		// setting them after the first call does not reach the adapter.
		if (adap == null) {
			this.adap = new BindableListAdapter(getContext(), getViewBinder());
			adap.setItemTemplate(this.itemTemplate);
			adap.setItemTemplateSelector(this.itemTemplateSelector);
			adap.setItemSorter(this.itemSorter);
			adap.setItemsSource(value);
			setAdapter(adap);
		} else {
			adap.setItemsSource(value);
		}
	}
	
	
	public List<?> getItemsSource() {
		// Null until the first setItemsSource call.
		return adap != null ? adap.getItemsSource() : null;
	}

	private static int getItemTemplate(Context context, AttributeSet attrs) {
		// Reads the attribute without a namespace; returns 0 when it is absent.
		return attrs.getAttributeResourceValue(null, "itemTemplate", 0);
	}
	
	private static Comparator<Object> getItemSorter(Context context, AttributeSet attrs) {
		// Accepts "name" or "name direction". For example, "price desc" splits into two parts and
		// gives PropertyItemSorter("price", true), and "price asc" gives false. Three or more
		// words pass the whole string unsplit. An absent or empty value means no sorter.
		String section = attrs.getAttributeValue(null, "itemSortBy");
		if (section == null || section.equals(""))
			return null;
		String[] parts = section.split(" ");
		return (parts != null && parts.length == 2) ? 
				new PropertyItemSorter(parts[0], parts[1].equalsIgnoreCase("desc")) : 
				new PropertyItemSorter(section);
		
	}
	
	private static Func<Tuple.Pair<Integer, Object>, Integer> getItemTemplateSelector(Context context, AttributeSet attrs) {
		// Only an absent attribute skips parsing; an empty value is still handed to the list
		// parser, and a null parse result also means no selector.
		String specification = attrs.getAttributeValue(null, "itemTemplateSelector");
		if(specification == null)
			return null;
		
		List<TemplateSelectorSpecification> tss = new TemplateSelectorSpecificationListParser(new TemplateSelectorSpecificationParser(context, NullLogger.instance)).parse(specification);
		if(tss != null)
			return new TemplateSelector(tss);
		else
			return null;
	}

	@Override 
	public boolean onItemLongClick(AdapterView<?> adapter, View fromView, int itemIndex, long itemRow) {
		// Returns true only when the command ran, so the long click counts as handled. Otherwise
		// it is reported as unhandled.
		Object source = getItemsSource().get(itemIndex);
		if (onLongClick.canExecute(source)){ 
			onLongClick.execute(source);
			return true;
		}
		return false;
	}

	@Override 
	public void onItemClick(AdapterView<?> adapter, View fromView, int itemIndex, long itemRow) {
		Object source = getItemsSource().get(itemIndex);
		if (onClick.canExecute(source)) onClick.execute(source);
	}

}
