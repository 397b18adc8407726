/*
 * Adapts MacAddressSection.segmentAt to an IntFunction bound to one section, so a segment index
 * maps to that section's segment; SegmentArraySupplier uses it to fill arrays.
 */
package net.mac;

import java.util.function.IntFunction;

public final class SegmentAtFunction implements IntFunction<MacAddressSegment>
{
    public final MacAddressSection address;
    
    public SegmentAtFunction(final MacAddressSection address)
    {
        this.address = address;
    }
    
    @Override
    public final MacAddressSegment apply(final int segmentIndex)
    {
        return MacAddressSection.segmentAt(
            this.address,
            segmentIndex
        );
    }
}
