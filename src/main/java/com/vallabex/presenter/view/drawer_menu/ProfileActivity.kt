/*
 * Drives the profile screen: it shows the cached user from the shared Data object, lets the user
 * pick a new picture and upload it, and opens the screens for editing name, email, password and
 * favourite locations. A picture goes from the picker result in onActivityResult, through
 * saveBitmapToFile into mFileTemp, and then uploadProfile sends it through the view model. Each
 * server reply comes back through one of four LiveData observers set up in onCreate, which close
 * the progress dialog and then finish, reopen or alert. imageUploadFlag and mFileTemp are shared
 * between these steps, so a picture must be saved before an upload marked "1" runs. The network
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.vallabex.presenter.view.drawer_menu

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.UserData
import com.vallabex.databinding.ProfileActivityBinding
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.BlurTransform
import com.vallabex.domain.utils.CircleTransform
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.outProgressDialog
import com.vallabex.domain.utils.setOnClick
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.drawer_menu.profile.ChangeEmailActivity
import com.vallabex.presenter.view.drawer_menu.profile.ChangeNameActivity
import com.vallabex.presenter.view.drawer_menu.profile.ChangePasswordActivity
import com.vallabex.presenter.view.drawer_menu.profile.VerifyCurrentPassword
import com.vallabex.presenter.view.favourite_location.FavouriteLocationActivity
import com.vallabex.presenter.view.splash.SplashNewActivity
import com.vallabex.presenter.viewmodel.ProfileViewModel
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
	val viewModel: ProfileViewModel by viewModels()
	/**
	 * "1" once a picture has been picked and "0" otherwise; uploadProfile chooses the multipart
	 * request or the plain one by this value and also sends it to the server as a field.
	 */
	var imageUploadFlag = "0"
	/**
	 * Not set until a picture is picked; an upload with the flag at "1" before that throws here
	 * and lands in uploadProfile's catch.
	 */
	lateinit var mFileTemp: File
	var headerText: TextView? = null
	var bottomSheetDialog: BottomSheetDialogMaster? = null

	val permissionRequestCode = 101

	/**
	 * Registered in onCreate and unregistered in onDestroy; these two calls must stay paired.
	 */
	lateinit var networkChangeReceiver: NetworkChangeReceiver
	lateinit var binding: ProfileActivityBinding

	override fun setupView() {
		binding.toolbar.titleText.text = getString(R.string.profile)
	}

	override fun getLogoImageView(): ImageView {
		return binding.toolbar.backIcon
	}

	companion object {
		const val INITIAL_VALUE = 0
	}

	/*
	Compresses the picked image into a JPEG in the app's files directory.
	 */
	fun saveBitmapToFile(imageBitmap: Bitmap) {
		val applicationContext = this.applicationContext
		// A fixed name, so each pick overwrites the same file in the app's files directory.
		mFileTemp =
			File(applicationContext.filesDir, "userImage.jpg")
		val originalBitmap = imageBitmap
		try {
			val stream = FileOutputStream(mFileTemp)
			// Quality 100 keeps the most detail, so the file is larger than a lower setting would
			// give.
			originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
			stream.flush()
			stream.close()
		} catch (e: Exception) {
			timber.log.Timber.d(e.localizedMessage)
			e.printStackTrace()
		}
	}

	/*
	 Sends the user's name, and the picked image if any, to the server to update the profile.
	 */

	fun uploadProfile() {
		// Set before the network check, so it is true even when the device is offline and nothing
		// is sent.
		Data.profileChangeInitiated = true
		val context = this
		if (AppStatus.isNetworkConnected(context.applicationContext)) {
			// Only the view model observers in onCreate close this dialog, once a state other than
			// LOADING arrives.
			showProgressDialog(context.getString(R.string.loading))

			// initializing the request parameters
			val name = binding.profileNameTV.text.toString()
			var email = ""
			try {
				if (imageUploadFlag.equals("1", ignoreCase = true)) {
					val newToken = Utils.getAccessToken(context)
					val token: RequestBody =
						newToken.toRequestBody("text/plain".toMediaTypeOrNull())
					val userName: RequestBody = name.toRequestBody("text/plain".toMediaTypeOrNull())
					val userEmail: RequestBody = email.toRequestBody("text/plain".toMediaTypeOrNull())
					val imageUpload: RequestBody =
						imageUploadFlag.toRequestBody("text/plain".toMediaTypeOrNull())
					var userImage: RequestBody? = null
					// The whole JPEG written by saveBitmapToFile is sent as the "image" form part,
					// with the file name userImage.jpg.
					userImage = mFileTemp.asRequestBody("image/*".toMediaTypeOrNull())
					var file: MultipartBody.Part? = null
					file = MultipartBody.Part.createFormData(
						"image",
						mFileTemp.name,
						userImage
					)
					// The reply comes through profilePartUpdate, which reopens this screen.
					viewModel.updateProfilePart(
						token, userName, userEmail, imageUpload, file
					)
				} else {//update profile
					// The reply comes through profileUpdate, which finishes the screen on success.
					viewModel.updateProfile(
						Utils.getAccessToken(context), name, imageUploadFlag
					)
				}
			} catch (e: Exception) {
				e.printStackTrace()
				Utils.getAccessToken(context)
				binding.profileNameTV.toString()
				e.toString()
				reloadUserData()
			}
		} else {
			// Offline, the user only gets an alert and no request is made.
			showAlertPopup("", getString(R.string.network_error))
		}
	}

	/*
	The text of a reply that did not succeed: the failure's own text, else the server's error.
	 */
	fun resultMsg(state: DataState<*>, serverError: String?): String =
		(state as? DataState.FAILURE)?.error ?: (state as? DataState.EXCEPTION)?.error ?: serverError.toString()

	fun reloadUserData() {
		Utils.getAccessToken(this)
		Data.userData
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// 200 is the request code used by expand and by the permission callback when they open the
		// picker.
		if (resultCode == RESULT_OK && requestCode == 200) {
			try {
				// A file that can't be opened or decoded, a null result Intent and a null Uri all
				// end in the catch below.
				val selectedImage: Uri? = data!!.data
				val imageStream: InputStream? = contentResolver.openInputStream(selectedImage!!)
				val bitmap = BitmapFactory.decodeStream(imageStream)
				// Set here from the Uri path, then replaced by saveBitmapToFile with the copy in
				// filesDir, so the upload reads the compressed JPEG.
				mFileTemp = File(selectedImage.path)

				//Here we are compressing bitmap image.
				saveBitmapToFile(bitmap!!)
				imageUploadFlag = "1"
				val picasso = Picasso.get()
				// NO_STORE keeps this load out of Picasso's memory cache, so an entry stored for
				// the same file name is not kept for later loads.
				picasso.load(mFileTemp).memoryPolicy(MemoryPolicy.NO_STORE)
					.transform(CircleTransform())
					.resize(300, 300)
					.centerCrop().into(binding.profileImageIV)
				// The upload starts as soon as a picture is picked, with no separate save step.
				uploadProfile()
			} catch (e: Exception) {
				Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ProfileActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)

		viewModel.profileUpdate.observe(this) {
			// LOADING is skipped so that the dialog closes only on a final state; the other three
			// observers follow the same pattern.
			if (it is DataState.LOADING) return@observe
			outProgressDialog()
			// Only the ACTION_COMPLETE flag counts as success; any other flag, FAILURE or
			// EXCEPTION shows an alert that leaves the screen open.
			if (it is DataState.SUCCESS && it.data.flag == ApiResponseFlags.ACTION_COMPLETE.value) {
				// On success the cached user takes the name that was sent; the reply carries no user.
				Data.userData?.userName = binding.profileNameTV.text.toString()
				finish()
			} else {
				AlertDialog.Builder(this).setTitle(getString(R.string.oops))
					.setMessage(resultMsg(it, (it as? DataState.SUCCESS)?.data?.error)).setCancelable(false)
					.setPositiveButton(
						getString(R.string.ok)
					) { dialogInterface, i -> }.create().show()
			}
		}
		viewModel.profilePartUpdate.observe(this) {
			if (it is DataState.LOADING) return@observe
			outProgressDialog()
			if (it is DataState.SUCCESS && it.data.flag == ApiResponseFlags.ACTION_COMPLETE.value) {
				// After an image upload, both success and failure end on this profile screen again; on
				// failure this happens only after the dialog is dismissed.
				finish()
				startActivity(Intent(this@ProfileActivity, ProfileActivity::class.java))
			} else {
				AlertDialog.Builder(this).setTitle(getString(R.string.oops))
					.setMessage(resultMsg(it, (it as? DataState.SUCCESS)?.data?.error)).setCancelable(false)
					.setPositiveButton(
						getString(R.string.ok)
					) { _, _ ->
						finish()
						startActivity(
							Intent(this@ProfileActivity, ProfileActivity::class.java),
						)
					}.create().show()
			}
		}

		viewModel.verifyPassword.observe(this) {
			if (it is DataState.LOADING) return@observe
			outProgressDialog()
			// A done flag leads on to ChangePasswordActivity once the dialog is
			// confirmed; any other reply only shows the message.
			if (it is DataState.SUCCESS && it.data.flag == ApiResponseFlags.ACTION_COMPLETE.value) {
				AlertDialog.Builder(this).setTitle(getString(R.string.oops))
					.setMessage(it.data.message.toString())
					.setCancelable(false)
					.setPositiveButton(
						getString(R.string.ok)
					) { dialogInterface, i ->
						val intent =
							Intent(
								this@ProfileActivity,
								ChangePasswordActivity::class.java
							).putExtra("PASSWORD_CHANGE_TOKEN", it.data.passwordChangeToken)
						startActivity(intent)
					}
					.create().show()
			} else {
				AlertDialog.Builder(this).setTitle(getString(R.string.oops))
					.setMessage(resultMsg(it, (it as? DataState.SUCCESS)?.data?.error))
					.setCancelable(false)
					.setPositiveButton(
						getString(R.string.ok)
					) { dialogInterface, i -> }
					.create().show()
			}
		}
		viewModel.deleteUser.observe(this) {
			if (it is DataState.LOADING) return@observe
			outProgressDialog()
			if (it is DataState.SUCCESS && it.data.flag == ApiResponseFlags.ACTION_COMPLETE.value) {
				reloadUserData()
				//Delete account logout
				val intent = Intent(this, SplashNewActivity::class.java)
				// The "logout_account" extra is what tells SplashNewActivity that this launch
				// follows an account deletion.
				intent.putExtra("logout_account", true)
				startActivity(intent)
				// Finishing after starting the splash screen takes this screen off the back stack.
				finish()
			} else {
				AlertDialog.Builder(this).setTitle(getString(R.string.oops))
					.setMessage(resultMsg(it, (it as? DataState.SUCCESS)?.data?.error))
					.setCancelable(false)
					.setPositiveButton(
						getString(R.string.ok)
					) { dialogInterface, i ->


					}
					.create().show()
			}

		}

		networkChangeReceiver = NetworkChangeReceiver().apply {
			// The receiver shows its network message on this view.
			snackView = binding.snackNetSplash
		}
		val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
		registerReceiver(networkChangeReceiver, intentFilter)
		binding.profileImageIV.setOnClick {
			// The flag is reset before picking, so a cancelled pick leaves the plain request.
			imageUploadFlag = "0"
			expand()
		}
		if (Data.userData == null) {
			// This fills the shared user from the "USER_DATA" preference when Data.userData is
			// empty, for example after the process was restarted.
			Data.userData = viewModel.prefs.get(UserData::class.java, "USER_DATA")
		}
		binding.profileEmailRL.setOnClick {
			startActivity(Intent(this@ProfileActivity, ChangeEmailActivity::class.java))
		}
		binding.profileNameLL.setOnClick { //to verify the email if not verified or it is verified just shown dialog change password
			// email_verified equal to 1 opens VerifyCurrentPassword titled "Password"; any other
			// value opens ChangeEmailActivity titled "Email".
			val intent = Intent(this, if (Data.email_verified == 1) VerifyCurrentPassword::class.java else ChangeEmailActivity::class.java)
			if (Data.email_verified == 1)
				intent.putExtra("title", "Password")
			else
				intent.putExtra("title", "Email")
			startActivity(intent)
		}
		binding.profilePasswordLL.setOnClick {
			startActivity(Intent(this, ChangeNameActivity::class.java))
		}
		binding.profilePasswordET.setOnClick {
			startActivity(Intent(this, VerifyCurrentPassword::class.java))
		}
		// With location off outside P_INITIAL, this row is only recoloured and gets no click
		// handler; otherwise it opens FavouriteLocationActivity.
		if (!Constants.isLocationEnabled &&
			(application as CustomerApp).screenMode != PassengerScreenMode.P_INITIAL
		) {
			binding.deleteAccountTV.setTextColor(ContextCompat.getColor(this, R.color.orange_button))
			binding.deleteAccountIV.setImageResource(R.drawable.ic_favourite_light)
		} else {
			binding.deleteAccountTV.setOnClick {
				startActivity(Intent(this@ProfileActivity, FavouriteLocationActivity::class.java))
			}
		}

		// The rating is copied once here and is not refreshed in onResume.
		binding.ratingTV.text = Data.userRating

		var picasso = Picasso.get()
		// ifEmpty turns an empty image path into null: Picasso rejects an empty path but treats
		// null as no image and shows the placeholder.
		picasso.load(Data.userData?.userImage?.ifEmpty { null }).placeholder(R.drawable.placeholder_user_icon)
			.error(R.drawable.placeholder_user_icon).transform(CircleTransform())
			.transform(BlurTransform()).into(binding.profileImageIV)
	}

	/*
	Opens the image picker (request 200), asking for the storage permission (request 99) first when
	it is missing; onRequestPermissionsResult opens the picker once it is granted.
	 */
	fun expand() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), 200)
		} else {
			requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 99)
		}
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when (requestCode) {
			99 -> {
				// If request is cancelled, the result arrays are empty.
				if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					// Permission is checked again before opening the picker with request 200, the
					// same path as expand.
					if (ContextCompat.checkSelfPermission(
							this,
							Manifest.permission.READ_EXTERNAL_STORAGE
						)
						== PackageManager.PERMISSION_GRANTED
					) {
						val i = Intent(Intent.ACTION_PICK)
						i.type = "image/*"
						startActivityForResult(i, 200)
					}
				} else {
					// No rationale while still denied points to a denial the system will not ask
					// about again, so the user is sent to the app settings; any other denial gets
					// the exit dialog.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
						!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) &&
						ContextCompat.checkSelfPermission(
							this,
							Manifest.permission.READ_EXTERNAL_STORAGE
						) != PackageManager.PERMISSION_GRANTED
					) { //reach here when permission is Denied
						AlertDialog.Builder(this).setTitle("Permission Denied!")
							.setMessage("You have denied storage permission. Please go to settings and allow VALLABEX to access your storage.")
							.setCancelable(false).setPositiveButton(
								"OK"
							) { dialogInterface, i ->
								val callGPSSettingIntent = Intent(
									Settings.ACTION_APPLICATION_DETAILS_SETTINGS
								)
								callGPSSettingIntent.data =
									Uri.parse("package:" + this.packageName)
								startActivity(callGPSSettingIntent)
								// Once the settings page is opened this screen closes, so the user
								// comes back to the screen below it.
								finish()
							}.setNegativeButton(
								"Go to Settings"
							) { dialogInterface, i ->
								dialogInterface.dismiss()
								finish()
							}.create().show()

					} else { //reach here when permission is Exit
						AlertDialog.Builder(this).setTitle("Permission Missing!")
							.setMessage("VALLABEX needs storage permission to select picture.")
							.setCancelable(false).setPositiveButton(
								"Exit"
							) { dialogInterface, i ->
								dialogInterface.dismiss()
								finish()
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
									// finishAffinity also closes the activities below this one in
									// the task, so the exit button leaves the app and not just
									// this screen.
									finishAffinity()
								} else {
									finish()
								}
							}.create().show()
					}
				}
				return
			}
			else -> {
				// Ignore all other requests.
			}
		}
	}

	/*
	Refreshes the profile details every time the screen comes to the foreground.
	 */

	override fun onResume() {
		super.onResume()
		// email_verified equal to 1 gives the green password label; any other value gives the
		// orange email label.
		if (Data.email_verified == 1) {
			binding.emailStatusTV.text = getText(R.string.password)
			binding.emailStatusTV.setTextColor(ContextCompat.getColor(this, R.color.hour_green))
		} else {
			binding.emailStatusTV.text = getText(R.string.email_id)
			binding.emailStatusTV.setTextColor(ContextCompat.getColor(this, R.color.orange_dark))
		}

		if (Data.userData != null) {
			// updating email if null or not
			if (Data.userData?.email.isNullOrBlank()) {
				// A null or blank email shows this prompt instead of an empty line.
				binding.profileEmailTV.text = "Add your email"
			} else {
				binding.profileEmailTV.text = Data.userData?.email
			}

			// updating user name and phone number if present
			if (!Data.userData?.userName.isNullOrBlank()) {
				binding.profileNameTV.text = Data.userData?.userName
			}
			if (!Data.userData?.phoneNo.isNullOrBlank()) {
				binding.profilePhoneTV.text = Data.userData?.phoneNo
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// This undoes the registerReceiver call made in onCreate.
		unregisterReceiver(networkChangeReceiver)
	}
}
