package com.galbevo.pos.entity

/**
 * A merchant tag: its code (sent as a filter) and its name.
 */
data class TagInfo(var tagCode: String = "", var tagName: String = "")
