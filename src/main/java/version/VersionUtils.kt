package version

/** Versions like "1.10.2", compared part by part as numbers. */
object VersionUtils {
    /** Below 0 when a is older than b, 0 when equal, above 0 when newer; a missing or non-numeric part counts as 0. */
    fun compare(a: String?, b: String?): Int {
        val x = a.orEmpty().split(".")
        val y = b.orEmpty().split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = (x.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(y.getOrNull(i)?.toIntOrNull() ?: 0)
            if (d != 0) return d
        }
        return 0
    }
}
