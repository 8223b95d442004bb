/*
 * Two sign-in flags the server sends, first and checkin; both are false until set.
 */
package com.net.httpworker.entity

class SignInConfig {
    var first: Boolean = false
    var checkin: Boolean = false
}
