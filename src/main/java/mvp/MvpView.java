package mvp;

import com.net.httpworker.entity.Payment;
import com.net.httpworker.entity.Product;

import java.util.List;

/**
 * What VipPresenter hands the VIP store: its products and the payment methods.
 */
public interface MvpView {
    void onVipProductList(List<Product> products);

    void onPaymentList(List<Payment> payments);
}
