package com.cb.peachu.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.ResponseObserver
import com.cb.peachu.home.R
import com.cb.peachu.home.adapter.RankAdapter
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.RankData
import com.net.httpworker.model.HomeModel
import request.RequestParams

/**
 * One rank list of RankActivity; "rank_type" 1 is charm, 2 is fortune.
 */
class RankFragment : Fragment() {
    private val model by lazy { HomeModel(lifecycle) }
    lateinit var adapter: RankAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rank, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = RankAdapter(context)
        val list = view as RecyclerView
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val params = RequestParams()
        params.put("rank_type", arguments?.getInt("rank_type") ?: 1)
        model.subscribeWithCallback(model.api.getRankList(params.build()), model.lifecycle,
            object : ResponseObserver<MutableList<RankData>>() {
                override fun onSuccess(response: BaseResponse<MutableList<RankData>>?) {
                    if (response != null && response.isSuccess) {
                        adapter.clear()
                        adapter.addAll(response.data)
                    }
                }

                override fun onFailure(e: Throwable?) {}
            })
    }
}
