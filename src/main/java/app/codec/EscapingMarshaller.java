/*
 * Marshaller with two behaviours picked by kind. Kind 0 turns a String into UTF-8 bytes with
 * percent escapes and back. Any other kind encodes a CallStatus through its code and parses one-
 * or two-digit ASCII codes back into a status, with unrecognised bytes giving UNKNOWN rather than
 * an exception.
 */
package app.codec;

import com.google.common.base.Charsets;

import io.grpc.Status$Code;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EscapingMarshaller implements Marshaller {
	public final int kind;

	public EscapingMarshaller(int kind) {
		this.kind = kind;
	}

	public static final byte[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	@Override
	public byte[] encode(Object message) {
		switch (kind) {
		case 0: {
			byte[] bytes = ((String) message).getBytes(Charsets.UTF_8);
			int toEscape = 0;
			// Find the first byte outside printable ASCII or equal to '%'
			for (;;) {
				if (toEscape >= bytes.length) {
					return bytes;
				}
				byte b = bytes[toEscape];
				// Bytes are signed, so every non-ASCII UTF-8 byte is negative and caught by b < '
				// '; '~' and DEL are escaped as well.
				if (b < ' ' || b >= '~' || b == '%') {
					break;
				}
				toEscape++;
			}
			// In the worst case every byte from the first escapable one becomes three. For "a%b"
			// that is 1 + 2 * 3 = 7 bytes, trimmed by copyOf to the 5 bytes of "a%25b".
			byte[] escapedBytes = new byte[toEscape + (bytes.length - toEscape) * 3];
			if (toEscape != 0) {
				System.arraycopy(bytes, 0, escapedBytes, 0, toEscape);
			}
			int j = toEscape;
			for (int i = toEscape; i < bytes.length; i++) {
				byte b = bytes[i];
				if (b < ' ' || b >= '~' || b == '%') {
					escapedBytes[j] = '%';
					// Masking after the shift keeps the high nibble right for negative bytes: 0xC3
					// is -61, -61 >> 4 is -4, and -4 & 0xF is 12, giving "%C3".
					escapedBytes[j + 1] = hexDigits[(b >> 0x4) & 0xF];
					escapedBytes[j + 2] = hexDigits[b & 0xF];
					j += 3;
				} else {
					escapedBytes[j] = b;
					j++;
				}
			}
			return Arrays.copyOf(escapedBytes, j);
		}
		default: {
			CallStatus compressedMessage = (CallStatus) message;
			return Status$Code.a(compressedMessage.code);
		}
		}
	}
	@Override
	public Object decode(byte[] b) {
		switch (kind) {
		case 0: {
			String str;
			int i = 0;
			for (;;) {
				if (i >= b.length) {
					str = new String(b, 0);
					return str;
				}
				byte b2 = b[i];
				if (b2 < ' ' || b2 >= '~' || (b2 == '%' && i + 2 < b.length)) {
					break;
				}
				i++;
			}
			// Decode "%XX" sequences; malformed ones are kept as they are
			ByteBuffer buf = ByteBuffer.allocate(b.length);
			for (int i2 = 0; i2 < b.length;) {
				// A '%' needs two bytes after it. A trailing "%4", or "%zz" that fails to parse as
				// hex, is copied through byte by byte.
				if (b[i2] == '%' && i2 + 2 < b.length) {
					try {
						buf.put((byte) Integer.parseInt(new String(b, i2 + 1, 2, Charsets.US_ASCII), 16));
						i2 += 3;
						continue;
					} catch (NumberFormatException e) {
					}
				}
				buf.put(b[i2]);
				i2++;
			}
			str = new String(buf.array(), 0, buf.position(), Charsets.UTF_8);
			return str;
		}
		default: {
			CallStatus status;
			CallStatus i;
			// "0" is matched first and returned as OK through the final return. "7" indexes
			// STATUSES at 7 and "14" at 14, while a code at or past the list's size, such as "99",
			// yields UNKNOWN.
			if (b.length == 1 && b[0] == '0') {
				i = CallStatus.OK;
			} else if (b.length == 2 && b[0] >= '0' && b[0] <= '9' && b[1] >= '0' && b[1] <= '9') {
				int code = ((b[0] - '0') * 10) + (b[1] - '0');
				if (code < CallStatus.STATUSES.size()) {
					status = (CallStatus) CallStatus.STATUSES.get(code);
					return status;
				}
				status = CallStatus.UNKNOWN.withDescription("Unknown code " + new String(b, Charsets.US_ASCII));
				return status;
			} else if (b.length == 1 && b[0] >= '0' && b[0] <= '9') {
				int code = (b[0] - '0');
				if (code < CallStatus.STATUSES.size()) {
					status = (CallStatus) CallStatus.STATUSES.get(code);
					return status;
				}
				status = CallStatus.UNKNOWN.withDescription("Unknown code " + new String(b, Charsets.US_ASCII));
				return status;
			} else {
				status = CallStatus.UNKNOWN.withDescription("Unknown code " + new String(b, Charsets.US_ASCII));
				return status;
			}
			return i;
		}
		}
	}
}
