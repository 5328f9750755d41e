// Stand-in for smarteist's IndicatorAnimationType (the library is not served here): how the page
// indicator moves between dots; the stand-in's indicator just moves its highlight.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    /**
     * Only WORM here; the library has more types.
     */
    WORM
}
