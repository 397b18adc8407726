/*
 * Builds MAC segments, sections and addresses for the default MAC network. The nested generator
 * turns values, ranges and prefixed values into segments. When the global setting treats prefixed
 * zero hosts as subnets, it widens a value or range to cover its whole prefix block. It reuses
 * segment objects through a per-generator cache of single values and the 0 to 255 full range.
 * Sections are built from segment arrays and marked extended when they hold more than six
 * segments; addresses are then checked for six or eight segments starting at index 0.
 */
package net.mac;

import java.io.Serializable;

import address.Address;
import address.AddressNetwork;
import address.AddressPositionException;
import address.AddressSection;
import address.AddressSegment;
import address.AddressString;
import address.AddressValueException;
import address.MacAddressString;
import address.PrefixLengthException;
import addresscore.AddressCreator;

public final class MacAddressCreator extends AddressNetwork<MacAddressSegment>
{
    /**
     * Shared zero-length array returned by createSegmentArray for length 0, so no new empty array
     * is allocated.
     */
    public static final MacAddressSegment[] EMPTY_SEGMENTS = new MacAddressSegment[0];
    
    /**
     * Generator that MacAddress and the other helpers reach through the default MAC network to
     * build segments and addresses.
     */
    public MacAddressGenerator creator;
    
    @Override
    public final boolean isCompatible(final AddressNetwork<?> o)
    {
        // 两边的前缀配置都是同一个常量
        final AddressNetwork.PrefixConfiguration configuration =
            AddressNetwork.PrefixConfiguration.PREFIXED_ZERO_HOSTS_ARE_SUBNETS;
        return configuration.equals(configuration);
    }
    
    public static class MacAddressGenerator extends AddressCreator
    {
        public final MacAddressCreator parent;
        public final SegmentCache cache;
        
        /**
         * Gives this generator a fresh segment cache of its own.
         */
        public MacAddressGenerator(final MacAddressCreator creator)
        {
            parent = creator;
            cache = new SegmentCache();
        }
        
        /**
         * Lets generators share one cache, so segments created through either are reused by both.
         */
        public MacAddressGenerator(final MacAddressCreator parent, final SegmentCache cache)
        {
            this.parent = parent;
            this.cache = cache;
        }
        
        /**
         * The address object is built first, then accepted only for 6 or 8 segments with start
         * index 0. Other start indexes throw AddressPositionException, and other counts throw
         * AddressValueException.
         */
        public static MacAddress createMacAddress(final MacAddressSection section)
        {
            final MacAddress result;
            result = new MacAddress(section);
            int segmentCount = section.segments.length;
            if ((segmentCount == 6) || (segmentCount == 8))
            {
                int startIndex = section.startIndex;
                if (startIndex == 0)
                    return result;
                else
                    throw new AddressPositionException(startIndex);
            } else
                throw new AddressValueException("ipaddress.error.mac.invalid.segment.count", segmentCount);
        }
        
        /**
         * Marks the section extended when it holds more than 6 segments, then applies the given
         * prefix length, which may be null.
         */
        public static MacAddressSection createSection(
            final MacAddressSegment[] segments,
            Integer networkPrefixLength
        )
        {
            final MacAddressSection result;
            result = new MacAddressSection(segments, 0, segments.length > 6);
            result.assignPrefixLength(networkPrefixLength);
            return result;
        }
        
        @Override
        public final int getMaxSegmentValue()
        {
            return 255;
        }
        
        @Override
        public final MacAddressSegment createSegment(final int value)
        {
            // Values outside 0 to 255 get a new, uncached segment.
            if ((value < 0) || (value > 255))
                return new MacAddressSegment(value);
            MacAddressSegment result[];
            SegmentCache cache = this.cache;
            result = cache.valueCache;
            // The 256-entry table is made on first use and each slot is filled on first request,
            // so later calls with the same value return the stored object.
            if (result == null)
            {
                result = cache.valueCache = new MacAddressSegment[256];
                return (result[value] = new MacAddressSegment(value));
            } else
            {
                MacAddressSegment seg = result[value];
                if (seg == null)
                {
                    seg = result[value] = new MacAddressSegment(value);
                }
                return seg;
            }
        }
        
        @Override
        public final MacAddressSegment createRangeSegment(
            final int lower, final int upper, final Integer segmentPrefixLength
        )
        {
            if (segmentPrefixLength == null)
            {
                return segmentForRange(lower, upper);
            }
            // Negative prefix lengths and those above 64 throw PrefixLengthException before any
            // segment is made.
            if (segmentPrefixLength < 0)
                throw new PrefixLengthException();
            if (segmentPrefixLength > 64)
                throw new PrefixLengthException();
            // With prefixed zero hosts as subnets, the range is widened to whole prefix blocks,
            // and prefix 0 yields the shared full-range segment. Example, prefix 4 with 18..52:
            // mask (-1 << 4) & 0xff is 0xF0, lower 18 & 0xF0 is 16, and upper 52 | 0x0F is 63,
            // giving 16..63.
            if (AddressNetwork.PrefixConfiguration.PREFIXED_ZERO_HOSTS_ARE_SUBNETS.prefixedZeroHostsAreSubnets())
            {
                if (segmentPrefixLength == 0)
                {
                    SegmentCache cache = this.cache;
                    MacAddressSegment result0 = cache.zeroCache;
                    if (result0 == null)
                    {
                        cache.zeroCache = result0 = new MacAddressSegment(0, 255);
                    }
                    return result0;
                }
                int hostPrefixLength = 8 - segmentPrefixLength;
                int upperValue = (-1 << hostPrefixLength) & 0xff;
                int lowerValue = lower & upperValue;
                upperValue = upper | (~upperValue) & 0xff;
                return segmentForRange(lowerValue, upperValue);
            }
            // Otherwise the prefix length has no effect on the bounds.
            return segmentForRange(lower, upper);
        }
        
        @Override
        public final MacAddressSegment createPrefixedSegment(
            final int value, final Integer segmentPrefixLength
        )
        {
            // No prefix length, or prefixed zero hosts not treated as subnets, gives a plain
            // single-value segment from the cache.
            if (segmentPrefixLength == null)
            {
                return createSegment(value);
            }
            if (segmentPrefixLength < 0)
                throw new PrefixLengthException();
            if (segmentPrefixLength > 64)
                throw new PrefixLengthException();
            if (!AddressNetwork.PrefixConfiguration.PREFIXED_ZERO_HOSTS_ARE_SUBNETS.prefixedZeroHostsAreSubnets())
                return createSegment(value);
            // The earlier checks leave only 0 here, which maps to the shared full-range segment
            // 0..255.
            if (segmentPrefixLength
                <= 0
            )
            {
                SegmentCache cache = this.cache;
                MacAddressSegment result0 = cache.zeroCache;
                if (result0 == null)
                {
                    cache.zeroCache = result0 = new MacAddressSegment(0, 255);
                }
                return result0;
            }
            // The value is widened to its prefix block. Example, prefix 4 and value 90 (0x5A):
            // mask -1 << 4 ends in 0xF0, so lower is 0x50, which is 80. Upper is 0x5A | 0x0F,
            // which is 0x5F or 95, so the segment covers 80..95.
            int hostPrefixLength = 8 - segmentPrefixLength;
            int mask = -1 << hostPrefixLength;
            int lowerValue = value & mask;
            int upperValue = value | ~mask;
            return segmentForRange(lowerValue, upperValue);
        }
        
        public final AddressSegment createSegmentFromString(
            final int value,
            final Integer segmentPrefixLength,
            final CharSequence addressString,
            final int originalValue,
            final boolean isStandardString,
            final int lowerStringStartIndex,
            final int lowerStringEndIndex
        )
        {
            // Segments can be shared through the cache, so the source text is stored only for the
            // first caller. It is stored only when the string is standard, the segment is a single
            // value and the prefix left that value unchanged.
            MacAddressSegment segment = createPrefixedSegment(value, segmentPrefixLength);
            if (segment.cachedString == null && isStandardString && originalValue == segment.lowerValue
                && segment.lowerValue == segment.upperValue)
            {
                segment.cachedString = addressString.subSequence(lowerStringStartIndex, lowerStringEndIndex).toString();
            }
            return segment;
        }
        
        @Override
        public final AddressSegment createRangeSegmentFromString(
            final int lower,
            final int upper,
            final Integer segmentPrefixLength,
            final CharSequence addressString,
            final int originalLower,
            final int originalUpper,
            final boolean isStandardString,
            final boolean isStandardRangeString,
            final int lowerStringStartIndex,
            final int lowerStringEndIndex,
            final int upperStringEndIndex
        )
        {
            MacAddressSegment segment = createRangeSegment(lower, upper, segmentPrefixLength);
            if (segment.cachedString == null)
            {
                // A full-range segment is written as the wildcard. Otherwise the original text
                // from the lower start to the upper end is kept, but only if it is a standard
                // range string whose bounds the prefix did not change.
                if (segment.isFullRange())
                {
                    segment.cachedString = Address.WILDCARD_STRING;
                } else if (isStandardRangeString
                    && originalLower == segment.lowerValue
                    && originalUpper == segment.upperValue)
                {
                    segment.cachedString = addressString.subSequence(lowerStringStartIndex, upperStringEndIndex).toString();
                }
            }
            return segment;
        }
        
        public final MacAddressSegment segmentForRange(final int lower, final int upper)
        {
            // Equal bounds go through createSegment and its value cache, 0..255 returns the shared
            // zeroCache object, and any other range is a new segment.
            if (lower != upper)
            {
                if ((lower == 0) && (upper == 255))
                {
                    MacAddressSegment result;
                    SegmentCache cache = this.cache;
                    result = cache.zeroCache;
                    if (result == null)
                    {
                        cache.zeroCache = result = new MacAddressSegment(0, upper);
                    }
                    return result;
                } else
                    return new MacAddressSegment(lower, upper);
            }
            return createSegment(lower);
        }
        
        @Override
        public final AddressSegment[] createSegmentArray(final int length)
        {
            return length == 0 ? EMPTY_SEGMENTS : new MacAddressSegment[length];
        }
        
        @Override
        public final Address createAddressFromSection(
            final AddressSection section,
            final CharSequence addressString,
            final AddressString source
        )
        {
            // The address is validated by createMacAddress, and addressString is not read. The
            // source is attached only when it is a MacAddressString, which isSameSource relies on
            // when it casts.
            Address result = createMacAddress((MacAddressSection) section);
            if (source instanceof MacAddressString)
            {
                result.source = source;
            }
            return result;
        }
        
        @Override
        public final Address createAddressFromRange(
            final AddressSection section,
            final CharSequence addressString,
            final AddressString source,
            final Address lower,
            final Address upper
        )
        {
            // Same as createAddressFromSection: the lower and upper addresses and the string are
            // not read.
            Address result = createMacAddress((MacAddressSection) section);
            if (source instanceof MacAddressString)
            {
                result.source = source;
            }
            return result;
        }
        
        @Override
        public final AddressSection createPrefixedSection(final AddressSegment[] segments, final Integer prefixLength)
        {
            return createSection((MacAddressSegment[]) segments, prefixLength);
        }
        
        @Override
        public final Address createPrefixedAddress(final AddressSegment[] segments, final Integer prefixLength)
        {
            // Builds the section with the prefix, then validates and wraps it, so arrays of other
            // than 6 or 8 segments throw.
            return createMacAddress(createSection((MacAddressSegment[]) segments, prefixLength));
        }
        
        public MacAddressSection newSectionFromSegments(final MacAddressSegment[] segments)
        {
            // Builds a section with no prefix length assigned, extended when it has more than 6
            // segments.
            return new MacAddressSection(segments, 0, segments.length > 6);
        }
        
        public AddressSection newSection(final AddressSegment[] segments)
        {
            // The array must really be a MacAddressSegment array, or the cast throws
            // ClassCastException.
            return newSectionFromSegments((MacAddressSegment[]) segments);
        }
        
        /**
         * 段对象的缓存：按值缓存的单值段，以及 0-255 全范围段
         */
        public static final class SegmentCache implements Serializable
        {
            /**
             * Single-value segments indexed by value; being transient, it is null after
             * deserialization and is rebuilt on the next createSegment.
             */
            public transient MacAddressSegment[] valueCache;
            
            /**
             * Shared segment covering 0..255; it is also transient and is refilled lazily on first
             * need.
             */
            public transient MacAddressSegment zeroCache;
        }
    }
}
