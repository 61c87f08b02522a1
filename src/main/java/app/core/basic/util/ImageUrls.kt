package app.core.basic.util

import app.basic.net.NovelApi

/** A server path such as "/cover/b01.png" becomes a full address; anything else stays. */
fun String?.toImageUrl(): String? = if (this != null && startsWith("/")) NovelApi.baseUrl() + this else this
