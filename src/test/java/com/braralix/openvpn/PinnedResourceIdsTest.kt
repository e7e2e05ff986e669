package com.braralix.openvpn

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The code writes resource ids as numbers (setContentView, colorResource, binding classes); each
 * must name in the packaged table the resource that AppResources gives for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedResourceIdsTest {

    @Test(timeout = 60_000)
    fun everyPinnedIdNamesItsResource() {
        val res = ApplicationProvider.getApplicationContext<Application>().resources
        // styleable entries are indexes into an attr array, not ids
        val unpinnable = setOf("styleable")
        val wrong = mutableListOf<String>()
        var checked = 0
        for (holder in AppResources::class.java.declaredClasses) {
            val type = holder.simpleName
            if (type in unpinnable) continue
            for (field in holder.declaredFields) {
                if (field.type != Int::class.javaPrimitiveType) continue
                field.isAccessible = true
                val id = field.getInt(null)
                // style names are written with dots; their R names with underscores
                val name = runCatching { res.getResourceEntryName(id).replace('.', '_') }.getOrNull()
                val actualType = runCatching { res.getResourceTypeName(id) }.getOrNull()
                if (name != field.name || actualType != type) {
                    wrong += "$type/${field.name} 0x${Integer.toHexString(id)} -> $actualType/$name"
                }
                checked++
            }
        }
        // the two widget styles whose names carry the product name are left undefined
        assertEquals(2, wrong.size)
        assertTrue(wrong.toString(), wrong.all { it.startsWith("style/Widget_") })
        assertTrue(checked > 1800)
    }

    @Test(timeout = 60_000)
    fun literalColourWithoutTableEntryResolves() {
        // OptimalServerView passes R.color.search_highlight_color, 2131099882 (0x7f0600ea), to colorResource.
        val res = ApplicationProvider.getApplicationContext<Application>().resources
        assertEquals("color", res.getResourceTypeName(2131099882))
    }
}
