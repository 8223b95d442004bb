/*
 * Purchase context entity whose set fields turn into a map, plus one process-wide instance held in
 * a top-level property.
 */
package com.net.httpworker.entity

/**
 * Where the purchase under way was started from; read by the store screens and the web payment
 * page, written by the screens that open the store.
 */
class PayEvent {
    var order_source: String? = null
    var order_source_id: String? = null
    var anchor_id: String? = null
    var anchor_type: String? = null
    var video_id: String? = null
    var photo_id: String? = null
    var story_id: String? = null
    var pop_type: String? = null
    var pop_code: String? = null
    var item_name: String? = null
    var item_money_amount: String? = null
    var payment_type: String? = null
    var story_group_id: String? = null
    var story_type: String? = null
    var number_id: String? = null
    var msg_flag: String? = null

    fun toMap(): Map<String, Any> {
        // LinkedHashMap keeps fields in the order they are added, and only non-null fields are
        // added; an empty string still counts. With order_source "store" and anchor_id "12" set,
        // the map is {order_source=store, anchor_id=12}.
        val map = LinkedHashMap<String, Any>()
        order_source?.let { map["order_source"] = it }
        order_source_id?.let { map["order_source_id"] = it }
        anchor_id?.let { map["anchor_id"] = it }
        anchor_type?.let { map["anchor_type"] = it }
        video_id?.let { map["video_id"] = it }
        photo_id?.let { map["photo_id"] = it }
        story_id?.let { map["story_id"] = it }
        pop_type?.let { map["pop_type"] = it }
        pop_code?.let { map["pop_code"] = it }
        item_name?.let { map["item_name"] = it }
        item_money_amount?.let { map["item_money_amount"] = it }
        payment_type?.let { map["payment_type"] = it }
        story_group_id?.let { map["story_group_id"] = it }
        story_type?.let { map["story_type"] = it }
        number_id?.let { map["number_id"] = it }
        msg_flag?.let { map["msg_flag"] = it }
        return map
    }
}

/**
 * Java sees this property through currentPayEvent() and changePayEvent(); the getter's default JVM
 * name would clash with getPayEventValue() below.
 */
@get:JvmName("currentPayEvent")
@set:JvmName("changePayEvent")
var payEventValue: PayEvent = PayEvent()

/**
 * Returns the current shared instance; assigning payEventValue replaces it for every later reader.
 */
fun getPayEventValue(): PayEvent = payEventValue
