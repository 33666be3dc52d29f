/*
 * The user profile screen: a guest is offered the sign-in (AuthenticationActivity); a signed-in
 * user sees their name and account, opens their favourites, notifications, Manage homepage and
 * spoiler-free mode, and can sign out; everyone opens Country versions and Text size.
 */
package com.dravirel.presentation.userprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.dravirel.presentation.R
import com.dravirel.presentation.authentication.AuthenticationActivity
import com.dravirel.presentation.notifications.NotificationActivity
import com.dravirel.presentation.userprofile.favorites.ui.FavoriteActivity
import com.dravirel.presentation.userprofile.language.CountryVersionsActivity
import com.dravirel.presentation.userprofile.managehomepage.ManageHomepageActivity
import com.dravirel.presentation.userprofile.spoilerfreemode.SpoilerFreeModeActivity
import com.dravirel.presentation.userprofile.textsize.TextSizeSettingsFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects through the Hilt_UserProfileSettingsFragment base, whose Unit type argument and
 * ComposeContent hook come from that base.
 */
@AndroidEntryPoint
class UserProfileSettingsFragment : Hilt_UserProfileSettingsFragment<Unit>() {

    /**
     * Created lazily, scoped to this fragment, so it outlives configuration changes.
     */
    private val viewModel: UserProfileSettingsViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        // Reading the collected state here makes the content recompose whenever the view model's
        // user changes.
        val user by viewModel.user.collectAsState()
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(stringResource(R.string.userprofile_title), style = MaterialTheme.typography.headlineSmall)
                // A local copy, because a delegated property can't be smart-cast; the when
                // branches below read current as non-null after the null check.
                val current = user
                when {
                    // While no user is known, only the title and the two settings for everyone are
                    // shown.
                    current == null -> Unit
                    current.isAnonymous -> {
                        Text(stringResource(R.string.userprofile_guest_information))
                        // Sign-in opens as its own activity on top of the profile.
                        Button(onClick = { startActivity(AuthenticationActivity.newIntent(requireContext())) }) {
                            Text(stringResource(R.string.userprofile_sign_in))
                        }
                    }
                    else -> {
                        // Drops a missing name part instead of printing null: only a first name
                        // shows alone, and with neither the text is empty.
                        Text(listOfNotNull(current.firstName, current.lastName).joinToString(" "))
                        // The account line appears only when there is a username.
                        current.username?.let { Text(it) }
                        TextButton(onClick = { startActivity(FavoriteActivity.newIntent(requireContext())) }) {
                            Text(stringResource(R.string.userprofile_favorites))
                        }
                        TextButton(onClick = { startActivity(NotificationActivity.newIntent(requireContext())) }) {
                            Text(stringResource(R.string.userprofile_notifications))
                        }
                        TextButton(onClick = { startActivity(ManageHomepageActivity.newIntent(requireContext())) }) {
                            Text(stringResource(R.string.userprofile_manage_homepage))
                        }
                        TextButton(onClick = { startActivity(SpoilerFreeModeActivity.newIntent(requireContext())) }) {
                            Text(stringResource(R.string.userprofile_spoiler_free_mode))
                        }
                        // Sign-out calls the view model; what this screen shows after it follows
                        // from the user it collects.
                        TextButton(onClick = viewModel::signOut) {
                            Text(stringResource(R.string.userprofile_sign_out))
                        }
                    }
                }
                // Outside the when, so Country versions and Text size show for guests, signed-in
                // users and while no user is known.
                TextButton(onClick = { startActivity(CountryVersionsActivity.newIntent(requireContext())) }) {
                    Text(stringResource(R.string.userprofile_country_versions))
                }
                // Text size is a fragment, not an activity, so it is swapped into this activity's
                // container instead of started.
                TextButton(onClick = ::openTextSize) {
                    Text(stringResource(R.string.userprofile_text_size))
                }
            }
            }
        }
    }

    /** Text size opens in the profile's place, back returns to the profile. */
    private fun openTextSize() {
        // parentFragmentManager is the manager holding this fragment in
        // user_profile_fragment_container, so replace removes the profile; addToBackStack(null)
        // lets back undo that, re-creating the profile's view.
        parentFragmentManager.beginTransaction()
            .replace(R.id.user_profile_fragment_container, TextSizeSettingsFragment())
            .addToBackStack(null)
            .commit()
    }
}
