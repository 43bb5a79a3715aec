/*
 * Defines an abstract base for ad mediation adapters, together with shared static helpers.
 * Subclasses supply names, ids, loading, showing and eCPM info. loadAdWhenReady calls their loadAd
 * only when the ad SDK's mediation manager reports ready; otherwise it reports an error to the
 * listener. The companion holds a global logging switch that the two log helpers read. It also
 * holds a privacy-controller update, JSON conversion of person-relation records (each parsed
 * element is handed to DeletedRecordParser) and Base64 AES decryption of strings.
 */
package mediation.base

import adapter.MediationAdapter
import ads.AdError
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.IMediationManager
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import format.DeletedRecordParser
import listener.AdLoadListener
import model.Person
import model.PersonRelation
import model.Relation
import org.json.JSONArray
import org.json.JSONObject
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import model.WaterfallSlot

abstract class MediationAdapterBase : MediationAdapter {

    abstract fun getAdapterName(): String

    abstract fun getPlatformName(): String

    abstract fun getMediationId(): String

    /**
     * By default an adapter has no extras and is always available, unless a subclass overrides
     * these.
     */
    open fun getExtras(): Bundle? = null

    open fun isAvailable(): Boolean = true

    abstract fun loadAd(
        activity: Activity,
        slotInfo: WaterfallSlot,
        adType: Int,
        listener: AdLoadListener
    )

    abstract fun showInContainer(
        container: ViewGroup?,
        activity: Activity
    )

    abstract fun getEcpmInfo(): MediationAdEcpmInfo

    open fun loadAdWhenReady(
        activity: Activity,
        slotInfo: WaterfallSlot,
        reserved: Int,
        adType: Int,
        listener: AdLoadListener
    ) {
        // A null manager, or any mtool result other than Boolean true (null or a non-Boolean),
        // counts as not ready and takes the error branch.
        val manager: IMediationManager? = TTAdSdk.getMediationManager()
        // mtool(1001) tells whether the mediation config is available yet
        val ready: Boolean = if (manager != null) {
            (manager.mtool(1001, null) as? Boolean) == true
        } else {
            false
        }
        // On the ready path this method leaves the listener alone; the subclass's loadAd is
        // responsible for reporting the result.
        if (ready) {
            loadAd(activity, slotInfo, adType, listener)
        } else {
            Log.d("TMe", "\u5f53\u524d\u914d\u7f6e\u4e0d\u5b58\u5728\uff0c\u7a0d\u540e\u52a0\u8f7d")
            // The caller waits for a result: the load is reported failed, so it can be asked again later
            listener.onLoadResult("onError", AdError(-1, "当前配置不存在，稍后加载", -1, ""))
        }
    }

    companion object {
        /**
         * Exposed as a plain static field for Java callers; it starts false, so both log helpers
         * drop every message until it is set to true.
         */
        @JvmField
        var logEnabled: Boolean = false

        @JvmStatic
        fun logMediation(message: String) {
            if (logEnabled) {
                Log.i("MEDIATION_LOG", message)
            }
        }

        @JvmStatic
        fun logWithTag(tag: String, message: String) {
            if (logEnabled) {
                Log.i(tag, message)
            }
        }

        /**
         * Hands a privacy edit's controller to the SDK's configuration: the SDK's privacy reads
         * answer from it from then on. Before the SDK's init there is no configuration to update.
         */
        @JvmStatic
        fun updateMediationPrivacyConfig(controller: TTCustomController) {
            TTAdSdk.getAdConfig()?.customController = controller
        }

        @JvmStatic
        fun parseRelationList(text: String): List<PersonRelation> {
            // Any failure discards records already parsed and returns an empty list, whether from
            // malformed text, an element that is not an object, or an exception from parseRecord.
            // For example, "[{...}, 5]" yields an empty list even if the first element parsed
            // fine.
            return try {
                val array: JSONArray = JSONArray(text)
                val result: ArrayList<PersonRelation> = ArrayList(array.length())
                for (index: Int in 0 until array.length()) {
                    val item: JSONObject = array.getJSONObject(index)
                    result.add(DeletedRecordParser.parseRecord(item))
                }
                result
            } catch (e: Exception) {
                emptyList()
            }
        }

        @JvmStatic
        fun serializeRelations(records: List<PersonRelation>): String {
            val array: JSONArray = JSONArray()
            for (record: PersonRelation in records) {
                val obj: JSONObject = JSONObject()
                val person: Person = record.person
                val personObj: JSONObject = JSONObject()
                // Nullable fields are written as JSONObject.NULL because org.json's put with a
                // null value removes the key. This way every key is present, with an explicit
                // null.
                personObj.put("id", person.id)
                personObj.put("name", person.name ?: JSONObject.NULL)
                personObj.put("gender", person.gender)
                personObj.put("age", person.age ?: JSONObject.NULL)
                personObj.put("note", person.note ?: JSONObject.NULL)
                // The "title" key carries titleFromMe, not a field named title.
                personObj.put("title", person.titleFromMe ?: JSONObject.NULL)
                personObj.put("titleOverride", person.titleOverride ?: JSONObject.NULL)
                obj.put("person", personObj)

                val relations: JSONArray = JSONArray()
                for (item: Relation in record.relations) {
                    val itemObj: JSONObject = JSONObject()
                    itemObj.put("personA", item.personA)
                    itemObj.put("personB", item.personB)
                    itemObj.put("type", item.type)
                    relations.put(itemObj)
                }
                obj.put("relations", relations)
                obj.put("deletedAt", record.deletedAt)
                array.put(obj)
            }
            // An empty records list serializes to "[]".
            return array.toString()
        }

        @JvmStatic
        fun decryptAes(encrypted: String?, key: String): String? {
            // TextUtils.isEmpty treats null and "" alike, so both return null without any
            // decryption attempt.
            return if (TextUtils.isEmpty(encrypted)) {
                null
            } else {
                try {
                    val encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT)
                    // Kotlin's toByteArray uses UTF-8, and AES accepts only 16-, 24- or 32-byte
                    // keys. Any other length makes init throw, which the catch below turns into
                    // null.
                    val secretKey = SecretKeySpec(key.toByteArray(), "AES")
                    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                    cipher.init(Cipher.DECRYPT_MODE, secretKey)
                    // Invalid Base64, a wrong key or corrupt ciphertext (bad padding) throws here
                    // or earlier. Every such failure prints a stack trace and yields null.
                    val decrypted = cipher.doFinal(encryptedBytes)
                    // The decrypted bytes are read as UTF-8, Kotlin's default for
                    // String(ByteArray).
                    String(decrypted)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}
