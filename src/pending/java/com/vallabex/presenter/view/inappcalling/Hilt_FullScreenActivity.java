package com.vallabex.presenter.view.inappcalling;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Set;

/**
 * Base for FullScreenActivity that lets Hilt supply the factory its view models are created with.
 */
public abstract class Hilt_FullScreenActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    @Override
    public final Object generatedComponent() {
        throw null;
    }

    /**
     * Wraps the default factory so that view models Hilt knows are built in the view model
     * component.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        DefaultViewModelFactories.InternalFactoryFactory factory = EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class).getHiltInternalFactoryFactory();
        // Throws NullPointerException here if the superclass returned no default factory.
        defaultFactory.getClass();
        ViewModelComponentBuilder builder = factory.viewModelComponentBuilder;
        Set keys = factory.keySet;
        // A view model class whose name is not in the key set falls back to the default factory.
        return new HiltViewModelFactory(keys, defaultFactory, builder);
    }
}
