package n9

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.library.common.structure.ListStatePresenter

/**
 * The paging side of a list screen for ListStatePresenter: the request of the current page, what
 * to do with its data, and how many rows the list holds; pulled down or up by its refresh layout.
 */
interface ListRequester<T> : ListStatePresenter.ListRequest<T>, OnRefreshLoadMoreListener
