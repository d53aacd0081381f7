package com.github.midatro.shapetextdrawable;

/**
 * The outline a ShapeTextDrawable fills.
 */
public enum ShapeForm {
    /** A square whose corners are rounded by the drawable's radius (0 gives sharp corners). */
    SQUARE
}
