/*
 * Holds gift and pay broadcast lists; getListByType copies into a new list each pay entry whose
 * type equals the argument.
 */
package com.net.httpworker.entity

data class BroadcastDataList(
    val gift: List<BroadcastInfo>,
    val pay: List<BroadcastInfo>?
) {
    fun getListByType(type: String): List<BroadcastInfo> {
        val payList: MutableList<BroadcastInfo> = java.util.ArrayList<BroadcastInfo>()
        // A null or empty pay list yields an empty result, and gift is never searched.
        if (!pay.isNullOrEmpty()) {
            for (inf in pay) {
                if (inf.type == type) {
                    payList.add(inf)
                }
            }
        }
        return payList
    }
}
