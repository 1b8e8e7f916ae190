/*
 * Stand-in for Anko Commons' intent helpers (org.jetbrains.anko), which no registry here serves:
 * an Intent for an activity class with extras given as pairs, and starting it.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable

inline fun <reified T : Activity> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    Intent(this, T::class.java).putExtras(bundleOf(params))

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(intentFor<T>(*params))

/** Puts each value under its key; values of other types than these are not allowed. */
fun bundleOf(params: Array<out Pair<String, Any?>>): Bundle = Bundle().apply {
    for ((key, value) in params) {
        // Float, Short, CharSequence, Parcelable and arrays throw here, though Anko's intentFor
        // accepts them.
        when (value) {
            null -> putSerializable(key, null)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Double -> putDouble(key, value)
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("Extra $key has an unsupported type")
        }
    }
}
