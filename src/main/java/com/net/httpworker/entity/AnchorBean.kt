package com.net.httpworker.entity

/** A host as listed by the server. */
class AnchorBean {
    var id: Long = 0
    var nickname: String? = null
    var avatar: String? = null
    var country_icon: String? = null
    var birthday: String? = null
    var location: Location? = null

    class Location {
        var country_name: String? = null
    }
}
