/*
 * Activity base that inflates the subclass's layout without a title bar and finds the back button
 * and title views. Subclasses fill the header through showHeader, which must run after onCreate
 * because both views are null until then.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenix.app.R;

public abstract class BaseBackActivity extends Activity {
   public ImageView backButton;
   public TextView titleView;

   public final void showHeader(String title, boolean showBack) {
      if (showBack) {
         this.backButton.setVisibility(View.VISIBLE);
         this.backButton.setOnClickListener(new FeedbackClickListener(this, 0));
      } else {
         this.backButton.setVisibility(View.GONE);
      }

      this.titleView.setText(title);
   }

   public abstract int getLayoutId();

   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Hide the window title bar
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      // requestWindowFeature has to come before setContentView, or Android throws once content is
      // already set.
      this.setContentView(this.getLayoutId());
      this.backButton = (ImageView)this.findViewById(R.id.back_view);
      this.titleView = (TextView)this.findViewById(R.id.title);
   }
}
