/*
 * Gson type token describing a list of emergency contact items.
 */
package com.vallabex.presenter.view.emergency

import com.google.gson.reflect.TypeToken
import com.vallabex.presenter.model.EmergencyContactsData

class EmergencyContactsTypeToken : TypeToken<ArrayList<EmergencyContactsData>>()
