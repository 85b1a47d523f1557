package com.privirix.coolswitch.manager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * -------------------------------------------------------------------------
 * ::::APNManager Class. -------------------------------------------------------
 * This class is in charge to manage the APN Data through the telephony
 * carriers content provider.
 * -------------------------------------------------------------------------
 */

public class APNManager {
	
	/**
	 * Full APN table. Rows are addressed by _id.
	 */
	public static final Uri APN_TABLE_URI = Uri.parse("content://telephony/carriers");
	/**
	 * Holds the single row currently marked as preferred.
	 */
	public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	
	private static final String TAG = "CHANGE_APN";	
	private ContentResolver myContent;

	public APNManager(){
	}

	/**
	 * setDefaultAPN works on this resolver.
	 */
	public APNManager(ContentResolver myContent){
		this.myContent = myContent;
	}

	/** -------------------------------------------------------------------------
	 * ::::getDafaultAPN [String]. ---------------------
	 * This method retrieves the preferred APN as "_id / name / apn / type".
	 * 
	 * @Parameter [ContentResolver myContent		Object Content type to perform the query ]
	 * @Parameter [int KeyAPN								Not used. ]
	 * @Return [String												] Preferred APN description, or "" if none
	 * -------------------------------------------------------------------------
	 */
	
	public String getDafaultAPN(ContentResolver myContent, int KeyAPN){		
		// Stays "" when the query gives no cursor, no row, or throws SQLException.
		String Result = "";
		final String selection = null;
		final String[] selectionArgs = null;
		final String sortOrder = null;		
		
		final String[] APN_PROJECTION = { 
				BaseColumns._ID,
				"name",
				"apn",
				"type"
				};
		Cursor c = myContent.query(PREFERRED_APN_URI, APN_PROJECTION, selection, selectionArgs, sortOrder);			
		if(c!=null)
		{
			try 
			{ 
	    	    if(c.moveToFirst())
	    	    {	                        	
	    	    	// Example: _id 5, name "Internet", apn "internet", type "default" gives "5 /
	    	    	// Internet / internet / default".
	    	    	Result =c.getInt(c.getColumnIndex(BaseColumns._ID))+" / "+c.getString(c.getColumnIndex("name"))+" / "+c.getString(c.getColumnIndex("apn"))+" / "+c.getString(c.getColumnIndex("type"));        	                    	    	                      	      	            	   
	    	    }    	    
			}
			catch (SQLException e) {  
		        Log.d(TAG, e.getMessage());  }
			// Placed after the try, so the cursor is also closed when an SQLException was caught.
			c.close();    	    
		}
		
		return Result;
	}
	
	/**
	 * Returns only the 'apn' field of the preferred APN, or "" if there is none. ConnectionManager
	 * compares this value with the saved one.
	 */
	public String getDefaultAPNValue(ContentResolver myContent){
		String Result = "";
		final String selection = null;
		final String[] selectionArgs = null;
		final String sortOrder = null;			
		
		final String[] APN_PROJECTION = { 
				BaseColumns._ID,				
				"apn"
				};
		
		Cursor c = myContent.query(PREFERRED_APN_URI, APN_PROJECTION, selection, selectionArgs, sortOrder);			
		if(c!=null)
		{
			try 
			{ 
	    	    if(c.moveToFirst())
	    	    {	                        	
	    	    	Result = c.getString(c.getColumnIndex("apn"));        	                    	    	                      	      	            	   
	    	    }    	    
			}
			catch (SQLException e) {  
		        Log.d(TAG, e.getMessage());  }
			c.close();    	    
		}
		
		return Result;		
	}
	
	/**
	 * Only the first row whose name matches APNName exactly is used. The name is bound as an
	 * argument, not concatenated. Same format as getDafaultAPN, and "" when nothing matches.
	 */
	public String getAPNByName(ContentResolver myContent, String APNName){
		String Result = "";
		final String selection = "name=?";
		final String[] selectionArgs = {APNName
                };
		final String sortOrder = null;			
		
		final String[] APN_PROJECTION = { 
				BaseColumns._ID, 
				"name",
				"apn",
				"type"
				};
		Cursor c = myContent.query(APN_TABLE_URI, APN_PROJECTION, selection, selectionArgs, sortOrder);			
		if(c!=null)
		{
			try 
			{ 
	    	    if(c.moveToFirst())
	    	    {	                        	
	    	    	Result =c.getInt(c.getColumnIndex(BaseColumns._ID))+" / "+c.getString(c.getColumnIndex("name"))+" / "+c.getString(c.getColumnIndex("apn"))+" / "+c.getString(c.getColumnIndex("type"));        	                    	    	                      	      	            	   
	    	    }    	    
			}
			catch (SQLException e) {  
		        Log.d(TAG, e.getMessage());  }
			c.close();    	    
		}
		
		return Result;		
	}
	
	
	
	/** -------------------------------------------------------------------------
	 * ::::getIDDefaultAPN [int]. --------------------------------------------
	 * This method retrieves the _id parameter corresponding to the 'default APN'
	 * 
	 * @Parameter [ContentResolver myContent		Object Content type to perform the query ]
	 * @Return [int ID													] 
	 * -------------------------------------------------------------------------
	 */
	public int getIDDefaultAPN(ContentResolver myContent){		
		// 0 is returned when there is no preferred row or the query fails.
		int Result = 0;
		final String selection = null;
		final String[] selectionArgs = null;
		final String sortOrder = null;			
		
		final String[] APN_PROJECTION = { 
				BaseColumns._ID, 
				"name"
				};
		
		Cursor c = myContent.query(PREFERRED_APN_URI, APN_PROJECTION, selection, selectionArgs, sortOrder);			
		if(c!=null)
		{
			try 
			{ 
	    	    if(c.moveToFirst())
	    	    {	                        	
	    	    	Result = c.getInt(c.getColumnIndex(BaseColumns._ID));	    	    	                      	      	            	   
	    	    }    	    
			}
			catch (SQLException e) {  
		        Log.d(TAG, e.getMessage());  }
			c.close();    	    
		}
		
		return Result;
	}
	
	/** -------------------------------------------------------------------------
	 * ::::setDefaultAPN [boolean]. ---------------------
	 * This method changes the APN marks as 'preferred connection'.
	 * 
	 * @Parameter [int KeyAPN								Key to identify the APN to set. ]
	 * @Return [boolean												True, if the follow-up query returned a cursor. ] 
	 * -------------------------------------------------------------------------
	 */
	public boolean setDefaultAPN(int KeyAPN){
		boolean Result = false;
		ContentValues values = new ContentValues();
		// The preferred entry is changed through its apn_id column, not through _id.
		values.put("apn_id", KeyAPN);
		Cursor c = null;
		
		try
		{
			myContent.update(PREFERRED_APN_URI, values, null, null);
			final String[] APN_PROJECTION = new String[]{"name","apn"};
			// Only the presence of a cursor is checked; its rows are not read.
			c = myContent.query(PREFERRED_APN_URI,APN_PROJECTION , "_id=" + KeyAPN,null,null);
			
			if(c!=null) {	
				Result = true;
				c.close();
			}
		}
		 catch(SQLException e){
	        Log.d(TAG, e.getMessage());
	    }			
		return Result;
	}	
	/** -------------------------------------------------------------------------
	 * ::::ChangeAPNValue [boolean]. ---------------------
	 * This method enables to change the APN value. Basically it changes the 'apn' field
	 * from the APN table.
	 * 
	 * @Parameter [ContentResolver myCR		Object Content type to perform the update ]
	 * @Parameter [int key_id								Key to identify the APN to change. ]
	 * @Parameter [String newAPN								New value of the 'apn' field. ]
	 * @Return [boolean												True, if the change was done succesfully. ] 
	 * -------------------------------------------------------------------------
	 */
	public boolean ChangeAPNValue(ContentResolver myCR, int key_id, String newAPN){
		// Becomes false when no row has key_id or the update throws SQLException.
		boolean result = true;
		ContentValues values = new ContentValues();
		values.put("apn", newAPN);
		try
		{
			// The key is passed as a string argument, e.g. 12 becomes "12".
			int nRows = myCR.update(APN_TABLE_URI, values, "_id==?", new String[]{String.valueOf(key_id)});
			if(nRows<=0)
				result = false;
		}
		 catch(SQLException e){
	        Log.d(TAG, e.getMessage());
	        result = false;
	    }			
		return result;

	}
	
	/**
	 * Inserts a placeholder row with fixed values. 'numeric' is mcc followed by mnc: "310" + "260"
	 * = "310260". Returns the new _id, or -1 if the insert returned null or threw SQLException.
	 */
	public int addNewAPN(ContentResolver myCR){
		int aInt = -1;
		ContentValues values = new ContentValues();
		values.put("name", "NewAPN");
		values.put("apn", "NewAPN");
		values.put("mcc", "310");
        values.put("mnc", "260");
        values.put("numeric", "310260");
        
        Cursor c = null;
        
        try
		{
        	final Uri newRow = myCR.insert(APN_TABLE_URI, values);
        	
        	if (newRow != null) {
        	    c = myCR.query(newRow, null, null, null, null);
        	    final int idIndex = c.getColumnIndex(BaseColumns._ID);
        	    c.moveToFirst(); 
        	    aInt = c.getInt(idIndex); 
        		Log.d(TAG, "New ID: " + aInt + ": Inserting new APN succeeded!");	            	
        	}
        		
				
		}
		 catch(SQLException e){
	        Log.d(TAG, e.getMessage());
	    }			
		// Closed outside the try, so a cursor opened before an SQLException is still released.
		if(c!=null)
			c.close();
		return aInt;
	}
	
}
