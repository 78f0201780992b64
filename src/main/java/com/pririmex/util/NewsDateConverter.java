package com.pririmex.util;

/**
 * Kept by the news and video adapters; the news dates themselves are formatted with
 * DateConverterUtil.getDayOfMonth and getNameOfMonth.
 */
public class NewsDateConverter {
}
