/*
 * Returns a new empty mutable String-to-String map on each call, so callers never share one map.
 */
package com.cb.peachu.imkit.adapter

internal object TranslationMapFactory : () -> Any? {
    override fun invoke(): Any? {
        return mutableMapOf<String, String>()
    }

}
