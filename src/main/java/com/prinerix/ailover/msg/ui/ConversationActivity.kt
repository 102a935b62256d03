package com.prinerix.ailover.msg.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.msg.beans.ConversationItemBean
import com.prinerix.ailover.msg.viewmodel.ConversationActivityViewModel
import com.prinerix.ailover.net.ApiClient
import com.torletor.chatbot.databinding.ActivityConversationBinding

/**
 * Hosts the conversation pages (ConversationViewPagerFragment) of one visit: extra "item" (the
 * conversation opened, JSON) and optionally "items" (the list to page through, JSON). The
 * ConversationActivityViewModel is shared by the pages.
 */
class ConversationActivity : BaseActivity<ConversationActivityViewModel, ActivityConversationBinding>() {

    override fun initFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        val item = intent.getStringExtra(EXTRA_ITEM)?.let {
            runCatching { ApiClient.gson.fromJson(it, ConversationItemBean::class.java) }.getOrNull()
        }
        if (item == null) {
            finish()
            return
        }
        // the conversation opened first (it gets no banner ad)
        viewModel.onConversationShown(item.mid)
        val items = intent.getStringExtra(EXTRA_ITEMS)?.let {
            runCatching {
                ApiClient.gson.fromJson<List<ConversationItemBean>>(it, object : TypeToken<List<ConversationItemBean>>() {}.type)
            }.getOrNull()
        }?.takeIf { list -> list.any { it.mid == item.mid } } ?: listOf(item)
        supportFragmentManager.beginTransaction()
            .add(binding.flContainer.id, ConversationViewPagerFragment.newInstance(items, items.indexOfFirst { it.mid == item.mid }))
            .commit()
    }

    companion object {
        const val EXTRA_ITEM = "item"
        const val EXTRA_ITEMS = "items"

        /** Opens the conversation [item]; [items] (containing it) can be paged through. */
        fun start(context: Context, item: ConversationItemBean, items: List<ConversationItemBean>? = null) {
            val intent = Intent(context, ConversationActivity::class.java)
                .putExtra(EXTRA_ITEM, ApiClient.gson.toJson(item))
            if (!items.isNullOrEmpty()) intent.putExtra(EXTRA_ITEMS, ApiClient.gson.toJson(items))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
