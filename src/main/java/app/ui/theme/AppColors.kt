/*
 * Holds every colour of the app as fixed values, with many aliases that copy a base colour so each
 * screen can use the name it expects.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

// The app's one colour set (dark navy ground, gold accent). Screens name the same colour under several
// names; each name is kept as its callers spell it.
object AppColors {
    /**
     * Properties of an object initialise top to bottom, so an alias must be declared below the
     * colour it copies.
     */
    val background = Color(0xFF0A1628)
    val CanvasBackground = background
    val surface = Color(0xFF13233D)
    /**
     * Without JvmName, Surface and surface would both compile to a getSurface getter and clash on
     * the JVM. Java callers reach this one as getSurfaceUpper, and the same holds for the other
     * Upper names.
     */
    @get:JvmName("getSurfaceUpper")
    val Surface = surface
    val cardBackground = surface
    val surfaceVariant = Color(0xFF1C3050)
    val InputBackground = surfaceVariant
    val BadgeSurface = surfaceVariant
    val dialogSurface = Color(0xFF16294A)
    @get:JvmName("getDialogSurfaceUpper")
    val DialogSurface = dialogSurface
    val dialogBackground = Color(0xFF0F1E36)
    @get:JvmName("getDialogBackgroundUpper")
    val DialogBackground = dialogBackground
    val NodeFill = Color(0xFF1E3A5F)

    val accent = Color(0xFFD4A94F)
    @get:JvmName("getAccentUpper")
    val Accent = accent
    val gold = accent
    val primary = accent
    @get:JvmName("getPrimaryUpper")
    val Primary = accent
    val primaryColor = accent
    val active = accent
    val ActiveColor = accent
    val buttonContainer = accent
    val AddButtonContainer = accent
    /**
     * Has the same value as background but is its own literal, so changing background leaves this
     * button text colour as it is.
     */
    val AddButtonContent = Color(0xFF0A1628)
    val Secondary = Color(0xFF5B8DEF)
    val pleasantGreen = Color(0xFF4CAF7A)

    val textPrimary = Color(0xFFF2F4F8)
    @get:JvmName("getTextPrimaryUpper")
    val TextPrimary = textPrimary
    val textColor = textPrimary
    val text = textPrimary
    val title = textPrimary
    val titleText = textPrimary
    @get:JvmName("getTitleTextUpper")
    val TitleText = textPrimary
    val textSecondary = Color(0xFFA9B4C6)
    @get:JvmName("getTextSecondaryUpper")
    val TextSecondary = textSecondary
    val bodyText = textSecondary
    val LabelText = textSecondary
    val textMuted = Color(0xFF7D8AA0)
    val hintColor = textMuted
    val muted = Color(0xFF6B7A90)
    val InactiveColor = muted
    val Icon = textSecondary
    val iconTint = textSecondary

    val border = Color(0xFF2A3F60)
    @get:JvmName("getBorderUpper")
    val Border = border
    val Outline = border
    val Line = Color(0xFF3A5478)

    val error = Color(0xFFE5484D)
    val errorColor = error
    val ErrorText = error
    val Danger = error
    val DeleteColor = error
}
