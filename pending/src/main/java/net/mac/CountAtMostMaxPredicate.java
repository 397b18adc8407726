/*
 * Accepts a MAC address only when its BigInteger count of values is at most
 * AddressItemSplitter.LONG_MAX, so that count stays within the splitter's limit.
 */
package net.mac;

import java.util.function.Predicate;

import addressformat.AddressItemSplitter;

public final class CountAtMostMaxPredicate implements Predicate<MacAddress>
{
    @Override
    public final boolean test(final MacAddress address)
    {
        return address.getCount()
                .compareTo(AddressItemSplitter.LONG_MAX)
            <= 0;
    }
}
