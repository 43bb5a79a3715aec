/*
 * Sets a dark Material theme from AppColors and renders MainContent. MainContent collects the
 * stored consent flag and picks one screen: the consent gate while the flag is false, a policy
 * page while a document is open, or the tab scaffold. Agreeing writes the flag in a coroutine, and
 * the flow's new value swaps the gate for the tabs; declining finishes the activity. The selected
 * tab survives recreation but an open policy page does not, and the profile tab's two links are
 * the only way into a policy page.
 */
package com.renmenix.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.policy.PolicyDetailScreen
import app.policy.PolicyDialogSurface
import app.policy.PrivacyConsentSurface
import app.prefs.FamilyTreePrefs
import app.profile.ProfileScreen
import app.tree.TreeScreen
import app.ui.manage.ManageScreen
import app.splash.SplashActionLambda
import app.ui.theme.AppColors
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The main screen. Until the privacy consent is stored it shows only the consent dialog; then three
 * tabs: the tree, the manage page and the profile page.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var prefs: FamilyTreePrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = AppColors.primary,
                    onPrimary = AppColors.background,
                    background = AppColors.background,
                    surface = AppColors.surface,
                    onBackground = AppColors.textPrimary,
                    onSurface = AppColors.textPrimary
                )
            ) {
                val view = LocalView.current
                // SideEffect runs after every successful composition, so this action runs again on
                // each recomposition of this content, not once.
                SideEffect { SplashActionLambda(view, 2).invoke() }
                // Declining closes the activity instead of showing the tabs.
                MainContent(prefs, onDecline = { finish() })
            }
        }
    }
}

/** A document of the policy pages: its title and its text, as string resources. */
private class PolicyDocument(val title: Int, val body: Int)

/**
 * These two documents are shared by the consent dialogs and the profile links, and each page is
 * built from their string resources.
 */
private val agreement = PolicyDocument(R.string.user_agreement_title, R.string.user_agreement)
private val privacy = PolicyDocument(R.string.privacy_policy_title, R.string.privacy_policy)

/**
 * Picks one screen per composition from agreed and document; a null agreed matches no branch, so
 * only the background shows until the stored value arrives.
 */
@Composable
private fun MainContent(prefs: FamilyTreePrefs, onDecline: () -> Unit) {
    // null until the stored answer is read, so neither the dialog nor the tabs flash first.
    val agreed by prefs.agreedPrivacyFlow.collectAsState<Boolean, Boolean?>(null)
    val scope = rememberCoroutineScope()
    /**
     * rememberSaveable keeps the tab across configuration changes and process recreation; 0 is the
     * tree tab.
     */
    var tab by rememberSaveable { mutableIntStateOf(0) }
    /**
     * Plain remember: an open policy page closes on a configuration change.
     */
    var document by remember { mutableStateOf<PolicyDocument?>(null) }
    Box(Modifier.fillMaxSize().background(AppColors.background)) {
        when {
            // Agreeing only writes the preference; the gate stays until agreedPrivacyFlow emits
            // true and recomposes.
            agreed == false -> ConsentGate(onAgree = { scope.launch { prefs.setAgreedPrivacy(true) } }, onDecline = onDecline)
            agreed == true && document != null -> {
                // Copied into a local because document is a delegated var, which Kotlin cannot
                // smart-cast after the null check.
                val shown = document!!
                // System back closes the page and returns to the tabs with the previously chosen
                // tab.
                BackHandler { document = null }
                PolicyDetailScreen(stringResource(shown.title), stringResource(shown.body), onBack = { document = null })
            }
            agreed == true -> MainTabs(tab, onTab = { tab = it }, onOpen = { document = it })
        }
    }
}

@Composable
private fun ConsentGate(onAgree: () -> Unit, onDecline: () -> Unit) {
    // Remembered locally and handed to PrivacyConsentSurface, which can set them to open a dialog;
    // they reset if the gate leaves composition.
    val showAgreement = remember { mutableStateOf(false) }
    val showPrivacy = remember { mutableStateOf(false) }
    // A 60% black scrim with the consent surface centred on it.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
        PrivacyConsentSurface(onAgree, onDecline, showAgreement, showPrivacy)
        // Policy dialogs are drawn after the consent surface, so they stack above it; with both
        // flags true the privacy dialog is on top.
        if (showAgreement.value) {
            PolicyDialogSurface(stringResource(agreement.title), { showAgreement.value = false }, stringResource(agreement.body))
        }
        if (showPrivacy.value) {
            PolicyDialogSurface(stringResource(privacy.title), { showPrivacy.value = false }, stringResource(privacy.body))
        }
    }
}

@Composable
private fun MainTabs(tab: Int, onTab: (Int) -> Unit, onOpen: (PolicyDocument) -> Unit) {
    // Stateless: the selected tab and the callbacks come from MainContent, which owns the state.
    Scaffold(
        containerColor = AppColors.background,
        bottomBar = {
            NavigationBar(containerColor = AppColors.surface) {
                // Each item is selected when tab equals its index, and clicking it reports that
                // index back through onTab.
                NavigationBarItem(tab == 0, { onTab(0) }, { Icon(Icons.Filled.Home, null) }, label = { Text(stringResource(R.string.tab_tree)) })
                NavigationBarItem(tab == 1, { onTab(1) }, { Icon(Icons.Filled.Edit, null) }, label = { Text(stringResource(R.string.tab_manage)) })
                NavigationBarItem(tab == 2, { onTab(2) }, { Icon(Icons.Filled.Person, null) }, label = { Text(stringResource(R.string.tab_profile)) })
            }
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Only the selected screen is composed, so switching tabs drops the others' remembered
            // state. Any value other than 0 or 1 shows the profile screen, whose two callbacks
            // open the agreement and privacy pages.
            when (tab) {
                0 -> TreeScreen()
                1 -> ManageScreen()
                else -> ProfileScreen(hiltViewModel(), { onOpen(agreement) }, { onOpen(privacy) })
            }
        }
    }
}
