/*
 * Base Application that builds the app-wide Dagger component on first request and injects the
 * application from it. The ComponentSupplier builds SingletonCImpl from an
 * ApplicationContextModule that wraps this app, plus Data and NetworkModule instances.
 * ApplicationComponentManager keeps the result, and generatedComponent() reads it through that
 * manager. onCreate triggers that first build and injection before handing off to
 * Application.onCreate.
 */
package com.vallabex;

import android.app.Application;

import com.vallabex.domain.di.Data;
import com.vallabex.domain.di.NetworkModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_CustomerApp extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public final Object get() {
      DaggerCustomerApp_HiltComponents_SingletonC.Builder builder = new DaggerCustomerApp_HiltComponents_SingletonC.Builder();
      ApplicationContextModule module = new ApplicationContextModule(Hilt_CustomerApp.this);
      // A freshly made builder may lack either module, and each missing one gets a default
      // instance, so SingletonCImpl receives non-null modules.
      if (builder.data == null) {
        builder.data = new Data();
      }
      if (builder.networkModule == null) {
        builder.networkModule = new NetworkModule();
      }
      return new DaggerCustomerApp_HiltComponents_SingletonC.SingletonCImpl(module, builder.data, builder.networkModule);
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Set to true on the first onCreate, so any later call skips injection.
   */
  public boolean injected = false;

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      CustomerApp_GeneratedInjector injector = (CustomerApp_GeneratedInjector) generatedComponent();
      CustomerApp customerApp = (CustomerApp) this;
      injector.inject(customerApp);
    }
    // Runs after injection, so code reached from Application.onCreate already sees the injected
    // fields.
    super.onCreate();
  }
}
