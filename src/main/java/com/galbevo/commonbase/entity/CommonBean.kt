package com.galbevo.commonbase.entity

/**
 * A response's data where the caller reads nothing from it.
 */
class CommonBean
