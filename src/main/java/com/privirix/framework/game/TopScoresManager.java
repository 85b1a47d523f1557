/*
 * Keeps a descending list of integer high scores stored as one decimal number per line in a
 * private app file named by ConfigFileName. The constructor loads before any name is set, so
 * setConfigFileName must be called to read and save the real file. enterNewScore inserts a
 * qualifying score, rewrites the file and then notifies every registered listener.
 */
package com.privirix.framework.game;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class TopScoresManager {
	
	private Context context;	
	private final int topX = 10;
	private ArrayList<Integer> topTenScores;
	private String ConfigFileName;
	private ArrayList<ITopScoreEvents> eventAddSored;

	
	public TopScoresManager(Context context){
		topTenScores = new ArrayList<Integer>();
		eventAddSored = new ArrayList<ITopScoreEvents>();
		this.context = context;
		loadScores();
	}
	
		
	public void enterNewScore(int score){
		int index = isNewScore(score);
		if (index > -1){
			saveScores();
			alertScoreAdded(index);
		}
	}
	
	
	/**
	 * Inserts before the first entry the score strictly beats and drops the tail, so the length
	 * stays fixed: [50,30,20] with 40 becomes [50,40,30] and returns 1. A score that beats
	 * nothing, ties included, returns -1 and changes nothing.
	 */
	private int isNewScore(int score){
		if (topTenScores.size() != 0){	
			for(int i = 0; i<topTenScores.size(); i++ ){
				if (score > topTenScores.get(i)){			
					topTenScores.add(i,score);				
					topTenScores.remove(topTenScores.size()-1); //destruction last element
					return i;
				}
			}	
			return -1;
		}
		else{
			topTenScores.add(score);
			return 0;
		}
	}
	
	
	private void loadScores(){
		// lines counts only scores actually added, so a read that fails after 3 lines still gets
		// padded with 7 zeros to reach ten.
		int lines = 0;
		try{
			FileInputStream fis = context.openFileInput(ConfigFileName);				
			BufferedInputStream  br = new BufferedInputStream(fis) ;
			DataInputStream in = new DataInputStream(br);
			 topTenScores.clear();
				while(in.available() !=0){
					topTenScores.add(Integer.parseInt(in.readLine()));
					lines++;
				}				
			br.close();
		}
		catch (Exception e){
			Log.e("ConnectionManager/ERROR:", "Error reading file from internal memory");			
		}
		// pad the list with zeros up to topX entries
		if (lines<topX)
			for (int i = lines;i<topX;i++)
				topTenScores.add(0);
	}
	
	private void saveScores(){
		try{							
			 FileOutputStream fos = context.openFileOutput(ConfigFileName,Context.MODE_PRIVATE);
			 for(Integer i: topTenScores) {				
				 byte[] buffer = (i.toString()+'\n').getBytes();
				 fos.write(buffer);
		     }
			  fos.close(); 			  
		}
		catch(Exception e){
			Log.e("ConnectionManager/ERROR:", "Error writing file to internal memory");
		}	
	}
	
	public void addOnScoreAdded(ITopScoreEvents eventScoreAdded){
		eventAddSored.add(eventScoreAdded);
	}
	
	private void alertScoreAdded(int indexCurrentScore){
		// Listeners receive the manager's own list, not a copy; null entries are skipped.
		for (ITopScoreEvents ev : eventAddSored){
			if (ev != null)
				ev.onTopScoreAdded(topTenScores, indexCurrentScore);
		}
	}

	
	public String getConfigFileName() {
		return ConfigFileName;
	}

	/**
	 * Loads the scores stored under this name; saveScores writes them back to it.
	 */
	public void setConfigFileName(String configFileName) {	
		ConfigFileName = configFileName;
		// The constructor had no name to read from, so its padding is dropped and the file read now.
		topTenScores.clear();
		loadScores();
	}
}
