/*
 * Uses the clicked position as the Koch level; onLevelSelected runs with the current charset
 * before setKochLevel stores it, so the old level is still saved during that call.
 */
package app.billing;

import android.view.View;
import android.widget.AdapterView;

import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.CwPreferencesFragment;

public final class PreferenceItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        CwPreferencesFragment.onLevelSelected(CwApplication.prefStore.getCharset(), position);
        CwApplication.prefStore.setKochLevel(position);
    }
}
