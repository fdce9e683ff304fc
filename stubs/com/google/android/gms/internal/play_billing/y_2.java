// Stand-in for the billing library's empty list.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class y_2 {
    public static final List f = Collections.emptyList();
}
