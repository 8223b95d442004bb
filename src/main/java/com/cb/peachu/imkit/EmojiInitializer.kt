package com.cb.peachu.imkit

import android.content.Context
import androidx.startup.Initializer
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider

/** The emoji set of the chat's input box and emoji panel, installed once when the app starts. */
class EmojiInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        EmojiManager.install(GoogleEmojiProvider())
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
