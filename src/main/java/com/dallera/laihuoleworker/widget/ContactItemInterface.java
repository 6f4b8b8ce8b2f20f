/*
 * An item a list can show, giving its text for display.
 */
package com.dallera.laihuoleworker.widget;

/**
 * 列表里的一项（如城市）：提供要显示的文字
 */
public interface ContactItemInterface {

    String getDisplayInfo();
}
