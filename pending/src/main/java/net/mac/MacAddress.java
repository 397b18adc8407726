/*
 * Wraps a MAC address section as an address value that can be iterated and split. Segment access,
 * bit count and segment count all read through the section field cast to MacAddressSection.
 * Iteration and spliterators build new addresses with the default MAC network's creator. Whether a
 * prefix length is carried into iteration depends on the global PREFIXED_ZERO_HOSTS_ARE_SUBNETS
 * setting, which both iterator and spliterator read.
 */
package net.mac;

import java.util.Iterator;
import java.util.Spliterator;

import address.Address;
import address.AddressNetwork;
import address.AddressSection;
import address.AddressString;
import address.MacAddressString;
import addresscore.SectionSupport;
import addressformat.AddressDivision;
import addressformat.AddressSpliterator;

public final class MacAddress extends Address implements Iterable<MacAddress>
{
    public static final String SEPARATOR = String.valueOf('|');
    
    public MacAddress(final AddressSection section)
    {
        super(section);
    }
    
    @Override
    public final Iterator<MacAddress> iterator()
    {
        final MacAddressSection section = (MacAddressSection) this.section;
        final MacAddressCreator.MacAddressGenerator creator = Address.defaultMacNetwork().creator;
        // A section holding single values yields just this address, so no segment iterator is
        // built for it.
        final boolean useOriginal = !section.isMultiple();
        final Iterator segmentsIterator = useOriginal ? null : section.segmentsIterator();
        // The prefix length is handed on only when prefixed zero hosts are not subnets; otherwise
        // null is passed.
        return SectionSupport.createIterator(
            useOriginal,
            this,
            creator,
            segmentsIterator,
            !AddressNetwork.PrefixConfiguration.PREFIXED_ZERO_HOSTS_ARE_SUBNETS.prefixedZeroHostsAreSubnets()
                ? section.getPrefixLength()
                : null
        );
    }
    
    @Override
    public final AddressDivision getSegment(final int index)
    {
        return ((MacAddressSection) section).getSegment(index);
    }
    
    @Override
    public final AddressSection getSection()
    {
        return (MacAddressSection) section;
    }
    
    @Override
    public final boolean isSameSource(final AddressString opp)
    {
        // True only with a recorded source: either the very same MacAddressString object, or one
        // with equal text and the same validation options object, compared by reference. A null
        // source or any other string type gives false.
        return (source != null)
                && (opp instanceof MacAddressString)
                && ((MacAddressString) source == opp
                    || ((MacAddressString) source).addressText.equals(((MacAddressString) opp).addressText)
                    && ((MacAddressString) source).validationOptions == ((MacAddressString) opp).validationOptions);
    }
    
    @Override
    public final int getBitCount()
    {
        return ((MacAddressSection) section).getBitCount();
    }
    
    @Override
    public final AddressNetwork getNetwork()
    {
        return Address.defaultMacNetwork();
    }
    
    @Override
    public final int getSegmentCount()
    {
        return ((MacAddressSection) section).segments.length;
    }
    
    @Override
    public final Spliterator<MacAddress> spliterator()
    {
        final MacAddressSection section = (MacAddressSection) this.section;
        final MacAddressCreator.MacAddressGenerator creator = Address.defaultMacNetwork().creator;
        final int segmentCount = section.segments.length;
        Integer prefixLength = section.getPrefixLength();
        final MacAddress address;
        // When prefixed zero hosts are subnets, the spliterator works on the address without its
        // prefix and drops the prefix length. It reuses this object if removing the prefix changed
        // nothing.
        if (AddressNetwork.PrefixConfiguration.PREFIXED_ZERO_HOSTS_ARE_SUBNETS.prefixedZeroHostsAreSubnets())
        {
            final MacAddressSection withoutPrefix = section.withoutPrefixLength();
            if (withoutPrefix == section)
            {
                address = this;
            } else
            {
                address = MacAddressCreator.MacAddressGenerator.createMacAddress(withoutPrefix);
            }
            prefixLength = null;
        } else
        {
            address = this;
        }
        // Splitting is driven by PrefixMatchPredicate at the last segment index. Counts come from
        // CountFunction and CountAtMostMaxPredicate, and segment values from a
        // SegmentValueByIndexFunction built with the segment count.
        final Spliterator<MacAddress> prefixBlocksSpliterator = new AddressSpliterator<>(
            address,
            new PrefixMatchPredicate(creator, prefixLength, segmentCount - 1, segmentCount),
            new SegmentIteratorFunction(),
            new CountFunction(),
            new CountAtMostMaxPredicate(),
            new SegmentValueByIndexFunction(segmentCount)
        );
        return prefixBlocksSpliterator;
    }
    
    @Override
    public final String toString()
    {
        return toCanonicalString();
    }
}
