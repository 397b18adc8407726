/*
 * Same long mapping as SegmentValueByIndexFunction, but applied to a MacAddressSection directly,
 * which SectionSupport.getLongValue reads with the index fixed at construction.
 */
package net.mac;

import java.util.function.ToLongFunction;

import addresscore.SectionSupport;

public final class SegmentValueFunction implements ToLongFunction<MacAddressSection>
{
    public final int segmentIndex;
    
    public SegmentValueFunction(final int segment_index)
    {
        this.segmentIndex = segment_index;
    }
    
    @Override
    public final long applyAsLong(final MacAddressSection section)
    {
        return SectionSupport.getLongValue(
            section,
            segmentIndex
        );
    }
}
