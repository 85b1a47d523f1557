/*
 * Stand-in for the phone's telephony carriers provider (content://telephony/carriers), which is
 * host code that Robolectric does not have. A small SQLite-backed ContentProvider that serves only
 * what APNManager calls; install it with Robolectric.setupContentProvider(CarriersProvider.class,
 * "telephony").
 */
package telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class CarriersProvider extends ContentProvider {

	private static final String TABLE = "carriers";
	private SQLiteDatabase db;
	private long preferredId = -1;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE carriers (_id INTEGER PRIMARY KEY, name TEXT, apn TEXT, type TEXT,"
				+ " mcc TEXT, mnc TEXT, numeric TEXT)");
		return true;
	}

	/**
	 * carriers: the selection as given; carriers/preferapn: the preferred row; carriers/<_id>: that
	 * row.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String row = rowOf(uri);
		if (row == null)
			return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
		return db.query(TABLE, projection, "_id=?", new String[]{row}, null, null, sortOrder);
	}

	/**
	 * carriers/preferapn marks the row whose _id is in apn_id as preferred.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (isPreferred(uri)) {
			preferredId = values.getAsLong("apn_id");
			return 1;
		}
		return db.update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(TABLE, null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("delete is not served");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	private boolean isPreferred(Uri uri) {
		return "preferapn".equals(uri.getLastPathSegment());
	}

	private String rowOf(Uri uri) {
		if (isPreferred(uri))
			return String.valueOf(preferredId);
		return uri.getPathSegments().size() > 1 ? uri.getLastPathSegment() : null;
	}
}
