/*
 * Declares the app's Hilt component tree, and Dagger generates an implementation of each abstract
 * class here, starting with the singleton component that Hilt_CustomerApp builds. Each component
 * lists, through the *_GeneratedInjector interfaces it implements, which classes it can inject.
 * Its builder entry points show which child components it can create: singleton to
 * activity-retained and service, activity-retained to activity, activity to fragment, view and
 * view-model, and fragment to view-with-fragment. Each scope annotation ties a scoped binding's
 * single instance to the life of the matching component.
 */
package com.vallabex;

import com.vallabex.presenter.view.CommonWebView_GeneratedInjector;
import com.vallabex.presenter.view.activity.BaseActivity_GeneratedInjector;
import com.vallabex.presenter.view.activity.UpComingRidesActivity_GeneratedInjector;
import com.vallabex.presenter.view.activity.UpcomingRideDetailsActivity_GeneratedInjector;
import com.vallabex.presenter.view.auth.CreatePasswordActivity_GeneratedInjector;
import com.vallabex.presenter.view.auth.MobileNumberActivity_GeneratedInjector;
import com.vallabex.presenter.view.auth.OtpConfirmation_GeneratedInjector;
import com.vallabex.presenter.view.auth.RegisterEmailActivity_GeneratedInjector;
import com.vallabex.presenter.view.auth.RegisterNameActivity_GeneratedInjector;
import com.vallabex.presenter.view.auth.RegistrationReferralActivity_GeneratedInjector;
import com.vallabex.presenter.view.auth.ResetPasswordActivity_GeneratedInjector;
import com.vallabex.presenter.view.auth.SplashLogin_GeneratedInjector;
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster_GeneratedInjector;
import com.vallabex.presenter.view.bottomsheet.BottomSheetDiscountChoice_GeneratedInjector;
import com.vallabex.presenter.view.bottomsheet.BottomSheetExpressHubLocation_GeneratedInjector;
import com.vallabex.presenter.view.bottomsheet.BottomSheetParcelReceiverInfo_GeneratedInjector;
import com.vallabex.presenter.view.bottomsheet.BottomSheetParcelType_GeneratedInjector;
import com.vallabex.presenter.view.bottomsheet.InitialRideBottomSheet_GeneratedInjector;
import com.vallabex.presenter.view.dashboard.DashboardActivity_GeneratedInjector;
import com.vallabex.presenter.view.dashboard.HomeSectionPagerItemFragment_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.AboutUsActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.HelpActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.LanguageActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.ProfileActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.PromoCodeActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.SettingsActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.ShareActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.campaign_offers.CampaignAndOffersActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.deliveries.DeliveryDetailsActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.deliveries.DeliveryHistoryActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.notifications.NotificationDetailsActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.notifications.NotificationsActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.profile.ChangeEmailActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.profile.ChangeNameActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.profile.ChangePasswordActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.profile.VerifyCurrentPassword_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.rides.ReportTripActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.rides.ReviewCancellationFeeActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.rides.TripDetailsActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.rides.TripHistoryActivity_GeneratedInjector;
import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity_GeneratedInjector;
import com.vallabex.presenter.view.emergency.AddMultipleContactsActivity_GeneratedInjector;
import com.vallabex.presenter.view.emergency.EmergencyActivity_GeneratedInjector;
import com.vallabex.presenter.view.favourite_location.FavouriteLocationActivity_GeneratedInjector;
import com.vallabex.presenter.view.inappcalling.FullScreenActivity_GeneratedInjector;
import com.vallabex.presenter.view.inappcalling.InAppCallingActivity_GeneratedInjector;
import com.vallabex.presenter.view.maps.ChooseDriver_GeneratedInjector;
import com.vallabex.presenter.view.maps.FareBreakdown_GeneratedInjector;
import com.vallabex.presenter.view.maps.MapScreenActivity_GeneratedInjector;
import com.vallabex.presenter.view.maps.SpecialServiceWebView_GeneratedInjector;
import com.vallabex.presenter.view.payments.AddCorporateActivity_GeneratedInjector;
import com.vallabex.presenter.view.payments.AddPaymentFromMapActivity_GeneratedInjector;
import com.vallabex.presenter.view.payments.AddPaymentMethodActivity_GeneratedInjector;
import com.vallabex.presenter.view.payments.BkashAddWebView_GeneratedInjector;
import com.vallabex.presenter.view.payments.BkashPaymentWebview_GeneratedInjector;
import com.vallabex.presenter.view.payments.BkashTermsActivity_GeneratedInjector;
import com.vallabex.presenter.view.payments.CardPaymentActivity_GeneratedInjector;
import com.vallabex.presenter.view.payments.NagadAddWebView_GeneratedInjector;
import com.vallabex.presenter.view.payments.PaymentAccountDetailsListActivity_GeneratedInjector;
import com.vallabex.presenter.view.payments.PaymentDetailsActivity_GeneratedInjector;
import com.vallabex.presenter.view.payments.PaymentInfoActivity_GeneratedInjector;
import com.vallabex.presenter.view.payments.SaveCardWebView_GeneratedInjector;
import com.vallabex.presenter.view.schedule_ride.PinLocationFromMapActivity_GeneratedInjector;
import com.vallabex.presenter.view.search.SearchActivityNew_GeneratedInjector;
import com.vallabex.presenter.view.service.InAppCallForegroundService_GeneratedInjector;
import com.vallabex.presenter.view.service.MyFirebaseMessagingService_GeneratedInjector;
import com.vallabex.presenter.view.splash.SplashNewActivity_GeneratedInjector;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Only groups the nested component and module types and declares no members of its own.
 */
public final class CustomerApp_HiltComponents {
  @Component
  @Singleton
  public abstract static class SingletonC implements CustomerApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements InAppCallForegroundService_GeneratedInjector, MyFirebaseMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Hilt's ServiceComponentBuilder supplies the building methods; this interface marks it as the
     * Dagger builder for ServiceC.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Hilt's ActivityRetainedComponentBuilder supplies the building methods; this marks it as
     * ActivityRetainedC's Dagger builder.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One instance per activity, and it injects every class whose *_GeneratedInjector appears in
   * this list; a class absent from the list has no inject method here. The view-model entry points
   * give activities Hilt's view-model factory and the builder for ViewModelC. The fragment and
   * view builder entry points let those children be created inside the activity's component, so
   * they can reach activity-scoped bindings.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements CommonWebView_GeneratedInjector, BaseActivity_GeneratedInjector, UpComingRidesActivity_GeneratedInjector, UpcomingRideDetailsActivity_GeneratedInjector, CreatePasswordActivity_GeneratedInjector, MobileNumberActivity_GeneratedInjector, OtpConfirmation_GeneratedInjector, RegisterEmailActivity_GeneratedInjector, RegisterNameActivity_GeneratedInjector, RegistrationReferralActivity_GeneratedInjector, ResetPasswordActivity_GeneratedInjector, SplashLogin_GeneratedInjector, DashboardActivity_GeneratedInjector, AboutUsActivity_GeneratedInjector, HelpActivity_GeneratedInjector, LanguageActivity_GeneratedInjector, ProfileActivity_GeneratedInjector, PromoCodeActivity_GeneratedInjector, SettingsActivity_GeneratedInjector, ShareActivity_GeneratedInjector, CampaignAndOffersActivity_GeneratedInjector, DeliveryDetailsActivity_GeneratedInjector, DeliveryHistoryActivity_GeneratedInjector, NotificationDetailsActivity_GeneratedInjector, NotificationsActivity_GeneratedInjector, ChangeEmailActivity_GeneratedInjector, ChangeNameActivity_GeneratedInjector, ChangePasswordActivity_GeneratedInjector, VerifyCurrentPassword_GeneratedInjector, ReportTripActivity_GeneratedInjector, ReviewCancellationFeeActivity_GeneratedInjector, TripDetailsActivity_GeneratedInjector, TripHistoryActivity_GeneratedInjector, WalletActivity_GeneratedInjector, AddMultipleContactsActivity_GeneratedInjector, EmergencyActivity_GeneratedInjector, FavouriteLocationActivity_GeneratedInjector, FullScreenActivity_GeneratedInjector, InAppCallingActivity_GeneratedInjector, ChooseDriver_GeneratedInjector, FareBreakdown_GeneratedInjector, MapScreenActivity_GeneratedInjector, SpecialServiceWebView_GeneratedInjector, AddCorporateActivity_GeneratedInjector, AddPaymentFromMapActivity_GeneratedInjector, AddPaymentMethodActivity_GeneratedInjector, BkashAddWebView_GeneratedInjector, BkashPaymentWebview_GeneratedInjector, BkashTermsActivity_GeneratedInjector, CardPaymentActivity_GeneratedInjector, NagadAddWebView_GeneratedInjector, PaymentAccountDetailsListActivity_GeneratedInjector, PaymentDetailsActivity_GeneratedInjector, PaymentInfoActivity_GeneratedInjector, SaveCardWebView_GeneratedInjector, PinLocationFromMapActivity_GeneratedInjector, SearchActivityNew_GeneratedInjector, SplashNewActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Hilt's ActivityComponentBuilder supplies the methods that bind the Activity instance and
    // build the component.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Created for each fragment as a child of its activity's component, so fragment bindings can
   * depend on activity-scoped ones. Only the bottom sheets and the pager fragment listed here are
   * injected by it. It also hands fragments the default view-model factory and the builder for
   * views created with a fragment context.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements BottomSheetDialogMaster_GeneratedInjector, BottomSheetDiscountChoice_GeneratedInjector, BottomSheetExpressHubLocation_GeneratedInjector, BottomSheetParcelReceiverInfo_GeneratedInjector, BottomSheetParcelType_GeneratedInjector, InitialRideBottomSheet_GeneratedInjector, HomeSectionPagerItemFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Hilt's FragmentComponentBuilder supplies the methods that bind the Fragment instance and
     * build the component.
     */
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Per-view component built from ActivityC. It implements no injector interface, so no class
   * listed in this file is injected through it.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Hilt's ViewComponentBuilder supplies the methods that bind the View instance and build the
     * component.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Marks Hilt's ViewModelComponentBuilder as the Dagger builder through which ViewModelC is
     * created.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Hilt's ViewWithFragmentComponentBuilder supplies the methods that bind the View instance and
     * build the component.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
  }
}
