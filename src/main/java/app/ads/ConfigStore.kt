/*
 * Collects static helpers called directly by other code: debug-gated logging under the JsBridge2
 * tag, encrypted reads and writes of the setting_global_info and setting_rit tables through
 * SettingsTables with decryptPayload and encryptPayload, coroutine primitives built on
 * kotlinx.coroutines internals, rounding and system-property parsing, host canonicalization, and
 * two Compose dialogs for the family tree. The only mutable shared state is the debugLog and prefs
 * fields, so every log call checks debugLog at the moment it runs. The table helpers swallow
 * exceptions and fall back to an empty string, an empty map or no write. toCanonicalHost relies on
 * decodeIpv6 for anything containing a colon, and both system-property readers rely on
 * parseLongOrNull. The file-level suppressions let the code reach internal members of the
 * coroutine and okhttp libraries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ads

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import model.ConfigItem
import app.data.relation.decryptPayload
import app.data.relation.encryptPayload
import model.Person
import app.profile.ProfileButtonRow
import app.ui.theme.AppColors
import app.tree.EditPersonSurface
import app.tree.PersonDeleteText
import app.tree.displayName
import app.tree.TreeSlotContents
import app.ui.manage.AddRelationDialogSurface
import app.ui.manage.DialogButtonContent
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import storage.SettingsTables
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.YieldContext
import kotlinx.coroutines.internal.DispatchedContinuation
import okhttp3.internal.parseHexDigit
import okio.Buffer
import okio.SegmentedByteString
import org.json.JSONObject

/**
 * Shared helpers: JsBridge2 logging, settings database access, coroutine utilities,
 * host canonicalization and the family tree dialogs.
 */
object ConfigStore {

    // Enables JsBridge2 logging.
    @JvmField
    var debugLog: Boolean = false

    @JvmField
    var prefs: SharedPreferences? = null

    /**
     * Lowercase hex table indexed by a nibble value from 0 to 15, read by bytesToHex.
     */
    @JvmField
    val hexDigits = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    /**
     * Calling s.toString() on a null argument logs the text "null" rather than failing.
     */
    @JvmStatic
    fun logDebug(s: String?) {
        if (debugLog) Log.d("JsBridge2", s.toString())
    }

    @JvmStatic
    fun logInfo(s: String?) {
        if (debugLog) Log.i("JsBridge2", s.toString())
    }

    @JvmStatic
    fun warn(s: String?) {
        if (debugLog) Log.w("JsBridge2", s.toString())
    }

    /**
     * When logging is on, this writes two error entries: the message with the throwable attached,
     * then the full stack trace as plain text.
     */
    @JvmStatic
    fun logError(s: String?, x: Exception?) {
        if (debugLog) {
            Log.e("JsBridge2", s, x)
            Log.e("JsBridge2", "Stacktrace: " + Log.getStackTraceString(x))
        }
    }

    /**
     * Scans every row and returns the decrypted value of the row whose _id is 16. It returns ""
     * when the query gives null, no row matches, decryption gives null, or anything throws. The
     * cursor is closed in finally on every path.
     */
    @SuppressLint("Range")
    fun readSettingSixteen(context: Context?): String {
        var my: Cursor? = null
        try {
            my = SettingsTables.query(context, "setting_global_info", arrayOf("_id", "value"), null, null, null) ?: return ""
            while (my.moveToNext()) {
                // A failure on one row is ignored, so the scan moves on to the next row.
                try {
                    val _id = my.getInt(my.getColumnIndex("_id"))
                    val value = my.getString(my.getColumnIndex("value"))
                    if (_id == 16) return decryptPayload(value) ?: ""
                } catch (lx: Exception) {
                }
            }
        } catch (e: Exception) {
        } finally {
            my?.close()
        }
        return ""
    }

    /**
     * 读取 setting_global_info 表中指定 _id 的 value 并解密
     */
    @SuppressLint("Range")
    @JvmStatic
    fun readSettingValue(context: Context?, targetId: Int): String {
        var my: Cursor? = null
        try {
            // The selection restricts the query to targetId. The first readable row is returned,
            // and a row that throws falls through to the next one.
            my = SettingsTables.query(context, "setting_global_info", arrayOf("_id", "value"), "_id=?", arrayOf(targetId.toString()), null)
            while (my!!.moveToNext()) {
                try {
                    val value = my.getString(my.getColumnIndex("value"))
                    return decryptPayload(value) ?: ""
                } catch (lx: Exception) {
                }
            }
        } catch (e: Exception) {
        } finally {
            my?.close()
        }
        return ""
    }

    /**
     * Builds a map from each row's _id to a ConfigItem holding its decrypted value. A failing row
     * is skipped, and an empty map comes back when the query is null or throws.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun loadGlobalSettings(context: Context?): HashMap<Int, ConfigItem> {
        val result = HashMap<Int, ConfigItem>()
        var my: Cursor? = null
        try {
            my = SettingsTables.query(context, "setting_global_info", arrayOf("_id", "value"), null, null, null) ?: return result
            while (my.moveToNext()) {
                try {
                    val _id = my.getInt(my.getColumnIndex("_id"))
                    val value = my.getString(my.getColumnIndex("value"))
                    val cfgModel = ConfigItem()
                    val item = decryptPayload(value)
                    // A decrypted literal "null" is stored as ""; any other result, null included,
                    // is stored as is.
                    cfgModel.value = if ("null" == item) "" else item
                    // A repeated _id overwrites the earlier entry, so the last row read wins.
                    result[_id] = cfgModel
                } catch (lx: Exception) {
                }
            }
        } catch (e: Exception) {
        } finally {
            my?.close()
        }
        return result
    }

    /**
     * Each byte becomes two lowercase hex chars, high nibble first. For example, byte 0xAB (-85 as
     * a signed Byte) becomes 171, 171 ushr 4 = 10 gives 'a', and 171 and 15 = 11 gives 'b', so the
     * result is "ab". Empty input gives "".
     */
    fun bytesToHex(bytes: ByteArray): String {
        val length = bytes.size
        if (length > bytes.size) throw IndexOutOfBoundsException()
        val radix = 1 shl 4
        val mask = radix - 1
        val chars = CharArray(length * 2)
        var j = 0
        for (i in 0 until length) {
            // The mask with 0xFF undoes sign extension, keeping the index between 0 and 255.
            val `val` = bytes[i].toInt() and 0xFF
            chars[j++] = hexDigits[`val` ushr 4]
            chars[j++] = hexDigits[`val` and mask]
        }
        return String(chars)
    }

    @JvmStatic
    fun savePreviewAds(context: Context?, rit: String?, imageMode: String?, previewExtra: String?, adsArray: JSONObject?) {
        // Nothing is written if the context or the JSON object is null, or if any of the three
        // strings is null or empty.
        if (context == null || TextUtils.isEmpty(rit) || TextUtils.isEmpty(imageMode) || TextUtils.isEmpty(previewExtra) || adsArray == null) return
        try {
            val root = JSONObject()
            root.put("image_mode", imageMode)
            root.put("preview_extra", previewExtra)
            root.put("preview_ads", adsArray)
            // The save time is stored in epoch milliseconds alongside the ads, inside the
            // encrypted JSON.
            root.put("preview_ads_save_time", System.currentTimeMillis())
            val encrypted = encryptPayload(root.toString())
            val values = ContentValues()
            values.put("preview_ads", encrypted)
            // Only the preview_ads column is set, on rows matched by rit. Any Throwable from
            // encryption or the update is swallowed.
            SettingsTables.update(context, "setting_rit", values, "rit=?", arrayOf(rit))
        } catch (lr: Throwable) {
        }
    }

    @JvmStatic
    fun clearPreviewAds(context: Context?, rit: String?) {
        if (context == null || TextUtils.isEmpty(rit)) return
        try {
            val values = ContentValues()
            // The column is set to an empty string rather than null.
            values.put("preview_ads", "")
            SettingsTables.update(context, "setting_rit", values, "rit=?", arrayOf(rit))
        } catch (lr: Throwable) {
        }
    }

    /**
     * Maps a numeric ad type code to its display label. Codes 4 and 6, and any unlisted value,
     * return "".
     */
    fun adTypeName(adType: Int): String {
        return when (adType) {
            1 -> "Banner"
            2 -> "插屏"
            3 -> "开屏"
            5 -> "Feed流"
            7 -> "激励视频"
            8 -> "全屏视频"
            9 -> "Draw"
            10 -> "插全屏"
            else -> ""
        }
    }

    /**
     * A context without a Job counts as active.
     */
    fun isJobActive(context: CoroutineContext): Boolean {
        val job = context[Job]
        return job?.isActive ?: true
    }

    fun requireJob(context: CoroutineContext): Job {
        return context[Job] ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
    }

    /**
     * Gives up the thread. It first throws if the Job is cancelled. If the continuation is not a
     * DispatchedContinuation, it returns Unit at once without suspending. Otherwise it
     * re-dispatches through dispatchYield in cancellable mode and suspends.
     */
    suspend fun yieldNow(): Unit = suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
        val context = uCont.context
        checkJobActive(context)
        // Continuations that have no dispatcher have nothing to yield to.
        val cont = intercepted(uCont) as? DispatchedContinuation<Unit> ?: return@sc Unit
        val dispatcher = cont.dispatcher
        // The else branch covers dispatchers that report no dispatch needed. They may still run
        // the continuation on the unconfined event loop, which the YieldContext flag shows
        // afterwards.
        if (dispatcher.isDispatchNeeded(context)) {
            cont._state = Unit
            cont.resumeMode = 1 // cancellable resume
            dispatcher.dispatchYield(context, cont)
        } else {
            // The yield context records whether the dispatcher behaved as unconfined.
            val yieldContext = YieldContext()
            cont._state = Unit
            cont.resumeMode = 1
            dispatcher.dispatchYield(context + yieldContext, cont)
            if (yieldContext.dispatcherWasUnconfined) {
                val eventLoop = ThreadLocalEventLoop.eventLoop
                // With no other unconfined work queued, there is nothing to yield to, so the
                // coroutine continues without suspending.
                if (eventLoop.isUnconfinedQueueEmpty) return@sc Unit
                // If an unconfined loop is already running on this thread, the continuation is
                // queued on it and the coroutine suspends.
                if (eventLoop.isUnconfinedLoopActive) {
                    cont._state = Unit
                    cont.resumeMode = 1
                    eventLoop.dispatchUnconfined(cont)
                    return@sc COROUTINE_SUSPENDED
                }
                // Otherwise this call runs the continuation and drains the unconfined queue
                // itself. The use count is raised for the duration and lowered in finally.
                eventLoop.incrementUseCount(true)
                try {
                    cont.run()
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (e: Throwable) {
                    cont.handleFatalException(e)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
                return@sc Unit
            }
        }
        COROUTINE_SUSPENDED
    }

    /**
     * Throws the Job's cancellation exception when the context holds a Job that is no longer
     * active. Without a Job it does nothing.
     */
    fun checkJobActive(context: CoroutineContext) {
        val job = context[Job]
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
    }

    /**
     * Only a ContinuationImpl is passed through its interceptor. Any other continuation, or a null
     * intercepted result, leaves the argument unchanged.
     */
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> {
        val impl = continuation as? ContinuationImpl
        val result = impl?.intercepted()
        return if (result != null) result as Continuation<T> else continuation
    }

    /**
     * Cancels the job with no cause, then suspends until it has completed.
     */
    suspend fun joinJob(job: Job) {
        job.cancel(null as CancellationException?)
        job.join()
    }

    fun sign(value: Int): Int {
        return if (value < 0) -1 else if (value > 0) 1 else 0
    }

    /**
     * Values above Int.MAX_VALUE clamp to Int.MAX_VALUE, so 3e9 gives 2147483647. Rounding goes
     * half up, so 2.5 gives 3 and -2.5 gives -2.
     */
    fun roundToInt(value: Double): Int {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return if (value > Int.MAX_VALUE) Int.MAX_VALUE else if (value < Int.MIN_VALUE) Int.MIN_VALUE else Math.round(value).toInt()
    }

    /**
     * Math.round on a Float already saturates to the Int range, so only NaN needs a check.
     */
    fun roundToInt(value: Float): Int {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(value)
    }

    /**
     * Math.round on a Double saturates to the Long range.
     */
    fun roundToLong(value: Double): Long {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(value)
    }

    /** Index of the segment that holds byte [pos], found by binary search in the directory. */
    internal fun segmentIndex(bytes: SegmentedByteString, pos: Int): Int {
        val key = pos + 1
        val directory = bytes.directory
        var low = 0
        var high = bytes.segments.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midValue = directory[mid]
            if (midValue < key) {
                low = mid + 1
            } else if (midValue > key) {
                high = mid - 1
            } else {
                return mid
            }
        }
        val notFound = -low - 1
        return notFound.inv()
    }

    /**
     * Strings containing a colon are treated as IPv6, with optional brackets. Every other string
     * goes through IDN to lowercase ASCII. Returns null for input that cannot be parsed or
     * contains a forbidden character.
     */
    fun toCanonicalHost(host: String): String? {
        if (host.contains(":")) {
            val address = (if (host.startsWith("[") && host.endsWith("]")) {
                decodeIpv6(host, 1, host.length - 1)
            } else {
                decodeIpv6(host, 0, host.length)
            }) ?: return null
            val bytes = address.address
            // A 16-byte address is written as hex groups with no leading zeros. For "[::1]" the
            // zero run covers bytes 0 to 13, so the output is ':' and then ":1", giving "::1".
            if (bytes.size == 16) {
                // Find the longest run of at least two zero groups, written as "::".
                var longestRunOffset = -1
                var longestRunLength = 0
                var i = 0
                while (i < bytes.size) {
                    var runEnd = i
                    // The scan moves two bytes (one group) at a time while both bytes are zero.
                    while (runEnd < 16 && bytes[runEnd].toInt() == 0 && bytes[runEnd + 1].toInt() == 0) {
                        runEnd += 2
                    }
                    val runLength = runEnd - i
                    // A run must be at least 4 bytes, so a single zero group prints as "0". The
                    // strict comparison keeps the first of two equally long runs.
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = i
                        longestRunLength = runLength
                    }
                    i = runEnd + 2
                }
                val buffer = Buffer()
                i = 0
                while (i < bytes.size) {
                    if (i == longestRunOffset) {
                        buffer.writeByte(':'.code)
                        i += longestRunLength
                        // A run that reaches the end needs a second colon, as in "1::".
                        if (i == 16) buffer.writeByte(':'.code)
                    } else {
                        if (i > 0) buffer.writeByte(':'.code)
                        val group = (bytes[i].toInt() and 0xff) shl 8 or (bytes[i + 1].toInt() and 0xff)
                        buffer.writeHexadecimalUnsignedLong(group.toLong())
                        i += 2
                    }
                }
                return buffer.readString(buffer.size, Charsets.UTF_8)
            }
            // An IPv4-mapped address comes back from the JDK as a four-byte address, and its
            // dotted form is returned.
            if (bytes.size != 4) throw AssertionError("Invalid IPv6 address: '$host'")
            return address.hostAddress
        }
        return try {
            val result = IDN.toASCII(host).lowercase(Locale.US)
            if (result.isEmpty()) return null
            for (c in result) {
                // Rejects control characters, DEL and anything above it, space, and the listed URL
                // delimiters.
                if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) return null
            }
            result
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Parses input between pos and limit into 16 bytes. b is the next byte to write, compress is
     * the byte index just after a "::", and groupOffset is where the current group's text starts.
     * Returns null on malformed input.
     */
    fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
        val address = ByteArray(16)
        var b = 0
        var compress = -1
        var groupOffset = -1
        var i = pos
        while (i < limit) {
            if (b == 16) return null
            // Only one "::" is allowed. Advancing b by 2 makes the "::" account for at least one
            // zero group.
            if (i + 2 <= limit && input.startsWith("::", i)) {
                if (compress != -1) return null
                i += 2
                b += 2
                compress = b
                if (i == limit) break
            } else if (b != 0) {
                if (input.startsWith(":", i)) {
                    i++
                } else if (input.startsWith(".", i)) {
                    // Dotted IPv4 suffix: re-read the last group as four decimal bytes.
                    val addressOffset = b - 2
                    // The hex group already stored for this text is overwritten, and parsing
                    // restarts at groupOffset.
                    var out = addressOffset
                    var p = groupOffset
                    while (p < limit) {
                        if (out == 16) return null
                        if (out != addressOffset) {
                            if (input[p] != '.') return null
                            p++
                        }
                        var value = 0
                        val start = p
                        while (p < limit) {
                            val c = input[p]
                            if (c < '0' || c > '9') break
                            // Rejects a leading zero in a multi-digit octet such as "01". Each
                            // octet must stay at or below 255.
                            if (value == 0 && start != p) return null
                            value = value * 10 + (c - '0')
                            if (value > 255) return null
                            p++
                        }
                        if (p - start == 0) return null
                        address[out++] = value.toByte()
                    }
                    // Exactly four octets are required. Since the discarded group already counted
                    // 2 bytes, b grows by only 2 more.
                    if (out != addressOffset + 4) return null
                    b += 2
                    break
                } else {
                    return null
                }
            }
            groupOffset = i
            var value = 0
            while (i < limit) {
                val hexDigit = input[i].parseHexDigit()
                if (hexDigit == -1) break
                value = (value shl 4) + hexDigit
                i++
            }
            val groupLength = i - groupOffset
            // Each group needs one to four hex digits.
            if (groupLength == 0 || groupLength > 4) return null
            address[b++] = (value ushr 8 and 0xff).toByte()
            address[b++] = (value and 0xff).toByte()
        }
        // A short result is valid only with "::". The bytes after compress move to the end and the
        // gap is zero-filled. For "1::2", b is 6 and compress is 4: the group "2" moves from bytes
        // 4 and 5 to bytes 14 and 15, and bytes 4 to 13 are cleared.
        if (b != 16) {
            if (compress == -1) return null
            val tail = b - compress
            System.arraycopy(address, compress, address, 16 - tail, tail)
            Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
        }
        return InetAddress.getByAddress(address)
    }

    /**
     * Holds the selection, dropdown and error state for a new relation, and passes them with the
     * callbacks to AddRelationDialogSurface inside a Dialog.
     */
    @Composable
    fun AddRelationDialog(
        persons: List<Person>,
        viewModel: ManageViewModel,
        onDismiss: () -> Unit,
        onSave: (String, String, String) -> Unit
    ) {
        // remember has no keys, so later changes to persons do not reset these selections. The
        // defaults are the first and second person, or the root.
        val fromMember = remember { mutableStateOf(persons.firstOrNull()?.id ?: "") }
        // With fewer than two persons this starts as "".
        val toMember = remember { mutableStateOf(persons.getOrNull(1)?.id ?: "") }
        val relationType = remember { mutableStateOf("父亲") }
        val fromExpanded = remember { mutableStateOf(false) }
        val toExpanded = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        val coroutineScope = rememberCoroutineScope()

        Dialog(onDismissRequest = onDismiss) {
            AddRelationDialogSurface(fromExpanded, persons, fromMember, error, relationType, toExpanded, toMember, onDismiss, coroutineScope, viewModel, onSave)
        }
    }

    @Composable
    fun EditPersonDialog(
        person: Person,
        isNewPerson: Boolean = false,
        onDismiss: () -> Unit,
        onSave: (Person) -> Unit,
        onDelete: () -> Unit,
        onDeleteConfirm: (Boolean) -> Unit = {}
    ) {
        // Each field is seeded once from person. Because remember has no keys, passing a different
        // person does not refresh these fields.
        val name = remember { mutableStateOf(person.name ?: "") }
        val displayName = remember { mutableStateOf(person.displayName() ?: "") }
        // isAlive is seeded from person.gender.
        val isAlive = remember { mutableStateOf(person.gender) }
        val birthYear = remember { mutableStateOf(person.age?.toString() ?: "") }
        val note = remember { mutableStateOf(person.note ?: "") }
        val showDeleteDialog = remember { mutableStateOf(false) }
        val isDeleting = remember { mutableStateOf(false) }

        Dialog(onDismissRequest = onDismiss) {
            EditPersonSurface(person, isNewPerson, onDelete, name, displayName, isAlive, birthYear, note, onDismiss, onSave, showDeleteDialog)
        }

        // The confirmation dialog appears only while showDeleteDialog is true, and dismissing it
        // sets the flag back to false.
        if (showDeleteDialog.value) {
            AlertDialog(
                onDismissRequest = { showDeleteDialog.value = false },
                title = TreeSlotContents.deleteTitle,
                text = { PersonDeleteText(isDeleting, person) },
                confirmButton = { ProfileButtonRow(2, showDeleteDialog as MutableState<Any?>, isDeleting as MutableState<Any?>, onDeleteConfirm, onDelete)() },
                dismissButton = { DialogButtonContent(7, showDeleteDialog) },
                containerColor = AppColors.dialogBackground
            )
        }
    }

    /**
     * Builds an unstarted coroutine that the caller starts by resuming it with Unit. A compiled
     * suspend lambda creates its own continuation. Any other block is wrapped in a two-step state
     * machine, restricted when the completion's context is EmptyCoroutineContext.
     */
    fun <R, T> createCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Continuation<Unit> {
        return when (block) {
            is BaseContinuationImpl -> block.create(receiver, completion)
            else -> {
                val context = completion.context
                if (context === EmptyCoroutineContext) {
                    object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
                        private var label = 0

                        override fun invokeSuspend(result: Result<Any?>): Any? =
                            when (label) {
                                // The first resume calls the block, rethrowing any failure it was
                                // resumed with. The block's result, or COROUTINE_SUSPENDED, is
                                // returned.
                                0 -> {
                                    label = 1
                                    result.getOrThrow()
                                    (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                                }
                                // The second resume hands the block's final result onward. Any
                                // later resume is an error.
                                1 -> {
                                    label = 2
                                    result.getOrThrow()
                                }
                                else -> error("This coroutine had already completed")
                            }
                    }
                } else {
                    object : ContinuationImpl(completion as Continuation<Any?>, context) {
                        private var label = 0

                        override fun invokeSuspend(result: Result<Any?>): Any? =
                            when (label) {
                                0 -> {
                                    label = 1
                                    result.getOrThrow()
                                    (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                                }
                                1 -> {
                                    label = 2
                                    result.getOrThrow()
                                }
                                else -> error("This coroutine had already completed")
                            }
                    }
                }
            }
        }
    }

    /**
     * Returns default when the property is absent or unreadable because of a SecurityException. A
     * value that does not parse, or falls outside min..max, throws. For example, "0" with min 1
     * throws.
     */
    fun getSystemPropertyLong(default: Long, min: Long, max: Long, key: String): Long {
        var result = default
        var value: String? = null
        try {
            value = System.getProperty(key)
        } catch (e: SecurityException) {
        }

        if (value != null) {
            result = parseLongOrNull(value) ?: throw IllegalStateException("System property '$key' has unrecognized value '$value'")
            if (result !in min..max)
                throw IllegalStateException("System property '$key' should be in range $min..$max, but is '$result'")
        }
        return result
    }

    /**
     * The result fits in an Int because min and max come from Int values.
     */
    fun getSystemPropertyInt(key: String, default: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int {
        return getSystemPropertyLong(default.toLong(), min.toLong(), max.toLong(), key).toInt()
    }

    // Decimal parse accumulating negatively so Long.MIN_VALUE fits.
    private fun parseLongOrNull(s : String): Long? {
        val length = s.length
        if (length == 0) return null

        var index = 0
        val firstChar = s[index]
        var result: Long = 0
        val limit: Long
        val isNegative: Boolean

        // Any first character below '0' other than '+' or '-' fails, as does a lone sign.
        if (firstChar < '0') { // Possible leading "+" or "-"
            if (length == 1) return null

            index++
            when (firstChar) {
                '-' -> {
                    isNegative = true
                    limit = Long.MIN_VALUE
                }
                '+' -> {
                    isNegative = false
                    limit = -Long.MAX_VALUE
                }
                else -> return null
            }
        } else {
            isNegative = false
            limit = -Long.MAX_VALUE
        }

        // Checking against maxDivBase before multiplying, and against limit + digit before
        // subtracting, stops the negative total from passing limit. For "9223372036854775808", the
        // total reaches -9223372036854775800 before the last digit, which is below
        // -9223372036854775799, so the result is null.
        val maxDivBase = limit / 10

        while (index < length) {
            val digit = Character.digit(s[index].code, 10)
            if (digit < 0) return null
            if (result < maxDivBase) return null
            result *= 10

            if (result < limit + digit) return null
            result -= digit
            index++
        }
        // Negating only positive results means Long.MIN_VALUE never needs negating.
        return if (isNegative) result else -result
    }
}
