package lib.skin.core

/** One skin's palette. */
class SkinResources(private val colors: IntArray) {

    fun getColor(index: Int): Int = colors[index]
}
