/*
 * Holds the shared suffix set that TextHelpers.getRegistrableDomain fills once.
 */
package app.common;

import java.util.HashSet;

public final class PublicSuffixes {

    public static final HashSet<String> SUFFIXES = new HashSet<>();

}
