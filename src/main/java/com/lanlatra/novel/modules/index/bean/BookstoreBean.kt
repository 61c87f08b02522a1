package com.lanlatra.novel.modules.index.bean

import com.lanlatra.novel.sharebean.BookstoreBanner
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** One gender's bookstore page. */
data class BookstoreBean(
    val recommendsNovel: List<SimpleNovelBean>?,
    val banners: List<BookstoreBanner>?,
    val heatNovel: List<SimpleNovelBean>?,
    val newNovel: List<SimpleNovelBean>?,
    val classicNovel: List<SimpleNovelBean>?
)
