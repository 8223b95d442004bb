package com.net.httpworker.entity

/**
 * The offers kept at hand for the store dialogs: the new-user pack, the first-charge pack, the
 * pack list (sign "1" new user, "2" VIP offer) and the coin and VIP willingness offers.
 */
class ProductsData {
    var new_pack: Product? = null
    var first_charge: Product? = null
    var first_charge_list: MutableList<Product>? = null
    var willingness_coin: Product? = null
    var willingness_vip: Product? = null
}
