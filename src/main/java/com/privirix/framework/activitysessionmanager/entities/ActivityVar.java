package com.privirix.framework.activitysessionmanager.entities;

/**
 * One named value stored in an ActivitySession.
 */
public class ActivityVar {
	private String name;
	private Object value;

	public ActivityVar(String name, Object value){
		this.name = name;
		this.value = value;
	}

	public String getName(){
		return name;
	}

	public Object getValue(){
		return value;
	}
}
