/*
 * Checks that RewardAdListener calls its grant lambda only for arrivals reported valid, and at
 * most once. The count goes 0 after the invalid arrival, 1 after the first valid one, and stays 1
 * after the second.
 */
package ads

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class RewardAdListenerTest {
    @Test
    fun theRewardIsGrantedOnceAndOnlyWhenValid() {
        var granted = 0
        val listener = RewardAdListener(RewardVideoHelper(null), null, Ref.BooleanRef(), { granted++ })
        listener.onRewardArrived(false, 0, null)
        assertEquals(0, granted)
        listener.onRewardArrived(true, 0, null)
        listener.onRewardArrived(true, 0, null)
        assertEquals(1, granted)
    }
}
