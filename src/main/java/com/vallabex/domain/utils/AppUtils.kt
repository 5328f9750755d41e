/*
 * Looks up a string resource and swaps some listed ids for other ids when languageId is "4".
 */
package com.vallabex.domain.utils

import android.content.Context

fun Context.getLocalizedString(id : Int,languageId : String?) : String{
    return try {
        // For "4", each listed id maps to its own replacement, and two of them share one target.
        // Unlisted ids, and every other languageId, use id itself.
        if (languageId == "4"){
            return when(id){
                2131952447 -> getString(2131951887)
                2131951785 -> getString(2131951786)
                2131952649 -> getString(2131952645)
                2131951723 -> getString(2131951722)
                2131951985 -> getString(2131951986)
                2131951916 -> getString(2131951914)
                2131951756 -> getString(2131951753)
                2131951754 -> getString(2131951753)
                2131951698 -> getString(2131951697)
                else -> getString(id)
            }
        }

        getString(id)
    } catch (e : Exception){
        getString(id)
    }
}
