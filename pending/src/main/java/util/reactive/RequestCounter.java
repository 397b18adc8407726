/*
 * Lock-free helpers for a long counter that treats Long.MAX_VALUE as a sticky unbounded value,
 * plus a routine that renders bytes as escaped text. Both counter methods retry a compareAndSet
 * loop until no other thread has changed the value in between.
 */
package util.reactive;

import common.ServerSubscribeTask;

import com.google.android.gms.internal.measurement.b3_2;

import java.util.concurrent.atomic.AtomicLong;

public final class RequestCounter {
	
	public static void addCapped(AtomicLong atomicCount, long difference) {
		long oldCount, newCount;
		do {
			oldCount = atomicCount.get();
			if (oldCount == Long.MAX_VALUE)  // Saturated at Long.MAX_VALUE
				return;
			// A sum that wraps negative saturates instead: an old value of MAX_VALUE - 1 plus 5
			// becomes MAX_VALUE.
			newCount = oldCount + difference < 0 ? Long.MAX_VALUE :  // Overflow saturation
					oldCount + difference;
		} while (!atomicCount.compareAndSet(oldCount, newCount));
	}
	
	
	public static void subtractRequested(AtomicLong atomicCount, long difference) {
		while (true) {
			long oldCount = atomicCount.get();
			if (oldCount == Long.MAX_VALUE)  // Saturated at Long.MAX_VALUE
				break;
			long newCount = oldCount - difference;
			// An overdraft is reported to ErrorHooks and clamped to 0 rather than stored as a
			// negative value.
			if (newCount < 0) {
				plugins.ErrorHooks.onError(new IllegalStateException(ServerSubscribeTask.concat(newCount, "More produced than requested: ")));
				newCount = 0;
			}
			if (atomicCount.compareAndSet(oldCount, newCount))
				break;
		}
	}
	
	
	public static String escapeBytes(b3_2 b3) {
		var result = new StringBuilder(b3.q());
		for (int i = 0; i < b3.q(); i++) {
			byte b = b3.b(i);
			switch (b) {
				// Java does not recognize \a or \v, apparently.
				case 0x07: result.append("\\a"); break;
				case '\b': result.append("\\b"); break;  // 0x08
				case '\f': result.append("\\f"); break;  // 0x0C
				case '\n': result.append("\\n"); break;  // 0x0A
				case '\r': result.append("\\r"); break;  // 0x0D
				case '\t': result.append("\\t"); break;  // 0x09
				case 0x0B: result.append("\\v"); break;
				case '\\': result.append("\\\\"); break;
				case '\'': result.append("\\\'"); break;
				case '"' : result.append("\\\""); break;
				default:
					if (b >= 0x20 && b <= 0x7E)  // Printable ASCII
						result.append((char)b);
					else {
						result.append('\\');
						// Any other byte becomes three octal digits taken from its sign-extended
						// value, so 0xFF gives \377. The first digit is masked to 0..3 because a
						// byte has eight bits.
						result.append((char)('0' + ((b >>> 6) & 0x03)));
						result.append((char)('0' + ((b >>> 3) & 0x07)));
						result.append((char)('0' + ((b >>> 0) & 0x07)));
					}
			}
		}
		return result.toString();
	}
	
}
