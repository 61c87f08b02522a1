package com.lanlatra.novel.modules.bookstore.bean

/** A ranking menu row; the icons are drawable names, [order] is the server's ranking order. */
data class BookStoreClassifyMenu(val title: String, val order: String, val maleIcon: String, val femaleIcon: String)
