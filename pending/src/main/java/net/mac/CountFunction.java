/*
 * Maps a MAC address to its count of values as a BigInteger, for code that takes a Function.
 */
package net.mac;

import java.math.BigInteger;
import java.util.function.Function;

public final class CountFunction implements Function<MacAddress, BigInteger>
{
    @Override
    public final BigInteger apply(final MacAddress address)
    {
        return address.getCount();
    }
}
