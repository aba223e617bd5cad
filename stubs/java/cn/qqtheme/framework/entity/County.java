/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework): a county of the assets' area JSON
 * ({areaId, areaName}).
 */
package cn.qqtheme.framework.entity;

public class County extends Area {
}
