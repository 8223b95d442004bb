package n9

import com.library.common.http.BaseResponse
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable

/**
 * The paging side of a list screen for ListStatePresenter: the request of the current page, what
 * to do with its data, and how many rows the list holds; pulled down or up by its refresh layout.
 */
interface ListRequester<T> : OnRefreshLoadMoreListener {
    fun getRequest(): Observable<BaseResponse<T>>

    fun onDataLoadSuccess(data: T?)

    fun getDataCount(): Int
}
