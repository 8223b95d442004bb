/*
 * Observer that forwards each user data change to one of three screens, chosen by kind: 0 goes to
 * the login screen, 1 to the mine fragment, and any other value to the payment card dialog. parent
 * must be an instance of the type that matches kind, or the cast throws ClassCastException.
 */
package app.livedata;

import androidx.lifecycle.Observer;

import com.cb.peachu.login.LoginActivity;
import com.cb.peachu.mine.MineFragment;
import com.cb.peachu.storeui.card.PaymentCardDialog;
import com.net.httpworker.entity.UserData;

public final class UserObserver implements Observer {
    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                LoginActivity.onUserDataReceived((LoginActivity) parent, (UserData) o);
                break;
            case 1:
                MineFragment.onUserDataChanged((MineFragment) parent, (UserData) o);
                break;
            default:
                PaymentCardDialog.onUserInfoChanged((PaymentCardDialog) parent, (UserData) o);
                break;
        }
    }

    public final Object parent;

    public final int kind;

    public UserObserver(Object o1, int no3) {
        this.kind = no3;
        this.parent = o1;
    }
}
