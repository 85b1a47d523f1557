/*
 * Listener notified with the updated score list and the index where a new score landed.
 */
package com.privirix.framework.game;

import java.util.ArrayList;

public interface ITopScoreEvents {
	public void onTopScoreAdded(ArrayList<Integer> topScores, int indexCurrentScore);
}
