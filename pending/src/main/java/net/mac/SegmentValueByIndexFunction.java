/*
 * Maps a MAC address to a long through SectionSupport.getLongValue on its section and the stored
 * segment index. MacAddress.spliterator builds it with the segment count as that index.
 */
package net.mac;

import java.util.function.ToLongFunction;

import addresscore.SectionSupport;

public final class SegmentValueByIndexFunction implements ToLongFunction<MacAddress>
{
    public final int segmentIndex;
    
    public SegmentValueByIndexFunction(final int segmentIndex)
    {
        this.segmentIndex = segmentIndex;
    }
    
    @Override
    public final long applyAsLong(final MacAddress address)
    {
        return SectionSupport.getLongValue(
            (MacAddressSection) address.section,
            segmentIndex
        );
    }
}
