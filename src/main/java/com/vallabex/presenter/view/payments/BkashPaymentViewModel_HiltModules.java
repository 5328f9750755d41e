/*
 * Groups the two Hilt modules for BkashPaymentViewModel: one installed in the activity-retained
 * component, one in the view-model component.
 */
package com.vallabex.presenter.view.payments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = BkashPaymentViewModel.class
)
public final class BkashPaymentViewModel_HiltModules {
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
    }

    /**
     * Neither module declares a method or an includes list, so neither adds a binding.
     */
    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
    }
}
