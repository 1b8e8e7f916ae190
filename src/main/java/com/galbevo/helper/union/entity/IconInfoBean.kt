package com.galbevo.helper.union.entity

/**
 * A union-helper response the app passes on without reading its fields.
 */
class IconInfoBean
