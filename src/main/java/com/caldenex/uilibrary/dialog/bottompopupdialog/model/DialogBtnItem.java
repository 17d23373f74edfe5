/*
 * Holds two enums that classify dialog buttons by position style and by grouping.
 */
package com.caldenex.uilibrary.dialog.bottompopupdialog.model;

public class DialogBtnItem{

  public enum StyleType {
    TOP, MIDDLE, BOTTOM, FULL
  }

  public enum NumberType {
    GROUP, SINGLE
  }

}
