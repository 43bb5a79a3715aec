/*
 * One click listener shared by several screens, choosing its action by kind. Kind 0 finishes a
 * BaseBackActivity, 1 starts a feedback upload on a FeedBackActivity, 2 toggles a FoldSpinnerView,
 * and any other kind selects a RadioBarItem. target is held as KeyEvent.Callback, which activities
 * and views both implement, and is cast to the type its kind expects. A mismatched pair throws
 * ClassCastException on click.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import com.bytedance.tools.ui.FeedBackActivity;
import com.bytedance.tools.ui.view.DoubleColorBallAnimationView;
import com.bytedance.tools.ui.view.FoldSpinnerView;

import ads.widget.ToolsTask;

import app.settings.RadioBarItem;

import helpers.ToastUtils;

public final class FeedbackClickListener implements View.OnClickListener {
   public final int kind;
   public final KeyEvent.Callback target;

   public FeedbackClickListener(KeyEvent.Callback target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            BaseBackActivity backActivity = (BaseBackActivity)target;
            backActivity.finish();
            return;
         case 1:
            FeedBackActivity activity = (FeedBackActivity)target;
            // Only one feedback upload at a time
            if (!activity.uploading) {
               // uploading is set before the thread starts, so clicks while it stays true skip this block.
               activity.uploading = true;
               activity.progressView.setVisibility(View.VISIBLE);
               DoubleColorBallAnimationView ballView = activity.progressView;
               ballView.resetFrame();
               ballView.started = true;
               ballView.animating = true;
               // postInvalidate queues a redraw with the new flags and may be called from any
               // thread.
               ballView.postInvalidate();
               ToastUtils.showMessage(activity, "问题反馈中，请稍等，需要上传穿山甲日志信息...");
               new Thread(new ToolsTask(this, 5)).start();
            }
            break;
         case 2:
            FoldSpinnerView spinner = (FoldSpinnerView)target;
            // Each click flips folded, then calls applyFold().
            spinner.folded = !spinner.folded;
            spinner.applyFold();
            return;
         default:
            // Checks the item's radio button, and checks its group by the item's view id.
            RadioBarItem item = (RadioBarItem)target;
            item.radioButton.setChecked(true);
            item.radioGroup.check(item.getId());
      }

   }
}
