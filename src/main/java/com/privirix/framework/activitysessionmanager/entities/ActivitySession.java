package com.privirix.framework.activitysessionmanager.entities;

import com.privirix.framework.activitysessionmanager.interfaces.IActivityResult;

import java.util.ArrayList;

/**
 * Variables and the result observer of one activity, keyed by its ID.
 */
public class ActivitySession {
	private String activityID;
	private ArrayList<ActivityVar> variables = new ArrayList<ActivityVar>();
	private IActivityResult activityObserver;

	public ActivitySession(String activityID){
		this.activityID = activityID;
	}

	public String getActivityID(){
		return activityID;
	}

	/**
	 * A variable of the same name is replaced, so the latest value is the one read back.
	 */
	public void addVariable(String name, Object value){
		removeVariable(name);
		variables.add(new ActivityVar(name, value));
	}

	public void removeVariable(String name){
		variables.remove(getVariable(name));
	}

	/**
	 * Returns null when no variable has that name.
	 */
	public ActivityVar getVariable(String name){
		for (ActivityVar var : variables){
			if (var.getName().equals(name))
				return var;
		}
		return null;
	}

	public void addObserver(IActivityResult observer){
		activityObserver = observer;
	}

	public IActivityResult getActivityObserver(){
		return activityObserver;
	}
}
