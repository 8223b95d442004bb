/*
 * Wraps a byte array as a Glide resource; the reported size is the array length. recycle does
 * nothing, so the array stays referenced.
 */
package databuffer;

import androidx.annotation.NonNull;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        // Rejects null up front, so get and getSize can never hit a null array.
        Objects.requireNonNull(data, "Argument must not be null");
        this.data = data;
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        return this.data.length;
    }

    @Override
    public final void recycle() {
    }
}
