/*
 * Gives typed access to the views of activity_video_recommend. inflate builds the layout, and bind
 * looks each child up by id and casts the root to RelativeLayout. All fields are final and set
 * once in the private constructor, so a binding can only come from inflate or bind.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.imkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding for activity_video_recommend. */
public final class ActivityVideoRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivMore;
  @NonNull
  public final LinearLayout llNewGuide;
  @NonNull
  public final LottieAnimationView lottieView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final TextView tvHistoryRecommend;
  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityVideoRecommendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout llNewGuide, @NonNull LottieAnimationView lottieView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvHistoryRecommend, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llNewGuide = llNewGuide;
    this.lottieView = lottieView;
    this.refreshLayout = refreshLayout;
    this.tvHistoryRecommend = tvHistoryRecommend;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and its layout attributes are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand afterwards. The parent still supplies
    // layout params during inflation, while bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_video_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecommendBinding bind(@NonNull View rootView) {
    // Each view is found with findViewById anywhere under the root. The root must be a
    // RelativeLayout, or the cast throws ClassCastException.
    return new ActivityVideoRecommendBinding((RelativeLayout) rootView, rootView.findViewById(R.id.ivBack),
        rootView.findViewById(R.id.ivMore), rootView.findViewById(R.id.llNewGuide), rootView.findViewById(R.id.lottieView),
        rootView.findViewById(R.id.refreshLayout), rootView.findViewById(R.id.tvHistoryRecommend),
        rootView.findViewById(R.id.viewPager2));
  }
}
