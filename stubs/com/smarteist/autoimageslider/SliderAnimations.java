// Stand-in for smarteist's SliderAnimations (the library is not served here): the page transform
// the app picks; SIMPLETRANSFORMATION is the plain slide.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    /**
     * Only the plain slide here; the library has more.
     */
    SIMPLETRANSFORMATION
}
