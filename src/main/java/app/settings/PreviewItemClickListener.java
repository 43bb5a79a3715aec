/*
 * Records which row the user tapped in a preview dialog's list. Every branch does the same two
 * things: it stores the tapped position as the adapter's selection and refreshes the adapter. So
 * neither the listener mode nor the adapter mode changes the outcome.
 */
package app.settings;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.PreviewAdapter;

public final class PreviewItemClickListener implements AdapterView.OnItemClickListener {
     public final PreviewAdapter adapter;
     public final int mode;

     public PreviewItemClickListener(PreviewAdapter adapter, int mode) {
          this.mode = mode;
          this.adapter = adapter;
     }

     @Override
     public final void onItemClick(AdapterView parent, View view, int position, long id) {
          PreviewAdapter adapter = this.adapter;

          // Mode 0 comes from the aid dialog and mode 1 from the cid dialog; both end up running
          // identical code.
          switch(this.mode) {
          case 0:
               // PreviewButtonClickListener mode 0 item click listener
               switch(adapter.mode) {
               case 0:
                    adapter.selected = position;
                    adapter.notifyDataSetChanged();
                    break;
               case 1:
               default:
                    adapter.selected = position;
                    adapter.notifyDataSetChanged();
               }
               break;
          case 1:
          default:
               // PreviewButtonClickListener mode 1 item click listener
               switch(adapter.mode) {
               case 0:
                    adapter.selected = position;
                    adapter.notifyDataSetChanged();
                    break;
               case 1:
               default:
                    adapter.selected = position;
                    adapter.notifyDataSetChanged();
               }
               break;
          }
     }
}
