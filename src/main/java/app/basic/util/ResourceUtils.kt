package app.basic.util

import android.content.Context
import androidx.annotation.RawRes
import com.bumptech.glide.RequestBuilder
import com.google.gson.Gson
import java.lang.reflect.Type

/** Parses the raw resource [rawRes] as JSON of [type]. */
fun <T> readRawJson(context: Context?, @RawRes rawRes: Int, type: Type): T =
    context!!.resources.openRawResource(rawRes).reader().use { Gson().fromJson(it, type) }

/** Ties an image request to the context's theme, which resolves its drawables. */
fun <T> RequestBuilder<T>.applyContext(context: Context?): RequestBuilder<T> =
    if (context == null) this else theme(context.theme)
