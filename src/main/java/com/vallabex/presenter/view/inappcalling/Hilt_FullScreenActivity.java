/*
 * Base class that gives FullScreenActivity a lazily built Hilt activity component and a view-model
 * factory routed through Hilt; it performs no member injection.
 */
package com.vallabex.presenter.view.inappcalling;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FullScreenActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Null until componentManager() first runs; volatile makes the assignment visible to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;

    @Override
    public final ActivityComponentManager componentManager() {
        // Built on first use; FullScreenActivity_GeneratedInjector declares no members to inject.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
      // Delegates to the manager, so the first call here also creates the manager.
      return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited default factory to Hilt's activity factory as the one it falls back
        // to.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
