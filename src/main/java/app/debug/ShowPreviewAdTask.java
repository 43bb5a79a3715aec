package app.debug;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.tools.ui.webview.MediationRitDetailActivity;

import app.ui.listeners.FragmentViewComponentBuilder;
import bridge.DataFunction;
import detail.DetailHost;
import mediation.base.MediationAdapterBase;

/**
 * Shows the ad held in MediationRitDetailActivity.i in the container chosen by its slot type.
 * Always returns null.
 */
public final class ShowPreviewAdTask extends DataFunction {

   public final DetailHost detailView;

   public ShowPreviewAdTask(DetailHost detailView) {
      this.detailView = detailView;
   }

   @Override
   public final Object handle(Object data, FragmentViewComponentBuilder builder) {
      MediationRitDetailActivity activity = (MediationRitDetailActivity)this.detailView;
      ViewGroup container;
      MediationAdapterBase adapter;
      // All four containers are emptied first, so a previous preview never stays on screen beside
      // the new one.
      if ((container = activity.f_2) != null) {
         container.removeAllViews();
      }

      if ((container = activity.e_2) != null) {
         container.removeAllViews();
      }

      if ((container = activity.g) != null) {
         container.removeAllViews();
      }

      if ((container = activity.h) != null) {
         container.removeAllViews();
      }

      // The ad is shown only when i exists and reports isAvailable. Otherwise a toast asks the
      // user to retry later while caching is still going on.
      if ((adapter = MediationRitDetailActivity.i) != null && adapter.isAvailable()) {

         // The container used depends on the ad slot type
         switch(MediationRitDetailActivity.j.ritType) {
         // Types 1, 3, 5 and 9 use their own container and make it visible. Types 2, 7, 8 and 10
         // pass a null container. Types 4, 6 and unknown types show nothing.
         case 1:
            activity.f_2.setVisibility(View.VISIBLE);
            MediationRitDetailActivity.i.showInContainer(activity.f_2, activity);
            return null;
         case 2:
            MediationRitDetailActivity.i.showInContainer(null, activity);
            return null;
         case 3:
            activity.e_2.setVisibility(View.VISIBLE);
            MediationRitDetailActivity.i.showInContainer(activity.e_2, activity);
            return null;
         case 4:
         case 6:
         default:
            return null;
         case 5:
            activity.g.setVisibility(View.VISIBLE);
            MediationRitDetailActivity.i.showInContainer(activity.g, activity);
            return null;
         case 7:
            MediationRitDetailActivity.i.showInContainer(null, activity);
            return null;
         case 8:
            MediationRitDetailActivity.i.showInContainer(null, activity);
            return null;
         case 9:
            activity.h.setVisibility(View.VISIBLE);
            MediationRitDetailActivity.i.showInContainer(activity.h, activity);
            return null;
         case 10:
            MediationRitDetailActivity.i.showInContainer(null, activity);
            return null;
         }
      } else {
         helpers.ToastUtils.showMessage(activity, "正在缓存中，请稍后重试");
         return null;
      }
   }
}
