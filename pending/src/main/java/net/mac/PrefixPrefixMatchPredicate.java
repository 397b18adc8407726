/*
 * Counterpart of PrefixMatchPredicate for sections: the split's item is a MacAddressSection
 * itself. Its segments go to SectionSupport.split along with the creator, index, count and prefix
 * length. Rebuilding goes through a SegmentsFunction built from the creator, the prefix length and
 * 1.
 */
package net.mac;

import java.util.function.Predicate;

import addresscore.SectionSupport;
import addressformat.AddressItemSplitter;
import functions.SegmentsFunction;

public final class PrefixPrefixMatchPredicate implements Predicate<AddressItemSplitter.Split>
{
    public final int segmentIndex;
    
    public final int segmentCount;
    
    public final Integer prefixLength;
    
    public final MacAddressCreator.MacAddressGenerator creator;
    
    public PrefixPrefixMatchPredicate(
        final MacAddressCreator.MacAddressGenerator creator,
        final Integer prefixLength,
        final int segmentIndex,
        final int segmentCount
    )
    {
        this.creator = creator;
        this.prefixLength = prefixLength;
        this.segmentIndex = segmentIndex;
        this.segmentCount = segmentCount;
    }
    
    @Override
    public final boolean test(final AddressItemSplitter.Split prefix)
    {
        // A split item that is not a MacAddressSection makes the cast throw ClassCastException.
        return SectionSupport.split(
            prefix,
            new SegmentsFunction(
                creator,
                prefixLength,
                1
            ),
            creator,
            (MacAddressSegment[]) ((MacAddressSection) prefix.getItem()).segments,
            segmentIndex,
            segmentCount,
            prefixLength
        );
    }
}
