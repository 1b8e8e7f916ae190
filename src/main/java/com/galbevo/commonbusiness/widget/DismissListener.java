/*
 * Callback with no arguments, invoked through onDismiss when a dismissal is reported.
 */
package com.galbevo.commonbusiness.widget;

public interface DismissListener {

  void onDismiss();
}
