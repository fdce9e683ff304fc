/*
 * Pads a root view at the top by the status-bar inset and at the bottom by the navigation-bar
 * inset, with no side padding.
 */
package app.billing;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class RootPaddingInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        view.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
        // The insets are returned as received, so child views still get them.
        return insets;
    }
}
