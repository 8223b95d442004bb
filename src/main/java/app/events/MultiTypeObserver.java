/*
 * Observer that sends a changed value to one of three static handlers by index, with target as the
 * receiving fragment or activity. Index 0 expects a List and the rest a String; the casts follow
 * the index.
 */
package app.events;

import androidx.lifecycle.Observer;

import com.cb.im.RecentConversationFragment;
import com.cb.peachu.login.LoginActivity;
import com.peach.web.WebActivity;

import java.util.List;

public final class MultiTypeObserver implements Observer {
    public final int index;
    public final Object target;

    public MultiTypeObserver(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.index;
        Object owner = this.target;
        switch (i) {
            case 0:
                RecentConversationFragment.dispatchDeleteConversation((RecentConversationFragment) owner, (List) value);
                return;
            case 1:
                LoginActivity.dispatchRealThirdLogin((LoginActivity) owner, (String) value);
                return;
            // Index 2 and any index outside 0 to 1 go to WebActivity.onTitleChanged.
            default:
                WebActivity.onTitleChanged((WebActivity) owner, (String) value);
                return;
        }
    }
}
