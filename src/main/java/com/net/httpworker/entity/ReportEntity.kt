/*
 * Pairs a report reason's icon resource with its label; createData builds a new list of the seven
 * reasons, in a fixed order, each time it is called.
 */
package com.net.httpworker.entity

import com.net.httpworker.R

/** A report reason: its icon and text. */
class ReportEntity(val resId: Int, val desc: String) {
    companion object {
        fun createData(): MutableList<ReportEntity> = mutableListOf(
            ReportEntity(R.drawable.ic_report_a, "Pornography"),
            ReportEntity(R.drawable.ic_report_b, "Violence"),
            ReportEntity(R.drawable.ic_report_c, "Fraud"),
            ReportEntity(R.drawable.ic_report_d, "Harassment"),
            ReportEntity(R.drawable.ic_report_e, "Minors"),
            ReportEntity(R.drawable.ic_report_f, "Spam"),
            ReportEntity(R.drawable.ic_report_g, "Other")
        )
    }
}
