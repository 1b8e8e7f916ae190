package com.galbevo.commonbusiness.entity

/**
 * The answer to a request for an SMS code; the app reads nothing from it.
 */
class CodeRebackBean
