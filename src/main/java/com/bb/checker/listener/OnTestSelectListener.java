/*
 * Callback for picking a test, either as a TestIndex range or as a file identifier, each passed
 * with a color value.
 */
package com.bb.checker.listener;

import com.bb.checker.model.TestIndex;

public interface OnTestSelectListener {
	public void onTestIndexSelected(TestIndex index, int color);
	public void onFileSelected(String fileIndex, int color);
}
