/*
 * Callback that receives a chosen item's value string together with its item id.
 */
package com.galbevo.commonbusiness.widget;

public interface ItemCallback {

  void onItemResult(String value, String itemId);
}
