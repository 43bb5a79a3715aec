/*
 * Fragment that shows one ListView filled from BasicInfo.load through a MultiTypeAdapter built
 * with 2 as its third argument; onCreateView is final, so subclasses cannot change how the list is
 * built.
 */
package com.bytedance.tools.ui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.ui.list.MultiTypeAdapter;

import com.renmenix.app.R;

import sdkinfo.BasicInfo;

public class BaseListFragment extends Fragment {
    public View rootView;
    public ListView listView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; the inflater passed in is not used.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_base, container, false);
        listView = rootView.findViewById(R.id.base_list);
        listView.setDivider(null);
        MultiTypeAdapter listViewAdapter = new MultiTypeAdapter(getContext(), BasicInfo.load(getContext()), 2);
        listView.setAdapter(listViewAdapter);

        return rootView;
    }

}
