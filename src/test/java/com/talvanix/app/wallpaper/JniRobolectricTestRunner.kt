package com.talvanix.app.wallpaper

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubserver.ContentServer
import java.io.File

/**
 * RobolectricTestRunner for every test class of this app.
 * - Keeps NativeObject out of the sandbox class loader, so native-lib is loaded once per JVM and shared by
 *   every sandbox (a second sandbox would otherwise fail with "already loaded in another classloader").
 * - Starts the content server stand-in (stubs/server-data) once, on a free port of 127.0.0.1, and points
 *   the app at it through the setting native-lib reads (system property wallpaper.base.url).
 */
class JniRobolectricTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Touching the lazy server starts it before any app code runs, so the URL property is already
     * set when native-lib reads it.
     */
    init {
        server
    }

    /**
     * Every test method gets this configuration, so NativeObject always comes from the parent
     * loader that all sandboxes share.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass(NATIVE_OBJECT)
            .build()

    companion object {
        const val NATIVE_OBJECT = "com.talvanix.app.wallpaper.api.NativeObject"

        /** The one stand-in server of this JVM; tests read its base URL from the system property. */
        val server: ContentServer by lazy {
            // Port 0 lets the system choose a free port. Because of by lazy, there is one server
            // per JVM however many runners are built.
            ContentServer.start(File("stubs/server-data"), 0).also {
                System.setProperty("wallpaper.base.url", it.baseUrl())
            }
        }
    }
}
