/*
 * Callback reporting a click on an item, with its position and view.
 */
package com.bradano.guangliang.myinterface;

import android.view.View;

public interface ItemClickListener {
    public void clickItem(int position, View view);
}
