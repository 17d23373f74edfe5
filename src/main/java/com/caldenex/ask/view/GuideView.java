/*
 * Declares an empty public class with no fields or methods.
 */
package com.caldenex.ask.view;

public class GuideView
{
}
