/*
 * Builds both tables once per instance. multiply and inverse turn products and reciprocals into
 * sums of logarithms modulo 928, the number of nonzero elements.
 */
package math.galois;

// Arithmetic in the prime field GF(929), using exponent and logarithm tables built from the generator 3.
public final class Gf929 {
	
	public static final Gf929 INSTANCE = new Gf929();
	
	public final int[] expTable, logTable;
	public final Gf929Element zero, one;
	
	
	public Gf929() {
		expTable = new int[929];
		logTable = new int[929];
		int j = 1;
		for (int i = 0; i < expTable.length; i++) {
			expTable[i] = j;
			j = j * 3 % 929;
		}
		// Stops before the last entry, which wraps back to 1, so logTable[1] stays 0 and every log
		// lies in 0..927.
		for (int i = 0; i < expTable.length - 1; i++) {
			int k = expTable[i];
			logTable[k] = i;
		}
		
		zero = new Gf929Element(this, new int[]{0});
		one  = new Gf929Element(this, new int[]{1});
	}
	
	
	public int add(int x, int y) {
		return (x + y) % 929;
	}
	
	
	public int multiply(int x, int y) {
		if (x == 0 || y == 0)
			return 0;
		else
			return expTable[(logTable[x] + logTable[y]) % 928];
	}
	
	
	public int inverse(int x) {
		if (x == 0)
			throw new ArithmeticException();
		else
			return expTable[928 - logTable[x]];
	}
	
}
