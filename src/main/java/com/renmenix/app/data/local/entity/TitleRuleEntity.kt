package com.renmenix.app.data.local.entity

import androidx.room.Entity

// 称呼规则表
@Entity(tableName = "title_rules", primaryKeys = ["relationType", "targetGender"])
data class TitleRuleEntity(
    @JvmField val relationType: String,
    @JvmField val targetGender: String,
    @JvmField val title: String,             // 称谓文本
    @JvmField val reverseTitle: String,           // 反向称谓
    @JvmField val stepPrefix: String = "继",           // 继父前缀
    @JvmField val adoptPrefix: String = "养",          // 养父前缀
    @JvmField val isCustom: Boolean = false,  // 是否为用户自定义称谓
    @JvmField val priority: Int = 0           // 规则优先级
) {
    // The seeder names a rule by its title, gender, inverse title and mirror title.
    constructor(title: String, gender: String, inverseTitle: String, mirrorTitle: String) :
        this(relationType = title, targetGender = gender, title = inverseTitle, reverseTitle = mirrorTitle)
}
