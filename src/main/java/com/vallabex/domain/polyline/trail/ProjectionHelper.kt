/*
 * Declares ProjectionHelper as a class with no members or behavior.
 */
package com.vallabex.domain.polyline.trail

class ProjectionHelper
