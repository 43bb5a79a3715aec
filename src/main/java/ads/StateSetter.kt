/*
 * Applies a value to state according to kind: 1 and 6 return disposables wrapping the state, 0
 * sets true and ignores the value, 8 and 12 keep only digits ("a1b2" becomes "12"), and other
 * kinds store the value cast to String or Boolean. Every kind except 1 and 6 returns Unit.
 */
package ads

import androidx.compose.runtime.MutableState
import com.renmenix.app.ad.BannerAdDisposable
import com.renmenix.app.presentation.screens.profile.ProfileDisposeEffect

class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> return BannerAdDisposable(state)
            6 -> return ProfileDisposeEffect(state as MutableState<RewardVideoHelper?>)
            0 -> state.value = true
            4, 5, 7, 9, 10, 11, 13 -> state.value = value as String
            8, 12 -> state.value = (value as String).filter { it.isDigit() }
            else -> state.value = value as Boolean
        }
        return Unit
    }
}
