package com.renmenix.app.data.local.entity

import androidx.room.Entity

// 称呼缓存表
@Entity(tableName = "title_cache", primaryKeys = ["fromId", "toId"])
data class TitleCacheEntity(
    val fromId: String,
    val toId: String,
    val title: String,         // from → to 的称呼
    val reverseTitle: String,  // to → from 的称呼
    val pathCode: String,
    val isStep: Boolean,
    val isAdopt: Boolean,
    val updatedAt: Long
)
