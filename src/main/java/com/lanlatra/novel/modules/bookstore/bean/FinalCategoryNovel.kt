package com.lanlatra.novel.modules.bookstore.bean

/** A finished novel in the final-novels list. */
data class FinalCategoryNovel(
    val bookId: String,
    val bookName: String?,
    val author: String?,
    val cover: String?,
    val category: String?,
    val intro: String?
)
