/*
 * Shows anchor cards on the Discover screen, each with avatar, country, online status, call
 * button, price, location and like button. A like tap sends a likeAnchor request. On a successful
 * response the adapter flips the local like state and notifies that row with a payload. A bind
 * that carries a payload goes through onBindViewHolder's short path, which refreshes only the
 * status icon and the like icon. That path skips the image loads and listener setup of
 * onBindItemView.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cb.peachu.home.R
import com.cb.peachu.home.holder.DiscoverHolder
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.throttleClick
import com.library.common.holder.SuperViewHolder
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorBean.Location as LocationBean
import com.net.httpworker.repository.ProfileRepo
import app.rx.ResponseObserver
import routecore.BaseRepo
import imageloader.GlideOptionsHolder
import rx.EmptyTransformer
import request.RequestParams
import java.util.ArrayList

class CardStackAdapter(context: Context?) : BaseRVAdapter<AnchorBean?>(context) {
    public override fun onBindViewHolder(holder: SuperViewHolder, i: Int, list: List<Any>) {
        // An empty payload list means a full bind, which delegates to onBindItemView.
        if (list.isEmpty()) {
            onBindItemView(holder, i)
            return
        }
        val bean = mList[i]
        val statusImageView = holder.getView<ImageView>(R.id.iv_online_status)
        val likeView = holder.getView<LottieAnimationView>(R.id.lottieLikeView)
        // Online codes 1, 2 and 3 map to offline, busy and online; any other value leaves the
        // existing background unchanged.
        when (bean!!.online) {
            1 -> statusImageView.setBackgroundResource(R.drawable.icon_offline)
            2 -> statusImageView.setBackgroundResource(R.drawable.icon_online_busy)
            3 -> statusImageView.setBackgroundResource(R.drawable.icon_online)
        }
        if (bean.isLike_state) {
            likeView.setAnimation("aixin.json")
            likeView.playAnimation()
        } else {
            likeView.setImageResource(R.drawable.icon_anchor_unlike)
        }
    }

    /**
     * The holder must be a DiscoverHolder, which onCreateViewHolder guarantees; any other holder
     * throws a ClassCastException at the cast.
     */
    public override fun onBindItemView(holder: SuperViewHolder, i: Int) {
        val avatarImageView = holder.getView<ImageView>(R.id.iv_avatar)
        val videoCallView = holder.getView<View>(R.id.ll_video_call)
        val statusImageView = holder.getView<ImageView>(R.id.iv_online_status)
        val locationTextView = holder.getView<TextView>(R.id.tv_location)
        val priceTextView = holder.getView<TextView>(R.id.tv_price)
        val nameView = holder.getView<TextView>(R.id.tv_name)
        val likeView = holder.getView<LottieAnimationView>(R.id.lottieLikeView)
        val countryAvatar = holder.getView<ImageView>(R.id.iv_country)
        val callAnim = holder.getView<LottieAnimationView>(R.id.iv_call_lottieview)
        val callText = holder.getView<TextView>(R.id.tv_free_text)
        val anchor = mList[i]
        (holder as DiscoverHolder).onBind(i, anchor)
        nameView.text = anchor!!.nickname
        GlideOptionsHolder.loadImage(
            mContext, anchor.avatar,
            avatarImageView, R.drawable.icon_refresh_placeholder
        )
        GlideOptionsHolder.loadImage(
            mContext, anchor.country_icon,
            countryAvatar, R.drawable.shape_placeholder
        )

        //handle the like icon
        if (anchor.isLike_state) {
            likeView.setAnimation("aixin.json")
            likeView.playAnimation()
        } else {
            likeView.setImageResource(R.drawable.icon_anchor_unlike)
        }

        //check the online status
        when (anchor.online) {
            1 -> statusImageView.setBackgroundResource(R.drawable.icon_offline)
            2 -> statusImageView.setBackgroundResource(R.drawable.icon_online_busy)
            3 -> statusImageView.setBackgroundResource(R.drawable.icon_online)
        }
        // Only is_free equal to 1 gives the free-call animation and label; 0 or any other value
        // gives the normal call.
        if (anchor.is_free != 1) {
            callAnim.setAnimation("normal_call.json")
            callAnim.playAnimation()
            callText.setText(R.string.call)
        } else {
            callAnim.setAnimation("free_call.json")
            callAnim.playAnimation()
            callText.setText(R.string.free_call)
        }
        // Fallback order is city, then country_name, then the india string. A null location also
        // gets the india string. For example, an empty city with country_name "Peru" shows "Peru".
        val location: LocationBean? = anchor.location
        if (location != null) {
            if (!TextUtils.isEmpty(location.city)) {
                locationTextView.text = location.city
            } else if (!TextUtils.isEmpty(location.country_name)) {
                locationTextView.text = location.country_name
            } else {
                locationTextView.setText(R.string.india)
            }
        } else {
            locationTextView.setText(R.string.india)
        }
        // The price is passed as a string argument to the call_price format.
        priceTextView.text = mContext.getString(R.string.call_price, anchor.price.toString() + "")
        throttleClick(videoCallView, 1000) { v: View -> onVideoCallClick(anchor, v) }
        avatarImageView.setOnClickListener { v: View? -> openAnchorProfile(anchor, v) }
        // The listener captures the bind-time position i, which the request callback later uses
        // for notifyItemChanged.
        likeView.setOnClickListener { v: View -> onLikeClick(i, anchor, v) }
    }

    private fun onVideoCallClick(bean: AnchorBean?, v: View) {
        CallingServiceProvider.call("vcall_discover", bean!!.id.toString())
    }

    private fun onLikeClick(i: Int, bean: AnchorBean?, v: View) {
        doBeLikeAnchor(i, bean)
    }

    /**
     * Holds the ids, as strings, of anchors with a like request in flight; repeat taps on the same
     * anchor are dropped until that request answers.
     */
    private val likingIdList: MutableList<String?> = ArrayList()
    private fun doBeLikeAnchor(position: Int, anchor: AnchorBean?) {
        val anchorId = anchor!!.id
        if (likingIdList.contains("" + anchorId)) {
            return
        }
        likingIdList.add("" + anchorId)
        val observer: ResponseObserver<Any?> = object : ResponseObserver<Any?>() {
            public override fun onSuccess(response: BaseResponse<Any?>?) {
                // The id is removed on both success and failure, so a later tap can send again.
                likingIdList.remove("" + anchorId)
                if (response?.isSuccess == true) {
                    // The local state flips only when the server reports success. A failed
                    // response leaves the icon as it was.
                    anchor.isLike_state = !anchor.isLike_state
                    // The non-empty "" payload sends the rebind through the partial path in
                    // onBindViewHolder.
                    notifyItemChanged(position, "")
                }
            }

            public override fun onFailure(e: Throwable?) {
                likingIdList.remove("" + anchorId)
            }
        }
        val params = RequestParams()
        // The same request is sent whether the anchor is currently liked or not; only the response
        // decides the toggle.
        params.put("be_like", anchorId)
        params.put("source_page", "discover")
        ProfileRepo.profileService.likeAnchor(params.build())
            .compose(EmptyTransformer())
            .subscribe(observer)
    }

    public override fun getLayoutId(i: Int): Int {
        return R.layout.item_discover_list
    }

    public override fun onCreateViewHolder(group: ViewGroup, i: Int): SuperViewHolder {
        val view = LayoutInflater.from(mContext).inflate(getLayoutId(i), group, false)
        return DiscoverHolder(view)
    }

    companion object {
        /**
         * Lives in the companion object, so it needs no adapter instance. bean must be non-null,
         * and its id is narrowed with toInt.
         */
        fun openAnchorProfile(bean: AnchorBean?, v: View?) {
            BaseRepo.getInstance().build("/home/anchor/activity")
                .withInt("anchorId", bean!!.id.toInt())
                .withString("source", "profile_discover")
                .withBoolean("isFromChatting", false)
                .navigation()
        }
    }
}
