/*
 * Marker class that Hilt reads to gather the dependencies of the app's whole component tree.
 */
package com.vallabex;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class CustomerApp_ComponentTreeDeps {
}
