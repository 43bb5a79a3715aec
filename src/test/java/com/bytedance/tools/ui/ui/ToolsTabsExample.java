/*
 * A Host activity builds a vertical layout with a row of three buttons above a content frame that
 * has a generated id. Each button's listener replaces the frame's fragment with the matching tab
 * fragment and commits with commitNow, so the fragment's view exists by the time the click
 * returns. The test clicks the buttons in turn, takes the first fragment the manager holds, and
 * finds its list by the shared base_list id. It then prints each adapter item: the rit for RitItem
 * rows, and title: value for the others.
 */
package com.bytedance.tools.ui.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import model.ConfigItem;
import model.RitItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: the tools' three tabs (basic info, SDK status, ad units) hosted in one activity, run
 * under Robolectric; it opens each tab and prints its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabsExample {
    public static class Host extends FragmentActivity {
        LinearLayout tabs;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            tabs = new LinearLayout(this);
            FrameLayout content = new FrameLayout(this);
            // The frame needs an id because a replace transaction targets its container by id.
            // generateViewId gives one that does not clash with resource ids.
            content.setId(View.generateViewId());
            String[] titles = {"Basic info", "SDK status", "Ad units"};
            for (int i = 0; i < titles.length; i++) {
                // Copied into an effectively final local so each lambda keeps its own index. Java
                // lambdas cannot capture the changing i.
                int tab = i;
                Button button = new Button(this);
                button.setText(titles[i]);
                button.setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                        .replace(content.getId(), tab == 0 ? new BaseListFragment()
                                : tab == 1 ? new SdkStatusFragment() : new RitListFragment())
                        .commitNow());
                tabs.addView(button);
            }
            root.addView(tabs);
            root.addView(content);
            setContentView(root);
        }
    }

    @Test
    public void showEachTab() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        for (int i = 0; i < 3; i++) {
            Button tab = (Button) host.tabs.getChildAt(i);
            tab.performClick();
            // After a replace, the manager holds one fragment, so index 0 is the tab just opened.
            Fragment shown = host.getSupportFragmentManager().getFragments().get(0);
            ListView list = shown.requireView().findViewById(com.renmenix.app.R.id.base_list);
            ListAdapter rows = list.getAdapter();
            System.out.println("== " + tab.getText() + " (" + rows.getCount() + " rows)");
            for (int r = 0; r < rows.getCount(); r++) {
                Object row = rows.getItem(r);
                // Any row that is not a RitItem is cast to ConfigItem, so a row of any other type
                // would throw ClassCastException.
                System.out.println(row instanceof RitItem ? ((RitItem) row).rit
                        : ((ConfigItem) row).title + ": " + ((ConfigItem) row).value);
            }
        }
    }
}
