/*
 * Provides Hilt injection for the initial ride sheet, which extends a plain Fragment rather than a
 * dialog fragment. Attach builds a context wrapper and then takes the fragment component from a
 * lazily created, lock-guarded manager. The component is cast to the sheet's entry point only
 * once. getContext and the cloned layout inflater both use that wrapper, so inflated views and
 * default view models resolve through the component.
 */
package com.vallabex.presenter.view.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_InitialRideBottomSheet extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on first attach; on a later attach its activity must match the new one.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set only after the wrapper exists; when true, getContext returns the wrapper even after
   * detach.
   */
  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Set once injection has run in onAttach.
  public boolean injected = false;

  /**
   * First call builds the manager inside the lock; later calls return the volatile field without
   * locking.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Nullable
  @Override
  public final Context getContext() {
    // Null is returned only when the base context is gone and contextReady is false.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models come from the component; any other view model uses the super factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Shared guard for both overloads so the cast to the entry point runs once; it throws
    // ClassCastException if the component does not implement it.
    if (!injected) {
      injected = true;
      InitialRideBottomSheet_GeneratedInjector injector = (InitialRideBottomSheet_GeneratedInjector) generatedComponent();
      InitialRideBottomSheet sheet = (InitialRideBottomSheet) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Rejects reuse of this fragment with a different activity than the one its wrapper was built
    // for.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      InitialRideBottomSheet_GeneratedInjector injector = (InitialRideBottomSheet_GeneratedInjector) generatedComponent();
      InitialRideBottomSheet sheet = (InitialRideBottomSheet) this;
      injector.getClass();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a wrapper so views inflated here can reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
