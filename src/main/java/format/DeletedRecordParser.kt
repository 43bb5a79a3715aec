/*
 * Rebuilds a deleted person and that person's relations from one JSON record into a PersonRelation
 * that keeps the deletion time.
 */
package format

import model.Person
import model.PersonRelation
import model.Relation
import org.json.JSONObject

/** Reads one deleted record of the deleted_records JSON that MediationAdapterBase.serializeRelations writes. */
object DeletedRecordParser {
    @JvmStatic
    fun parseRecord(item: JSONObject): PersonRelation {
        // id, gender, the relations array and deletedAt are required: getString, getJSONArray and
        // getLong throw JSONException when they are missing.
        val p = item.getJSONObject("person")
        val person = Person(
            p.getString("id"),
            p.optNullString("name"),
            p.getString("gender"),
            if (p.isNull("age")) null else p.getInt("age"),
            p.optNullString("note"),
            p.optNullString("title"),
            p.optNullString("titleOverride")
        )
        val array = item.getJSONArray("relations")
        val relations = (0 until array.length()).map { index ->
            val r = array.getJSONObject(index)
            Relation(r.getString("personA"), r.getString("personB"), r.getString("type"))
        }
        return PersonRelation(person, relations, item.getLong("deletedAt"))
    }

    /**
     * isNull is true for a missing key and for JSON null, so either gives null instead of the text
     * "null".
     */
    private fun JSONObject.optNullString(key: String): String? = if (isNull(key)) null else getString(key)
}
