/*
 * Shows a list of payment items handed over as a JSON string in the "paymentList" extra and opens
 * PaymentDetailsActivity for a tapped item. onCreate inflates the binding first, then builds the
 * adapter and its click listener, the divider and the layout manager, and only then parses the
 * JSON and gives the filtered list to the adapter. When the extra is missing, none of that setup
 * runs. Taps act only while the application's screen mode is P_INITIAL.
 */
package com.vallabex.presenter.view.payments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.PaymentItem
import com.vallabex.databinding.ActivityPaymentAccountDetailsListBinding
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.adapter.PaymentAccountDetailsListAdapter
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class PaymentAccountDetailsListActivity : Hilt_PaymentAccountDetailsListActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /*
    Todo : change the hardcoded pay link type 7
     */
    lateinit var binding: ActivityPaymentAccountDetailsListBinding

     override fun setupView() {
         binding.toolbar.titleText.text = getString(R.string.payment_methods)
     }

     /**
      * Hands the toolbar's back icon to the base class as its logo image view.
      */
     override fun getLogoImageView(): ImageView {
         return binding.toolbar.backIcon
     }

    /**
     * Assigned only when the "paymentList" extra is present, so reading it in any other case
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PaymentAccountDetailsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be assigned here, before setContentView and before setupView or
        // getLogoImageView read it.
        binding = ActivityPaymentAccountDetailsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = intent.extras
        if (bundle != null) {
            val ll: String? = bundle.getString("paymentList")
            ll?.let {
                // Timber.tag sets a tag that applies only to the next log call on this thread,
                // which here is the debug line below.
                Timber.tag("paymentList")
                Timber.d(ll)
                adapter = PaymentAccountDetailsListAdapter(this@PaymentAccountDetailsListActivity)
                binding.recyclerView.adapter = adapter
                adapter.listener = object : PaymentAccountDetailsListAdapter.OnPaymentListItemClickListener {
                    override fun onItemClick(item: PaymentItem) {
                        val index = DEFAULT_INDEX
                        // In any other screen mode a tap shows an alert instead of navigating.
                        if ((this@PaymentAccountDetailsListActivity.application as CustomerApp).screenMode == PassengerScreenMode.P_INITIAL) {
                            // Items with flag -1 or -2 do nothing when tapped. Items with -2 are
                            // also removed from the list further down.
                            if (item.paymentTypeFlag != -1 && item.paymentTypeFlag != -2) {
                                val intent = Intent(this@PaymentAccountDetailsListActivity, PaymentDetailsActivity::class.java)
                                intent.putExtra("PAYMENT_TYPE_FLAG", item.paymentTypeFlag)
                                intent.putExtra("CARD_TYPE", item.cardType)
                                intent.putExtra("CARD_ID", item.id)

                                // For flag 0, varidTill is read as yyyy-MM-dd and shown as "dd
                                // MMM, yyyy" with English month names. If parsing throws
                                // ParseException, the current date set above is shown instead.
                                if (item.paymentTypeFlag == 0) {
                                    val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                                    var validTillDate = Date()
                                    try {
                                        validTillDate = originalFormat.parse(item.varidTill)
                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }

                                    val formatter = SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)
                                    item.creditLimit?.let {
                                        // This extra is added only when creditLimit is non-null.
                                        // For example, a limit of 500 and an available balance of
                                        // 120.0 give a usage of 380.0.
                                        intent.putExtra("CORPORATE_USAGE", it.toDouble() - item.availableBalance)
                                    }

                                    intent.putExtra("CORPORATE_CREDIT_LIMIT", item.creditLimit)
                                    intent.putExtra("CORPORATE_BALANCE", item.availableBalance)
                                    intent.putExtra("CORPORATE_VALIDITY", formatter.format(validTillDate))
                                    intent.putExtra("CORPORATE_EMAIL", item.corpEmail)
                                }
                                this@PaymentAccountDetailsListActivity.startActivity(intent)
                                this@PaymentAccountDetailsListActivity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left)
                            }
                        } else {
                            this@PaymentAccountDetailsListActivity.showAlertPopup("", getString(R.string.can_not_perform_action_driver_confirmed_ride))
                        }
                    }
                }
                // The orientation comes from a fresh LinearLayoutManager, which defaults to
                // vertical and so matches the manager set below.
                val dividerItemDecoration = DividerItemDecoration(binding.recyclerView.context,
                    LinearLayoutManager(this@PaymentAccountDetailsListActivity).orientation)
                // When the drawable cannot be resolved, the decoration keeps its default divider.
                ContextCompat.getDrawable(this@PaymentAccountDetailsListActivity, R.drawable.divider)?.let {
                    dividerItemDecoration.setDrawable(it)
                }
                binding.recyclerView.addItemDecoration(dividerItemDecoration)
                binding.recyclerView.layoutManager = LinearLayoutManager(this@PaymentAccountDetailsListActivity)
                // If parsing or filtering throws, the error goes to Utils.logError, the adapter
                // keeps no items and the visibility change is skipped.
                try {
                    val gson = Gson()
                    val type = object : TypeToken<List<PaymentItem>>() {}.type
                    var paymentList: List<PaymentItem> = gson.fromJson(ll, type)
                    // Three filters run in order. They drop flag -2, then flag 6, then flag 7
                    // items whose cardAddedOn is null.
                    paymentList = paymentList.filter { paymentItem ->  paymentItem.paymentTypeFlag != -2 }
                    paymentList = paymentList.filter { paymentItem ->  paymentItem.paymentTypeFlag != 6 }
                    paymentList = paymentList.filter { paymentItem ->  !(paymentItem.paymentTypeFlag == 7 && paymentItem.cardAddedOn == null) }
                    adapter.items = paymentList
                    // Items are assigned by replacing the whole list, so the adapter is told to
                    // redraw everything.
                    adapter.notifyDataSetChanged()
                    binding.recyclerView.visibility = View.VISIBLE
                } catch (e: Exception) {
                    Utils.logError(e)
                }
            }
        }
    }
}
