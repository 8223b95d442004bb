/*
 * One observer class shared by four screens: index selects which static handler receives each
 * changed value, and target is the screen instance passed to it. The index also fixes the types,
 * since owner and value are cast to match that handler.
 */
package app.config;

import androidx.lifecycle.Observer;

import com.cb.peachu.sign.LookAdGetVipDialog;
import com.cb.peachu.storeui.card.PaymentCardDialog;
import com.cb.peachu.storeui.coin.DiamondsActivity;
import com.cb.peachu.ugc.BlackListActivity;
import com.net.httpworker.entity.ad.ViewConfig;

import java.util.List;

public final class ConfigObserver implements Observer {
    public final int index;
    public final Object target;

    public ConfigObserver(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.index;
        Object owner = this.target;
        switch (i) {
            case 0:
                LookAdGetVipDialog.viewConfigChanged((LookAdGetVipDialog) owner, (ViewConfig) value);
                return;
            case 1:
                PaymentCardDialog.onPaymentListChanged((PaymentCardDialog) owner, (List) value);
                return;
            case 2:
                DiamondsActivity.forwardDiamondList((DiamondsActivity) owner, (List) value);
                return;
            // Index 3 and any index outside 0 to 2 land here.
            default:
                BlackListActivity.onBlackListChanged((BlackListActivity) owner, (List) value);
                return;
        }
    }
}
