/*
 * Declares NetworkUtil as a class with no members or behavior.
 */
package com.vallabex.domain.utils

class NetworkUtil {
}
