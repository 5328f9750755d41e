/*
 * Builds and wires the app's object graph: a root component creates shared objects on first use,
 * and nested builder and component pairs for services, retained activity scope, activities,
 * fragments, views and view models hand those objects to Android classes. Each root provider is a
 * SwitchingProvider wrapped in DoubleCheck, so its first get() runs one branch of a when on an
 * integer id and later calls return the cached object. Those branches fetch their own dependencies
 * from sibling providers, so asking for the repository also builds the HTTP stack, the preferences
 * and both database daos. Activity, service and fragment components only read from the root, so
 * within one SingletonCImpl every screen gets the same Prefs, Repository and PermissionManager.
 * View model providers are not cached, and a map from class names to those providers lets the
 * factory build a fresh view model per request. Components can only be built top-down, because
 * each constructor takes its parent component instances.
 */
package com.vallabex

import android.app.Activity
import android.app.Application
import android.app.Service

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room

import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.ihsanbal.logging.LoggingInterceptor
import com.vallabex.data.RepositoryImpl
import com.vallabex.data.network.GeoApiInterface
import com.vallabex.data.network.InAppCallingApiInterface
import com.vallabex.data.network.RetrofitApiInterface
import com.vallabex.domain.di.Data
import com.vallabex.domain.di.NetworkModule
import com.vallabex.domain.di.NetworkModule_ProvideBrarotroApiClientFactory
import com.vallabex.domain.di.NetworkModule_ProvidesLoggingInterceptorFactory
import com.vallabex.domain.di.NetworkModule_ProvidesOkHttpClientFactory
import com.vallabex.domain.di.ScheduleAuthInterceptor
import com.vallabex.domain.helper.PermissionManager
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.network.ScheduleRideApiInterface
import com.vallabex.presenter.view.CommonWebView
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.view.activity.UpComingRidesActivity
import com.vallabex.presenter.view.activity.UpcomingRideDetailsActivity
import com.vallabex.presenter.view.auth.CreatePasswordActivity
import com.vallabex.presenter.view.auth.MobileNumberActivity
import com.vallabex.presenter.view.auth.OtpConfirmation
import com.vallabex.presenter.view.auth.RegisterEmailActivity
import com.vallabex.presenter.view.auth.RegisterNameActivity
import com.vallabex.presenter.view.auth.RegistrationReferralActivity
import com.vallabex.presenter.view.auth.ResetPasswordActivity
import com.vallabex.presenter.view.auth.SplashLogin
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.view.drawer_menu.AboutUsActivity
import com.vallabex.presenter.view.drawer_menu.HelpActivity
import com.vallabex.presenter.view.drawer_menu.LanguageActivity
import com.vallabex.presenter.view.drawer_menu.ProfileActivity
import com.vallabex.presenter.view.drawer_menu.PromoCodeActivity
import com.vallabex.presenter.view.drawer_menu.SettingsActivity
import com.vallabex.presenter.view.drawer_menu.ShareActivity
import com.vallabex.presenter.view.drawer_menu.campaign_offers.CampaignAndOffersActivity
import com.vallabex.presenter.view.drawer_menu.campaign_offers.CampaignAndOffersViewModel
import com.vallabex.presenter.view.drawer_menu.deliveries.DeliveryDetailsActivity
import com.vallabex.presenter.view.drawer_menu.deliveries.DeliveryHistoryActivity
import com.vallabex.presenter.view.drawer_menu.notifications.NotificationDetailsActivity
import com.vallabex.presenter.view.drawer_menu.notifications.NotificationViewModel
import com.vallabex.presenter.view.drawer_menu.notifications.NotificationsActivity
import com.vallabex.presenter.view.drawer_menu.notifications.db.NotificationDB
import com.vallabex.presenter.view.drawer_menu.notifications.db.NotificationDao
import com.vallabex.presenter.view.drawer_menu.profile.ChangeEmailActivity
import com.vallabex.presenter.view.drawer_menu.profile.ChangeNameActivity
import com.vallabex.presenter.view.drawer_menu.profile.ChangePasswordActivity
import com.vallabex.presenter.view.drawer_menu.profile.VerifyCurrentPassword
import com.vallabex.presenter.view.drawer_menu.rides.ReportTripActivity
import com.vallabex.presenter.view.drawer_menu.rides.ReviewCancellationFeeActivity
import com.vallabex.presenter.view.drawer_menu.rides.TripDetailsActivity
import com.vallabex.presenter.view.drawer_menu.rides.TripHistoryActivity
import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity
import com.vallabex.presenter.view.emergency.AddMultipleContactsActivity
import com.vallabex.presenter.view.emergency.EmergencyActivity
import com.vallabex.presenter.view.favourite_location.FavouriteLocationActivity
import com.vallabex.presenter.view.favourite_location.FavouriteViewModel
import com.vallabex.presenter.view.inappcalling.InAppCallingActivity
import com.vallabex.presenter.view.maps.ChooseDriver
import com.vallabex.presenter.view.maps.FareBreakdown
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.maps.SpecialServiceWebView
import com.vallabex.presenter.view.payments.AddCorporateActivity
import com.vallabex.presenter.view.payments.AddPaymentFromMapActivity
import com.vallabex.presenter.view.payments.AddPaymentMethodActivity
import com.vallabex.presenter.view.payments.BkashAddWebView
import com.vallabex.presenter.view.payments.BkashPaymentViewModel
import com.vallabex.presenter.view.payments.BkashPaymentWebview
import com.vallabex.presenter.view.payments.BkashTermsActivity
import com.vallabex.presenter.view.payments.CardPaymentActivity
import com.vallabex.presenter.view.payments.NagadAddWebView
import com.vallabex.presenter.view.payments.PaymentAccountDetailsListActivity
import com.vallabex.presenter.view.payments.PaymentDetailsActivity
import com.vallabex.presenter.view.payments.PaymentInfoActivity
import com.vallabex.presenter.view.payments.PaymentReviewViewModel
import com.vallabex.presenter.view.payments.PaymentsIntoViewModel
import com.vallabex.presenter.view.payments.SaveCardWebView
import com.vallabex.presenter.view.schedule_ride.PinLocationFromMapActivity
import com.vallabex.presenter.view.search.NoteDao
import com.vallabex.presenter.view.search.NoteViewModel
import com.vallabex.presenter.view.search.SearchActivityNew
import com.vallabex.presenter.view.search.SearchViewModel
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import com.vallabex.presenter.view.splash.SplashNewActivity
import com.vallabex.presenter.viewmodel.AboutUsViewModel
import com.vallabex.presenter.viewmodel.BaseViewModel
import com.vallabex.presenter.viewmodel.ChooseDriverViewModel
import com.vallabex.presenter.viewmodel.DashboardViewModel
import com.vallabex.presenter.viewmodel.EmergencyViewModel
import com.vallabex.presenter.viewmodel.HelpViewModel
import com.vallabex.presenter.viewmodel.HomeViewModel
import com.vallabex.presenter.viewmodel.LanguageActivityViewModel
import com.vallabex.presenter.viewmodel.ProfileViewModel
import com.vallabex.presenter.viewmodel.PromoCodeViewModel
import com.vallabex.presenter.viewmodel.RegistrationReferralViewModel
import com.vallabex.presenter.viewmodel.RideHistoryViewModel
import com.vallabex.presenter.viewmodel.SettingsViewModel
import com.vallabex.presenter.viewmodel.ShareViewModel
import com.vallabex.presenter.viewmodel.WalletViewModel
import com.vallabex.presenter.viewmodel.auth.MobileNumberViewModel
import com.vallabex.presenter.viewmodel.auth.OtpConfirmationViewModel
import com.vallabex.presenter.viewmodel.auth.PasswordChangeViewModel
import com.vallabex.presenter.viewmodel.auth.SplashLoginViewModel
import com.vallabex.presenter.viewmodel.payments.AddPaymentMethodViewModel
import com.vallabex.presenter.viewmodel.payments.PaymentDetailsViewModel
import com.vallabex.presenter.viewmodel.payments.ViewEblSavedCardsViewModel

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DaggerGenerated
import android.view.View
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The outer class holds no state of its own and only groups the nested builder and component
 * classes, so nothing here needs an instance of it.
 */
@DaggerGenerated
class DaggerCustomerApp_HiltComponents_SingletonC {
    /**
     * Holds the two module instances that SingletonCImpl takes. Both fields start as null while
     * SingletonCImpl's parameters are non-null types, so a value from here cannot be handed on
     * unchecked.
     */
    class Builder {
        @JvmField var data: Data? = null
        @JvmField var networkModule: NetworkModule? = null
    }

    /**
     * Root component: it owns the three module instances and twelve lazily built, cached providers
     * that every lower component reads through its singletonImpl reference. It must exist before
     * any service, retained, activity, fragment or view model component can be built, since each
     * of them takes it as a constructor argument.
     */
    class SingletonCImpl(contextModule: ApplicationContextModule,
                         data: Data,
                         networkModule: NetworkModule) :
        CustomerApp_HiltComponents.SingletonC() {
        /**
         * Passed to every SwitchingProvider and child builder. Providers keep the reference and
         * read sibling fields only inside get(), so handing out this before init finishes is
         * harmless as long as no get() runs during construction.
         */
        val self = this
        val data: Data
        /**
         * Source of the context used by database branch 1, preferences branch 2, repository branch
         * 3, HTTP builder branch 5 and every view model branch. All of them call provideContext on
         * this same module, so they all receive the same context object.
         */
        val contextModule: ApplicationContextModule
        /**
         * Read by the logging interceptor branch 6, the HTTP builder branch 5 and the in-app
         * calling branch 10; all three pass it to the module's factory methods.
         */
        val networkModule: NetworkModule
        /**
         * Typed as Provider<*>, so each consumer casts the result, for example as NotificationDB.
         * A mismatched cast fails with ClassCastException when get() runs, not at compile time.
         */
        val databaseProvider: Provider<*>
        /**
         * Depends on databaseProvider. Its first get() also opens the database object if no other
         * dao has done so yet.
         */
        val notificationDaoProvider: Provider<*>
        /**
         * One cached Prefs for the whole component. Activities, the service, the repository, the
         * HTTP builder and every view model receive this exact instance.
         */
        val prefsProvider: Provider<*>
        val loggingInterceptorProvider: Provider<*>
        /**
         * Caches one OkHttpClient.Builder. Branches 4, 8 and 9 each fetch this cached object and
         * call build() on it to get their client.
         */
        val okHttpBuilderProvider: Provider<*>
        val retrofitApiProvider: Provider<*>
        val noteDaoProvider: Provider<*>
        val geoApiProvider: Provider<*>
        val scheduleRideApiProvider: Provider<*>
        val inAppCallingApiProvider: Provider<*>
        /**
         * The most connected provider: its branch pulls eight constructor arguments from the
         * context module and seven sibling providers. The first request for it therefore builds
         * most of the graph.
         */
        val repositoryProvider: Provider<*>
        /**
         * Has no dependencies. MapScreenActivity and InAppCallingActivity both receive the one
         * instance it caches.
         */
        val permissionManagerProvider: Provider<*>

        /**
         * Every provider is created here, but none is asked for a value. Because SwitchingProvider
         * resolves siblings only inside get(), assignment order does not matter; for example,
         * repositoryProvider is assigned last even though its branch uses almost all the others.
         */
        init {
            this.data = data
            this.contextModule = contextModule
            this.networkModule = networkModule

            // Each index selects the matching branch in SwitchingProvider.get()
            this.databaseProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 1))
            // Assigned after databaseProvider but would work in either order: branch 0 reaches
            // databaseProvider only when get() is called.
            this.notificationDaoProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 0))
            this.prefsProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 2))
            // Index 6 in the when. The ids follow no order of declaration; each field's number
            // only has to match the branch that builds its type.
            this.loggingInterceptorProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 6))
            this.okHttpBuilderProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 5))
            this.retrofitApiProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 4))
            this.noteDaoProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 7))
            this.geoApiProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 8))
            this.scheduleRideApiProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 9))
            this.inAppCallingApiProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 10))
            // Index 3. DoubleCheck caches the built RepositoryImpl, so the app class, the
            // messaging service and each view model get the same repository object.
            this.repositoryProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 3))
            // Index 11. This is the only root provider whose branch reads nothing else from the
            // component.
            this.permissionManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 11))
        }

        /**
         * Entry point for the application object; it delegates to the private helper, which
         * returns the instance instead of Unit.
         */
        override fun inject(customerApp: CustomerApp) {
            injectCustomerApp(customerApp)
        }

        /**
         * An empty set means no value is contributed for this option, so the library's default
         * handling of fragment getContext() applies.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

        /**
         * Field order has consequences. notiDao is fetched first, so branch 0 builds the database
         * through branch 1. repo then runs branch 3, which pulls notificationDaoProvider again and
         * gets the cached dao instead of a second one. It also builds the HTTP stack, noteDao and
         * the remaining APIs.
         */
        private fun injectCustomerApp(customerApp: CustomerApp): CustomerApp {
            // The as cast is unchecked against the star-projected provider; if branch 0 ever
            // returned another type, this line would throw ClassCastException during application
            // injection.
            customerApp.notiDao = notificationDaoProvider.get() as NotificationDao
            customerApp.prefs = prefsProvider.get() as Prefs
            customerApp.repo = repositoryProvider.get() as Repository
            return customerApp
        }

        /**
         * Returns a new builder on every call; each service component built from it reads the same
         * singleton providers.
         */
        override fun serviceComponentBuilder(): ServiceComponentBuilder {
            return ServiceCBuilder(self)
        }

        /**
         * Returns an empty immutable set, so no entry point objects are listed by this component.
         */
        fun getEntryPoints(): Set<Any> {
            return ImmutableSet.of()
        }

        /**
         * Each call creates a new builder, and each ActivityRetainedCImpl built from it gets its
         * own lifecycle object, because the lifecycle provider is cached per retained component,
         * not per root.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
            return ActivityRetainedCBuilder(self)
        }

        /**
         * One class serves all twelve root bindings, selected by id. The T cast is unchecked, so
         * the caller's cast after get() is what fixes the type.
         */
        class SwitchingProvider<T>(
            val singletonImpl: SingletonCImpl,
            val id: Int
        ) : Provider<T> {
            /**
             * Runs the branch for id. An id outside 0 to 11 throws AssertionError carrying that
             * id, so adding a binding requires adding both a field and a branch with the same
             * number.
             */
            override fun get(): T {
                when (id) {
                    // Reads the cached database through databaseProvider, building it on first
                    // use, then asks it for the dao. checkNotNullFromProvides throws
                    // NullPointerException if notificationDao() returns null, so a null dao never
                    // gets cached.
                    0 -> { // notificationDaoProvider
                        val db = singletonImpl.databaseProvider.get() as NotificationDB
                        return Preconditions.checkNotNullFromProvides(db.notificationDao()) as T
                    }
                    // Builds the Room database with the application context from contextModule.
                    // Room opens the underlying file lazily on the first query, so this branch
                    // only creates the database object.
                    1 -> { // databaseProvider
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule)
                        // The string is the file name Room uses for the database on disk. Changing
                        // it points the app at a different, empty database file.
                        return Room.databaseBuilder(context, NotificationDB::class.java, "OB-SHARED-PREF")
                            .build() as T
                    }
                    // A Prefs object is created, but the SharedPreferences handle and its editor
                    // are written to Prefs class-level members, so they are shared by every Prefs
                    // instance. The DoubleCheck wrapper ensures this setup runs once per
                    // component.
                    2 -> { // prefsProvider
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule)
                        val prefs = Prefs()
                        // Mode 0 is Context.MODE_PRIVATE, so the "Prefs" file is readable only by
                        // this app.
                        Prefs.sharedPreferences = context.getSharedPreferences("Prefs", 0)
                        // One editor is obtained here and stored. Changes made through it are
                        // persisted only once some caller invokes apply() or commit() on it.
                        Prefs.editor = Prefs.sharedPreferences.edit()
                        return prefs as T
                    }
                    // Worked trace of the first call: branch 4 needs branch 5, which needs branch
                    // 6 and branch 2; branch 0 and branch 7 both need branch 1; branches 8 and 9
                    // reuse the now-cached branch 5 builder; branch 10 uses only networkModule.
                    // Each of these is cached, so later requests for any of them return the same
                    // objects the repository holds.
                    3 -> { // repositoryProvider
                        return RepositoryImpl(
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                            singletonImpl.retrofitApiProvider.get() as RetrofitApiInterface,
                            singletonImpl.prefsProvider.get() as Prefs,
                            singletonImpl.notificationDaoProvider.get() as NotificationDao,
                            singletonImpl.noteDaoProvider.get() as NoteDao,
                            singletonImpl.geoApiProvider.get() as GeoApiInterface,
                            singletonImpl.scheduleRideApiProvider.get() as ScheduleRideApiInterface,
                            singletonImpl.inAppCallingApiProvider.get() as InAppCallingApiInterface
                        ) as T
                    }
                    // The base URL ends in a slash, as Retrofit requires for relative endpoint
                    // paths to resolve against it. The client is built from the shared builder,
                    // and Gson handles JSON conversion for every method of RetrofitApiInterface.
                    4 -> { // retrofitApiProvider
                        // This is the builder cached by okHttpBuilderProvider. Its setup from
                        // branch 5 (logging, context and prefs inputs) carries into the client
                        // built here.
                        val builder = singletonImpl.okHttpBuilderProvider.get() as OkHttpClient.Builder
                        return Retrofit.Builder()
                            .client(builder.build())
                            .baseUrl("https://api.rideapp.example/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(RetrofitApiInterface::class.java) as T
                    }
                    // All configuration is delegated to NetworkModule's factory method, which
                    // receives the logging interceptor, the context and the shared Prefs.
                    // Requesting this builder therefore forces branches 6 and 2 first.
                    5 -> { // okHttpBuilderProvider
                        val loggingInterceptor = singletonImpl.loggingInterceptorProvider.get() as LoggingInterceptor
                        return NetworkModule_ProvidesOkHttpClientFactory.provideOkHttpClientBuilder(
                            singletonImpl.networkModule,
                            loggingInterceptor,
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                            singletonImpl.prefsProvider.get() as Prefs
                        ) as T
                    }
                    // Only the module instance is needed; the interceptor built here is cached and
                    // fed into branch 5.
                    6 -> { // loggingInterceptorProvider
                        return NetworkModule_ProvidesLoggingInterceptorFactory.createLoggingInterceptor(
                            singletonImpl.networkModule
                        ) as T
                    }
                    // Comes from the same cached NotificationDB as branch 0, so both daos share
                    // one database. A null dao throws here rather than being stored.
                    7 -> { // noteDaoProvider
                        val db = singletonImpl.databaseProvider.get() as NotificationDB
                        return Preconditions.checkNotNullFromProvides(db.noteDao()) as T
                    }
                    // Same construction as branch 4 with a different base URL and interface. It
                    // also reads the cached builder, so it shares branch 5's setup.
                    8 -> { // geoApiProvider
                        val builder = singletonImpl.okHttpBuilderProvider.get() as OkHttpClient.Builder
                        return Retrofit.Builder()
                            .client(builder.build())
                            .baseUrl("https://geo.api.rideapp.example/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(GeoApiInterface::class.java) as T
                    }
                    // Uses the same cached Prefs as every other consumer. The interceptor is added
                    // before build() is called, so the client passed to this Retrofit instance
                    // includes it.
                    9 -> { // scheduleRideApiProvider
                        val builder = singletonImpl.okHttpBuilderProvider.get() as OkHttpClient.Builder
                        val prefs = singletonImpl.prefsProvider.get() as Prefs
                        builder.addInterceptor(ScheduleAuthInterceptor(prefs))
                        return Retrofit.Builder()
                            .client(builder.build())
                            .baseUrl("https://scheduled-ride.api.rideapp.example/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(ScheduleRideApiInterface::class.java) as T
                    }
                    // Unlike branches 4, 8 and 9, this API object comes entirely from the module's
                    // factory method and does not read the shared OkHttpClient builder.
                    10 -> { // inAppCallingApiProvider
                        return NetworkModule_ProvideBrarotroApiClientFactory.provideBrarotroApiClient(
                            singletonImpl.networkModule
                        ) as T
                    }
                    // Constructed with no arguments; DoubleCheck makes it one shared instance per
                    // root component.
                    11 -> { // permissionManagerProvider
                        return PermissionManager() as T
                    }
                    else -> throw AssertionError(id)
                }
            }
        }
    }

    /**
     * Collects the Service for a service component. build() refuses to run until service() has
     * received a non-null value.
     */
    class ServiceCBuilder(val singletonImpl: SingletonCImpl) :
        CustomerApp_HiltComponents.ServiceC.Builder {
        var service: Service? = null

        /**
         * checkNotNull throws NullPointerException immediately on null, so a bad argument fails
         * here rather than at build().
         */
        override fun service(service: Service?): ServiceComponentBuilder {
            this.service = Preconditions.checkNotNull(service)
            return this
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming Service if service() was
         * never called. The new component receives only singletonImpl.
         */
        override fun build(): ServiceComponent {
            Preconditions.checkBuilderRequirement(service, Service::class.java)
            return ServiceCImpl(singletonImpl)
        }
    }

    /**
     * Service-level component; every injected field comes from the root's cached providers.
     */
    class ServiceCImpl(val singletonImpl: SingletonCImpl) :
        CustomerApp_HiltComponents.ServiceC() {


        /**
         * The !! throws NullPointerException when the service argument is null, before any field
         * is touched.
         */
        override fun injectMyFirebaseMessagingService(service: MyFirebaseMessagingService?) {
            injectMyFirebaseMessagingService2(service!!)
        }

        /**
         * prefs and repo get the same cached instances that CustomerApp and the activities hold,
         * so the service and the UI share one repository.
         */
        private fun injectMyFirebaseMessagingService2(instance: MyFirebaseMessagingService) {
            instance.prefs = singletonImpl.prefsProvider.get() as Prefs
            instance.repo = singletonImpl.repositoryProvider.get() as Repository
        }

    }

    /**
     * No inputs are required, so build() can run at once and only needs the root to pass down.
     */
    class ActivityRetainedCBuilder(val singletonImpl: SingletonCImpl) :
        CustomerApp_HiltComponents.ActivityRetainedC.Builder {
        override fun build(): ActivityRetainedComponent {
            return ActivityRetainedCImpl(singletonImpl)
        }
    }

    /**
     * Sits between the root and activity components; each activity component built from it shares
     * this object's lifecycle.
     */
    class ActivityRetainedCImpl(val singletonImpl: SingletonCImpl) :
        CustomerApp_HiltComponents.ActivityRetainedC() {
        val self = this
        val lifecycleProvider: Provider<*>

        init {
            // DoubleCheck makes one RetainedLifecycleImpl per retained component; repeated
            // getActivityRetainedLifecycle() calls return that same object.
            this.lifecycleProvider = DoubleCheck.provider(SwitchingProvider<Any?>())
        }

        /**
         * The first call creates the lifecycle through the nested provider; later calls return the
         * cached one.
         */
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
            return lifecycleProvider.get() as ActivityRetainedLifecycle
        }

        /**
         * Passes self so every activity component built from this builder shares this retained
         * component's lifecycle.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder(singletonImpl, self)
        }

        /**
         * Takes no constructor arguments; id is fixed at 0, so get() takes the
         * RetainedLifecycleImpl branch.
         */
        class SwitchingProvider<T> : Provider<T> {
            val id = 0
            override fun get(): T {
                if (id == 0) {
                    return RetainedLifecycleImpl() as T
                }
                throw AssertionError(id)
            }

        }
    }

    /**
     * Carries the root and retained components down so the ActivityCImpl it builds can reach both.
     */
    class ActivityCBuilder(
        val singletonImpl: SingletonCImpl,
        val activityRetainedImpl: ActivityRetainedCImpl) : CustomerApp_HiltComponents.ActivityC.Builder {

        var activity: Activity? = null

        /**
         * A null activity throws NullPointerException here instead of being stored.
         */
        override fun activity(activity: Activity?): ActivityComponentBuilder {
            this.activity = Preconditions.checkNotNull(activity)
            return this
        }

        /**
         * Throws IllegalStateException if activity() was never called. The activity itself is only
         * validated, and the component is built from its two parents.
         */
        override fun build(): ActivityComponent {
            Preconditions.checkBuilderRequirement(activity, Activity::class.java)
            return ActivityCImpl(singletonImpl, activityRetainedImpl)
        }
    }

    /**
     * Activity-level component. Its inject methods copy shared root objects into activity fields,
     * and its view model methods hand the factory the key set and a fresh ViewModelCBuilder.
     */
    class ActivityCImpl(val singletonImpl: SingletonCImpl,
                        val activityRetainedImpl: ActivityRetainedCImpl) :
        CustomerApp_HiltComponents.ActivityC() {

        val self = this

        /**
         * Returns the 30 view model class names from getHiltInternalFactoryFactoryKeys; the
         * factory treats only these names as injectable view models.
         */
        override fun getViewModelKeys(): Set<String> = getHiltInternalFactoryFactoryKeys()

        /**
         * Each call creates a new builder, so each view model component it produces starts with no
         * saved state handle or lifecycle set.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
            ViewModelCBuilder(singletonImpl, activityRetainedImpl)

        /**
         * The view builder ignores its view and returns an empty component, so views in this
         * activity get no injected fields.
         */
        override fun viewComponentBuilder(): ViewComponentBuilder = ViewCBuilder()

        /**
         * Combines the key set with a view model component builder. Every call creates a new
         * factory object from a fresh builder.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder())

        /**
         * Lists exactly the keys that ViewModelCImpl.getHiltViewModelMap() maps, as fully
         * qualified class names. A view model added to one list but not the other cannot be built
         * by the factory. ImmutableSet.of drops duplicate strings, so a repeated name would
         * quietly shrink the set.
         */
        fun getHiltInternalFactoryFactoryKeys(): Set<String> {
            return (
                ImmutableSet.of("com.vallabex.presenter.viewmodel.AboutUsViewModel",
                    "com.vallabex.presenter.viewmodel.payments.AddPaymentMethodViewModel",
                    "com.vallabex.presenter.viewmodel.BaseViewModel",
                    "com.vallabex.presenter.view.payments.BkashPaymentViewModel",
                    "com.vallabex.presenter.view.drawer_menu.campaign_offers.CampaignAndOffersViewModel",
                    "com.vallabex.presenter.viewmodel.ChooseDriverViewModel",
                    "com.vallabex.presenter.viewmodel.DashboardViewModel",
                    "com.vallabex.presenter.viewmodel.EmergencyViewModel",
                    "com.vallabex.presenter.view.favourite_location.FavouriteViewModel",
                    "com.vallabex.presenter.viewmodel.HelpViewModel",
                    "com.vallabex.presenter.viewmodel.HomeViewModel",
                    "com.vallabex.presenter.viewmodel.LanguageActivityViewModel",
                    "com.vallabex.presenter.viewmodel.auth.MobileNumberViewModel",
                    "com.vallabex.presenter.view.search.NoteViewModel",
                    "com.vallabex.presenter.view.drawer_menu.notifications.NotificationViewModel",
                    "com.vallabex.presenter.viewmodel.auth.OtpConfirmationViewModel",
                    "com.vallabex.presenter.viewmodel.auth.PasswordChangeViewModel",
                    "com.vallabex.presenter.viewmodel.payments.PaymentDetailsViewModel",
                    "com.vallabex.presenter.view.payments.PaymentReviewViewModel",
                    "com.vallabex.presenter.view.payments.PaymentsIntoViewModel",
                    "com.vallabex.presenter.viewmodel.ProfileViewModel",
                    "com.vallabex.presenter.viewmodel.PromoCodeViewModel",
                    "com.vallabex.presenter.viewmodel.RegistrationReferralViewModel",
                    "com.vallabex.presenter.viewmodel.RideHistoryViewModel",
                    "com.vallabex.presenter.view.search.SearchViewModel",
                    "com.vallabex.presenter.viewmodel.SettingsViewModel",
                    "com.vallabex.presenter.viewmodel.ShareViewModel",
                    "com.vallabex.presenter.viewmodel.auth.SplashLoginViewModel",
                    "com.vallabex.presenter.viewmodel.payments.ViewEblSavedCardsViewModel",
                    "com.vallabex.presenter.viewmodel.WalletViewModel"))
        }

        /**
         * Passes self so fragments in this activity share its view model factory and reach the
         * same root objects.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder {
            return FragmentCBuilder(singletonImpl, activityRetainedImpl, self)
        }

        /**
         * Each public inject override forwards to a private helper that sets fields and returns
         * the instance; the override discards that return value.
         */
        override fun injectAddCorporateActivity(activity: AddCorporateActivity) {
            injectAddCorporateActivity2(activity)
        }

        override fun injectAddMultipleContactsActivity(activity: AddMultipleContactsActivity) {
            injectAddMultipleContactsActivity2(activity)
        }

        override fun injectAddPaymentFromMapActivity(activity: AddPaymentFromMapActivity) {
            injectAddPaymentFromMapActivity2(activity)
        }

        override fun injectAddPaymentMethodActivity(activity: AddPaymentMethodActivity) {
            injectAddPaymentMethodActivity2(activity)
        }

        override fun injectPaymentDetailsActivity(activity: PaymentDetailsActivity) {
            injectPaymentDetailsActivity2(activity)
        }

        override fun injectRegisterEmailActivity(activity: RegisterEmailActivity) {
            injectRegisterEmailActivity2(activity)
        }

        override fun injectRegisterNameActivity(activity: RegisterNameActivity) {
            injectRegisterNameActivity2(activity)
        }

        override fun injectRegistrationReferralActivity(activity: RegistrationReferralActivity) {
            injectRegistrationReferralActivity2(activity)
        }

        override fun injectResetPasswordActivity(activity: ResetPasswordActivity) {
            injectResetPasswordActivity2(activity)
        }

        override fun injectReviewCancellationFeeActivity(activity: ReviewCancellationFeeActivity) {
            injectReviewCancellationFeeActivity2(activity)
        }

        override fun injectShareActivity(activity: ShareActivity) {
            injectShareActivity2(activity)
        }

        /**
         * SearchActivityNew gets two fields filled, basePrefs and prefs, both from the same cached
         * provider.
         */
        override fun injectSearchActivityNew(searchActivityNew: SearchActivityNew) {
            injectSearchActivityNew2(searchActivityNew)
        }

        override fun injectSettingsActivity(settingsActivity: SettingsActivity) {
            injectSettingsActivity2(settingsActivity)
        }

        override fun injectSplashLogin(splashLogin: SplashLogin) {
            injectSplashLogin2(splashLogin)
        }

        override fun injectSplashNewActivity(splashNewActivity: SplashNewActivity) {
            injectSplashNewActivity2(splashNewActivity)
        }

        override fun injectTripDetailsActivity(tripDetailsActivity: TripDetailsActivity) {
            injectTripDetailsActivity2(tripDetailsActivity)
        }

        override fun injectTripHistoryActivity(tripHistoryActivity: TripHistoryActivity) {
            injectTripHistoryActivity2(tripHistoryActivity)
        }

        override fun injectUpComingRidesActivity(upComingRidesActivity: UpComingRidesActivity) {
            injectUpComingRidesActivity2(upComingRidesActivity)
        }

        override fun injectUpcomingRideDetailsActivity(upcomingRideDetailsActivity: UpcomingRideDetailsActivity) {
            injectUpcomingRideDetailsActivity2(upcomingRideDetailsActivity)
        }

        override fun injectVerifyCurrentPassword(verifyCurrentPassword: VerifyCurrentPassword) {
            injectVerifyCurrentPassword2(verifyCurrentPassword)
        }

        override fun injectWalletActivity(walletActivity: WalletActivity) {
            injectWalletActivity2(walletActivity)
        }

        override fun injectChangeEmailActivity(changeEmailActivity: ChangeEmailActivity) {
            injectChangeEmailActivity2(changeEmailActivity)
        }

        override fun injectCommonWebView(commonWebView: CommonWebView) {
            injectCommonWebView2(commonWebView)
        }

        override fun injectDeliveryDetailsActivity(deliveryDetailsActivity: DeliveryDetailsActivity) {
            injectDeliveryDetailsActivity2(deliveryDetailsActivity)
        }

        /**
         * Forwards to injectChangeChangeNameActivity; despite that name it sets only basePrefs on
         * the ChangeNameActivity it receives.
         */
        override fun injectChangeNameActivity(changeNameActivity: ChangeNameActivity) {
            injectChangeChangeNameActivity(changeNameActivity)
        }

        /**
         * Forwards to injectChangeChangePasswordActivity, which sets only basePrefs.
         */
        override fun injectChangePasswordActivity(changePasswordActivity: ChangePasswordActivity) {
            injectChangeChangePasswordActivity(changePasswordActivity)
        }

        override fun injectCreatePasswordActivity(createPasswordActivity: CreatePasswordActivity) {
            injectCreatePasswordActivity2(createPasswordActivity)
        }

        override fun injectProfileActivity(profileActivity: ProfileActivity) {
            injectProfileActivity2(profileActivity)
        }

        override fun injectOtpConfirmation(otpConfirmation: OtpConfirmation) {
            injectOtpConfirmation2(otpConfirmation)
        }

        override fun injectPaymentAccountDetailsListActivity(paymentAccountDetailsListActivity: PaymentAccountDetailsListActivity) {
            injectPaymentAccountDetailsListActivity2(paymentAccountDetailsListActivity)
        }

        override fun injectPaymentInfoActivity(paymentInfoActivity: PaymentInfoActivity) {
            injectPaymentInfoActivity2(paymentInfoActivity)
        }

        override fun injectPinLocationFromMapActivity(pinLocationFromMapActivity: PinLocationFromMapActivity) {
            injectPinLocationFromMapActivity2(pinLocationFromMapActivity)
        }

        override fun injectBkashAddWebView(bkashAddWebView: BkashAddWebView) {
            injectBkashAddWebView2(bkashAddWebView)
        }

        override fun injectBkashPaymentWebview(bkashPaymentWebview: BkashPaymentWebview) {
            injectBkashPaymentWebview2(bkashPaymentWebview)
        }

        override fun injectBkashTermsActivity(bkashTermsActivity: BkashTermsActivity) {
            injectBkashTermsActivity2(bkashTermsActivity)
        }

        override fun injectCampaignAndOffersActivity(campaignAndOffersActivity: CampaignAndOffersActivity) {
            injectCampaignAndOffersActivity2(campaignAndOffersActivity)
        }

        override fun injectCardPaymentActivity(cardPaymentActivity: CardPaymentActivity) {
            injectCardPaymentActivity2(cardPaymentActivity)
        }

        override fun injectChooseDriver(chooseDriver: ChooseDriver) {
            injectChooseDriver2(chooseDriver)
        }

        override fun injectEmergencyActivity(emergencyActivity: EmergencyActivity) {
            injectEmergencyActivity2(emergencyActivity)
        }

        override fun injectFavouriteLocationActivity(favouriteLocationActivity: FavouriteLocationActivity) {
            injectFavouriteLocationActivity2(favouriteLocationActivity)
        }

        override fun injectFareBreakdown(fareBreakdown: FareBreakdown) {
            injectFareBreakdown2(fareBreakdown)
        }

        override fun injectHelpActivity(helpActivity: HelpActivity) {
            injectHelpActivity2(helpActivity)
        }

        /**
         * This is one of two activities that also receive the shared PermissionManager; the other
         * is MapScreenActivity.
         */
        override fun injectInAppCallingActivity(inAppCallingActivity: InAppCallingActivity) {
            injectInAppCallingActivity2(inAppCallingActivity)
        }

        override fun injectLanguageActivity(languageActivity: LanguageActivity) {
            injectLanguageActivity2(languageActivity)
        }

        override fun injectMapScreenActivity(mapScreenActivity: MapScreenActivity) {
            injectMapScreenActivity2(mapScreenActivity)
        }

        override fun injectMobileNumberActivity(mobileNumberActivity: MobileNumberActivity) {
            injectMobileNumberActivity2(mobileNumberActivity)
        }

        override fun injectNagadAddWebView(nagadAddWebView: NagadAddWebView) {
            injectNagadAddWebView2(nagadAddWebView)
        }

        override fun injectNotificationDetailsActivity(notificationDetailsActivity: NotificationDetailsActivity) {
            injectNotificationDetailsActivity2(notificationDetailsActivity)
        }

        override fun injectNotificationsActivity(notificationsActivity: NotificationsActivity) {
            injectNotificationsActivity2(notificationsActivity)
        }

        override fun injectPromoCodeActivity(promoCodeActivity: PromoCodeActivity) {
            injectPromoCodeActivity2(promoCodeActivity)
        }

        override fun injectReportTripActivity(reportTripActivity: ReportTripActivity) {
            injectReportTripActivity2(reportTripActivity)
        }

        override fun injectSaveCardWebView(saveCardWebView: SaveCardWebView) {
            injectSaveCardWebView2(saveCardWebView)
        }

        override fun injectSpecialServiceWebView(specialServiceWebView: SpecialServiceWebView) {
            injectSpecialServiceWebView2(specialServiceWebView)
        }

        override fun injectDashboardActivity(dashboardActivity: DashboardActivity) {
            injectDashboardActivity2(dashboardActivity)
        }

        override fun injectDeliveryHistoryActivity(deliveryHistoryActivity: DeliveryHistoryActivity) {
            injectDeliveryHistoryActivity2(deliveryHistoryActivity)
        }

        /**
         * BaseActivity itself can be injected directly as well, receiving the same basePrefs value
         * its subclasses get.
         */
        override fun injectBaseActivity(baseActivity: BaseActivity) {
            injectBaseActivity2(baseActivity)
        }

        override fun injectAboutUsActivity(aboutUsActivity: AboutUsActivity) {
            injectAboutUsActivity2(aboutUsActivity)
        }

        /**
         * Typical helper: one field, basePrefs, taken from the cached prefs provider, so every
         * activity shares one Prefs object and with it the class-level SharedPreferences and
         * editor.
         */
        private fun injectAddCorporateActivity2(instance: AddCorporateActivity): AddCorporateActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectAddMultipleContactsActivity2(instance: AddMultipleContactsActivity): AddMultipleContactsActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectAddPaymentFromMapActivity2(instance: AddPaymentFromMapActivity): AddPaymentFromMapActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectAddPaymentMethodActivity2(instance: AddPaymentMethodActivity): AddPaymentMethodActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectPaymentDetailsActivity2(instance: PaymentDetailsActivity): PaymentDetailsActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectRegisterEmailActivity2(instance: RegisterEmailActivity): RegisterEmailActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectRegisterNameActivity2(instance: RegisterNameActivity): RegisterNameActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        /**
         * basePrefs and prefs are filled from the same DoubleCheck provider, so both fields refer
         * to one Prefs object; a write through either is seen through the other.
         */
        private fun injectRegistrationReferralActivity2(instance: RegistrationReferralActivity): RegistrationReferralActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            instance.prefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectResetPasswordActivity2(instance: ResetPasswordActivity): ResetPasswordActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectReviewCancellationFeeActivity2(instance: ReviewCancellationFeeActivity): ReviewCancellationFeeActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectShareActivity2(instance: ShareActivity): ShareActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        /**
         * As with the referral screen, both fields end up as one identical Prefs instance.
         */
        private fun injectSearchActivityNew2(instance: SearchActivityNew): SearchActivityNew {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            instance.prefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectSettingsActivity2(instance: SettingsActivity): SettingsActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectSplashLogin2(instance: SplashLogin): SplashLogin {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        /**
         * The splash screen receives the shared Prefs in both fields; the root's prefs branch has
         * already run, or runs here first, so the SharedPreferences handle exists before the
         * activity reads it.
         */
        private fun injectSplashNewActivity2(instance: SplashNewActivity): SplashNewActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            instance.prefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectTripDetailsActivity2(instance: TripDetailsActivity): TripDetailsActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectTripHistoryActivity2(instance: TripHistoryActivity): TripHistoryActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectUpComingRidesActivity2(instance: UpComingRidesActivity): UpComingRidesActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectUpcomingRideDetailsActivity2(instance: UpcomingRideDetailsActivity): UpcomingRideDetailsActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectVerifyCurrentPassword2(instance: VerifyCurrentPassword): VerifyCurrentPassword {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectWalletActivity2(instance: WalletActivity): WalletActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectChangeEmailActivity2(instance: ChangeEmailActivity): ChangeEmailActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectCommonWebView2(instance: CommonWebView): CommonWebView {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectDeliveryDetailsActivity2(instance: DeliveryDetailsActivity): DeliveryDetailsActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectChangeChangeNameActivity(instance: ChangeNameActivity): ChangeNameActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectChangeChangePasswordActivity(instance: ChangePasswordActivity): ChangePasswordActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectCreatePasswordActivity2(instance: CreatePasswordActivity): CreatePasswordActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectProfileActivity2(instance: ProfileActivity): ProfileActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectOtpConfirmation2(instance: OtpConfirmation): OtpConfirmation {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectPaymentAccountDetailsListActivity2(instance: PaymentAccountDetailsListActivity): PaymentAccountDetailsListActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectPaymentInfoActivity2(instance: PaymentInfoActivity): PaymentInfoActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        /**
         * Both fields again receive the single cached Prefs.
         */
        private fun injectPinLocationFromMapActivity2(instance: PinLocationFromMapActivity): PinLocationFromMapActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            instance.prefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectBkashAddWebView2(instance: BkashAddWebView): BkashAddWebView {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectBkashPaymentWebview2(instance: BkashPaymentWebview): BkashPaymentWebview {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectBkashTermsActivity2(instance: BkashTermsActivity): BkashTermsActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectCampaignAndOffersActivity2(instance: CampaignAndOffersActivity): CampaignAndOffersActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectCardPaymentActivity2(instance: CardPaymentActivity): CardPaymentActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectChooseDriver2(instance: ChooseDriver): ChooseDriver {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectEmergencyActivity2(instance: EmergencyActivity): EmergencyActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectFavouriteLocationActivity2(instance: FavouriteLocationActivity): FavouriteLocationActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectFareBreakdown2(instance: FareBreakdown): FareBreakdown {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectHelpActivity2(instance: HelpActivity): HelpActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        /**
         * Three fields: both preference fields are the same Prefs, and permissionManager is the
         * root's one PermissionManager, shared with MapScreenActivity.
         */
        private fun injectInAppCallingActivity2(instance: InAppCallingActivity): InAppCallingActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            instance.permissionManager = singletonImpl.permissionManagerProvider.get() as PermissionManager
            instance.prefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectLanguageActivity2(instance: LanguageActivity): LanguageActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        /**
         * permissionManager here is the same instance InAppCallingActivity receives, so state kept
         * in it is seen by both screens.
         */
        private fun injectMapScreenActivity2(instance: MapScreenActivity): MapScreenActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            instance.permissionManager = singletonImpl.permissionManagerProvider.get() as PermissionManager
            return instance
        }

        private fun injectMobileNumberActivity2(instance: MobileNumberActivity): MobileNumberActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectNagadAddWebView2(instance: NagadAddWebView): NagadAddWebView {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectNotificationDetailsActivity2(instance: NotificationDetailsActivity): NotificationDetailsActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectNotificationsActivity2(instance: NotificationsActivity): NotificationsActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectPromoCodeActivity2(instance: PromoCodeActivity): PromoCodeActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectReportTripActivity2(instance: ReportTripActivity): ReportTripActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectSaveCardWebView2(instance: SaveCardWebView): SaveCardWebView {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectSpecialServiceWebView2(instance: SpecialServiceWebView): SpecialServiceWebView {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        /**
         * Both preference fields on the dashboard point to the same Prefs object held by every
         * other screen.
         */
        private fun injectDashboardActivity2(instance: DashboardActivity): DashboardActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            instance.prefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        private fun injectDeliveryHistoryActivity2(instance: DeliveryHistoryActivity): DeliveryHistoryActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        /**
         * Gets the same single field as its subclasses' helpers, so injecting a subclass through
         * its own method or through this one gives the same basePrefs.
         */
        private fun injectBaseActivity2(instance: BaseActivity): BaseActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

        /**
         * Last activity helper; like most, it sets only basePrefs from the shared provider.
         */
        private fun injectAboutUsActivity2(instance: AboutUsActivity): AboutUsActivity {
            instance.basePrefs = singletonImpl.prefsProvider.get() as Prefs
            return instance
        }

    }

    /**
     * Carries all three ancestor components so the fragment component can reach the activity's
     * view model factory.
     */
    class FragmentCBuilder(val singletonImpl: SingletonCImpl,
                           val activityRetainedImpl: ActivityRetainedCImpl,
                           val activityImpl: ActivityCImpl) : CustomerApp_HiltComponents.FragmentC.Builder {
        var fragment: Fragment? = null

        /**
         * A null fragment throws NullPointerException at once.
         */
        override fun fragment(fragment: Fragment?): FragmentComponentBuilder {
            this.fragment = Preconditions.checkNotNull(fragment)
            return this
        }

        /**
         * Throws IllegalStateException if fragment() was never called before build().
         */
        override fun build(): FragmentComponent {
            Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
            return FragmentCImpl(singletonImpl, activityRetainedImpl, activityImpl)
        }
    }

    /**
     * Fragment-level component. The only state it keeps is the activity component, which it uses
     * to answer view model factory requests.
     */
    class FragmentCImpl(singletonImpl: SingletonCImpl,
                        activityRetainedImpl: ActivityRetainedCImpl,
                        activityImpl: ActivityCImpl) : CustomerApp_HiltComponents.FragmentC() {
        /**
         * Assigned in init below, so it is set before any method reads it.
         */
        val activityImpl: ActivityCImpl

        /**
         * Delegates to the hosting activity, so a fragment sees the same 30 view model keys and a
         * factory built the same way.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return activityImpl.getHiltInternalFactoryFactory()
        }

        /**
         * Returns a fresh, stateless builder whose component has no injected members.
         */
        override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder = ViewWithFragmentCBuilder()

        init {
            this.activityImpl = activityImpl
        }
    }

    /**
     * Builder for views outside fragments. view() accepts the view but does not store it, and
     * build() needs no prior calls.
     */
    class ViewCBuilder : CustomerApp_HiltComponents.ViewC.Builder {
        override fun view(view: View): ViewComponentBuilder = this
        /**
         * Returns a new empty component each time.
         */
        override fun build(): ViewComponent = ViewCImpl()
    }

    class ViewCImpl : CustomerApp_HiltComponents.ViewC()

    /**
     * Same pattern for views inside fragments: the argument is ignored and the component is empty.
     */
    class ViewWithFragmentCBuilder : CustomerApp_HiltComponents.ViewWithFragmentC.Builder {
        override fun view(view: View): ViewWithFragmentComponentBuilder = this
        override fun build(): ViewWithFragmentComponent = ViewWithFragmentCImpl()
    }

    class ViewWithFragmentCImpl : CustomerApp_HiltComponents.ViewWithFragmentC()

    /**
     * Collects the two inputs the library supplies for each view model before creating its
     * component.
     */
    class ViewModelCBuilder(val singletonImpl: SingletonCImpl,
                            val activityRetainedImpl: ActivityRetainedCImpl) :
        CustomerApp_HiltComponents.ViewModelC.Builder {
        /**
         * Stays null until savedStateHandle() is called; build() rejects a null value.
         */
        var savedStateHandle: SavedStateHandle? = null

        var viewModelLifecycle: ViewModelLifecycle? = null

        /**
         * Accepts null without checking; a missing handle is caught only when build() runs.
         */
        override fun savedStateHandle(handle: SavedStateHandle?): ViewModelComponentBuilder {
            this.savedStateHandle = handle
            return this
        }

        /**
         * Also unchecked here and validated in build().
         */
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle?): ViewModelComponentBuilder {
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        /**
         * Both requirements are checked in order, so a missing handle is reported before a missing
         * lifecycle. Once both pass, the component is built from the two parent components.
         */
        override fun build(): ViewModelComponent {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
            return ViewModelCImpl(singletonImpl, activityRetainedImpl)
        }
    }

    /**
     * View model component: it maps class names to providers, and each provider builds a new view
     * model from the shared context, repository and prefs.
     */
    class ViewModelCImpl(singletonImpl: SingletonCImpl,
                         activityRetainedImpl: ActivityRetainedCImpl) :
        CustomerApp_HiltComponents.ViewModelC() {

        /**
         * Like the 29 fields after it, this holds a plain SwitchingProvider with no DoubleCheck,
         * so each get() constructs a new view model; keeping one instance alive is left to the
         * ViewModel store that asks for it.
         */
        val aboutUsViewModelProvider: Provider<ViewModel>

        val addPaymentMethodViewModelProvider: Provider<ViewModel>

        val baseViewModelProvider: Provider<ViewModel>

        val bkashPaymentViewModelProvider: Provider<ViewModel>

        val campaignAndOffersViewModelProvider: Provider<ViewModel>

        val chooseDriverViewModelProvider: Provider<ViewModel>

        val dashboardViewModelProvider: Provider<ViewModel>

        val emergencyViewModelProvider: Provider<ViewModel>

        val favouriteViewModelProvider: Provider<ViewModel>

        val helpViewModelProvider: Provider<ViewModel>

        val homeViewModelProvider: Provider<ViewModel>

        val languageActivityViewModelProvider: Provider<ViewModel>

        val mobileNumberViewModelProvider: Provider<ViewModel>

        val noteViewModelProvider: Provider<ViewModel>

        val notificationViewModelProvider: Provider<ViewModel>

        val otpConfirmationViewModelProvider: Provider<ViewModel>

        val passwordChangeViewModelProvider: Provider<ViewModel>

        val paymentDetailsViewModelProvider: Provider<ViewModel>

        val paymentReviewViewModelProvider: Provider<ViewModel>

        val paymentsIntoViewModelProvider: Provider<ViewModel>

        val profileViewModelProvider: Provider<ViewModel>

        val promoCodeViewModelProvider: Provider<ViewModel>

        val registrationReferralViewModelProvider: Provider<ViewModel>

        val rideHistoryViewModelProvider: Provider<ViewModel>

        val searchViewModelProvider: Provider<ViewModel>

        val settingsViewModelProvider: Provider<ViewModel>

        val shareViewModelProvider: Provider<ViewModel>

        val splashLoginViewModelProvider: Provider<ViewModel>

        val viewEblSavedCardsViewModelProvider: Provider<ViewModel>

        val walletViewModelProvider: Provider<ViewModel>

        /**
         * Builds a new immutable map on every call. buildOrThrow throws IllegalArgumentException
         * if two entries share a key, so a copied line with an unchanged name fails at runtime,
         * not silently. Keys must match getHiltInternalFactoryFactoryKeys exactly.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
            return ImmutableMap.builder<String, Provider<ViewModel>>().put("com.vallabex.presenter.viewmodel.AboutUsViewModel",
                aboutUsViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.payments.AddPaymentMethodViewModel",
                    addPaymentMethodViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.BaseViewModel", baseViewModelProvider)
                .put("com.vallabex.presenter.view.payments.BkashPaymentViewModel",
                    bkashPaymentViewModelProvider)
                .put("com.vallabex.presenter.view.drawer_menu.campaign_offers.CampaignAndOffersViewModel",
                    campaignAndOffersViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.ChooseDriverViewModel",
                    chooseDriverViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.DashboardViewModel",
                    dashboardViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.EmergencyViewModel", emergencyViewModelProvider)
                .put("com.vallabex.presenter.view.favourite_location.FavouriteViewModel",
                    favouriteViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.HelpViewModel", helpViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.HomeViewModel", homeViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.LanguageActivityViewModel",
                    languageActivityViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.auth.MobileNumberViewModel",
                    mobileNumberViewModelProvider)
                .put("com.vallabex.presenter.view.search.NoteViewModel", noteViewModelProvider)
                .put("com.vallabex.presenter.view.drawer_menu.notifications.NotificationViewModel",
                    notificationViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.auth.OtpConfirmationViewModel",
                    otpConfirmationViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.auth.PasswordChangeViewModel",
                    passwordChangeViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.payments.PaymentDetailsViewModel",
                    paymentDetailsViewModelProvider)
                .put("com.vallabex.presenter.view.payments.PaymentReviewViewModel",
                    paymentReviewViewModelProvider)
                .put("com.vallabex.presenter.view.payments.PaymentsIntoViewModel",
                    paymentsIntoViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.ProfileViewModel", profileViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.PromoCodeViewModel", promoCodeViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.RegistrationReferralViewModel",
                    registrationReferralViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.RideHistoryViewModel",
                    rideHistoryViewModelProvider)
                .put("com.vallabex.presenter.view.search.SearchViewModel", searchViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.SettingsViewModel", settingsViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.ShareViewModel", shareViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.auth.SplashLoginViewModel",
                    splashLoginViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.payments.ViewEblSavedCardsViewModel",
                    viewEblSavedCardsViewModelProvider)
                .put("com.vallabex.presenter.viewmodel.WalletViewModel", walletViewModelProvider)
                .buildOrThrow()
        }

        /**
         * Binds each field to its branch number; field and number must match the when in
         * SwitchingProvider, for example walletViewModelProvider to 29.
         */
        init {
            // Index 0, so a request for the first map key runs the AboutUsViewModel branch.
            this.aboutUsViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 0)
            this.addPaymentMethodViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 1)
            this.baseViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 2)
            this.bkashPaymentViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 3)
            this.campaignAndOffersViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 4)
            this.chooseDriverViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 5)
            this.dashboardViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 6)
            this.emergencyViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 7)
            this.favouriteViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 8)
            this.helpViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 9)
            this.homeViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 10)
            this.languageActivityViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 11)
            this.mobileNumberViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 12)
            this.noteViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 13)
            this.notificationViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 14)
            this.otpConfirmationViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 15)
            this.passwordChangeViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 16)
            this.paymentDetailsViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 17)
            this.paymentReviewViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 18)
            this.paymentsIntoViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 19)
            this.profileViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 20)
            this.promoCodeViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 21)
            this.registrationReferralViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 22)
            this.rideHistoryViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 23)
            this.searchViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 24)
            this.settingsViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 25)
            this.shareViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 26)
            this.splashLoginViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 27)
            this.viewEblSavedCardsViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 28)
            // The highest id, 29; a new view model needs id 30, a new field, a map entry, a
            // key-set entry and a branch.
            this.walletViewModelProvider = SwitchingProvider<ViewModel>(singletonImpl, 29)
        }

        /**
         * Holds the root component to reach shared providers. The T cast is unchecked, and the
         * map's Provider<ViewModel> type is what callers rely on.
         */
        class SwitchingProvider<T>(val singletonImpl: SingletonCImpl, val id: Int) :
            Provider<T> {
            /**
             * Every branch builds a new object. An id outside 0 to 29 throws AssertionError with
             * that id.
             */
            override fun get(): T {
                when (id) {
                    // Worked example: the factory looks up the AboutUsViewModel key, gets the
                    // provider with id 0, and this branch builds it with the context, the cached
                    // repository and the cached Prefs. A second request builds another
                    // AboutUsViewModel that shares the same repository and Prefs.
                    0 -> return AboutUsViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs
                    ) as T
                    1 -> return AddPaymentMethodViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    // BaseViewModel is built like the others with three arguments; its constructor
                    // needs a Context, not an Application.
                    2 -> return BaseViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    3 -> return BkashPaymentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    4 -> return CampaignAndOffersViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    5 -> return ChooseDriverViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    // The dashboard view model gets the same repository the DashboardActivity's
                    // screens and the messaging service use.
                    6 -> return DashboardViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    7 -> return EmergencyViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    8 -> return FavouriteViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    9 -> return HelpViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    10 -> return HomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    11 -> return LanguageActivityViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    12 -> return MobileNumberViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    // Unlike most branches, this constructor takes an Application, so the context
                    // is cast. The cast succeeds only if contextModule holds the Application
                    // object; any other Context throws ClassCastException here.
                    13 -> return NoteViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule) as Application,
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    // Same Application cast as the NoteViewModel branch, with the same requirement
                    // on the context module.
                    14 -> return NotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule) as Application,
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    15 -> return OtpConfirmationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    16 -> return PasswordChangeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    17 -> return PaymentDetailsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    18 -> return PaymentReviewViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    19 -> return PaymentsIntoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    20 -> return ProfileViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    21 -> return PromoCodeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    22 -> return RegistrationReferralViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    23 -> return RideHistoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    24 -> return SearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    25 -> return SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    26 -> return ShareViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    27 -> return SplashLoginViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    // Built with the same three inputs as the other payment view models; only its
                    // key and class differ.
                    28 -> return ViewEblSavedCardsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    // Last branch; the AssertionError after it is reached only by an id no field
                    // was given.
                    29 -> return WalletViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule),
                        singletonImpl.repositoryProvider.get() as Repository,
                        singletonImpl.prefsProvider.get() as Prefs) as T
                    else -> throw AssertionError(id)
                }
            }

        }


    }
}
