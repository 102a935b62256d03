package com.prinerix.ailover.diy.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.baselib.lib.network.AppException
import com.baselib.lib.network.ErrorConverter
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.net.ApiClient
import com.prinerix.ailover.util.ErrorUtils
import kotlinx.coroutines.launch
import model.DiyBean

/** The items a paged list shows; the list adapter shows this very list. */
class ListState<T> {
    val list: MutableList<T> = ArrayList()
}

/** A page of the user's DIY companions (/v1/diy/list). */
data class DiyListPage(
    val list: List<DiyBean>? = null,
    /** more pages exist after this one */
    val hasMore: Boolean = false,
    /** the user has as many companions as allowed */
    val isLimit: Boolean = false,
)

/** The answer of /v1/diy/delete. */
data class DiyDeleteResult(val isLimit: Boolean = false)

/**
 * The DIY tab's list: page 1 loads when the list opens. Every load ends with [emptyState] (the
 * list view refreshes and stops its refresh/load-more animation on it) after [loadMoreState].
 */
class DiyListViewModel : BaseViewModel() {
    val listState = ListState<DiyBean>()

    /** the list is empty: set after every load, and when the last item is deleted */
    val emptyState = MutableLiveData<Boolean>()

    /** more pages exist */
    val loadMoreState = MutableLiveData<Boolean>()

    /** the user has as many DIY companions as allowed, so no new one can be made */
    var isLimitReached = false
        private set

    /** the last page loaded into the list */
    private var page = 0

    init {
        getDiyList(1)
    }

    /** Page 1 replaces the list; without a page the next page is appended. */
    fun getDiyList(page: Int? = null) {
        val target = page ?: (this.page + 1)
        viewModelScope.launch {
            runCatching {
                val response = ApiClient.get<DiyListPage>("/v1/diy/list", mapOf("page" to target, "size" to PAGE_SIZE))
                if (!response.isSuccess()) {
                    throw AppException(response.getResponseCode(), response.getResponseMsg())
                }
                response.getResponseData() ?: DiyListPage()
            }.onSuccess { data ->
                if (target == 1) listState.list.clear()
                listState.list.addAll(data.list.orEmpty())
                this@DiyListViewModel.page = target
                isLimitReached = data.isLimit
                loadMoreState.value = data.hasMore
            }.onFailure {
                ErrorUtils.handle(ErrorConverter.convert(it, true))
            }
            emptyState.value = listState.list.isEmpty()
        }
    }

    /** Deletes the companion on the server, then sends its id (as a string) through deleteDiyEvent. */
    fun deleteDiy(item: DiyBean) {
        viewModelScope.launch {
            runCatching {
                val response = ApiClient.postFor<DiyDeleteResult>("/v1/diy/delete", mapOf("id" to item.id))
                if (!response.isSuccess()) {
                    throw AppException(response.getResponseCode(), response.getResponseMsg())
                }
                response.getResponseData() ?: DiyDeleteResult()
            }.onSuccess {
                isLimitReached = it.isLimit
                appViewModel.deleteDiyEvent.value = item.id.toString()
            }.onFailure {
                ErrorUtils.handle(ErrorConverter.convert(it, true))
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
