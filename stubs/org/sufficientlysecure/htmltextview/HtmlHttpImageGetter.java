// Small replacement for html-textview's HtmlHttpImageGetter (org.sufficientlysecure), not the real
// library: it fetches nothing and gives every <img> a plain grey placeholder one line high (as wide
// as the text view when matchParentWidth is set).
package org.sufficientlysecure.htmltextview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;
    private final boolean matchParentWidth;

    /**
     * Ignores baseUrl; the library resolves relative image sources against it.
     */
    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable placeholder = new ColorDrawable(Color.LTGRAY);
        int size = container.getLineHeight();
        int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        placeholder.setBounds(0, 0, matchParentWidth && width > 0 ? width : size, size);
        return placeholder;
    }
}
