/*
 * Callback that reports a finished test's identifier with its skipped, correct and total question
 * counts.
 */
package com.bb.checker.listener;

public interface OnTestFinishListener {
	public void onTestFinished(String testIndex, int skip, int numCorrect, int total);
}
