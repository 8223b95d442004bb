package com.net.httpworker.entity

/** One kind of rating comment and how many users gave it. */
class MarkCount {
    var content: String? = null
    var mask_total: Int = 0
}
