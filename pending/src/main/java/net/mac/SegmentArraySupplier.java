/*
 * Supplies a copy of a section's segments, taken from a rebuilt section that is computed once and
 * kept in the section's sectionCache. A cached section from SectionSupport is used first, then the
 * cache value. Only when both are missing is the section locked and the rebuild done, so
 * concurrent callers share one result.
 */
package net.mac;

import java.util.function.Supplier;

import address.Address;
import address.AddressNetwork;
import address.AddressSegment;
import addresscore.SectionSupport;

public final class SegmentArraySupplier implements Supplier<MacAddressSegment[]>
{
    public final MacAddressSection section;
    
    public SegmentArraySupplier(final MacAddressSection section)
    {
        this.section = section;
    }
    
    @Override
    public final MacAddressSegment[] get()
    {
        final MacAddressSection section = this.section;
        MacAddressSection result = SectionSupport.getCachedSection(section);
        if (result == null)
        {
            final SectionSupport.ValueCache<?> cache = section.sectionCache;
            if (cache == null || (result = (MacAddressSection) cache.value) == null)
            {
                // Locking on the section and reading sectionCache again keeps two threads from
                // both rebuilding. A cache holder made here starts empty, so create is set.
                synchronized (section)
                {
                    final SectionSupport.ValueCache<?> current = section.sectionCache;
                    final boolean create;
                    if (current == null)
                    {
                        create = true;
                        section.sectionCache = new SectionSupport.ValueCache<>();
                    } else
                    {
                        result = (MacAddressSection) current.value;
                        create = result == null;
                    }
                    if (create)
                    {
                        MacAddressCreator.MacAddressGenerator generator =
                            MacAddressSection.getCreator(section.startIndex, section.extended);
                        // Each segment is fetched through MacAddressSection.segmentAt into an
                        // array made by the section's own generator, which is chosen by its start
                        // index and extended flag.
                        SegmentAtFunction segmentAt = new SegmentAtFunction(section);
                        int segmentCount = section.getSegmentCount();
                        AddressSegment[] segments = generator.createSegmentArray(segmentCount);
                        for (int i = 0; i < segmentCount; i++)
                        {
                            segments[i] = segmentAt.apply(i);
                        }
                        MacAddressSegment[] macSegments = (MacAddressSegment[]) segments;
                        Address.defaultMacNetwork();
                        Integer prefixLength;
                        // The prefix length is kept on the rebuilt section only when prefixed zero
                        // hosts are not subnets and the section has one; otherwise a section with
                        // no prefix is built.
                        if (!AddressNetwork.PrefixConfiguration.PREFIXED_ZERO_HOSTS_ARE_SUBNETS.prefixedZeroHostsAreSubnets()
                            && (prefixLength = section.getPrefixLength()) != null)
                        {
                            result = MacAddressCreator.MacAddressGenerator.createSection(macSegments, prefixLength);
                        } else
                        {
                            result = generator.newSectionFromSegments(macSegments);
                        }
                        section.sectionCache.value = result;
                    }
                }
            }
        }
        // Returning a clone lets callers change their array without touching the cached section's
        // array; the segment objects themselves are still shared.
        return (MacAddressSegment[]) result.segments.clone();
    }
}
