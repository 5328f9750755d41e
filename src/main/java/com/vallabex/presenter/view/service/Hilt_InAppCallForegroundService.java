/*
 * Lazily builds a Hilt ServiceComponentManager for this service and runs a one-time injection step
 * in onCreate before the platform's own creation logic. componentManager() creates the manager at
 * most once, using double-checked locking on componentLock, and generatedComponent() reaches the
 * component through it. onCreate() casts that component to the service's entry-point interface,
 * which declares no methods.
 */
package com.vallabex.presenter.view.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_InAppCallForegroundService extends Service implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread that skips the lock in componentManager() sees a fully built manager
     * once another thread has stored it.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder, dagger.hilt.internal.GeneratedComponentManager
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check under the lock. If two threads both saw null, only the first
                // creates the manager and the second reuses it.
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
      return componentManager().generatedComponent();
    }

    @Override // android.app.Service
    public void onCreate() {
        // The flag is set before the component lookup, so a repeated onCreate, or one that follows
        // a thrown lookup, skips this block.
        if (!this.injected) {
            this.injected = true;
            InAppCallForegroundService_GeneratedInjector injector = (InAppCallForegroundService_GeneratedInjector) generatedComponent();
            InAppCallForegroundService service = (InAppCallForegroundService) this;
            // Nothing to inject; only the casts and the null check on the injector remain.
            injector.getClass();
        }
        // Runs after the injection step, so the superclass's creation code sees an already
        // prepared instance.
        super.onCreate();
    }
}
