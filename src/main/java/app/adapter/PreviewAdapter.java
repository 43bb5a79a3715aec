/*
 * Feeds a list picker from a plain list. getView inflates one row layout, caches its TextView in a
 * TextHolder kept in the row's tag, and fills it according to mode. selected is read on every
 * getView, so after the owner changes it or items, it must call notifyDataSetChanged for the mark
 * to move.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.model.CidConfig;
import app.model.IdConfig;
import app.ui.list.TextHolder;

import com.renmenix.app.R;

/**
 * The rows of the aid/cid picker: mode 0 lists IdConfig aids, mode 1 CidConfig cids, each as
 * "name(id)"; the selected row (the first until one is tapped) is marked.
 */
public final class PreviewAdapter extends BaseAdapter {
    public final Context context;
    public List items;
    /**
     * Starts at 0, which marks the first row.
     */
    public int selected;
    public final int mode;

    public PreviewAdapter(Context context, List items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested; getItem and getView still expect
        // a non-null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder;
        // Recycled rows carry their holder in the tag, so findViewById runs only once for each
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_preview_item, parent, false);
            holder = new TextHolder();
            holder.textView = convertView.findViewById(R.id.preview_item_text);
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }
        Object item = items.get(position);
        // Any mode other than 0 is read as cids, and an item of the wrong type throws a
        // ClassCastException.
        if (mode == 0) {
            IdConfig aid = (IdConfig) item;
            // For example, name Home with aid 12 shows as Home(12).
            holder.textView.setText(String.format("%s(%s)", aid.name, aid.aid));
        } else {
            CidConfig cid = (CidConfig) item;
            holder.textView.setText(String.format("%s(%s)", cid.name, cid.cid));
        }
        // Every row is set explicitly, so a recycled row that was marked loses its mark.
        holder.textView.setSelected(position == selected);
        return convertView;
    }
}
