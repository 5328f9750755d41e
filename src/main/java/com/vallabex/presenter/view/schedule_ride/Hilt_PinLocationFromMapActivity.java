/*
 * Base for PinLocationFromMapActivity that injects its dependencies through the activity
 * component's injector interface, at most once per instance.
 */
package com.vallabex.presenter.view.schedule_ride;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_PinLocationFromMapActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((PinLocationFromMapActivity_GeneratedInjector) generatedComponent()).injectPinLocationFromMapActivity((PinLocationFromMapActivity) this);
    }
  }
}
