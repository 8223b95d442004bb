/*
 * Shows a single-choice list of Product cards from item_card_layout. convert fills each card,
 * setChecked moves the checked flag to one position, and getCheckedProduct reads it back. The
 * selection is stored in each Product's isChecked field, so it stays with the data list rather
 * than with the views.
 */
package com.cb.peachu.storeui.adapter

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cb.peachu.storeui.R
import com.net.httpworker.entity.Product

class CardProductAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_card_layout) {
    /**
     * Ids are plain positions, so an item's id changes if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun convert(helper: BaseViewHolder?, item: Product?) {
        helper?.apply {
            //set text
            setText(R.id.tvCardNum, item?.name)
            // A null item makes both parts of the template print as "null".
            setText(R.id.tvPrice, "${item?.display_unit}${item?.display_price}")
            if (!TextUtils.isEmpty(item?.discount)) {
                setText(R.id.tvDiscount, item?.discount)
                setVisible(R.id.tvDiscount, true)
            } else {
                setVisible(R.id.tvDiscount, false)
            }
            // The root's selected state drives the card's checked look. Only isChecked == true
            // counts, so a null flag shows as unselected.
            getView<ConstraintLayout>(R.id.cslRoot).isSelected = (item?.isChecked == true)
        }
    }

    fun setChecked(position: Int) {
        // The element is read before anything is cleared, so an out-of-range position throws and
        // leaves the flags untouched. Otherwise every flag is cleared and exactly one is set.
        val product = mData[position]
        mData.forEach { it.isChecked = false }
        product.isChecked = true

        //notifyItemChanged就会触发onBindViewHolder()重绘
        notifyItemChanged(position, 0)
        // Redraws every card so the card that just lost its check also refreshes. The single-item
        // notify above does not reach that card.
        notifyItemRangeChanged(0, mData.size)
    }

    // Returns null unless exactly one product is checked
    fun getCheckedProduct(): Product? {
        return try {
            // single throws NoSuchElementException when no product is checked and
            // IllegalArgumentException when more than one is.
            mData.single { it.isChecked == true }
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }
}
