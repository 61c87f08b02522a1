package com.lanlatra.novel.sharebean

/** The reader's preferred gender: 1 boy, 2 girl, 0 not chosen. */
data class ReadingPref(val gender: Int)
