/*
 * Observer whose index chooses one of four static handlers and whose target is the fragment or
 * activity handed to that handler. Index 0 delivers a List, 1 an Integer, 2 a Product and any
 * other index a Boolean. The owner and value casts follow that choice.
 */
package app.events;

import androidx.lifecycle.Observer;

import com.cb.im.RecentConversationFragment;
import com.cb.peachu.home.activity.AnchorHomeActivity;
import com.cb.peachu.home.fragment.HomeFragment;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.net.httpworker.entity.Product;

import java.util.List;

public final class HomeObserver implements Observer {
    public final int index;
    public final Object target;

    public HomeObserver(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.index;
        Object owner = this.target;
        switch (i) {
            case 0:
                RecentConversationFragment.dispatchRecentConversation((RecentConversationFragment) owner, (List) value);
                return;
            case 1:
                AnchorHomeActivity.showLikeHerToast((AnchorHomeActivity) owner, (Integer) value);
                return;
            case 2:
                HomeFragment.onProductChanged((HomeFragment) owner, (Product) value);
                return;
            // Index 3 and any index outside 0 to 2 reach the chat handler.
            default:
                ChattingActivity.onClosePackagesAdChanged((ChattingActivity) owner, (Boolean) value);
                return;
        }
    }
}
