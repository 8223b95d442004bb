/*
 * Builds styled text where any styling set after an append applies to that piece. Each append
 * first closes the previous piece by spanning its range with the pending colour, underline and
 * click span, then resets them. create closes the last piece, puts the text into the TextView with
 * link movement so click spans react, and returns the builder's text.
 */
package q9;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * Builds a text piece by piece: the colour and click set after append() apply to that piece;
 * create() puts the text into the TextView.
 */
public class SpannableTextBuilder {
    private final TextView textView;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    /**
     * A value of -1 means no piece is open. closePiece then returns before resetting, so styling
     * set before the first append carries over to that first piece.
     */
    private int start = -1;
    public Integer foregroundColor;
    public boolean underline;
    private ClickableSpan clickSpan;

    public SpannableTextBuilder(TextView textView) {
        this.textView = textView;
    }

    public SpannableTextBuilder append(CharSequence piece) {
        closePiece();
        // For example, with "Hi " already built, append("terms") sets start to 3, and closing that
        // piece spans 3 to 8.
        start = text.length();
        text.append(piece);
        return this;
    }

    public SpannableTextBuilder setClickSpan(ClickableSpan span) {
        clickSpan = span;
        return this;
    }

    private void closePiece() {
        if (start < 0) return;
        if (foregroundColor != null) {
            text.setSpan(new ForegroundColorSpan(foregroundColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (underline) {
            text.setSpan(new UnderlineSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (clickSpan != null) {
            text.setSpan(clickSpan, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        foregroundColor = null;
        underline = false;
        clickSpan = null;
        start = -1;
    }

    public SpannableStringBuilder create() {
        closePiece();
        if (textView != null) {
            textView.setText(text);
            // Without LinkMovementMethod, a ClickableSpan does not respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return text;
    }

    public SpannableStringBuilder build() {
        return create();
    }
}
