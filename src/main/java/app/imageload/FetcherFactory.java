/*
 * The type fixed at construction chooses which data class is reported and how a source object is
 * wrapped. Type 0 means ByteBuffer, type 1 means a generic wrap, and any other value means
 * ParcelFileDescriptor.
 */
package app.imageload;

import app.imaging.ByteBufferSource;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class FetcherFactory implements f_2 {
    public final int type;

    public FetcherFactory(int i) {
        this.type = i;
    }

    @Override
    public final Class a() {
        switch (this.type) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Type 1 reports no data class, so asking for one throws, while wrapping through b
                // still works.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final g_2 b(Object obj) {
        switch (this.type) {
            case 0:
                return new ByteBufferSource((ByteBuffer) obj);
            case 1:
                return new h_2(obj);
            default:
                return new h_2((ParcelFileDescriptor) obj);
        }
    }
}
