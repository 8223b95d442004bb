package com.net.httpworker.entity

/** One page of hosts. */
class AnchorListData {
    var list: MutableList<AnchorBean>? = null
}
