package android.support.v4.media;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's small helpers: a request runs on the io threads and answers on the main thread; a
 * StringBuilder started with a text.
 */
public final class d_2 {
    private d_2() {
    }

    public static <T> Observable<T> f(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static StringBuilder k(String text) {
        return new StringBuilder(text);
    }
}
