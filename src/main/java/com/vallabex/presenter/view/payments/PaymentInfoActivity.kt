/*
 * Shows the rider's saved payment methods in a list and lets them pick the default one, add a
 * method, add a corporate account or open account details. On create it binds three view-model
 * LiveData streams to observer classes and then asks for the method list.
 * ListPaymentMethodsObserver hands the reply to populatePaymentItems, which fills paymentItems,
 * records the default row, sets which sections show and then acts on any pending deep link held by
 * CustomerApp. A row choice goes through PaymentItemSelectListener or the SSL info sheet to
 * requestNewPaymentItem, which stores requestedIndex before calling makeDefaultCard.
 * DefaultCardObserver then commits that index or, on failure, restores the old highlight through
 * onConnectionLost.
 */
package com.vallabex.presenter.view.payments

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.AvailablePaymentMethods
import com.vallabex.data.networkPojo.EblCardSaveModel
import com.vallabex.data.networkPojo.ListCreditCard
import com.vallabex.data.networkPojo.MakeDefaultCardBody
import com.vallabex.data.networkPojo.PaymentItem
import com.vallabex.databinding.PaymentInfoActivityBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hide
import com.vallabex.presenter.view.adapter.AvailablePaymentListAdapter
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Hilt injects into this activity, and the view model comes from the viewModels() delegate scoped
 * to it.
 */
@AndroidEntryPoint
class PaymentInfoActivity : Hilt_PaymentInfoActivity() {

    /**
     * Inflated in onCreate; the methods and observers that touch views read them through it, so
     * they must not run before onCreate sets it.
     */
    lateinit var binding: PaymentInfoActivityBinding

    companion object {
        /**
         * Set from the paymentTypeFlag of the card marked default when the list loads, and -1
         * until such a card is seen; it lives in the companion, so every instance shares it.
         */
        var selectedPaymentType = -1
        /** The payment type of the default card the last login reported. */
        var paymentTypeFlag = 0
        /**
         * Runs when a make-default request fails: it drops the progress bar, unblocks touches,
         * puts the highlight back on the last confirmed default row (defaultCardIndex, not
         * requestedIndex) and asks the user to retry.
         */
        fun onConnectionLost(activity: PaymentInfoActivity) {
            activity.binding.apply {
                progressBar.visibility = View.GONE
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                activity.markDefaultPaymentItem(activity.defaultCardIndex)
                activity.showAlertPopup("", "Connection lost. Please try again later.")
            }
        }
    }

    /**
     * Hands the toolbar's back icon to the base activity as its logo view.
     */
    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.payments)
    }

    /**
     * Read from the RESTRICT_DETAILED_OPTIONS extra; when true, populatePaymentItems leaves the
     * add-method entry and its separator hidden.
     */
    private var restrictDetailedOptions = false
    private lateinit var adapter: AvailablePaymentListAdapter
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    /**
     * Set by populatePaymentItems when a flag -3 card is listed, passed to
     * AddPaymentMethodActivity and checked before the AddBkash deep link opens BkashAddWebView;
     * nothing here clears it again.
     */
    private var bkashAlreadySaved = false
    /**
     * Same as bkashAlreadySaved, for flag 5 cards.
     */
    private var nagadAlreadySaved = false
    /**
     * Set when the list holds a flag 0 card, or when one is skipped in the ride-end or
     * final-request case; it makes populatePaymentItems hide the corporate sections, and nothing
     * here resets it to false.
     */
    private var hidePaymentOptions = false
    private var isFromHomeActivity = false
    private val viewModelDelegate: PaymentsIntoViewModel by viewModels()
    /**
     * Card id sent to makeDefaultCard for rows that carry no usable id; see
     * PaymentItemSelectListener.onClick.
     */
    private val noSelectionId = "-10"
    /**
     * Owned by the activity and handed by reference to the adapter, so it is both the model and
     * what the list draws.
     */
    private val paymentItems = arrayListOf<PaymentItem>()
    /**
     * Position in paymentItems of the server-confirmed default card, or -1 when none is known;
     * onConnectionLost restores the highlight to it.
     */
    private var defaultCardIndex = -1
    /**
     * Row waiting for a make-default reply; DefaultCardObserver copies it into defaultCardIndex on
     * success.
     */
    private var requestedIndex = -1

    /**
     * Routes clicks by the type fixed in onCreate: 0 retries loading from the error text, 1 adds a
     * method, 2 adds a corporate account, 3 opens account details.
     */
    private class PaymentInfoClickListener(
        private val activity: PaymentInfoActivity,

        private val type: Int

    ) : View.OnClickListener {

        override fun onClick(v: View) {

            when (type) {

                0 -> activity.apply {

                    // The list observer or the offline branch of loadPaymentMethods hides this
                    // progress bar again.
                    binding.progressBar.visibility = View.VISIBLE

                    loadPaymentMethods(this)
                }

                1 -> activity.openAddPaymentMethod()

                2 -> activity.addCorporate(v)

                3 -> activity.paymentDetails(v)

            }

        }

    }

    /**
     * Corporate accounts can be added only in the P_INITIAL screen mode; other modes get the
     * payment-options notice.
     */
    fun addCorporate(view: View?) {
        if ((application as CustomerApp).screenMode == PassengerScreenMode.P_INITIAL) {
            startActivity(Intent(this, AddCorporateActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        } else
            showAlertPopup("", getString(R.string.payments_options))
    }

    /**
     * The two saved flags tell the next screen that bKash or Nagad is already on the account.
     */
    fun openAddPaymentMethod() {

        startActivity(
            Intent(this, AddPaymentMethodActivity::class.java)
                .putExtra("BKASH_ALREADY_SAVED", bkashAlreadySaved)
                .putExtra("NAGAD_ALREADY_SAVED", nagadAlreadySaved)
        )
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Online, the request goes to the view model and the answer arrives through
     * paymentMethodsState. Offline, the list is hidden and the no-internet text is shown enabled,
     * so tapping it (listener type 0) tries again. The activity parameter is used only for the
     * network check.
     */
    fun loadPaymentMethods(activity: Activity) {
        if (AppStatus.isNetworkConnected(activity))
            getPaymentsViewModel().listPaymentMethods(Utils.getAccessToken(this))
        else {
            binding.apply {
                progressBar.visibility = View.GONE
                tvNoPaymentMethod.visibility = View.VISIBLE
                availablePaymentRV.visibility = View.GONE

                // trimIndent strips the shared indentation, leaving the two strings on two lines.
                tvNoPaymentMethod.text =
                    """
                    ${getString(R.string.no_internet)}
                    ${getString(R.string.try_again_later)}
                    """.trimIndent()

                tvNoPaymentMethod.isEnabled = true

            }
        }
    }

    fun getPaymentsViewModel(): PaymentsIntoViewModel = viewModelDelegate

    /**
     * Hides the corporate entry and both separators; showPaymentSections brings back only the
     * corporate entry and separator2.
     */
    fun hidePaymentSections() {

        binding.apply {

            tvAddCorporate.visibility = View.GONE
            separator2.visibility = View.GONE
            separator.visibility = View.GONE

        }

    }

    /**
     * Needs a non-null cardId, since the !! throws otherwise; a null paymentMethod is sent as an
     * empty string. requestedIndex is set before the call so DefaultCardObserver knows which row
     * to mark. Offline, nothing is sent and the highlight stays.
     */
    fun requestNewPaymentItem(index: Int, cardId: String?, paymentMethod: String?) {
        if (AppStatus.isNetworkConnected(applicationContext)) {
            requestedIndex = index
            Log.d("requestNewPaymentItem", " Tow $index")
            getPaymentsViewModel().makeDefaultCard(
                MakeDefaultCardBody(
                    cardId = cardId!!, accessToken = Utils.getAccessToken(this),
                    engagement_id = Data.cEngagementId
                ),
                paymentMethod.orEmpty()
            )
            sendPaymentSwitchEvent(paymentMethod.orEmpty())
        } else
            showAlertPopup("", getString(R.string.check_internet_connection))
    }

    /**
     * Turns adapter row events into make-default requests, either directly or after the SSL info
     * sheet.
     */
    private class PaymentItemSelectListener(
        private val activity: PaymentInfoActivity
    ) : AvailablePaymentListAdapter.OnPaymentListItemClickListener {
        /** A row's info button (shown on SSLCommerz rows) explains that method first. */
        override fun onPaymentClicked(paymentItem: PaymentItem) = activity.showSSLInfoBottomSheet(
            activity.paymentItems.indexOf(paymentItem), paymentItem.id.toString(), Utils.convertPaymentCode(paymentItem.paymentTypeFlag))

        /**
         * The adapter's position is used as the row index, and the row's flag is mapped to the
         * code string that onClick compares.
         */
        override fun onPaymentAt(paymentItem: PaymentItem, position: Int) =
            onClick(Utils.convertPaymentCode(paymentItem.paymentTypeFlag), position, paymentItem.id.toString())

        /**
         * && binds tighter than ||, so the first test is (type 0 with an empty tag) or (type 5
         * with an empty tag). Those rows and every type 1 row send noSelectionId; any other row
         * sends its own id. For example, type "5" with tag "" sends "-10", while type "5" with tag
         * "42" sends "42".
         */
        fun onClick(type: String, index: Int, tag: String) {
            if (type == "0" && tag.isEmpty() || type == "5" && tag.isEmpty())
                activity.requestNewPaymentItem(index, activity.noSelectionId, type)

            else if (type == "1")
                activity.requestNewPaymentItem(index, activity.noSelectionId, type)

            else
                activity.requestNewPaymentItem(index, tag, type)
        }
    }

    /**
     * Bound to paymentMethodsState in onCreate.
     */
    class ListPaymentMethodsObserver(
        private val activity: PaymentInfoActivity

    ) : Observer<DataState<AvailablePaymentMethods>> {
        /**
         * SUCCESS lists the methods. A 401 logs out. Any other failure shows the retry text.
         * LOADING changes nothing.
         */
        override fun onChanged(it: DataState<AvailablePaymentMethods>) {

            if (it is DataState.SUCCESS) {
                activity.binding.progressBar.visibility = View.GONE
                // Null entries are dropped; a null list reaches populatePaymentItems as null and
                // ends with the empty-list message.
                activity.populatePaymentItems(it.data.listCreditCards?.filterNotNull())
            }

            else if (it is DataState.FAILURE && it.code == 401) activity.logoutAndResetUrls()
            else {
                if (it != DataState.LOADING) {
                    activity.apply {
                        binding.apply {
                            progressBar.visibility = View.GONE
                            tvNoPaymentMethod.visibility = View.VISIBLE
                            availablePaymentRV.visibility = View.GONE

                            // Unlike the offline branch of loadPaymentMethods, a failed reply also
                            // brings back the corporate entry.
                            tvAddCorporate.visibility = View.VISIBLE
                            tvNoPaymentMethod.text =
                                """
                                ${getString(R.string.no_internet)}
                                ${getString(R.string.try_again_later)}
                                """.trimIndent()

                            tvNoPaymentMethod.isEnabled = true
                        }
                    }
                }
            }
        }

    }

    /**
     * Bound to defaultCardState. In this activity the highlight moves only here or in
     * onConnectionLost, after the server replies.
     */
    class DefaultCardObserver(
        private val activity: PaymentInfoActivity

    ) : Observer<DataState<ResponseBody>> {
        override fun onChanged(it: DataState<ResponseBody>) {
            activity.apply {
                if (it is DataState.SUCCESS) {
                    // Committing requestedIndex first means a later failure reverts to this row.
                    defaultCardIndex = requestedIndex
                    markDefaultPaymentItem(requestedIndex)
                }
                else if (it != DataState.LOADING)
                    PaymentInfoActivity.onConnectionLost(this)
            }
        }

    }

    /**
     * Bound to eblCardSaveState, the reply to the AddCard deep link's save call; it undoes the
     * touch block set there.
     */
    class EblCardSaveObserver(
        private val activity: PaymentInfoActivity

    ) : Observer<DataState<EblCardSaveModel>> {

        override fun onChanged(it: DataState<EblCardSaveModel>) {
            if (it == DataState.LOADING) return
            activity.apply {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                binding.progressBar.visibility = View.GONE
                if (it is DataState.SUCCESS)
                    // A successful save reloads the list so the new card appears.
                    loadPaymentMethods(this)
            }
        }

    }

    /**
     * Sets defaultCard to 1 on the row at index and 0 on the rest; for example, index 1 of three
     * rows gives 0, 1, 0. An index of -1 or out of range clears every row and leaves the app's
     * payment method as it was. It then redraws the whole list.
     */
    private fun markDefaultPaymentItem(
        index: Int,
    ) {
        val list = paymentItems
        val size = list.size
        repeat(size) { i ->
            if (i == index)
                list[i].defaultCard = 1
            else
                list[i].defaultCard = 0
        }
        // The chosen row is the app's method, as the list's default is when the list loads.
        list.getOrNull(index)?.let { (application as CustomerApp).setPaymentMethod(Utils.convertPaymentCode(it.paymentTypeFlag)) }

        getPaymentsViewModel().let { view ->
            view.getInt(
                1,
                "IS_PAYMENT_AVAILABLE"
            )
        }

        adapter.let {
            // Reassigns the same paymentItems object, and notifyDataSetChanged redraws every row.
            it.items = list
            it.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds paymentItems from the server list, records the default row and saved-wallet flags,
     * sets which sections show, then handles a pending deep link. For example, a flag 1 card
     * followed by a default flag -3 card gives two rows, defaultCardIndex 1, selectedPaymentType
     * -3 and bkashAlreadySaved true.
     */
    private fun populatePaymentItems(list: List<ListCreditCard>?) {
        // Cleared first so a reload does not duplicate rows; the saved and hide flags are not
        // cleared.
        paymentItems.clear()

        list?.forEachIndexed { i, cc ->
            if ((application as CustomerApp).screenMode == PassengerScreenMode.P_RIDE_END && cc.paymentTypeFlag == 0) {
                hidePaymentOptions = true
                return@forEachIndexed
            }

            if ((application as CustomerApp).screenMode == PassengerScreenMode.P_REQUEST_FINAL && Data.serviceType == 4 && cc.paymentTypeFlag == 0) {
                hidePaymentOptions = true
                return@forEachIndexed
            }

            // Cards with no id or flag get no row but still pass through the checks below; a
            // default one among them sets defaultCardIndex to -1.
            if (cc.id != null && cc.paymentTypeFlag != null)
                PaymentItem(
                    cc.cardType,
                    cc.id!!,
                    cc.last4Digits,
                    cc.paymentTypeFlag!!,
                    cc.defaultCard,
                    cc.cardAddedOn,
                    cc.corpEmail,
                    cc.creditLimit,
                    cc.validTill,
                    cc.details,
                    cc.availableBalance ?: 0.0
                ).let(paymentItems::add)

            cc.paymentTypeFlag?.toInt()?.let {
                when (it) {
                    -3, 0, 1, 5 -> {
                        if (binding.tvPaymentAccountDetails.visibility == View.GONE) {
                            binding.apply {
                                tvPaymentAccountDetails.visibility = View.VISIBLE
                                paymentAccountDetailsTopLine.visibility = View.VISIBLE
                                paymentAccountDetailsBottomLine.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            if (cc.paymentTypeFlag == 0)
                hidePaymentOptions = true

            if (cc.paymentTypeFlag == -3) bkashAlreadySaved = true

            if (cc.paymentTypeFlag == 5) nagadAlreadySaved = true

            if (cc.defaultCard == 1) {
                // The row just added sits at size - 1. If several cards are marked default, the
                // last one wins.
                defaultCardIndex = if (cc.id != null && cc.paymentTypeFlag != null) paymentItems.size - 1 else -1
                cc.paymentTypeFlag?.let {
                    // The server's default also becomes the companion's selected type and the
                    // app's current payment method.
                    selectedPaymentType = it
                    (application as CustomerApp).setPaymentMethod(Utils.convertPaymentCode(selectedPaymentType))
                }
            }

        }

        // separator2 is hidden while the details entry shows; showPaymentSections keeps the same
        // rule.
        if (binding.tvPaymentAccountDetails.visibility == View.VISIBLE) {
            binding.separator2.hide()
        }

        // The text is disabled here, so tapping the add-method message does not trigger the retry
        // listener, unlike the no-internet text.
        if (paymentItems.size == 0) {
            binding.apply {
                availablePaymentRV.visibility = View.GONE
                tvNoPaymentMethod.visibility = View.VISIBLE
                tvNoPaymentMethod.text = getString(R.string.add_payment_method)
                tvNoPaymentMethod.isEnabled = false
            }
        } else {
            binding.apply {
                tvNoPaymentMethod.visibility = View.GONE
                availablePaymentRV.visibility = View.VISIBLE
                getPaymentsViewModel().getInt(
                    1,
                    "IS_PAYMENT_AVAILABLE"
                )
                adapter.let {
                    it.items = paymentItems
                    it.notifyDataSetChanged()
                }
            }

        }

        // onCreate hides these before loading, so they reappear only here and only when options
        // are not restricted.
        if (!restrictDetailedOptions) {
            binding.tvAddPaymentOption.visibility = View.VISIBLE
            binding.separator.visibility = View.VISIBLE
        }

        // hidePaymentOptions carries over from earlier loads, so one load with a flag 0 card keeps
        // the sections hidden on later loads too.
        if (hidePaymentOptions)
            hidePaymentSections()
        else
            showPaymentSections()

        /**
         * Ride request from the final location screen with service type 4:
         * hide the payment options
         * */
        if ((application as CustomerApp).screenMode == PassengerScreenMode.P_REQUEST_FINAL && Data.serviceType == 4)
            hidePaymentSections()

        // A deep link parked in CustomerApp is handled once the list and saved flags are known.
        // Each branch clears it first, so a later reload does not act on it again; a blank last
        // segment leaves it in place.
        if ((application as CustomerApp).uri != null) {

            val lastPath = (application as CustomerApp).uri?.lastPathSegment

            if (!lastPath.isNullOrBlank()) {
                Timber.tag("checkForDynamicLink").d("2 lastPath  $lastPath")


                when (lastPath) {
                    "AddPaymentOptions" -> {
                        setDynamicLinkUri(null)
                        handlePaymentOptions()
                    }

                    "AddBkash" -> {
                        setDynamicLinkUri(null)
                        // Relies on bkashAlreadySaved from the loop above, which is why this runs
                        // after it.
                        if (!bkashAlreadySaved)
                            startActivity(Intent(this@PaymentInfoActivity, BkashAddWebView::class.java))
                    }

                    "AddCard" -> {
                        setDynamicLinkUri(null)

                        // Touches stay blocked until EblCardSaveObserver gets a non-loading reply
                        // and clears the flag.
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )

                        getPaymentsViewModel().saveEblCardAddPaymentMethodActivity(
                            Utils.getAccessToken(this@PaymentInfoActivity)
                        )
                    }
                    "AddVisa" -> setDynamicLinkUri(null)
                    else -> setDynamicLinkUri(null)
                }
            }
        }

    }

    /**
     * P_INITIAL and P_RIDE_END open the add screen. P_REQUEST_FINAL does so only for service type
     * 4 with isPaymentSuccessful not 1. Every other case shows the payment-options notice.
     */
    private fun handlePaymentOptions() {
        if ((application as CustomerApp).screenMode == PassengerScreenMode.P_INITIAL)
            openAddPaymentMethod()
        else if ((application as CustomerApp).screenMode == PassengerScreenMode.P_RIDE_END)
            openAddPaymentMethod()
        else if ((application as CustomerApp).screenMode == PassengerScreenMode.P_REQUEST_FINAL) {
            if (Data.serviceType == 4 && Data.isPaymentSuccessful != 1)
                openAddPaymentMethod()
            else
                showAlertPopup("", getString(R.string.payments_options))
        } else
            showAlertPopup("", getString(R.string.payments_options))
    }

    fun showPaymentSections() {

        binding.apply {
            tvAddCorporate.visibility = View.VISIBLE
            // separator2 shows only when the details entry is hidden, matching
            // populatePaymentItems.
            if (tvPaymentAccountDetails.visibility == View.GONE) separator2.visibility = View.VISIBLE
        }

    }

    /**
     * Finishes with the reverse of the slide used when opening the next screens.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.tag("PaymentInfoActivity").d("onCreate")

        // The binding must exist before the receiver, which takes its snack view, and before any
        // observer can fire.
        binding = PaymentInfoActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        networkChangeReceiver = NetworkChangeReceiver().apply {
            snackView = binding.snackNetSplash
        }

        // Registered for connectivity broadcasts and unregistered in onDestroy, so the two calls
        // must stay paired.
        registerReceiver(
            networkChangeReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        // Observers are attached before loadPaymentMethods below so its reply reaches
        // populatePaymentItems; they are tied to this activity's lifecycle.
        getPaymentsViewModel().paymentMethodsState.observe(
            this,
            ListPaymentMethodsObserver(this)
        )

        getPaymentsViewModel().defaultCardState.observe(
            this,
            DefaultCardObserver(this)
        )

        getPaymentsViewModel().eblCardSaveState.observe(
            this,
            EblCardSaveObserver(this)
        )

        Data.onPauseTime = 0

        if (intent.hasExtra("RESTRICT_DETAILED_OPTIONS"))
            restrictDetailedOptions =
                intent.getBooleanExtra("RESTRICT_DETAILED_OPTIONS", false)

        if (intent.hasExtra("isFromHomeActivity"))
            isFromHomeActivity = intent.getBooleanExtra("isFromHomeActivity", false)

        val typeface = Data.getFont(applicationContext)

        binding.tvNoPaymentMethod.typeface = typeface

        getPaymentsViewModel().let { view ->
            view.getInt(
                1,
                "IS_PAYMENT_AVAILABLE"
            )
        }

        // The wallet amount is handed to the adapter once here and is not refreshed on reload.
        val walletAmount =
            getPaymentsViewModel().getInt(0, "WALLET_AMOUNT")

        adapter = AvailablePaymentListAdapter(this, walletAmount)

        binding.availablePaymentRV.adapter = adapter

        adapter.listener = PaymentItemSelectListener(this)

        // Orientation 1 is DividerItemDecoration.VERTICAL; the thin divider drawable replaces the
        // default only if it resolves.
        binding.availablePaymentRV.addItemDecoration(DividerItemDecoration(binding.availablePaymentRV.context, 1).apply {
            ContextCompat.getDrawable(this@PaymentInfoActivity, R.drawable.thin_divider_line)
                ?.let(::setDrawable)
        })

        binding.availablePaymentRV.layoutManager = LinearLayoutManager(applicationContext)

        // The adapter starts with the empty paymentItems, which populatePaymentItems fills later.
        val newItems = paymentItems

        getPaymentsViewModel().let { view ->
            view.getInt(
                1,
                "IS_PAYMENT_AVAILABLE"
            )
        }

        adapter.let {
            it.items = newItems
            it.notifyDataSetChanged()
        }

        // The no-payment text acts as a retry button while it is enabled.
        binding.tvNoPaymentMethod.setOnClickListener(PaymentInfoClickListener(this, 0))

        if (restrictDetailedOptions) {
            hidePaymentSections()
            binding.tvAddPaymentOption.hide()
            binding.separator.hide()
        } else {
            showPaymentSections()
            binding.tvAddPaymentOption.visibility = View.VISIBLE
            binding.separator.visibility = View.VISIBLE
        }

        // Whatever the branch above chose, the corporate sections start hidden here, and
        // populatePaymentItems decides them from the loaded list.
        hidePaymentSections()

        loadPaymentMethods(this)

        // The add option, separator and list stay hidden until the reply arrives and
        // populatePaymentItems shows them.
        binding.apply {
            tvAddPaymentOption.hide()
            separator.hide()
            availablePaymentRV.hide()
        }

        binding.tvAddPaymentOption.setOnClickListener(PaymentInfoClickListener(this, 1))

        binding.tvAddCorporate.setOnClickListener(PaymentInfoClickListener(this, 2))

        binding.tvPaymentAccountDetails.setOnClickListener(PaymentInfoClickListener(this, 3))

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkChangeReceiver)
    }

    /**
     * A reused instance reloads and resets visibility as onCreate does, so populatePaymentItems
     * runs again and checks for a pending deep link. The new intent's extras are not read.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.tag("PaymentInfoActivity").d("onNewIntent")
        hidePaymentSections()
        loadPaymentMethods(this)
        binding.apply {
            tvAddPaymentOption.hide()
            separator.hide()
            availablePaymentRV.hide()
        }
    }

    /**
     * The sheet is not cancelable, so back and outside taps do not dismiss it, and its button goes
     * to SslInfoBottomSheetListener. The cardId is the row's raw id, without the noSelectionId
     * mapping done by PaymentItemSelectListener.
     */
    fun showSSLInfoBottomSheet(index: Int, cardId: String?, paymentMethod: String?) {
        BottomSheetDialogMaster(
            BottomSheetType.TYPE_SSL_INFO(getString(R.string.ssl_commerz_info)),
            SslInfoBottomSheetListener(activity = this, cardId, index, paymentMethod),
            getPaymentsViewModel()
        ).apply {
            isCancelable = false
        }.show(supportFragmentManager, "TAG")
    }

    /**
     * Carries the tapped row's index, id and method into the make-default request.
     */
    class SslInfoBottomSheetListener(
        private val activity: PaymentInfoActivity,

        private val cardId: String?,

        private val index: Int,

        private val paymentMethod: String?

    ) : BottomSheetActionListener {

        /** The sheet's black button is response 1. */
        override fun onActionJ() = onAction(1, null, 0)

        /**
         * Response 1 requests the chosen card as default. The sheet gives no other response.
         */
        fun onAction(response: Int, s: String?, type: Int) {

            when (response) {

                1 -> activity.requestNewPaymentItem(index, cardId, paymentMethod)

            }
        }

    }
    /** Sets the deep link still to be handled; null once it has been. */
    fun setDynamicLinkUri(uri: Uri?) {
        (application as CustomerApp).uri = uri
    }

    /**
     * The rows go to PaymentAccountDetailsListActivity as Gson JSON in the paymentList extra, with
     * defaultCard values as last marked.
     */
    fun paymentDetails(view: View) {
        val intent = Intent(this, PaymentAccountDetailsListActivity::class.java)
        intent.putExtra("paymentList", Gson().toJson(paymentItems))
        startActivity(intent)
    }
}
