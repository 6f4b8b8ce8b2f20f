/*
 * Mutable holder for the selected text and its start and end offsets.
 */
package com.dallera.laihuoleworker.selectableText;

public class SelectionInfo {
  public String mSelectionContent;
  public int mEnd;
  public int mStart;

}
