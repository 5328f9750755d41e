/*
 * Lazily creates a Hilt ServiceComponentManager under double-checked locking. onCreate uses its
 * component to inject the FirebaseMessagingService subclass once, before the Firebase base class
 * initializes. onCreate is final here, so subclasses cannot move injection relative to
 * super.onCreate().
 */
package com.vallabex.presenter.view.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MyFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder, dagger.hilt.internal.GeneratedComponentManager
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Re-checked inside componentLock so that concurrent first callers share one
                // manager.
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

    @Override // com.google.firebase.messaging.FirebaseMessagingService, android.app.Service
    public final void onCreate() {
        if (!this.injected) {
            // Set before the injector is called, so neither a second onCreate nor a retry after an
            // exception injects again.
            this.injected = true;
            ((MyFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectMyFirebaseMessagingService((MyFirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
