/*
 * Shows promo codes with a description, a reformatted expiry date and the code in upper case.
 * setItems swaps in the list reference passed to it.
 */
package com.vallabex.presenter.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.data.networkPojo.promo.PromoData
import com.vallabex.databinding.ItemPromoCodeBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PromoCodeAdapter : RecyclerView.Adapter<PromoCodeAdapter.PromoVH>() {
    private var items : List<PromoData> = listOf()

    fun setItems(itemList: List<PromoData>){
        items = itemList
    }
    inner class PromoVH(val binding: ItemPromoCodeBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(promoVH: PromoVH, position: Int) {
        val item = items[position]
        with(promoVH.binding){
            // Each field is written only when it is non-null, so a null field leaves whatever text
            // the recycled view already holds.
            item.description?.run {
                descriptionText.text = item.description
            }
            item.expiry_date?.run {
                // The quoted 'Z' is matched as a literal character, so the timestamp is read in
                // the device's default time zone, not as UTC. Formatting uses that same zone, so
                // the day shown is the day written in the string.
                val originalFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                // The output is a two-digit day, an abbreviated month and a four-digit year.
                // Locale.ENGLISH keeps month names in English on every device.
                val targetFormat: DateFormat = SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)
                // Text that does not match the pattern makes parse throw a ParseException rather
                // than return null.
                val date: Date? = originalFormat.parse(item.expiry_date)
                var formattedDate = item.expiry_date
                if (date != null) {
                    formattedDate = targetFormat.format(date)
                }
                expiryText.text = "Expires: $formattedDate"
            }
            item.promo_code?.run {
                // Inside run the receiver is the code string, so this upper-cases the code itself.
                promoCodeText.text = uppercase()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PromoVH {
        val binding = ItemPromoCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PromoVH(binding)
   }

}
