package com.net.httpworker.entity

/**
 * A product of the store (coin pack, VIP, new-user pack).
 */
class Product {
    var id: Int = 0
    var sign: String? = null
    var discount: String = ""
}
