/*
 * A banner's image and book id, both of them optional.
 */
package com.lanlatra.novel.sharebean

data class BookstoreBanner(val image: String?, val bookId: String?)
