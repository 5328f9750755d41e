/*
 * Base for SearchActivityNew that, at construction, registers a listener which injects
 * dependencies once the activity has a Context.
 */
package com.vallabex.presenter.view.search;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_SearchActivityNew extends BaseActivity {
  public boolean injected = false;

  public Hilt_SearchActivityNew() {
    super();
    // Registered in the constructor so the listener is already in place before the activity
    // receives its Context.
    addOnContextAvailableListener(new Hilt_SearchActivityNew$1(this));
  }

  @Override
  public final void inject() {
    // The early return limits injection to one run per instance.
    if (injected) {
      return;
    }
    injected = true;
    ((SearchActivityNew_GeneratedInjector) generatedComponent()).injectSearchActivityNew((SearchActivityNew) this);
  }
}
