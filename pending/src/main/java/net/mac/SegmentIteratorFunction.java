/*
 * Gives AddressItemSplitter the iterator of a MacAddress; any other object makes the cast throw.
 */
package net.mac;

import java.util.Iterator;

import addressformat.AddressItemSplitter;

public final class SegmentIteratorFunction implements AddressItemSplitter.IteratorProvider
{
    @Override
    public final Iterator apply(final Object address)
    {
        return ((MacAddress) address).iterator();
    }
}
