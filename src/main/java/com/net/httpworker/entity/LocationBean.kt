package com.net.httpworker.entity

class LocationBean {
    var city: String? = null
    var country_name: String? = null
}
