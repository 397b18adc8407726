/*
 * Same count mapping as for addresses, but applied to a MacAddressSection and returning its
 * BigInteger count.
 */
package net.mac;

import java.math.BigInteger;
import java.util.function.Function;

public final class CountMapper implements Function<MacAddressSection, BigInteger>
{
    @Override
    public final BigInteger apply(final MacAddressSection section)
    {
        return section.getCount();
    }
}
