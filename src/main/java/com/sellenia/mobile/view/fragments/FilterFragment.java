/*
 * Declares an empty FilterFragment class with no fields or methods.
 */
package com.sellenia.mobile.view.fragments;

public class FilterFragment {
}
