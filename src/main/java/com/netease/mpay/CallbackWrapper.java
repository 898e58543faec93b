/*
 * Wraps a selection callback so the outer view's selected flag is set before the selection is
 * passed on.
 */
package com.netease.mpay;

class CallbackWrapper implements SelectionView.Callback {
    final SelectionView outer;
    final SelectionView.Callback callback;

    CallbackWrapper(SelectionView outer, SelectionView.Callback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSelected(int productCode) {
        outer.selected = true;
        this.callback.onSelected(productCode);
    }
}
