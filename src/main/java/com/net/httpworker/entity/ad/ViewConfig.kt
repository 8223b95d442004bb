package com.net.httpworker.entity.ad

/**
 * Watch-ad progress of one reward kind today: ads counted, of the total that earns the reward.
 */
class ViewConfig {
    var counts: Int = 0
    var total_counts: Int = 0
}
