/*
 * Holds a filter category's description and code, with its children kept as objects and as plain
 * strings.
 */
package com.gallavik.yn.app.model.bean;

import java.util.List;

public class FilterType {

	public String desc;
	public String desccode;
	public List<Child>  childList;
	public List<String> child;
	
	class Child{
		 String name;
		 String code;
		
		
	}
}
