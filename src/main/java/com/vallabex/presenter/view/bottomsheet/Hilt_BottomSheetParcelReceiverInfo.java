/*
 * Adds Hilt injection to a bottom sheet dialog fragment. On attach it builds a fragment context
 * wrapper and lazily creates the component manager. It then casts the fragment's component to its
 * entry-point interface, once per instance. getContext hands out that same wrapper, and it is also
 * used to clone the layout inflater. Views and view models made by the fragment therefore resolve
 * against the fragment's component. Both onAttach overloads call ensureContextWrapper before
 * injecting, so the wrapper exists before any component lookup.
 */
package com.vallabex.presenter.view.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BottomSheetParcelReceiverInfo extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once from the base context; a later attach compares its activity against the new one.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set only right after the wrapper is built; once true, getContext returns the wrapper even
   * after the base context is gone.
   */
  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Set once injection has run in onAttach.
  public boolean injected = false;

  /**
   * Double-checked locking: the volatile read skips the lock after first creation, and the lock
   * keeps two racing threads from each building a manager.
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
    // Returns null only when there is no base context and the get-context fix is enabled;
    // otherwise it returns the cached wrapper.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models come from the component, and other view models
    // fall back to the super factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Both overloads share this flag, so injection happens once per instance; the cast throws
    // ClassCastException if the component lacks the entry point.
    if (!injected) {
      injected = true;
      BottomSheetParcelReceiverInfo_GeneratedInjector injector = (BottomSheetParcelReceiverInfo_GeneratedInjector) generatedComponent();
      BottomSheetParcelReceiverInfo info = (BottomSheetParcelReceiverInfo) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity, otherwise the check
    // fails with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      BottomSheetParcelReceiverInfo_GeneratedInjector injector = (BottomSheetParcelReceiverInfo_GeneratedInjector) generatedComponent();
      BottomSheetParcelReceiverInfo info = (BottomSheetParcelReceiverInfo) this;
      injector.getClass();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper bound to this fragment, so views it inflates can reach
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
