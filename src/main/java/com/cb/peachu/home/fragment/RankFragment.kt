/*
 * Shows one ranking in a RecyclerView. onViewCreated reads "rank_type" from the arguments and
 * builds a header adapter and a list adapter, joined by a ConcatAdapter. It then asks HomeModel
 * for the ranking of that type. A successful reply replaces what both adapters hold: the first
 * three entries go to the header and the rest to the list. A failed or unsuccessful reply leaves
 * both as they were.
 */
package com.cb.peachu.home.fragment

import androidx.recyclerview.widget.ConcatAdapter
import com.cb.peachu.home.adapter.RankHeaderAdapter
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
    /**
     * Built lazily on first use and tied to this fragment's lifecycle, which the subscription
     * below also passes on.
     */
    private val model by lazy { HomeModel(lifecycle) }
    lateinit var adapter: RankAdapter
    lateinit var header: RankHeaderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rank, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first three places in the header, the rest below it.
        header = RankHeaderAdapter(context)
        adapter = RankAdapter(context, 4)
        // Only a null arguments bundle gives 1. A bundle without the key gives 0 from getInt,
        // which counts as not 1 below.
        val rankType = arguments?.getInt("rank_type") ?: 1
        // Both adapters get the same flag, true only for type 1, so header and list always agree.
        header.hostList = rankType == 1
        adapter.hostList = rankType == 1
        val list = view as RecyclerView
        list.layoutManager = LinearLayoutManager(context)
        // ConcatAdapter shows all header rows first and then the list rows, in one scroll.
        list.adapter = ConcatAdapter(header, adapter)
        val params = RequestParams()
        params.put("rank_type", rankType)
        model.subscribeWithCallback(model.api.getRankList(params.build()), model.lifecycle,
            object : ResponseObserver<MutableList<RankData>>() {
                override fun onSuccess(response: BaseResponse<MutableList<RankData>>?) {
                    // A null reply or one with isSuccess false changes nothing on screen.
                    if (response != null && response.isSuccess) {
                        // Null data is treated as empty, so such a reply clears both parts.
                        val ranks = response.data.orEmpty()
                        header.clear()
                        // With 5 entries, entries 1 to 3 go to the header and 4 to 5 to the list.
                        // With 2 entries, the header gets both and the list ends up empty.
                        header.addAll(ranks.take(3))
                        adapter.clear()
                        adapter.addAll(ranks.drop(3))
                    }
                }

                // Failures are ignored, so the adapters keep their previous rows.
                override fun onFailure(e: Throwable?) {}
            })
    }
}
