/*
 * Fills the title_rules table with a fixed set of kinship title rules, but only when it finds that
 * table empty. populateGardeLia first runs a COUNT(*) read through CoroutinesRoom on the dao's own
 * database. Only when that count is zero does it build the list of TitleRuleEntity rows and pass
 * it to a second CoroutinesRoom call, this one marked as a transaction. The instance property
 * shares its state with FamilyDatabaseHolder, so a write through either one is seen through both.
 * The seeding path does not use instance; it reaches the database through dao.database.
 */
package gardelia

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal

import ads.widget.DatabaseCallable

import app.data.relation.TitleRuleDao

import com.renmenix.app.data.local.FamilyDatabase
import com.renmenix.app.data.local.entity.TitleRuleEntity

import storage.FamilyDatabaseHolder

/**
 * A singleton holding no state of its own: instance forwards both get and set to
 * FamilyDatabaseHolder.database, so assigning null here clears it for every reader of that holder.
 */
object TitleRuleSeeder {

    // The database is kept in FamilyDatabaseHolder.database, the one holder every name reads
    var instance: FamilyDatabase?
        get() = FamilyDatabaseHolder.database
        set(value) { FamilyDatabaseHolder.database = value }

    /**
     * Suspends, so it must be called from a coroutine. It is safe to call more than once in a row,
     * because after a successful seed the count is nonzero and later calls return without writing.
     * Any exception from the read, the cast or the insert propagates to the caller.
     */
    suspend fun populateGardeLia(dao: TitleRuleDao) {
        // Count the rules already stored
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM title_rules", 0)
        // Passing this signal lets cancelling the calling coroutine also cancel the running count
        // query.
        val signal = createCancellationSignal()
        // The false flag runs this read outside a transaction, unlike the insert below, which
        // passes true. The untyped result is cast to Number before toInt; a null or non-numeric
        // result would make this cast throw before any seeding happens.
        val count = CoroutinesRoom.execute(dao.database, false, signal, DatabaseCallable(4, dao, query)) as Number
        // Seeding is all-or-nothing on emptiness. With count 0 every rule below is inserted. Any
        // nonzero count, even 1, skips the whole list, so a table holding only some of these rules
        // is never topped up.
        if (count.toInt() == 0) {
            val rules = listOf(
                // ✅ 父母与子女（基础）
                TitleRuleEntity(title = "父亲", gender = "男", inverseTitle = "父亲", mirrorTitle = "儿子"),
                TitleRuleEntity(title = "父亲", gender = "女", inverseTitle = "父亲", mirrorTitle = "女儿"),
                TitleRuleEntity(title = "母亲", gender = "女", inverseTitle = "母亲", mirrorTitle = "女儿"),
                TitleRuleEntity(title = "母亲", gender = "男", inverseTitle = "母亲", mirrorTitle = "儿子"),
                TitleRuleEntity(title = "儿子", gender = "男", inverseTitle = "儿子", mirrorTitle = "父亲"),
                TitleRuleEntity(title = "儿子", gender = "女", inverseTitle = "儿子", mirrorTitle = "母亲"),
                TitleRuleEntity(title = "女儿", gender = "女", inverseTitle = "女儿", mirrorTitle = "母亲"),
                TitleRuleEntity(title = "女儿", gender = "男", inverseTitle = "女儿", mirrorTitle = "父亲"),

                // ✅ 夫妻
                TitleRuleEntity(title = "丈夫", gender = "男", inverseTitle = "丈夫", mirrorTitle = "妻子"),
                TitleRuleEntity(title = "妻子", gender = "女", inverseTitle = "妻子", mirrorTitle = "丈夫"),

                // ✅ 兄弟姐妹
                TitleRuleEntity(title = "哥哥", gender = "男", inverseTitle = "哥哥", mirrorTitle = "弟弟"),
                TitleRuleEntity(title = "弟弟", gender = "男", inverseTitle = "弟弟", mirrorTitle = "哥哥"),
                TitleRuleEntity(title = "姐姐", gender = "女", inverseTitle = "姐姐", mirrorTitle = "妹妹"),
                TitleRuleEntity(title = "妹妹", gender = "女", inverseTitle = "妹妹", mirrorTitle = "姐姐"),

                // ✅ ===== 孙子辈 =====
                TitleRuleEntity(title = "爷爷", gender = "男", inverseTitle = "爷爷", mirrorTitle = "孙子"),
                TitleRuleEntity(title = "奶奶", gender = "女", inverseTitle = "奶奶", mirrorTitle = "孙女"),
                TitleRuleEntity(title = "外公", gender = "男", inverseTitle = "外公", mirrorTitle = "外孙"),
                TitleRuleEntity(title = "外婆", gender = "女", inverseTitle = "外婆", mirrorTitle = "外孙女"),
                TitleRuleEntity(title = "孙子", gender = "男", inverseTitle = "孙子", mirrorTitle = "爷爷"),
                TitleRuleEntity(title = "孙女", gender = "女", inverseTitle = "孙女", mirrorTitle = "奶奶"),
                TitleRuleEntity(title = "外孙", gender = "男", inverseTitle = "外孙", mirrorTitle = "外公"),
                TitleRuleEntity(title = "外孙女", gender = "女", inverseTitle = "外孙女", mirrorTitle = "外婆"),

                // ✅ ===== 叔伯辈 =====
                TitleRuleEntity(title = "伯父", gender = "男", inverseTitle = "伯父", mirrorTitle = "侄子"),
                TitleRuleEntity(title = "叔叔", gender = "男", inverseTitle = "叔叔", mirrorTitle = "侄子"),
                TitleRuleEntity(title = "姑姑", gender = "女", inverseTitle = "姑姑", mirrorTitle = "侄子"),
                TitleRuleEntity(title = "舅舅", gender = "男", inverseTitle = "舅舅", mirrorTitle = "外甥"),
                TitleRuleEntity(title = "姨妈", gender = "女", inverseTitle = "姨妈", mirrorTitle = "外甥"),
                TitleRuleEntity(title = "伯母", gender = "女", inverseTitle = "伯母", mirrorTitle = "侄子"),
                TitleRuleEntity(title = "婶婶", gender = "女", inverseTitle = "婶婶", mirrorTitle = "侄子"),
                TitleRuleEntity(title = "姑父", gender = "男", inverseTitle = "姑父", mirrorTitle = "侄子"),
                TitleRuleEntity(title = "舅妈", gender = "女", inverseTitle = "舅妈", mirrorTitle = "外甥"),
                TitleRuleEntity(title = "姨夫", gender = "男", inverseTitle = "姨夫", mirrorTitle = "外甥"),
                TitleRuleEntity(title = "侄子", gender = "男", inverseTitle = "侄子", mirrorTitle = "叔叔"),
                TitleRuleEntity(title = "侄女", gender = "女", inverseTitle = "侄女", mirrorTitle = "叔叔"),
                TitleRuleEntity(title = "外甥", gender = "男", inverseTitle = "外甥", mirrorTitle = "舅舅"),
                TitleRuleEntity(title = "外甥女", gender = "女", inverseTitle = "外甥女", mirrorTitle = "舅舅"),

                // ✅ ===== 其他常见 =====
                TitleRuleEntity(title = "公公", gender = "男", inverseTitle = "公公", mirrorTitle = "儿媳"),
                TitleRuleEntity(title = "婆婆", gender = "女", inverseTitle = "婆婆", mirrorTitle = "儿媳"),
                TitleRuleEntity(title = "岳父", gender = "男", inverseTitle = "岳父", mirrorTitle = "女婿"),
                TitleRuleEntity(title = "岳母", gender = "女", inverseTitle = "岳母", mirrorTitle = "女婿"),
                TitleRuleEntity(title = "儿媳", gender = "女", inverseTitle = "儿媳", mirrorTitle = "公公"),
                TitleRuleEntity(title = "女婿", gender = "男", inverseTitle = "女婿", mirrorTitle = "岳父"),

                TitleRuleEntity(title = "嫂子", gender = "女", inverseTitle = "嫂子", mirrorTitle = "小叔子"),
                TitleRuleEntity(title = "弟妹", gender = "女", inverseTitle = "弟妹", mirrorTitle = "大伯"),
                TitleRuleEntity(title = "姐夫", gender = "男", inverseTitle = "姐夫", mirrorTitle = "小舅子"),
                TitleRuleEntity(title = "妹夫", gender = "男", inverseTitle = "妹夫", mirrorTitle = "大舅子"),

                // ✅ ===== 堂兄妹 =====
                TitleRuleEntity(title = "堂兄", gender = "男", inverseTitle = "堂兄", mirrorTitle = "堂弟"),
                TitleRuleEntity(title = "堂弟", gender = "男", inverseTitle = "堂弟", mirrorTitle = "堂兄"),
                TitleRuleEntity(title = "堂姐", gender = "女", inverseTitle = "堂姐", mirrorTitle = "堂妹"),
                TitleRuleEntity(title = "堂妹", gender = "女", inverseTitle = "堂妹", mirrorTitle = "堂姐"),
                TitleRuleEntity(title = "堂叔", gender = "男", inverseTitle = "堂叔", mirrorTitle = "堂侄"),
                TitleRuleEntity(title = "堂姑", gender = "女", inverseTitle = "堂姑", mirrorTitle = "堂侄"),
                TitleRuleEntity(title = "堂侄", gender = "男", inverseTitle = "堂侄", mirrorTitle = "堂叔"),
                TitleRuleEntity(title = "堂侄女", gender = "女", inverseTitle = "堂侄女", mirrorTitle = "堂叔"),

                // ✅ ===== 表兄妹 =====
                TitleRuleEntity(title = "表兄", gender = "男", inverseTitle = "表兄", mirrorTitle = "表弟"),
                TitleRuleEntity(title = "表弟", gender = "男", inverseTitle = "表弟", mirrorTitle = "表兄"),
                TitleRuleEntity(title = "表姐", gender = "女", inverseTitle = "表姐", mirrorTitle = "表妹"),
                TitleRuleEntity(title = "表妹", gender = "女", inverseTitle = "表妹", mirrorTitle = "表姐"),
                TitleRuleEntity(title = "表叔", gender = "男", inverseTitle = "表叔", mirrorTitle = "表侄"),
                TitleRuleEntity(title = "表姑", gender = "女", inverseTitle = "表姑", mirrorTitle = "表侄"),
                TitleRuleEntity(title = "表侄", gender = "男", inverseTitle = "表侄", mirrorTitle = "表叔"),
                TitleRuleEntity(title = "表侄女", gender = "女", inverseTitle = "表侄女", mirrorTitle = "表叔"),
            )

            // Insert all rules in one transaction
            CoroutinesRoom.execute(dao.database, true, DatabaseCallable(5, dao, rules))
        }
    }
}
