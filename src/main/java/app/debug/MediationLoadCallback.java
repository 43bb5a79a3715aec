/*
 * Receives the event and load-result callbacks for one preview load started by
 * MediationPreviewHandler, turns each into JSON and pushes it to web pages through JS bridges.
 * Both methods read the handler's mediaId, adapter and slot, and each sends a notifyCallbackInfo
 * message on the handler's ritQuery bridge. onAdEvent sets the slot's testState to 1 after an
 * error-free event or 2 after an error. onLoadResult sets it to 2 only on failure. A
 * notifyMediaIdTestState message also goes to the info page when OpenInfoPage.infoHolder holds
 * one. onLoadResult also answers the original request through handler.respond, guarded by the
 * shared callbackSent flag.
 */
package app.debug;

import android.view.View;

import util.InfoPage;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.tools.ui.webview.MediationRitInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import ads.AdError;
import listener.AdLoadListener;
import mediation.base.MediationAdapterBase;
import model.WaterfallSlot;
import util.OpenInfoPage;

public final class MediationLoadCallback implements AdLoadListener {

    /**
     * The handler that started the load; its fields supply the media id, adapter, slot, bridge and
     * detail activity used by every callback.
     */
    public final MediationPreviewHandler preview;

    public MediationLoadCallback ( MediationPreviewHandler handler ) {
        this.preview = handler;
    }

    @Override
    public final void onAdEvent ( String event, AdError errorInfo ) {
        MediationPreviewHandler handler = this.preview;
        // Skip and dismiss events both hide the splash container; every other event leaves its
        // visibility unchanged.
        if ( "onAdSkip".equals ( event ) ) {
            handler.detailActivity.splashContainer.setVisibility ( View.GONE );
        }
        else {
            if ( "onAdDismiss".equals ( event ) ) {
                handler.detailActivity.splashContainer.setVisibility ( View.GONE );
            }
        }
        // callbackInfo goes to the detail page's bridge and info to the info page's bridge; both
        // carry the handler's media_id.
        JSONObject callbackInfo = new JSONObject ( );
        JSONObject info = new JSONObject ( );
        try {
            String mediaId = handler.mediaId;
            MediationAdapterBase adapterBase = handler.adnLoader;
            info.put ( "media_id", mediaId );
            callbackInfo.put ( "media_id", handler.mediaId );
            callbackInfo.put ( "callbackValue", event );
            StringBuilder sb = new StringBuilder ( );
            WaterfallSlot adnInfo = handler.adnInfo;
            // A null errorInfo means the event carried no error. The message then lists the
            // adapter's platform name, adapter name, and the SDK name and eCPM from getEcpmInfo,
            // each left empty when no eCPM info exists, and the test state becomes 1.
            if ( errorInfo == null ) {
                sb.append ( "广告位id:" ).append ( adapterBase.getPlatformName ( ) ).append ( "\n" );
                sb.append ( "代码位id:" ).append ( adapterBase.getAdapterName ( ) ).append ( "\n" );
                StringBuilder append = sb.append ( "adnName:" );
                MediationAdEcpmInfo ecpmInfo = adapterBase.getEcpmInfo ( );
                String sdkName;
                if ( ecpmInfo == null ) {
                    sdkName = "";
                }
                else {
                    sdkName = ecpmInfo.getSdkName ( );
                }
                append.append ( sdkName ).append ( "\n" );
                sb.append ( "ecpm:" ).append ( ecpmInfo == null ? "" : ecpmInfo.getEcpm ( ) );
                info.put ( "test", 1 );
                if ( adnInfo != null ) {
                    adnInfo.testState = 1;
                }
            }
            else {
                // With an error, the message lists code, message, third-party code and third-party
                // message on four lines. For example, code 20001 starts the text with
                // "errorCode:20001\n". The test state becomes 2.
                sb.append ( "errorCode:" ).append ( errorInfo.code ).append ( "\n" );
                sb.append ( "errorMsg:" ).append ( ( String ) errorInfo.message ).append ( "\n" );
                sb.append ( "thirdErrorCode:" ).append ( errorInfo.thirdCode ).append ( "\n" );
                sb.append ( "thirdErrorMsg:" ).append ( ( String ) errorInfo.thirdMessage );
                info.put ( "test", 2 );
                if ( adnInfo != null ) {
                    adnInfo.testState = 2;
                }
            }
            callbackInfo.put ( "message", sb.toString ( ) );
        }
        catch ( Exception ignored ) {
        }
        // Exceptions while filling the JSON are dropped above, so the notifications still go out,
        // possibly missing fields. The info page is notified only while infoHolder holds one, and
        // its activity is cast to MediationRitInfoActivity to reach that page's bridge.
        InfoPage mediaIdTestStateHolder = ( InfoPage ) OpenInfoPage.infoHolder.value;
        if ( mediaIdTestStateHolder != null ) {
            ( ( MediationRitInfoActivity ) mediaIdTestStateHolder.activity ).jsBridge.notifyJs ( info, "notifyMediaIdTestState" );
        }
        // The detail page gets notifyCallbackInfo for every event, with or without an error.
        handler.ritQuery.notifyJs ( callbackInfo, "notifyCallbackInfo" );
    }

    @Override
    public final void onLoadResult ( String event, AdError info ) {
        MediationPreviewHandler handler = this.preview;
        // A null info means the load succeeded: the callback message is empty, the response
        // carries resCode 1, and testState is not touched on this path.
        if ( info == null ) {
            JSONObject callbackInfo = new JSONObject ( );
            JSONObject info2 = new JSONObject ( );
            try {
                callbackInfo.put ( "media_id", handler.mediaId );
                callbackInfo.put ( "callbackValue", event );
                callbackInfo.put ( "message", "" );
                info2.put ( "resCode", 1 );
                info2.put ( "msg", "'广告加载成功'" );
            } catch ( JSONException e ) {
                e.printStackTrace ( );
            }
            handler.ritQuery.notifyJs ( callbackInfo, "notifyCallbackInfo" );
            // callbackSent is set before respond is called, so this callback answers the request
            // at most once even if a second load result arrives.
            if ( !handler.callbackSent ) {
                handler.callbackSent = true;
                handler.respond ( info2 );
            }
        }
        else {
            // On failure the slot's test state becomes 2 and the response carries resCode 0. The
            // error details go into the callback message in the same four-line form as onAdEvent.
            WaterfallSlot adnInfo = handler.adnInfo;
            if ( adnInfo != null ) {
                adnInfo.testState = 2;
            }
            JSONObject callbackInfo = new JSONObject ( );
            JSONObject info2 = new JSONObject ( );
            JSONObject info3 = new JSONObject ( );
            try {
                info2.put ( "media_id", handler.mediaId );
                callbackInfo.put ( "media_id", handler.mediaId );
                callbackInfo.put ( "callbackValue", event );
                StringBuilder sb = new StringBuilder ( );
                sb.append ( "errorCode:" ).append ( info.code ).append ( "\n" );
                sb.append ( "errorMsg:" ).append ( ( String ) info.message ).append ( "\n" );
                sb.append ( "thirdErrorCode:" ).append ( info.thirdCode ).append ( "\n" );
                sb.append ( "thirdErrorMsg:" ).append ( ( String ) info.thirdMessage );
                callbackInfo.put ( "message", sb.toString ( ) );
                info2.put ( "test", 2 );
                info3.put ( "resCode", 0 );
                info3.put ( "msg", "'广告加载失败'" );
            }
            catch ( JSONException e ) {
                e.printStackTrace ( );
            }
            // Only the failure path tells the info page, and its info2 carries test 2.
            InfoPage mediaIdTestStateHolder = ( InfoPage ) OpenInfoPage.infoHolder.value;
            if ( mediaIdTestStateHolder != null ) {
                ( ( MediationRitInfoActivity ) mediaIdTestStateHolder.activity ).jsBridge.notifyJs ( info2, "notifyMediaIdTestState" );
            }
            handler.ritQuery.notifyJs ( callbackInfo, "notifyCallbackInfo" );
            if ( !handler.callbackSent ) {
                handler.callbackSent = true;
                handler.respond ( info3 );
            }
        }
    }
}
