/*
 * Turns a segment array into a MacAddress with the stored prefix length through the generator's
 * createPrefixedAddress. Arrays of other than 6 or 8 segments therefore throw
 * AddressValueException.
 */
package net.mac;

import java.util.function.Function;

public final class SegmentsToAddressFunction implements Function<MacAddressSegment[], MacAddress>
{
    public final MacAddressCreator.MacAddressGenerator creator;
    public final Integer prefixLength;
    
    public SegmentsToAddressFunction(
        final MacAddressCreator.MacAddressGenerator creator,
        final Integer prefixLength
    )
    {
        this.creator = creator;
        this.prefixLength = prefixLength;
    }
    
    @Override
    public final MacAddress apply(final MacAddressSegment[] segments)
    {
        return (MacAddress) creator.createPrefixedAddress(segments, prefixLength);
    }
}
