/*
 * Callback that receives the index of a chosen entry through onSelected.
 */
package com.galbevo.commonbusiness.widget;

public interface SelectionCallback {

    void onSelected(int index);
}
