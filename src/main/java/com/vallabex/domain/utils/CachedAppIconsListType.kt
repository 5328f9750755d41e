/*
 * Gson type token for List<AppIconResponse>, so cached JSON keeps its element type when read back.
 */
package com.vallabex.domain.utils

import com.google.gson.reflect.TypeToken
import com.vallabex.data.networkPojo.app_icons.AppIconResponse

internal class CachedAppIconsListType: TypeToken<List<AppIconResponse>>() {
}
