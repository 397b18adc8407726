/*
 * Split test used by MacAddress spliterators. It takes the MacAddress held by a split and reads
 * its segment array. It hands that array to SectionSupport.split along with the stored creator,
 * segment index, segment count and prefix length. Pieces are rebuilt as addresses through
 * SegmentsToAddressFunction with the same prefix length.
 */
package net.mac;

import java.util.function.Predicate;

import addresscore.SectionSupport;
import addressformat.AddressItemSplitter;

public final class PrefixMatchPredicate implements Predicate<AddressItemSplitter.Split>
{
    public final int segmentIndex;
    
    public final int segmentCount;
    
    public final Integer prefixLength;
    
    public final MacAddressCreator.MacAddressGenerator creator;
    
    public PrefixMatchPredicate(
        final MacAddressCreator.MacAddressGenerator creator,
        final Integer prefixLength, final int segmentIndex,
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
        // The split's item must be a MacAddress whose section is a MacAddressSection, or the casts
        // throw.
        return SectionSupport.split(
            prefix,
            new SegmentsToAddressFunction(
                creator,
                prefixLength
            ),
            creator,
            (MacAddressSegment[]) ((MacAddressSection) ((MacAddress) prefix.getItem()).section).segments,
            segmentIndex,
            segmentCount,
            prefixLength
        );
    }
}
