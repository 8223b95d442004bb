package storecontract;

import com.net.httpworker.entity.Payment;
import com.net.httpworker.entity.Product;

import java.util.List;

/**
 * What DiamondsPresenter hands its screen or dialog: the product lists, the offers, the payment
 * methods and the coin balance.
 */
public interface DiamondsView {
    void onDiamondsList(List<Product> products);

    void onCoinWillnessProduct(Product product);

    void onNewUserPackage(Product product);

    void onFirstChargePackage(Product product);

    void onPaymentList(List<Payment> payments);

    void onMyBalance(int balance);
}
