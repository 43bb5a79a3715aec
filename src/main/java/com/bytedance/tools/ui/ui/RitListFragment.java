/*
 * Fragment that reads every rit value from the setting_rit table in ascending order, passes the
 * same list to RitStore.save, and shows it through a MultiTypeAdapter. When the table is empty,
 * the layout's android.R.id.empty view shows instead of rows.
 */
package com.bytedance.tools.ui.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.ui.list.MultiTypeAdapter;

import com.renmenix.app.R;

import model.RitItem;

import java.util.ArrayList;

import storage.SettingsTables;
import data.RitStore;

public class RitListFragment extends Fragment {
    public View rootView;
    public ListView listView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_base, container, false);
        listView = rootView.findViewById(R.id.base_list);
        Context context = getContext();
        ArrayList<RitItem> arrayList = new ArrayList<>();
        Cursor query = null;
        // The finally block closes the cursor on every path; if the query throws, the exception
        // leaves onCreateView after the close and no view is returned.
        try {
            query = SettingsTables.query(getContext(), "setting_rit", new String[]{"rit"},
                    null, null, "rit ASC");

            if(query != null) {
                while (query.moveToNext()) {
                    RitItem item = new RitItem();
                    item.rit = query.getString(query.getColumnIndex("rit"));
                    arrayList.add(item);
                }
            }

        } finally {
            if (query != null) {
                query.close();
            }
        }
        // query still points at the closed cursor here, so this skips the save only when
        // SettingsTables.query returned null; an empty table still saves an empty list.
        if (query != null) {
            RitStore.save(arrayList);
        }

        MultiTypeAdapter listViewAdapter = new MultiTypeAdapter(context, arrayList, 4);
        listView.setAdapter(listViewAdapter);
        listView.setEmptyView(rootView.findViewById(android.R.id.empty));
        //设置分割线是空的
        listView.setDivider(null);
        return rootView;
    }

}
