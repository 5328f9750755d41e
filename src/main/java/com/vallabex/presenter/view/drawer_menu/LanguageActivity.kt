/*
 * Lets the user switch the app language between English ("en") and Bangla ("bn"). The choice is
 * kept in Prefs under "CURRENT_LANG" and reported to the server. onCreate reads that preference to
 * mark one of two rows with a selected dot, then wires both rows to a confirmation bottom sheet.
 * If the change is accepted, the sheet's callback saves the language, applies the locale and asks
 * the view model to send it. The observed result either restarts the app, logs out on an invalid
 * token, or shows the server's error message.
 */
package com.vallabex.presenter.view.drawer_menu

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import com.vallabex.R
import com.vallabex.databinding.ActivityLanguageBinding
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.LocaleHelper
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setOnSafeClickListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.viewmodel.LanguageActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity() {
    /**
     * Created lazily and scoped to this activity; the companion's dialog callbacks reach it
     * through the passed activity, since companion code may read private members.
     */
    private val viewModel:LanguageActivityViewModel by viewModels()
    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding:ActivityLanguageBinding

    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.language)
    }

    override fun getLogoImageView() = binding.toolbar.backIcon

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun selectBangla(){
        // Mirror of selectEnglish: the Bangla row gets the selected dot and the English row gets
        // the unselected one. Passing null for left, top and bottom clears any other compound
        // drawables on those sides.
        val rightDrawableSelected: Drawable? = AppCompatResources.getDrawable(this, R.drawable.ic_selected_dot)
        binding.banglaTV.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawableSelected, null)
        val rightDrawableNotSelected: Drawable? =
            AppCompatResources.getDrawable(this, R.drawable.ic_unselected_dot)
        binding.englishTV.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawableNotSelected, null)
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun selectEnglish(){
        val rightDrawableNotSelected: Drawable? = AppCompatResources.getDrawable(this, R.drawable.ic_unselected_dot)
        binding.banglaTV.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawableNotSelected, null)
        val rightDrawableSelected: Drawable? =
            AppCompatResources.getDrawable(this, R.drawable.ic_selected_dot)
        binding.englishTV.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawableSelected, null)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observed with the activity as lifecycle owner, so results arrive only while it is at
        // least started.
        viewModel.languageChangeResult.observe(this@LanguageActivity){dataState ->
            when(dataState){
                is DataState.LOADING ->{
                    showProgressDialog(getString(R.string.saving_profile_popup))
                }

                is DataState.SUCCESS ->{
                    dismissProgressDialog()
                    val flagNMessage = dataState.data
                    try {
                        // A SUCCESS state can still carry a server error; a null error is the only
                        // path that restarts the app.
                        if(flagNMessage.error != null){
                            val flag = flagNMessage.flag
                            val msg = flagNMessage.error
                            // A null flag or any other flag falls through to the alert showing the
                            // error text.
                            if(flag != null && ApiResponseFlags.INVALID_ACCESS_TOKEN.code == flag)
                                logoutAndResetUrls()
                            else
                                showAlertPopup("",msg)
                        } else
                            restartAppWithSplash()
                    }catch (ex: Exception) {
                        ex.printStackTrace()
                        Utils.logError(ex)
                    }
                }

                is DataState.FAILURE -> {
                    // Failure only hides the progress dialog, and the user sees no message.
                    dismissProgressDialog()
                }

                is DataState.EXCEPTION -> {
                    dismissProgressDialog()
                    Utils.logError(dataState.exception)
                }
            }
        }

        // Read here for the initial selection. The click handlers read the saved language again on
        // each tap, whatever dot is currently shown.
        val language = Prefs.getString("CURRENT_LANG","en")

        // The comparison ignores case, so "EN" counts as English; "bn" or any other stored value
        // shows Bangla.
        if(language.equals("en",true))
            selectEnglish()
        else
            selectBangla()

        binding.englishTV.setOnSafeClickListener {
            // Compares against the saved preference, not the dot on screen. A tap on the language
            // already saved does nothing.
            if(!Prefs.getString("CURRENT_LANG","en").equals("en",true)){
                selectEnglish()
                showLanguageConfirmDialog(this,"en")
            }
        }

        binding.banglaTV.setOnSafeClickListener {
            if(!Prefs.getString("CURRENT_LANG","en").equals("bn",true)){
                selectBangla()
                showLanguageConfirmDialog(this,"bn")
            }
        }
    }

    companion object{
        /**
         * Kept in the companion, so it receives the activity explicitly and runs every action
         * through it.
         */
        private fun showLanguageConfirmDialog(act: LanguageActivity,language:String){
            val dialog = BottomSheetDialogMaster(
                BottomSheetType.TYPE_TWO(
                    "Do you want to change language?",
                    "Changing the language will restart your app", "Yes", "No",

                    ),object : BottomSheetActionListener{

                    override fun onValueAction(value: String) {

                    }

                    override fun onActionJ() {

                        // The preference and the locale are set before the network check. They
                        // therefore stay changed even when the device is offline or the request
                        // later fails.
                        Prefs.putString("CURRENT_LANG", language)
                        LocaleHelper.setLocale(act, language)
                        if(AppStatus.isNetworkConnected(act.applicationContext))
                            act.viewModel.changeLanguage(Utils.getAccessToken(act),language)
                        else
                            act.showAlertPopup("",act.getString(R.string.no_internet_connection))
                    }

                    // Declined: restore the previous selection
                    override fun onActionH() {
                        // Example: a tap on English passes "en", so declining puts the dot back on
                        // Bangla. Any non-"en" value reverts to English.
                        if(language == "en")
                            act.selectBangla()
                        else
                            act.selectEnglish()
                    }

                    override fun onTextAction(text: String) {

                    }

                    override fun onActionO() {

                    }
                    override fun onActionK() {

                    }

                    override fun onActionI() {

                    }

                    override fun onActionL() {

                    }

                    override fun onActionB() {

                    }

                    override fun onActionC() {

                    }

                    override fun onActionG() {

                    }

                    override fun onActionF() {

                    }

                    override fun onActionD() {

                    }
                },
                act.viewModel
            )
            // Back presses and outside touches cannot close the sheet. Only a listener action can
            // resolve it, so the dot is not left showing an unconfirmed choice.
            dialog.isCancelable = false
            // "TAG" is the fragment tag under which the sheet is added to this activity's fragment
            // manager.
            dialog.show(act.supportFragmentManager,"TAG")
        }
    }
}
