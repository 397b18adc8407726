package app.sync.internal;

/**
 * Reads values from an encoded table.
 */
public final class PackedBitArray
        implements va.a_2.a_3 {

    /**
     * Encoded data table.
     */
    public final int[] table;

    public PackedBitArray(int[] table) {
        this.table = table;
    }

    @Override
    public final int b(int index) {
        // No gap handling: every index reads the table directly, with the same argument 2 as
        // PackedBitLookup.
        return (int) Aa.a_2.e(index, 2, table);
    }
}
