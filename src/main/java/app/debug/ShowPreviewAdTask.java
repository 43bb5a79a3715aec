package app.debug;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.tools.ui.webview.MediationRitDetailActivity;

import app.ui.listeners.FragmentViewComponentBuilder;
import bridge.DataFunction;
import detail.DetailHost;
import mediation.base.MediationAdapterBase;

/**
 * Shows the ad held in MediationRitDetailActivity.previewAd in the container chosen by its slot type.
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
      if ((container = activity.bannerContainer) != null) {
         container.removeAllViews();
      }

      if ((container = activity.splashContainer) != null) {
         container.removeAllViews();
      }

      if ((container = activity.feedContainer) != null) {
         container.removeAllViews();
      }

      if ((container = activity.drawContainer) != null) {
         container.removeAllViews();
      }

      // The ad is shown only when previewAd exists and reports isAvailable. Otherwise a toast asks the
      // user to retry later while caching is still going on.
      if ((adapter = MediationRitDetailActivity.previewAd) != null && adapter.isAvailable()) {

         // The container used depends on the ad slot type
         switch(MediationRitDetailActivity.previewSlot.ritType) {
         // Types 1, 3, 5 and 9 use their own container and make it visible. Types 2, 7, 8 and 10
         // pass a null container. Types 4, 6 and unknown types show nothing.
         case 1:
            activity.bannerContainer.setVisibility(View.VISIBLE);
            MediationRitDetailActivity.previewAd.showInContainer(activity.bannerContainer, activity);
            return null;
         case 2:
            MediationRitDetailActivity.previewAd.showInContainer(null, activity);
            return null;
         case 3:
            activity.splashContainer.setVisibility(View.VISIBLE);
            MediationRitDetailActivity.previewAd.showInContainer(activity.splashContainer, activity);
            return null;
         case 4:
         case 6:
         default:
            return null;
         case 5:
            activity.feedContainer.setVisibility(View.VISIBLE);
            MediationRitDetailActivity.previewAd.showInContainer(activity.feedContainer, activity);
            return null;
         case 7:
            MediationRitDetailActivity.previewAd.showInContainer(null, activity);
            return null;
         case 8:
            MediationRitDetailActivity.previewAd.showInContainer(null, activity);
            return null;
         case 9:
            activity.drawContainer.setVisibility(View.VISIBLE);
            MediationRitDetailActivity.previewAd.showInContainer(activity.drawContainer, activity);
            return null;
         case 10:
            MediationRitDetailActivity.previewAd.showInContainer(null, activity);
            return null;
         }
      } else {
         helpers.ToastUtils.showMessage(activity, "正在缓存中，请稍后重试");
         return null;
      }
   }
}
