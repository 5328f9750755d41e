/*
 * Declares StopAnimatingCallback1 as an AnimationCallback with no body.
 */
package com.vallabex.domain.polyline.trail

import com.vallabex.domain.polyline.trail.contract.AnimationCallback

class StopAnimatingCallback1 : AnimationCallback
