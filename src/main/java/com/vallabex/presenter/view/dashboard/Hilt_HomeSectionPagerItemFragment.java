/*
 * Fragment base class that builds its dependency component lazily and wraps the host context, so
 * callers asking the fragment for a Context or inflater get a wrapper tied to the fragment's
 * component. componentManager creates the FragmentComponentManager on first use under
 * double-checked locking. Both onAttach overloads install the context wrapper and set the injected
 * flag only once. getContext returns null before attachment unless the wrapper is marked
 * installed. The layout inflater is cloned into a wrapper context, and view models come from
 * Hilt's fragment factory, which wraps the default one.
 */
package com.vallabex.presenter.view.dashboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_HomeSectionPagerItemFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextWrapperInstalled;

  /**
   * Declared volatile so a thread that sees a non-null value in the unlocked check also sees a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  public final void installInjectionContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether the library's getContext fix is disabled. When it is, getContext keeps
      // returning the wrapper even after the base context goes null.
      contextWrapperInstalled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextWrapperInstalled) {
      return null;
    }
    installInjectionContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Fails if the fragment is attached again to a different activity from the one its existing
    // wrapper was made for.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    installInjectionContextWrapper();
    if (!injected) {
      injected = true;
      // The generated injector declares no members for this fragment.
      HomeSectionPagerItemFragment_GeneratedInjector injector = (HomeSectionPagerItemFragment_GeneratedInjector) generatedComponent();
      HomeSectionPagerItemFragment fragment = (HomeSectionPagerItemFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    installInjectionContextWrapper();
    if (!injected) {
      injected = true;
      // The generated injector declares no members for this fragment.
      HomeSectionPagerItemFragment_GeneratedInjector injector = (HomeSectionPagerItemFragment_GeneratedInjector) generatedComponent();
      HomeSectionPagerItemFragment fragment = (HomeSectionPagerItemFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning into a wrapper context lets views inflated by this fragment reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
