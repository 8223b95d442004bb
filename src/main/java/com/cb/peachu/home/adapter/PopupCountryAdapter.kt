package com.cb.peachu.home.adapter

import android.content.Context

/**
 * The language grid of the filter popup; same cells and selection as the chips.
 */
class PopupCountryAdapter(context: Context?) : CountryAdapter(context)
