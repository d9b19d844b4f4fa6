/*
 * Layout parameters that add a mutable anchorInfo slot to BaseLayoutParams. Each constructor only
 * forwards to the matching superclass constructor, so anchorInfo stays null until a caller assigns
 * it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PageLayoutParams extends BaseLayoutParams {
    public LayoutAnchor anchorInfo;

    public PageLayoutParams(int width, int height) {
        super(width, height);
    }

    public PageLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PageLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public PageLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
