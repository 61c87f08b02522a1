/*
 * Adds query parameters with Uri.Builder, which encodes them and keeps any query already present.
 */
package app.novel.basic.common

import android.net.Uri
import com.lanlatra.novel.NovelApplication
import com.lanlatra.novel.sharebean.ChannelInfo

object UrlUtils {

    /** Adds the platform and the app version. */
    fun appendCommonParams(url: String): String {
        val app = NovelApplication.instance
        // Read from the package manager on each call.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        return appendParams(url, "platform" to "android", "version" to version)
    }

    fun appendChannelParams(url: String, channelInfo: ChannelInfo): String = appendParams(url, "channel" to channelInfo.channel)

    private fun appendParams(url: String, vararg params: Pair<String, String?>): String {
        val builder = Uri.parse(url).buildUpon()
        // Parameters go in the given order; a name already in the URL is added again, not
        // replaced.
        params.forEach { builder.appendQueryParameter(it.first, it.second) }
        return builder.build().toString()
    }
}
