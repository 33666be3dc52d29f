/*
 * Keeps action items keyed by name in insertion order and publishes each add, replace or removal
 * as a collection event, so collections built from getAll follow the store. The map, its lock and
 * the event subject are created in created(), which the injector calls after injection; until then
 * put, get and iteration would hit null fields. Readers iterate a snapshot copied under the lock,
 * and events are emitted and actions run outside the lock.
 */
package com.renrovo.core;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.pushengine.CollectionEvent;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.playback.viewmodels.TransformableCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ActionItemStore implements IActionItemStore, IDisposable
{

	public ActionItemStore()
	{
		// Each iteration copies the values under the lock and walks the copy, so a put or remove
		// during iteration does not disturb it.
		synchronizedIterator = new Iterable<ActionItem>() {
			@Override public Iterator<ActionItem> iterator() {
				synchronized (itemsLock) { 
					return new ArrayList<ActionItem>(items.values()).iterator();
				}
			}
		};
	}
	
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	@SuppressWarnings("unused")
	@IInjector.InjectCompleted
	protected void created() {
		itemsLock = new Object();
		items = new LinkedHashMap<String, ActionItem>();
		
		collectionChanges = new Subject<CollectionEvent<ActionItem>>();
		itemsCollection = TransformableCollection.from(synchronizedIterator, collectionChanges);
	}
	
	public void put(ActionItem item)
	{
		String name = item.getName();
		
		ActionItem oldItem;

		synchronized (itemsLock)
		{
			oldItem = items.remove(name); // removing first moves the item to the end of the insertion order
			items.put(name, item);
		}
		
		// A null previous value means the name is new; a replacement is published as an update
		// carrying both the old and new item.
		if (oldItem == null)
			collectionChanges.onNext(CollectionEvent.add(item));
		else
			collectionChanges.onNext(CollectionEvent.update(oldItem, item));
	}
	
	public ActionItem get(String name)
	{
		synchronized (itemsLock)
		{
			return items.get(name);
		}
	}
	
	public ActionItem remove(String name)
	{
		ActionItem a = null;
		synchronized (itemsLock)
		{
			a = items.remove(name);
		}
		if (a != null) {
			collectionChanges.onNext(CollectionEvent.remove(a));
		}
		return a;
	}
	
	public void execute(String name)
	{
		ActionItem a = null;
		synchronized (itemsLock)
		{
			a = items.get(name);
		}

		if (a != null) {
			a.run();
		}
	}

	/**
	 * Returns a filtered view over the live collection: the pattern is compiled with DOTALL and
	 * must match the whole name, so "play.*" selects "playVideo" but not "autoplay"; an invalid
	 * pattern throws from Pattern.compile.
	 */
	public IPushCollection<ActionItem> getAll(String pattern)
	{
		return TransformableCollection.from(itemsCollection).where(actionItemMatchesPatternName(createPattern(pattern)));
	}
	
	@Override
	public void dispose() {
		items.clear();
		collectionChanges.dispose();
		itemsCollection.dispose();
	}

	private Pattern createPattern(String pattern) {
		return Pattern.compile(pattern, Pattern.DOTALL);
	}

	private static Predicate<ActionItem> actionItemMatchesPatternName(final Pattern pattern) {
		return new Predicate<ActionItem>() {
			@Override public Boolean invoke(ActionItem a)
			{
				return	a != null && 
						pattern.matcher(a.getName()).matches();
			}
		};
	}

	private Object itemsLock;
	private Map<String, ActionItem> items;
	private Iterable<ActionItem> synchronizedIterator;
	private ISubject<CollectionEvent<ActionItem>> collectionChanges;
	private IPushCollection<ActionItem> itemsCollection;
}
