/*
 * A serializable novel summary, so the whole object can travel in an intent or bundle extra.
 */
package com.lanlatra.novel.sharebean

import java.io.Serializable

data class SimpleNovelBean(
    val bookId: String,
    val bookName: String?,
    val author: String?,
    val cover: String?,
    val category: String?,
    val wordCount: Long,
    val intro: String?,
    val score: Double
) : Serializable
