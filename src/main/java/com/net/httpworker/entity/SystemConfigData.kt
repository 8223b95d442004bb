/*
 * System settings from the server: only whether discover is open, false by default.
 */
package com.net.httpworker.entity

class SystemConfigData {
    var isDiscover_is_open: Boolean = false
}
