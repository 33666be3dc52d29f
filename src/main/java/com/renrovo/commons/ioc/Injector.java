/*
 * A reflection-based dependency injector. Bindings map a type token to a list of providers. A
 * lookup takes the newest provider here or in the nearest ancestor, creates the object, fills its
 * @Inject fields recursively and then calls its @InjectCompleted method. Singletons that finished
 * filling are recorded as prepared, so later lookups return them untouched, while other results
 * are refilled on every lookup. A stack of types being filled detects cycles. Failures travel as
 * Exceptional values until the public getters turn them into UnsatisfiedInjectionException, and
 * child injectors made by inherit consult their parent chain for missing bindings.
 */
package com.renrovo.commons.ioc;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Predicate;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class Injector implements IInjector {
	
	/**
	 * When true, dispose also disposes cached singleton objects that implement IDisposable; it
	 * starts false.
	 */
	private boolean disposeSingletons;
	private boolean disposed;
	/**
	 * Null for a root injector; assigned only by inherit.
	 */
	private Injector parent;
	
	public Injector() {
		// Registers the injector under IInjector, so injected IInjector fields receive the
		// injector doing the lookup; a child made by inherit has its own such entry and therefore
		// injects itself, not its parent.
		putEntry(new InjectorEntry(new TN<IInjector>(){}, new SingletonProvider<IInjector>(new InstanceProvider<IInjector>(this))));
	}
	

	public static class IllegalBuildException extends RuntimeException {
		
		private static final long serialVersionUID = -1470398073838430256L;

		public IllegalBuildException(String message) {
			super(message);
		}
		
		public IllegalBuildException(String message, Exception cause) {
			super(message, cause);
		}
		
	}
	
	public static class UnsatisfiedInjectionException extends RuntimeException {
		
		private static final long serialVersionUID = -8937849898954517474L;

		public UnsatisfiedInjectionException() {
	        super();
	    }
		
		public UnsatisfiedInjectionException(String message) {
	        super(message);
	    }
		
		public UnsatisfiedInjectionException(String message, Exception cause) {
	        super(message, cause);
	    }
		
	}
	
	public static class InjectorException extends RuntimeException {
		
		private static final long serialVersionUID = -7218086800901103585L;

		public InjectorException() {
	        super();
	    }
		
		public InjectorException(String message) {
	        super(message);
	    }
		
		public InjectorException(String message, Exception cause) {
	        super(message, cause);
	    }
		
	}
	
	public static class CyclicDependencyException extends RuntimeException {
		
		private static final long serialVersionUID = 8684259160878840829L;

		public CyclicDependencyException() {
	        super();
	    }
		
		public CyclicDependencyException(String message) {
	        super(message);
	    }
		
	}
	
	
	/**
	 * One binding: the type token it was registered under and the provider that produces its
	 * objects.
	 */
	static class InjectorEntry {
		public final TN<?> type;
		public final Provider<?> provider;
		public InjectorEntry(TN<?> type, Provider<?> provider) {
			this.type = type;
			this.provider = provider;
		}
	}
	
	/**
	 * Result of a raw lookup: singleton says whether the provider caches its object, and prepared
	 * says whether that object already went through field filling and needs no further work.
	 */
	static class Instance<T> {
		public final T instance;
		public final boolean singleton;
		public final boolean prepared;
		public Instance(T instance, boolean singleton, boolean prepared) {
			this.instance = instance;
			this.singleton = singleton;
			this.prepared = prepared;
		}
	}
	
	static class InjectableField {
		
		public final Field field;
		
		private boolean optional;
		private boolean list;
		private Type listType;
		
		public InjectableField(Field field) {
			this.field = field;
			Inject injectAnn = this.field.getAnnotation(Inject.class);
			
			if (injectAnn != null) {
				optional = injectAnn.optional();
				
				if (injectAnn.listInjection()) {
					if (this.field.getGenericType() instanceof ParameterizedType) {
						ParameterizedType type = (ParameterizedType)this.field.getGenericType();
	                    if (type.getRawType() == List.class) {
	                    	Type t = type.getActualTypeArguments()[0];
	                    	if (!(t instanceof TypeVariable)) {
	                    		listType = t;
	                    		list = true;
	                    	}
	                    }
	                }
					
					if (!list) {
						throw new IllegalBuildException("invalid definition for list injection, it should be a List<TYPE> where TYPE is defined and not a type variable");
					}
				}
			}
		}
		
		public boolean isOptional() {
			return optional;
		}
		
		public boolean isListInjection() {
			return list;
		}
		
		private Type getListType() {
			return listType;
		}
	}
	
	
	private Predicate<Field> isInjectableField = new Predicate<Field>() { 
		@Override
		public Boolean invoke(Field obj) {
			
			if (obj.getAnnotation(Inject.class) != null)
				return true;
			
			return false;
		}
	};
	
    private Predicate<Method> isInjectionCompletedMethod = new Predicate<Method>() { 
		@Override
		public Boolean invoke(Method obj) {
			
			if (obj.getAnnotation(InjectCompleted.class) != null && (
					obj.getParameterTypes() == null || obj.getParameterTypes().length <= 0)) {
				return true;
			}
			
			return false;
		}
	};
	
    private Predicate<Method> isProvidesMethod = new Predicate<Method>() {
		@Override
		public Boolean invoke(Method obj) {
			if (Modifier.isStatic(obj.getModifiers()) && obj.getAnnotation(Provides.class) != null && 
				obj.getParameterTypes() != null && obj.getParameterTypes().length == 1 && 
				obj.getParameterTypes()[0] == IInjector.class) {
				return true;
			}
			
			return false;
		}
	};
    
	private Func<Field, InjectableField> injectableField = new Func<Field, InjectableField>() {
		@Override
		public InjectableField invoke(Field obj) {
			return new InjectableField(obj);
		}
	};
	
	/**
	 * Objects whose filling has finished, registered with this injector; lookups test membership
	 * here and in every ancestor. Guarded by synchronising on the list, and membership uses
	 * equals, so distinct objects that compare equal count as the same.
	 */
	private List<Object> preparedInstances = new ArrayList<Object>();
	/**
	 * Bindings per type in registration order; single lookups use the last entry, getAllInstances
	 * uses all of them.
	 */
	private Map<TN<?>, List<InjectorEntry>> entries = new HashMap<TN<?>, List<InjectorEntry>>();
	/**
	 * Types whose fields this injector is filling right now, innermost on top; a type appearing
	 * twice means a cycle.
	 */
	private Stack<TN<?>> fillStack = new Stack<TN<?>>();

	

    @Override
    public void setDisposeSingletons(boolean disposeSingletons) {
        this.disposeSingletons = disposeSingletons;
    }

	public boolean getDisposeSingletons() {
		return disposeSingletons;
	}
	
	
	@Override
	public <T> boolean isDefined(Class<T> sourceType) {
		return isDefined(TN.of(sourceType));
	}
	
	/**
	 * Checks this injector only; bindings held by ancestors are not seen.
	 */
	@Override
	public <T> boolean isDefined(TN<T> sourceType) {
		return entries.containsKey(sourceType);
	}
	
	/**
	 * Returns a copy of this injector's own keys, so changing the list does not alter the
	 * bindings.
	 */
	@Override
    public List<TN<?>> getDefinitions() {
        return new ArrayList<TN<?>>(entries.keySet());
    }
    
	
	@Override
	public IInjector inherit() {
	    // The child starts with only its self-binding and falls back to this injector for
	    // everything else; disposing the child leaves this one untouched.
	    Injector inherited = new Injector();
	    inherited.parent = this;
	    return inherited;
	}

    
    @Override
	public <T> IBindingBuilder bind(Class<T> sourceType) {
		return bind(TN.of(sourceType));
	}
	
	@Override
	public <T> IBindingBuilder bind(final TN<T> sourceType) {
	
		// Collects source types and at most one destination, and registers nothing until
		// asSingleton or asMultipleInstance runs; each of those appends fresh entries, so calling
		// one twice binds the types twice.
		return new IBindingBuilder() {
			
			private TN<?> toType;
			private List<TN<?>> sourceTypes;
			private Provider<?> toProvider;
			
			{
				sourceTypes = new ArrayList<TN<?>>(Arrays.asList(sourceType));
			}
			
			@Override
			public <Q> IBindingBuilder and(TN<Q> sourceType) {
				sourceTypes.add(sourceType);
				return this;
			}
			
			@Override
			public <Q> IBindingBuilder and(Class<Q> sourceType) {
				return and(TN.of(sourceType));
			}
			
			@Override
			public <Q> IBindingBuilder to(Object instance) {
				if (toProvider != null)
					throw new IllegalBuildException("destination type/provider already defined");
				
				toProvider = new InstanceProvider<Object>(instance);
				
				return this;
			}
			
			@Override
			public <T> IBindingBuilder toAndCheckIfExisted(Object instance) {
				if(toProvider != null)
					return this;
				
				toProvider = new InstanceProvider<Object>(instance);
				
				return this;
			}
			
			@Override
			public <Q> IBindingBuilder to(Class<? extends Q> toType) {
				return to(TN.of(toType));
			}
			
			@SuppressWarnings("unchecked")
			@Override
			public <Q> IBindingBuilder to(TN<? extends Q> toType) {
				if (toProvider != null)
					throw new IllegalBuildException("destination type/provider already defined");
				this.toType = toType;
				// The object comes from the destination class's own no-argument constructor, not
				// from injector lookups, so constructor parameters are not supported; toType is
				// remembered so its provides hook can run when the binding is finished.
				toProvider = new ZeroArgsProvider<Object>((Class<Object>)toType.getRawType());
				return this;
			}
			
			@Override
			public <Q> IBindingBuilder to(Provider<? extends Q> provider) {
				if (toProvider != null)
					throw new IllegalBuildException("destination type/provider already defined");
				toProvider = provider;
				return this;
			}

			@Override
			public void asSingleton() {
				// One SingletonProvider is shared by all source types, so
				// bind(A).and(B).to(C).asSingleton() hands out the same C for both A and B.
				@SuppressWarnings("unchecked")
				Provider<?> spro = toProvider == null ? null : new SingletonProvider<Object>((Provider<Object>)toProvider);
				
				if (toType != null) {
					// Runs the destination's static provides hook before the entries exist,
					// letting it register what the destination depends on; only to(TN) and
					// to(Class) set toType, so instances and custom providers skip it.
					satisfyProvides(toType);
				}
				
				for (TN<?> st : sourceTypes) {
					Provider<?> sspro = spro;
					
					if (spro == null)
						sspro = new SingletonProvider<Object>(new ZeroArgsProvider<Object>((Class<Object>)st.getRawType()));
					
					putEntry(new InjectorEntry(st, sspro));
				}
				
			}

			@SuppressWarnings("unchecked")
			@Override
			public void asMultipleInstance() {
				// The provider is used unwrapped: to(Class) gives a new object on every lookup,
				// while to(Object) returns the same object each time. Because that object is not
				// marked singleton, it is refilled and its completion method called again on every
				// lookup.
				Provider<?> pro = toProvider;
				
				if (toType != null) {
					satisfyProvides(toType);
				}
				
				for (TN<?> st : sourceTypes) {
					Provider<?> spro = pro;
					
					if (pro == null)
						spro = new ZeroArgsProvider<Object>((Class<Object>)st.getRawType());
					
					putEntry(new InjectorEntry(st, spro));
				}
			}
			
		};
	}
	
	
	@Override
	public <T> T getInstance(Class<T> resultType) {
		return getInstance(TN.of(resultType));
	}
	
	@Override
	public <T> T getInstance(TN<T> resultType) {
		// Only an unsatisfied result is converted here, keeping its cause; exceptions thrown by
		// providers, cycle detection or completion methods pass straight through.
		Exceptional<T> result = getInstanceWithoutThrowUnsatisfied(resultType);
		if (!result.hasValue()) {
			throw new UnsatisfiedInjectionException("failed to obtain instance of type '" + resultType + "'", result.exception());
		}
		return result.value();
	}
	
	@Override
	public <T> T tryGetInstance(Class<T> resultType) {
		return tryGetInstance(TN.of(resultType));
	}
	
	@Override
	public <T> T tryGetInstance(TN<T> resultType) {
	    // Does not throw for an unsatisfied result, returning whatever Exceptional.value yields
	    // instead, but exceptions thrown during creation or filling still propagate.
	    return getInstanceWithoutThrowUnsatisfied(resultType).value();
	}
	
	
	@Override
	public <T> List<T> getAllInstances(Class<T> resultType) {
		return getAllInstances(TN.of(resultType));
	}
	
	@Override
	public <T> List<T> getAllInstances(TN<T> resultType) {
	    Exceptional<List<T>> result = getInstancesWithoutThrowUnsatisfied(resultType);
		if (!result.hasValue()) {
			throw new UnsatisfiedInjectionException("failed to obtain instance of type '" + resultType + "'", result.exception());
		}
		return result.value();
	}
	
	@Override
	public <T> List<T> tryGetAllInstances(Class<T> resultType) {
		return tryGetAllInstances(TN.of(resultType));
	}
	
	@Override
	public <T> List<T> tryGetAllInstances(TN<T> resultType) {
	    return getInstancesWithoutThrowUnsatisfied(resultType).value();
	}
	
	
	@Override
	public void dispose() {
		// Disposal happens once, and later calls return at once; ancestors are left alone.
		if(disposed)
			return;
		
		disposed = true;
		
		for (List<InjectorEntry> list : entries.values()) {
			for (InjectorEntry ent : list) {
				if (disposeSingletons && ent.provider instanceof SingletonProvider) {
					if (((SingletonProvider<?>)ent.provider).hasInstance()) {
						// The cached object is read before provider.dispose below, because a
						// disposed SingletonProvider forgets it and returns null; the self-binding
						// is skipped so the injector does not dispose itself.
						Object inst =  ent.provider.createInstance(this);
						if (inst != this && inst instanceof IDisposable) {
							((IDisposable)inst).dispose();
						}
					}
				}
				
				// Every provider is disposed whatever disposeSingletons says; the flag only
				// decides whether the cached objects are disposed too.
				ent.provider.dispose();
			}
		}
		entries.clear();
	}
	
	
	private <T> Exceptional<T> getInstanceWithoutThrowUnsatisfied(TN<T> resultType) {
	    // Example: a child asks for Foo bound as singleton in its parent. The parent's entry
	    // creates the object, this child fills its fields through its own bindings, and the object
	    // is then marked prepared in the parent, so later lookups from either injector skip
	    // filling.
	    Instance<T> instance = getUninjectedInstance(resultType);
        
        Exceptional<T> result = null;
        
        // Null means no binding anywhere in the chain and an interface or abstract type, so
        // nothing could be built.
        if (instance == null) {
            result = Exceptional.wrong(new UnsatisfiedInjectionException(
                    "failed to obtain instance of type '" + resultType + "'"));
        } else if (instance.prepared) {
            result = Exceptional.right(instance.instance);
        } else {
            result = fillInstanceWithoutThrowUnsatisfied(resultType, instance.instance);
            if (result.hasValue() && instance.singleton) {
                // The prepared mark goes to the injector owning the binding, which is where
                // getUninjectedInstance checks it.
                getOwnerInjector(resultType).setPreparedInstance(instance.instance);
            }
        }
        
        return result;
	}
    
	private <T> Exceptional<List<T>> getInstancesWithoutThrowUnsatisfied(TN<T> resultType) {
        List<T> out = new ArrayList<T>();
        
        // Ancestor results come first and this injector's registrations last, and a failure
        // anywhere fails the whole list. A type bound nowhere yields an empty list rather than an
        // error, and unbound concrete types are not built here.
        if (parent != null) {
            Exceptional<List<T>> outParent = parent.getInstancesWithoutThrowUnsatisfied(resultType);
            if (!outParent.hasValue()) {
                return outParent;
            }
            out.addAll(outParent.value());
        }
        
        List<? extends Instance<? extends T>> instances = getUninjectedInstances(resultType);
        if (instances == null) {
            return Exceptional.wrong(new UnsatisfiedInjectionException(
                    "failed to obtain instance of type '" + resultType + "'"));
        }
        
        for (Instance<? extends T> instance : instances) {
            if (instance.prepared) {
                out.add(instance.instance);
                continue;
            }
            
            Exceptional<T> result = fillInstanceWithoutThrowUnsatisfied(resultType, instance.instance);
            
            if (!result.hasValue()) {
                return Exceptional.wrong(new UnsatisfiedInjectionException(
                    "failed to obtain one of instance of type '" + resultType + "'", result.exception()));
            }
            
            if (instance.singleton) {
                // Singletons from this injector's own entries are marked prepared, so the next
                // call returns them without filling.
                setPreparedInstance(instance.instance);
            }
            out.add(instance.instance);
        }
        
        return Exceptional.right(out);
    }
	
    private <T> Exceptional<T> fillInstanceWithoutThrowUnsatisfied(TN<T> resultType, T instance) {
        List<InjectableField> fields = getFieldsToInject(instance.getClass());
        
        // A type without @Inject fields and without an @InjectCompleted method skips the cycle
        // check and is returned as is.
        if (fields.size() <= 0 && getInjectedCompletedMethod(instance.getClass()) == null) {
            return Exceptional.right(instance); 
        }
        
        // Example: A and B are unbound concrete classes injecting each other. Filling A pushes A
        // and filling its B pushes B; the fresh A requested inside B finds A on the stack, and
        // this throws.
        if (fillStack.contains(resultType)) {
            throw new CyclicDependencyException("cyclic dependency found while getting instance of type: " + resultType);
        }
        
        fillStack.push(resultType);
        
        try {
            try {
                // Fields are filled in the collected order, subclass before superclass, and the
                // first missing mandatory field aborts with earlier fields already set. Optional
                // fields that cannot be satisfied keep whatever value they already hold.
                for (InjectableField field : fields) {
                    if (field.isListInjection()) {
                    
                        Exceptional<?> result = getInstancesWithoutThrowUnsatisfied(TN.of(field.getListType()));
                        if (!result.hasValue()) {
                            if (!field.isOptional()) {
                                return Exceptional.wrong(result.exception());
                            }
                        } else {
                            field.field.setAccessible(true);
                            field.field.set(instance, result.value());
                        }
                    
                    } else {
                        
                        Exceptional<?> result = getInstanceWithoutThrowUnsatisfied(TN.of(field.field.getGenericType()));
                        if (!result.hasValue()) {
                            if (!field.isOptional()) {
                                return Exceptional.wrong(result.exception());
                            }
                        } else {
                            field.field.setAccessible(true);
                            
                            // loggers are injected as a logger bound to the receiving instance
                            if (result.value() instanceof ILogger) {
                                field.field.set(instance, ((ILogger)result.value()).getLogger(instance));
                            } else {
                                field.field.set(instance, result.value());
                            }
                        }
                    
                    }
                }
            } catch (CyclicDependencyException e) {
                throw e;
            } catch (InjectorException e) {
                throw e;
            } catch (Exception e) {
                // Reflection failures such as those from Field.set become an unsatisfied result,
                // while the cycle and injector errors caught above propagate unchanged.
                return Exceptional.wrong(new InjectorException("failed injecting fields", e));
            }
            
            // Runs only after every mandatory field resolved; a failure here is thrown rather than
            // returned, so tryGetInstance does not absorb it.
            Method injectionFinishedMethod = getInjectedCompletedMethod(instance.getClass());
            if (injectionFinishedMethod != null) {
                try {
                    injectionFinishedMethod.setAccessible(true);
                    injectionFinishedMethod.invoke(instance);
                } catch (Exception e) {
                    throw new InjectorException("failed calling injection finished method", e);
                }   
            }
            
            return Exceptional.right(instance); 
        } finally {
            // Popping in finally keeps the stack balanced on early returns and exceptions, so a
            // failed lookup cannot trigger a false cycle report later.
            fillStack.pop();
        }
    }
    
    
	@SuppressWarnings("unchecked")
	private <T> Instance<T> getUninjectedInstance(TN<? extends T> resultType) {
	
		// walk up the parent chain until an entry for the type is found
		Injector ins = this;
		InjectorEntry ent = null;
		do {
			ent = ins.getLastEntry(resultType);
			if (ent == null && ins.parent != null)
				ins = ins.parent;
			else
				break;
		} while (true);
		
		Instance<T> out = null;
		
		if (ent == null) {
			// With no binding, a concrete class is still built from its no-argument constructor as
			// a new non-singleton object per lookup; ins is then the root of the chain.
			if (!resultType.getRawType().isInterface() && !Modifier.isAbstract(resultType.getRawType().getModifiers())) {
				out = new Instance<T>(((Provider<T>)(new ZeroArgsProvider<T>((Class<T>)resultType.getRawType()))).createInstance(ins), false, false);
			}
		} else {
			Provider<?> pro = ent.provider;
			// The provider receives the injector that owns the binding, not the one that started
			// the lookup.
			Object instance = pro.createInstance(ins);
							
			out = new Instance<T>((T)instance, pro instanceof SingletonProvider, ins.isPreparedInstance(instance));
		}
		
		return out;
	}
	
	
	@SuppressWarnings("unchecked")
	private <T> List<Instance<T>> getUninjectedInstances(TN<? extends T> resultType) {
	    
	    // Reads only this injector's own entries; getInstancesWithoutThrowUnsatisfied adds the
	    // ancestors' results.
	    List<InjectorEntry> list = getAllEntries(resultType);
	    List<Instance<T>> out = new ArrayList<Instance<T>>();
	    
		for (InjectorEntry ent : list) {
			Provider<?> pro = ent.provider;
			Object instance = pro.createInstance(this);
			out.add(new Instance<T>((T)instance, 
                    pro instanceof SingletonProvider,
                    isPreparedInstance(instance)));
		}
		
		return out;
	}
	
	
	private void satisfyProvides(TN<?> toType) {
		Method provides = getProvidesMethod(toType.getRawType());
		
		if (provides != null) {
			try {
				provides.invoke(null, this);
			} catch (Exception e) {
				throw new IllegalBuildException("failed calling 'provides' method", e);
			}
		}
	}
	
	
	private boolean isPreparedInstance(Object instance) {
		synchronized (preparedInstances) {
			// A singleton prepared in an ancestor counts as prepared here too.
			return preparedInstances.contains(instance) || 
			      (parent != null && parent.isPreparedInstance(instance));	
	    }
	}
	
	private Injector getOwnerInjector(TN<?> type) {
		Injector ins = this;
		// Yields the nearest injector in the chain holding a binding for the type, or the root
		// when none does.
		while (ins.getLastEntry(type) == null && ins.parent != null)
			ins = ins.parent;
		return ins;
	}
	
	private void setPreparedInstance(Object instance) {
		synchronized (preparedInstances) {
			if (!preparedInstances.contains(instance)) {
				preparedInstances.add(instance);
			}
		}
	}
	
	

	private void putEntry(InjectorEntry ent) {
		// Entries are appended, never replaced, so a rebinding hides earlier ones from single
		// lookups, but all remain in getAllInstances and are disposed together.
		List<InjectorEntry> l = entries.get(ent.type);
		
		if (l == null) {
			l = new ArrayList<Injector.InjectorEntry>();
			entries.put(ent.type, l);
		}
		
		l.add(ent);
	}
	
	
	private InjectorEntry getLastEntry(TN<?> type) {
		List<InjectorEntry> entries = getAllEntries(type);
        return entries.size() > 0 ? entries.get(entries.size() - 1) : null;
	}
	
	private List<InjectorEntry> getAllEntries(TN<?> type) {
	    List<InjectorEntry> out = entries.get(type);
	    return out == null ? new ArrayList<InjectorEntry>() : out;
	}
	
	private List<InjectableField> getFieldsToInject(Class<?> type) {
		// Collects annotated fields, private ones included, from the concrete class up through its
		// superclasses, stopping before Object.
		return Iterables.monoFrom(getAllHierarchyFields(type)).
				where(isInjectableField).select(injectableField).toList();
	}
	
	private Method getInjectedCompletedMethod(Class<?> type) {
	    // The first match in hierarchy order wins, so a subclass's completion method is used and a
	    // superclass one is not called; within one class the order follows getDeclaredMethods,
	    // which guarantees none.
	    return Iterables.monoFrom(getAllHierarchyMethods(type)).
				where(isInjectionCompletedMethod).firstOrDefault();
	}
	
	private Method getProvidesMethod(Class<?> type) {
		return Iterables.monoFrom(getAllHierarchyMethods(type)).
				where(isProvidesMethod).firstOrDefault();
	}
	
	private List<Field> getAllHierarchyFields(Class<?> type) {
		List<Field> out = new ArrayList<Field>();
		
		Class<?> pointer = type;
		while (pointer != null && pointer != Object.class) {
			out.addAll(Arrays.asList(pointer.getDeclaredFields()));
			pointer = pointer.getSuperclass();
		}
		
		return out;
	}
	
	private List<Method> getAllHierarchyMethods(Class<?> type) {
		List<Method> out = new ArrayList<Method>();
		
		Class<?> pointer = type;
		while (pointer != null && pointer != Object.class) {
			out.addAll(Arrays.asList(pointer.getDeclaredMethods()));
			pointer = pointer.getSuperclass();
		}
		
		return out;
	}
	

	
	
	
	/**
	 * Its createInstance throws CyclicDependencyException on every call.
	 */
	static class ThrowCyclicProvider<T> implements Provider<T> {
		private ThrowCyclicProvider() {
		}
		
		public T createInstance(IInjector injector) {
			throw new CyclicDependencyException("cyclic dependency found while getting instance");
		}
		public void dispose() {
			
		}	
	}
	
	/**
	 * Caches the first non-null object from the wrapped provider; a null result is not cached, so
	 * the wrapped provider is asked again next time. After dispose it returns null.
	 */
	static class SingletonProvider<T> implements Provider<T> {
        
        private T instance;
        private Provider<T> baseProvider;
        private boolean disposed;
        private Object lock;
        
        
        public SingletonProvider(Provider<T> baseProvider) {
            this.baseProvider = baseProvider;
            lock = new Object();
        }
        
        public boolean hasInstance() {
        	return instance != null;
        }
        
        public T createInstance(IInjector injector) {
            
            if (disposed)
                return null;
            
            synchronized (lock) {
                if (instance != null)
                    return instance;
                
                instance = baseProvider.createInstance(injector);
                return instance;
            }
        }
        
        public void dispose() {
            disposed = true;
            baseProvider.dispose();
            instance = null;
        }
    }
	
	/**
	 * Builds a new object per call through the class's declared no-argument constructor, wrapping
	 * failures in InjectorException without the original cause.
	 */
	static class ZeroArgsProvider<T> implements Provider<T> {
		
		private boolean disposed;
		private Class<? extends T> type;
		
		public ZeroArgsProvider(Class<? extends T> type) {
			this.type = type;
		}
		
		public T createInstance(IInjector injector) {
			if (disposed)
				return null;
			
	        Constructor<?> cons = null;
			try {
				cons = type.getDeclaredConstructor();
			} catch (NoSuchMethodException e) {
				throw new InjectorException("failed retrieving default class constructor");
			}
			
			// A private constructor is accepted only when the class itself is private; for any
			// other class it is rejected before setAccessible runs.
			if (Modifier.isPrivate(cons.getModifiers()) && !Modifier.isPrivate( type.getModifiers())) {
		        throw new InjectorException("non accessible default constructor or package private class");   
		    }
			
		    cons.setAccessible(true);
		    
		    try {
				return (T)cons.newInstance();
			} catch (Exception e) {
				throw new InjectorException("failed creating instance with default class constructor");
			}
		}
		
		public void dispose() {
			disposed = true;
		}
	}
	
	/**
	 * Hands back the same object on every call until dispose drops it, after which it returns
	 * null.
	 */
	static class InstanceProvider<T> implements Provider<T> {
		
		private boolean disposed;
		private Object obj;
		
		public InstanceProvider(Object obj) {
			this.obj = obj;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public T createInstance(IInjector injector) {
			
			if (disposed)
				return null;
			
			return (T)obj;
		}

		@Override
		public void dispose() {
			disposed = true;
			obj = null;
		}
	}
	
}
