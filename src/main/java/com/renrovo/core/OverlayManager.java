/*
 * Queues overlay commands (create, show, hide, destroy) between begin and commit, then hands the
 * batch to the UI thread scheduler. There each command builds, shows, hides or tears down an
 * overlay view through the view manager. Registered factories turn a config into an overlay
 * instance, chosen by the config's runtime class. Live overlays are kept by name in a map guarded
 * by its own monitor, so list and dispose can read it from other threads. Redundant show commands
 * are pruned from a batch before it runs, and listeners hear about each command after it has been
 * processed.
 */
package com.renrovo.core;

import android.view.View;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IViewManager;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverlayManager implements IOverlayManager {

	/**
	 * Holds the commands collected between one begin and its commit; each begin that opens a
	 * transaction makes a fresh one, and commit drops it.
	 */
	static class TransactionContext {
		public final List<Operation> operations = new ArrayList<Operation>();
	}

    /**
     * One queued command; command is one of the four strings matched in processContext, and any
     * other string is skipped there without a log.
     */
    public static class Operation {
        public final String command;
        public final String overlay;
        public final OverlayConfigBase config;

        public Operation(String command, String overlay, OverlayConfigBase config) {
            this.overlay = overlay;
            // Stores config.copy() instead of the caller's instance, and a null config stays null.
            this.config = config!=null?config.copy():null;
            this.command = command;
        }

        public Operation(String command, String overlay) {
            this.overlay = overlay;
            this.config = null;
            this.command = command;
        }
    }

    @IInjector.Inject
    private IViewManager viewManager;
    @IInjector.Inject
    private ModuleDivaConfig configDiva;
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	/**
	 * True from begin until commit; the create, show, hide and destroy methods only queue while it
	 * is set.
	 */
	private boolean transaction;
	
	/**
	 * Maps each name to its live overlay; it is written only by the process methods and dispose,
	 * always while synchronized on the map itself.
	 */
	private Map<String, OverlayInfo> overlayInstances;
	private List<IOverlayManager.IOverlayFactory> factories;
	/**
	 * Copy-on-write, so a listener may add or remove listeners from inside a callback while the
	 * process methods iterate.
	 */
	private List<IOverlayManager.IOverlayManagerListener> listeners;
    private TransactionContext transactionContext;

	
	/**
	 * Runs after injection; the collections are null until then, so no other method may be called
	 * earlier.
	 */
	@IInjector.InjectCompleted
	protected void created() {
		overlayInstances = new HashMap<String, OverlayInfo>();
		factories = new ArrayList<IOverlayManager.IOverlayFactory>();
		listeners = new CopyOnWriteArrayList<IOverlayManager.IOverlayManagerListener>();
	}

	@Override
	public void registerOverlayFactories(List<IOverlayManager.IOverlayFactory> factories) {
		// Duplicates, compared with equals, are skipped; registration order decides which factory
		// wins when several accept the same config class.
		for (IOverlayFactory factory : factories)
			if (!this.factories.contains(factory))
				this.factories.add(factory);			
	}

	@Override
	public IOverlayManager begin() {
		// A second begin leaves the current context in place, so the commands queued so far stay
		// and the next commit flushes them.
		if (transaction) {
			logger.warning("begin already called or commit not called");
		}
		else {
			transaction = true;
            transactionContext = new TransactionContext();
		}
		return this;
	}
	
	@Override
	public void commit() {
		if (!transaction) {
			logger.error("begin not called or commit already called");
		}
		else {
            // The batch is handed off before the flag is cleared; its commands run from the
            // scheduled task, not inside this call.
            processContext(transactionContext);
            transactionContext=null;
			transaction = false;
		}
	}

	@Override
	public IOverlayManager create(String overlay, OverlayConfigBase config) {
		// Outside a transaction the command is logged and dropped, but this is still returned so
		// chained calls keep working.
		if (!transaction) {
			logger.error("create overlay requires begin to be called");
		}
		else {
            transactionContext.operations.add(new Operation("create", overlay, config.copy()));
		}
		return this;
	}

	@Override
	public IOverlayManager show(String overlay) {
		if (!transaction) {
			logger.error("show overlay requires begin to be called");
		}
		else {
            transactionContext.operations.add(new Operation("show", overlay));
		}
		return this;
	}
	
	@Override
	public IOverlayManager hide(String overlay) {
		if (!transaction) {
			logger.error("hide overlay requires begin to be called");
		}
		else {
            transactionContext.operations.add(new Operation("hide", overlay));
		}
		return this;
	}
	
	@Override
	public IOverlayManager destroy(String overlay) {
		if (!transaction) {
			logger.error("close overlay requires begin to be called");
		}
		else {
            transactionContext.operations.add(new Operation("destroy", overlay));
		}
		return this;
	}

    @Override
    public List<OverlayInfo> list() {
        synchronized (overlayInstances) {
            return new ArrayList<OverlayInfo>(overlayInstances.values());
        }
    }

	@Override
	public void dispose() {
		List<OverlayInfo> infos = new ArrayList<OverlayInfo>();

		// The map is copied and cleared under the lock, and the instances are disposed only after
		// the lock is released.
		synchronized (overlayInstances) {
			infos.addAll(overlayInstances.values());
			overlayInstances.clear();
		}
		
		// Only the instances are disposed here; unlike processDestroy, views aren't removed from
		// the view manager and no listener is told.
		for (OverlayInfo info : infos) {
			info.instance.dispose();
		}

		infos.clear();
	}
	
	@Override
	public void addListener(IOverlayManager.IOverlayManagerListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	@Override
	public void removeListener(IOverlayManager.IOverlayManagerListener listener) {
		listeners.remove(listener);
	}

    private void processContext(TransactionContext context) {
        if (context.operations.size()>0) {
            // Normalized before scheduling, so the runnable works on its own list, independent of
            // the context that commit discards.
            final List<Operation> operations = normalizeOperations(context.operations);

            // The commands run in queued order inside one scheduled task, with a 1 millisecond
            // delay argument.
            UiThreadScheduler.instance.schedule(new Runnable() {
                @Override
                public void run() {
                    for (Operation operation : operations) {
                        if (operation.command.equals("create")) {
                            processCreate(operation);
                            continue;
                        }
                        if (operation.command.equals("destroy")) {
                            processDestroy(operation);
                            continue;
                        }
                        if (operation.command.equals("show")) {
                            processShow(operation);
                            continue;
                        }
                        if (operation.command.equals("hide")) {
                            processHide(operation);
                        }
                    }
                }
            }, 1, TimeUnit.MILLISECONDS);
        }
    }

    // Drops show operations that are superseded by a later show or cancelled by a hide of the same overlay
    private List<Operation> normalizeOperations(List<Operation> operations) {
        // Example: [show A, create B, show A, hide A, show B]. The second show A displaces the
        // first into closedOperations, and hide A moves the second there too, leaving [create B,
        // hide A, show B]. Create, destroy and hide commands are always kept, and lists shorter
        // than two come back unchanged.
        if (operations.size() >= 2) {
        	Map<String, 	Operation> openOperations = new HashMap<String, Operation>();
        	List<Operation>	closedOperations =  new ArrayList<OverlayManager.Operation>();

        	for (int i = 0; i < operations.size(); i++) {
        		Operation o = operations.get(i);
        		
        		if (o.command.equals("show")) {
        			Operation existingOperation = openOperations.put(o.overlay, o);
        			if (existingOperation != null)
        				closedOperations.add(existingOperation);
        		} 
        		else if (o.command.equals("hide")) {
        			// Iterates over a copy of the keys because entries are removed inside the
        			// loop.
        			for (String cached : Iterables.monoFrom(openOperations.keySet()).toList()) {
        				if (openOperations.get(cached).overlay.equals(o.overlay)) {
        					Operation showOperation = openOperations.remove(cached);
            				closedOperations.add(showOperation);
        				}
        			}
        		}
            }

        	operations = Iterables.monoFrom(operations).where(operationNotIn(closedOperations)).toList();
        }
        return operations;
    }

    private static Predicate<Operation> operationNotIn(final List<Operation> closedOperations) {
    	Predicate<Operation> retval = new Predicate<Operation>() {
			@Override
			public Boolean invoke(Operation o) {
				// contains uses equals, which Operation doesn't override, so only the exact queued
				// objects match, not other commands with the same fields.
				return o == null || !closedOperations.contains(o);
			}
		};
		return retval;
	}

	private void processCreate(Operation operation) {
        logger.info("processing create overlay '" + operation.overlay + "' location '" + operation.config.defaultLocation() + "' animation '" + operation.config.defaultAnimation() + "'");
        // Picks the first factory whose supportedConfigs lists the config's exact runtime class; a
        // subclass of a listed class doesn't match.
        IOverlayFactory factory  = Iterables.monoFrom(factories).where(supportsConfig(operation.config)).firstOrDefault();
        if (factory == null) {
            logger.error("processing create overlay '" + operation.overlay + "' factory for configuration '" + operation.config.getClass() + "' not found");
            return;
        }

        // Each failure below logs and returns before the map or listeners are touched.
        IOverlay instance = factory.createOverlay(operation.overlay, operation.config);

        if (instance == null) {
            logger.error("processing create overlay '" + operation.overlay + "' failed creating overlay");
            return;
        }

        // init precedes createView; if no view comes back, the instance is disposed because it
        // will never be registered.
        instance.init();
        View view = instance.createView();

        if (view == null) {
            logger.error("processing create overlay '" + operation.overlay + "' failed creating view");
			instance.dispose();
            return;
        }
        // The view goes to the view manager before the overlay is stored; OverlayInfo keeps the
        // same default location and animation, which navigation later matches on.
        viewManager.addViewById(operation.overlay, view, operation.config.defaultLocation(), operation.config.defaultAnimation());

        synchronized (overlayInstances) {
            overlayInstances.put(operation.overlay, new OverlayInfo(operation .overlay, operation.config.defaultLocation(), operation.config.defaultAnimation(), instance, view));
        }
        for (IOverlayManagerListener listener : listeners) listener.onOverlayCreated(operation.overlay);
    }

    private void processDestroy(Operation operation) {
        logger.info("processing close overlay '" + operation.overlay + "'");
        OverlayInfo info;
        synchronized (overlayInstances) {
            // Removing the entry first means a second destroy of the same name only logs a
            // warning.
            info = overlayInstances.remove(operation.overlay);
        }
        if (info == null) {
            logger.warning("processing close overlay '" + operation.overlay + "' overlay not created");
            return;
        }

        // The one-slot array serves as an out parameter for removeViewByid; destroyView runs only
        // if a view was placed in it.
        View[] view = new View[1];
        viewManager.removeViewByid(operation.overlay, view);

        if (view[0] != null) info.instance.destroyView(view[0]);
        info.instance.dispose();
        for (IOverlayManagerListener listener : listeners) listener.onOverlayDestroyed(operation.overlay);
    }

    private void processShow(Operation operation) {
        logger.info("processing show overlay '" + operation.overlay + "'");
        synchronized (overlayInstances) {
            // Showing or hiding a name that was never created, or was already destroyed, logs a
            // warning and notifies no listener.
            if (!overlayInstances.containsKey(operation.overlay)) {
                logger.warning("processing show overlay '" + operation.overlay + "' overlay not created");
                return;
            }
            overlayInstances.get(operation.overlay).visible = true;
        }
        // The visible flag is set under the lock, but the view manager call and the callbacks
        // happen after the lock is released.
        viewManager.enterViewById(operation.overlay);
        for (IOverlayManagerListener listener : listeners) listener.onOverlayShown(operation.overlay);
    }

    private void processHide(Operation operation) {
        logger.info("processing hide overlay '" + operation.overlay + "'");
        synchronized (overlayInstances) {
            if (!overlayInstances.containsKey(operation.overlay)) {
                logger.warning("processing hide overlay '" + operation.overlay + "' overlay not created");
                return;
            }
            overlayInstances.get(operation.overlay).visible = false;
        }
        viewManager.exitViewById(operation.overlay);
        for (IOverlayManagerListener listener : listeners) listener.onOverlayHidden(operation.overlay);
    }

    private static Predicate<IOverlayFactory> supportsConfig(final OverlayConfigBase config) {
        return new Predicate<IOverlayFactory>() {
            @Override
            public Boolean invoke(IOverlayFactory f) {
                // A factory whose supportedConfigs returns null is passed over instead of failing
                // the search.
                return f.supportedConfigs() != null && f.supportedConfigs().contains(config.getClass());
            } };
    }
}
