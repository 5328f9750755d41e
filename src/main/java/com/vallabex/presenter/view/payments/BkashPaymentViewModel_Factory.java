/*
 * Dagger Factory declared for BkashPaymentViewModel; its scope and qualifier metadata annotations
 * carry no values, which marks the binding as unscoped and unqualified.
 */
package com.vallabex.presenter.view.payments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BkashPaymentViewModel_Factory implements Factory<BkashPaymentViewModel> {
    @Override
    public final BkashPaymentViewModel get() {
        throw null;
    }
}
