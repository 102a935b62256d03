/*
 * Tests MainActivity's DIY tab against the local StubBackend's per-user DIY store: list paging and
 * refresh, the empty-state animation tied to tab selection and pause, the item menu's edit, share
 * and delete, the creation limit, and share result toasts. openDiy starts the app and finds the
 * DiyListFragment among DiyMainFragment's child fragments. menu and await then drive the views
 * through Robolectric's main looper, whose clock must be advanced for animations and the click
 * guard.
 */
package com.prinerix.ailover.diy

import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import app.elranor.ElraNorListener
import backend.diyStore
import com.baselib.lib.base.BaseItemViewBinder
import com.baselib.lib.util.ToastUtil
import com.prinerix.ailover.BackendRule
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.diy.ui.DiyAiLoverActivity
import com.prinerix.ailover.diy.ui.DiyListFragment
import com.prinerix.ailover.diy.ui.DiyMainFragment
import com.prinerix.ailover.diy.ui.EditDiyInfoActivity
import com.prinerix.ailover.idleUntil
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemDiyListBinding
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import config.TabIndex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 10–13: the DIY tab from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiyTabTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * A getter, read on each access, because backend.user is only set in the rule's before(),
     * after this instance's fields were initialised.
     */
    private val store get() = diyStore(backend.user)
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var list: DiyListFragment
    /**
     * The adapter's current item count, re-read on each access.
     */
    private val rows get() = list.mDatabind.recyclerView.adapter!!.itemCount

    /** Starts the app, selects the DIY tab and waits for the list's first page. */
    private fun openDiy(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.viewModel.selectTab(TabIndex.NAV_DIY)
        idleUntil {
            val main = activity.supportFragmentManager.fragments.filterIsInstance<DiyMainFragment>().firstOrNull()
            // The child fragment may not exist on early passes, so list is assigned only once it
            // is found.
            main?.childFragmentManager?.fragments?.firstOrNull()?.let { list = it as DiyListFragment }
            // A non-null emptyState shows that the first page has answered.
            this::list.isInitialized && list.view != null && list.mViewModel.emptyState.value != null
        }
        return activity
    }

    /** Like idleUntil, letting the clock run (animations, the click guard). */
    private fun await(done: () -> Boolean) = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /** Opens the item menu of [row] and returns its content. */
    @Suppress("UNCHECKED_CAST")
    private fun menu(row: Int): View {
        // Advances the clock 600 ms before clicking, so pending animations and the click guard
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val holder = list.mDatabind.recyclerView.findViewHolderForAdapterPosition(row)
            as BaseItemViewBinder.BaseBinderViewHolde<ItemDiyListBinding>
        holder.binding.ivMore.performClick()
        // The menu is a PopupWindow; Robolectric keeps the latest one shown.
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    @Test
    fun job10_listRefreshLoadMoreAndEmptyVideo() {
        store.companions.clear()
        repeat(12) { store.add("c$it") }
        val activity = openDiy()
        val b = list.mDatabind
        // Pages hold 10 items: of 12 companions the first page shows 10, and loading more brings
        // the other 2.
        assertEquals(10, rows)
        assertFalse(b.layoutCreateAnim.isVisible)
        b.refreshLayout.autoLoadMore()
        await { rows == 12 && b.refreshLayout.state == RefreshState.None }
        // autoLoadMore returns false here, as no more pages remain.
        assertFalse(b.refreshLayout.autoLoadMore())
        store.add("newest")
        b.refreshLayout.autoRefresh()
        // A refresh reloads only the first page, so 13 companions still give 10 rows, newest
        // first.
        await { rows == 10 && list.mViewModel.listState.list[0].name == "newest" }
        store.companions.clear()
        // With the store empty, a refresh shows the create animation, which runs only while the
        // DIY tab is selected and stops on pause.
        appViewModel.refreshDiyEvent.value = true
        await { b.layoutCreateAnim.isVisible && b.animView.isRunning() }
        activity.viewModel.selectTab(TabIndex.NAV_HOME)
        await { !b.animView.isRunning() }
        activity.viewModel.selectTab(TabIndex.NAV_DIY)
        await { b.animView.isRunning() }
        controller.pause()
        assertFalse(b.animView.isRunning())
    }

    @Test
    fun job11_itemMenuEditsSharesOnlyWithUrlAndDeletes() {
        store.companions.clear()
        // shareable = false gives an item without a share URL, so the menu hides Share.
        val mine = store.add("mine", shareable = false)
        val activity = openDiy()
        assertFalse(menu(0).findViewById<View>(R.id.tvShare).isVisible)
        menu(0).findViewById<View>(R.id.tvEdit).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditDiyInfoActivity::class.java.name, edit.component!!.className)
        // The edit screen gets the companion id as a string extra.
        assertEquals(mine.id.toString(), edit.getStringExtra("id"))
        menu(0).findViewById<View>(R.id.tvDelete).performClick()
        (ShadowDialog.getLatestDialog() as NormalDialog).findViewById<View>(R.id.tvPositive).performClick()
        // Deleting the only item after confirming empties the list and shows the create layout.
        await { rows == 0 && list.mDatabind.layoutCreateAnim.isVisible }
        assertTrue(store.companions.isEmpty())

        store.add("public", isPublic = true)
        appViewModel.refreshDiyEvent.value = true
        await { rows == 1 }
        menu(0).findViewById<View>(R.id.tvDelete).performClick()
        // A public companion is refused with a toast and stays in the store.
        assertEquals(ToastUtil.getString(R.string.del_diy_public_tips), ShadowToast.getTextOfLatestToast())
        assertEquals(1, store.companions.size)
    }

    @Test
    fun job12_createAtLimitToastsElseDialogOpensDiyAiLover() {
        store.companions.clear()
        // A limit of 0 makes the create click show the limit toast without starting the button
        // animation.
        store.limit = 0
        val activity = openDiy()
        val b = list.mDatabind
        b.tvCreateBoy.performClick()
        assertEquals(ToastUtil.getString(R.string.limit_diy_tips), ShadowToast.getTextOfLatestToast())
        assertFalse(b.viewAnim.isVisible)

        store.limit = 10
        appViewModel.refreshDiyEvent.value = true
        // Waits for the refreshed limit before clicking, since the model's isLimitReached decides
        // the click.
        await { !list.mViewModel.isLimitReached }
        b.tvCreateGirl.performClick()
        assertTrue(b.viewAnim.isVisible)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSceneSelect).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DiyAiLoverActivity::class.java.name, intent.component!!.className)
        assertEquals(DiyAiLoverActivity.sceneSelected, intent.getIntExtra("scene", -1))
        // The girl button passes gender 2.
        assertEquals(2, intent.getIntExtra("gender", -1))
        await { !b.viewAnim.isVisible }
    }

    @Test
    fun job13_shareResultIsShownByElraNorListener() {
        store.companions.clear()
        store.add("mine")
        openDiy()
        // Opens the only row's menu and picks WeChat in the share dialog.
        fun shareToWechat() {
            menu(0).findViewById<View>(R.id.tvShare).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvShareWechat).performClick()
        }
        shareToWechat()
        // WeChat is not in installedPlatforms yet, so the not-installed toast appears.
        assertEquals("未安装应用", ShadowToast.getTextOfLatestToast())
        // installedPlatforms is shared static state, so finally removes the entry to keep other
        // tests unaffected.
        ShareAction.installedPlatforms.add(SHARE_MEDIA.WEIXIN)
        try {
            shareToWechat()
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        } finally {
            ShareAction.installedPlatforms.remove(SHARE_MEDIA.WEIXIN)
        }
        // Cancel and error results are turned into toasts by ElraNorListener itself, called
        // directly here.
        ElraNorListener().onCancel(SHARE_MEDIA.WEIXIN)
        assertEquals("已取消分享 ", ShadowToast.getTextOfLatestToast())
        ElraNorListener().onError(SHARE_MEDIA.WEIXIN, Throwable("network"))
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
    }
}
