package app.sync.internal;

/**
 * Reads values from a table, returning 0 for a gap of indices that starts at {@code boundary}.
 */
public final class PackedNibbleLookup
        implements va.a_2.a_3 {
    // First index of the gap.
    public final int boundary;
    // Number of indices in the gap.
    public final int offset;
    // Encoded data table.
    public final int[] table;

    public PackedNibbleLookup(int boundary, int offset, int[] table) {
        this.boundary = boundary;
        this.offset = offset;
        this.table = table;
    }

    @Override
    public final int b(int index) {
        // Indices in [boundary, boundary + offset) give 0 without reading the table; subtracting
        // first avoids overflowing boundary + offset.
        if (index >= boundary && index - boundary < offset) {
            return 0;
        }
        int wordOffset = index;
        // Indices past the gap shift down so the table skips it: boundary 10, offset 4 makes index
        // 14 read entry 10.
        if (index >= boundary) {
            wordOffset = index - offset;
        }
        return (int) Aa.a_2.e(wordOffset, 10, table);
    }
}
