package app.data.relation

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.SparseArray

import cipher.BlockCipher
import cipher.CipherKeys

import com.bytedance.sdk.openadsdk.TTAdSdk

import h5.e0_2
import h5.g0
import h5.r_2

import j5.o_2
import j5.t_2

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

import k5.q1_2

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.p_2
import kotlin.reflect.KClass

import org.json.JSONObject

fun randomHexString(number: Int): String? {
    val random = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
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
        p3.c_2.e(numBytes)
    } catch (e: Exception) {
        null
    }
}
fun md5Hex(bytes: ByteArray): String {
    try {
        val digest = MessageDigest.getInstance("MD5")
        digest.reset()
        digest.update(bytes)
        val messageDigest = digest.digest()
        val hexString = StringBuilder()
        try {
            for (element in messageDigest) {
                val h = Integer.toHexString(0xFF and element.toInt())
                if (h.length == 1) hexString.append("0")
                hexString.append(h)
                hexString.append("")
            }
        } catch (ignored: Exception) {
        }
        return hexString.toString()
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException(e)
    }
}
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
    if (TextUtils.isEmpty(message)) {
        return message
    }
    val keyHalf: String? = randomHexString(16)
    var aesKey: String? = if (null != keyHalf && keyHalf.length == 32) {
        keyHalf
    } else {
        null
    }
    val key: String? = swapKeyHalves(keyHalf)
    var iv: String? = randomHexString(8)
    var encrypted: String? = null
    if (null == iv || iv.length != 16) {
        iv = null
    }
    if (key != null && iv != null) {

        val keySpec = SecretKeySpec(key.toByteArray(), "AES")

        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv.toByteArray()))
            val rawEncrypted = cipher.doFinal(message.toByteArray(charset("utf-8")))
            encrypted = Base64.encodeToString(rawEncrypted, Base64.DEFAULT)
        } catch (ignored: Throwable) {
        }
    }
    return "3" + aesKey + iv + encrypted
}

@Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class
)
fun decryptRaw(bytes: ByteArray): String {
    val keySpec = CipherKeys.defaultKey()

    val ivParameterSpec = BlockCipher()
    ivParameterSpec.initialize(keySpec, 2, keySpec)

    val decrypted = ivParameterSpec.process(bytes)

    return String(decrypted)
}
const val LOG_TAG = "MEDIATION_LOG"

@JvmField
var logEnabled = false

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

    if (TextUtils.isEmpty(encrypted) || encrypted.length < 49) {
        return encrypted
    }
    var key: SecretKeySpec
    val ivStr: String
    val key2 = encrypted.substring(1, 33)
    val keyStr = swapKeyHalves(key2)
    val iv = encrypted.substring(33, 49)
    ivStr = encrypted.substring(49)
    if (TextUtils.isEmpty(ivStr)) {
        return null
    }
    try {
        val encryptedIvTextBytes = Base64.decode(ivStr, Base64.DEFAULT)
        val cipher: Cipher
        if (null != keyStr) {
            key = SecretKeySpec(keyStr!!.toByteArray(), "AES")
        } else {
            return encrypted
        }
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv.toByteArray()))
        val decryptedBytes = cipher.doFinal(encryptedIvTextBytes)
        return String(decryptedBytes)

    } catch (e: Exception) {
        return null
    }
}

/**
 * Formats a nanosecond duration rounded to the nearest s, ms or µs, padded to six characters.
 */
fun formatDuration(duration: Long): String {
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
    return String.format("%6s", s)
}

fun logFine(invocation: s5.a_2, context: s5.c_2, source: String) {
    s5.f.j.fine(
        context.b + " " + String.format(
            "%-22s",
            source
        ) + ": " + invocation.a
    )
}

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
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * Asks the mediation manager (tool 1002) for a flag of [placement].
 */
fun queryMediationFlag1002(placement: String, flag: String) =
    SparseArray<Any>().let { sparseArray ->
        sparseArray.put(1001, placement)
        sparseArray.put(1002, flag)
        TTAdSdk.getMediationManager()?.mtool(1002, sparseArray)
    }
        ?.let { it as? Boolean } ?: false

/**
 * Asks the mediation manager (tool 1003) for a flag of [placement].
 */
fun queryMediationFlag1003(placement: String, flag: String) =
    SparseArray<Any>().let { sparseArray ->
        sparseArray.put(1001, placement)
        sparseArray.put(1003, flag)
        TTAdSdk.getMediationManager()?.mtool(1003, sparseArray)
    }
        ?.let { it as? Boolean } ?: false

fun getHostList(): ArrayList<String> {
    val hostList = ArrayList<String>(3)
    hostList.add(y2.c_2.t("").replace("https://", ""))
    hostList.add(y2.c_2.t("").replace("https://", ""))
    hostList.add(y2.c_2.t("").replace("https://", ""))
    return hostList
}

fun getMediationTag(): String? {
    TTAdSdk.getMediationManager()?.let {
        return it.mtool(1005, null) as String?
    }
    return ""
}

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
fun <E> createChannel(capacity: Int = 0, onBufferOverflow: Int = 1): j5.d_2<E> =
    when (capacity) {
        -2 -> {
            if (onBufferOverflow == 1) j5.d_2(j5.g_2.b, null)
            else o_2(1, onBufferOverflow, null)
        }
        -1 -> {
            require(onBufferOverflow == 1) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            o_2(1, 2, null)
        }
        0 -> {
            if (onBufferOverflow == 1) j5.d_2(0, null)
            else o_2(1, onBufferOverflow, null)
        }
        Int.MAX_VALUE -> j5.d_2(Int.MAX_VALUE, null)
        else -> {
            if (onBufferOverflow == 1)
                j5.d_2(capacity, null)
            else
                o_2(capacity, onBufferOverflow, null)
        }
    }

fun combinedConfig(): String = y2.c_2.t("") + y2.c_2.t("")

/** Suspends until the coroutine is cancelled. */
suspend fun suspendForever(): Nothing =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val cancellable = h5.i(1, continuation.intercepted())
        cancellable.u()
        cancellable.t()
    }

suspend fun delayFor(timeMillis: Long) {
    if (timeMillis <= 0L) {
        return
    }
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        val cancellable = h5.i(1, continuation.intercepted())
        cancellable.u()
        // Long.MAX_VALUE waits without scheduling a resume
        if (timeMillis < Long.MAX_VALUE) {
            contextDelay(cancellable.e).i(timeMillis, cancellable)
        }
        cancellable.t()
    }
}

/** Emits every element received from [channel] into [collector], optionally consuming the channel. */
suspend fun <T> emitAllFromChannel(collector: k5.i<T>, channel: t_2<T>, consume: Boolean) {
    if (collector is q1_2) {
        throw collector.a
    }
    var cause: Throwable? = null
    try {
        val iterator = channel.iterator()
        while (iterator.b()) {
            collector.emit(iterator.c())
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        if (consume) {
            p_2.d(channel, cause)
        }
    }
}

fun contextDelay(context: CoroutineContext): g0 {
    val element = context.get(ContinuationInterceptor)
    return (element as? g0) ?: e0_2.a
}

fun javaClassOf(kClass: KClass<*>): Class<*> = (kClass as kotlin.jvm.internal.g_2).a()

fun javaObjectTypeOf(kClass: KClass<*>): Class<*> {
    val type = (kClass as kotlin.jvm.internal.g_2).a()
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
 * Reuses the cancellable continuation parked in a dispatched [delegate] when possible, else creates a new one.
 */
@Suppress("UNCHECKED_CAST")
fun <T> reusableCancellableContinuation(delegate: Continuation<T>): h5.i<T> {
    if (delegate !is m5.h_2<*>) {
        return h5.i(1, delegate)
    }
    var claimed: h5.i<T>? = null
    loop@ while (true) {
        val updater = m5.h_2.h
        val state = updater.get(delegate)
        val claimedMarker = m5.a_2.d
        if (state == null) {
            updater.set(delegate, claimedMarker)
            break
        }
        if (state is h5.i<*>) {
            do {
                if (updater.compareAndSet(delegate, state, claimedMarker)) {
                    claimed = state as h5.i<T>
                    break@loop
                }
            } while (updater.get(delegate) === state)
            continue
        }
        if (state !== claimedMarker && state !is Throwable) {
            throw IllegalStateException("Inconsistent state $state")
        }
    }
    if (claimed != null) {
        val stateUpdater = h5.i.g
        val state = stateUpdater.get(claimed)
        var reused: h5.i<T>? = null
        if (state is r_2 && state.d != null) {
            claimed.q()
        } else {
            // reset before reuse
            h5.i.f.set(claimed, 536870911)
            stateUpdater.set(claimed, h5.b_2.a)
            reused = claimed
        }
        if (reused != null) {
            return reused
        }
    }
    return h5.i(2, delegate)
}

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
