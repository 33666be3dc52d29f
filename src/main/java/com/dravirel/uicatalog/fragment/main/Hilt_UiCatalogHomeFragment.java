/*
 * Gives UiCatalogHomeFragment dependency injection. On attach it wraps the fragment's context,
 * lazily builds a component manager, and has that component inject the concrete
 * UiCatalogHomeFragment once. getContext and onGetLayoutInflater both hand out context wrappers
 * tied to this fragment, and the default ViewModel factory is routed through the same machinery.
 * Attaching a second time to a different activity fails a precondition, so one instance must not
 * outlive its activity.
 */
package com.dravirel.uicatalog.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_UiCatalogHomeFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {

   public Trace _nr_trace;
   public ContextWrapper contextWrapper;
   public boolean fragmentGetContextFixDisabled;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   /**
    * Runs its body only once. Later calls keep the first wrapper and flag even if the underlying
    * context has changed.
    */
   public final void initializeComponentContext() {
      if (contextWrapper == null) {
         contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Once detached the super context is null, so this returns null. If the fix is disabled it
      // falls through and returns the old wrapper instead, which is still null if the fragment was
      // never attached.
      if (super.getContext() == null && !fragmentGetContextFixDisabled) {
         return null;
      }
      initializeComponentContext();
      return contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      // The flag stops a second injection when both onAttach overloads run, or when the fragment
      // is attached again.
      if (!injected) {
         injected = true;
         // This cast only works if the component implements the injector interface; otherwise it
         // throws ClassCastException.
         UiCatalogHomeFragment_GeneratedInjector generatedInjector = ((UiCatalogHomeFragment_GeneratedInjector) generatedComponent());
         UiCatalogHomeFragment uiCatalogHomeFragment = UnsafeCasts.unsafeCast(this);
         generatedInjector.injectUiCatalogHomeFragment(uiCatalogHomeFragment);
      }
   }

   @CallSuper
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // super.onAttach must run first so super.getContext() is non-null when the wrapper is built.
      initializeComponentContext();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the cloned inflater get a context that also carries this fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // The volatile field lets this unsynchronized check see a fully built manager. The second
      // check inside the lock stops two racing threads from each creating one.
      if (componentManager == null) {
         synchronized (componentManagerLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = contextWrapper;
      // A null wrapper means this is the first attach, so the check passes.
      boolean attachedToSameActivity = wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity;
      Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
   }

   @Override
   public void _nr_setTrace(Trace trace) {
      try {
         _nr_trace = trace;
      } catch (Exception e) {
      }
   }

   @Override
   public void onStart() {
      super.onStart();
   }

   @Override
   public void onStop() {
      super.onStop();
   }
}
