package app.net.headers

import okhttp3.Headers
import qd.h_2
import java.io.IOException

class HeaderReader(val source: h_2) {
    /**
     * The limit is 256 × 1024 = 262,144 characters, shared by all header lines of one read.
     */
    var headerLimit: Long = (256 * 1024).toLong()

    // Reads header lines up to the first empty line; headerLimit bounds the total length read.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @Throws(IOException::class)
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = source.readUtf8LineStrict(headerLimit)
            // Subtracting each line's length makes the limit cover the whole block. For example,
            // two 100-character lines leave 261,944.
            headerLimit -= line.length.toLong()
            // The blank line that ends the block is consumed but not added.
            if (line.isEmpty()) break
            result.addLenient(line)
        }
        return result.build()
    }
}
