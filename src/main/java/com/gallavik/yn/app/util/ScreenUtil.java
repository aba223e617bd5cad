/*
 * Declares ScreenUtil as a class with no fields or methods.
 */
package com.gallavik.yn.app.util;

public class ScreenUtil {
}
