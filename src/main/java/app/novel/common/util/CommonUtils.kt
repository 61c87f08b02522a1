/*
 * Small helpers for pixel sizes, word counts and list access.
 */
package app.novel.common.util

import android.content.Context

/**
 * Adding 0.5 rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** 9800 gives "9800字", 1234567 gives "123.5万字". */
fun formatWordCount(wordCount: Long): String =
    if (wordCount < 10000) "${wordCount}字" else String.format("%.1f万字", wordCount / 10000.0)

fun <T> List<T>.safeGet(index: Int): T? = getOrNull(index)
