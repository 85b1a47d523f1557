/*
 * Observer registered through ActivitySessionManager.addObserver to receive an activity ID and its
 * integer result.
 */
package com.privirix.framework.activitysessionmanager.interfaces;

public interface IActivityResult {
    public void onActivityResult(String activityID, int result);
}
