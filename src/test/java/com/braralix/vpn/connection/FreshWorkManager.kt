package com.braralix.vpn.connection

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * WorkManager keeps its instance in a static field, which outlives a test's application under
 * Robolectric: the next test's application would enqueue its work into the previous test's
 * database and run it with the previous object graph. Before each test's application is created,
 * the field is cleared, so each application starts WorkManager afresh as a new process does.
 */
class FreshWorkManager : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val loader = Thread.currentThread().contextClassLoader ?: javaClass.classLoader
        val type = runCatching { Class.forName("androidx.work.impl.WorkManagerImpl", false, loader) }.getOrNull() ?: return
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
