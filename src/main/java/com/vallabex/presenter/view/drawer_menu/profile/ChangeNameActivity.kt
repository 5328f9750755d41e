/*
 * Lets the user edit their name: the field starts from the cached Data.userData, Save sends the
 * trimmed text through ProfileViewModel.updateProfile, and the observer on profileUpdate turns
 * each DataState into a progress dialog, an alert or the end of the screen. Only a SUCCESS whose
 * flag equals ACTION_COMPLETE writes the name into Data.userData, sets Data.profileChangeInitiated
 * and finishes. A SUCCESS with any other flag, a FAILURE or an EXCEPTION shows its error and
 * leaves both the cache and the screen as they were.
 */
package com.vallabex.presenter.view.drawer_menu.profile

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.R
import com.vallabex.databinding.ActivityChangeNameBinding
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.auth.MultiEditorActionListener
import com.vallabex.presenter.viewmodel.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint

/** Edits the user's name; a saved name is shown in the drawer from then on. */
@AndroidEntryPoint
class ChangeNameActivity : Hilt_ChangeNameActivity() {
    lateinit var binding: ActivityChangeNameBinding
    private val profileViewModel: ProfileViewModel by viewModels()

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backIcon.setOnClickListener { finish() }
        // Null user data leaves the field empty, because a null text is shown as an empty one.
        binding.nameET.setText(Data.userData?.userName)
        binding.nameET.setOnEditorActionListener(MultiEditorActionListener(this, 6))
        binding.saveBtn.setOnClickListener { submitName() }
        // The observer is tied to this activity's lifecycle, so a state posted while the screen is
        // stopped is delivered only when it starts again.
        profileViewModel.profileUpdate.observe(this) { state ->
            when (state) {
                is DataState.LOADING -> showProgressDialog(getString(R.string.please_wait))
                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    // A reply that arrives but carries another flag is a refusal, such as an ended
                    // session; its error text is shown with an empty title and nothing is cached.
                    if (state.data.flag != ApiResponseFlags.ACTION_COMPLETE.value) showAlertPopup("", state.data.error)
                    else {
                        Data.userData?.userName = binding.nameET.text.toString().trim()
                        Data.profileChangeInitiated = true
                        finish()
                    }
                }
                is DataState.FAILURE -> { dismissProgressDialog(); showAlertPopup(state.tittle, state.error) }
                is DataState.EXCEPTION -> { dismissProgressDialog(); showAlertPopup("", state.error) }
            }
        }
    }

    /** Sends the typed name, without a new photo. */
    fun submitName() {
        val name = binding.nameET.text.toString().trim()
        // An empty or all-blank name sends nothing and shows nothing, so the screen simply stays.
        if (name.isEmpty()) return
        profileViewModel.updateProfile(Utils.getAccessToken(this), name, "0")
    }
}
