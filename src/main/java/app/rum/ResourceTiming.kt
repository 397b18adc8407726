/*
 * Immutable value holding ten Long timings of one resource load, as start and duration pairs for
 * DNS, connection, SSL, first byte and download. equals, hashCode and toString each cover all ten
 * fields in constructor order.
 */
package app.rum

class ResourceTiming(
            val dnsStart: Long,
            val dnsDuration: Long,
            val connectStart: Long,
            val connectDuration: Long,
            val sslStart: Long,
            val sslDuration: Long,
            val firstByteStart: Long,
            val firstByteDuration: Long,
            val downloadStart: Long,
            val downloadDuration: Long
) {
        /**
         * The no-argument constructor zeroes every field, so any two such instances are equal and
         * share a hash.
         */
        constructor() : this(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-test would let subclasses through, but Kotlin classes are final by default, so
        // only ResourceTiming instances pass.
        if (other !is ResourceTiming) return false

        if (dnsStart != other.dnsStart) return false
        if (dnsDuration != other.dnsDuration) return false
        if (connectStart != other.connectStart) return false
        if (connectDuration != other.connectDuration) return false
        if (sslStart != other.sslStart) return false
        if (sslDuration != other.sslDuration) return false
        if (firstByteStart != other.firstByteStart) return false
        if (firstByteDuration != other.firstByteDuration) return false
        if (downloadStart != other.downloadStart) return false
        if (downloadDuration != other.downloadDuration) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in field order, so equal objects always hash
        // equally. Each Long hash XORs its high and low 32 bits. Example: all ten fields at zero
        // give 0 at every step, so the result is 0.
        var result = dnsStart.hashCode()
        result = 31 * result + dnsDuration.hashCode()
        result = 31 * result + connectStart.hashCode()
        result = 31 * result + connectDuration.hashCode()
        result = 31 * result + sslStart.hashCode()
        result = 31 * result + sslDuration.hashCode()
        result = 31 * result + firstByteStart.hashCode()
        result = 31 * result + firstByteDuration.hashCode()
        result = 31 * result + downloadStart.hashCode()
        result = 31 * result + downloadDuration.hashCode()
        return result
    }

    /**
     * Prints every field by name, in constructor order.
     */
    override fun toString(): String =
            "ResourceTiming(dnsStart=$dnsStart, dnsDuration=$dnsDuration, connectStart=$connectStart, connectDuration=$connectDuration, sslStart=$sslStart, sslDuration=$sslDuration, firstByteStart=$firstByteStart, firstByteDuration=$firstByteDuration, downloadStart=$downloadStart, downloadDuration=$downloadDuration)"
}
