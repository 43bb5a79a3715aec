/*
 * Maps an anchor's title and a relation to that anchor onto a title seen from me, using a
 * two-level table keyed first by the anchor's title and then by the relation. A self title returns
 * the relation as is, a known pair returns its table entry, and any other pair falls back to a
 * joined description.
 */
package kinship

/**
 * Kinship title of a new person as seen from "me", composed from the anchor's own title and the
 * new person's relation to the anchor. The vocabulary is the one gardelia/TitleRuleSeeder seeds.
 * Callers add the 继 / 养 prefixes for step and adopted relations themselves.
 */
object KinshipTitles {

    /** Anchor titles that stand for "me": the relation itself is then the title. */
    private val selfTitles = setOf("我", "本人", "")

    /** anchor's title -> (relation of the new person to the anchor -> title from "me"). */
    private val rules: Map<String, Map<String, String>> = mapOf(
        "父亲" to mapOf("父亲" to "爷爷", "母亲" to "奶奶", "妻子" to "母亲", "哥哥" to "伯父", "弟弟" to "叔叔", "姐姐" to "姑姑", "妹妹" to "姑姑"),
        "母亲" to mapOf("父亲" to "外公", "母亲" to "外婆", "丈夫" to "父亲", "哥哥" to "舅舅", "弟弟" to "舅舅", "姐姐" to "姨妈", "妹妹" to "姨妈"),
        "丈夫" to mapOf("父亲" to "公公", "母亲" to "婆婆", "妻子" to "我", "儿子" to "儿子", "女儿" to "女儿", "哥哥" to "大伯", "弟弟" to "小叔子"),
        "妻子" to mapOf("父亲" to "岳父", "母亲" to "岳母", "丈夫" to "我", "儿子" to "儿子", "女儿" to "女儿", "哥哥" to "大舅子", "弟弟" to "小舅子"),
        "儿子" to mapOf("妻子" to "儿媳", "儿子" to "孙子", "女儿" to "孙女"),
        "女儿" to mapOf("丈夫" to "女婿", "儿子" to "外孙", "女儿" to "外孙女"),
        "哥哥" to mapOf("父亲" to "父亲", "母亲" to "母亲", "妻子" to "嫂子", "儿子" to "侄子", "女儿" to "侄女"),
        "弟弟" to mapOf("父亲" to "父亲", "母亲" to "母亲", "妻子" to "弟妹", "儿子" to "侄子", "女儿" to "侄女"),
        "姐姐" to mapOf("父亲" to "父亲", "母亲" to "母亲", "丈夫" to "姐夫", "儿子" to "外甥", "女儿" to "外甥女"),
        "妹妹" to mapOf("父亲" to "父亲", "母亲" to "母亲", "丈夫" to "妹夫", "儿子" to "外甥", "女儿" to "外甥女"),
        "爷爷" to mapOf("妻子" to "奶奶"),
        "奶奶" to mapOf("丈夫" to "爷爷"),
        "外公" to mapOf("妻子" to "外婆"),
        "外婆" to mapOf("丈夫" to "外公"),
        "伯父" to mapOf("妻子" to "伯母", "儿子" to "堂兄", "女儿" to "堂姐"),
        "叔叔" to mapOf("妻子" to "婶婶", "儿子" to "堂弟", "女儿" to "堂妹"),
        "姑姑" to mapOf("丈夫" to "姑父", "儿子" to "表兄", "女儿" to "表姐"),
        "舅舅" to mapOf("妻子" to "舅妈", "儿子" to "表兄", "女儿" to "表姐"),
        "姨妈" to mapOf("丈夫" to "姨夫", "儿子" to "表兄", "女儿" to "表姐"),
        "堂兄" to mapOf("儿子" to "堂侄", "女儿" to "堂侄女"),
        "堂弟" to mapOf("儿子" to "堂侄", "女儿" to "堂侄女"),
        "堂姐" to mapOf("儿子" to "堂侄", "女儿" to "堂侄女"),
        "堂妹" to mapOf("儿子" to "堂侄", "女儿" to "堂侄女"),
        "表兄" to mapOf("儿子" to "表侄", "女儿" to "表侄女"),
        "表弟" to mapOf("儿子" to "表侄", "女儿" to "表侄女"),
        "表姐" to mapOf("儿子" to "表侄", "女儿" to "表侄女"),
        "表妹" to mapOf("儿子" to "表侄", "女儿" to "表侄女"),
    )

    /**
     * anchor is the anchor's title, relation the relation of the new person to the anchor (父亲 …
     * 妹妹) and gender the new person's gender. A composition with no rule reads
     * "<anchor title>的<relation>".
     */
    fun getRelationTitle(anchor: String, relation: String, gender: String): String {
        // Only the anchor is trimmed; the relation must match a table key exactly, so " 父亲" with a
        // leading space finds no rule and gives "<anchor>的 父亲".
        val anchorTitle = anchor.trim()
        // With anchor 本人, relation 儿子 comes back unchanged as 儿子.
        if (anchorTitle in selfTitles) return relation
        // E.g. anchor 父亲 with relation 哥哥 gives 伯父, and anchor 丈夫 with relation 妻子 gives 我. Anchor
        // 伯父 with relation 父亲 has no inner entry and gives 伯父的父亲, and anchor 岳父, which has no
        // table, with relation 母亲 gives 岳父的母亲.
        return rules[anchorTitle]?.get(relation) ?: "${anchorTitle}的$relation"
    }
}
