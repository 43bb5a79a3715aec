/*
 * Holds single, shared ComposableLambda instances for the add, edit and delete dialogs of the tree
 * screen. Each wraps a content block from TreeSlotContents or TreeButtonTexts: labels,
 * placeholders, required markers, button texts, a delete title and an add-relative icon. Each
 * instance is created once with composableLambdaInstance under its own fixed key, with the tracked
 * flag false, and reused on every composition. All fields are static finals set when the class
 * initializes, so callers share the same objects.
 */
package app.tree;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class TreeComposables {
    /**
     * Each field reads its block from TreeSlotContents or TreeButtonTexts while this class
     * initializes, so those fields must already hold their blocks at that point.
     */
    public static final ComposableLambda addNameLabel = ComposableLambdaKt.composableLambdaInstance(-1214428227, false, TreeSlotContents.addNameLabel);

    public static final ComposableLambda addNamePlaceholder = ComposableLambdaKt.composableLambdaInstance(-1465320783, false, TreeSlotContents.addNamePlaceholder);

    public static final ComposableLambda addNameRequired = ComposableLambdaKt.composableLambdaInstance(105914000, false, TreeSlotContents.addNameRequired);

    public static final ComposableLambda addAgeLabel = ComposableLambdaKt.composableLambdaInstance(-906356568, false, TreeSlotContents.addAgeLabel);

    public static final ComposableLambda addNoteLabel = ComposableLambdaKt.composableLambdaInstance(1673012137, false, TreeSlotContents.addNoteLabel);

    /**
     * Button texts come from TreeButtonTexts; the add dialog's cancel and confirm are instances
     * separate from the edit dialog's.
     */
    public static final ComposableLambda addCancel = ComposableLambdaKt.composableLambdaInstance(-379015452, false, TreeButtonTexts.addCancel);

    public static final ComposableLambda addConfirm = ComposableLambdaKt.composableLambdaInstance(-1578113310, false, TreeButtonTexts.addConfirm);

    /**
     * The edit dialog's entries start here, but editNameLabel and editNamePlaceholder are declared
     * near the end of the class.
     */
    public static final ComposableLambda editNameRequired = ComposableLambdaKt.composableLambdaInstance(-2002550638, false, TreeSlotContents.editNameRequired);

    public static final ComposableLambda memberNameLabel = ComposableLambdaKt.composableLambdaInstance(-1210414692, false, TreeSlotContents.memberNameLabel);

    public static final ComposableLambda memberNamePlaceholder = ComposableLambdaKt.composableLambdaInstance(-1820694578, false, TreeSlotContents.memberNamePlaceholder);

    public static final ComposableLambda memberNameRequired = ComposableLambdaKt.composableLambdaInstance(1141473517, false, TreeSlotContents.memberNameRequired);

    public static final ComposableLambda editAgeLabel = ComposableLambdaKt.composableLambdaInstance(1280146090, false, TreeSlotContents.editAgeLabel);

    public static final ComposableLambda editNoteLabel = ComposableLambdaKt.composableLambdaInstance(-435452501, false, TreeSlotContents.editNoteLabel);

    public static final ComposableLambda editCancel = ComposableLambdaKt.composableLambdaInstance(1807487206, false, TreeButtonTexts.editCancel);

    public static final ComposableLambda editSave = ComposableLambdaKt.composableLambdaInstance(608389348, false, TreeButtonTexts.editSave);

    public static final ComposableLambda editRemove = ComposableLambdaKt.composableLambdaInstance(371861851, false, TreeButtonTexts.editRemove);

    /**
     * The same TreeButtonTexts.deleteConfirm block is also exposed as confirmButtonContent below,
     * so two objects run one block.
     */
    public static final ComposableLambda deleteConfirm = ComposableLambdaKt.composableLambdaInstance(388371615, false, TreeButtonTexts.deleteConfirm);

    public static final ComposableLambda deleteCancel = ComposableLambdaKt.composableLambdaInstance(-1397031647, false, TreeButtonTexts.deleteCancel);

    /**
     * deleteTitle wraps a TreeSlotContents block, unlike the five lambdas above, which wrap
     * TreeButtonTexts blocks.
     */
    public static final ComposableLambda deleteTitle = ComposableLambdaKt.composableLambdaInstance(1611386598, false, TreeSlotContents.deleteTitle);

    /**
     * The delete confirmation's button content: TreeButtonTexts' lambda, handed on as a plain
     * Function3. A ComposableLambda counts as a two-argument function at run time (see
     * AddPersonFieldLabels), so the caller's cast to a RowScope content would fail on it.
     */
    public static final Function3<RowScope, Composer, Integer, Unit> confirmButtonContent = TreeButtonTexts.deleteConfirm::invoke;

    /**
     * Declared after the delete entries; field order matters only for initialization, not for how
     * callers use these instances.
     */
    public static final ComposableLambda editNameLabel = ComposableLambdaKt.composableLambdaInstance(-1525573731, false, TreeSlotContents.editNameLabel);

    public static final ComposableLambda editNamePlaceholder = ComposableLambdaKt.composableLambdaInstance(721181875, false, TreeSlotContents.editNamePlaceholder);

    /**
     * Like deleteTitle, this wraps a TreeSlotContents block rather than a button text.
     */
    public static final ComposableLambda addRelativeIcon = ComposableLambdaKt.composableLambdaInstance(-649865067, false, TreeSlotContents.addRelativeIcon);
}
