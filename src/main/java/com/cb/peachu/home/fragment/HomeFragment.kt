/*
 * Hosts the home screen and shows whatever the presenter reports through the HomeView callbacks: a
 * new-user pack with a countdown, a popup ad, a floating ad image, a say-hi dialog and a switch
 * between two list destinations for an A/B mode. It reports a page view when the view is set up,
 * then observes the presenter's LiveData in initData. Every view access goes through viewBinding,
 * so initViewBinding must run before anything touches it. The companion functions take the
 * fragment explicitly, which lets outside code reach the private new-pack layout.
 */
package com.cb.peachu.home.fragment

import app.listeners.ClickRouterC
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.events.HomeObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.cb.home.HomePresenter
import com.cb.peachu.home.R
import com.cb.peachu.home.databinding.FragmentHomeBinding
import com.cb.peachu.home.dialog.AdDialog
import com.cb.peachu.home.dialog.NewUserDialog
import com.cb.report.EventReporter
import com.cb.router.provider.StoreServiceProvider
import com.library.common.base.BaseNewDialog
import com.library.common.structure.BaseFragment2
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.SignInConfig
import com.ui.view.CountDownView
import imageloader.GlideOptionsHolder
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.UserSession
import storage.PreferenceStore
import contract.HomeView
import event.BusEvent

/**
 * ARouter registers this fragment under this path, so other modules can create it from the path
 * string.
 */
@Route(path = "/home/fragment")
class HomeFragment : BaseFragment2<HomePresenter, HomeView>(), HomeView
{
    private val mFragmentList: MutableList<Fragment> = ArrayList()
    // Holds the first floating ad from the latest onFloatAd call.
    private var floatAdBean: AdsBean? = null
    private var isShowDiscocer = true

    // Reading this before initViewBinding assigns it throws UninitializedPropertyAccessException.
    lateinit var viewBinding: FragmentHomeBinding

    override fun getLayoutResId(): Int
    {
        return R.layout.fragment_home
    }

    override fun initViewBinding(view: View)
    {
        viewBinding = FragmentHomeBinding.bind(view)
    }

    override fun initView(savedInstanceState: Bundle?)
    {
        // The same event name goes to three analytics sinks, and each sink is skipped while it is
        // null.
        val thinkingAnalytics = EventReporter.thinkingAnalytics
        if (thinkingAnalytics != null)
        {
            thinkingAnalytics.track("anchor_list_page", null)
        }
        val firebaseAnalytics = EventReporter.firebaseAnalytics
        if (firebaseAnalytics != null)
        {
            firebaseAnalytics.logEvent("anchor_list_page", null)
        }
        val appEventsLogger = EventReporter.appEventsLogger
        if (appEventsLogger != null)
        {
            appEventsLogger.logEvent("anchor_list_page", null)
        }
        setNeedEventBus(true)

        viewBinding.llAdSet.setOnClickListener {
        }
    }

    override fun initData()
    {
        // The observation is tied to the fragment's own lifecycle, so it stops once the fragment
        // is destroyed.
        presenter.productLiveData.observe(this, HomeObserver(this, 2))

        // Any emission stops the countdown, whatever its value, including null.
        presenter.stopCountDown.observe(this, Observer<Int?> {
            viewBinding.countDownView.stop()
        })
    }


    // A null product, or a product with an empty discount, hides the whole pack; otherwise the
    // pack shows and a countdown may start.
    private fun showNewPackLayout(product: Product?)
    {
        if(product==null)
        {
            viewBinding.llNewPack.visibility = View.GONE
            return
        }


        viewBinding.llNewPack.visibility = View.VISIBLE
        val discount = product.discount
        if(TextUtils.isEmpty(discount))
        {
            viewBinding.llNewPack.visibility = View.GONE
            return
        }
        // Spaces become line breaks, so a discount of "50% OFF" shows on two lines.
        var replace = discount.replace(" ", "\n")
        viewBinding.tvNewPackOff.text =replace

        viewBinding.countDownView.setTextSize(10f)
        viewBinding.countDownView.setTextColonSize(10f)
        val sign = product.sign


        viewBinding.countDownView.setOnTickListener(object : CountDownView.OnTickListener
        {
        })
        // Stops any earlier timer before a new one is set, so a repeated product update does not
        // leave two timers running.
        viewBinding.countDownView.stop()
        // Remaining countdown is stored per user and product sign, defaulting to one day
        val userSession = UserSession.getInstance()
        // For user id 42 and sign "p1" the key is "count_time_42p1"; with nothing stored, the
        // default is 24*60*60*1000 = 86,400,000 ms.
        val key = "count_time_" + userSession.getUserId() + sign
        val aLong =
            (userSession.data as PreferenceStore).getLong(key, 24 * 60 * 60 * 1000.toLong())

        // Zero or a negative stored value hides the countdown instead of starting it.
        if (aLong > 0)
        {
            viewBinding.countDownView.setVisibility(View.VISIBLE)
            // These sizes replace the 10f set above whenever the countdown is shown.
            viewBinding.countDownView.setTextSize(11f)
            viewBinding.countDownView.setTextColonSize(11f)
            viewBinding.countDownView.setTextColonColor(Color.parseColor("#FFFFFF"))
            viewBinding.countDownView.setTextColor(Color.parseColor("#FFFFFF"))
            val countDownView = viewBinding.countDownView
            val tickTimer = countDownView.TickTimer(aLong)
            countDownView.tickTimer = tickTimer
            tickTimer.start()
        }
        else
        {
            viewBinding.countDownView.setVisibility(View.GONE)
        }



        viewBinding.llNewPack.setOnClickListener(ClickRouterC(this, 3))
    }

    override fun createPresenter(): HomePresenter?
    {
        return initPresenter(HomePresenter::class.java)
    }


    override fun onDestroy()
    {
        super.onDestroy()
        // Stops the timer so it does not keep ticking after the fragment is gone.
        viewBinding.countDownView.stop()
        StoreServiceProvider.delete()
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    override fun onSignIn(config: SignInConfig?)
    {
    }

    override fun onSayHi(data: SayHiData?, isNew: Boolean)
    {
        // No dialog is shown when the data is null or its list is null or empty.
        if (data == null)
            return
        if (data.list == null || data.list!!.size <= 0) return

        val dialog = NewUserDialog()
        dialog.setOnSayHiListener(object : NewUserDialog.OnSayHiListener
        {
            // Passes the anchor ids chosen in the dialog to the presenter, or drops them if the
            // presenter is null.
            override fun sayHi(anchorUids: MutableList<Int>)
            {
                if (presenter != null)
                {
                    presenter.sayHi(anchorUids)
                }
            }

        })
        // The dialog reads the anchor data and the new-user flag from these two keys.
        val bundle = Bundle()
        bundle.putParcelable("anchorList", data)
        bundle.putBoolean("isNew", isNew)
        dialog.showDialog(context, bundle)
    }

    override fun onReward60sDialog(amount: Int)
    {
    }

    override fun onAblumTips()
    {
    }

    //广告弹窗

    override fun onAdDialog(data: MutableList<AdsBean>)
    {
        // Only the first ad is shown, and an empty list makes data[0] throw.
        var dialog: BaseNewDialog=AdDialog()
        val bundle = Bundle()
        bundle.putParcelable("ads",data[0])
        dialog.showDialog(context,bundle)

    }

    override fun onResume()
    {
        super.onResume()
    }

    //悬浮窗广告
    override fun onFloatAd(bean: MutableList<AdsBean>)
    {
        // Only the first ad is used, for both the stored bean and the image URL.
        floatAdBean = bean[0]
        val fragment: Context? = context
        val url: String = bean[0].wide_pic
        val imageView:ImageView = viewBinding.ivAdSet
        // This writes into the shared GlideOptionsHolder and replaces whatever options it held
        // before, so the branch below that applies them is the one taken here.
        GlideOptionsHolder.options  = ImageRequestOptions
            .placeholderOf(R.drawable.shape_placeholder)
            .error(R.drawable.shape_placeholder)


        // A null context skips loading the image, but the ad layout below is still made visible.
        if (fragment != null)
        {
            try
            {
                if (GlideOptionsHolder.options == null)
                {
                    Glide.with(fragment)
                        .load(url)
                        .into(imageView)
                }
                else
                {
                    Glide.with(fragment)
                        .load(url)

                        .apply(GlideOptionsHolder.options!!)
                        .into(imageView)

                }
            }
            catch (e: Exception)
            {
                // Exceptions thrown while starting the load are printed and swallowed, so the
                // layout is still shown.
                e.printStackTrace()
            }
        }

        viewBinding.llAdSet.visibility = View.VISIBLE
    }

    override fun onIntoAOrB(typeface: String)
    {

        val map: MutableMap<String, Any> = HashMap<String, Any>()
        val navController =
            NavHostFragment.findNavController(viewBinding.fragmentContainerView.getFragment<NavHostFragment>())
        // The non-null assertion below throws if the NavController has no current destination yet.
        val destination = navController.currentDestination

        var ID = destination!!.id
        // Each navigation is guarded by the current destination, so an action is only fired from
        // the destination it starts at, and asking for the mode already shown does nothing.
        if ("a" == typeface && ID == R.id.BHotFragment)
        {
            navController.navigate(R.id.action_BHotFragment_to_hotFragment)
        }
        if ("b" == typeface && ID == R.id.hotFragment)
        {
            navController.navigate(R.id.action_hotFragment_to_BHotFragment)
        }
        // Only "a" is reported as double_list; "b" and any other value are reported as
        // single_list.
        if ("a" == typeface)
        {
            EventReporter.reportWithParams("ab_mode", object : HashMap<String, Any>()
            {
                init
                {
                    put("list_mode", "double_list")
                }
            })
        }
        else
        {
            EventReporter.reportWithParams("ab_mode", object : HashMap<String, Any>()
            {
                init
                {
                    put("list_mode", "single_list")
                }
            })
        }
    }

    // EventBus delivers this on the main thread, so the presenter call runs there.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(busEvent: BusEvent)
    {
        // Event 9014 asks for the recommended anchors to be reloaded
        if (busEvent.code == 9014)
        {
            presenter.getRecommendAnchor()
        }
    }

    companion object {
        /** The new-user pack opens the coin store dialog. */
        @JvmStatic
        fun handleNewPackClick(fragment: HomeFragment, view: View?) {
            // Opens the coin charge dialog on the fragment's activity; requireActivity throws if
            // the fragment is not attached.
            StoreServiceProvider.showCoinChargeDialog(fragment.requireActivity(),13,null)
        }

        /**
         * Gives callers outside the class a way to reach the private showNewPackLayout for a given
         * fragment.
         */
        @JvmStatic
        fun onProductChanged(fragment: HomeFragment, product: Product?) = fragment.showNewPackLayout(product)
    }
}
