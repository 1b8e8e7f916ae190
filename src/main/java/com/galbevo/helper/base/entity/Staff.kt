package com.galbevo.helper.base.entity

/**
 * A staff record shown by a union-helper screen; its fields are not read here.
 */
class Staff
