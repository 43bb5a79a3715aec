/*
 * Handles taps on the aid and cid rows of a SelectBarItem by opening a bottom list dialog. Mode 0
 * lists all configured aids. Any other mode lists the cids of the first aid that matches the
 * current aid selection. If no aid matches, it shows a toast asking the user to choose an aid
 * first. The adapter mode and the dispatcher code (6 or 7) follow the same split.
 */
package app.settings;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PreviewAdapter;
import app.model.IdConfig;
import app.ui.listeners.DispatchClickListener;
import helpers.ToastUtils;

public final class PreviewButtonClickListener implements View.OnClickListener {
     public final SelectBarItem owner;
     public final List items;
     public final int mode;

     public PreviewButtonClickListener(SelectBarItem selectBarItem, ArrayList items, int mode) {
          this.mode = mode;
          this.owner = selectBarItem;
          this.items = items;
     }

     @Override
     public final void onClick(View v) {
          SelectBarItem selectBarItem = this.owner;
          List items = this.items;
          switch(this.mode) {
          case 0: {
               // adapter 0
               PreviewAdapter previewAdapter = new PreviewAdapter(selectBarItem.getContext(), items, 0);
               SelectBarItem.showPreviewDialog(selectBarItem, previewAdapter, new PreviewItemClickListener(previewAdapter, 0), new DispatchClickListener(6, this, previewAdapter));
               break;
          }
          default: {
               // adapter 1
               PreviewAdapter previewAdapter = new PreviewAdapter(selectBarItem.getContext(), new ArrayList(), 1);
               // The cid adapter starts empty and gets its items only from the matching aid. The
               // return stops the search after the first match, so later matches are ignored.
               for(int j = 0; j < items.size(); ++j) {
                    if (((IdConfig) items.get(j)).matches(selectBarItem.selectedAid)) {
                         previewAdapter.items = ((IdConfig) items.get(j)).cids;
                         previewAdapter.notifyDataSetChanged();
                         SelectBarItem.showPreviewDialog(selectBarItem, previewAdapter, new PreviewItemClickListener(previewAdapter, 1), new DispatchClickListener(7, this, previewAdapter));
                         return;
                    }
               }
               // This is reached only when no item matches the current aid selection.
               ToastUtils.showMessage(selectBarItem.getContext(), "请先选中aid，再选择cid");
               break;
          }
          }
     }
}
