/*
 * Empty internal interface with no members, in the route trail contract package.
 */
package com.vallabex.domain.polyline.trail.contract

internal interface Animator {
}
