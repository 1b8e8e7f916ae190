/*
 * BaseActivity calls it after its own onActivityResult, passing the code, result and data
 * unchanged.
 */
package com.galbevo.commonbase.base

import android.content.Intent

/**
 * Told of an activity result for the request code it was registered under in BaseActivity.
 */
interface OnActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
