// Stand-in for GeometricProgressView (net.bohush.geometricprogressview): a plain indeterminate
// spinner in its place.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class GeometricProgressView extends ProgressBar {
    /**
     * Applies none of the library's own layout attributes and shows a ProgressBar spinner in their
     * place.
     */
    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
