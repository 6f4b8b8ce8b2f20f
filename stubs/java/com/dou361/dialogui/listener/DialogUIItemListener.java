// Stand-in for DialogUI (com.dou361.dialogui, not served by any registry here): told which line of a sheet was picked.
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {
    public abstract void onItemClick(CharSequence text, int position);
}
