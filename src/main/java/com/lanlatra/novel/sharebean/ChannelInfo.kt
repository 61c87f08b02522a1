package com.lanlatra.novel.sharebean

import com.lanlatra.novel.NovelApplication
import com.lanlatra.novel.R

/** The distribution channel this build was made for. */
class ChannelInfo(val channel: String) {

    companion object {
        fun getInstance() = ChannelInfo(NovelApplication.instance.getString(R.string.channel))
    }
}
