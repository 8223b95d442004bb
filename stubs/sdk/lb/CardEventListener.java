// Stand-in for the card stack library's card listener (CardStackListener, not served): what
// CardStackLayoutManager tells its screen about the cards.
package lb;

import android.view.View;

import com.ui.view.cardstack.Direction;

public interface CardEventListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
