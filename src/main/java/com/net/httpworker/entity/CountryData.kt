/*
 * Holds the list filter's languages; list is null when absent.
 */
package com.net.httpworker.entity

class CountryData {
    var list: MutableList<CountryBean>? = null
}
