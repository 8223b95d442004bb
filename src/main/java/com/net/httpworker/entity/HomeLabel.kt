/*
 * Label entity with a numeric id and a name.
 */
package com.net.httpworker.entity

class HomeLabel {
    var id: Int = 0
    var name: String? = null
}
