package otp

import java.nio.ByteBuffer
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import timer.CodeTimer

/**
 * Time-based one-time passwords (RFC 6238 with the RFC 4226 truncation): HMAC-SHA1 over the
 * number of 30-second steps since the epoch, 6 digits. [secret] is the Base32 key of the
 * otpauth link; a missing or invalid one makes generate throw.
 */
class TotpGenerator @JvmOverloads constructor(
    private val secret: String?,
    private val timer: CodeTimer? = null,
) {

    fun generate(): String = generateAt((timer ?: CodeTimer()).currentTimeMillis())

    fun generateCode(): String = generate()

    fun generateAt(timeMillis: Long): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(decodeBase32(secret ?: throw IllegalArgumentException("no secret")), "HmacSHA1"))
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 1000 / CodeTimer.PERIOD).array())
        val offset = hash[hash.size - 1].toInt() and 0x0f
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
            ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or
            (hash[offset + 3].toInt() and 0xff)
        return String.format(Locale.ROOT, "%06d", binary % 1_000_000)
    }

    private fun decodeBase32(text: String): ByteArray {
        val clean = text.uppercase().replace(" ", "").trimEnd('=')
        require(clean.isNotEmpty()) { "empty secret" }
        val out = java.io.ByteArrayOutputStream()
        var buffer = 0
        var bits = 0
        for (c in clean) {
            val value = ALPHABET.indexOf(c)
            require(value >= 0) { "not Base32: $c" }
            buffer = (buffer shl 5) or value
            bits += 5
            if (bits >= 8) {
                bits -= 8
                out.write((buffer shr bits) and 0xff)
            }
        }
        return out.toByteArray()
    }

    private companion object {
        const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    }
}
