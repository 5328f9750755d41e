/*
 * Base bottom sheet fragment connecting BottomSheetExpressHubLocation to its fragment component.
 * Attaching builds a single context wrapper and performs the entry point cast once; getContext and
 * the inflater both expose that wrapper, generatedComponent reads from one lazily built manager,
 * and the default ViewModel factory is wrapped using this fragment.
 */
package com.vallabex.presenter.view.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BottomSheetExpressHubLocation extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first initializeContext call and then kept for the fragment's lifetime, so
   * repeated getContext calls return one object.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean componentInjected = false;

  public boolean fragmentGetContextFixed;

  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object fragmentComponentManagerLock = new Object();

  @Override
  public final Context getContext() {
    // Returns null only while the host context is absent and no wrapper was ever built; example: a
    // call before onAttach yields null, a call after attach yields the wrapper.
    if (super.getContext() == null && !fragmentGetContextFixed) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  public final void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Guards against attaching to a different activity than the one the current wrapper belongs
    // to; a mismatch fails with this message.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!componentInjected) {
      componentInjected = true;
      // The injector declares no members to inject.
      BottomSheetExpressHubLocation_GeneratedInjector injector = (BottomSheetExpressHubLocation_GeneratedInjector) generatedComponent();
      BottomSheetExpressHubLocation bottomSheetExpressHubLocation = (BottomSheetExpressHubLocation) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // Because the flag flips before the cast, the entry point lookup happens once no matter which
    // attach overload runs first.
    if (!componentInjected) {
      componentInjected = true;
      // The injector declares no members to inject.
      BottomSheetExpressHubLocation_GeneratedInjector injector = (BottomSheetExpressHubLocation_GeneratedInjector) generatedComponent();
      BottomSheetExpressHubLocation bottomSheetExpressHubLocation = (BottomSheetExpressHubLocation) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflaters are cloned around a fragment-bound wrapper so views created through them resolve
    // the fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Volatile field plus a recheck under the lock ensure only one manager is created and other
    // threads never see it half built.
    if (fragmentComponentManager == null) {
      synchronized (fragmentComponentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this fragment and the superclass default factory to DefaultViewModelFactories and
    // returns the factory it builds.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
