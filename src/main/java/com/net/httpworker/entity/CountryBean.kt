package com.net.httpworker.entity

/**
 * A content language of the host list filter ("ALL" for every host).
 */
class CountryBean {
    var code: String = ""
    var name: String? = null
    var icon: String? = null
}
