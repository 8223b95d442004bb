/*
 * Glide rewinder for ByteBuffer data: the nested factory wraps each buffer it is given. Every
 * rewindAndGet resets that same buffer's position to zero, so each reader starts from the first
 * byte, and cleanup releases nothing.
 */
package databuffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder {
    public final ByteBuffer buffer;

    public static final class ByteBufferFetcherFactory implements DataRewinder.Factory {
        @Override
        @NonNull
        public final DataRewinder build(Object data) {
            ByteBuffer byteBuffer = (ByteBuffer) data;
            return new ByteBufferFetcher(byteBuffer);
        }

        @Override
        @NonNull
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    @NonNull
    public final Object rewindAndGet() throws IOException {
        ((Buffer) this.buffer).position(0);
        // Only the position changes; the limit and contents stay as they were, so a buffer read up
        // to its limit becomes fully readable again.
        return this.buffer;
    }

    @Override
    public final void cleanup() {
    }
}
