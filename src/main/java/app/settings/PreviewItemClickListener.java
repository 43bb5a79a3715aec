package app.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import app.adapter.PreviewAdapter;

/**
 * Every mode and adapter mode does the same thing: it records the tapped position as selected and
 * redraws the list.
 */
public final class PreviewItemClickListener implements AdapterView.OnItemClickListener {
     public final BaseAdapter adapter;
     public final int mode;

     public PreviewItemClickListener(PreviewAdapter adapter, int mode) {
          this.mode = mode;
          this.adapter = adapter;
     }

     @Override
     public final void onItemClick(AdapterView parent, View view, int position, long id) {
          int mode = this.mode;
          BaseAdapter adapter = this.adapter;

          switch(mode) {
          case 0:
               // PreviewButtonClickListener mode 0 item click listener
               PreviewAdapter adapter2 = (PreviewAdapter) adapter;
               switch(adapter2.mode) {
               case 0:
                    adapter2.selected = position;
                    adapter2.notifyDataSetChanged();
                    break;
               case 1:
               default:
                    adapter2.selected = position;
                    adapter2.notifyDataSetChanged();
               }
               break;
          case 1:
          default:
               // PreviewButtonClickListener mode 1 item click listener
               PreviewAdapter adapter3 = (PreviewAdapter) adapter;
               switch(adapter3.mode) {
               case 0:
                    adapter3.selected = position;
                    adapter3.notifyDataSetChanged();
                    break;
               case 1:
               default:
                    adapter3.selected = position;
                    adapter3.notifyDataSetChanged();
               }
               break;
          }
     }
}
