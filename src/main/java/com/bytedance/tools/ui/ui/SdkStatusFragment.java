/*
 * Builds a status screen of ConfigItem rows and shows it through a MultiTypeAdapter with 3 as its
 * third argument. Most top-level rows come from ConfigStore.INSTANCE.loadGlobalSettings, a map
 * keyed by integer ids, and a missing key is filled by a fresh row whose value is "0"; one row
 * reads DeviceInfo.initialized instead. Three group rows follow, each holding its entries in
 * children with type 1: live plugin and SDK rows with version text from PluginUtils, permission
 * rows checked against the PackageManager, and privacy rows copied from the map.
 * hasManifestPermission answers one permission by scanning the installed APK's manifest.
 */
package com.bytedance.tools.ui.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.ui.list.MultiTypeAdapter;

import com.renmenix.app.R;

import tools.device.DeviceInfo;

import model.ConfigItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.ads.ConfigStore;
import tools.plugin.PluginUtils;

public class SdkStatusFragment extends Fragment {
    public View rootView;
    public ListView listView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_base, container, false);
        listView = rootView.findViewById(R.id.base_list);
        // Uses the same fragment_base layout and base_list ListView as the other list fragments,
        // with dividers removed.
        listView.setDivider(null);
        ArrayList<ConfigItem> arrayList;
        Context context = getContext();
        // getContext() is null while the fragment is not attached; in that case the list stays
        // empty and the adapter is still built, with a null context.
        if (context != null && context.getApplicationContext() != null) {
            arrayList = new ArrayList<>();
            // Rows taken from this map keep their stored value and only get a display title here,
            // so each row's value is whatever the store loaded for that id.
            HashMap<Integer, ConfigItem> integerConfigItemHashMap = ConfigStore.INSTANCE.loadGlobalSettings(context);
            ConfigItem sdkInit;
            // The same pattern covers ids 1, 2, 3 and 14. If the map lacks id 3, for example, a
            // new row titled "provider" with value "0" is added, so these four rows always appear,
            // in this order, whenever the list is built.
            if (integerConfigItemHashMap.containsKey(1)) {
                sdkInit = integerConfigItemHashMap.get(1);
                sdkInit.title = "SDK初始化";
            } else {
                sdkInit = new ConfigItem();
                sdkInit.title = "SDK初始化";
                sdkInit.value = "0";
            }
            arrayList.add(sdkInit);
            ConfigItem obfus;
            if (integerConfigItemHashMap.containsKey(2)) {
                obfus = integerConfigItemHashMap.get(2);
                obfus.title = "代码混淆";
            } else {
                obfus = new ConfigItem();
                obfus.title = "代码混淆";
                obfus.value = "0";
            }
            arrayList.add(obfus);
            ConfigItem provid;
            if (integerConfigItemHashMap.containsKey(3)) {
                provid = integerConfigItemHashMap.get(3);
                provid.title = "provider";
            } else {
                provid = new ConfigItem();
                provid.title = "provider";
                provid.value = "0";
            }
            arrayList.add(provid);
            ConfigItem tv;
            if (integerConfigItemHashMap.containsKey(14)) {
                tv = integerConfigItemHashMap.get(14);
                tv.title = "UseTextureView";
            } else {
                tv = new ConfigItem();
                tv.title = "UseTextureView";
                tv.value = "0";
            }
            arrayList.add(tv);
            ConfigItem feedb = new ConfigItem();
            feedb.title = "反馈功能初始化";
            // This row ignores the map and shows the static DeviceInfo.initialized flag as "1" or
            // "0" at the moment the view is created.
            feedb.value = DeviceInfo.initialized ? "1" : "0";
            arrayList.add(feedb);

            // 直播配置
            ConfigItem livesSdkItem = new ConfigItem();
            // Group row: its entries go into children and it gets type 1, the same shape as the
            // permission and privacy groups below; it carries no value of its own.
            livesSdkItem.title = "直播配置";
            ArrayList<ConfigItem> livesSdkItemList = new ArrayList<>();
            ConfigItem livePlugin;
            // Id 21 is read before id 20, so the plugin row comes first. Both branches build the
            // same title, so the version text in parentheses appears whether or not the map had
            // the id.
            if (integerConfigItemHashMap.containsKey(21)) {
                livePlugin = integerConfigItemHashMap.get(21);
                livePlugin.title = "直播PL安装" + "(" + PluginUtils.getVersion("com.byted.live.lite") + ")";
            } else {
                livePlugin = new ConfigItem();
                livePlugin.title = "直播PL安装" + "(" + PluginUtils.getVersion("com.byted.live.lite") + ")";
                livePlugin.value = "0";
            }
            livesSdkItemList.add(livePlugin);
            ConfigItem liveSdkItem;
            if (integerConfigItemHashMap.containsKey(20)) {
                liveSdkItem = integerConfigItemHashMap.get(20);
                liveSdkItem.title = "直播SDK初始化" + "(" + PluginUtils.getLiveApiVersion() + ")";
            } else {
                liveSdkItem = new ConfigItem();
                liveSdkItem.title = "直播SDK初始化" + "(" + PluginUtils.getLiveApiVersion() + ")";
                liveSdkItem.value = "0";
            }

            livesSdkItemList.add(liveSdkItem);
            livesSdkItem.children = livesSdkItemList;
            livesSdkItem.type = 1;
            arrayList.add(livesSdkItem);

            //权限配置
            ConfigItem permissionItem = new ConfigItem();
            permissionItem.title = "权限配置";
            ArrayList<ConfigItem> permissionItemList = new ArrayList<>();
            // checkPermission reports whether this package currently holds each permission. On
            // devices with runtime permissions, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE and the
            // location rows show "1" only after the user has granted them.
            PackageManager pm = context.getPackageManager();

            // 获取当前应用的包名
            String packageName = context.getPackageName();

            // Each checkPermission row is built the same way: "1" when granted, "0" otherwise,
            // including when the permission is not declared at all.
            ConfigItem internetPermissionItem = new ConfigItem();
            internetPermissionItem.title = "INTERNET";
            internetPermissionItem.value = (pm.checkPermission(Manifest.permission.INTERNET, packageName) == PackageManager.PERMISSION_GRANTED) ? "1" : "0";
            permissionItemList.add(internetPermissionItem);

            ConfigItem readPermissionItem = new ConfigItem();
            readPermissionItem.title = "READ_PHONE_STATE";
            readPermissionItem.value = (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, packageName) == PackageManager.PERMISSION_GRANTED) ? "1" : "0";
            permissionItemList.add(readPermissionItem);

            ConfigItem net_permissionItem = new ConfigItem();
            net_permissionItem.title = "ACCESS_NETWORK_STATE";
            net_permissionItem.value = (pm.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, packageName) == PackageManager.PERMISSION_GRANTED) ? "1" : "0";
            permissionItemList.add(net_permissionItem);

            ConfigItem write_permissionItem = new ConfigItem();
            write_permissionItem.title = "WRITE_EXTERNAL_STORAGE";
            write_permissionItem.value = (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName) == PackageManager.PERMISSION_GRANTED) ? "1" : "0";
            permissionItemList.add(write_permissionItem);

            ConfigItem wifi_permissionItem = new ConfigItem();
            wifi_permissionItem.title = "ACCESS_WIFI_STATE";
            wifi_permissionItem.value = (pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE, packageName) == PackageManager.PERMISSION_GRANTED) ? "1" : "0";
            permissionItemList.add(wifi_permissionItem);

            ConfigItem check_permissionItem = new ConfigItem();
            check_permissionItem.title = "ACCESS_COARSE_LOCATION";
            check_permissionItem.value = (pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, packageName) == PackageManager.PERMISSION_GRANTED) ? "1" : "0";
            permissionItemList.add(check_permissionItem);

            ConfigItem install_permissionItem = new ConfigItem();
            install_permissionItem.title = "REQUEST_INSTALL_PACKAGES";
            // This row uses hasManifestPermission, so "1" here means the APK's manifest declares
            // the permission, not that checkPermission reports it granted.
            install_permissionItem.value = hasManifestPermission(context, android.Manifest.permission.REQUEST_INSTALL_PACKAGES) ? "1" : "0";
            permissionItemList.add(install_permissionItem);

            ConfigItem get_permissionItem = new ConfigItem();
            get_permissionItem.title = "GET_TASKS";
            get_permissionItem.value = (pm.checkPermission(Manifest.permission.GET_TASKS, packageName) == PackageManager.PERMISSION_GRANTED) ? "1" : "0";
            permissionItemList.add(get_permissionItem);

            ConfigItem fine_permissionItem = new ConfigItem();
            fine_permissionItem.title = "ACCESS_FINE_LOCATION";
            fine_permissionItem.value = (pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, packageName) == PackageManager.PERMISSION_GRANTED) ? "1" : "0";
            permissionItemList.add(fine_permissionItem);

            ConfigItem awakepermissionItem = new ConfigItem();
            awakepermissionItem.title = "WAKE_LOCK";
            awakepermissionItem.value = (pm.checkPermission(Manifest.permission.WAKE_LOCK, packageName) == PackageManager.PERMISSION_GRANTED) ? "1" : "0";
            permissionItemList.add(awakepermissionItem);

            // The permission group holds ten rows, in the order added above.
            permissionItem.children = permissionItemList;
            permissionItem.type = 1;
            arrayList.add(permissionItem);

             // 隐私配置
            ConfigItem privacyItem = new ConfigItem();
            privacyItem.title = "隐私配置";
            ArrayList<ConfigItem> privacyListItem = new ArrayList<>();
            // Privacy rows are switched on only when id 19 is present with value exactly "1"; an
            // absent id 19 or any other value leaves isCanPrivacy false.
            boolean isCanPrivacy = false;
            if(integerConfigItemHashMap.containsKey(19)) {
                ConfigItem item = integerConfigItemHashMap.get(19);
                isCanPrivacy = "1".equals(item.value);
            }

            // Unlike the rows above, each privacy row is added only when its id is in the map, so
            // this group may have no children. enabled is only ever set to true here, never to
            // false, so with id 19 at "0" each row keeps the enabled value it was loaded with.
            if (integerConfigItemHashMap.containsKey(7)) {
                ConfigItem is_can_location = integerConfigItemHashMap.get(7);
                if(isCanPrivacy) {
                    is_can_location.enabled = true;
                }
                is_can_location.title = "IS_CAN_USE_LOCATION";
                // Each privacy row's id is set to the key it was found under.
                is_can_location.id = 7;
                privacyListItem.add(is_can_location);
            }
            if (integerConfigItemHashMap.containsKey(8)) {
                ConfigItem get_location = integerConfigItemHashMap.get(8);
                get_location.title = "GET_TT_LOCATION";
                if(isCanPrivacy) {
                    get_location.enabled = true;
                }
                // Ids 8, 10, 13 and 18 also get type 1, the value the group rows use; the other
                // privacy rows keep the type they were loaded with.
                get_location.type = 1;
                get_location.id = 8;
                privacyListItem.add(get_location);
            }
            if (integerConfigItemHashMap.containsKey(9)) {
                ConfigItem is_using_phone_state = integerConfigItemHashMap.get(9);
                if(isCanPrivacy) {
                    is_using_phone_state.enabled = true;
                }
                is_using_phone_state.title = "IS_CAN_USE_PHONESTATE";
                is_using_phone_state.id = 9;
                privacyListItem.add(is_using_phone_state);
            }

            if (integerConfigItemHashMap.containsKey(10)) {
                ConfigItem get_dev_imei = integerConfigItemHashMap.get(10);
                get_dev_imei.title = "GET_DEV_IMEI";
                if(isCanPrivacy) {
                    get_dev_imei.enabled = true;
                }
                get_dev_imei.type = 1;
                get_dev_imei.id = 10;
                privacyListItem.add(get_dev_imei);
            }
            if (integerConfigItemHashMap.containsKey(11)) {
                ConfigItem is_using_wifi_state = integerConfigItemHashMap.get(11);
                if(isCanPrivacy) {
                    is_using_wifi_state.enabled = true;
                }
                is_using_wifi_state.title = "IS_CAN_USE_WIFI_STATE";
                is_using_wifi_state.id = 11;
                privacyListItem.add(is_using_wifi_state);
            }
            if (integerConfigItemHashMap.containsKey(12)) {
                ConfigItem is_using_write_external = integerConfigItemHashMap.get(12);
                if(isCanPrivacy) {
                    is_using_write_external.enabled = true;
                }
                is_using_write_external.title = "IS_CAN_USE_WRITE_EXTERNAL";
                is_using_write_external.id = 12;
                privacyListItem.add(is_using_write_external);
            }
            if (integerConfigItemHashMap.containsKey(13)) {
                ConfigItem get_dev_oaid = integerConfigItemHashMap.get(13);
                get_dev_oaid.title = "GET_DEV_OAID";
                if(isCanPrivacy) {
                    get_dev_oaid.enabled = true;
                }
                get_dev_oaid.type = 1;
                get_dev_oaid.id = 13;
                privacyListItem.add(get_dev_oaid);
            }
            if (integerConfigItemHashMap.containsKey(17)) {
                ConfigItem is_using_app_list = integerConfigItemHashMap.get(17);
                if(isCanPrivacy) {
                    is_using_app_list.enabled = true;
                }
                is_using_app_list.title = "IS_CAN_USE_APP_LIST";
                is_using_app_list.id = 17;
                privacyListItem.add(is_using_app_list);
            }
            // Id 22 is handled before id 18, so the ANDROID_ID row sits ahead of the MAC row in
            // the list.
            if (integerConfigItemHashMap.containsKey(22)) {
                ConfigItem is_using_android_id = integerConfigItemHashMap.get(22);
                if(isCanPrivacy) {
                    is_using_android_id.enabled = true;
                }
                is_using_android_id.title = "IS_CAN_USE_ANDROID_ID";
                is_using_android_id.id = 22;
                privacyListItem.add(is_using_android_id);
            }
            if (integerConfigItemHashMap.containsKey(18)) {
                ConfigItem get_dev_mac = integerConfigItemHashMap.get(18);
                get_dev_mac.title = "GET_DEV_MAC";
                if(isCanPrivacy) {
                    get_dev_mac.enabled = true;
                }
                get_dev_mac.type = 1;
                get_dev_mac.id = 18;
                privacyListItem.add(get_dev_mac);
            }

            // The privacy group is added even when privacyListItem is empty.
            privacyItem.children = privacyListItem;
            privacyItem.type = 1;
            arrayList.add(privacyItem);
        } else {
            arrayList = new ArrayList<>();
        }

        // The adapter receives the finished list once and nothing in this class rebuilds it, so
        // the statuses reflect the moment onCreateView ran.
        MultiTypeAdapter listViewAdapter = new MultiTypeAdapter(context, arrayList , 3);
        listView.setAdapter(listViewAdapter);

        return rootView;
    }

    // Parses the installed APK's AndroidManifest.xml and reports whether it declares the given uses-permission
    private static boolean hasManifestPermission(Context context, String permission) {
        // The caller has already checked context for null. getPackageResourcePath gives the path
        // of the installed APK, and an empty permission or path returns false before any
        // reflection.
        String packageResourcePath = context.getApplicationContext().getPackageResourcePath();
        if (TextUtils.isEmpty(permission) || TextUtils.isEmpty(packageResourcePath)) {
            return false;
        }
        XmlResourceParser parser = null;
        AssetManager manager = null;
        try {
            // A fresh AssetManager is created through reflection and the APK is added with
            // addAssetPath, whose returned cookie selects that APK when its AndroidManifest.xml is
            // opened below.
            manager = (AssetManager) Class.forName("android.content.res.AssetManager").newInstance();
            int cookie = (Integer) manager.getClass().getMethod("addAssetPath", String.class)
                    .invoke(manager, packageResourcePath);
            parser = manager.openXmlResourceParser(cookie, "AndroidManifest.xml");
            if (parser == null) {
                return false;
            }
            // Walks the parsed manifest events. A match needs a uses-permission start tag whose
            // first attribute value equals the permission string, e.g.
            // "android.permission.REQUEST_INSTALL_PACKAGES".
            while (parser.next() != XmlResourceParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlResourceParser.START_TAG
                        && "uses-permission".equals(parser.getName())
                        && permission.equals(parser.getAttributeValue(0))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            if (parser != null) {
                parser.close();
            }
            if (manager != null) {
                manager.close();
            }
        }
    }
}
