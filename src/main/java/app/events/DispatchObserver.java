/*
 * Routes a changed value to one of six static handlers chosen by index, passing target as the
 * owning initializer, activity or dialog. Indices 0 and 1 carry a LifeEvent, index 4 carries a
 * String and the rest carry a Boolean. Owner and value are cast to the types that index implies,
 * so a mismatched pairing throws ClassCastException.
 */
package app.events;

import androidx.lifecycle.Observer;

import com.cb.call.CallAppInitializer;
import com.cb.im.IMAppInitializer;
import com.cb.peachu.home.activity.AnchorHomeActivity;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.cb.peachu.login.LoginActivity;
import com.cb.peachu.storeui.card.PayInsufficientDialog;
import com.net.httpworker.entity.LifeEvent;

public final class DispatchObserver implements Observer {
    public final int index;
    public final Object target;

    public DispatchObserver(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.index;
        Object owner = this.target;
        switch (i) {
            // Both initializers receive the same LifeEvent type and differ only in the owner cast.
            case 0:
                IMAppInitializer.onLifeEventChanged((IMAppInitializer) owner, (LifeEvent) value);
                return;
            case 1:
                CallAppInitializer.onLifeEventChanged((CallAppInitializer) owner, (LifeEvent) value);
                return;
            case 2:
                AnchorHomeActivity.updateFoldState((AnchorHomeActivity) owner, (Boolean) value);
                return;
            case 3:
                ChattingActivity.onTranslateAdChanged((ChattingActivity) owner, (Boolean) value);
                return;
            case 4:
                LoginActivity.onLoginCodeError((LoginActivity) owner, (String) value);
                return;
            // Covers index 5 and any index outside 0 to 4.
            default:
                PayInsufficientDialog.onPayStateChanged((PayInsufficientDialog) owner, (Boolean) value);
                return;
        }
    }
}
