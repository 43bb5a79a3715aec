/*
 * Bundles several unrelated no-argument actions into one callable type. The constructor's kind
 * code picks the branch, and target is cast to whatever that branch needs, so a kind paired with
 * the wrong target fails with ClassCastException. Kinds 0 to 2 act on a splash activity, a tree
 * view model or a view's window, and return Unit. Kind 3 returns target as it is. Kinds 4, 5 and
 * every other value return lists of peer certificates.
 */
package app.splash

import android.app.Activity
import android.util.Log
import android.view.View

import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope

import com.renmenix.app.presentation.screens.splash.SplashActivity
import com.renmenix.app.presentation.screens.tree.TreeViewModel

import ads.AdManager
import app.ui.theme.AppColors
import app.tree.toggleSetting

import java.security.cert.Certificate
import java.security.cert.X509Certificate

import javax.net.ssl.SSLPeerUnverifiedException

import kotlinx.coroutines.launch

import okhttp3.internal.connection.RealConnection

class SplashActionLambda(private val target: Any?, private val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = target as SplashActivity
                // Does nothing once the activity is flagged finished or is finishing, so a late
                // callback neither loads an ad nor moves on from a closing screen.
                if (!activity.finished && !activity.isFinishing) {
                    if (AdManager.isSdkReady()) {
                        Log.d(activity.tag, "SDK ready after wait, loading splash ad")
                        activity.loadSplashAd()
                    } else {
                        Log.w(activity.tag, "SDK init failed, skip ad")
                        activity.proceedToMain()
                    }
                }
                Unit
            }

            1 -> {
                val model = target as TreeViewModel
                // toggleSetting runs in the view model's own coroutine scope, so it is cancelled
                // when that model is cleared.
                model.viewModelScope.launch { toggleSetting(model) }
                Unit
            }

            2 -> {
                // Dark system bars matching the app background
                val view = target as View
                val window = (view.context as Activity).window
                window.statusBarColor = AppColors.background.toArgb()
                window.navigationBarColor = AppColors.background.toArgb()
                val insetsController = WindowCompat.getInsetsController(window, view)
                // Turning off the light-appearance flags makes the bar icons draw light, which
                // keeps them readable on the dark background.
                insetsController.isAppearanceLightStatusBars = false
                insetsController.isAppearanceLightNavigationBars = false
                Unit
            }

            3 -> target
            4 -> target as List<Certificate>
            5 -> {
                try {
                    (target as () -> List<Certificate>).invoke()
                } catch (e: SSLPeerUnverifiedException) {
                    // If the peer was never verified, the result is an empty list instead of a
                    // thrown exception.
                    emptyList<Certificate>()
                }
            }

            else -> {
                // The !! throws NullPointerException when the connection has no handshake. Each
                // peer certificate is then cast to X509Certificate.
                val handshake = (target as RealConnection).handshake()!!
                handshake.peerCertificates.map { it as X509Certificate }
            }
        }
    }
}
