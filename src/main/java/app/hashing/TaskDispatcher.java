/*
 * Serves several unrelated roles chosen by the integer mode, and reads the same three untyped
 * slots differently in each role. run() loads ads for modes 3 to 7 and for any other mode as
 * reward video. In dispatch(), mode 0 resolves a hasher class and two of its methods, and every
 * other mode commits a settings dialog's edit. Mode 1 holds the AES names that encrypt() uses, and
 * mode 12 builds an activity component once activity() has stored the activity. Every slot is cast
 * without a check, so each method relies on the instance being built for its role.
 */
package app.hashing;

import adapter.AdLoadTask;
import ads.widget.AdViewLoader;
import ads.widget.BannerAdHolder;
import ads.widget.ComponentUtils;
import ads.widget.EcpmParser;
import ads.widget.ExpressAdLoader;
import ads.widget.FullScreenAdHolder;
import ads.widget.InterstitialAdHolder;
import ads.widget.NativeAdLoader;
import ads.widget.WebBridgeTask;
import ads.widget.WebTask;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.data.relation.MediationUtilsKt;
import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.SingletonComponentImpl;
import app.icons.AdSlotConfig;
import app.settings.AdCustomController;
import app.settings.ConfigSpinnerView;
import app.settings.DetailClickListener;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.renmenix.app.R;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dialogs.InputSettingDialog;
import dialogs.SettingDialog;
import dialogs.SwitchSettingDialog;

import logging.LogUtils;

import mediation.base.MediationAdapterBase;

import model.ConfigItem;

import requests.AdLoadParams;
import requests.RewardVideoAdRequest;
import requests.FullScreenAdRequest;
import requests.InterstitialAdRequest;
import requests.NativeAdRequest;

import storage.SettingsWriteLock;
import storage.SettingsTables;

import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Multi-purpose helper: {@code mode} selects the role of an instance
 * (ad loading, reflective hashing, setting dialogs, AES encryption or
 * activity component building), and the three slots hold its state.
 */
public final class TaskDispatcher implements AdLoadTask, LocationProvider, ActivityComponentBuilder {
   /**
    * Chooses the role; run() and dispatch() switch on it, and it decides how the three slots below
    * are read.
    */
   public int mode;

   /**
    * Holds the ad request, the value method in mode 0, the activity for build(), the click
    * listener for dialog commits, or the AES algorithm name.
    */
   public Object primary;
   /**
    * Holds the context or slot config for ad loads, the resolved class in mode 0, the singleton
    * component, the open dialog, the IV charset name, or the latitude text.
    */
   public Object config;
   /**
    * Holds the slot config or context for ad loads, the update method in mode 0, the retained
    * component, the value before editing, the cipher transformation, or the longitude text.
    */
   public Object secondary;

   /**
    * The argument is not stored; mode 0 is chosen and dispatch() runs at once, so the reflective
    * lookup happens during construction.
    */
   public TaskDispatcher(Object primary) {
      this(0);
   }

   /**
    * Stores three already-resolved methods under mode 13, in the same slots that mode 0 fills.
    */
   public TaskDispatcher(Method secondary, Method primary, Method config) {
      this.mode = 13;
      this.secondary = secondary;
      this.primary = primary;
      this.config = config;
   }

   /**
    * Mode 12 keeps the two parent components for build(); primary stays empty until activity()
    * fills it.
    */
   public TaskDispatcher(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.mode = 12;
      this.config = singletonComponent;
      this.secondary = activityRetainedComponent;
   }

   /**
    * Same as the two-argument form; the int is not read.
    */
   public TaskDispatcher(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, int unused) {
      this(singletonComponent, activityRetainedComponent);
   }

   public TaskDispatcher(Object primary, Object config, Object secondary, int mode) {
      this.mode = mode;
      this.primary = primary;
      this.config = config;
      this.secondary = secondary;
   }

   public TaskDispatcher() {
      this.mode = 1;
      this.primary = "AES";
      this.secondary = "AES/CBC/NoPadding";
      this.config = "UTF-8";
   }

   /**
    * Mode 1 fills the cipher names, mode 2 starts secondary as an empty list, and any other mode
    * calls dispatch() right away.
    */
   public TaskDispatcher(int mode) {
      this.mode = mode;
      if (mode != 1) {
         if (mode != 2) {
            this.dispatch();
         } else {
            this.secondary = new ArrayList<>();
         }
      } else {
         this.primary = "AES";
         this.secondary = "AES/CBC/NoPadding";
         this.config = "UTF-8";
      }
   }

   /**
    * Each ad branch first marks the slot id as loading in EcpmParser, then either posts a deferred
    * task through ComponentUtils when loading is reported or loads directly.
    */
   @Override
   public final void run() {
      switch(mode) {
         // Native ads are the only branch that checks its inputs; a null context or slot reports
         // error 80001 through the request instead of loading.
         case 3: {
            NativeAdRequest request = (NativeAdRequest)primary;
            NativeAdLoader loader = new NativeAdLoader(request);
            Context context = (Context)config;
            AdSlotConfig adSlot = (AdSlotConfig)secondary;
            if (context != null && adSlot != null) {
               EcpmParser.setLoading(adSlot.getSlotId(), true);
               loader.adSlot = adSlot;
               loader.callback = request.getCallback();
               loader.isLoading = EcpmParser.isLoading(request, adSlot);
               if (loader.isLoading) {
                  ComponentUtils.post(new WebTask(loader, adSlot, context, 0));
               } else {
                  loader.loadAd(adSlot, context);
               }
            } else {
               request.onError(80001, "context is null or adSlotValueSet is null");
            }
            break;
         }
         // Reads the slots like case 3 (request, context, slot) but with no null checks; the
         // direct path passes the application context.
         case 4: {
            AdLoadParams params = (AdLoadParams)primary;
            ExpressAdLoader loader = new ExpressAdLoader(params);
            Context context = (Context)config;
            AdSlotConfig adSlot = (AdSlotConfig)secondary;
            EcpmParser.setLoading(adSlot.getSlotId(), true);
            loader.isLoading = EcpmParser.isLoading(params, adSlot);
            if (loader.isLoading) {
               ComponentUtils.post(new WebTask(loader, context, adSlot, 1));
            } else {
               loader.loadAd(context.getApplicationContext(), adSlot);
            }
            break;
         }
         // Interstitial here and full-screen in case 6 swap the slot order, with the slot config
         // in config and the context in secondary. isLoading is read from the holder as
         // constructed, without the EcpmParser.isLoading query of the other branches.
         case 5: {
            AdSlotConfig adSlot = (AdSlotConfig)config;
            InterstitialAdHolder holder = new InterstitialAdHolder(adSlot, ((InterstitialAdRequest)primary).getCallback(), (InterstitialAdRequest)primary);
            Context context = (Context)secondary;
            EcpmParser.setLoading(adSlot.getSlotId(), true);
            if (holder.isLoading) {
               ComponentUtils.post(new WebBridgeTask(0, holder, context));
            } else {
               holder.loadAd(context);
            }
            break;
         }
         case 6: {
            AdSlotConfig adSlot = (AdSlotConfig)config;
            FullScreenAdHolder holder = new FullScreenAdHolder(adSlot, ((FullScreenAdRequest)primary).getCallback(), (FullScreenAdRequest)primary);
            Context context = (Context)secondary;
            EcpmParser.setLoading(adSlot.getSlotId(), true);
            if (holder.isLoading) {
               ComponentUtils.post(new WebBridgeTask(3, holder, context));
            } else {
               holder.loadAd(context);
            }
            break;
         }
         case 7: {
            AdLoadParams params = (AdLoadParams)primary;
            AdViewLoader loader = new AdViewLoader(params);
            Context context = (Context)config;
            AdSlotConfig adSlot = (AdSlotConfig)secondary;
            EcpmParser.setLoading(adSlot.getSlotId(), true);
            // Only a weak reference to the application context is kept on the loader.
            loader.contextRef = new WeakReference<>(context.getApplicationContext());
            loader.isLoading = EcpmParser.isLoading(params, adSlot);
            if (loader.isLoading) {
               ComponentUtils.post(new WebTask(loader, context, adSlot, 2));
            } else {
               loader.loadAd(context, adSlot);
            }
            break;
         }
         // Every mode not listed lands here and treats primary as a reward video request; both
         // paths hand on the application context.
         default: {
            AdSlotConfig adSlot = (AdSlotConfig)config;
            BannerAdHolder holder = new BannerAdHolder(adSlot, ((RewardVideoAdRequest)primary).getCallback(), (RewardVideoAdRequest)primary);
            Context context = (Context)secondary;
            EcpmParser.setLoading(adSlot.getSlotId(), true);
            if (holder.isLoading) {
               context = context.getApplicationContext();
               ComponentUtils.post(new WebBridgeTask(5, holder, context));
            } else {
               holder.loadAd(context.getApplicationContext());
            }
         }
      }
   }

   /**
    * getClass() throws NullPointerException for a null activity before it is stored; returning
    * this lets build() follow in a chain.
    */
   @Override
   public final ActivityComponentBuilder activity(Activity activity) {
      activity.getClass();
      this.primary = activity;
      return this;
   }

   /**
    * Mode 0 resolves the hasher; every other mode commits the setting dialog in config for the
    * item held by the listener in primary, with secondary as the value before editing.
    */
   public final void dispatch() {
      switch(mode) {
         case 0:
            // looks up the hasher class and its update and value methods by reflection
            try {
               // The class is loaded and initialized, and config is set first, so a later failed
               // lookup leaves config set, the method slots null and the error only printed.
               this.config = Class.forName(MediationUtilsKt.decode(new byte[]{}), true, Object.class.getClassLoader());
               String methodName = MediationUtilsKt.decode(new byte[]{});
               Class hasherClass = (Class)this.config;
               // Parameter types (byte[], int, int) match the call with data, 0 and length in
               // ReflectiveHashAlgorithm.
               Class[] parameterTypes = new Class[3];
               parameterTypes[0] = byte[].class;
               parameterTypes[2] = parameterTypes[1] = int.class;
               AccessibleObject updateMethod = hasherClass.getDeclaredMethod(methodName, parameterTypes);
               // Allows non-public methods to be invoked later.
               updateMethod.setAccessible(true);
               this.secondary = updateMethod;
               String valueMethodName = MediationUtilsKt.decode(new byte[]{});
               AccessibleObject valueMethod = ((Class)this.config).getDeclaredMethod(valueMethodName, new Class[0]);
               valueMethod.setAccessible(true);
               this.primary = valueMethod;
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         default: {
            SettingDialog settingDialog = (SettingDialog)this.config;
            if (settingDialog instanceof SwitchSettingDialog) {
               RadioGroup radioGroup = ((SwitchSettingDialog)settingDialog).radioGroup;
               ConfigItem item = (ConfigItem)((DetailClickListener)this.primary).payload;
               String value;
               // Stores "1" only when the checked button is the open one; a missing radio group
               // counts as "0".
               if (radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.open) {
                  value = "1";
               } else {
                  value = "0";
               }

               item.value = value;
            } else if (settingDialog instanceof InputSettingDialog) {
               ConfigItem item = (ConfigItem)((DetailClickListener)this.primary).payload;
               InputSettingDialog inputDialog = (InputSettingDialog)settingDialog;
               // Appends each input's trimmed text and a comma, then drops the last comma: inputs
               // "a" and " b " give "a,b"; a null text counts as empty.
               StringBuilder builder = new StringBuilder();
               Iterator<TextView> iterator = ((ArrayList<TextView>)inputDialog.inputViews).iterator();

               while(iterator.hasNext()) {
                  TextView textView = iterator.next();
                  String text;
                  if (textView.getText() != null) {
                     text = textView.getText().toString().trim();
                  } else {
                     text = "";
                  }

                  builder.append(text);
                  builder.append(",");
               }

               String value = builder.substring(0, builder.length() - 1);
               item.value = value;
            }

            // Only a value that differs from the one before editing is saved and redrawn; an
            // unchanged value goes straight to dismissal.
            if (!((ConfigItem)((DetailClickListener)this.primary).payload).value.equals((String)this.secondary)) {
               DetailClickListener listener = (DetailClickListener)this.primary;
               Context context = ((ConfigSpinnerView)listener.container).context;
               ConfigItem item = (ConfigItem)listener.payload;
               int itemId = item.id;
               String value = item.value;
               // Writes are serialized on the lock class; an empty or null value is encrypted and
               // stored as the text "null" in the row for the item id.
               synchronized(SettingsWriteLock.class) {
                  String encoded = MediationUtilsKt.encryptPayload(TextUtils.isEmpty(value) ? "null" : value);
                  ContentValues values = new ContentValues();
                  values.put("", itemId);
                  values.put("value", encoded);
                  SettingsTables.update(context, "setting_global_info", values, "", new String[]{String.valueOf(itemId)});
               }

               listener = (DetailClickListener)this.primary;
               ConfigSpinnerView spinnerView = (ConfigSpinnerView)listener.container;
               ConfigItem selectedItem = (ConfigItem)listener.payload;
               spinnerView.getClass();
               // Redraws the item's icon to match whether the new value counts as selected.
               if (ConfigSpinnerView.isItemSelected(selectedItem)) {
                  ((ImageView)((View)listener.dialog).findViewById(R.id.tt_item_select_img)).setImageResource(R.drawable.item_select);
               } else {
                  ((ImageView)((View)listener.dialog).findViewById(R.id.tt_item_select_img)).setImageResource(R.drawable.item_unselect);
               }
            }

            ((SettingDialog)this.config).dismiss();
            // Runs whether or not the value changed; for the listed ids a static method found by
            // reflection receives a new controller, and any failure is only printed.
            DetailClickListener clickListener = (DetailClickListener)this.primary;
            ConfigSpinnerView container = (ConfigSpinnerView)clickListener.container;
            ConfigItem currentItem = (ConfigItem)clickListener.payload;
            container.getClass();

            if (currentItem != null) {
               int itemId = currentItem.id;
               // these settings also feed the mediation privacy configuration
               if (itemId == 22 || itemId == 7 || itemId == 17 || itemId == 9 || itemId == 11 || itemId == 12 || itemId == 10 || itemId == 18 || itemId == 8 || itemId == 13) {
                  try {
                     Method updateMethod = MediationAdapterBase.class.getMethod("updateMediationPrivacyConfig", TTCustomController.class);
                     updateMethod.invoke((Object)null, new AdCustomController());
                  } catch (Throwable e) {
                     e.printStackTrace();
                  }
               }
            }
         }
      }
   }

   /**
    * Requires activity() to have stored a non-null activity, else the builder precondition throws;
    * the component is built from the two parents of the mode-12 constructor.
    */
   @Override
   public final ActivityComponent build() {
      Preconditions.checkBuilderRequirement((Activity)this.primary, Activity.class);
      return new ActivityComponentImpl((SingletonComponentImpl)this.config, (ActivityRetainedComponentImpl)this.secondary);
   }

   /**
    * Needs a mode-1 instance for the algorithm, transformation and IV charset names; key and IV
    * lengths must suit AES or init throws. Only NoSuchAlgorithmException is logged and turned into
    * a null result; other errors reach the caller.
    */
   public final byte[] encrypt(String plainText, String key, String iv) throws Exception {
      if (plainText == null || plainText.length() == 0) {
         throw new Exception("Empty string");
      }
      byte[] encrypted;
      try {
         IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes((String)this.config));
         SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), (String)this.primary);
         Cipher cipher = Cipher.getInstance((String)this.secondary);
         cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
         // the cipher runs without padding, so fill up to whole 16-byte blocks with spaces
         int padding = 16 - plainText.getBytes().length % 16;

         // Example: 5 bytes get 11 spaces to reach 16, while an input of exactly 16 bytes gets a
         // full 16 more.
         for(int count = 0; count < padding; ++count) {
            plainText = plainText + " ";
         }

         encrypted = cipher.doFinal(plainText.getBytes());
      } catch (NoSuchAlgorithmException e) {
         LogUtils.log("oauth_", e.toString());
         encrypted = null;
      }
      return encrypted;
   }

   /**
    * Parses config as decimal text; null or empty gives 0.0, and non-numeric text throws
    * NumberFormatException.
    */
   @Override
   public final double getLatitude() {
      return TextUtils.isEmpty((String) config) ? 0.0 : Double.valueOf((String) config);
   }

   /**
    * Same rule as getLatitude, applied to secondary.
    */
   @Override
   public final double getLongitude() {
      return TextUtils.isEmpty((String) secondary) ? 0.0 : Double.valueOf((String) secondary);
   }
}
