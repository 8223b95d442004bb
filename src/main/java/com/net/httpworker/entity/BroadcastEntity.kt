/*
 * Top-level wrapper holding a single BroadcastDataList in its list field.
 */
package com.net.httpworker.entity

data class BroadcastEntity(
    val list: BroadcastDataList
)
