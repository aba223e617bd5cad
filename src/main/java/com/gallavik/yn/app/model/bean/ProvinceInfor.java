/*
 * Declares an empty, non-serializable type with no fields or behaviour.
 */
package com.gallavik.yn.app.model.bean;

public class ProvinceInfor {
}
