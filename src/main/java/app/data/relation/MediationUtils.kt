/*
 * Top-level helpers for the mediation layer: random and MD5 hex strings, a payload cipher that
 * carries its own key and iv in its output, JSON wrapping of that payload, and version and tag
 * queries to the TTAdSdk mediation manager. The file also holds small stand-alone pieces: a
 * nanosecond formatter, byte range checks, a channel factory keyed by int codes, flow and delay
 * helpers, Java class lookup, and logging gated by logEnabled. encryptPayload and decryptPayload
 * share one layout, so any change to the offsets or the key handling must be made in both.
 */
package app.data.relation

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.SparseArray

import com.bytedance.sdk.openadsdk.TTAdSdk

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.ArrayList

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

/**
 * Returns two hex characters per byte, so 16 bytes give 32 characters, or null if filling or
 * formatting fails.
 */
fun randomHexString(number: Int): String? {
    val random = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            // getInstanceStrong exists from API 26 and can throw; any failure falls back to a
            // default SecureRandom.
            SecureRandom.getInstanceStrong()
        } catch (e: Throwable) {
            SecureRandom()
        }
    } else {
        SecureRandom()
    }
    return try {
        val numBytes = ByteArray(number)
        random.nextBytes(numBytes)
        // %02x prints a Byte as its unsigned two-digit form, so -1 becomes ff.
        numBytes.joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
/**
 * Produces 32 lowercase hex characters for MD5's 16 bytes.
 */
fun md5Hex(bytes: ByteArray): String {
    try {
        val digest = MessageDigest.getInstance("MD5")
        digest.reset()
        digest.update(bytes)
        val messageDigest = digest.digest()
        val hexString = StringBuilder()
        try {
            for (element in messageDigest) {
                // Masking with 0xFF makes the byte unsigned. toHexString drops leading zeros, so a
                // single digit is padded; for example, 0x0a becomes 0a.
                val h = Integer.toHexString(0xFF and element.toInt())
                if (h.length == 1) hexString.append("0")
                hexString.append(h)
            }
        } catch (ignored: Exception) {
        }
        return hexString.toString()
    } catch (e: NoSuchAlgorithmException) {
        // MD5 is a required algorithm on every Java platform, so this path is not expected to run.
        throw RuntimeException(e)
    }
}
/**
 * Accepts only a 32-character key and returns its last 16 characters followed by its first 16, so
 * 0123456789abcdef + fedcba9876543210 becomes fedcba9876543210 + 0123456789abcdef. Applying it
 * twice gives back the input, which is how decryptPayload recovers the cipher key from the stored
 * one.
 */
fun swapKeyHalves(key: String?): String? {
    if (null == key || key.length != 32) {
        return null
    }
    return key.substring(16, 32) + key.substring(0, 16)
}

/**
 * Encrypts [message] with a random AES key; the result is "3" + key + iv + Base64 ciphertext.
 */
fun encryptPayload(message: String): String {
    // Empty input comes back as is, without the 3 prefix.
    if (TextUtils.isEmpty(message)) {
        return message
    }
    // 16 random bytes give 32 hex characters; aesKey is this stored form, while the swapped copy
    // is the key actually used by the cipher.
    val randomKey: String? = randomHexString(16)
    var aesKey: String? = if (null != randomKey && randomKey.length == 32) {
        randomKey
    } else {
        null
    }
    val key: String? = swapKeyHalves(randomKey)
    // 8 bytes give 16 hex characters, written as text into the output and also used as the 16 IV
    // bytes.
    var iv: String? = randomHexString(8)
    var encrypted: String? = null
    if (null == iv || iv.length != 16) {
        iv = null
    }
    if (key != null && iv != null) {

        // The 32 hex characters become 32 ASCII bytes, which makes this an AES-256 key.
        val keySpec = SecretKeySpec(key.toByteArray(), "AES")

        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv.toByteArray()))
            val rawEncrypted = cipher.doFinal(message.toByteArray(charset("utf-8")))
            // Base64.DEFAULT wraps long output with newlines, and the DEFAULT decode in
            // decryptPayload accepts them.
            encrypted = Base64.encodeToString(rawEncrypted, Base64.DEFAULT)
        } catch (ignored: Throwable) {
        }
    }
    // The layout is 1 prefix character, then 32 key characters, then 16 iv characters, so the
    // ciphertext starts at index 49, the offset that decryptPayload reads from.
    return "3" + aesKey + iv + encrypted
}

/** The bytes as UTF-8 text. */
fun decode(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)

const val LOG_TAG = "MEDIATION_LOG"

/**
 * JvmField exposes this as a plain static field, so Java code can switch logging on directly.
 */
@JvmField
var logEnabled = false

/**
 * Returns a new object holding the receiver's JSON text as message, with cypher 3 when encryption
 * produced text and cypher 0 with the plain text otherwise; the receiver itself is not changed.
 */
fun JSONObject.encryptMessageJson(): JSONObject {
    val json = JSONObject()
    try {
        val encrypted: String? = encryptPayload(this.toString())

        if (!TextUtils.isEmpty(encrypted)) {
            json.put("message", encrypted)
            json.put("cypher", 3)
        } else {
            json.put("message", this.toString())
            json.put("cypher", 0)
        }
    } catch (ignored: Throwable) {
        try {
            json.put("message", this.toString())
            json.put("cypher", 0)
        } catch (ignored: Throwable) {
        }
    }
    return json
}

/**
 * Reverses [encryptPayload]; input that is too short to hold key and iv is returned unchanged.
 */
fun decryptPayload(encrypted: String): String? {

    // 49 is 1 prefix character plus 32 key characters plus 16 iv characters.
    if (TextUtils.isEmpty(encrypted) || encrypted.length < 49) {
        return encrypted
    }
    var key: SecretKeySpec
    val cipherText: String
    // The first character is skipped without being checked; characters 1 to 32 hold the stored key
    // and 33 to 48 hold the iv.
    val storedKey = encrypted.substring(1, 33)
    val keyStr = swapKeyHalves(storedKey)
    val iv = encrypted.substring(33, 49)
    cipherText = encrypted.substring(49)
    // Input of exactly 49 characters carries no ciphertext, and gives null.
    if (TextUtils.isEmpty(cipherText)) {
        return null
    }
    try {
        val cipherBytes = Base64.decode(cipherText, Base64.DEFAULT)
        val cipher: Cipher
        if (null != keyStr) {
            key = SecretKeySpec(keyStr.toByteArray(), "AES")
        } else {
            return encrypted
        }
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv.toByteArray()))
        val decryptedBytes = cipher.doFinal(cipherBytes)
        // String(bytes) uses the platform default charset, which is UTF-8 on Android and matches
        // the UTF-8 bytes that were encrypted.
        return String(decryptedBytes)

    } catch (e: Exception) {
        // Bad Base64, a wrong key or bad padding all end here as null.
        return null
    }
}

/**
 * Formats a nanosecond duration rounded to the nearest s, ms or µs, padded to six characters.
 */
fun formatDuration(duration: Long): String {
    // Each branch rounds half away from zero by adding or subtracting half a unit before the
    // integer division. The thresholds switch units where rounding would reach 1000: 999499 ns
    // gives 999 µs, but 999500 gives 1 ms. The seconds unit carries a trailing space, so every
    // unit is two characters wide.
    val s =
        if (duration <= -999500000) {
            "${(duration - 500000000) / 1000000000} s "
        } else if (duration <= -999500) {
            "${(duration - 500000) / 1000000} ms"
        } else if (duration <= 0) {
            "${(duration - 500) / 1000} \u00b5s"
        } else if (duration < 999500) {
            "${(duration + 500) / 1000} \u00b5s"
        } else if (duration < 999500000) {
            "${(duration + 500000) / 1000000} ms"
        } else {
            "${(duration + 500000000) / 1000000000} s "
        }
    // %6s left-pads without truncating, so "5 ms" becomes "  5 ms".
    return String.format("%6s", s)
}

/**
 * Compares byteCount bytes starting at the two offsets. A count of 0 gives true, and an index out
 * of range throws an ArrayIndexOutOfBoundsException rather than returning false.
 */
fun regionEquals(
    thisBuffer: ByteArray,
    thisOffset: Int,
    otherBuffer: ByteArray,
    otherOffset: Int,
    byteCount: Int
): Boolean {
    for (i in 0 until byteCount) {
        if (thisBuffer[thisOffset + i] != otherBuffer[otherOffset + i]) return false
    }
    return true
}

fun checkOffsetCount(size: Long, offset: Long, byteCount: Long) {
    // offset or byteCount is a bitwise OR, which is negative when either value is negative, so one
    // test catches both. Testing size - offset against byteCount avoids adding offset to
    // byteCount, which could overflow. With size 10 and offset 4, a count of 6 passes and a count
    // of 7 throws.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * Asks the mediation manager (tool 1002) whether [version] of [adnName]'s SDK is in the supported
 * range.
 */
fun isAdnVersionSupported(adnName: String, version: String) =
    SparseArray<Any>().let { sparseArray ->
        sparseArray.put(1001, adnName)
        sparseArray.put(1002, version)
        // A missing manager or an answer that is not a Boolean both give false.
        TTAdSdk.getMediationManager()?.mtool(1002, sparseArray)
    }
        ?.let { it as? Boolean } ?: false

/**
 * Asks the mediation manager (tool 1003) whether [version] of [adnName]'s adapter is in the
 * supported range.
 */
fun isAdapterVersionSupported(adnName: String, version: String) =
    SparseArray<Any>().let { sparseArray ->
        sparseArray.put(1001, adnName)
        sparseArray.put(1003, version)
        // Same request shape as the SDK check, but the version goes under key 1003 instead of
        // 1002.
        TTAdSdk.getMediationManager()?.mtool(1003, sparseArray)
    }
        ?.let { it as? Boolean } ?: false

fun getHostList(): ArrayList<String> {
    val hostList = ArrayList<String>(3)
    hostList.add("".replace("https://", ""))
    hostList.add("".replace("https://", ""))
    hostList.add("".replace("https://", ""))
    return hostList
}

/**
 * With a manager present, returns its tool-1005 answer, which may be null; with none, returns an
 * empty string.
 */
fun getMediationTag(): String? {
    TTAdSdk.getMediationManager()?.let {
        return it.mtool(1005, null) as String?
    }
    return ""
}

/**
 * Clears indexes from fromIndex up to, but not including, toIndex; when fromIndex is not below
 * toIndex, nothing is cleared.
 */
fun fillWithNull(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    for (index in fromIndex until toIndex) {
        array.set(index, null)
    }
}

/** Reads [value] as an unsigned 64-bit number. */
fun unsignedLongToDouble(value: Long): Double =
    (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)

/**
 * Capacity -2 uses the default capacity, -1 conflates, 0 is rendezvous and Int.MAX_VALUE is unlimited;
 * [onBufferOverflow] 1 suspends the sender.
 */
fun <E> createChannel(capacity: Int = 0, onBufferOverflow: Int = 1): Channel<E> =
    when (capacity) {
        -2 -> {
            // onBufferOverflow is a 1-based index into BufferOverflow.entries: 1 is SUSPEND, 2 is
            // DROP_OLDEST and 3 is DROP_LATEST, and any other value throws an index error. A
            // non-suspending policy on the default capacity gives a channel with one slot.
            if (onBufferOverflow == 1) Channel(Channel.BUFFERED)
            else Channel(1, BufferOverflow.entries[onBufferOverflow - 1])
        }
        -1 -> {
            // A conflated channel already keeps only the latest value, so any other policy is
            // refused with an IllegalArgumentException.
            require(onBufferOverflow == 1) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            Channel(Channel.CONFLATED)
        }
        0 -> {
            // A rendezvous channel has no buffer to overflow, so a dropping policy turns it into a
            // channel with one slot.
            if (onBufferOverflow == 1) Channel(0)
            else Channel(1, BufferOverflow.entries[onBufferOverflow - 1])
        }
        // An unlimited channel never overflows, so onBufferOverflow is ignored here.
        Int.MAX_VALUE -> Channel(Int.MAX_VALUE)
        else -> {
            // Any other capacity goes straight to Channel, which rejects negative values other
            // than its own codes.
            if (onBufferOverflow == 1)
                Channel(capacity)
            else
                Channel(capacity, BufferOverflow.entries[onBufferOverflow - 1])
        }
    }

fun combinedConfig(): String = "" + ""

/** Suspends until the coroutine is cancelled. */
suspend fun suspendForever(): Nothing =
    awaitCancellation()

suspend fun delayFor(timeMillis: Long) {
    // Zero or a negative time returns at once without suspending.
    if (timeMillis <= 0L) {
        return
    }
    // Long.MAX_VALUE waits without scheduling a resume
    delay(timeMillis)
}

/** Emits every element received from [channel] into [collector], optionally consuming the channel. */
suspend fun <T> emitAllFromChannel(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
    // cause keeps the failure, so the finally block can cancel the channel with it.
    var cause: Throwable? = null
    try {
        val iterator = channel.iterator()
        while (iterator.hasNext()) {
            collector.emit(iterator.next())
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        if (consume) {
            // A CancellationException is passed on as is, any other failure is wrapped in one, and
            // normal completion cancels with null. Without consume, the channel stays open for
            // other receivers.
            channel.cancel(cause as? CancellationException ?: cause?.let { CancellationException("Channel was consumed, consumer had failed", it) })
        }
    }
}

/**
 * For a primitive KClass such as Int::class, this gives the primitive class int.
 */
fun javaClassOf(kClass: KClass<*>): Class<*> = kClass.java

/**
 * Maps a primitive class to its box, for example int to Integer, so the result matches boxed
 * values in isInstance; any other class passes through unchanged.
 */
fun javaObjectTypeOf(kClass: KClass<*>): Class<*> {
    val type = kClass.java
    if (!type.isPrimitive) {
        return type
    }
    return when (type.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> type
    }
}

/**
 * Both log helpers write at info level and do nothing until logEnabled is set, which is false by
 * default.
 */
fun logMediation(message: String) {
    if (logEnabled) {
        Log.i(LOG_TAG, message)
    }
}

fun logWithTag(tag: String, message: String) {
    if (logEnabled) {
        Log.i(tag, message)
    }
}
