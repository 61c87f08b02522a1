package app.basic.net

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatra.novel.NovelApplication
import com.lanlatra.novel.R
import java.io.IOException
import java.lang.reflect.Type
import java.net.URL
import java.util.concurrent.Executors

/**
 * The novel server, whose base address is the string resource server_url. Requests run off the
 * main thread; their results are handed back on it.
 */
object NovelApi {

    private val executor = Executors.newCachedThreadPool()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun baseUrl(): String = NovelApplication.instance.getString(R.string.server_url)

    inline fun <reified T> get(path: String, noinline onSuccess: (T) -> Unit, noinline onError: (Throwable) -> Unit) =
        request(path, object : TypeToken<T>() {}.type, onSuccess, onError)

    @PublishedApi
    internal fun <T> request(path: String, type: Type, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        val url = baseUrl() + path
        executor.execute {
            val result = runCatching { Gson().fromJson<T>(URL(url).readText(), type) ?: throw IOException("empty answer from $url") }
            mainHandler.post { result.fold(onSuccess, onError) }
        }
    }
}
