/*
 * Extends Sink with a buffer accessor and typed write methods that each return a BufferedSink so
 * calls can chain, and also acts as a NIO WritableByteChannel.
 */
package app.filesystem;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    @Override
    void flush();

    BufferedSink emit();

    BufferedSink emitCompleteSegments();

    BufferedSink writeHexLong(long v);

    BufferedSink writeUtf8Range(int beginIndex, int endIndex, String string);

    BufferedSink write(byte[] source);

    BufferedSink writeByte(int b);

    BufferedSink writeInt(int i);

    BufferedSink writeShort(int s);

    BufferedSink writeUtf8(String string);

    BufferedSink writeByteString(ByteString byteString);

    /**
     * The argument order is offset, then the array, then byteCount, and writeUtf8Range likewise
     * puts both indices before the string.
     */
    BufferedSink writeBytesRange(int offset, byte[] source, int byteCount);

    BufferedSink writeDecimalLong(long v);

    long writeAll(Source source);
}
