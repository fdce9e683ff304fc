package app.billing;

import android.view.View;

public final class RootPaddingInsetsListener implements z.n_2 {
    @Override
    public z.c1_2 b(View view, z.c1_2 insets) {
        z.a1 insetsImpl = insets.a;
        // Pads the top and bottom from the insets and keeps left and right at zero.
        view.setPadding(0, insetsImpl.f(1).b, 0, insetsImpl.f(2).d);
        // Returned unchanged, so the insets are not consumed here.
        return insets;
    }
}
