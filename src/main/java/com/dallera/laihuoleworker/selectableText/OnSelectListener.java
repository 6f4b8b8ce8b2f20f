/*
 * Callback that receives the text a user has selected.
 */
package com.dallera.laihuoleworker.selectableText;

public interface OnSelectListener {
  void onTextSelected(CharSequence content);

}
