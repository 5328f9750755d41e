/*
 * Routes taps on the about screen to AboutUsActivity. A type 0 listener reloads whichever section
 * the activity already holds, and any other type dispatches on the tapped view's id. Section
 * buttons call loadSection with a fixed index and a localized title. Contact and social rows
 * either build ACTION_VIEW intents or hand a URL to the activity's openUrl, and the messaging and
 * social rows first probe the package manager so that an installed app can be targeted.
 */
package com.vallabex.presenter.view.drawer_menu

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.vallabex.R
import com.vallabex.domain.utils.Utils

/**
 * The type is fixed at construction, so each instance serves either the reload role or the id
 * dispatch, never both.
 */
class AboutUsClickListener(private val activity: AboutUsActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0 -> {
                activity.run {
                    // Skips the reload when no title has been set or the title is empty, so a
                    // section without a title is never requested.
                    if (sectionTitle != null && sectionTitle != "") {
                        sectionTitle?.let { loadSection(section, it) }
                    }
                }
            }
            else -> {
                activity.run {
                    when (view?.id) {
                        // Indices map as help 0, FAQ 1, privacy 2, terms 3; note that call_btn
                        // loads the FAQ section.
                        R.id.help_btn -> {
                            val title = getString(R.string.help)
                            activity.loadSection(0, title)
                        }
                        R.id.privacy_btn -> {
                            val title = getString(R.string.privacy_policy)
                            loadSection(2, title)
                        }
                        R.id.terms_btn -> {
                            val title = getString(R.string.term_and_condition)
                            loadSection(3, title)
                        }
                        R.id.call_btn -> {
                            val title = getString(R.string.faq)
                            activity.loadSection(1, title)
                        }
                        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in
                        // rather than placing the call.
                        R.id.ll_call -> {
                            val mobile = getString(R.string.call_mobile)
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("tel:$mobile")
                            startActivity(intent)
                        }
                        R.id.ll_whatsapp -> {
                            // getPackageInfo throws NameNotFoundException when the app is absent,
                            // which lands in the catch below with a toast and a logged error
                            // instead of launching the link.
                            try {
                                appPackageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                                val uri = "https://api.whatsapp.com/send?phone=+880 1700000000"
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(uri)
                                startActivity(intent)
                            } catch (e: PackageManager.NameNotFoundException) {
                                Toast.makeText(activity, "WhatsApp is not installed in your phone", Toast.LENGTH_SHORT).show()
                                Utils.logError(e)
                            }
                        }
                        R.id.ll_facebook -> {
                            val fb = "http://facebook.com/examplepage"
                            var facebookUrl = "http://facebook.com/examplepage"
                            // If the social app is installed, the page URL is wrapped in that
                            // app's deep-link form; otherwise the exception leaves the plain web
                            // URL.
                            try {
                                appPackageManager.getPackageInfo("com.facebook.katana", 0)
                                facebookUrl = "fb://facewebmodal/f?href=$fb"
                            } catch (e: PackageManager.NameNotFoundException) {
                                facebookUrl = fb
                            }
                            openUrl(facebookUrl)
                        }
                        R.id.ll_instagram -> {
                            val insta = "http://instagram.com/examplepage"
                            openUrl(insta)
                        }
                        R.id.ll_linkedin -> {
                            val linkedIn = "https://www.linkedin.com/company/examplecompany/"
                            openUrl(linkedIn)
                        }
                        R.id.ll_youtube -> {
                            val youTube = "http://www.youtube.com/channel/UCexamplechannel"
                            openUrl(youTube)
                        }
                    }
                }
            }
        }
    }

}
