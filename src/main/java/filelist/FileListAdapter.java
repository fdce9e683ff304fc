package filelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.billing.FileEntry;

/**
 * Rows of the file browser, one per FileEntry, showing its name. Kind 0 lists the storage roots.
 */
public final class FileListAdapter extends ArrayAdapter<FileEntry> {
    public final int kind;

    public FileListAdapter(Context context, int kind, List<FileEntry> entries) {
        super(context, android.R.layout.simple_list_item_1, entries);
        this.kind = kind;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).name);
        return row;
    }
}
