package com.net.httpworker.entity

/** One page of the videos this user played, newest first; total counts all of them. */
data class PlayHistoryEntity(
    val total: Int,
    val list: ArrayList<HistoryRecord>?
)
