// Stand-in for chuross ExpandableLayout's listener (com.github.chuross.library): told after each
// change of an ExpandableLayout's state.
package com.github.chuross.library;

public interface OnExpandListener {

    void onExpanded(ExpandableLayout expandableLayout);

    void onCollapsed(ExpandableLayout expandableLayout);
}
