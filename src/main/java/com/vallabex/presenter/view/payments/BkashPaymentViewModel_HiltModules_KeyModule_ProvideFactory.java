/*
 * Dagger factory that supplies BkashPaymentViewModel's fully qualified class name as a String.
 */
package com.vallabex.presenter.view.payments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BkashPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public final String get() {
        // Returns the same literal on each call, matching the package and class name of
        // BkashPaymentViewModel.
        return "com.vallabex.presenter.view.payments.BkashPaymentViewModel";
    }

    public static final class InstanceHolder {
    }
}
