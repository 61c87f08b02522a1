/*
 * Data holder for a heat tag: its id, plus an optional name and cover.
 */
package com.lanlatra.novel.modules.bookstore.bean

data class HeatTag(val id: String, val name: String?, val cover: String?)
