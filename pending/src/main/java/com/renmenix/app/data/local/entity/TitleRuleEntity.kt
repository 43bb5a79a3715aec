package com.renmenix.app.data.local.entity

import androidx.room.Entity

// 称呼规则表
@Entity(tableName = "title_rules", primaryKeys = ["relationType", "targetGender"])
data class TitleRuleEntity(
    val relationType: String,
    val targetGender: String,
    val title: String,             // 称谓文本
    val reverseTitle: String,           // 反向称谓
    val stepPrefix: String = "继",           // 继父前缀
    val adoptPrefix: String = "养",          // 养父前缀
    val isCustom: Boolean = false,  // 是否为用户自定义称谓
    val priority: Int = 0           // 规则优先级
)
