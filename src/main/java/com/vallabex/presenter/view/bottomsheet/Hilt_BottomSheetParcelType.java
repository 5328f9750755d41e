/*
 * Supplies Hilt injection for the parcel-type bottom sheet dialog fragment. A context wrapper is
 * made on first attach and reused by getContext and by the layout inflater. The component manager
 * is created lazily under a lock, and its component is cast to the fragment's entry point during
 * attach. Injection is guarded by a flag so it runs once, and the wrapper is always built before
 * the component is requested.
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

public abstract class Hilt_BottomSheetParcelType extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once from the base context; also used to check that a re-attach targets the same
   * activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Once true, getContext keeps returning the wrapper even while the base context is null.
   */
  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Set once injection has run in onAttach.
  public boolean injected = false;

  /**
   * The volatile field plus the second null check inside the lock guarantee a single manager
   * instance across threads.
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
    // With no base context, null is returned unless contextReady was set when the wrapper was
    // built.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are resolved through the component, with the super factory as the fallback
    // for others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The flag stops a second pass through either onAttach overload from repeating the component
    // cast.
    if (!injected) {
      injected = true;
      BottomSheetParcelType_GeneratedInjector injector = (BottomSheetParcelType_GeneratedInjector) generatedComponent();
      BottomSheetParcelType type = (BottomSheetParcelType) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Fails with the message if the fragment is attached again to a different activity while
    // holding an old wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      BottomSheetParcelType_GeneratedInjector injector = (BottomSheetParcelType_GeneratedInjector) generatedComponent();
      BottomSheetParcelType type = (BottomSheetParcelType) this;
      injector.getClass();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapper that can reach the fragment's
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
