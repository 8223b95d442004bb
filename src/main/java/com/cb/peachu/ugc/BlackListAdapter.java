/*
 * Binds each blacklisted user (AnchorBean) from mList into an item_blacklist row, showing avatar,
 * country icon and name, nickname and age, and wires the row's remove button. A remove click drops
 * the row from the list right away. Then, when a BlackListPresenter was supplied, it asks the
 * presenter to delete the user from the blacklist and shows a success toast.
 */
package com.cb.peachu.ugc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cb.ugc.BlackListPresenter;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.httpworker.entity.AnchorBean;

import imageloader.GlideOptionsHolder;

import dateutil.AgeUtils;

import toast.ToastHelper;

public class BlackListAdapter extends BaseRVAdapter<AnchorBean> {

    /**
     * May be null; then removal only changes the local list.
     */
    private BlackListPresenter presenter;

    public BlackListAdapter(Context context, BlackListPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_blacklist;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {

        RoundedImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        RoundedImageView countryImg = holder.getView(R.id.country_img);
        TextView tvCountryName = holder.getView(R.id.tv_country_name);
        AppCompatTextView remove = holder.getView(R.id.remove_btn);
        AppCompatTextView age = holder.getView(R.id.tv_age);

        int shapePlacehoder = R.drawable.shape_placeholder;
        AnchorBean anchorBean = mList.get(position);

        GlideOptionsHolder.loadImage(mContext, anchorBean.avatar, ivAvatar, shapePlacehoder);
        GlideOptionsHolder.loadImage(mContext, anchorBean.country_icon, countryImg, shapePlacehoder);
        // A missing location shows an empty country name rather than failing on the null.
        tvCountryName.setText(anchorBean.location == null ? "" : anchorBean.location.country_name);
        tvName.setText(anchorBean.nickname);
        age.setText(AgeUtils.getAge(anchorBean.birthday));

        // The lambda captures the position and bean as of this bind, so the click acts on those
        // values.
        remove.setOnClickListener(v -> onRemoveClicked(position, anchorBean, v));

    }

    @Override
    public void onItemViewClick(int position, AnchorBean item) {

    }

    private void onRemoveClicked(int pos, AnchorBean anchor, View v) {
        // Guards against a click arriving after the list has been emptied.
        if (mList.isEmpty()) {
            return;
        }
        remove(pos);
        if (presenter != null) {
            // The numeric id is converted to its string form before being sent.
            presenter.removeBlackList(anchor.id+"");
            ToastHelper.getInstance().show(R.string.remove_blacklist_success);
        }
    }
}
