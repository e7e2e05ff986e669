/*
 * Tests quick links management opened the way the main screen does, through
 * ACTION_OPEN_QUICK_LINKS. Links are seeded and read back through QuickLinksRepository on a
 * database opened per call, so the checks see what the main screen would read. Each test acts on
 * the screen in one of four ways: calling the add sheet's save callback, tapping an installed app,
 * calling the view model's reorder, or tapping a delete icon. It then waits for both the stored
 * list and the shown rows to match.
 */
package com.braralix.vpn.gui.activity.settings

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.core.di.ApplicationModule
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.data.db.entities.convertToDb
import com.braralix.vpn.data.db.entities.convertToUi
import com.braralix.vpn.data.repository.QuickLinksRepository
import com.braralix.vpn.gui.fragments.settings.compose.addlinks.AddLinksFragment
import com.braralix.vpn.gui.fragments.settings.compose.quickLinks.QuickLinksFragment
import com.braralix.vpn.gui.views.dialogs.settings.AddLinkDialog
import com.braralix.vpn.gui.views.dialogs.settings.EntrySheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.getValidUrl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Quick links management as the main screen opens it: add a URL, add an app, reorder, delete. */
@RunWith(RobolectricTestRunner::class)
class QuickLinksJobsTest : SettingsTestBase() {

    /** The stored links as the main screen reads them (QuickLinksRepository.observeAll, mapped to the UI type). */
    private fun mainScreenLinks(): List<QuickLink> {
        // A new database handle per call, closed in finally; first() takes the current list from
        // the observed flow.
        val db = ApplicationModule().provideDatabase(app)
        try {
            return runBlocking { QuickLinksRepository(db.appInfoDao()).observeAll().first() }.map { it.convertToUi() }
        } finally {
            db.close()
        }
    }

    private fun store(vararg links: QuickLink) {
        val db = ApplicationModule().provideDatabase(app)
        try {
            // Links are stored in argument order, which the reorder test relies on for a, b, c.
            runBlocking { QuickLinksRepository(db.appInfoDao()).addAll(links.map { it.convertToDb() }) }
        } finally {
            db.close()
        }
    }

    private fun openQuickLinks(): SettingsActivity {
        val activity = openSettings(SettingsActivity.ACTION_OPEN_QUICK_LINKS)
        // The action makes the activity show QuickLinksFragment; the wait covers the fragment
        // arriving after setup.
        waitUntil { activity.top() is QuickLinksFragment }
        return activity
    }

    private fun link(name: String) = QuickLink("https://$name.org", "$name.org", true, null)

    private fun installApp(packageName: String, label: String) {
        // Gives the package a label, a granted INTERNET permission and a launcher activity with a
        // MAIN/LAUNCHER filter in Robolectric's package manager, so it looks like an installed,
        // launchable app.
        val info = PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
            }
            requestedPermissions = arrayOf(Manifest.permission.INTERNET)
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
        }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(info)
        val launcher = ComponentName(packageName, "$packageName.Main")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test(timeout = 60_000)
    fun addUrlStoresTheLinkAndReturnsToTheList() {
        val activity = openQuickLinks()
        // The empty-list text confirms nothing is stored before the add.
        waitUntil { ComposeNodes.hasText(activity, string(R.string.no_links)) }
        val add = activity.open<AddLinksFragment>(string(R.string.add_link))
        add.onAddLink()
        // The sheet is shown but the looper is not run while it is up (a bottom sheet keeps it busy).
        activity.supportFragmentManager.executePendingTransactions()
        // The sheet is found by the tag it is shown with; its onSave callback lives in the
        // EntrySheetDialog base and is read by reflection.
        val sheet = activity.supportFragmentManager.findFragmentByTag("ConnectionTypeChange") as AddLinkDialog
        @Suppress("UNCHECKED_CAST")
        val onSave = EntrySheetDialog::class.java.getDeclaredField("onSave").apply { isAccessible = true }.get(sheet) as (QuickLink) -> Unit
        // A slow disk: another connection holds the write lock for half a second while the sheet's
        // button hands the typed address to onSave and closes the sheet, as AddLinkScreen does.
        val other = ApplicationModule().provideDatabase(app)
        // beginTransaction on a second connection takes the write lock, and the save is issued
        // while it is held. The 500 ms wait never succeeds, so it only sleeps; endTransaction then
        // releases the lock, after which the save can reach the disk.
        val disk = other.openHelper.writableDatabase
        disk.beginTransaction()
        val url = getValidUrl("example.org/news")!!
        onSave(QuickLink(url.toString(), url.host!!, true, null))
        sheet.dismiss()
        ComposeNodes.waitUntil(500) { false }
        disk.endTransaction()
        other.close()
        // The list fragment must be back on top and show the new row before the stored data is
        // checked.
        waitUntil { ComposeNodes.layOut(activity); activity.top() is QuickLinksFragment && ComposeNodes.hasText(activity, "example.org") }
        val expected = listOf("https://example.org/news" to "example.org")
        // Exactly one link is stored, holding the full URL and the host.
        assertEquals(expected, mainScreenLinks().map { it.packageNameOrLink to it.displayName })
        assertTrue(mainScreenLinks().single().isLink)
    }

    @Test(timeout = 60_000)
    fun addAppStoresTheInstalledAppWithItsName() {
        // The app is installed before the screen opens, so it can be listed when the add screen
        // appears.
        installApp("org.example.reader", "Example Reader")
        val activity = openQuickLinks()
        activity.open<AddLinksFragment>(string(R.string.add_link))
        waitUntil { ComposeNodes.layOut(activity); ComposeNodes.hasText(activity, "Example Reader") }
        ComposeNodes.click(activity, "Example Reader")
        waitUntil { ComposeNodes.layOut(activity); activity.top() is QuickLinksFragment && ComposeNodes.hasText(activity, "Example Reader") }
        // Tapping the app returns to the list; the stored entry keeps the package name and the
        // label, and it is not a link.
        val stored = mainScreenLinks().single()
        assertEquals("org.example.reader" to "Example Reader", stored.packageNameOrLink to stored.displayName)
        assertFalse(stored.isLink)
    }

    @Test(timeout = 60_000)
    fun reorderStoresTheNewOrder() {
        store(link("a"), link("b"), link("c"))
        val activity = openQuickLinks()
        val fragment = activity.top() as QuickLinksFragment
        // The view model's list must hold all three seeded links before the reorder.
        waitUntil { fragment.mViewModel.list.value.size == 3 }
        // What LinksBox's drop calls: "a" dragged onto "c" (index 2).
        fragment.mViewModel.updateLinks(2, fragment.mViewModel.list.value.first())
        // Moving "a" from index 0 to index 2 leaves b, c, a, and this is checked first in the
        // store and then in the shown rows.
        waitUntil { mainScreenLinks().map { it.displayName } == listOf("b.org", "c.org", "a.org") }
        waitUntil { ComposeNodes.layOut(activity); ComposeNodes.texts(activity).filter { it.endsWith(".org") }.size == 3 }
        // Only texts ending in .org are compared, leaving out the screen's other labels.
        val shown = ComposeNodes.texts(activity).filter { it.endsWith(".org") }
        assertEquals(listOf("b.org", "c.org", "a.org"), shown)
    }

    @Test(timeout = 60_000)
    fun deleteRemovesTheTappedLink() {
        store(link("a"), link("b"))
        val activity = openQuickLinks()
        // b.org is the last seeded link, so seeing it means the list has loaded.
        waitUntil { ComposeNodes.hasText(activity, "b.org") }
        // The delete icon nearest a.org's row is clicked through its semantics action.
        deleteButtonBeside(activity, "a.org").config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { mainScreenLinks().map { it.displayName } == listOf("b.org") }
        waitUntil { ComposeNodes.layOut(activity); !ComposeNodes.hasText(activity, "a.org") }
        assertTrue(ComposeNodes.hasText(activity, "b.org"))
    }


    /** The delete icon in the row that shows [text]. */
    private fun deleteButtonBeside(activity: SettingsActivity, text: String): SemanticsNode {
        // The label is the first node with exactly that text. Among the nodes described with the
        // delete string, the one whose vertical centre is nearest the label's wins, and minBy
        // throws if there is none.
        val nodes = ComposeNodes.nodes(activity)
        val label = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        return nodes.filter { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(string(R.string.delete))
        }.minBy { Math.abs(it.boundsInRoot.center.y - label.boundsInRoot.center.y) }
    }
}
