/*
 * Exposes three strings from the native library, which is loaded on first access.
 */
package com.talvanix.app.wallpaper.api

object NativeObject {
    external fun key(): String
    external fun baseUrl(): String
    external fun initVector(): String

    init {
        System.loadLibrary("native-lib")
    }
}
