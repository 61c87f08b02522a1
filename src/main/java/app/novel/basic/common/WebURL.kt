/*
 * Web page addresses on the server base address, read anew on each access.
 */
package app.novel.basic.common

import app.basic.net.NovelApi

object WebURL {
    val URL_ABOUT: String get() = NovelApi.baseUrl() + "/about.html"
}
