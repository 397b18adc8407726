package util.reactive;

// Open-addressing hash set with linear probing.
public final class OpenHashSet<T> {
	
	public T[] table;
	public int mask;
	public int size;
	public int threshold;
	
	
	public final void add(Object o) {
		T[] a = table;
		int m = mask;
		// Hash bits are scrambled before masking; mask must be the table length minus 1, with a
		// power-of-two length.
		int i = o.hashCode() * -1640531527 /* = 2^32 / phi */;
		i = i ^ i >>> 16;
		i &= m;
		
		Object e = a[i];
		if (e == null) {
			a[i] = (T)o;
			// Doubling at 75% load keeps empty slots, so the probe loops always reach a null and
			// end.
			if (++size >= threshold) {
				rehash(2 * a.length);
			}
		} else if (!e.equals(o)) {
			do {
				i = i + 1 & m;
				e = a[i];
				if (e == null) {
					a[i] = (T)o;
					if (++size >= threshold) {
						rehash(2 * a.length);
					}
					return;
				}
			} while(!e.equals(o));
		}
	}
	
	// Moves all entries into a new table of the given capacity.
	private void rehash(int newCapacity) {
		T[] a = table;
		int i = a.length;
		int m = newCapacity - 1;
		Object[] b = new Object[newCapacity];
		
		for (int j = size; j-- != 0; ) {
			while (a[--i] == null);
			int pos = a[i].hashCode() * -1640531527;
			pos = (pos ^ pos >>> 16) & m;
			while (b[pos] != null) {
				pos = pos + 1 & m;
			}
			b[pos] = a[i];
		}
		
		mask = m;
		threshold = (int)(newCapacity * 0.75F);
		table = (T[])b;
	}
	
	// Clears slot k and shifts later entries of the probe chain back into the gap.
	public final void backshift(int k, int m, Object[] a) {
		size--;
		
		while(true) {
			int next = k + 1;
			while(true) {
				next &= m;
				Object e = a[next];
				if (e == null) {
					a[k] = null;
					return;
				}
				
				int i = e.hashCode() * -1640531527;
				i = (i ^ i >>> 16) & m;
				// Moves e into k only if its home slot i lies outside the cyclic range (k, next];
				// otherwise lookups would stop at the gap and miss it.
				if (k <= next ? k >= i || i > next : k >= i && i > next) {
					a[k] = e;
					k = next;
					break;
				}
				next++;
			}
		}
	}
}
