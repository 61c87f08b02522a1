package com.lanlatra.novel.sharebean

/** A titled section of the bookstore page. */
class BookStoreColumn(val title: String) {

    companion object {
        /** Recommend, heat, new and final, in that order. */
        fun getItems(gender: Int): List<BookStoreColumn> =
            listOf("主编推荐", if (gender == 2) "女生热读" else "男生热读", "新书抢鲜", "经典完本").map(::BookStoreColumn)
    }
}
