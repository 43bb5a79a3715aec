// Stand-in for the GroMore (com.bytedance.msdk) SDK, written from this project's calls; not the real SDK.
package com.bytedance.msdk.api.activity;

import android.app.Activity;

/** The SDK's helper activity (e.g. for permission requests); it adds nothing the app calls. */
public class TTDelegateActivity extends Activity {
}
