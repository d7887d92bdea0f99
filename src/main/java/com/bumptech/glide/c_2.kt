package com.bumptech.glide

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.palette.ContentSource
import callbacks.BiAction
import insets.InsetValues
import org.json.JSONArray
import org.json.JSONObject

/** JSON readers of the catalogue and the window-insets hook. */
object c_2 {
    /** The Int under [key], 0 when absent. */
    @JvmStatic
    fun D(json: JSONObject, key: String): Int = json.optInt(key)

    /** The text under [key], "" when absent. */
    @JvmStatic
    fun E(json: JSONObject, key: String): String = json.optString(key)

    /** The topics of topics.json. */
    @JvmStatic
    fun J(text: String): List<ContentSource> {
        val array = JSONArray(text)
        return (0 until array.length()).map { index ->
            val json = array.getJSONObject(index)
            val newIds = json.optJSONArray("n") ?: JSONArray()
            ContentSource(D(json, "i"), E(json, "f"), (0 until newIds.length()).map { newIds.getInt(it) })
        }
    }

    /** Hands the system bars' insets of [view] to [action] each time they change. */
    @JvmStatic
    fun a(view: View, action: BiAction<View, InsetValues>) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            action.invoke(v, InsetValues(bars.left, bars.top, bars.right, bars.bottom))
            insets
        }
    }
}
