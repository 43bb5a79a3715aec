/*
 * One class serves two roles chosen by kind. As a catch handler it takes the flow's collector and
 * the thrown cause. As a two-argument transform it takes a person list and a relation list and
 * pairs them into a ManageState.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import app.ui.manage.ManageState
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * Kinds 0..6 handle errors on preference flows; any other kind builds a ManageState with
 * isLoading = false.
 */
class PrefsCatchFunction(private val kind: Int) : suspend (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            in 0..6 -> {
                val collector = p1 as FlowCollector<Preferences>
                val cause = p2 as Throwable
                // Any other Throwable, including a cancellation exception, is rethrown, so the
                // flow fails just as it would without this handler.
                if (cause is IOException) {
                    // 读取偏好设置出错，发送空数据
                    collector.emit(emptyPreferences())
                } else {
                    throw cause
                }
            }

            else -> ManageState(
                persons = p1 as List<Nothing>,
                relations = p2 as List<Nothing>,
                isLoading = false
            )
        }
}
