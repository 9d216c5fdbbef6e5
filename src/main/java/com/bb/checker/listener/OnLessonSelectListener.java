/*
 * Callback for a chosen grammar lesson, receiving its list position and its name.
 */
package com.bb.checker.listener;

public interface OnLessonSelectListener
{
  public abstract void onLessonSelected(int numFile, String fileName);
}
