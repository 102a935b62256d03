/*
 * Shows the user's DIY entries in a paged list with pull-to-refresh and load-more, and shows a
 * create layout with a looping background video when the list is empty. The view model's
 * emptyState drives the screen: each emission redraws the adapter, ends any pending refresh or
 * load-more, and shows or hides the create layout and video. App-wide events either reload the
 * first page or remove a deleted entry from the list the adapter shares with the view model. The
 * video is started and stopped from the resume, pause and hidden-state callbacks. Starting a new
 * entry plays a grow animation, then opens a dialog whose choice launches DiyAiLoverActivity.
 */
package com.prinerix.ailover.diy.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.baselib.lib.ext.util.dp2px
import com.baselib.lib.ext.util.toHtml
import com.baselib.lib.util.ToastUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentDiyListBinding
import com.tencent.qgame.animplayer.util.ScaleType
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.diy.viewmodel.DiyListViewModel
import com.prinerix.ailover.ext.toFullUrl
import com.prinerix.ailover.util.DialogFactory
import model.DiyBean
import viewext.gone
import viewext.visible

class DiyListFragment : BaseFragment<DiyListViewModel, FragmentDiyListBinding>() {

    /**
     * Fades viewAnim out over 500 ms, but only while both it and the create layout are showing.
     */
    private fun hideBgAnim() {
        if (mDatabind.layoutCreateAnim.isVisible && mDatabind.viewAnim.isVisible) {
            val ani = ObjectAnimator.ofFloat(mDatabind.viewAnim, "alpha", 1f, 0f)
            ani.duration = 500
            ani.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    mDatabind.viewAnim.gone()
                    // Alpha is reset after hiding because showCreateAnim only animates scale, so
                    // without this the view would come back fully transparent next time.
                    mDatabind.viewAnim.alpha = 1f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            ani.start()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Passes 1, the same argument the pull-to-refresh listener uses, so the list reloads from
        // the start.
        appViewModel.refreshDiyEvent.observeInFragment(this) {
            mViewModel.getDiyList(1)
        }
        mViewModel.emptyState.observe(this) {
            // The adapter holds the view model's list itself, so changes made to that list only
            // show after this notify; both refresh and load-more are finished because this
            // observer can't tell which one started the load.
            mDatabind.recyclerView.adapter?.notifyDataSetChanged()
            mDatabind.refreshLayout.finishRefresh()
            mDatabind.refreshLayout.finishLoadMore()
            if (it) {
                // The layout must be made visible before playBgVideo, which returns early while
                // the layout is hidden.
                mDatabind.layoutCreateAnim.isVisible = true
                playBgVideo()
            } else {
                mDatabind.animView.stopPlay()
                mDatabind.layoutCreateAnim.isVisible = false
            }
        }
        mViewModel.loadMoreState.observe(this) {
            mDatabind.refreshLayout.setEnableLoadMore(it)
        }
        // Drop the deleted item from the list and update the empty state
        appViewModel.deleteDiyEvent.observeInFragment(this) {
            // The loop must break right after removeAt: the index range was fixed from the old
            // size, so going on would shift items and could run past the end; if no id matches the
            // event value, nothing changes.
            for (i in 0 until mViewModel.listState.list.size) {
                if (mViewModel.listState.list[i].id.toString() == it) {
                    mViewModel.listState.list.removeAt(i)
                    // Setting emptyState fires the observer above, which redraws the list.
                    mViewModel.emptyState.value = mViewModel.listState.list.isEmpty()
                    break
                }
            }
        }
    }

    private fun showCreateAnim(gender: Int) {
        // Does nothing when the create layout is gone, which is whenever the list is not empty.
        if (mDatabind.layoutCreateAnim.isGone) return
        mDatabind.ivAnim.setImageResource(if (gender == 1) R.drawable.img_diy_bog else R.drawable.img_diy_girl)
        val scaleXAnim = ObjectAnimator.ofFloat(mDatabind.viewAnim, "scaleX", 0.3f, 1f)
        scaleXAnim.duration = 350
        val scaleYAnim = ObjectAnimator.ofFloat(mDatabind.viewAnim, "scaleY", 0.3f, 1f)
        scaleYAnim.duration = 350
        // Gender 1 grows the view from its left edge (x 0, y 300dp); any other value grows it from
        // x 360dp, the other side.
        mDatabind.viewAnim.pivotX = if (gender == 1) 0f else 360.dp2px().toFloat()
        mDatabind.viewAnim.pivotY = 300.dp2px().toFloat()
        val fadeAnim = ObjectAnimator.ofFloat(mDatabind.animWhiteBg, "alpha", 1f, 0f)
        fadeAnim.duration = 400
        // With the 400 ms delay the white cover starts fading after the 350 ms scale is done and
        // is fully clear at 800 ms.
        fadeAnim.startDelay = 400
        val set = AnimatorSet()
        set.playTogether(scaleXAnim, scaleYAnim, fadeAnim)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mDatabind.animWhiteBg.visible()
                mDatabind.viewAnim.visible()
                // Both views are shown and the cover's alpha is reset because the previous run
                // left the cover gone at alpha 0.
                mDatabind.animWhiteBg.alpha = 1f
            }

            override fun onAnimationEnd(animation: Animator) {
                // viewAnim stays visible here; hideBgAnim hides it once the create dialog is
                // dismissed.
                mDatabind.animWhiteBg.gone()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        set.start()
    }

    private fun playBgVideo() {
        // These checks let onResume, onHiddenChanged and the emptyState observer all call this
        // without starting a second playback or playing while the fragment can't be seen.
        if (isHidden || !mDatabind.layoutCreateAnim.isVisible || mDatabind.animView.isRunning()) return
        mDatabind.animView.run {
            isVisible = true
            // Int.MAX_VALUE loops the asset video for as long as it is left running.
            setLoop(Int.MAX_VALUE)
            setScaleType(ScaleType.CENTER_CROP)
            startPlay(context.assets, "diy_bg_video.mp4")
        }
    }

    private fun stopBgVideo() {
        // Stops only a running player, so calling this while paused or hidden has no effect.
        if (mDatabind.animView.isRunning()) {
            mDatabind.animView.stopPlay()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            stopBgVideo()
        } else {
            playBgVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        stopBgVideo()
    }

    override fun onResume() {
        super.onResume()
        playBgVideo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        mDatabind.setClick(ClickProxy())
        mDatabind.recyclerView.run {
            adapter = MultiTypeAdapter().apply {
                // Action codes match the ones DiyMorePopup sends: 1 edits, 2 shares, 3 deletes.
                register(DiyBean::class.java, DiyListViewBinder { code, item, _ ->
                    when (code) {
                        1 -> {
                            EditDiyInfoActivity.start(
                                mActivity, item.id.toString()
                            )
                        }
                        2 -> {
                            // A non-empty url can only come from a non-null shareInfo, so the !!
                            // uses below are only reached when shareInfo is present.
                            if (!item.shareInfo?.url.isNullOrEmpty())
                                DialogFactory.showShareDialog(
                                    mActivity, mapOf(
                                        "link" to item.shareInfo!!.url,
                                        "imgUrl" to item.shareInfo!!.bgImg.toFullUrl(),
                                        "title" to ToastUtil.getString(
                                            R.string.talk_with_someone, item.name
                                        ),
                                        "desc" to item.desc
                                    )
                                )
                        }
                        3 -> {
                            // Public entries are refused with a tip; private ones are deleted only
                            // after the user confirms in the dialog.
                            if (item.isPublic) {
                                ToastUtil.showToast(R.string.del_diy_public_tips)
                            } else {
                                NormalDialog.Builder(mActivity).setContent(
                                    toHtml(
                                        ToastUtil.getString(
                                            R.string.del_diy_tips, item.name
                                        )
                                    )
                                )
                                    .setContentGravity(Gravity.START)
                                    .setOnConfirmListener {
                                        mViewModel.deleteDiy(item)
                                    }
                                    .create()
                                    .show()
                            }
                        }
                    }
                })
                mViewModel.listState.list.run {
                    // The adapter gets the view model's list object itself, not a copy, which is
                    // why later in-place edits and removals reach it.
                    items = this
                }
            }
        }
        mDatabind.refreshLayout.run {
            setOnRefreshListener {
                mViewModel.getDiyList(1)
            }
            setOnLoadMoreListener {
                // Calls without an argument, so the view model's own default decides which page
                // comes next.
                mViewModel.getDiyList()
            }
        }
    }

    inner class ClickProxy {
        /**
         * Past the limit only a tip is shown; otherwise the grow animation starts at once,
         * alongside the dialog.
         */
        fun go2diy(gender: Int) {
            if (mViewModel.isLimitReached) {
                ToastUtil.showToast(R.string.limit_diy_tips)
            } else {
                showCreateAnim(gender)
                DialogFactory.showCreateDiyDialog(requireActivity()) {
                    val hostActivity = requireActivity()
                    // The dialog's Boolean picks the scene extra, and gender is passed on
                    // unchanged.
                    Intent(this@DiyListFragment.activity, DiyAiLoverActivity::class.java).run {
                        putExtra(
                            "scene",
                            if (it) DiyAiLoverActivity.sceneSelected else DiyAiLoverActivity.sceneDefault
                        )
                        putExtra("gender", gender)
                        hostActivity.startActivity(this)
                    }
                }?.setOnDismissListener {
                    hideBgAnim()
                }
            }
        }
    }
}
