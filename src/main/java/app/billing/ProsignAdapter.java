/*
 * Shows a fixed list of ten prosign rows, each inflated fresh from item_prosign with the
 * LoadCustomTextActivity.prosigns entry at its position.
 */
package app.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.elbelor.cwkoch.LoadCustomTextActivity;
import net.elbelor.cwkoch.R;

public final class ProsignAdapter extends BaseAdapter {
    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // No item objects are exposed, so callers can use only the position.
        return null;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // Fixed at 10, so prosigns needs at least ten entries or getView fails with an index
        // error.
        return 10;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prosign, null);
        ((TextView) row.findViewById(R.id.prosign_text)).setText(LoadCustomTextActivity.prosigns[position]);
        return row;
    }
}
