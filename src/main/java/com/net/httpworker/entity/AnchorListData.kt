package com.net.httpworker.entity

/**
 * One page of the host list; recommend is true when the filter matched nobody and the server
 * filled the page with other hosts.
 */
class AnchorListData {
    var list: MutableList<AnchorBean>? = null
    var recommend: Boolean = false
    var config: AnchorData.Config = AnchorData.Config()
}
